/*
 * Builds the app's home screen. It has a menu grid, a banner carousel, a notice line, an
 * unread-message badge, a news list that pulls to refresh and loads more, and animal price rows
 * chosen through type tabs. initViews finds the views, initListeners wires the menu and tap
 * targets, and initDatas sets up the lists and starts the first network requests. Each request's
 * callback fills its own view. The product-type reply creates the tabs and triggers the first
 * price load. mCurrentPage is shared by the refresh and load-more listeners so each news request
 * asks for the right page.
 */
package com.syderen.hl.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.bean.AnimalsPriceBean;
import com.syderen.hl.bean.BannerListBean;
import com.syderen.hl.bean.HomeNoticeBean;
import com.syderen.hl.bean.InformationBean;
import com.syderen.hl.bean.ProductTypes;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.bs.BSWebActivity;
import com.syderen.hl.ui.common.EmptyFragment;
import com.syderen.hl.ui.common.MenuRecycleGridAdapter;
import com.syderen.hl.ui.information.InformationCenterActivity;
import com.syderen.hl.ui.information.InformationCenterSuperRecycleAdapter;
import com.syderen.hl.ui.login.LoginActivity;
import com.syderen.hl.ui.main.hall.HallCenterActivity;
import com.syderen.hl.ui.main.shop.ShopMallActivity;
import com.syderen.hl.ui.personal.MessageCenterActivity;
import com.syderen.hl.ui.publish.PublishSACSelectedActivity;
import com.syderen.hl.ui.search.SearchActivity;
import com.syderen.hl.ui.vet.VetListActivity;
import com.syderen.hl.utils.CommomUtils;
import com.syderen.hl.utils.GlideUtils;
import com.syderen.hl.views.MyNestedScrollView;
import com.syderen.plugin.core.zxing.ScanUtils;
import com.wang.magicindicator.MagicIndicator;
import com.wang.magicindicator.ViewPagerHelper;
import com.wang.magicindicator.buildins.UIUtil;
import com.wang.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.wang.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.wang.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.wang.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.wang.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.wang.rollviewpager.RollPagerView;
import com.wang.rollviewpager.adapter.LoopPagerAdapter;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.RefreshHeaderView;
import com.wang.swipelayout.SwipeLoadMoreFooterLayout;
import com.wang.swipelayout.SwipeToLoadLayout;
import com.wang.views.FullyLinearLayoutManager;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.EResponsePage;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomePageFragment extends XFragment {
    private SwipeToLoadLayout mSwipeToLoad;
    private RefreshHeaderView mSwipeRefreshHeader;
    private MyNestedScrollView mSwipeTarget;
    private LinearLayout mLinearSearch;
    private EditText mEditSearch;
    private RollPagerView mRollPager;
    private MagicIndicator mIndicator;
    private LinearLayout mLinearAnimals;
    private int mType = -1;
    private String mSortStatus = "DESC";//排序方式
    private String mSortName = "create_time";//排序字段
    private RelativeLayout mRelativeMessage;
    private LinearLayout mLinearStartSearch;
    private RecyclerView mSuperRecycle;
    private RecyclerView mAnimalRecycle;
    private LinearLayout mLinearInformation;
    private LinearLayout mLinearNotice;
    private TextView mTvNotice;
    private TextView mTvMessageNum;
    private RecyclerView mMenuRecycle;
    private AnimalsPriceSuperRecycleAdapter mAnimalsPriceSuperRecycleAdapter;
    private InformationCenterSuperRecycleAdapter mAdapter;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private RelativeLayout mRelativeInformation;
    private LinearLayout mLinearInsurance;
    private ImageView mImageInsurance1;
    private ImageView mImageInsurance2;
    private ImageView mImageInsurance3;
    private RelativeLayout mRelativeAnimals;

    /**
     * Page number of the news list last requested: 1 after a refresh, and one higher after each
     * load-more.
     */
    private int mCurrentPage = 1;

    private TextView mTvInformation;
    private ViewPager mViewpager;
    /**
     * One placeholder page per product type, appended when the type list arrives. It backs the
     * ViewPager that the tab indicator is bound to.
     */
    List<Fragment> mFragments = new ArrayList<Fragment>();

    private ImageView headLeftIv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Relies on every view found in initViews, because each listener here is set directly on those
     * fields. The icon list and the name list are parallel, so position i in the grid gets icon i
     * and name i, and the click index passed back is that same position.
     */
    @Override
    protected void initListeners() {
        List<Integer> icons = new ArrayList<>();
        List<String> names = new ArrayList<>();
        icons.add(R.drawable.main_menu_0);
        icons.add(R.drawable.main_menu_1);
        icons.add(R.drawable.main_menu_2);
        icons.add(R.drawable.main_menu_3);
        icons.add(R.drawable.main_menu_4);
        icons.add(R.drawable.main_menu_5);
        icons.add(R.drawable.main_menu_6);
        icons.add(R.drawable.main_menu_7);
        icons.add(R.drawable.main_menu_scan);
        icons.add(R.drawable.main_menu_9);
        names.add("活畜大厅");
        names.add("服务大厅");
        names.add("租牛大厅");
        names.add("活畜商城");
        names.add("农资商城");
        names.add("服务商城");
        names.add("肉品商城");
        names.add("畜牧师诊断");
        names.add("扫一扫");
        names.add("发布供采");
        // Five columns over ten entries gives two rows of five.
        mMenuRecycle.setLayoutManager(new GridLayoutManager(mContext, 5));
        mMenuRecycle.setAdapter(new MenuRecycleGridAdapter(mContext, icons, names, new MenuRecycleGridAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index) {
                // Index follows the names list. For example, 0 is the first hall entry and opens
                // HallCenterActivity with "1", while 3 opens ShopMallActivity with "3". Entries 0
                // to 2 put their code in the second string argument and entries 3 to 6 in the
                // first.
                switch (index) {
                    case 0:
                        goActivity(HallCenterActivity.class, "", "1");
                        break;
                    case 1:
                        goActivity(HallCenterActivity.class, "", "2");
                        break;
                    case 2:
                        goActivity(HallCenterActivity.class, "", "0");
                        break;
                    case 3:
                        goActivity(ShopMallActivity.class, "3", "");
                        break;
                    case 4:
                        goActivity(ShopMallActivity.class, "2", "");
                        break;
                    case 5:
                        goActivity(ShopMallActivity.class, "4", "");
                        break;
                    case 6:
                        goActivity(ShopMallActivity.class, "1", "");
                        break;
                    case 7:
                        goActivity(VetListActivity.class);
                        break;
                    // Same scan action as the header's left icon.
                    case 8:
                        ScanUtils.goScan(getContext());
                        break;
                    // Publishing needs a login first. Then only an auth status of 1 or 4 may go on
                    // to the publish screen. Any other status shows a toast and stays on this
                    // page.
                    case 9:
                        if (!SPConfig.IS_LOGIN) {
                            goActivity(LoginActivity.class);
                            return;
                        }
                        if (SPConfig.USER_IS_AUTH == 1 || SPConfig.USER_IS_AUTH == 4) {
                            goActivity(PublishSACSelectedActivity.class, "1");
                        } else {
                            ToastUtil("您还未完善信息或者信息审核未通过");
                        }
                        break;
                }
            }
        }));
        mRelativeInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(InformationCenterActivity.class);
            }
        });
        mEditSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(SearchActivity.class);
            }
        });
        mRelativeAnimals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(PriceCenterActivity.class);
            }
        });
        // The message center needs a login, so a logged-out tap goes to the login screen instead.
        mRelativeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPConfig.IS_LOGIN) {
                    goActivity(LoginActivity.class);
                    return;
                }
                goActivity(MessageCenterActivity.class);
            }
        });
        mImageInsurance1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil("正在开发中,敬请期待");
            }
        });
        mImageInsurance2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil("正在开发中,敬请期待");
            }
        });
        mImageInsurance3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil("正在开发中,敬请期待");
            }
        });
        // The header icon is given the scan image in initViews, and tapping it starts the same
        // scan flow as menu entry 8.
        headLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScanUtils.goScan(getContext());
            }
        });
    }

    /**
     * initSuperRecycle must run first, because it creates mOnRefreshListener and
     * mOnLoadMoreListener. Otherwise the swipe layout would be handed null listeners below. The
     * four requests at the end run independently, and each updates only its own part of the page
     * when it succeeds.
     */
    @Override
    protected void initDatas() {
        initSuperRecycle();
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mSuperRecycle.setLayoutManager(layoutManager);
        mSuperRecycle.setHasFixedSize(true);
        // Nested scrolling is off for both lists, so they don't take scroll gestures from the
        // enclosing MyNestedScrollView and the whole page scrolls as one.
        mSuperRecycle.setNestedScrollingEnabled(false);
        mAdapter = new InformationCenterSuperRecycleAdapter(mContext);
        mAnimalRecycle.setLayoutManager(new FullyLinearLayoutManager(mContext));
        mAnimalRecycle.setHasFixedSize(true);
        mAnimalRecycle.setNestedScrollingEnabled(false);
        mAnimalsPriceSuperRecycleAdapter = new AnimalsPriceSuperRecycleAdapter(mContext);
        mAnimalRecycle.setAdapter(mAnimalsPriceSuperRecycleAdapter);
        mSuperRecycle.setAdapter(mAdapter);
        mSwipeToLoad.setRefreshEnabled(true);
        mSwipeToLoad.setLoadMoreEnabled(true);
        mSwipeToLoad.setOnRefreshListener(mOnRefreshListener);
        mSwipeToLoad.setOnLoadMoreListener(mOnLoadMoreListener);
        // Starts the news list at page 1, matching the initial value of mCurrentPage.
        excuteNet(1);
        excuteBanner();
        excuteFirstType();
        excuteNotice(1);
        // The unread count shown at setup; onResume asks the server for it again.
        CommomUtils.setTvNum(mTvMessageNum, SPConfig.MESSAGE_NUM);
    }

    /**
     * Runs on every resume, for example when coming back from MessageCenterActivity, so the badge
     * reflects messages read there.
     */
    @Override
    public void onResume() {
        super.onResume();
        excuteMessageNum();
    }

    /**
     * 未读消息数（status 1 为未读）；未登录时为 0
     */
    private void excuteMessageNum() {
        // The server is skipped only when both login flags say logged out, meaning not logged in
        // and no stored token. In that case the shared count is reset to 0 and the badge is
        // updated locally.
        if (!SPConfig.IS_LOGIN && TextUtils.isEmpty(SPConfig.USER_HEAD_TOKEN)) {
            SPConfig.MESSAGE_NUM = 0;
            CommomUtils.setTvNum(mTvMessageNum, SPConfig.MESSAGE_NUM);
            return;
        }
        // Asks for one row (r=1) of status-1 messages. Only the reply's total is used, which is
        // the number of such messages, not the rows themselves.
        HttpUtils.Load()
                .setUrl("cbMessageSys/queryPage")
                .isShow(false)
                .isShowToast(false)
                .setNetData("p", 1)
                .setNetData("r", 1)
                .setNetData("status", 1)
                .setCallBack(new NetDataBack<EResponsePage.Rs>() {
                    @Override
                    public void success(EResponsePage.Rs page) {
                        // Stores the count in SPConfig as well as showing it, so initDatas can
                        // show the last known value at setup.
                        SPConfig.MESSAGE_NUM = page.getTotal();
                        CommomUtils.setTvNum(mTvMessageNum, SPConfig.MESSAGE_NUM);
                    }
                })
                .GetNetData(mContext);
    }

    /**
     * Loads the carousel images. When the reply is null or empty no adapter is set, so the pager
     * keeps whatever it showed before.
     */
    private void excuteBanner() {
        HttpUtils.Load()
                .setUrl("cbIndex/nlg/cbCustomer/queryAdGraph/1")
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetDataBack<ArrayList<BannerListBean>>() {
                    @Override
                    public void success(final ArrayList<BannerListBean> list) {
                        if (list != null && list.size() > 0) {
                            mRollPager.setAdapter(new LoopPagerAdapter(mRollPager) {
                                @Override
                                public View getView(ViewGroup container, final int position) {
                                    ImageView view = new ImageView(container.getContext());
                                    // position is the real index into the banner list, and the
                                    // same index drives the click handler below.
                                    GlideUtils.load(mContext, list.get(position).getPicUrl(), view);
                                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    // MATCH_PARENT for both width and height, so each banner
                                    // fills the pager.
                                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Banners without a link do nothing when tapped.
                                            // Others open BSWebActivity with type 12 and the link
                                            // as the url extra.
                                            if (TextUtils.isEmpty(list.get(position).getHrefUrl())) {
                                                return;
                                            }
                                            Intent intent = new Intent(mContext, BSWebActivity.class);
                                            intent.putExtra("type", 12);
                                            intent.putExtra("url", list.get(position).getHrefUrl());
                                            startActivity(intent);
                                        }
                                    });
                                    return view;
                                }

                                @Override
                                public int getRealCount() {
                                    // The list is captured from the callback, so the loop covers
                                    // exactly the banners in that reply.
                                    return list == null ? 0 : list.size();
                                }
                            });
                        }

                    }
                })
                .GetNetData(mContext);
    }

    /**
     * Fetches one page of ten news items. The page argument decides how the reply is applied: page
     * 1 clears the refresh spinner and passes true to setDatas, and any later page clears the
     * load-more spinner and passes false. For example, after two load-mores mCurrentPage is 3, so
     * page 3 arrives and is handed over with false.
     */
    private void excuteNet(final int page) {
        HttpUtils.Load()
                .setUrl("cbIndex/nlg/cbConsultation/queryNews")
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("code", 0)
                .isQueryPage(true)
                .setCallBack(new NetDataBack<ArrayList<InformationBean>>() {
                    @Override
                    public void success(ArrayList<InformationBean> list) {
                        if (page == 1) {
                            mSwipeToLoad.setRefreshing(false);
                            mAdapter.setDatas(list,true);
                        } else {
                            mSwipeToLoad.setLoadingMore(false);
                            mAdapter.setDatas(list,false);
                        }
                    }
                })
                .GetNetData(mContext);
    }

    /**
     * Called only with page 1 here. The notice bar stays hidden until a reply arrives, and then it
     * shows the notice title after a label prefix.
     */
    private void excuteNotice(final int page) {
        HttpUtils.Load()
                .setUrl("cbIndex/nlg/cbAd/queryNew")
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setCallBack(new NetDataBack<HomeNoticeBean>() {
                    @Override
                    public void success(final HomeNoticeBean bean) {
                        mLinearNotice.setVisibility(View.VISIBLE);
                        mTvNotice.setText("公告:" + bean.getTitle());
                        mTvNotice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A notice with an empty link ignores taps. Otherwise it opens the
                                // same web screen used by the banners, with type 12.
                                if (TextUtils.isEmpty(bean.getLink())) {
                                    return;
                                }
                                Intent intent = new Intent(mContext, BSWebActivity.class);
                                intent.putExtra("type", 12);
                                intent.putExtra("url", bean.getLink());
                                startActivity(intent);
                            }
                        });
                    }
                })
                .GetNetData(mContext);
    }

    /**
     * Loads the first five price rows for one product type id. Each reply is passed to setDatas
     * with true, the same flag excuteNet uses for page 1, so the rows shown follow the most recent
     * type requested.
     */
    private void excuteAnimalPrice(int type) {
        HttpUtils.Load()
                .setUrl("cbIndex/nlg/cbBasePriceTrend/queryPage")
                .isShow(false)
                .isShowToast(false)
                .isQueryPage(false)
                .setNetData("typeId", type)
                .setNetData("p", 1)
                .setNetData("r", 5)
                .setCallBack(new NetDataBack<ArrayList<AnimalsPriceBean>>() {
                    @Override
                    public void success(ArrayList<AnimalsPriceBean> list) {
                        mAnimalsPriceSuperRecycleAdapter.setDatas(list, true);
                    }
                })
                .GetNetData(mContext);

    }

    /**
     * Loads the top-level product types for tag code "3" and turns them into tabs. Names and ids
     * are gathered into two parallel lists, so tab i shows name i and loads prices for id i. For
     * example, types A, B and C with ids 7, 9 and 12 give three tabs, load prices for 7 at once,
     * and load 9 when B is tapped.
     */
    private void excuteFirstType() {
        HttpUtils.Load()
                .setUrl("cbIndex/nlg/cbProductType/queryTypeByTagCodeForFirst")
                .isShow(false)
                .isShowToast(false)
                .setNetData("tagCode", "3")
                .isQueryPage(true)
                .setCallBack(new NetDataBack<ArrayList<ProductTypes>>() {
                    @Override
                    public void success(ArrayList<ProductTypes> productTypes) {
                        List<String> types = new ArrayList<>();
                        List<Integer> ids = new ArrayList<>();
                        for (int i = 0; i < productTypes.size(); i++) {
                            types.add(productTypes.get(i).getName());
                            ids.add(productTypes.get(i).getId());
                        }
                        for (int i = 0; i < types.size(); i++) {
                            // Each page is only a placeholder. The price rows live in
                            // mAnimalRecycle and are shared by every tab.
                            mFragments.add(EmptyFragment.newInstance(i));
                        }
                        // Sets the off-screen limit to the page count, so the pager keeps every
                        // placeholder page alive instead of recreating them while moving between
                        // tabs.
                        mViewpager.setOffscreenPageLimit(mFragments.size());
                        mViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return mFragments.get(position);
                            }
                            @Override
                            public int getCount() {
                                return mFragments.size();
                            }
                        });
                        // An empty type list creates no tabs and loads no prices, so the price
                        // list stays empty.
                        if (!ids.isEmpty()) {
                            excuteAnimalPrice(ids.get(0));
                        }
                        initMagicIndicator(types, ids);
                    }
                })
                .GetNetData(mContext);
    }

    /**
     * Builds the tab strip from the parallel name and id lists. A title tap moves the pager and
     * reloads prices. ViewPagerHelper.bind keeps the indicator in step with the pager, while the
     * price reload itself is tied to the title tap.
     */
    private void initMagicIndicator(final List<String> types, final List<Integer> ids) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colors are the same orange, so the titles don't change color
                // when selected, and the line indicator is what marks the current tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setText(types.get(index));
                // The tag holds the same value as index, and the click handler reads it back to
                // pick the matching id.
                simplePagerTitleView.setTag(index);
                // The text size comes from a dimension resource in pixels, so it is set with
                // COMPLEX_UNIT_PX and not scaled again as sp.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x40));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                        int tagIndex = (int) v.getTag();
                        excuteAnimalPrice(ids.get(tagIndex));
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorOrange));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set draws nothing. Giving it an intrinsic width of 15dp
        // makes it a plain gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });

        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

    /**
     * Each cast must match the view type in fragment_home, or the cast fails when the view is
     * found.
     */
    @Override
    protected void initViews() {
        mSwipeToLoad = (SwipeToLoadLayout) findViewById(R.id.swipe_to_load);
        mSwipeRefreshHeader = (RefreshHeaderView) findViewById(R.id.swipe_refresh_header);
        mSwipeTarget = (MyNestedScrollView) findViewById(R.id.swipe_target);
        mLinearSearch = (LinearLayout) findViewById(R.id.linear_search);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mRollPager = (RollPagerView) findViewById(R.id.roll_pager);
        mLinearNotice = (LinearLayout) findViewById(R.id.linear_notice);
        mTvNotice = (TextView) findViewById(R.id.tv_notice);
        mMenuRecycle = (RecyclerView) findViewById(R.id.menu_recycle);
        mLinearAnimals = (LinearLayout) findViewById(R.id.linear_animals);
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        mAnimalRecycle = (RecyclerView) findViewById(R.id.animal_recycle);
        mRelativeInformation = (RelativeLayout) findViewById(R.id.rl_information);
        mTvInformation = (TextView) findViewById(R.id.tv_information);
        mLinearInsurance = (LinearLayout) findViewById(R.id.linear_insurance);
        mImageInsurance1 = (ImageView) findViewById(R.id.image_insurance_1);
        mRelativeAnimals = (RelativeLayout) findViewById(R.id.relative_animals);
        mImageInsurance2 = (ImageView) findViewById(R.id.image_insurance_2);
        mImageInsurance3 = (ImageView) findViewById(R.id.image_insurance_3);
        mLinearInformation = (LinearLayout) findViewById(R.id.linear_information);
        mSuperRecycle = (RecyclerView) findViewById(R.id.super_recycle);
        mLinearStartSearch = (LinearLayout) findViewById(R.id.linear_start_search);
        mRelativeMessage = (RelativeLayout) findViewById(R.id.relative_message);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mTvMessageNum = (TextView) findViewById(R.id.tv_message_num);
        mSwipeLoadMoreFooter = (SwipeLoadMoreFooterLayout) findViewById(R.id.swipe_load_more_footer);
        headLeftIv = (ImageView) findViewById(R.id.head_left_iv);
        headLeftIv.setImageResource(R.mipmap.ic_scan);
    }

    private SwipeLoadMoreFooterLayout mSwipeLoadMoreFooter;

    /**
     * Creates the two swipe listeners that initDatas attaches. Refresh resets mCurrentPage to 1
     * before fetching. Load-more increments it first, so from page 1 the next request is page 2.
     */
    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentPage++;
                excuteNet(mCurrentPage);
            }
        };
    }
}

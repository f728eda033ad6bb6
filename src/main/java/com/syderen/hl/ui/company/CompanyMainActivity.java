/*
 * Shows one company's home screen: a header with logo, name, type and main business, a collect
 * toggle, and four swipeable pages picked from a tab strip. initDatas reads the company id, builds
 * the four page fragments in the same order as mTypes, binds them to the ViewPager and the
 * indicator, and starts one request. The response fills the header, hands positional string lists
 * to the detail and contact pages, and sets the collect state. The collect button flips
 * isCollection through an add or a cancel request, and the state changes only when that request
 * succeeds. Pages 1 and 2 show a sort button that opens the matching fragment's filter popup,
 * whose choices come from the public type lists held here.
 */
package com.syderen.hl.ui.company;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.CompanyDetailBean;
import com.syderen.hl.ui.common.TypeUtils;
import com.syderen.hl.utils.DataUtils;
import com.syderen.hl.utils.GlideUtils;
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
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompanyMainActivity extends XActivity {
    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    /**
     * Tab titles. Index i names page i of mFragments, so both must keep the same length and order,
     * because tapping a title calls setCurrentItem with its own index.
     */
    private String mTypes[] = {"商家首页", "供应商品", "商家供采", "联系方式",};
    private int mCompanyUserId;
    /**
     * Id of the company shown, taken from getExtraInt in initDatas. It is sent in each request
     * here and passed to the shop and hall fragments.
     */
    private int mCustomerId;
    private ImageView mImageLeft;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTvCollection;
    /**
     * Page order is 0 detail, 1 shop, 2 hall, 3 contact. onPageSelected and the sort click rely on
     * positions 1 and 2.
     */
    List<Fragment> mFragments = new ArrayList<>();
    CompanyShopFragment mCompanyShopFragment;
    CompanyHallFragment mCompanyHallFragment;
    /**
     * Created at construction so that excuteNet's callback can call setData on them. The shop and
     * hall pages need mCustomerId, so they are built later in initDatas.
     */
    CompanyConnectFragment mCompanyConnectFragment = new CompanyConnectFragment();
    CompanyDetailFragment mCompanyDetailFragment = new CompanyDetailFragment();

    /**
     * Mirrors the server's collect flag and decides whether a collect click adds or cancels. Only
     * a success callback changes it, so a failed request leaves it and the button as they were.
     */
    private boolean isCollection = false;
    /**
     * Public so the page fragments can read them through a cast of their context. The first entry,
     * 全部, has id -1, and a choice sends its entry's id.
     */
    public List<PopTempletBean> mProductTypes = new ArrayList<>();
    public List<PopTempletBean> mPurchaseTypes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_main;
    }

    @Override
    protected void initListeners() {
        // Needs mTvCollection bound by initViews and mCustomerId set by initDatas. Cancel takes
        // the id as text because it goes into the URL path, while add sends it as a named
        // parameter.
        mTvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollection) {
                    excuteCanclCompany(mCustomerId + "");
                } else {
                    excuteCollectionCompany(mCustomerId);
                }
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sort applies only to the shop (1) and hall (2) pages. For example, swiping from
                // page 1 to page 3 hides the button.
                if (position == 1 || position == 2) {
                    mTvSort.setVisibility(View.VISIBLE);
                } else {
                    mTvSort.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is visible only on pages 1 and 2, so any other current item here
                // means page 2, the hall fragment.
                if (mViewpager.getCurrentItem() == 1) {
                    mCompanyShopFragment.showSortPop();
                } else {
                    mCompanyHallFragment.showSortPop();
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        mCustomerId = getExtraInt();
        mCompanyShopFragment = CompanyShopFragment.newInstance(mCustomerId);
        mCompanyHallFragment = CompanyHallFragment.newInstance(mCustomerId);
        mFragments.add(mCompanyDetailFragment);
        mFragments.add(mCompanyShopFragment);
        mFragments.add(mCompanyHallFragment);
        mFragments.add(mCompanyConnectFragment);
        // With four pages and a limit of four, no page is torn down and rebuilt while swiping
        // between them.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        initMagicIndicator(Arrays.asList(mTypes));
        // Fires the company request. Until it answers, the label and head image set below show the
        // not-collected state and the default head.
        excuteNet();
        mTvCollection.setText("收藏商家");
        mImageLeft.setImageResource(R.drawable.icon_head);

        // Filter choices for the shop page's sort popup, with ids -1 and then 0 to 2.
        mProductTypes.add(new PopTempletBean(-1, "全部", false));
        mProductTypes.add(new PopTempletBean(0, "租赁商品", false));
        mProductTypes.add(new PopTempletBean(1, "出售商品", false));
        mProductTypes.add(new PopTempletBean(2, "服务商品", false));

        // Supply and purchase filter choices, with ids -1 and then 1 to 6 and no 0 entry.
        mPurchaseTypes.add(new PopTempletBean(-1, "全部", false));
        mPurchaseTypes.add(new PopTempletBean(1, "活畜供应", false));
        mPurchaseTypes.add(new PopTempletBean(2, "活畜求购", false));
        mPurchaseTypes.add(new PopTempletBean(3, "租牛供应", false));
        mPurchaseTypes.add(new PopTempletBean(4, "租牛求购", false));
        mPurchaseTypes.add(new PopTempletBean(5, "服务供应", false));
        mPurchaseTypes.add(new PopTempletBean(6, "服务求购", false));
    }

    /**
     * Loads the company by appending mCustomerId to the URL path. On success it fills the header,
     * feeds the detail and contact pages and sets the collect state. No failure handling is given
     * here.
     */
    private void excuteNet() {
        HttpUtils.Load().setUrl("cbCustomer/nlg/queryForCompanyInfoForApp/" + mCustomerId)
                .setCallBack(new NetDataBack<CompanyDetailBean>() {
                    @Override
                    public void success(CompanyDetailBean bean) {
                        // Uses the default head image when DataUtils.isStringNull accepts the logo
                        // string.
                        if (DataUtils.isStringNull(bean.getLogoImage())) {
                            mImageLeft.setBackgroundResource(R.drawable.icon_head);
                        } else {
                            GlideUtils.load(mContext, bean.getLogoImage(), mImageLeft);
                        }
                        mTv1.setText(bean.getShopName());
                        // The type code is turned into text before the lookup, so code 2 is looked
                        // up as "2".
                        mTv2.setText("商家类型:" + TypeUtils.getNameByCompanyTypeCode(bean.getTypeCode() + ""));
                        mTv3.setText("主营业务:" + bean.getMajorBusiness());
                        mCompanyUserId = bean.getId();
                        GlideUtils.load(mContext, bean.getLogoImage(), mImageLeft);

                        // Entries carry no keys, only order: 0 address, 1 organization code, 2
                        // license number, through 16 description, 17 in all. Adding or reordering
                        // one shifts every later index that the detail page receives.
                        List<String> detailData = new ArrayList<>();
                        // The three region names are joined with no separator, then a space and
                        // the position text are added. For example, A, B, C and D give "ABC D".
                        detailData.add(bean.getGrade1Name() + bean.getGrade2Name() + bean.getGrade3Name() + " " +
                                bean.getPositionDes());
                        // Appending "" turns each value into text, and a null value becomes the
                        // text null.
                        detailData.add(bean.getOrganizationCode() + "");
                        detailData.add(bean.getBusinessLicenseNo() + "");
                        detailData.add(bean.getAsset() + "");
                        detailData.add(bean.getBusinessExpireDate() + "");
                        detailData.add(bean.getStatus() + "");
                        detailData.add(bean.getTypeCode() + "");
                        detailData.add(bean.getBuildDate() + "");
                        detailData.add(bean.getLegalPerson() + "");
                        detailData.add(bean.getMajorService() + "");
                        detailData.add(bean.getYyzz() + "");
                        detailData.add(bean.getSwdjz() + "");
                        detailData.add(bean.getSpaqxkz() + "");
                        detailData.add(bean.getJyxkz() + "");
                        detailData.add(bean.getQt() + "");
                        detailData.add(bean.getAdImage() + "");
                        detailData.add(bean.getDescription() + "");
                        mCompanyDetailFragment.setData(detailData);

                        // Contact entries are 0 person, 1 mobile, 2 landline, 3 fax and 4 first
                        // region name. The mobile is added as it comes, without the "" conversion.
                        List<String> connectData = new ArrayList<>();
                        connectData.add(bean.getContactPerson() + "");
                        connectData.add(bean.getCompanyContactTelephone());
                        connectData.add(bean.getCompanyLandline() + "");
                        connectData.add(bean.getCompanyFax() + "");
                        connectData.add(bean.getGrade1Name() + "");
                        mCompanyConnectFragment.setData(connectData);

                        // The server marks a collected company with 1, and any other value counts
                        // as not collected.
                        if (1 == bean.getIsCollection()) {
                            isCollection = true;
                            Drawable drawable = getResources().getDrawable(R.drawable.collection);
                            // setCompoundDrawables draws with the drawable's own bounds, so they
                            // are first set to its minimum size. Without bounds the icon would not
                            // show.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mTvCollection.setCompoundDrawables(drawable, null, null, null);
                            mTvCollection.setText("已收藏");
                        } else {
                            isCollection = false;
                            Drawable drawable = getResources().getDrawable(R.drawable.uncollection);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mTvCollection.setCompoundDrawables(drawable, null, null, null);
                            mTvCollection.setText("收藏商家");
                        }
                    }
                }).GetNetData(mContext);
    }

    /**
     * Adds the company to the collection, sending the id as collectionCustomerId. Only success
     * flips the state and shows the collected icon and text.
     */
    private void excuteCollectionCompany(int customerId) {
        HttpUtils.Load().setUrl("cbCollectionCustomer/add")
                .setNetData("collectionCustomerId", customerId)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String s) {
                        isCollection = true;
                        Drawable drawable = getResources().getDrawable(R.drawable.collection);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvCollection.setCompoundDrawables(drawable, null, null, null);
                        mTvCollection.setText("已收藏");
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Cancels the collection with the id in the URL path. On success it restores the not-collected
     * icon and label.
     */
    private void excuteCanclCompany(String customerId) {
        HttpUtils.Load().setUrl("cbCollectionCustomer/NoCollection/" + customerId)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String s) {
                        isCollection = false;
                        Drawable drawable = getResources().getDrawable(R.drawable.uncollection);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvCollection.setCompoundDrawables(drawable, null, null, null);
                        mTvCollection.setText("收藏商家");
                    }
                }).GetNetData(mContext);
    }

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RelativeLayout mLinearRoot;
    private LinearLayout mLinearRight;
    private TextView mTvSort;

    /**
     * Binds every view that the other methods use, so it must run before initDatas and
     * initListeners touch them. The back arrow closes the screen.
     */
    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mLinearRoot = (RelativeLayout) findViewById(R.id.linear_root);
        mImageLeft = (ImageView) findViewById(R.id.image_left);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mTv3 = (TextView) findViewById(R.id.tv_3);
        mLinearRight = (LinearLayout) findViewById(R.id.linear_right);
        mTvCollection = (TextView) findViewById(R.id.tv_collection);
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mTvSort = (TextView) findViewById(R.id.tv_sort);

        mTvTitle.setText("商家主页");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    /**
     * Builds one title per entry of types and binds the strip to mViewpager, so swiping moves the
     * indicator and tapping title i selects page i.
     */
    private void initMagicIndicator(List<String> types) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a BadgePagerTitleView, and no badge is set on it here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colors are the same orange, so titles never change color and
                // only the line indicator marks the current page.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setText(types.get(index));
                simplePagerTitleView.setTag(index);
                // The dimension is read in pixels, so the size is given with COMPLEX_UNIT_PX
                // rather than sp.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x50));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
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
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider is a color drawable that reports a 15dp width, and SHOW_DIVIDER_MIDDLE
        // places it only between titles. Four titles therefore get three 15dp gaps and none at the
        // ends.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });


        // Forwards the pager's scroll and selection events to the indicator, so the strip follows
        // swipes.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }
}

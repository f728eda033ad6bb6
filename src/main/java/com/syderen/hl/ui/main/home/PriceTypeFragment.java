/*
 * One price tab, driven by the tag code passed to newInstance. On load it sets a heading, then
 * requests the first-level product types. That response builds placeholder pages and a title
 * strip, and for the first type it loads a price list and the second-level types. The second-level
 * types fill the "品种" picker, and the first of them, or the one the user picks, starts a trend
 * request. The trend response refills the shared axis-label and point lists, and initLineChart
 * then rebuilds the chart from them. Tapping a first-level title repeats the list and second-level
 * requests for that type.
 */
package com.syderen.hl.ui.main.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.bean.AnimalsPriceBean;
import com.syderen.hl.bean.ProductTypes;
import com.syderen.hl.bean.TrendListBean;
import com.syderen.hl.ui.common.EmptyFragment;
import com.syderen.hl.utils.PopUtils;
import com.syderen.hl.views.BottomPopWindow;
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
import com.wang.views.FullyLinearLayoutManager;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.netutils.third.NetCallBack;
import com.yang.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class PriceTypeFragment extends XFragment {


    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    /**
     * These are the options the variety picker shows. Each second-level response replaces the
     * whole list, and its first entry's id starts a trend load.
     */
    private List<PopTempletBean> mTempletBeans = new ArrayList<>();
    /**
     * One placeholder page per first-level type. The prices and chart on screen come from the
     * requests, not from these pages.
     */
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * The id of the variety picked in the popup, passed to excuteTrend.
     */
    private int mType2Id;
    private LineChartView mLineChart;
    String[] dateX = {"6-04", "6-05", "6-06", "6-07", "6-08", "6-09", "6-10",};//X轴的标注
    float[] money = {1000f, 420f, 900f, 330f, 1000f, 740f, 2300f};
    /**
     * The Y ticks are fixed at seven values from 0 to 2400 in steps of 400, used whatever the
     * range of the trend values.
     */
    float[] dataY = {0f, 400f, 800f, 1200f, 1600f, 2000f, 2400f};//Y轴的刻度
    /**
     * mPointValues and mAxisXValues are shared state: initAxisPoints and initAxisXLables clear and
     * refill them, and initLineChart reads them. New trend data shows only once initLineChart runs
     * after those two methods.
     */
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    private TextView mTv;
    private String mTagCode;
    private LinearLayout mLinearAnimals;
    private RecyclerView mAnimalRecycle;
    private AnimalsPriceSuperRecycleAdapter mAnimalsPriceSuperRecycleAdapter;
    private LinearLayout mLinearSort;

    /**
     * The tag code travels in the arguments Bundle and is read back in initDatas. A fragment
     * created without arguments makes no type request and only draws the chart.
     */
    public static PriceTypeFragment newInstance(String tagCode) {
        PriceTypeFragment fragment = new PriceTypeFragment();
        Bundle args = new Bundle();
        args.putString("tagCode", tagCode);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_price_type;
    }

    @Override
    protected void initViews() {
        mLinearAnimals = (LinearLayout) findViewById(R.id.linear_animals);
        mTv = (TextView) findViewById(R.id.tv);
        mLinearSort = (LinearLayout) findViewById(R.id.linear_sort);
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mLineChart = (LineChartView) findViewById(R.id.line_chart);
        mAnimalRecycle = (RecyclerView) findViewById(R.id.animal_recycle);
    }

    @Override
    protected void initListeners() {
        // Tapping the sort row opens a single-choice bottom popup over the current mTempletBeans.
        // If the second-level types have not arrived yet, the popup gets an empty list. Picking an
        // item stores its id and reloads the trend for it.
        mLinearSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtils.getInstance().setMultiple(false)
                        .setTempletBeans(mTempletBeans)
                        .setTitle("品种")
                        .setOnItemClick(new BottomPopWindow.OnItemClick() {
                            @Override
                            public void onClick(int id, String msg) {
                                mType2Id = id;
                                excuteTrend(mType2Id);
                            }
                        })
                        .showBottom(mActivity, mRootView);
            }
        });

    }

    @Override
    protected void initDatas() {
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
        mAnimalRecycle.setLayoutManager(fullyLinearLayoutManager);
        mAnimalRecycle.setHasFixedSize(true);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        mAnimalRecycle.setNestedScrollingEnabled(false);
        mAnimalsPriceSuperRecycleAdapter = new AnimalsPriceSuperRecycleAdapter(mContext);
        mAnimalRecycle.setAdapter(mAnimalsPriceSuperRecycleAdapter);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTagCode = arguments.getString("tagCode");
            // Only "3" gives the live-livestock heading. "1", any other code, or a missing key
            // (getString returns null) gives the slaughter-purchase heading.
            if ("3".equals(mTagCode)) {
                mTv.setText("活畜交易价格");
            } else {
                mTv.setText("屠宰收购价格");
            }
            excuteFirstType(mTagCode);
        }

        // The chart is built here from whatever the point lists hold at this moment. It is rebuilt
        // after every successful trend response.
        initLineChart();


    }

    /**
     * 一级类别下的牲畜价格列表
     *
     * @param firstTypeId 第一级id
     */
    private void excuteAnimalPrice(int firstTypeId) {
        // Requests the price list for one first-level type with p=1 and r=5, and hands the
        // returned beans to the recycler's adapter.
        HttpUtils.Load()
                .setUrl("cbIndex/nlg/cbBasePriceTrend/queryPage")
                .isShow(false)
                .isShowToast(false)
                .isQueryPage(false)
                .setNetData("typeId", firstTypeId)
                .setNetData("p", 1)
                .setNetData("r", 5)
                .setCallBack(new NetDataBack<ArrayList<AnimalsPriceBean>>() {
                    @Override
                    public void success(ArrayList<AnimalsPriceBean> beans) {
                        mAnimalsPriceSuperRecycleAdapter.setDatas(beans, true);
                    }
                })
                .GetNetData(mContext);
    }

    /**
     * 根据标签检索的一级子类集合
     *
     * @param tagCode （3：指活畜，1：指肉用）
     */
    private void excuteFirstType(String tagCode) {
        HttpUtils.Load()
                .setUrl("cbIndex/nlg/cbProductType/queryTypeByTagCodeForFirst")
                .isShow(false)
                .isShowToast(false)
                .isQueryPage(true)
                .setNetData("tagCode", tagCode)
                .setCallBack(new NetDataBack<ArrayList<ProductTypes>>() {
                    @Override
                    public void success(ArrayList<ProductTypes> productTypes) {
                        // types and ids are filled in response order, so title i in the strip maps
                        // to ids.get(i) when it is tapped.
                        List<String> types = new ArrayList<>();
                        List<Integer> ids = new ArrayList<>();
                        for (int i = 0; i < productTypes.size(); i++) {
                            types.add(productTypes.get(i).getName());
                            ids.add(productTypes.get(i).getId());
                        }
                        // One placeholder page per type keeps the pager's page count equal to the
                        // strip's tab count.
                        for (int i = 0; i < types.size(); i++) {
                            mFragments.add(EmptyFragment.newInstance(i));
                        }

                        mViewpager.setOffscreenPageLimit(mFragments.size());
                        // The child fragment manager is used because these pages are nested inside
                        // this fragment rather than owned by the activity.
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
                        // With zero types nothing more is loaded. Otherwise the first type, which
                        // matches page 0, gets its list and its varieties right away.
                        if (!ids.isEmpty()) {
                            excuteAnimalPrice(ids.get(0));
                            excuteSecondTypeById(ids.get(0));
                        }
                        initMagicIndicator(types, ids);
                    }
                })
                .GetNetData(mContext);

    }

    /**
     * 二级类别的信息集合
     *
     * @param id
     */
    private void excuteSecondTypeById(int id) {
        // The parent id goes into the URL path, and no other parameters are sent.
        HttpUtils.Load()
                .setUrl("cbProductType/nlg/queryByParentId/" + id)
                .isShow(false)
                .isShowToast(false)
                .isQueryPage(true)
                .setCallBack(new NetDataBack<ArrayList<ProductTypes>>() {
                    @Override
                    public void success(ArrayList<ProductTypes> beans) {
                        List<PopTempletBean> popTempletBeans = new ArrayList<>();
                        for (int i = 0; i < beans.size(); i++) {
                            // Each second-level type becomes an unselected PopTempletBean carrying
                            // its id and name, with its tag code kept through setOther.
                            PopTempletBean popTempletBean = new PopTempletBean(beans.get(i).getId(),
                                    beans.get(i).getName(),
                                    false);
                            popTempletBean.setOther(beans.get(i).getTagCode());
                            popTempletBeans.add(popTempletBean);
                        }
                        // The list is replaced rather than appended to. When it is non-empty, the
                        // first variety's trend loads at once, so the chart follows the newest
                        // type even before the user picks.
                        mTempletBeans = popTempletBeans;
                        if (!mTempletBeans.isEmpty()) {
                            excuteTrend(mTempletBeans.get(0).getId());
                        }
                    }
                })
                .GetNetData(mContext);
    }


    /**
     * 绘制LineChart
     */
    private void initLineChart() {
        // Each call builds a new Line and LineChartData from the current mPointValues and
        // mAxisXValues, so calling it again is how refreshed data reaches the view.
        Line line = new Line(mPointValues).setColor(mContext.getResources().getColor(R.color.colorOrange));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状   这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(false);//曲线是否平滑
        line.setFilled(true);//是否填充折线下方区域
        line.setHasLabels(true);// 曲线的数据坐标是否加上备注
        // SimpleLineChartValueFormatter(2) prints each point's label with two decimal places.
        line.setFormatter(new SimpleLineChartValueFormatter(2));
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setStrokeWidth(1);
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setValueLabelBackgroundColor(Color.TRANSPARENT);

        data.setValueLabelBackgroundAuto(true);
        data.setValueLabelBackgroundEnabled(true);
        data.setValueLabelTextSize(6);
        data.setValueLabelsTextColor(Color.WHITE);
        data.setLines(lines);
        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);  //X坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(Color.GRAY);  //设置字体颜色
        axisX.setTextSize(getResources().getDimensionPixelSize(R.dimen.x10));//设置字体大小
        axisX.setMaxLabelChars(0);
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(false); //x 轴分割线

        Axis axisY = new Axis();  //Y轴
        axisY.setName("单价/元");//y轴标注
        axisY.setTextSize(8);//设置字体大小
        axisY.setHasLines(true); //y轴分割线
        axisY.setInside(true);

        axisY.setTextColor(mContext.getResources().getColor(R.color.colorText));
        axisY.setMaxLabelChars(6);//默认是3，只能看最后三个数字
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        for (int i = 0; i < dataY.length; i++) {
            AxisValue axisValue = new AxisValue(dataY[i]);
            axisValues.add(axisValue);
        }
        axisY.setValues(axisValues);


        data.setAxisYLeft(axisY);  //Y轴左边
        //设置行为属性
        mLineChart.setInteractive(false);
        mLineChart.setZoomType(ZoomType.HORIZONTAL);
        mLineChart.setMaxZoom(1);
        mLineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        mLineChart.setLineChartData(data);
        mLineChart.setVisibility(View.VISIBLE);

        //固定当前视口的X轴范围
        Viewport v = new Viewport(mLineChart.getMaximumViewport());
        v.left = 0;
        v.right = 7;
        v.bottom = 0;
        mLineChart.setCurrentViewport(v);


    }


    /**
     * 走势集合
     *
     * @param rootTypeId
     */
    private void excuteTrend(int rootTypeId) {
        // The response arrives as raw text, is parsed with Gson into TrendListBean, and updates
        // the chart only when its code is 200. The labels and points must be refilled before
        // initLineChart runs, or the rebuilt chart would show the old data.
        HttpUtils.Load().setUrl("cbIndex/nlg/cbBasePriceTrend/queryPageForTrend")
                .isShow(false)
                .isShowToast(false)
                .setNetData("rootTypeId", rootTypeId)
                .setCallBack(new NetCallBack() {
                    @Override
                    public void onSuccess(String text) {
                        TrendListBean trendListBean = JsonUtils.gson(text, TrendListBean.class);
                        if (trendListBean.getCode() == 200) {
                            initAxisXLables(trendListBean.getData().getRs().getDateArrX());
                            initAxisPoints(trendListBean.getData().getRs().getTrendArrX());
                            initLineChart();
                        }
                    }
                })
                .GetNetData(mContext);

    }

    //设置x轴的刻度
    private void initAxisXLables(List<String> dateArrX) {
        mAxisXValues.clear();
        for (int i = 0; i < dateArrX.size(); i++) {
            String xlable = dateArrX.get(i);
            // Keeps characters 5 to 9. For a value shaped yyyy-MM-dd this leaves MM-dd, and a
            // string shorter than 10 characters throws StringIndexOutOfBoundsException.
            String substring = xlable.substring(5, 10);
            // The label's X position is its index i, so label i lines up with point i from
            // initAxisPoints only when both lists come in the same length and order.
            mAxisXValues.add(new AxisValue(i).setLabel(substring));
        }
    }

    //设置x轴对应的y点数据
    private void initAxisPoints(List<String> dataY) {
        // The parameter dataY hides the field of Y ticks with the same name. Only the trend values
        // are read here, and the field stays untouched.
        mPointValues.clear();
        for (int i = 0; i < dataY.size(); i++) {
            // Each value is parsed with Float.parseFloat, so a non-numeric entry throws
            // NumberFormatException inside the network callback.
            mPointValues.add(new PointValue(i, Float.parseFloat(dataY.get(i))));
        }
    }

    /**
     * 构建指示器的所有布局
     *
     * @param types
     */
    private void initMagicIndicator(final List<String> types, final List<Integer> ids) {
        // This builds the same kind of strip as the activity, with smaller text. A tap also
        // reloads that type's price list and its varieties.
        final CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                colorTransitionPagerTitleView.setText(types.get(index));
                colorTransitionPagerTitleView.setTag(index);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x40));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                        // The tag holds the tab index, and ids.get(tag) turns it into the
                        // first-level type id. A new second-level list in turn reloads the trend
                        // for its first variety. Only taps do this: a swipe changes the selected
                        // tab through ViewPagerHelper but makes no requests.
                        int tag = (int) v.getTag();
                        excuteAnimalPrice(ids.get(tag));
                        excuteSecondTypeById(ids.get(tag));
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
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
        // Dividers appear only between titles. The transparent ColorDrawable, 15dp wide, leaves a
        // blank gap between tabs.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }
}

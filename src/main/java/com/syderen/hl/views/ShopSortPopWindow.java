/*
 * Builds a full-screen popup of four three-column filter grids: two product-type grids and two
 * area grids, each with exactly one checked row. setDatas starts the server requests, and each
 * request's success callback replaces one grid's list with a checked "全部" row followed by the
 * returned entries. A tap un-checks the previous row, checks the tapped one and reports its id and
 * name through that grid's Click listener. A tap in the first type grid also reloads the second
 * type grid with the children of the chosen type. Both show methods toggle, so calling one while
 * the popup is visible dismisses it.
 */
package com.syderen.hl.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.bean.AreaCityBean;
import com.syderen.hl.bean.AreaProvinceBean;
import com.syderen.hl.bean.ProductTypes;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The window holds its own views, adapters and tap listeners, so one instance keeps its selections
 * between dismissal and the next show.
 */
public class ShopSortPopWindow extends PopupWindow {

    private Context mContext;

    private ImageView mClose;
    private RelativeLayout mRelative;
    private TextView mTvTitle;
    private TextView mTvCancel;
    private TextView mLine;
    /**
     * Each type panel pairs a container with a grid; hiding the container, as setDatas does for
     * panel 2, hides the grid with it.
     */
    private LinearLayout mLinearType1;
    private RecyclerView mRecycle1;
    private LinearLayout mLinearType2;
    private RecyclerView mRecycle2;
    /**
     * The address containers hold the grids mRecycleA1 and mRecycleA2, which get the two selection
     * adapters in the constructor.
     */
    private LinearLayout mLinearAddress1;
    private RecyclerView mRecycleA1;
    private RecyclerView mRecycleA11;
    private LinearLayout mLinearAddress2;
    private RecyclerView mRecycleA2;
    private RecyclerView mRecycleA22;
    private TypeSortAdapter mAdapter1;
    private TypeSortAdapter mAdapter2;
    private AddressSelectedAdapter mSelectedAdapter1;
    private AddressSelectedAdapter mSelectedAdapter2;
    private AddressAdapter mAddressAdapter1;

    /**
     * Id and name of the row last tapped in the first type grid, written just before the second
     * type grid is reloaded for that id.
     */
    private int mFirstId;
    private String mFirstName;

    /**
     * mClick1 and mClick2 receive taps from the first and second type grids, mClick3 and mClick4
     * from the first and second address grids. Each is called without a null check, so its setter
     * must run before that grid can be tapped.
     */
    private Click mClick1;
    private Click mClick2;
    private Click mClick3;
    private Click mClick4;


    private View conentView;

    /**
     * Inflates the layout and binds each grid to an adapter whose type decides which listener a
     * tap reaches. It then sets up the window; every list stays empty until setDatas fills it.
     */
    @SuppressLint("WrongConstant")
    public ShopSortPopWindow(Activity context) {

        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_window_side_shop_sort, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) conentView);
        mClose = conentView.findViewById(R.id.close);
        mRelative = conentView.findViewById(R.id.relative);
        mTvTitle = conentView.findViewById(R.id.tv_title);
        mTvCancel = conentView.findViewById(R.id.tv_cancel);
        mLine = conentView.findViewById(R.id.line);
        mLinearType1 = conentView.findViewById(R.id.linear_type_1);
        mRecycle1 = conentView.findViewById(R.id.recycle_1);
        mLinearType2 = conentView.findViewById(R.id.linear_type_2);
        mRecycle2 = conentView.findViewById(R.id.recycle_2);
        mLinearAddress1 = conentView.findViewById(R.id.linear_address_1);
        mRecycleA1 = conentView.findViewById(R.id.recycle_a1);
        mRecycleA11 = conentView.findViewById(R.id.recycle_a11);
        mLinearAddress2 = conentView.findViewById(R.id.linear_address_2);
        mRecycleA2 = conentView.findViewById(R.id.recycle_a2);
        mRecycleA22 = conentView.findViewById(R.id.recycle_a22);

        // Type grid adapters: type 1 calls mClick1 and reloads the second grid, type 2 calls
        // mClick2 only.
        mRecycle1.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycle2.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter1 = new TypeSortAdapter(context);
        mAdapter1.setType(1);
        mAdapter2 = new TypeSortAdapter(context);
        mAdapter2.setType(2);
        mRecycle1.setAdapter(mAdapter1);
        mRecycle2.setAdapter(mAdapter2);


        // Address grid adapters: type 1 reports through mClick3, type 2 through mClick4.
        mRecycleA1.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycleA2.setLayoutManager(new GridLayoutManager(mContext, 3));
        mSelectedAdapter1 = new AddressSelectedAdapter(context);
        mSelectedAdapter2 = new AddressSelectedAdapter(context);
        mRecycleA1.setAdapter(mSelectedAdapter1);
        mSelectedAdapter1.setType(1);
        mRecycleA2.setAdapter(mSelectedAdapter2);
        mSelectedAdapter2.setType(2);

        setContentView(conentView);
        // Full-width and full-height, so the content layout decides how much of the screen looks
        // covered.
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

        // setFocusable(true) gives the popup input focus, so key events such as back go to it
        // rather than to the activity.
        setFocusable(true);
        setOutsideTouchable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        update();
        // A fully transparent background, so only the content layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);

        // Close and cancel only dismiss; checked rows and listeners stay as they are for the next
        // show.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * Toggles. When hidden, it shows at the anchor's window position shifted up by getHeight().
     * Because the height was set to MATCH_PARENT (-1), getHeight() returns -1 here, so an anchor
     * at (40, 300) gives an offset of (40, 301).
     */
    public void showPopupWindow(View view) {

        if (!this.isShowing()) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            this.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - getHeight());
        } else {
            this.dismiss();
        }
    }

    /**
     * Toggles like showPopupWindow, but places the popup against the right edge of the anchor's
     * window with no offset.
     */
    public void showPopupWindowSide(View view) {

        if (!this.isShowing()) {
            this.showAtLocation(view, Gravity.RIGHT, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Starts three requests: first types and second types for tagCode, and the area list for the
     * fixed id 650000 into both address grids. Each grid is filled when its callback's success
     * runs, not before this method returns.
     */
    public void setDatas(String tagCode) {

        excuteFirstType(tagCode);
        excuteSecondType(tagCode);
        excuteGrade2(650000);

        // tag code "4" has no second-level types
        if ("4".equals(tagCode)) {
            // The second-type request above still runs and fills mAdapter2; only its container is
            // hidden.
            mLinearType2.setVisibility(View.GONE);
        }

    }

    /**
     * Each setter replaces the grid's single listener; setClick is for the first type grid and
     * setClick2 to setClick4 follow the order of mClick2 to mClick4.
     */
    public void setClick(Click click) {
        mClick1 = click;
    }

    public void setClick2(Click click) {
        mClick2 = click;
    }

    public void setClick3(Click click) {
        mClick3 = click;
    }

    public void setClick4(Click click) {
        mClick4 = click;
    }


    /**
     * Receives the tapped row's id and text; the leading "全部" row reports id -1 and the text "全部".
     */
    public interface Click {
        void onClick(int id, String name);
    }


    /**************************************************************** 业务逻辑 ***********************************************************************/


    private void excuteFirstType(String tagCode) {
        // Replaces mAdapter1's list with a checked "全部" row plus one row per returned type,
        // keeping each type's tagCode in the row's other field. An empty response leaves only
        // "全部".
        HttpUtils.Load().setUrl("cbIndex/nlg/cbProductType/queryTypeByTagCodeForFirst").isShow(false).isShowToast(false).isQueryPage(true).
                setNetData("tagCode", tagCode).
                setCallBack(new NetDataBack<ArrayList<ProductTypes>>() {
                    @Override
                    public void success(ArrayList<ProductTypes> bean) {
                        List<PopTempletBean> dates = new ArrayList<>();
                        // Row 0 is the checked "全部" row, which matches setDates resetting mLastPos
                        // to 0, so the first tap un-checks it.
                        PopTempletBean bean1 = new PopTempletBean(-1, "全部", true);
                        bean1.setOther("");
                        dates.add(bean1);
                        for (int i = 0; i < bean.size(); i++) {
                            PopTempletBean bean2 = new PopTempletBean(bean.get(i).getId(), bean.get(i).getName(), false);
                            bean2.setOther(bean.get(i).getTagCode());
                            dates.add(bean2);
                        }
                        mAdapter1.setDates(dates);
                    }
                }).GetNetData(mContext);
    }

    private void excuteSecondType(String tagCode) {
        // Same list shape as excuteFirstType, but from the second-level endpoint and into
        // mAdapter2, without the isQueryPage flag.
        HttpUtils.Load().setUrl("cbProductType/nlg/queryTypeByTagCodeForSecond").isShow(false).isShowToast(false).setNetData("tagCode", tagCode).
                setCallBack(new NetDataBack<ArrayList<ProductTypes>>() {
                    @Override
                    public void success(ArrayList<ProductTypes> bean) {
                        List<PopTempletBean> dates = new ArrayList<>();
                        PopTempletBean bean1 = new PopTempletBean(-1, "全部", true);
                        bean1.setOther("");
                        dates.add(bean1);
                        for (int i = 0; i < bean.size(); i++) {
                            PopTempletBean bean2 = new PopTempletBean(bean.get(i).getId(), bean.get(i).getName(), false);
                            bean2.setOther(bean.get(i).getTagCode());
                            dates.add(bean2);
                        }
                        mAdapter2.setDates(dates);
                    }
                }).GetNetData(mContext);
    }

    private void excuteSecondTypeById(int id) {
        // The id is appended to the path, so tapping "全部" in the first grid requests
        // ".../queryByParentId/-1". This request and excuteSecondType both replace mAdapter2's
        // list, and whichever success runs last sets the grid.
        HttpUtils.Load().setUrl("cbProductType/nlg/queryByParentId/" + id).isShow(false).isShowToast(false).isQueryPage(true).
                setCallBack(new NetDataBack<ArrayList<ProductTypes>>() {
                    @Override
                    public void success(ArrayList<ProductTypes> bean) {
                        List<PopTempletBean> dates = new ArrayList<>();
                        PopTempletBean bean1 = new PopTempletBean(-1, "全部", true);
                        bean1.setOther("");
                        dates.add(bean1);
                        for (int i = 0; i < bean.size(); i++) {
                            PopTempletBean bean2 = new PopTempletBean(bean.get(i).getId(), bean.get(i).getName(), false);
                            bean2.setOther(bean.get(i).getTagCode());
                            dates.add(bean2);
                        }
                        mAdapter2.setDates(dates);
                    }
                }).GetNetData(mContext);
    }

    private void excuteGrade1() {
        // Builds rows from the response's grade-1 list with no "全部" row and none checked, then
        // passes them to mSelectedAdapter1. Because mLastPos still resets to 0, the first tap sets
        // row 0 to unchecked again before checking the tapped row.
        HttpUtils.Load().setUrl("cbBaseGrade1/nlg/queryAllGrade1").isShow(false).
                setCallBack(new NetDataBack<AreaProvinceBean>() {
                    @Override
                    public void success(AreaProvinceBean bean) {
                        List<PopTempletBean> dates = new ArrayList<>();
                        for (int i = 0; i < bean.getCbBaseGrade1List().size(); i++) {
                            PopTempletBean bean2 = new PopTempletBean(bean.getCbBaseGrade1List().get(i).getId(), bean.getCbBaseGrade1List().get(i).getName(), false);
                            bean2.setOther("grade1");
                            dates.add(bean2);
                        }
                        mSelectedAdapter1.setDates(dates);
                    }
                }).GetNetData(mContext);
    }

    private void excuteGrade2(int id) {
        // Sends the id as "grader1Id" and builds two parallel lists of distinct row objects, each
        // starting with a checked "全部". Panel 1 gets one list and panel 2 the other.
        HttpUtils.Load().setUrl("cbBaseGrade1/nlg/queryGrade2ByGrade1Id").setNetData("grader1Id", id).isShow(false).
                setCallBack(new NetDataBack<ArrayList<AreaCityBean>>() {
                    @Override
                    public void success(ArrayList<AreaCityBean> bean) {
                        List<PopTempletBean> dates = new ArrayList<>();
                        // 面板2 用自己的一份，两个面板的选中互不影响
                        List<PopTempletBean> dates2 = new ArrayList<>();
                        PopTempletBean bean1 = new PopTempletBean(-1, "全部", true);
                        bean1.setOther("");
                        dates.add(bean1);
                        dates2.add(new PopTempletBean(-1, "全部", true));
                        for (int i = 0; i < bean.size(); i++) {
                            PopTempletBean bean2 = new PopTempletBean(bean.get(i).getId(), bean.get(i).getName(), false);
                            // Only panel 1 rows carry "grade1" in other; panel 2 copies leave it
                            // unset.
                            bean2.setOther("grade1");
                            dates.add(bean2);
                            dates2.add(new PopTempletBean(bean.get(i).getId(), bean.get(i).getName(), false));
                        }
                        mSelectedAdapter1.setDates(dates);
                        mSelectedAdapter2.setDates(dates2);
                    }
                }).GetNetData(mContext);

    }


    /*********************************************************** 业务逻辑*****************************************************************************/


    /**
     * 分类列表Adapter
     */
    private class TypeSortAdapter extends RecyclerView.Adapter<TypeSortAdapter.ViewHolder> implements View.OnClickListener {

        private Context mContext;
        /**
         * Holds 1 or 2 and chooses the branch in onClick; any other value makes taps do nothing.
         */
        private int mType;

        /**
         * Starts empty, so the grid shows zero rows before setDates.
         */
        private List<PopTempletBean> mDates = new ArrayList<>();

        /**
         * Position of the currently checked row. A tap un-checks it before checking the new row, so
         * only one item looks selected.
         */
        private int mLastPos;

        public TypeSortAdapter(Context context) {
            mContext = context;
        }


        public void setType(int type) {
            mType = type;
        }

        /**
         * Keeps the caller's list itself, so later check changes are made on those row objects.
         * mLastPos goes back to 0, assuming row 0 is the checked one.
         */
        public void setDates(List<PopTempletBean> dates) {
            mDates = dates;
            mLastPos = 0;
            notifyDataSetChanged();
        }

        @Override
        public TypeSortAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_check_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new TypeSortAdapter.ViewHolder(view);
        }

        /**
         * Paints the background from the row's check flag and tags the row root with its holder,
         * so onClick can find the row.
         */
        @Override
        public void onBindViewHolder(TypeSortAdapter.ViewHolder holder, final int position) {

            holder.mTextView.setText(mDates.get(position).getContent());
            if (mDates.get(position).isCheck()) {
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
            } else {
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
            }
            // The position is captured at bind time, and onClick reads this value.
            holder.pos = position;
            holder.mLinearRoot.setTag(holder);
            holder.mLinearRoot.setOnClickListener(this);

        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View view) {
            // Example: with mLastPos 0 and a tap on row 3, row 0 is un-checked and rebound, row 3
            // is checked and repainted, and mLastPos becomes 3.
            TypeSortAdapter.ViewHolder holder = (TypeSortAdapter.ViewHolder) view.getTag();

            if (mType == 1) {

                // The previous row is redrawn through notifyItemChanged, while the tapped row is
                // repainted directly on its holder. Tapping the checked row un-checks and then
                // re-checks it, so it stays checked.
                mDates.get(mLastPos).setCheck(false);
                notifyItemChanged(mLastPos);

                mDates.get(holder.pos).setCheck(true);
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastPos = holder.pos;

                // Records the choice before the reload below replaces the second grid's list and
                // resets its check to "全部".
                mFirstId = mDates.get(holder.pos).getId();
                mFirstName = mDates.get(holder.pos).getContent();
                excuteSecondTypeById(mDates.get(holder.pos).getId());

                // Reports after the local state and reload request are set, so the listener sees
                // this grid already updated.
                mClick1.onClick(mDates.get(holder.pos).getId(),mDates.get(holder.pos).getContent());
            }
            if (mType == 2) {

                mDates.get(mLastPos).setCheck(false);
                notifyItemChanged(mLastPos);

                mDates.get(holder.pos).setCheck(true);
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastPos = holder.pos;
                mClick2.onClick(mDates.get(holder.pos).getId(),mDates.get(holder.pos).getContent());

            }
        }


        /**
         * Holds the row root, which is the click target, the text view that shows the check
         * background, and the bound position.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout mLinearRoot;
            private TextView mTextView;
            private int pos;

            public ViewHolder(View v) {
                super(v);
                mLinearRoot = v.findViewById(R.id.linear_root);
                mTextView = v.findViewById(R.id.check_box);
            }

        }

    }


    /**
     * 地址Adapter
     */
    private class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> implements View.OnClickListener {

        private Context mContext;

        /**
         * A plain list with no check state; rows show only their text.
         */
        private List<PopTempletBean> mDates = new ArrayList<>();

        public AddressAdapter(Context context) {
            mContext = context;
        }

        public void setDates(List<PopTempletBean> dates) {
            mDates = dates;
            notifyDataSetChanged();
        }

        @Override
        public AddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the simple item layout and, unlike the two check adapters, does not pass
            // the view to ScreenAdapterTools.
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_simple_item, parent, false);
            return new AddressAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AddressAdapter.ViewHolder holder, final int position) {

            // The row's position is stored as the text view's tag, and the text view is the click
            // target.
            holder.mTvContent.setText(mDates.get(position).getContent());
            holder.mTvContent.setTag(position);
            holder.mTvContent.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
        }


        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView mTvContent;
            private TextView mLine;

            public ViewHolder(View v) {
                super(v);
                mTvContent = v.findViewById(R.id.tv_content);
                mLine = v.findViewById(R.id.line);
            }

        }

    }


    /**
     * 面板Adapter
     */
    private class AddressSelectedAdapter extends RecyclerView.Adapter<AddressSelectedAdapter.ViewHolder> implements View.OnClickListener {

        private Context mContext;
        /**
         * Holds 1 or 2: 1 reports taps through mClick3, 2 through mClick4; any other value makes
         * taps do nothing.
         */
        private int mType;

        /**
         * Starts empty, so the grid shows zero rows until excuteGrade2 or excuteGrade1 supplies a
         * list.
         */
        private List<PopTempletBean> mDates = new ArrayList<>();
        /**
         * Same single-check rule as TypeSortAdapter. Position 0 is taken as the checked one after
         * each setDates.
         */
        private int mLastPos;

        public AddressSelectedAdapter(Context context) {
            mContext = context;
        }

        public void setType(int type) {
            mType = type;
        }

        /**
         * Same rule as TypeSortAdapter.setDates: it keeps the caller's list and resets mLastPos to
         * 0.
         */
        public void setDates(List<PopTempletBean> dates) {
            mDates = dates;
            mLastPos = 0;
            notifyDataSetChanged();
        }

        @Override
        public AddressSelectedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_check_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new AddressSelectedAdapter.ViewHolder(view);
        }

        /**
         * Same binding as the type adapter: the background follows the check flag, and the holder,
         * with its position, becomes the root's tag.
         */
        @Override
        public void onBindViewHolder(AddressSelectedAdapter.ViewHolder holder, final int position) {
            holder.mTextView.setText(mDates.get(position).getContent());
            if (mDates.get(position).isCheck()) {
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
            } else {
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
            }

            holder.pos = position;
            holder.mLinearRoot.setTag(holder);
            holder.mLinearRoot.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View view) {
            // Same single-check steps as TypeSortAdapter.onClick, but it only reports the tap; no
            // other grid is reloaded.
            AddressSelectedAdapter.ViewHolder holder = (AddressSelectedAdapter.ViewHolder) view.getTag();
            if (mType == 1) {

                mDates.get(mLastPos).setCheck(false);
                notifyItemChanged(mLastPos);

                mDates.get(holder.pos).setCheck(true);
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastPos = holder.pos;

                // For panel 1 built by excuteGrade2, the id is the area id from the response, or
                // -1 for "全部".
                mClick3.onClick(mDates.get(holder.pos).getId(),mDates.get(holder.pos).getContent());

            }
            if (mType == 2) {

                mDates.get(mLastPos).setCheck(false);
                notifyItemChanged(mLastPos);

                mDates.get(holder.pos).setCheck(true);
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastPos = holder.pos;

                // Panel 2 rows are separate objects, so checking here leaves panel 1's check flags
                // unchanged.
                mClick4.onClick(mDates.get(holder.pos).getId(),mDates.get(holder.pos).getContent());
            }
        }


        /**
         * Same shape as the type adapter's holder; pos is set in onBindViewHolder and read in
         * onClick.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout mLinearRoot;
            private TextView mTextView;
            private int pos;

            public ViewHolder(View v) {
                super(v);
                mLinearRoot = v.findViewById(R.id.linear_root);
                mTextView = v.findViewById(R.id.check_box);
            }

        }

    }

}

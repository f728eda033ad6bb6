/*
 * A full-screen popup, slid in from the side, that offers filter choices: two three-column grids
 * of product types, a grid of second-grade area entries and a checkbox. setDatas starts network
 * loads, and each callback turns the response into PopTempletBean rows headed by a pre-checked
 * entry with id -1, then hands them to one adapter. Tapping a first-level type stores its id and
 * name, reloads the second grid with that type's children and reports to the first listener. The
 * second grid and the area grid report to their own listeners, and the checkbox reports to the
 * fourth. All four listeners must be set through the setClick methods before the user can touch
 * the matching control.
 */
package com.syderen.hl.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.bean.AreaCityBean;
import com.syderen.hl.bean.ProductTypes;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class HallSortPopWindow extends PopupWindow implements CompoundButton.OnCheckedChangeListener {
    private View conentView;
    private TextView mTvCancel, mLine;
    private LinearLayout mLinearType1;
    private RecyclerView mRecycle1;
    private LinearLayout mLinearType2;
    private RecyclerView mRecycle2;
    private CheckBox mCheckBox;
    private LinearLayout mLinearAddress1;
    private RecyclerView mRecycleA1, mRecycleA11;
    private ImageView mClose;
    private RelativeLayout mRelative;
    private TextView mTvTitle;

    /**
     * mAdapter1 runs in mode 1 (first-level types) and mAdapter2 in mode 2 (second-level types);
     * the mode picks which branch of TypeSortAdapter.onClick runs.
     */
    private TypeSortAdapter mAdapter1;
    private TypeSortAdapter mAdapter2;
    private AddressSelectedAdapter mSelectedAdapter1;
    private AddressAdapter mAddressAdapter1;
    private Context mContext;
    /**
     * Listeners in order: first-level grid, second-level grid, area grid and checkbox; the
     * adapters and onCheckedChanged call them directly.
     */
    private Click mClick1, mClick2, mClick3, mClick4;
    /**
     * Id and content of the last tapped first-level entry; they stay 0 and null until the first
     * such tap.
     */
    private int mFirstId;
    private String mFirstName;


    /**
     * Inflates the layout, scales it with ScreenAdapterTools, builds the RecyclerViews with their
     * adapters, then configures the window itself.
     */
    @SuppressLint("WrongConstant")
    public HallSortPopWindow(Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_window_side_hall_sort, null);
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
        mCheckBox = conentView.findViewById(R.id.check_box);
        mLinearAddress1 = conentView.findViewById(R.id.linear_address_1);
        mRecycleA1 = conentView.findViewById(R.id.recycle_a1);
        mRecycleA11 = conentView.findViewById(R.id.recycle_a11);

        // Both type grids lay out three entries per row.
        mRecycle1.setLayoutManager(new GridLayoutManager(context, 3));
        mRecycle2.setLayoutManager(new GridLayoutManager(context, 3));

        mAdapter1 = new TypeSortAdapter(context);
        mAdapter1.setType(1);
        mAdapter2 = new TypeSortAdapter(context);
        mAdapter2.setType(2);
        mRecycle1.setAdapter(mAdapter1);
        mRecycle2.setAdapter(mAdapter2);

        mRecycleA1.setLayoutManager(new GridLayoutManager(context, 3));
        // A one-column list, unlike the three-column grids above it.
        mRecycleA11.setLayoutManager(new LinearLayoutManager(context));
        mSelectedAdapter1 = new AddressSelectedAdapter(context);
        mRecycleA1.setAdapter(mSelectedAdapter1);
        // Mode 1 makes a tap in the area grid report to mClick3.
        mSelectedAdapter1.setType(1);
        mAddressAdapter1 = new AddressAdapter(mContext);
        mRecycleA11.setAdapter(mAddressAdapter1);

        setContentView(conentView);
        // Width and height are MATCH_PARENT, so the window covers the whole screen and getHeight
        // returns the constant -1 rather than a pixel size.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus plus outside touchability lets the back key and touches outside the content
        // dismiss the window.
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        update();
        // A background drawable, here fully transparent, is what lets PopupWindow treat outside
        // touches as dismiss on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.take_photo_anim);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Checkbox changes are routed to onCheckedChanged below, which forwards them to mClick4.
        mCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Acts as a toggle: a second call while showing dismisses. The y offset subtracts getHeight,
     * which is -1 here, so a parent at window position (0, 300) places the popup at (0, 301).
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            int[] locations = new int[2];
            parent.getLocationInWindow(locations);
            this.showAtLocation(parent, Gravity.NO_GRAVITY, locations[0], locations[1] - getHeight());
        } else {
            this.dismiss();
        }
    }

    /**
     * Also a toggle; shows against the right edge of the parent's window with no offset.
     */
    public void showPopupWindowSide(View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.RIGHT, 0, 0);
        } else {
            this.dismiss();
        }
    }


    /**
     * The three requests are independent and asynchronous, so their callbacks can arrive in any
     * order; each replaces the list of only one adapter. The area grid is always loaded for the
     * fixed grade-1 id 650000, whatever the code. With code "4" the second-level grid is hidden,
     * but its request is still sent and its adapter still filled.
     */
    public void setDatas(String code) {
        excuteFirstType(code);
        excuteSecondType(code);
        excuteGrade2(650000);
        if ("4".equals(code)) {
            mLinearType2.setVisibility(View.GONE);
        }
    }


    /**
     * The state arrives as the position -4 and the string "true" or "false", so a listener must
     * parse the text to get the boolean back.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mClick4.onClick(-4, isChecked + "");
    }


    /**
     * A grid of single-choice entries. The position of the selected entry is kept so its row
     * can be reset when another entry is tapped.
     */
    private class TypeSortAdapter extends RecyclerView.Adapter<TypeSortAdapter.ViewHolder> implements View.OnClickListener {
        /**
         * Starts empty so getItemCount is 0 until a loader delivers data.
         */
        private List<PopTempletBean> mDates = new ArrayList<>();
        private Context mContext;
        /**
         * Index of the checked row, reset to 0 on every setDates because each loader puts its
         * checked entry first.
         */
        private int mLastPos;
        private int mType;

        public TypeSortAdapter(Context context) {
            this.mContext = context;
        }

        public void setType(int type) {
            this.mType = type;
        }

        /**
         * The given list is kept by reference, not copied. Its leading entry, which every loader
         * inserts already checked at index 0, is the current selection.
         */
        public void setDates(List<PopTempletBean> dates) {
            this.mDates = dates;
            this.mLastPos = 0;
            this.notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_check_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new ViewHolder(view);
        }

        /**
         * The background follows the entry's check flag. The bound position and the holder itself
         * are stored so that the one shared click listener can find which row was tapped.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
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

        /**
         * Clears the previous selection and rebinds it through notifyItemChanged, while the tapped
         * row's background is set directly on its holder. Tapping the row already selected clears
         * and re-checks the same entry, and the listener still fires.
         */
        @Override
        public void onClick(View v) {
            ViewHolder holderClick = (ViewHolder) v.getTag();
            int pos = holderClick.pos;
            if (mType == 1) {
                mDates.get(mLastPos).setCheck(false);
                notifyItemChanged(mLastPos);
                mDates.get(pos).setCheck(true);
                holderClick.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastPos = pos;
                // The first-level id and name are kept for later use.
                mFirstId = mDates.get(pos).getId();
                mFirstName = mDates.get(pos).getContent();

                // Requests the tapped type's children, for example ".../queryByParentId/12" for id
                // 12; when the response arrives, mAdapter2.setDates replaces the second grid and
                // moves its selection back to the leading entry.
                excuteSecondTypeById(mDates.get(pos).getId());
                // mClick1 is called at once, before the children have loaded.
                mClick1.onClick(mDates.get(pos).getId(), mDates.get(pos).getContent());
            }
            if (mType == 2) {
                mDates.get(mLastPos).setCheck(false);
                notifyItemChanged(mLastPos);
                mDates.get(pos).setCheck(true);
                holderClick.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastPos = pos;
                // Mode 2 only reports the choice; it starts no further request.
                mClick2.onClick(mDates.get(pos).getId(), mDates.get(pos).getContent());
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout mLinearRoot;
            private TextView mTextView;
            /**
             * Rewritten on every bind, so a recycled holder always carries the position of the row
             * it now shows.
             */
            private int pos;

            public ViewHolder(View itemView) {
                super(itemView);
                mLinearRoot = itemView.findViewById(R.id.linear_root);
                mTextView = itemView.findViewById(R.id.check_box);
            }
        }
    }

    /**
     * A plain one-column text list with no selection state; each row keeps its position as a tag.
     */
    private class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> implements View.OnClickListener {
        private List<PopTempletBean> mDates = new ArrayList<>();
        private Context mContext;

        public AddressAdapter(Context context) {
            this.mContext = context;
        }

        public void setDates(List<PopTempletBean> dates) {
            this.mDates = dates;
            this.notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_simple_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            holder.mTvContent.setText(mDates.get(position).getContent());
            // The position is boxed into the tag and read back in onClick with an int cast.
            holder.mTvContent.setTag(position);
            holder.mTvContent.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();

        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvContent, mLine;

            public ViewHolder(View itemView) {
                super(itemView);
                mTvContent = itemView.findViewById(R.id.tv_content);
                mLine = itemView.findViewById(R.id.line);
            }
        }
    }


    /**
     * The same single-choice grid behaviour as TypeSortAdapter, used for area entries; in mode 1 a
     * tap reports the chosen id and name to mClick3.
     */
    private class AddressSelectedAdapter extends RecyclerView.Adapter<AddressSelectedAdapter.ViewHolder> implements View.OnClickListener {
        private List<PopTempletBean> mDates = new ArrayList<>();
        private Context mContext;
        private int mLastPos;
        private int mType;

        public AddressSelectedAdapter(Context context) {
            this.mContext = context;
        }

        public void setType(int type) {
            this.mType = type;
        }

        public void setDates(List<PopTempletBean> dates) {
            this.mDates = dates;
            // Resetting to 0 assumes the first entry is the checked one, which holds for lists
            // built by excuteGrade2.
            this.mLastPos = 0;
            this.notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_check_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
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

        /**
         * Clears the previous row through notifyItemChanged and paints the tapped row directly, as
         * in TypeSortAdapter.
         */
        @Override
        public void onClick(View v) {
            ViewHolder holderClick = (ViewHolder) v.getTag();
            int pos = holderClick.pos;
            if (mType == 1) {
                mDates.get(mLastPos).setCheck(false);
                notifyItemChanged(mLastPos);
                mDates.get(pos).setCheck(true);
                holderClick.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastPos = pos;
                mClick3.onClick(mDates.get(pos).getId(), mDates.get(pos).getContent());
            }
            if (mType == 2) {

            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout mLinearRoot;
            private TextView mTextView;
            private int pos;

            public ViewHolder(View itemView) {
                super(itemView);
                mLinearRoot = itemView.findViewById(R.id.linear_root);
                mTextView = itemView.findViewById(R.id.check_box);
            }
        }
    }


    /**
     * The response becomes a list headed by a checked entry with id -1 and an empty extra field,
     * followed by one unchecked entry for each returned type carrying its tag code. A response
     * with two types therefore gives three rows with index 0 selected.
     */
    private void excuteFirstType(String code) {
        HttpUtils.Load()
                .setUrl("cbIndex/nlg/cbProductType/queryTypeByTagCodeForFirst")
                .isShow(false)
                .isShowToast(false)
                .isQueryPage(true)
                .setNetData("tagCode", code)
                .setCallBack(new NetDataBack<ArrayList<ProductTypes>>() {
                    @Override
                    public void success(ArrayList<ProductTypes> arrayList) {
                        List<PopTempletBean> list = new ArrayList<>();
                        PopTempletBean bean1 = new PopTempletBean(-1, "全部", true);
                        bean1.setOther("");
                        list.add(bean1);
                        for (int i = 0; i < arrayList.size(); i++) {
                            PopTempletBean bean = new PopTempletBean(arrayList.get(i).getId(), arrayList.get(i).getName(), false);
                            bean.setOther(arrayList.get(i).getTagCode());
                            list.add(bean);
                        }
                        mAdapter1.setDates(list);
                    }
                }).GetNetData(mContext);
    }

    /**
     * Builds the same list shape as excuteFirstType from the tag code, but without setting
     * isQueryPage, and fills the second-level grid.
     */
    private void excuteSecondType(String code) {
        HttpUtils.Load()
                .setUrl("cbProductType/nlg/queryTypeByTagCodeForSecond")
                .isShow(false)
                .isShowToast(false)
                .setNetData("tagCode", code)
                .setCallBack(new NetDataBack<ArrayList<ProductTypes>>() {
                    @Override
                    public void success(ArrayList<ProductTypes> arrayList) {
                        List<PopTempletBean> list = new ArrayList<>();
                        PopTempletBean bean1 = new PopTempletBean(-1, "全部", true);
                        bean1.setOther("");
                        list.add(bean1);
                        for (int i = 0; i < arrayList.size(); i++) {
                            PopTempletBean bean = new PopTempletBean(arrayList.get(i).getId(), arrayList.get(i).getName(), false);
                            bean.setOther(arrayList.get(i).getTagCode());
                            list.add(bean);
                        }
                        mAdapter2.setDates(list);
                    }
                }).GetNetData(mContext);
    }

    /**
     * The parent id is sent as the last path segment rather than as a form field; the list has the
     * same shape and replaces the second grid, together with any list set there by
     * excuteSecondType.
     */
    private void excuteSecondTypeById(int id) {
        HttpUtils.Load()
                .setUrl("cbProductType/nlg/queryByParentId/" + id)
                .isShow(false)
                .isShowToast(false)
                .isQueryPage(true)
                .setCallBack(new NetDataBack<ArrayList<ProductTypes>>() {
                    @Override
                    public void success(ArrayList<ProductTypes> arrayList) {
                        List<PopTempletBean> list = new ArrayList<>();
                        PopTempletBean bean1 = new PopTempletBean(-1, "全部", true);
                        bean1.setOther("");
                        list.add(bean1);
                        for (int i = 0; i < arrayList.size(); i++) {
                            PopTempletBean bean = new PopTempletBean(arrayList.get(i).getId(), arrayList.get(i).getName(), false);
                            bean.setOther(arrayList.get(i).getTagCode());
                            list.add(bean);
                        }
                        mAdapter2.setDates(list);
                    }
                }).GetNetData(mContext);
    }

    /**
     * Adds no leading checked entry, so every row starts unchecked; mLastPos still starts at 0, so
     * the first tap clears index 0, which is already clear.
     */
    private void excuteGrade1() {
        HttpUtils.Load()
                .setUrl("cbBaseGrade1/nlg/queryAllGrade1")
                .isShow(false)
                .setCallBack(new NetDataBack<ArrayList<AreaCityBean>>() {
                    @Override
                    public void success(ArrayList<AreaCityBean> arrayList) {
                        List<PopTempletBean> list = new ArrayList<>();
                        for (int i = 0; i < arrayList.size(); i++) {
                            PopTempletBean bean = new PopTempletBean(arrayList.get(i).getId(), arrayList.get(i).getName(), false);
                            bean.setOther("grade1");
                            list.add(bean);
                        }
                        mSelectedAdapter1.setDates(list);
                    }
                }).GetNetData(mContext);
    }

    /**
     * Sends the grade-1 id as the grader1Id field; every entry after the leading one gets the
     * extra value "grade1", while the leading entry gets an empty string.
     */
    private void excuteGrade2(int grader1Id) {
        HttpUtils.Load().setUrl("cbBaseGrade1/nlg/queryGrade2ByGrade1Id")
                .setNetData("grader1Id", grader1Id)
                .isShow(false)
                .setCallBack(new NetDataBack<ArrayList<AreaCityBean>>() {
                    @Override
                    public void success(ArrayList<AreaCityBean> arrayList) {
                        List<PopTempletBean> list = new ArrayList<>();
                        PopTempletBean bean1 = new PopTempletBean(-1, "全部", true);
                        bean1.setOther("");
                        list.add(bean1);
                        for (int i = 0; i < arrayList.size(); i++) {
                            PopTempletBean bean = new PopTempletBean(arrayList.get(i).getId(), arrayList.get(i).getName(), false);
                            bean.setOther("grade1");
                            list.add(bean);
                        }
                        mSelectedAdapter1.setDates(list);
                    }
                }).GetNetData(mContext);
    }


    /**
     * Each setter replaces the single listener slot for one control; there is no list of
     * listeners.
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
     * position carries an entry id, or -4 from the checkbox; code carries the entry's content
     * text, or "true" or "false" from the checkbox.
     */
    public interface Click {
        void onClick(int position, String code);
    }


}

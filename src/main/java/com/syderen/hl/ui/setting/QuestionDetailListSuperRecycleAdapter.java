/*
 * Shows the replies of one consultation in a RecyclerView. Each row gets a type label and a name
 * line, chosen by comparing the row's customerId with mCreatorId, plus the content, the time, up
 * to three images taken from a comma-separated URL string, and a praise button. The owner sets the
 * doctor name, creator name, creator id and consultation id through the setters. These values are
 * only read when a row binds or a praise is sent, so they should be set before rows appear. A tap
 * on the praise button finds its row through the view tag, checks SPConfig.IS_LOGIN, then posts a
 * praise and restyles only the tapped view once the request succeeds.
 */
package com.syderen.hl.ui.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.hl.R;
import com.syderen.hl.bean.QuestionDetailBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailListSuperRecycleAdapter extends RecyclerView.Adapter<QuestionDetailListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<QuestionDetailBean.ListBean> mDatas = new ArrayList<>();
    private String mDoctorName;
    private String mCreatorName;
    /**
     * Compared with each row's customerId to decide whose reply a row is; stays 0 until
     * setCreatorId is called.
     */
    private int mCreatorId;
    /**
     * Sent as consultativeId with every praise request.
     */
    private int mId;

    public QuestionDetailListSuperRecycleAdapter(Context context){
        mContext = context;
    }

    /**
     * With isRefresh true the current rows are dropped first, so the list becomes exactly datas;
     * with false, datas is appended after the existing rows.
     */
    public void setDatas(List<QuestionDetailBean.ListBean> datas,boolean isRefresh){
        if (isRefresh){
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setDoctorName(String doctorName){
        mDoctorName = doctorName;
    }

    public void setCreatorName(String creatorName){
        mCreatorName = creatorName;
    }

    public void setCreatorId(int creatorId){
        mCreatorId = creatorId;
    }

    public void setId(int id) {
        mId = id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_question_detail_list_item,parent,false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The name line is made invisible on every bind, although its text is still filled in
        // below.
        holder.mTvAnswer.setVisibility(View.INVISIBLE);
        // Any row whose author differs from the creator is labelled as a vet reply with
        // mDoctorName. A row written by the creator is labelled as the own question with
        // mCreatorName.
        if (mCreatorId != mDatas.get(position).getCustomerId()){
            holder.mTvType.setText("畜牧师回答");
            holder.mTvAnswer.setText("畜牧师:"+mDoctorName);
        }else {
            holder.mTvType.setText("我的提问");
            holder.mTvAnswer.setText("提问人:"+mCreatorName);
        }
        holder.mTvTitleAnswer.setText(mDatas.get(position).getContent());
        // Concatenating with "" turns the time value into text whatever its type.
        holder.mTvTimeAnswer.setText(mDatas.get(position).getCreatorTime()+"");
        // Must not be null, since split is called on it directly.
        String streamUrl = mDatas.get(position).getStreamUrl();
        // The stream URL is a comma-separated list loaded into image4 to image6 in order. For
        // example, "a,b" fills image4 and image5. The three are cleared first, so a rebound row
        // keeps no picture of another reply. Four or more parts load no images at all.
        String[] split = streamUrl.split(",");
        GlideUtils.load(mContext,null,holder.mImage4);
        GlideUtils.load(mContext,null,holder.mImage5);
        GlideUtils.load(mContext,null,holder.mImage6);
        if (split.length == 1){
            GlideUtils.load(mContext,split[0],holder.mImage4);
        }else if (split.length == 2) {
            GlideUtils.load(mContext,split[0],holder.mImage4);
            GlideUtils.load(mContext,split[1],holder.mImage5);
        }else if (split.length == 3) {
            GlideUtils.load(mContext,split[0],holder.mImage4);
            GlideUtils.load(mContext,split[1],holder.mImage5);
            GlideUtils.load(mContext,split[2],holder.mImage6);
        }

        // A fabulous count of 1 or more shows the praised icon and text; 0 or less shows the plain
        // praise state.
        if (mDatas.get(position).getFabulous() >= 1){
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.vet_2);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // taken from the drawable's minimum size.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            holder.mTvPraise.setCompoundDrawables(drawableLeft, null, null, null);
            holder.mTvPraise.setText("已点赞");
        }else {
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.vet_4);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            holder.mTvPraise.setCompoundDrawables(drawableLeft, null, null, null);
            holder.mTvPraise.setText("点赞");
        }



        // The tag carries the row index into the single shared onClick, because this adapter is
        // the listener for every row's praise view.
        holder.mTvPraise.setTag(position);
        holder.mTvPraise.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // When not logged in, only a toast is shown and no request goes out.
        if(!SPConfig.IS_LOGIN){
            Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
        }else {
            TextView textView = (TextView) v;
            // The id sent is the customerId stored on the tapped row.
            int customerId = mDatas.get(position).getCustomerId();
            excutePraise(customerId,textView);
        }
    }

    /**
     * Sends a praise for question mId on behalf of the row's customer. On success only the tapped
     * view changes, with the icon placed left of the text as in the bind; mDatas keeps its old fabulous value.
     */
    private void excutePraise(int customerId, final TextView tv) {
        HttpUtils.Load()
                .setUrl("cbCustomerConsultative/addPraise")
                .setNetData("consultativeId",mId)
                .setNetData("customerId",customerId)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String str) {
                        // Uses the same icon and text as the praised branch of onBindViewHolder,
                        // so the view looks the same as it will after a later rebind.
                        Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.vet_2);
                        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                        tv.setCompoundDrawables(drawableLeft, null, null, null);
                        tv.setText("已点赞");
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Holds the row's child views, found once when the row layout is inflated and reused on each
     * rebind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{


        private LinearLayout mLinearAnswer;
        private TextView mTvType;
        private TextView mTvPraise;
        private TextView mTvTitleAnswer;
        private TextView mTvAnswer;
        private TextView mTvTimeAnswer;
        private LinearLayout mLinearPhoto2;
        private ImageView mImage4;
        private ImageView mImage5;
        private ImageView mImage6;

        public ViewHolder(View itemView) {
            super(itemView);

            mLinearAnswer = (LinearLayout) itemView.findViewById(R.id.linear_answer);
            mTvType = (TextView) itemView.findViewById(R.id.tv_type);
            mTvPraise = (TextView) itemView.findViewById(R.id.tv_praise);
            mTvTitleAnswer = (TextView) itemView.findViewById(R.id.tv_title_answer);
            mTvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
            mTvTimeAnswer = (TextView) itemView.findViewById(R.id.tv_time_answer);
            mLinearPhoto2 = (LinearLayout) itemView.findViewById(R.id.linear_photo_2);
            mImage4 = (ImageView) itemView.findViewById(R.id.image4);
            mImage5 = (ImageView) itemView.findViewById(R.id.image5);
            mImage6 = (ImageView) itemView.findViewById(R.id.image6);
        }
    }
}

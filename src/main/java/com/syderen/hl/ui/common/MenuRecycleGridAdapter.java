/*
 * Turns parallel lists of icons and names into grid cells of a RecyclerView and reports taps as
 * positions. Icons are either drawable resource ids or strings loaded through GlideUtils, and
 * isPicString picks which list binding reads. Each bound cell's LinearLayout carries its position
 * as a tag, with the adapter itself as click listener, and onClick turns that tag back into a
 * position for OnItemClickListener.
 */
package com.syderen.hl.ui.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class MenuRecycleGridAdapter extends RecyclerView.Adapter<MenuRecycleGridAdapter.ViewHolder> implements View.OnClickListener {

    private List<Integer> mIcons = new ArrayList<>();
    private List<String> mNames = new ArrayList<>();
    private List<String> mPics = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Set only by the second constructor; false makes onBindViewHolder read mIcons, true makes it
     * read mPics.
     */
    private boolean isPicString=false;

    public MenuRecycleGridAdapter(Context context, List<Integer> icons, List<String> names,
                                  OnItemClickListener listener) {
        mContext = context;
        mIcons = icons;
        mNames = names;
        mOnItemClickListener = listener;
    }
    /**
     * The icon strings are kept only when picString is true; otherwise mPics stays empty and binding
     * reads mIcons, which this constructor leaves empty.
     */
    public MenuRecycleGridAdapter(Context context, List<String> icons, List<String> names,
                                  OnItemClickListener listener,boolean picString) {
        isPicString=picString;
        mContext = context;
        if (isPicString){
            mPics = icons;
        }
        mNames = names;
        mOnItemClickListener = listener;
    }
    /**
     * Leaves all three lists as their empty defaults, so getItemCount returns 0 and no cell is
     * bound.
     */
    public MenuRecycleGridAdapter(Context context){
        mContext=context;
    }

    @Override
    public MenuRecycleGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_menu_grid_item, parent
                , false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new MenuRecycleGridAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuRecycleGridAdapter.ViewHolder holder, int position) {
        if (isPicString){
            GlideUtils.load(mContext,mPics.get(position),holder.mImage);
        } else{
            holder.mImage.setImageResource(mIcons.get(position));
        }
        holder.mTv.setText(mNames.get(position));
        // Rebinding a recycled cell overwrites this tag, so a tap always reports the position the
        // cell currently shows.
        holder.mLinear.setTag(position);
        holder.mLinear.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // The count comes from the names alone, so the icon list in use needs at least as many
        // entries, or get in onBindViewHolder throws IndexOutOfBoundsException.
        return mNames.size();
    }

    @Override
    public void onClick(View view) {
        int position;
        // The cast unboxes the Integer tag that onBindViewHolder set; the adapter is registered as
        // listener only on views given that tag.
        position = (int) view.getTag();
        mOnItemClickListener.onClick(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLinear;
        private ImageView mImage;
        private TextView mTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinear=(LinearLayout) itemView.findViewById(R.id.linear);
            mImage=(ImageView) itemView.findViewById(R.id.image);
            mTv=(TextView) itemView.findViewById(R.id.tv);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}

/*
 * Shows two parallel string lists in a RecyclerView: each row loads the image at one position in
 * icons through GlideUtils and shows the caption at the same position in names.
 */
package com.syderen.hl.ui.company;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.syderen.hl.R;
import com.syderen.hl.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicHolde> {

    private Context context;
    private List<String> icons;
    /**
     * Pairs with icons by index, so icons needs at least as many entries as names.
     */
    private List<String> names;

    public PicAdapter(Context context, List<String> icons, List<String> names){
        this.context = context;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public PicAdapter.PicHolde onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic, parent,false);
        // The inflated row is passed to ScreenAdapterTools for screen adaptation before the holder
        // looks up its views.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new PicHolde(view);
    }

    @Override
    public void onBindViewHolder(PicAdapter.PicHolde holder, int position) {

        GlideUtils.load(context, icons.get(position), holder.mImagePictureGoods);
        holder.mTv.setText(names.get(position));

    }

    @Override
    public int getItemCount() {
        // The row count comes from names only, so 3 names with 2 icons gives 3 rows and binding
        // the third fails on icons.get(2).
        return names.size();
    }


    static class PicHolde extends RecyclerView.ViewHolder{

      private TextView mTv;
      private ImageView mImagePictureGoods;

        public PicHolde(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so recycled rows reuse them at each bind.
            mImagePictureGoods = itemView.findViewById(R.id.image_picture_goods);
            mTv = itemView.findViewById(R.id.tv);

        }

    }
}

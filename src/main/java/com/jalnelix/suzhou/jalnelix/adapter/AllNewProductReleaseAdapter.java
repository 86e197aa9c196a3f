/*
 * Feeds a RecyclerView with released goods, one item_all_new_product_release row per list element.
 * The constructor keeps the caller's list and builds an inflater once. onCreateViewHolder inflates
 * a row, and its ViewHolder looks up the child views a single time. onBindViewHolder then copies
 * picture, name and price from the element at the bound position. The list is held by reference,
 * so later changes to it appear only after the adapter is notified.
 */
package com.jalnelix.suzhou.jalnelix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnelix.suzhou.library.view.viewHolder.OnItemClickListener;
import com.jalnelix.suzhou.library.view.viewHolder.OnItemLongClickListener;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.AllNewProductReleaseBean;

import java.util.List;

public class AllNewProductReleaseAdapter extends RecyclerView.Adapter<AllNewProductReleaseAdapter.ViewHolder>{

    /**
     * Backing data, shared with the caller rather than copied; a null list is accepted and reads
     * as zero rows.
     */
    private List<AllNewProductReleaseBean.DataBean.ReleaseGoodsListBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private OnItemClickListener mClickListener;

    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public AllNewProductReleaseAdapter(Context context, List<AllNewProductReleaseBean.DataBean.ReleaseGoodsListBean> list){
        this.mContext = context;
        this.mList = list;
        // Derived from the given context, so every row is inflated with that context's resources.
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the parent but
        // leaves attaching it to RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.item_all_new_product_release, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The drawee view starts loading the image from the goods image string each time a row is
        // bound.
        holder.productPicture.setImageURI(mList.get(position).getGoodsImage());
        holder.productName.setText(mList.get(position).getGoodsName());
        // Text is the rmb string resource followed directly by the raw price value, with no
        // separator; a price of 99 shows as the prefix then 99.
        holder.productPrice.setText(mContext.getString(R.string.rmb) + mList.get(position).getGoodsPrice());
    }

    @Override
    public int getItemCount() {
        // The null check lets an adapter built with a null list show an empty list instead of
        // failing.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView productPicture;
        public TextView productName;
        public TextView productPrice;
        public RelativeLayout productLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            productLayout = (RelativeLayout) itemView.findViewById(R.id.rl_product_layout);
            productName = (TextView) itemView.findViewById(R.id.tv_new_product_name);
            productPrice = (TextView) itemView.findViewById(R.id.tv_new_product_price);
            productPicture = (SimpleDraweeView) itemView.findViewById(R.id.sdv_new_product_picture);
        }
    }

}

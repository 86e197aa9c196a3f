/*
 * Binds released goods to item_new_product_release rows showing image, name and price, and reports
 * taps on a row to its owner. onCreateViewHolder inflates a row, and the ViewHolder caches its
 * four views. onBindViewHolder fills the views from the element at the position and attaches a
 * click handler to the row layout that carries that position. The list passed in is used directly
 * and may be null, which gives an empty list.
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
import com.jalnelix.suzhou.jalnelix.bean.NewProductReleaseBean;

import java.util.List;

public class NewProductReleaseAdapter extends RecyclerView.Adapter<NewProductReleaseAdapter.ViewHolder>{

    private Context mContext;
    /**
     * Package-private unlike the other fields, so classes in this package can read or replace the
     * list directly; it is the caller's list, not a copy.
     */
    List<NewProductReleaseBean.DataBean.GoodsBean> mList;
    private LayoutInflater mLayoutInflater;

    private OnItemClickListener mClickListener;

    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public NewProductReleaseAdapter(Context context, List<NewProductReleaseBean.DataBean.GoodsBean> list){
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_new_product_release,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Image loads from the goods image string through the drawee view.
        holder.newProductPicture.setImageURI(mList.get(position).getGoodsImage());
        holder.productName.setText(mList.get(position).getGoodsName());
        // The rmb string is prefixed directly to the price value.
        holder.productPrice.setText(mContext.getString(R.string.rmb) + mList.get(position).getGoodsPrice());
        // A new click handler replaces the old one on each bind; position is final so the
        // anonymous class can capture it.
        holder.newProductLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener must run
                // before a row can be tapped.
                mClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null, so no bind ever reads from it.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public SimpleDraweeView  newProductPicture;
        public TextView productName;
        public TextView productPrice;
        public RelativeLayout newProductLayout;
        /**
         * Looks up the row's views once per holder, so later binds reuse them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            newProductLayout = (RelativeLayout) itemView.findViewById(R.id.rl_new_product_layout);
            newProductPicture = (SimpleDraweeView) itemView.findViewById(R.id.sdv_new_product_release);
            productName = (TextView) itemView.findViewById(R.id.tv_new_product_name);
            productPrice = (TextView) itemView.findViewById(R.id.tv_new_product_price);
        }
    }

}

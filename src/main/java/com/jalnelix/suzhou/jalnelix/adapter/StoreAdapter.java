/*
 * Shows the store's goods in a RecyclerView. Each cell gets the picture, name and reduced price of
 * the GoodsRespListBean at its index, and a tap on the cell layout is forwarded with the position
 * to the shared OnItemClickListener. The owning screen supplies the list and keeps changing it.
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
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.StoreBean;

import java.util.List;

/**
 * 店铺Adapter: the buyer store grid, showing picture, name and reduced price.
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    /**
     * The list is held by reference. Callers change it and then notify the adapter.
     */
    private List<StoreBean.DataBean.GoodsRespListBean> mList;
    private Context mContext;
    /**
     * Called from each cell's onClick without a null check, so it must be set before cells can be
     * tapped.
     */
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * The context must resolve R.string.rmb and is kept for that string only.
     */
    public StoreAdapter(Context context, List<StoreBean.DataBean.GoodsRespListBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_store_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.productPicture.setImageURI(mList.get(position).getGoodsImg());
        holder.productName.setText(mList.get(position).getName());
        // Shows getReducedPrice() after the rmb string, as text with no number formatting.
        holder.productPrice.setText(mContext.getString(R.string.rmb) + mList.get(position).getReducedPrice());
        // Store goods carry no profit, so the profit text of the shared layout is hidden.
        holder.productProfit.setVisibility(View.GONE);
        holder.storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured when the cell was bound. After the list changes,
                // cells must be rebound before it matches the list again.
                mClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (mList != null) ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        //店铺
        public RelativeLayout storeLayout;
        //产品图
        public SimpleDraweeView productPicture;
        //产品名称
        public TextView productName;
        //现在价格
        public TextView productPrice;
        /**
         * Found in item_store_adapter but always hidden by onBindViewHolder.
         */
        public TextView productProfit;

        public ViewHolder(View itemView) {
            super(itemView);
            // All ids belong to item_store_adapter. If one is renamed there, findViewById returns
            // null here and binding fails.
            storeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_store_layout);
            productPicture = (SimpleDraweeView) itemView.findViewById(R.id.sdv_product_picture);
            productName = (TextView) itemView.findViewById(R.id.tv_product_name);
            productPrice = (TextView) itemView.findViewById(R.id.tv_product_reduced_price);
            productProfit = (TextView) itemView.findViewById(R.id.tv_product_profit);
        }
    }
}

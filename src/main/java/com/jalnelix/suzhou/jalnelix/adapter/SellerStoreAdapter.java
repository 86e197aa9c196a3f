/*
 * Lists a store's goods for a seller, one row per entry of StoreBean's goods list, in the seller
 * store item layout. Each row shows the goods image from a single image field, the name, the
 * reduced price after the rmb string and the stock count after the inventory string. Tapping the
 * row's layout forwards the view and the bound position to the listener from
 * setOnItemClickListener, so that listener has to be set before a tap. A null list shows no rows.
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
import com.jalnelix.suzhou.jalnelix.bean.StoreBean;

import java.util.List;

/**
 * 卖手查看店铺Adapter
 */
public class SellerStoreAdapter extends RecyclerView.Adapter<SellerStoreAdapter.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    /**
     * Kept by reference from the constructor, so the caller's list and the adapter's list are the
     * same object.
     */
    private List<StoreBean.DataBean.GoodsRespListBean> mList;
    private Context mContext;
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public SellerStoreAdapter(Context context, List<StoreBean.DataBean.GoodsRespListBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses its own seller layout, whose view ids differ from those of the recommend rows.
        View view = mLayoutInflater.inflate(R.layout.item_seller_store_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Unlike the recommend adapters, the image comes from one string field rather than the
        // first entry of an image list.
        holder.productPicture.setImageURI(mList.get(position).getGoodsImg());
        holder.productName.setText(mList.get(position).getName());
        holder.productPrice.setText(mContext.getString(R.string.rmb) + mList.get(position).getReducedPrice());
        // Stock text is the inventory string resource directly followed by the store count.
        holder.productInventory.setText(mContext.getString(R.string.inventory) + mList.get(position).getStoreCount());
        holder.storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is passed on, not one looked up at the moment
                // of the click.
                mClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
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
        public TextView productInventory;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each lookup and cast must match the seller layout's view types, or creating the
            // holder throws ClassCastException.
            storeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_seller_store_layout);
            productPicture = (SimpleDraweeView) itemView.findViewById(R.id.sdv_seller_product_picture);
            productName = (TextView) itemView.findViewById(R.id.tv_seller_product_name);
            productPrice = (TextView) itemView.findViewById(R.id.tv_seller_product_reduced_price);
            productInventory = (TextView) itemView.findViewById(R.id.tv_seller_inventory);
        }
    }
}

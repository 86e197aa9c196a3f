/*
 * Binds the goods of one order to small rows in a RecyclerView. onCreateViewHolder inflates
 * item_order_goods, and the ViewHolder looks up its four views once. onBindViewHolder then reads
 * the item at each position on every bind. The wildcard list type also accepts lists of subclasses
 * of OrderItemsBean.
 */
package com.jalnelix.suzhou.jalnelix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.AllOrdersBean;

import java.util.List;

/**
 * Goods of one order, nested in an AllOrdersAdapter row: picture, name, price and quantity. No
 * clicks; the order row handles them. OrdersDetailAdapter shows the same rows on the detail screen.
 */
public class AllOrdersInfoAdapter extends RecyclerView.Adapter<AllOrdersInfoAdapter.ViewHolder> {

    /**
     * Held by reference and never copied, so a change to it shows only after the owner notifies
     * the adapter.
     */
    private List<? extends AllOrdersBean.DataBean.OrderRespListBean.OrderItemsBean> mList;
    /**
     * Used only to read the rmb string resource.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public AllOrdersInfoAdapter(Context context, List<? extends AllOrdersBean.DataBean.OrderRespListBean.OrderItemsBean> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_order_goods, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.goodsPicture.setImageURI(mList.get(position).getGoodsImage());
        holder.goodsName.setText(mList.get(position).getGoodsName());
        // The price is the rmb string followed by the price text as received, with no number
        // formatting.
        holder.goodsPrice.setText(mContext.getString(R.string.rmb) + mList.get(position).getGoodsPrice());
        // The quantity shows as "x" plus the count, e.g. qty 3 gives "x3".
        holder.goodsQty.setText("x" + mList.get(position).getQty());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        //商品图
        public SimpleDraweeView goodsPicture;
        //商品名称
        public TextView goodsName;
        public TextView goodsPrice;
        //数量
        public TextView goodsQty;

        public ViewHolder(View itemView) {
            super(itemView);
            goodsPicture = (SimpleDraweeView) itemView.findViewById(R.id.sdv_order_goods_picture);
            goodsName = (TextView) itemView.findViewById(R.id.tv_order_goods_name);
            goodsPrice = (TextView) itemView.findViewById(R.id.tv_order_goods_price);
            goodsQty = (TextView) itemView.findViewById(R.id.tv_order_goods_qty);
        }
    }
}

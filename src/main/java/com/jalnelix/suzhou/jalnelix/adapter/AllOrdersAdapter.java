/*
 * Shows a list of orders in which each row holds its own nested RecyclerView of order items.
 * onBindViewHolder turns the pay status code into a label and writes the total money and item
 * count. It then gives the row's inner list a fresh vertical LinearLayoutManager and a new
 * AllOrdersInfoAdapter over that order's items. Taps on a row's layout go to the listener from
 * setOnItemClickListener, along with the bound position. The caller's list is kept by reference,
 * and a null list counts as empty.
 */
package com.jalnelix.suzhou.jalnelix.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnelix.suzhou.library.view.viewHolder.OnItemClickListener;
import com.jalnelix.suzhou.library.view.viewHolder.OnItemLongClickListener;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.AllOrdersBean;

import java.util.List;

public class AllOrdersAdapter extends RecyclerView.Adapter<AllOrdersAdapter.ViewHolder>{

    private List<AllOrdersBean.DataBean.OrderRespListBean> mList;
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

    public AllOrdersAdapter(Context context, List<AllOrdersBean.DataBean.OrderRespListBean> list){
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_all_orders, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only codes 0 and 1 set a label; any other value leaves whatever text the layout or an
        // earlier bind of this recycled holder put there.
        if (mList.get(position).getPayStatus() == 0){
            holder.payStatus.setText(mContext.getString(R.string.unpaid));
        } else if (mList.get(position).getPayStatus() == 1){
            holder.payStatus.setText(mContext.getString(R.string.successful_trade));
        }
        // Total shown as the rmb prefix directly followed by the pay money value.
        holder.totalPrice.setText(mContext.getString(R.string.rmb) + mList.get(position).getPayMoney());
        // The count is the size of the order's item list, so three items give 共3件商品; getOrderItems
        // must return a non-null list here.
        holder.totalNumber.setText("共" + mList.get(position).getOrderItems().size() + "件商品");
        // A new layout manager and adapter are created on every bind, so a recycled row is never
        // left showing the items of the order it held before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.allOrdersInfo.setLayoutManager(linearLayoutManager);
        // Not fixed size, because the inner list changes with how many items each order has.
        holder.allOrdersInfo.setHasFixedSize(false);
        AllOrdersInfoAdapter allOrdersInfoAdapter = new AllOrdersInfoAdapter(mContext, mList.get(position).getOrderItems());
        holder.allOrdersInfo.setAdapter(allOrdersInfoAdapter);

        // The listener is set again on each bind; position is final so the anonymous class can
        // capture the value for this bind.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so setOnItemClickListener must be called before any
                // row can be tapped.
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout allOrdersLayout;
        public TextView payStatus;
        public RecyclerView allOrdersInfo;
        public TextView totalPrice;
        public TextView totalNumber;
        public RelativeLayout rlLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            allOrdersLayout = (LinearLayout) itemView.findViewById(R.id.ll_all_orders_layout);
            payStatus = (TextView) itemView.findViewById(R.id.tv_pay_status);
            allOrdersInfo = (RecyclerView) itemView.findViewById(R.id.rv_all_orders_info);
            totalPrice = (TextView) itemView.findViewById(R.id.tv_total_price_value);
            totalNumber = (TextView) itemView.findViewById(R.id.tv_total_number);
            rlLayout = (RelativeLayout) itemView.findViewById(R.id.rl_order_layout);
        }
    }

}

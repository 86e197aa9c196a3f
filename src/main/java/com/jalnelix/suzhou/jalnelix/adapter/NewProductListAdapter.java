/*
 * Fills a RecyclerView with top new goods, one item_new_product_list row each, showing image, name
 * and reduced price. onCreateViewHolder inflates the rows, and its ViewHolder caches the child
 * views. onBindViewHolder copies the fields of the element at the given position into those views.
 * The list passed to the constructor is the live data source and may be null, which gives zero
 * rows.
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
import com.jalnelix.suzhou.jalnelix.bean.NewProductBean;

import java.util.List;

public class NewProductListAdapter extends RecyclerView.Adapter<NewProductListAdapter.ViewHolder>{

    /**
     * Caller's list, held by reference, so the adapter sees the caller's later edits once it is
     * notified.
     */
    private List<NewProductBean.DataBean.TopNewGoodsRespListBean> mList;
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

    public NewProductListAdapter(Context context,List<NewProductBean.DataBean.TopNewGoodsRespListBean> list){
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent but not attached, because RecyclerView attaches the row itself.
        View view = mLayoutInflater.inflate(R.layout.item_new_product_list, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The drawee view loads the image from the goods image string on every bind.
        holder.productPicture.setImageURI(mList.get(position).getGoodsImage());
        holder.productName.setText(mList.get(position).getGoodsName());
        // Shows the reduced price field, prefixed directly by the rmb string with no separator.
        holder.productPrice.setText(mContext.getString(R.string.rmb) + mList.get(position).getGoodsReducedPrice());
    }

    @Override
    public int getItemCount() {
        // Guards against a null list by reporting zero rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public SimpleDraweeView productPicture;
        public TextView productName;
        public TextView productPrice;
        public RelativeLayout productLayout;

        /**
         * Child views are found once here, so binding does not repeat findViewById for each row
         * shown.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            productLayout = (RelativeLayout) itemView.findViewById(R.id.rl_new_product_list_layout);
            productPicture = (SimpleDraweeView) itemView.findViewById(R.id.sdv_new_product);
            productName = (TextView) itemView.findViewById(R.id.tv_new_product_name);
            productPrice = (TextView) itemView.findViewById(R.id.tv_new_product_price);
        }
    }

}

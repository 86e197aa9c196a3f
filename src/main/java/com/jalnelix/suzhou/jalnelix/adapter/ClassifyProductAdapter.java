/*
 * Lists the goods of a category, each with a picture, name and price, plus an earnings line when
 * the account is a seller. On every bind, the stored groupId preference decides whether the profit
 * view is filled in or hidden. The same bind wires the row layout to the click listener with the
 * row's position. The data list is kept by reference and may be null, which yields no rows.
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
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.library.constant.StatusCodeConstant;
import com.jalnelix.suzhou.library.view.viewHolder.OnItemClickListener;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.QueryCategoryGoodsBean;

import java.util.List;

public class ClassifyProductAdapter extends RecyclerView.Adapter<ClassifyProductAdapter.ViewHolder>{

    private List<QueryCategoryGoodsBean.DataBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private OnItemClickListener mClickListener;

    public ClassifyProductAdapter(Context context, List<QueryCategoryGoodsBean.DataBean> list){
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_classify_product, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.productName.setText(mList.get(position).getName());
        // Uses the first entry of the goods image list, so each element needs at least one image;
        // with an empty list, get(0) throws IndexOutOfBoundsException.
        holder.productPicture.setImageURI(mList.get(position).getGoodsImgs().get(0).getImage());
        // Price text is the rmb string directly followed by the price value.
        holder.productPrice.setText(mContext.getString(R.string.rmb) +mList.get(position).getPrice());
        // groupId is read from preferences on each bind with an empty-string default, so a missing
        // value takes the hidden branch.
        if (((String)PreferencesUtils.get("groupId","")).equals(StatusCodeConstant.GROUP_SELLER)){
            // Shown after the price: a slash, the earn string, then the profit value.
            holder.productProfit.setText("/"+mContext.getString(R.string.earn) + mList.get(position).getProfit());
        }else {
            // GONE rather than INVISIBLE, so the hidden profit view takes no space in the row.
            holder.productProfit.setVisibility(View.GONE);
        }
        holder.productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener has to be
                // called before rows are tapped.
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public SimpleDraweeView productPicture;
        public TextView productName;
        public TextView productPrice;
        public TextView productProfit;
        public RelativeLayout productLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            productLayout = (RelativeLayout) itemView.findViewById(R.id.rl_product_layout);
            productPicture = (SimpleDraweeView) itemView.findViewById(R.id.sdv_classify_product);
            productName = (TextView) itemView.findViewById(R.id.tv_classify_product);
            productPrice = (TextView) itemView.findViewById(R.id.tv_product_reduced_price);
            productProfit =(TextView) itemView.findViewById(R.id.tv_product_profit);
        }
    }

}

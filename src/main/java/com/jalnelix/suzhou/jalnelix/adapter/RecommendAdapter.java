/*
 * Shows recommended goods in a RecyclerView, one row per entry of the list given to the
 * constructor. Each row is inflated from the store item layout, and ViewHolder looks up its views
 * once. onBindViewHolder then fills in the first goods image, the name, the price and, only for
 * users whose stored groupId is the seller group, the profit. Tapping a row passes the view and
 * its bound position to the listener from setOnItemClickListener, which must be set before any row
 * is tapped.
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
import com.jalnelix.suzhou.library.view.viewHolder.OnItemLongClickListener;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.RecommendBean;

import java.util.List;

/**
 * 推荐Adapter
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, not copied, so the caller's later changes show once the adapter is
     * notified. A null list counts as empty in getItemCount.
     */
    private List<RecommendBean.DataBean.GoodsRespListBean> mList;
    private Context mContext;
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public RecommendAdapter(Context context, List<RecommendBean.DataBean.GoodsRespListBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the row the parent's layout params, and false lets the RecyclerView
        // attach the row itself.
        View view = mLayoutInflater.inflate(R.layout.item_store_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the first image of a goods item is loaded. A null or empty image list clears the
        // picture a reused row may still show.
        if (mList.get(position).getGoodsImgs() != null && mList.get(position).getGoodsImgs().size() > 0) {
            holder.productPicture.setImageURI(mList.get(position).getGoodsImgs().get(0).getImage());
        } else {
            // The cast selects the String overload of setImageURI, since a bare null would match
            // more than one overload.
            holder.productPicture.setImageURI((String) null);
        }
        holder.productName.setText(mList.get(position).getName());
        // Price text is the rmb string resource followed directly by the price, with no separator.
        holder.productPrice.setText(mContext.getString(R.string.rmb) + mList.get(position).getPrice());
        // The role is read from preferences on every bind, so a change to the stored groupId shows
        // on rows as they are next bound.
        if (((String) PreferencesUtils.get("groupId", "")).equals(StatusCodeConstant.GROUP_SELLER)) {
            holder.productProfit.setText("/" + mContext.getString(R.string.earn) + mList.get(position).getProfit());
            holder.productProfit.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the profit takes no space for non-sellers, and a row
            // reused from a seller bind is hidden again.
            holder.productProfit.setVisibility(View.GONE);
        }
        holder.storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the row is bound, so the listener gets the index the
                // row had at its last bind.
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
        public TextView productProfit;

        public ViewHolder(View itemView) {
            super(itemView);
            storeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_store_layout);
            productPicture = (SimpleDraweeView) itemView.findViewById(R.id.sdv_product_picture);
            productName = (TextView) itemView.findViewById(R.id.tv_product_name);
            productPrice = (TextView) itemView.findViewById(R.id.tv_product_reduced_price);
            productProfit = (TextView) itemView.findViewById(R.id.tv_product_profit);
        }
    }
}

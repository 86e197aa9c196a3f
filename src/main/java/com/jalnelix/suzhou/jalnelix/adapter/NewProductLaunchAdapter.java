/*
 * Feeds a gallery RecyclerView with one image card per floor of the NewProductLaunchBean response.
 * Cards are inflated from item_new_product_launch, and each bind reads only the first goods of the
 * floor at that index.
 */
package com.jalnelix.suzhou.jalnelix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.NewProductLaunchBean;

import java.util.List;

/**
 * 新品发布画廊: one card per floor, showing the picture of the floor's first goods. Positions are
 * the indexes of the list, which RecommendFragment reads back on item change.
 */
public class NewProductLaunchAdapter extends RecyclerView.Adapter<NewProductLaunchAdapter.ViewHolder> {

    /**
     * Held by reference; the owner fills or changes it and then notifies the adapter.
     */
    private List<NewProductLaunchBean.DataBean.FloorsBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public NewProductLaunchAdapter(Context context, List<NewProductLaunchBean.DataBean.FloorsBean> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_new_product_launch, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A floor without goods shows an empty card.
        String image = null;
        // A null goods list and an empty one both take the empty path. Only goods[0] is used, so a
        // floor with three goods still shows one picture.
        if (mList.get(position).getGoods() != null && mList.get(position).getGoods().size() > 0) {
            image = mList.get(position).getGoods().get(0).getGoodsImage();
        }
        // Set on every bind, null included, so a recycled card does not keep the picture of the
        // floor it showed before.
        holder.launchPicture.setImageURI(image);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cards.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView launchPicture;

        public ViewHolder(View itemView) {
            super(itemView);
            launchPicture = (SimpleDraweeView) itemView.findViewById(R.id.sdv_new_product_launch);
        }
    }
}

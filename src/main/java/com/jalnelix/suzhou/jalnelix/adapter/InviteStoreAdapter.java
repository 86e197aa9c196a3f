/*
 * Lists invited accounts with a round head image, an account name and a registration time.
 * onBindViewHolder loads the head image through the shared Universal Image Loader instance when a
 * URL is present. When no URL is present, it cancels any load still pending on that recycled view
 * and shows the default portrait. The time text comes from DateUtils.formatPhpTime with a
 * minute-level pattern. The caller's list is kept by reference, and null means no rows.
 */
package com.jalnelix.suzhou.jalnelix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnelix.suzhou.framework.utils.DateUtils;
import com.jalnelix.suzhou.library.view.viewHolder.OnItemClickListener;
import com.jalnelix.suzhou.library.view.viewHolder.OnItemLongClickListener;
import com.jalnelix.suzhou.library.widget.CircleImageView;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.InviteStoreBean;

import java.util.List;

public class InviteStoreAdapter extends RecyclerView.Adapter<InviteStoreAdapter.ViewHolder>{

    private List<InviteStoreBean.DataBean.AccountsRespListBean> mList;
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

    public InviteStoreAdapter(Context context, List<InviteStoreBean.DataBean.AccountsRespListBean> list){
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_invite_store, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // TextUtils.isEmpty treats both null and "" as missing, so either case falls through to
        // the default portrait.
        if (!TextUtils.isEmpty(mList.get(position).getHeadImg())) {
            ImageLoader.getInstance().displayImage(mList.get(position).getHeadImg(), holder.accountPicture);
        } else {
            // Cancelling first matters for recycled rows: otherwise a load started for the
            // previous account could finish later and replace the default portrait.
            ImageLoader.getInstance().cancelDisplayTask(holder.accountPicture);
            holder.accountPicture.setImageResource(R.mipmap.default_portrait);
        }
        // Label and name are joined with no separator between them.
        holder.accountName.setText(mContext.getString(R.string.account_name) + mList.get(position).getName());
        // createTime is read as a long and passed unchanged to formatPhpTime, which decides how
        // the value is interpreted.
        long registrationTime = mList.get(position).getCreateTime();
        // The pattern yyyy-MM-dd HH:mm drops seconds; the label is followed by a colon and a
        // space, then the formatted date.
        holder.registrationTime.setText(mContext.getString(R.string.registration_time) + ": " + DateUtils.formatPhpTime("yyyy-MM-dd HH:mm",registrationTime));

    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout inviteLayout;
        public CircleImageView accountPicture;
        public TextView accountName;
        public TextView registrationTime;


        public ViewHolder(View itemView) {
            super(itemView);
            inviteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_invite_layout);
            accountPicture = (CircleImageView) itemView.findViewById(R.id.civ_invite_store);
            accountName = (TextView) itemView.findViewById(R.id.tv_account_name);
            registrationTime = (TextView) itemView.findViewById(R.id.tv_registration_time);
        }
    }

}

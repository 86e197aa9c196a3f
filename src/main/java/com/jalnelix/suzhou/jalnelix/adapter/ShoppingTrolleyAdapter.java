/*
 * Lists shopping trolley items with a check box that appears only in edit mode. The owning screen
 * switches the mode with setEditMode. On a tap it gets the live list, changes the isSelect flags
 * or removes rows itself, and then notifies the adapter. The adapter never changes the list or the
 * selection on its own; it only shows them on bind.
 */
package com.jalnelix.suzhou.jalnelix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.ShoppingTrolleyBean;

import java.util.List;

/**
 * 购物车Adapter. In edit mode each row shows a check mark for isSelect(); a row tap hands the
 * position and the list to the listener, which toggles the selection.
 */
public class ShoppingTrolleyAdapter extends RecyclerView.Adapter<ShoppingTrolleyAdapter.ViewHolder> {

    /**
     * Private, so outside callers of setEditMode pass the raw values: 0 for check mode, 1 for edit
     * mode.
     */
    private static final int EDIT_MODE_CHECK = 0;     //编辑模式为：选择
    private static final int EDIT_MODE_EDIT = 1;      //编辑模式为：编辑

    private List<ShoppingTrolleyBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Any value other than EDIT_MODE_EDIT, e.g. 2, acts as check mode and hides the box.
     */
    private int mEditMode;

    /**
     * Must be set before a row can be tapped, because onClick calls it without a null check.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(int pos, List<ShoppingTrolleyBean> list);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * editMode true starts the rows in edit mode, false in check mode.
     */
    public ShoppingTrolleyAdapter(Context context, List<ShoppingTrolleyBean> list, boolean editMode) {
        this.mContext = context;
        this.mList = list;
        this.mEditMode = editMode ? EDIT_MODE_EDIT : EDIT_MODE_CHECK;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The list itself, not a copy: the caller removes rows from it and changes their selection.
     */
    public List<ShoppingTrolleyBean> getDataList() {
        return mList;
    }

    /**
     * Rebinds every row so the check boxes appear or disappear at once.
     */
    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_shopping_trolley, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.productName.setText(mList.get(position).getProductName());
        if (mEditMode == EDIT_MODE_EDIT) {
            holder.select.setVisibility(View.VISIBLE);
            // The box state is set on every bind, so a recycled row never keeps the tick of the
            // item it showed before.
            holder.select.setChecked(mList.get(position).isSelect());
        } else {
            // GONE takes the box out of the layout instead of leaving an empty gap.
            holder.select.setVisibility(View.GONE);
        }
        holder.trolleyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position from the last bind together with the live list. After the
                // owner removes rows, they must be rebound before positions match the list again.
                mOnItemClickListener.onItemClickListener(position, mList);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout trolleyLayout;
        //选中标记
        public CheckBox select;
        //商品名称
        public TextView productName;

        public ViewHolder(View itemView) {
            super(itemView);
            trolleyLayout = (RelativeLayout) itemView.findViewById(R.id.rl_shopping_trolley_layout);
            select = (CheckBox) itemView.findViewById(R.id.cb_shopping_trolley_select);
            productName = (TextView) itemView.findViewById(R.id.tv_shopping_trolley_name);
        }
    }
}

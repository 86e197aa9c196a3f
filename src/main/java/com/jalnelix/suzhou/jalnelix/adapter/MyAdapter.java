/*
 * Shows a list of TestBean text cells and reports taps to a listener. The list is kept by
 * reference. Every bind sets the text and attaches a new click handler that forwards the view and
 * the position.
 */
package com.jalnelix.suzhou.jalnelix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnelix.suzhou.library.view.viewHolder.OnItemClickListener;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.TestBean;

import java.util.List;

/**
 * Demo adapter for RecyclerViewFragment: one cell per TestBean showing its text.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so changes need a notify call to show.
     */
    private List<TestBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Set through setOnItemClickListener. It must be set before any cell is tapped, because
     * onClick calls it without a check.
     */
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public MyAdapter(Context context, List<TestBean> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_my_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.test.setText(mList.get(position).getTest());
        holder.myLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tapped layout view, not the whole item view.
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout myLayout;
        public TextView test;

        public ViewHolder(View itemView) {
            super(itemView);
            myLayout = (RelativeLayout) itemView.findViewById(R.id.rl_my_layout);
            test = (TextView) itemView.findViewById(R.id.tv_test);
        }
    }
}

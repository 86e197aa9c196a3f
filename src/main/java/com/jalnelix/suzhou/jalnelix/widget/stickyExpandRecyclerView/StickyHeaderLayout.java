/*
 * Stacks a RecyclerView and a pinned copy of a group row in one FrameLayout, with the pinned row
 * added second so it is drawn on top. The inner Wrapper adapter flattens the provider's groups,
 * plus the children of expanded groups, into list positions and keeps one expanded flag per group.
 * Every scroll and every global layout calls updateStickyHeader, which asks Wrapper which group
 * owns the first visible row, rebinds the pinned row when that group changes and slides it up as
 * the next group's row arrives. A tap on a list group row or on the pinned row calls toggleGroup,
 * which shifts later flat positions, so positions are always recomputed from Wrapper rather than
 * cached.
 */
package com.jalnelix.suzhou.jalnelix.widget.stickyExpandRecyclerView;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.view.activity.ClassifyProductActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list of groups and their children, with the header of the group at the top pinned
 * over the list. A group tap expands or collapses it; a child tap opens ClassifyProductActivity for
 * that child's category id. Data comes in through getWrapper().setDataProvider(...).
 */
public class StickyHeaderLayout extends FrameLayout {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Created in init and used by the list, the pinned row's click handler and updateStickyHeader;
     * all position arithmetic goes through it.
     */
    private Wrapper mWrapper;

    /**
     * The pinned copy of a group row, drawn over the list.
     */
    private View mHeaderView;
    /**
     * Holds the pinned row's views so bindGroup can fill the pinned copy exactly like a list row.
     */
    private GroupViewHolder mHeaderHolder;
    /**
     * Group currently shown in the pinned row, or -1 when it is hidden or new data has arrived; -1
     * forces the next updateStickyHeader to rebind.
     */
    private int mHeaderGroupPosition = -1;
    /**
     * Last expanded state drawn on the pinned arrow; comparing against it lets an expand or
     * collapse of the same group animate instead of rebinding.
     */
    private boolean mHeaderExpanded;

    public StickyHeaderLayout(Context context) {
        this(context, null);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mWrapper = new Wrapper();
        mRecyclerView.setAdapter(mWrapper);
        // Added before the pinned row, so the pinned row is drawn above the list.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Inflated with this as parent so its XML layout params are FrameLayout ones, but not
        // attached, so the addView below places it after the list.
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.sticky_item_group, this, false);
        mHeaderHolder = new GroupViewHolder(mHeaderView);
        // Hidden until updateStickyHeader finds a first visible row.
        mHeaderView.setVisibility(GONE);
        mHeaderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int group = mHeaderGroupPosition;
                // -1 means no group is pinned, so the tap is ignored.
                if (group < 0) {
                    return;
                }
                // The pinned arrow is not touched here; the insert or remove triggers a layout,
                // and updateStickyHeader then sees the flipped flag and animates it.
                mWrapper.toggleGroup(group);
                // Expanding needs no scroll, because the children are inserted right after the
                // group's own row.
                if (!mWrapper.isGroupExpanded(group)) {
                    // The collapsed group's row goes back to the top.
                    mLayoutManager.scrollToPositionWithOffset(mWrapper.getFlatGroupPosition(group), 0);
                }
            }
        });
        addView(mHeaderView);

        // onScrolled covers user and programmatic scrolls; the global-layout listener below covers
        // data changes and expand or collapse, which move rows without a scroll event.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateStickyHeader();
            }
        });
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateStickyHeader();
            }
        });
    }

    /**
     * setDataProvider must be called on the returned adapter before anything shows; until then
     * getGroupCount is 0 and the list is empty.
     */
    public Wrapper getWrapper() {
        return mWrapper;
    }

    /**
     * Shows the group of the first visible row in the pinned header, and pushes the header up while
     * the next group's row reaches it.
     */
    private void updateStickyHeader() {
        int first = mLayoutManager.findFirstVisibleItemPosition();
        // NO_POSITION when nothing is laid out; the item-count check drops a position left over
        // from before the data shrank.
        if (first == RecyclerView.NO_POSITION || first >= mWrapper.getItemCount()) {
            mHeaderView.setVisibility(GONE);
            mHeaderGroupPosition = -1;
            return;
        }
        // A child row counts for its group, so the pinned group can be one whose own row has
        // already scrolled off.
        int group = mWrapper.getGroupPosition(first);
        boolean expanded = mWrapper.isGroupExpanded(group);
        // A different group is rebound without animation; the same group only animates its arrow
        // when its flag has flipped since it was last drawn.
        if (group != mHeaderGroupPosition) {
            mWrapper.bindGroup(mHeaderHolder, group);
            mHeaderGroupPosition = group;
            mHeaderExpanded = expanded;
        } else if (expanded != mHeaderExpanded) {
            mHeaderHolder.indicator.setExpandedState(expanded, true);
            mHeaderExpanded = expanded;
        }
        mHeaderView.setVisibility(VISIBLE);

        // When the next group's row top is within the header height, the header shifts up by the
        // overlap, e.g. a 100px header with the next row top at 40 gives -60, so the next row
        // seems to push it out.
        float translationY = 0;
        if (group + 1 < mWrapper.getGroupCount()) {
            // findViewByPosition returns null when that row is not laid out, which leaves the
            // translation at 0.
            View next = mLayoutManager.findViewByPosition(mWrapper.getFlatGroupPosition(group + 1));
            if (next != null && next.getTop() < mHeaderView.getHeight()) {
                translationY = next.getTop() - mHeaderView.getHeight();
            }
        }
        mHeaderView.setTranslationY(translationY);
    }

    /**
     * Shared by list group rows and the pinned row, so sticky_item_group must contain all three
     * ids.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView name;
        ExpandableItemIndicator indicator;

        GroupViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.sdv_sticky_group_image);
            name = (TextView) itemView.findViewById(R.id.tv_sticky_group_name);
            indicator = (ExpandableItemIndicator) itemView.findViewById(R.id.indicator_sticky_group);
        }
    }

    static class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ChildViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_sticky_child_name);
        }
    }

    /**
     * Adapter that lays the provider's groups and the children of expanded groups out as one list.
     * Every group starts expanded.
     */
    public class Wrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_GROUP = 0;
        private static final int TYPE_CHILD = 1;

        /**
         * Null until setDataProvider; getGroupCount guards against that, and the other methods are
         * reached only when there is at least one group.
         */
        private AbstractExpandableDataProvider mProvider;
        /**
         * One flag per group index, so it must be rebuilt through setDataProvider whenever the
         * provider's group count changes, because every lookup indexes it by group.
         */
        private List<Boolean> mExpanded = new ArrayList<>();

        /**
         * provider must be non-null. Every group is reset to expanded.
         */
        public void setDataProvider(AbstractExpandableDataProvider provider) {
            mProvider = provider;
            mExpanded.clear();
            for (int i = 0; i < provider.getGroupCount(); i++) {
                mExpanded.add(true);
            }
            // Forces updateStickyHeader to rebind even if the first visible group index is
            // unchanged, since that group's data may differ.
            mHeaderGroupPosition = -1;
            notifyDataSetChanged();
        }

        int getGroupCount() {
            return mProvider == null ? 0 : mProvider.getGroupCount();
        }

        boolean isGroupExpanded(int group) {
            return mExpanded.get(group);
        }

        /**
         * A collapsed group contributes only its own row.
         */
        private int visibleChildCount(int group) {
            return mExpanded.get(group) ? mProvider.getChildCount(group) : 0;
        }

        /**
         * List position of the group's own row.
         */
        int getFlatGroupPosition(int group) {
            // Sums one row plus the visible children for each earlier group, e.g. with groups of 3
            // and 2 children, both expanded, group 2 starts at 0 + 4 + 3 = 7.
            int position = 0;
            for (int i = 0; i < group; i++) {
                position += 1 + visibleChildCount(i);
            }
            return position;
        }

        /**
         * Group of the row at the list position (the group itself or one of its children).
         */
        int getGroupPosition(int flatPosition) {
            // Walks group blocks until a block's end passes flatPosition; with the same counts,
            // position 5 is past block 0 (ending at 4) but inside block 1 (ending at 7), so 1 is
            // returned.
            int position = 0;
            for (int i = 0; i < getGroupCount(); i++) {
                position += 1 + visibleChildCount(i);
                if (flatPosition < position) {
                    return i;
                }
            }
            // A position past the end falls back to the last group; with no groups this returns
            // -1.
            return getGroupCount() - 1;
        }

        /**
         * Child index of the row at the list position, -1 for a group row.
         */
        private int getChildPosition(int flatPosition) {
            int group = getGroupPosition(flatPosition);
            // In the example, position 4 is group 1's start, so 4 - 4 - 1 = -1 (a group row), and
            // position 6 gives 1, the second child.
            return flatPosition - getFlatGroupPosition(group) - 1;
        }

        void toggleGroup(int group) {
            // The flag is flipped first so getItemCount already matches the notification; the
            // range is the group's full child count, which is exactly how many rows the flag adds
            // or removes.
            boolean expanded = !mExpanded.get(group);
            mExpanded.set(group, expanded);
            int flat = getFlatGroupPosition(group);
            int count = mProvider.getChildCount(group);
            if (expanded) {
                // Children occupy the rows right after the group row, from flat + 1 on.
                notifyItemRangeInserted(flat + 1, count);
            } else {
                notifyItemRangeRemoved(flat + 1, count);
            }
        }

        /**
         * Used by onBindViewHolder and by the pinned row; the arrow is set without animation
         * because the holder may just have shown a different group.
         */
        void bindGroup(GroupViewHolder holder, int group) {
            AbstractExpandableDataProvider.GroupData data = mProvider.getGroupItem(group);
            // getText1 is passed to the SimpleDraweeView as the image URI.
            holder.image.setImageURI(data.getText1());
            holder.name.setText(data.getText());
            holder.indicator.setExpandedState(mExpanded.get(group), false);
        }

        @Override
        public int getItemCount() {
            // Recomputed by walking every group on each call, so it always reflects the current
            // flags; the cost grows with the group count.
            int count = 0;
            for (int i = 0; i < getGroupCount(); i++) {
                count += 1 + visibleChildCount(i);
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // A row is a group row exactly when it sits at its group's own flat position, which
            // gives child index -1.
            return getChildPosition(position) < 0 ? TYPE_GROUP : TYPE_CHILD;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_GROUP) {
                final GroupViewHolder holder = new GroupViewHolder(inflater.inflate(R.layout.sticky_item_group, parent, false));
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position maps taps during insert or remove animations to
                        // current data; NO_POSITION means the row is being removed.
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        int group = getGroupPosition(position);
                        toggleGroup(group);
                        // toggleGroup does not rebind this row, so its arrow is animated directly
                        // here; the pinned row catches up in updateStickyHeader.
                        holder.indicator.setExpandedState(mExpanded.get(group), true);
                    }
                });
                return holder;
            } else {
                final ChildViewHolder holder = new ChildViewHolder(inflater.inflate(R.layout.sticky_item_child, parent, false));
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Both indices are recomputed from the position at tap time, so they stay
                        // correct after other groups are toggled.
                        AbstractExpandableDataProvider.ChildData data =
                                mProvider.getChildItem(getGroupPosition(position), getChildPosition(position));
                        // The sub-category id is the "productId" ClassifyProductActivity asks goods for.
                        Intent intent = new Intent(getContext(), ClassifyProductActivity.class);
                        intent.putExtra("productId", String.valueOf(data.getChildId()));
                        getContext().startActivity(intent);
                    }
                });
                return holder;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder class, chosen through getItemViewType, decides the branch; child rows
            // show their child item's text.
            int group = getGroupPosition(position);
            if (holder instanceof GroupViewHolder) {
                bindGroup((GroupViewHolder) holder, group);
            } else {
                ((ChildViewHolder) holder).name.setText(mProvider.getChildItem(group, getChildPosition(position)).getText());
            }
        }
    }
}

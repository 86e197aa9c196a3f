/*
 * Keeps an ordered list of groups, each paired with its children, and serves them by position to
 * an expandable list. The add methods append a group and give it the next id. The move methods
 * reorder the lists in place. The remove methods keep only the single latest removed item, group
 * or child, so that undoLastRemoval can put it back, and each removal drops any pending undo of
 * the other kind. Positions are indexes into the current lists and are not range-checked here.
 */
package com.jalnelix.suzhou.jalnelix.widget.stickyExpandRecyclerView;

import android.support.v4.util.Pair;

import com.jalnelix.suzhou.jalnelix.bean.ClassifyBean;
import com.jalnelix.suzhou.jalnelix.bean.TestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups and their children kept in memory. For the categories, a group is one top category (name
 * and image) and its children are the sub-categories with their ids.
 */
public class ExampleExpandableDataProvider extends AbstractExpandableDataProvider {
    /**
     * In each Pair, first is the group and second is its mutable child list. The order of the list
     * is the display order.
     */
    private List<Pair<GroupData, List<ChildData>>> mData = new ArrayList<>();

    // for undo group item
    private Pair<GroupData, List<ChildData>> mLastRemovedGroup;
    /**
     * -1 means no group removal is waiting to be undone; mLastRemovedGroup is null at the same
     * time.
     */
    private int mLastRemovedGroupPosition = -1;

    // for undo child item
    private ChildData mLastRemovedChild;
    /**
     * The parent is remembered by group id, not by position, so the child can still find its group
     * after groups have been moved.
     */
    private long mLastRemovedChildParentGroupId = -1;
    private int mLastRemovedChildPosition = -1;

    /**
     * Group ids are handed out in the order groups are added.
     */
    private long mNextGroupId = 0;

    public ExampleExpandableDataProvider() {
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // ArrayList throws IndexOutOfBoundsException for a group position outside
        // 0..getGroupCount()-1. The same holds for the other getters.
        return mData.get(groupPosition).second.size();
    }

    @Override
    public GroupData getGroupItem(int groupPosition) {
        return mData.get(groupPosition).first;
    }

    @Override
    public ChildData getChildItem(int groupPosition, int childPosition) {
        return mData.get(groupPosition).second.get(childPosition);
    }

    @Override
    public void moveGroupItem(int fromGroupPosition, int toGroupPosition) {
        if (fromGroupPosition == toGroupPosition) {
            return;
        }
        // Removing first shifts the later groups down, so toGroupPosition counts in the shorter
        // list. For example, moving 0 to 2 in [A,B,C,D] gives [B,C,A,D].
        Pair<GroupData, List<ChildData>> item = mData.remove(fromGroupPosition);
        mData.add(toGroupPosition, item);
    }

    @Override
    public void moveChildItem(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition) {
        if ((fromGroupPosition == toGroupPosition) && (fromChildPosition == toChildPosition)) {
            return;
        }
        // Within one group the same shift applies. Across groups the child keeps its own id and
        // text.
        ChildData item = mData.get(fromGroupPosition).second.remove(fromChildPosition);
        mData.get(toGroupPosition).second.add(toChildPosition, item);
    }

    @Override
    public void removeGroupItem(int groupPosition) {
        // This replaces any earlier pending group, and the lines below drop a pending child, so
        // only this removal can be undone.
        mLastRemovedGroup = mData.remove(groupPosition);
        mLastRemovedGroupPosition = groupPosition;

        mLastRemovedChild = null;
        mLastRemovedChildParentGroupId = -1;
        mLastRemovedChildPosition = -1;
    }

    @Override
    public void removeChildItem(int groupPosition, int childPosition) {
        mLastRemovedChild = mData.get(groupPosition).second.remove(childPosition);
        // The group id is read after the child is removed; the removal does not change the group
        // itself.
        mLastRemovedChildParentGroupId = mData.get(groupPosition).first.getGroupId();
        mLastRemovedChildPosition = childPosition;

        // Clearing the group undo keeps undoLastRemoval from restoring an older group instead of
        // this child.
        mLastRemovedGroup = null;
        mLastRemovedGroupPosition = -1;
    }

    /**
     * Puts back the item removed last. Returns its packed position (group in the high 32 bits,
     * child in the low 32 bits, -1 for a group) or -1 when there is nothing to undo.
     */
    @Override
    public long undoLastRemoval() {
        if (mLastRemovedGroup != null) {
            // Clamping keeps the insert within 0..size. With no change since the removal it equals
            // the old position: a group removed at 5 out of 6 goes back at 5.
            int insertedPosition = Math.min(mLastRemovedGroupPosition, mData.size());
            mData.add(insertedPosition, mLastRemovedGroup);

            mLastRemovedGroup = null;
            mLastRemovedGroupPosition = -1;

            // The low half is all ones for a group: group 2 packs to 0x00000002FFFFFFFF.
            return packPosition(insertedPosition, -1);
        } else if (mLastRemovedChild != null) {
            int groupPosition = -1;
            // The search is linear by id, because the parent may have moved since the removal.
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).first.getGroupId() == mLastRemovedChildParentGroupId) {
                    groupPosition = i;
                    break;
                }
            }
            if (groupPosition < 0) {
                // the parent group has gone
                return -1;
            }
            List<ChildData> children = mData.get(groupPosition).second;
            // This clamps to the current child count, since children may have been moved into or
            // out of this group since the removal.
            int insertedPosition = Math.min(mLastRemovedChildPosition, children.size());
            children.add(insertedPosition, mLastRemovedChild);

            mLastRemovedChild = null;
            mLastRemovedChildParentGroupId = -1;
            mLastRemovedChildPosition = -1;

            // For example, a child restored at 3 in group 1 returns (1L << 32) | 3 = 4294967299.
            return packPosition(groupPosition, insertedPosition);
        }
        // This -1 has the same bits as packPosition(-1, -1).
        return -1;
    }

    private static long packPosition(int groupPosition, int childPosition) {
        // The mask stops a negative child position from sign-extending over the group half.
        // Without it, a child position of -1 would set all 64 bits.
        return ((long) groupPosition << 32) | (childPosition & 0xffffffffL);
    }

    @Override
    public void addData(String GroupName, List<String> data) {
        List<ChildData> children = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Child ids here are list indexes 0..n-1, with no image. For example, ["a","b"] gives
            // child 0 "a" and child 1 "b".
            children.add(new ConcreteChildData(i, data.get(i), null));
        }
        addGroup(GroupName, null, children);
    }

    @Override
    public void addObjectData(String GroupName, List<TestBean> data) {
        List<ChildData> children = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Only getTest() of each bean is kept, as the child's text, and ids are again the
            // indexes.
            children.add(new ConcreteChildData(i, data.get(i).getTest(), null));
        }
        addGroup(GroupName, null, children);
    }

    @Override
    public void addClassifyData(String GroupName, List<ClassifyBean.Categorys.ClassifyCategorys> data) {
        // This overload gives the group no image, and its children come from the same conversion
        // as below.
        addGroup(GroupName, null, classifyChildren(data));
    }

    /**
     * ClassifyFragment passes the category's image first and its name second.
     */
    @Override
    public void addClassifyData(String image, String name, List<ClassifyBean.Categorys.ClassifyCategorys> data) {
        // The group keeps name as its text and image as its text1.
        addGroup(name, image, classifyChildren(data));
    }

    private List<ChildData> classifyChildren(List<ClassifyBean.Categorys.ClassifyCategorys> data) {
        List<ChildData> children = new ArrayList<>();
        // An empty list gives a group with no children. Unlike the other add methods, ids here are
        // not indexes.
        for (ClassifyBean.Categorys.ClassifyCategorys category : data) {
            // The sub-category id is kept as the child id: it opens that category's goods.
            children.add(new ConcreteChildData(category.getId(), category.getName(), category.getImage()));
        }
        return children;
    }

    private void addGroup(String text, String text1, List<ChildData> children) {
        // The post-increment gives the first group id 0 and the next id 1. Ids are never reused
        // after a removal, so undo can match a parent by id.
        GroupData group = new ConcreteGroupData(mNextGroupId++, text, text1);
        mData.add(new Pair<>(group, children));
    }

    /**
     * A group's id, name and image are fixed when it is built; only the pinned flag changes.
     */
    public static final class ConcreteGroupData extends GroupData {
        private final long mId;
        private final String mText;
        private final String mText1;
        private boolean mPinned;

        ConcreteGroupData(long id, String text, String text1) {
            mId = id;
            mText = text;
            mText1 = text1;
        }

        @Override
        public long getGroupId() {
            return mId;
        }

        @Override
        public boolean isSectionHeader() {
            // No group is ever reported as a section header.
            return false;
        }

        /**
         * The group's name.
         */
        @Override
        public String getText() {
            return mText;
        }

        /**
         * The group's image URL, or null.
         */
        @Override
        public String getText1() {
            return mText1;
        }

        @Override
        public boolean isPinned() {
            return mPinned;
        }

        @Override
        public void setPinned(boolean pinned) {
            mPinned = pinned;
        }
    }

    /**
     * A child's id is either its list index or a sub-category id, depending on which add method
     * built it. Only the pinned flag changes after construction.
     */
    public static final class ConcreteChildData extends ChildData {
        private final long mId;
        private final String mText;
        private final String mText1;
        private boolean mPinned;

        ConcreteChildData(long id, String text, String text1) {
            mId = id;
            mText = text;
            mText1 = text1;
        }

        @Override
        public long getChildId() {
            return mId;
        }

        /**
         * The child's name.
         */
        @Override
        public String getText() {
            return mText;
        }

        /**
         * The child's image URL, or null.
         */
        @Override
        public String getText1() {
            return mText1;
        }

        @Override
        public boolean isPinned() {
            return mPinned;
        }

        @Override
        public void setPinned(boolean pinned) {
            mPinned = pinned;
        }
    }
}

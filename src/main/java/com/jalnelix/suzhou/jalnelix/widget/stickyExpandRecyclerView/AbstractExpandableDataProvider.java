package com.jalnelix.suzhou.jalnelix.widget.stickyExpandRecyclerView;

import com.jalnelix.suzhou.jalnelix.bean.ClassifyBean;
import com.jalnelix.suzhou.jalnelix.bean.TestBean;

import java.util.List;

/**
 * This is the main data source of RecyclerView. You can add/remove/modify items of this data source on runtime.
 * After some operations and before you call {@link android.support.v7.widget.RecyclerView.Adapter#notifyDataSetChanged()},
 * you need to call {@link android.support.v7.widget.RecyclerView.Adapter#notifyItemInserted(int)},
 * {@link android.support.v7.widget.RecyclerView.Adapter#notifyItemRemoved(int)}, or some other methods that
 * updates the view.
 */
public abstract class AbstractExpandableDataProvider {
    /**
     * This base class represents an element class of the data set of the RecyclerView.
     */
    public static abstract class BaseData {
        public abstract String getText();

        public abstract String getText1();

        /**
         * The pinned flag is stored per item; callers set it and read it back.
         */
        public abstract boolean isPinned();

        public abstract void setPinned(boolean pinned);
    }

    public static abstract class GroupData extends BaseData {
        public abstract long getGroupId();

        public abstract boolean isSectionHeader();
    }

    public static abstract class ChildData extends BaseData {
        public abstract long getChildId();
    }

    /**
     * Group positions run from 0 to getGroupCount() - 1, and child positions from 0 within their
     * own group.
     */
    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract GroupData getGroupItem(int groupPosition);

    public abstract ChildData getChildItem(int groupPosition, int childPosition);

    /**
     * Moves take positions both before and after the move; moving a child may change its group.
     */
    public abstract void moveGroupItem(int fromGroupPosition, int toGroupPosition);

    public abstract void moveChildItem(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition);

    public abstract void removeGroupItem(int groupPosition);

    public abstract void removeChildItem(int groupPosition, int childPosition);

    /**
     * This returns a long whose meaning is left to each subclass.
     */
    public abstract long undoLastRemoval();

    /**
     * Adds a group named GroupName holding the given items.
     */
    public abstract void addData(String GroupName, List<String> data);

    public abstract void addObjectData(String GroupName, List<TestBean> data);

    public abstract void addClassifyData(String GroupName,List<ClassifyBean.Categorys.ClassifyCategorys> data);

    /**
     * This overload also takes the group's image, before its name.
     */
    public abstract void addClassifyData(String image,String name,List<ClassifyBean.Categorys.ClassifyCategorys> data);
}

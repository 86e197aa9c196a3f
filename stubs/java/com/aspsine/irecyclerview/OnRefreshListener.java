// Stand-in for IRecyclerView (com.aspsine.irecyclerview), written from the project's callers.
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}

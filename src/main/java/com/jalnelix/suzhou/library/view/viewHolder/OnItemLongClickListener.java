/*
 * Callback for a long press on a list item, given the view and the item's position.
 */
package com.jalnelix.suzhou.library.view.viewHolder;

import android.view.View;

public interface OnItemLongClickListener {

    void onLongClick(View view, int position);

}

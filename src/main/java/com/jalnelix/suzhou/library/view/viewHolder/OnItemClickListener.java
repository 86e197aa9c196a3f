/*
 * Callback for a tap on a list item, given the tapped view and the item's position.
 */
package com.jalnelix.suzhou.library.view.viewHolder;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

}

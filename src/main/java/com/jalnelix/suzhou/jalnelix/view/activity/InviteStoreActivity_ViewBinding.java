/*
 * Binds the activity's IRecyclerView field for ButterKnife, looking up R.id.irv_list either in the
 * decor view or in a given view; the lookup fails if the view is missing or of the wrong type.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalnelix.suzhou.jalnelix.R;

public class InviteStoreActivity_ViewBinding implements Unbinder {
  private InviteStoreActivity target;

  @UiThread
  public InviteStoreActivity_ViewBinding(InviteStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteStoreActivity_ViewBinding(InviteStoreActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.irv_list, "field 'mRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteStoreActivity target = this.target;
    // A second unbind throws, because the first one clears the target along with the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

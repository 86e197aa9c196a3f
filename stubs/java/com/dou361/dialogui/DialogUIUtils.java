// Stand-in for DialogUI (com.dou361.dialogui), written from the project's callers: a dialog around a given view.
package com.dou361.dialogui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class DialogUIUtils {

    /**
     * A dialog showing contentView, placed by gravity; show() shows it and returns it.
     */
    public static Builder showCustomAlert(Context context, View contentView, int gravity, boolean cancelable,
            boolean outsideTouchable) {
        return new Builder(context, contentView, gravity, cancelable, outsideTouchable);
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {

        private final Dialog mDialog;

        Builder(Context context, View contentView, int gravity, boolean cancelable, boolean outsideTouchable) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(contentView);
            mDialog.setCancelable(cancelable);
            mDialog.setCanceledOnTouchOutside(outsideTouchable);
            mDialog.getWindow().setGravity(gravity);
        }

        public Dialog show() {
            mDialog.show();
            return mDialog;
        }
    }
}

/*
 * Fills BuyGoodsActivity's product picture, name, total price, address input and pay button fields
 * from its layout, and nulls them again on unbind. Each lookup must find its id with the expected
 * type; otherwise binding stops with an error. The single-argument constructor uses the activity
 * window's decor view as the search root.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnelix.suzhou.jalnelix.R;

public class BuyGoodsActivity_ViewBinding implements Unbinder {
    private BuyGoodsActivity target;

    @UiThread
    public BuyGoodsActivity_ViewBinding(BuyGoodsActivity target) {
        // This form depends on setContentView having run already, because the decor view is empty
        // before that.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyGoodsActivity_ViewBinding(BuyGoodsActivity target, View source) {
        this.target = target;

        target.sdvProductPicture = Utils.findRequiredViewAsType(source, R.id.sdv_product_picture, "field 'sdvProductPicture'", SimpleDraweeView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        // The field tvTotalPrice is bound to the id tv_total_value; a layout change must keep that
        // id.
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'tvTotalPrice'", TextView.class);
        target.etAddAddress = Utils.findRequiredViewAsType(source, R.id.et_add_address, "field 'etAddAddress'", EditText.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first lets the check above catch a repeated unbind. After this
        // the activity must not touch these fields.
        this.target = null;

        target.sdvProductPicture = null;
        target.tvProductName = null;
        target.tvTotalPrice = null;
        target.etAddAddress = null;
        target.tvPay = null;
    }
}

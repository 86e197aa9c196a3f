/*
 * Links the ten view fields of the product detail screen to its layout, and clears them on unbind.
 * These are the picture banner, the name, introduction and price texts, the tab strip and its
 * pager, the cart and buy buttons, the introduction web view and its cell label. Every id must
 * exist with the stated type. The one-argument constructor searches from the activity's decor
 * view.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.jalnelix.suzhou.jalnelix.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    private ProductDetailActivity target;

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
        // This form depends on setContentView having run already, because the decor view is empty
        // before that.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
        this.target = target;

        // The field mProductPicture holds a Banner from the banner library, not a single image
        // view.
        target.mProductPicture = Utils.findRequiredViewAsType(source, R.id.banner_product_detail, "field 'mProductPicture'", Banner.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductName'", TextView.class);
        target.mProductIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_product_introduce, "field 'mProductIntroduce'", TextView.class);
        target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mProductPrice'", TextView.class);
        // The tab strip and the pager are bound separately. The activity itself must link them, as
        // MineOrdersActivity does with setViewPager.
        target.mProductTab = Utils.findRequiredViewAsType(source, R.id.stl_sliding_tab, "field 'mProductTab'", SlidingTabLayout.class);
        target.mProductDetailPager = Utils.findRequiredViewAsType(source, R.id.view_pager_product_detail, "field 'mProductDetailPager'", ViewPager.class);
        target.mAddToShoppingTrolley = Utils.findRequiredViewAsType(source, R.id.tv_add_to_shopping_chart, "field 'mAddToShoppingTrolley'", TextView.class);
        target.mBuyGoods = Utils.findRequiredViewAsType(source, R.id.tv_buy_goods, "field 'mBuyGoods'", TextView.class);
        // Both wvProductIntroduce and mProductIntroduce come from this layout. A change to either
        // id breaks binding for the whole screen, not just one field.
        target.wvProductIntroduce = Utils.findRequiredViewAsType(source, R.id.wv_product_introduce, "field 'wvProductIntroduce'", WebView.class);
        target.mProductIntroduceCell = Utils.findRequiredViewAsType(source, R.id.tv_product_introduce_cell, "field 'mProductIntroduceCell'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line a repeated unbind throws. Every field below is nulled, including the
        // WebView reference.
        this.target = null;

        target.mProductPicture = null;
        target.mProductName = null;
        target.mProductIntroduce = null;
        target.mProductPrice = null;
        target.mProductTab = null;
        target.mProductDetailPager = null;
        target.mAddToShoppingTrolley = null;
        target.mBuyGoods = null;
        target.wvProductIntroduce = null;
        target.mProductIntroduceCell = null;
    }
}

/*
 * Tests product detail, the shopping cart and the buy flow. detail(goodsId) opens a product and
 * waits until its name is filled in, which shows that the detail response has been applied. The
 * cart test reads selection state from the adapter's own data list and confirms deletions through
 * the latest ShadowDialog. The buy tests log in first. They switch the PayTask result with
 * setResultStatusForTest and also query the backend directly with a separate OkHttpClient, to see
 * the order that was created.
 */
package com.jalnelix.suzhou.jalnelix;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnelix.suzhou.AppTestBase;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.jalnelix.adapter.ShoppingTrolleyAdapter;
import com.jalnelix.suzhou.jalnelix.bean.ProductDetailBean;
import com.jalnelix.suzhou.jalnelix.bean.ShoppingTrolleyBean;
import com.jalnelix.suzhou.jalnelix.view.activity.BuyGoodsActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.ProductDetailActivity;
import com.jalnelix.suzhou.jalnelix.view.activity.ShoppingTrolleyActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductTest extends AppTestBase {

    private ProductDetailActivity detail(String goodsId) {
        ProductDetailActivity a = launch(ProductDetailActivity.class, new Intent().putExtra("GoodsId", goodsId));
        waitUntil(() -> !text(a, R.id.tv_product_name).isEmpty());
        return a;
    }

    @Test
    public void detailShowsTheGoodsTogglesIntroductionAndOpensCartAndBuy() {
        ProductDetailActivity a = detail("1");
        assertEquals("每日坚果礼盒", text(a, R.id.tv_product_name));
        // The price is rmb followed by the amount with two decimals, 19.90 for goods 1.
        assertEquals(a.getString(R.string.rmb) + "19.90", text(a, R.id.tv_product_price));
        assertEquals("每日坚果礼盒，独立小包装，办公室常备", text(a, R.id.tv_product_introduce));
        Banner banner = a.findViewById(R.id.banner_product_detail);
        // The banner's first child is its ViewPager, which holds two images.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        WebView web = a.findViewById(R.id.wv_product_introduce);
        // given as text, not as a data: URL whose %, # and non-ASCII characters the WebView would misread
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("发货地：苏州"));

        // The introduction WebView starts hidden, and each click on the cell toggles it.
        assertEquals(View.GONE, web.getVisibility());
        a.findViewById(R.id.tv_product_introduce_cell).performClick();
        assertEquals(View.VISIBLE, web.getVisibility());
        a.findViewById(R.id.tv_product_introduce_cell).performClick();
        assertEquals(View.GONE, web.getVisibility());

        a.findViewById(R.id.tv_add_to_shopping_chart).performClick();
        waitForStarted(a, ShoppingTrolleyActivity.class);
        a.findViewById(R.id.tv_buy_goods).performClick();
        Intent buy = waitForStarted(a, BuyGoodsActivity.class);
        // The buy screen receives the whole detail bean as the serializable "data" extra; its
        // first product has id 101.
        ProductDetailBean.DataBean data = (ProductDetailBean.DataBean) buy.getSerializableExtra("data");
        assertEquals("每日坚果礼盒", data.getName());
        assertEquals(101, data.getProducts().get(0).getProductId());
    }

    @Test
    public void cartSelectsSelectsAllAndDeletesAfterConfirming() {
        ShoppingTrolleyActivity a = launch(ShoppingTrolleyActivity.class, null);
        RecyclerView list = a.findViewById(R.id.rv_shopping_trolley);
        List<ShoppingTrolleyBean> rows = ((ShoppingTrolleyAdapter) list.getAdapter()).getDataList();
        TextView selectAll = a.findViewById(R.id.select_all);
        View delete = a.findViewById(R.id.btn_delete);
        // Rows are bound through posted work, so the looper is run for 100 ms before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(10, list.getAdapter().getItemCount());

        // Select all switches its label, enables delete and selects every row, including the last
        // one, index 9; pressing it again undoes all three.
        selectAll.performClick();
        assertEquals("取消全选", selectAll.getText().toString());
        assertTrue(delete.isEnabled());
        assertTrue(rows.get(9).isSelect());
        selectAll.performClick();
        assertEquals("全选", selectAll.getText().toString());
        assertFalse(delete.isEnabled());
        assertFalse(rows.get(0).isSelect());

        // Tapping row 3 twice selects and then deselects it, so only rows 1 and 4 stay selected,
        // and the dialog counts 2.
        tap(list, 1);
        tap(list, 3);
        tap(list, 3);
        tap(list, 4);
        assertTrue(delete.isEnabled());
        delete.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除后不可恢复，是否删除这2个条目？", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // Cancel closes the dialog and removes nothing.
        dialog.findViewById(R.id.btn_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(10, rows.size());

        delete.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Confirming removes original rows 1 and 4. Original row 3 moves to index 2 and original
        // row 5 to index 3, which is what the two name checks confirm.
        dialog.findViewById(R.id.btn_sure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(8, rows.size());
        assertEquals("商品3", rows.get(2).getProductName());
        assertEquals("商品5", rows.get(3).getProductName());
        assertEquals(8, list.getAdapter().getItemCount());
        // Nothing is selected after the deletion, so delete is disabled again.
        assertFalse(delete.isEnabled());

        // Select all followed by a confirmed delete empties the list and resets the label.
        selectAll.performClick();
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals(0, rows.size());
        assertEquals("全选", selectAll.getText().toString());
    }

    private static void tap(RecyclerView list, int position) {
        // Idling first lays out pending rows; otherwise the holder lookup can return null and the
        // click throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.rl_shopping_trolley_layout).performClick();
    }

    @Test
    public void buyAsksForAnAddressThenOrdersAndPays() throws Exception {
        login("13900000001");
        ProductDetailActivity detail = detail("1");
        detail.findViewById(R.id.tv_buy_goods).performClick();
        // The intent the detail screen started is launched again as is, so the buy screen gets the
        // same "data" extra.
        BuyGoodsActivity a = launch(BuyGoodsActivity.class, waitForStarted(detail, BuyGoodsActivity.class));
        assertEquals("每日坚果礼盒", text(a, R.id.tv_product_name));
        assertEquals(a.getString(R.string.rmb) + "19.90", text(a, R.id.tv_total_value));
        waitUntil(((SimpleDraweeView) a.findViewById(R.id.sdv_product_picture)).getHierarchy()::hasImage);

        a.findViewById(R.id.tv_pay).performClick();
        // The missing address is caught immediately, so the toast is read without waiting.
        assertEquals(a.getString(R.string.pls_add_address), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_add_address)).setText("No.1 Test Road");
        a.findViewById(R.id.tv_pay).performClick();
        // With the default PayTask result the payment fails and the screen stays open, yet the
        // order already exists.
        waitForToast("支付失败");
        assertFalse(a.isFinishing());
        // Reads the first unpaid order with the stored token to confirm it carries the typed
        // address and product 101.
        String orders = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl()
                + "v1/queryUnpayOrdersByPage?page=1&size=1&token=" + PreferencesUtils.get("token", "")).build())
                .execute().body().string();
        assertTrue(orders, orders.contains("No.1 Test Road") && orders.contains("\"productId\":101"));

        // With the status set to "9000", the same click ends in the success toast and the screen
        // finishes.
        PayTask.setResultStatusForTest("9000");
        a.findViewById(R.id.tv_pay).performClick();
        waitForToast("支付成功");
        assertTrue(a.isFinishing());
    }

    @Test
    public void buyTellsAnOrderThatFails() {
        login("13900000001");
        ProductDetailActivity detail = detail("1");
        detail.findViewById(R.id.tv_buy_goods).performClick();
        BuyGoodsActivity a = launch(BuyGoodsActivity.class, waitForStarted(detail, BuyGoodsActivity.class));
        ((EditText) a.findViewById(R.id.et_add_address)).setText("No.1 Test Road");
        // The network is cut after the address is typed, so the order request itself fails with
        // the payment failure toast and the screen stays open.
        offline();
        a.findViewById(R.id.tv_pay).performClick();
        waitForToast("支付失败");
        assertFalse(a.isFinishing());
    }
}

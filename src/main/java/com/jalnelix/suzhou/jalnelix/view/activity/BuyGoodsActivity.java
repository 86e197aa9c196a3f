/*
 * Places an order for one product and pays for it through Alipay. The product's DataBean comes in
 * as the "data" intent extra and fills the picture, name and price. Tapping pay with a non-empty
 * address builds a PlaceOrderBean and sends it as JSON to PaymentNetWork. The returned signed
 * order string goes to pay, which runs PayTask on a worker thread and posts the result map to
 * mHandler, which shows the success or failure toast.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;
import com.jalnelix.suzhou.library.base.activity.KappaBaseActivity;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.library.utils.PayResult;
import com.jalnelix.suzhou.library.utils.ToastUtils;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.PaymentBean;
import com.jalnelix.suzhou.jalnelix.bean.PlaceOrderBean;
import com.jalnelix.suzhou.jalnelix.bean.ProductDetailBean;
import com.jalnelix.suzhou.jalnelix.network.PaymentNetWork;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description:下单购买Activity
 */
public class BuyGoodsActivity extends KappaBaseActivity {

    @BindView(R.id.sdv_product_picture)
    SimpleDraweeView sdvProductPicture;

    @BindView(R.id.tv_product_name)
    TextView tvProductName;

    @BindView(R.id.tv_total_value)
    TextView tvTotalPrice;

    @BindView(R.id.et_add_address)
    EditText etAddAddress;

    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Filled from mDataBean in initPay; each entry becomes one order line.
     */
    private List<ProductDetailBean.DataBean.ProductsBean> mProductsList = new ArrayList<>();
    /**
     * Replaced by the intent extra in initBundle; initData reads only that replacement.
     */
    private ProductDetailBean.DataBean mDataBean = new ProductDetailBean.DataBean();
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_goods);
        ButterKnife.bind(this);
        showBackBtn();
        initView();
        // initBundle must run before initData, which reads the name, price and first image from
        // mDataBean.
        initBundle();
        initData();
    }

    private void initView() {
        tvPay.setOnClickListener(this);
    }

    private void initBundle() {
        mDataBean = (ProductDetailBean.DataBean) getIntent().getSerializableExtra("data");
    }

    private void initData() {
        // Requires at least one entry in getGoodsImgs; only the first one is shown.
        sdvProductPicture.setImageURI(mDataBean.getGoodsImgs().get(0).getImage());
        tvProductName.setText(mDataBean.getName());
        tvTotalPrice.setText(getResources().getString(R.string.rmb) + mDataBean.getPrice());
    }

    private void initPay(String address) {
        // 构建下单所需的实体类
        PlaceOrderBean bean = new PlaceOrderBean();
        // 添加token
        bean.setToken((String) PreferencesUtils.get("token", ""));
        // 添加收获地址
        bean.setAddress(address);
        List<PlaceOrderBean.OrderItem> list = new ArrayList<>();
        mProductsList = mDataBean.getProducts();
        // Each product becomes one order line with quantity 1, so a DataBean with three products
        // yields three OrderItems of qty 1.
        for (int i = 0; i < mProductsList.size(); i++) {
            PlaceOrderBean.OrderItem itemBean = new PlaceOrderBean.OrderItem();
            itemBean.setProductId(mProductsList.get(i).getProductId());
            itemBean.setQty(1);
            list.add(itemBean);
        }
        bean.setOrderItem(list);
        Gson gs = new Gson();
        // The whole PlaceOrderBean, token and address included, is sent as a single JSON string.
        String json = gs.toJson(bean);
        PaymentNetWork.Payment(json, new SuccessCallBack<PaymentBean>() {
            @Override
            public void onSuccess(PaymentBean response) {
                // The signed order string from the server is passed unchanged to the Alipay task.
                String signOrderUrl = response.getData().getSignOrderUrl();
                Log.e("signOrderUrl", signOrderUrl);
                pay(signOrderUrl);
            }

            @Override
            public void onFailure(RespondBean response) {
                Log.e("FFF",new Gson().toJson(response));
                Toast.makeText(BuyGoodsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(BuyGoodsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only a successful payment closes the screen; after a failure it stays
                        // open and the user can tap pay again.
                        finish();
                    } else {
                        Toast.makeText(BuyGoodsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     *
     * @param signOrderUrl
     */
    private void pay(final String signOrderUrl) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyGoodsActivity.this);
                // payV2 blocks until the payment flow ends, which is why it runs off the main
                // thread.
                Map<String, String> result = alipay.payV2(signOrderUrl, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result goes back through mHandler because the toasts must be shown on the
                // main thread.
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // An empty address stops the order before any request is sent.
                if (TextUtils.isEmpty(etAddAddress.getText().toString())) {
                    ToastUtils.showLong(getString(R.string.pls_add_address));
                } else {
                    initPay(etAddAddress.getText().toString());
                }
                break;
        }
    }
}

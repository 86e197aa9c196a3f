/*
 * Shows one product. The screen reads the goods id from the Intent, routes three clickable views
 * to onClick, and then fetches the product. The response callback collects the image strings for
 * the banner, fills the name, description and price, and loads the HTML introduction into a
 * WebView. The pager and tab strip are set up in initData without waiting for the response, from
 * mFragments and mTitles. onClick opens the shopping trolley, opens the purchase screen with the
 * loaded DataBean, or toggles the introduction.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalnelix.suzhou.library.base.activity.KappaBaseActivity;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.library.utils.OpenAndCloseUtils;
import com.jalnelix.suzhou.library.widget.banner.GlideImageLoader;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.ProductDetailBean;
import com.jalnelix.suzhou.jalnelix.network.ProductDetailNetWork;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 	商品详情
 */

public class ProductDetailActivity extends KappaBaseActivity implements OnBannerListener{

	@BindView(R.id.banner_product_detail)
	Banner mProductPicture;  //商品图片
	@BindView(R.id.tv_product_name)
	TextView mProductName;  //商品名称
	@BindView(R.id.tv_product_introduce)
	TextView mProductIntroduce;  //商品介绍
	@BindView(R.id.tv_product_price)
	TextView mProductPrice;   //商品价格
	@BindView(R.id.stl_sliding_tab)
	SlidingTabLayout mProductTab;   //TabLayout布局
	@BindView(R.id.view_pager_product_detail)
	ViewPager mProductDetailPager;   //ViewPager布局
	@BindView(R.id.tv_add_to_shopping_chart)
	TextView mAddToShoppingTrolley; //加入购物车
	@BindView(R.id.tv_buy_goods)
	TextView mBuyGoods;   //购买按钮
	@BindView(R.id.wv_product_introduce)
	WebView wvProductIntroduce;  //商品介绍（可缩放）
	@BindView(R.id.tv_product_introduce_cell)
	TextView mProductIntroduceCell;  //商品介绍标签（可折叠）

	/**
	 * Page titles are indexed by pager position, and getPageTitle reads them directly, so the
	 * pager must never have more pages than this array has titles.
	 */
	private final String[] mTitles = {"详情","参数"};
	private MyPagerAdapter mAdapter;
	/**
	 * The pager's pages; getCount and getItem read straight from this list.
	 */
	private ArrayList<Fragment> mFragments = new ArrayList<>();
	/**
	 * Filled in onSuccess from each GoodsImgsBean in the order returned, then handed to the banner
	 * by initImage.
	 */
	private List<String> mImageList = new ArrayList<>();

	private String mGoodsId;     //商品ID
	/**
	 * Every click on the introduction cell flips this value and, with it, the WebView's visibility
	 * and the cell's icon.
	 */
	private boolean introduceOpen = false;     //商品介绍是否展开

	/**
	 * Until the response arrives, this empty instance is what the buy button puts into the Bundle.
	 */
	private ProductDetailBean.DataBean mDataBean = new ProductDetailBean.DataBean();
	private List<ProductDetailBean.DataBean.GoodsImgsBean> mImageBeanList = new ArrayList<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		ButterKnife.bind(this);

		showBackBtn();

		getBundle();
		initView();
		initData();
	}

	private void getBundle() {
		Intent intent = getIntent();
		mGoodsId = intent.getStringExtra("GoodsId");
	}

	private void initView() {
		mAddToShoppingTrolley.setOnClickListener(this);
		mBuyGoods.setOnClickListener(this);
		mProductIntroduceCell.setOnClickListener(this);
	}

	private void initData() {
		//获取商品信息
		ProductDetailNetWork.ProductDetail(mGoodsId, new SuccessCallBack<ProductDetailBean>() {
			@Override
			public void onSuccess(ProductDetailBean response) {
				mDataBean = response.getData();
				mImageBeanList = mDataBean.getGoodsImgs();
				// Copies each entry's getImage value in order; an empty image list gives the
				// banner no images.
				for(int i = 0; i < mImageBeanList.size(); i++){
					mImageList.add(mImageBeanList.get(i).getImage());
				}

				//初始化图片轮播的数据
				initImage();
				//显示商品名称
				mProductName.setText(mDataBean.getName());
				//显示商品介绍
				mProductIntroduce.setText(mDataBean.getDescription());
				//显示商品价格
				mProductPrice.setText(getString(R.string.rmb) + mDataBean.getPrice());
				//显示商品介绍（可缩放）
				initWebView(wvProductIntroduce);
				// The HTML string is loaded directly as UTF-8 text/html with no base URL.
				wvProductIntroduce.loadDataWithBaseURL(null, mDataBean.getIntroduction(), "text/html", "UTF-8", null);
			}

			@Override
			public void onFailure(RespondBean response) {

			}
		});

		//Tab布局设置
		mAdapter = new MyPagerAdapter(getSupportFragmentManager());
		// This runs right after the request is sent, not in its callback, so the pager shows
		// whatever mFragments holds at this moment.
		mProductDetailPager.setAdapter(mAdapter);
		mProductDetailPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// The adapter is set first so the tab strip can take its labels from getPageTitle.
		mProductTab.setViewPager(mProductDetailPager);
	}

	private void initWebView(WebView webView) {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		//更好的适配手机屏幕
		webSettings.setUseWideViewPort(true);
		// A wide viewport together with overview mode scales the page to fit the screen width.
		webSettings.setLoadWithOverviewMode(true);
		//设置不显示缩放按钮
		webSettings.setDisplayZoomControls(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		// Built-in zoom is on while the on-screen zoom buttons stay hidden, so pinch zoom works
		// without visible controls.
		webSettings.setBuiltInZoomControls(true);
		//支持缩放
		webSettings.setSupportZoom(true);
		//取得屏幕信息
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		//得到屏幕的dpi
		int mDensity = metrics.densityDpi;
		//根据dpi设置默认缩放比例
		if (mDensity == 240) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == 160) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == 120) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
			webSettings.setDefaultZoom( WebSettings.ZoomDensity.FAR );
		} else if (mDensity == DisplayMetrics.DENSITY_TV) {
			webSettings.setDefaultZoom( WebSettings.ZoomDensity.FAR );
		}else {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		}
		//自适应
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
	}

	//初始化轮播图片
	private void initImage() {
		//设置banner样式
		mProductPicture.setImages(mImageList).setBannerAnimation(Transformer.CubeOut).setDelayTime(3000).setImageLoader(new GlideImageLoader())
				//设置点击事件
				.setOnBannerListener(this).start();
	}

	@Override
	public void OnBannerClick(int position) {

	}

	/**
	 * Backed by the activity's mFragments and mTitles, so its page count follows the fragment
	 * list.
	 */
	private class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_add_to_shopping_chart:   //加入购物车
				Intent intent1 = new Intent();
				intent1.setClass(this, ShoppingTrolleyActivity.class);
				startActivity(intent1);
				break;

			case R.id.tv_buy_goods:   //购买商品
				Intent intent2 = new Intent();
				Bundle bundle = new Bundle();
				// The whole loaded DataBean goes to BuyGoodsActivity under the key "data", which
				// requires it to be Serializable.
				bundle.putSerializable("data", mDataBean);
				intent2.setClass(this, BuyGoodsActivity.class);
				intent2.putExtras(bundle);
				startActivity(intent2);
				break;

			case R.id.tv_product_introduce_cell:
				// For example, the first click shows the WebView with a minus icon, and the next
				// click hides it and shows the plus icon again.
				if(!introduceOpen){
					// The icon passes through OpenAndCloseUtils.openAndClose before being set as
					// the cell's right-hand drawable.
					mProductIntroduceCell.setCompoundDrawables(null, null, OpenAndCloseUtils.openAndClose(getResources().getDrawable(R.mipmap.icon_minus)), null);
					wvProductIntroduce.setVisibility(View.VISIBLE);
					introduceOpen = true;
				}else{
					mProductIntroduceCell.setCompoundDrawables(null, null, OpenAndCloseUtils.openAndClose(getResources().getDrawable(R.mipmap.icon_plus)), null);
					wvProductIntroduce.setVisibility(View.GONE);
					introduceOpen = false;
				}
				break;
		}
	}
}

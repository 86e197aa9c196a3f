/*
 * Extends the framework Constant with this app's server base URL, the buyer and seller group ids,
 * and the endpoint URLs. Each endpoint is BaseUrl with a path appended.
 */
package com.jalnelix.suzhou.library.constant;

public class Constant extends com.jalnelix.suzhou.framework.constant.Constant{
    /**
     * BaseUrl ends in a slash, so each endpoint appends a bare name; for example, LoginUrl ends in
     * v1/login.
     */
    public static final String BaseUrl = "https://shop.example/v1/";
    /**
     *   1 客户;  2商户
     */
    public static final String GROUP_ID_BUYER = "1";
    /**
     * Holds the same values as GROUP_BUYER and GROUP_SELLER in StatusCodeConstant, but the pairs
     * are separate constants, so changing one pair does not change the other.
     */
    public static final String GROUP_ID_SALLER = "2";


    /**
     * Every URL here is a compile-time constant that is inlined into the classes that use it.
     * After BaseUrl changes, those classes must be recompiled to pick up the new value.
     */
    public static final String LoginUrl = BaseUrl +"login";

    //获取验证码
    public static final String GetMessageCodeUrl = BaseUrl+"getMessageCode";

    //获取商品分类
    public static final String QueryAllCategory = BaseUrl + "queryAllCategory";

    //获取分类下的商品信息
    public static final String QueryCategoryGoods = BaseUrl + "queryCategoryGoods";

    //获取每个推荐页面顾客滑动到底部时加载更多数据
    public static final String RecommendList = BaseUrl + "queryGoodsPage";

    //每日新款发布
    public static final String NewProductRelease = BaseUrl + "queryAllNewRelease";

    //新品发布加载更多数据
    public static final String AllNewProductRelease = BaseUrl + "queryNewReleasePage";

    //新品上市
    public static final String NewProductLaunch = BaseUrl + "queryNewGoods";

    //限量发售
    public static final String LimitedSale = BaseUrl + "queryLimitGoods";

    //顶部广告条
    public static final String QueryBanner = BaseUrl + "queryBanner";

    //新品发售banner图
    public static final String NewProductBanner = BaseUrl + "queryTopNewBanner";

    //新品发售内容
    public static final String NewProductList = BaseUrl + "queryTopNewGoods";

    //商品详情接口
    public static final String ProductDetail = BaseUrl + "queryGoodsInfo";

    //提交订单
    public static final String PaymentUrl = BaseUrl+"createOrder";
    //用户的待付款订单
    public static final String UnpaidOrdersUrl = BaseUrl+"queryUnpayOrdersByPage";

    //用户的待发货订单
    public static final String ShipmentPendingUrl = BaseUrl+"queryUnshipOrdersByPage";

    //用户的待收货订单
    public static final String ShippedPendingUrl = BaseUrl+"queryShippedOrdersByPage";

    //用户的全部订单
    public static final String AllOrdersUrl = BaseUrl+"queryAllOrdersByPage";

    //用户订单的详情
    public static final String OrdersDetailUrl  = BaseUrl+"queryOrderDetail";

    //通过账号登录获取用户信息
    public static final String GetMineInfo = BaseUrl +"queryAccountInfo";

    //上传头像
    public static final String UploadHeadImg = BaseUrl +"uploadHeadImg";

    //查询所有我的广告
    public static final String MyStoreList = BaseUrl +"queryMyGoods";

    //商家查询商家商品
    public static final String StoreProductList = BaseUrl +"queryStoreGoods";

    //查询邀请码
    public static final String InviteBuyer= BaseUrl +"queryInviteBuyerByPage";

    /**
     * The store counterpart of InviteBuyer: the same base, with a different page query name.
     */
    public static final String InviteStore= BaseUrl +"queryInviteStoreByPage";
    //填邀请码
    public static final String SetInviteCode= BaseUrl +"setInviteCode";

    /**
     * The old-account login pair has its own endpoints, separate from LoginUrl and
     * GetMessageCodeUrl.
     */
    public static final String OldAccountLogin= BaseUrl +"bindPhoneNumber";

    public static final String OldAccountGetMessageCode= BaseUrl +"getBindMessageCode";
}

package com.jalnelix.suzhou.jalnelix.bean;

/**
 * Response of queryTopNewBanner: the same shape as queryBanner's.
 */
public class NewProductBannerBean extends BannerBean {
}

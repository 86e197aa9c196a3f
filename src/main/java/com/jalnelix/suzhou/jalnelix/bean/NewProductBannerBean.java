package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

/**
 * Response of queryTopNewBanner. No member is read yet.
 */
public class NewProductBannerBean extends BaseBean {
}

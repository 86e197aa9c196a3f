/*
 * Plain holder for app configuration values, which AppCenter fills by parsing the config.json
 * asset through JSONUtils. Every field starts as an empty string rather than null, so a bean made
 * with new ConfigBean(), as AppCenter's fallback is, returns "" from each getter.
 */
package com.jalnelix.suzhou.framework.modle;

public class ConfigBean extends BaseBean{
	private String AppKey = "";
	private String AppCode = "";
	private String ThirdPartyAppKey = "";
	private String URLScheme = "";
	private String ChannelName = "";
	private String BaseUrl = "";
	private String LoginUrl = "";
	private String LogoutUrl = "";

	public String getBaseUrl() {
		return BaseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		BaseUrl = baseUrl;
	}


	public String getLoginUrl() {
		return LoginUrl;
	}

	public void setLoginUrl(String loginUrl) {
		LoginUrl = loginUrl;
	}

	public String getLogoutUrl() {
		return LogoutUrl;
	}

	public void setLogoutUrl(String logoutUrl) {
		LogoutUrl = logoutUrl;
	}

	public String getAppKey() {
		return AppKey;
	}

	public void setAppKey(String appKey) {
		AppKey = appKey;
	}

	public String getAppCode() {
		return AppCode;
	}

	public void setAppCode(String appCode) {
		AppCode = appCode;
	}

	public String getURLScheme() {
		return URLScheme;
	}

	/**
	 * The parameter shadows the field of the same name, hence the explicit this.
	 */
	public void setURLScheme(String URLScheme) {
		this.URLScheme = URLScheme;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}

	public String getThirdPartyAppKey() {
		return ThirdPartyAppKey;
	}

	public void setThirdPartyAppKey(String thirdPartyAppKey) {
		ThirdPartyAppKey = thirdPartyAppKey;
	}
}

/*
 * Enum singleton giving app-wide facts: package metadata read from the PackageManager, and
 * configuration parsed from the config.json asset. The context is taken from
 * BaseApplication.getContext() when the enum is first touched, so that must already return a
 * usable context. appkey and URLScheme both go through appConfig, which loads the ConfigBean
 * lazily and caches it.
 */
package com.jalnelix.suzhou.framework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jalnelix.suzhou.framework.BaseApplication;
import com.jalnelix.suzhou.framework.constant.Constant;
import com.jalnelix.suzhou.framework.modle.ConfigBean;

public enum AppCenter {
	INSTANCE;

	private Context mContext;

	AppCenter(){
		mContext = BaseApplication.getContext();
	}

	public String appkey(){
	    return appConfig().getAppKey();
	}
	
	public String appName(){
		String appName = "";
		try {
			// The lookup is for this app's own package; on NameNotFoundException the empty-string
			// default is returned.
			PackageInfo packageinfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			appName = packageinfo.applicationInfo.loadLabel(mContext.getPackageManager()).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appName;
	}
	
	public String appVersion(){
		String appVersion = "";
		try {
			PackageInfo packageinfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			appVersion = packageinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appVersion;
	}
	
	public int appBuild(){
		// -1 is returned when the package lookup fails.
		int appVersion = -1;
		try {
			PackageInfo packageinfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			appVersion = packageinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appVersion;
	}
	
	public String runtimeVersion(){
		return Constant.RuntimeVersion;
	}
	
	public String URLScheme(){
		return appConfig().getURLScheme();
	}
	
	public String packageName(){
		return mContext.getPackageName();
	}


	private ConfigBean mConfig;
	public ConfigBean appConfig(){
		try {

			// Loaded only on the first call; later calls reuse the cached bean.
			if (mConfig == null) {
				String config = FileUtils.readAssetFile("config.json");
				mConfig = JSONUtils.fromJson(config, ConfigBean.class);
			}
		}catch (Exception e){
			// Read or parse errors are only logged; mConfig stays null and is replaced by an empty
			// bean below, so the load is never retried.
			LogUtils.e(e,e.getLocalizedMessage());
		}

		// fall back to an empty config and keep it
		mConfig = mConfig != null ? mConfig : new ConfigBean();
		return mConfig;
	}
}

package com.jalnelix.suzhou.framework.dispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalnelix.suzhou.framework.utils.LogUtils;

import java.net.URLEncoder;
import java.util.HashMap;

public enum BehaviorManager implements Dispatcher.OnDispatchListener{
	INSTANCE;

	@Override
	public void onDispatch(HashMap<String, String> param, Context context, Dispatcher.OnBackListener listener) {
		LogUtils.d( "onDispatch: BehaviorManager");

		if(param != null && param.containsKey("module"))
		{
			String module = param.get("module");
			if(module.equalsIgnoreCase("back"))
			{
				// Only an Activity can be finished, so "back" from any other context does nothing.
				if(context instanceof Activity)
				{
					((Activity) context).finish();
				}

			}else if(module.equalsIgnoreCase("home")){
				// "home" is accepted but does nothing here

			}else if(module.equalsIgnoreCase("modules")){

				String dispatchUrl = "native://homePage/?act=modules";
				Dispatcher.dispatch(dispatchUrl, context,listener);

			}else if(module.equalsIgnoreCase("tel") ){

				if(param.containsKey("no"))
				{
					String no = param.get("no");
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel://"+no));
					context.startActivity(intent);
				}
			}else if(module.equalsIgnoreCase("login") ) {
				try {
					String url = "native://login/?act=index";
					if (param.containsKey("cb")) {
						// cb is URL-encoded so its own ? or & cannot split the native URL; an
						// encoding failure is logged and nothing is dispatched.
						url += "&cb=" + URLEncoder.encode(param.get("cb"), "UTF-8");
					}
					Dispatcher.dispatch(url, context,listener);
				}catch (Exception e) {
					LogUtils.e(e.getMessage(), e);
				}
			}else if(module.equalsIgnoreCase("logout") ){
				try {
					String url = "native://login/?act=logout";
					if (param.containsKey("cb")) {
						url += "&cb=" + URLEncoder.encode(param.get("cb"), "UTF-8");
					}
					Dispatcher.dispatch(url, context,listener);
				}catch (Exception e) {
					LogUtils.e(e.getMessage(), e);
				}
			}else if(module.equalsIgnoreCase("pay") ) {
				Dispatcher.dispatch(param.get("url").replaceFirst("behavior", "native"), context,listener);
			}else if(module.equalsIgnoreCase("share") ){
				Dispatcher.dispatch(param.get("url").replaceFirst("behavior", "native"), context,listener);
			}

		}
	}
}

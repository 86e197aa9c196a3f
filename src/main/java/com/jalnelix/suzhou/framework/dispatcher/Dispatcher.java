/*
 * Turns an in-app URL into an action. host() and params() split the URL by hand, and dispatch()
 * picks a branch from the module key, the host and the act value. It then either hands the
 * parameters to BehaviorManager or starts the login or main screen. No state is kept between
 * calls, and only the logout branch writes preferences.
 */
package com.jalnelix.suzhou.framework.dispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnelix.suzhou.framework.utils.LogUtils;
import com.jalnelix.suzhou.framework.utils.PreferencesUtils;

import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Opens "scheme://host[/path]?k=v&..." URLs. A URL with a "module" key goes to BehaviorManager;
 * "native://login/?act=index|logout" and "native://homePage/?act=modules" open the screens below.
 * Anything else does nothing.
 */
public final class Dispatcher {

	/**
	 * Targets are class-name strings started through setClassName, so a renamed activity is only
	 * noticed when the intent is started.
	 */
	private static final String LOGIN_ACTIVITY = "com.jalnelix.suzhou.jalnelix.view.activity.BuyerLoginActivity";
	private static final String MAIN_ACTIVITY = "com.jalnelix.suzhou.jalnelix.view.activity.MainActivity";

	public interface OnDispatchListener {
		void onDispatch(HashMap<String, String> param, Context context, Dispatcher.OnBackListener listener);
	}

	/**
	 * Told when a dispatched page is left; no handler here calls it.
	 */
	public interface OnBackListener {
		void onBack();
	}

	private Dispatcher() {
	}

	public static void dispatch(String url, Context context) {
		dispatch(url, context, null);
	}

	public static void dispatch(String url, Context context, Dispatcher.OnBackListener listener) {
		LogUtils.d("dispatch: " + url);
		String host = host(url);
		HashMap<String, String> param = params(url);
		String act = param.get("act");

		if (param.containsKey("module")) {
			BehaviorManager.INSTANCE.onDispatch(param, context, listener);
		} else if ("login".equalsIgnoreCase(host) && "logout".equals(act)) {
			// Same as the log-off in SettingActivity: the session is emptied, the phone is kept.
			PreferencesUtils.put("token", "");
			PreferencesUtils.put("groupId", "");
			PreferencesUtils.put("userId", "");
			Intent intent = new Intent();
			intent.setClassName(context, LOGIN_ACTIVITY);
			// CLEAR_TASK together with NEW_TASK drops every screen of the task, so back cannot
			// return to a logged-in page. Unlike start(), both flags are set even when called from
			// an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		} else if ("login".equalsIgnoreCase(host) && "index".equals(act)) {
			start(context, LOGIN_ACTIVITY);
		} else if ("homePage".equalsIgnoreCase(host) && "modules".equals(act)) {
			start(context, MAIN_ACTIVITY);
		}
	}

	private static void start(Context context, String className) {
		Intent intent = new Intent();
		intent.setClassName(context, className);
		// Outside an Activity a new task is required.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * "native://login/?act=index" gives "login".
	 */
	private static String host(String url) {
		// Without "://" the host is read from the start of the string, so "login?act=index" also
		// gives "login".
		int start = url.indexOf("://");
		start = start < 0 ? 0 : start + 3;
		int end = start;
		while (end < url.length() && url.charAt(end) != '/' && url.charAt(end) != '?') {
			end++;
		}
		return url.substring(start, end);
	}

	/**
	 * Query keys and URL-decoded values; a key without "=" gets "".
	 */
	private static HashMap<String, String> params(String url) {
		HashMap<String, String> param = new HashMap<>();
		// Only the first '?' starts the query; any later '?' stays inside a value.
		int q = url.indexOf('?');
		if (q < 0) {
			return param;
		}
		// A later duplicate key overwrites an earlier one, so "a=1&a=2" keeps "2". Only the first
		// '=' splits a pair, so "k=a=b" gives the value "a=b". URLDecoder also turns '+' into a
		// space.
		for (String pair : url.substring(q + 1).split("&")) {
			// Skips the empty pieces left by "&&" or a trailing "&".
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			// A pair that fails to decode, such as "%zz", is logged and left out, and the other
			// pairs still go in.
			try {
				param.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			} catch (Exception e) {
				LogUtils.e(e, e.getMessage());
			}
		}
		return param;
	}
}

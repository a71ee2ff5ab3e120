package com.ralroRio.paymentpage.telr;

import android.content.Context;
import android.util.Log;

import com.telr.mobile.sdk.TelrApplication;

public class DemoApplication extends TelrApplication {

	//Global Application Context
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("Demo", "Context Started....");

		context = getApplicationContext();

	}

	/**
	 * This method is used to retrieve global application context
	 */
	public static Context getContext() {
		return context;
	}

}

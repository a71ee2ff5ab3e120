// Stand-in for the Telr SDK (not served): the application base class the app's DemoApplication extends.
package com.telr.mobile.sdk;

import android.app.Application;

public class TelrApplication extends Application {
}

// Stand-in for the Umeng SDK's UMConfigure (the real AAR's classes fail bytecode verification under
// Robolectric): the members the app calls. Analytics is a vendor service, so nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    public static boolean isInit;
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        log("preInit channel " + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
        log("init channel " + channel + ", device type " + deviceType);
    }

    private static void log(String msg) {
        if (logEnabled) {
            Log.i("UMConfigure", msg);
        }
    }
}

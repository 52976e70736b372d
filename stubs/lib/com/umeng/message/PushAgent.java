// Stand-in for the Umeng push SDK's PushAgent (the real AAR's classes fail bytecode verification under
// Robolectric): the members the app calls. Push is a vendor service: registration always fails here, so
// the device token stays empty; the notification settings are the system's.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "no push service");
        }
    }

    public String getRegistrationId() {
        return "";
    }

    public void onAppStart() {
    }

    public void setBadgeNum(int num) {
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

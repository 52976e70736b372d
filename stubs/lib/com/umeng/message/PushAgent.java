// Stand-in for the Umeng push SDK's PushAgent (the real AAR's classes fail bytecode verification under
// Robolectric): the members the app calls. Registration hands this install a device token of its own, made
// once at random and kept in the app's preferences, as the push service does; nothing is pushed to it. The
// notification settings are the system's.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.security.SecureRandom;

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
        String token;
        synchronized (PushAgent.class) {
            token = getRegistrationId();
            if (token.isEmpty()) {
                StringBuilder made = new StringBuilder();
                SecureRandom random = new SecureRandom();
                for (int i = 0; i < 44; i++) made.append(Character.forDigit(random.nextInt(36), 36));
                token = made.toString();
                preferences().edit().putString("deviceToken", token).commit();
            }
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    public String getRegistrationId() {
        return preferences().getString("deviceToken", "");
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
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

package unnamed;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.IUmengRegisterCallback;

/**
 * Starts Umeng analytics and push with the keys in resources (umeng_app_key, umeng_message_secret,
 * umeng_channel). preInit is always allowed; init only after the user accepted the privacy policy.
 */
public class UmengInitHelper {

    public static void preInit(Context context) {
        UMConfigure.preInit(context, context.getString(R.string.umeng_app_key), context.getString(R.string.umeng_channel));
    }

    public static void init(Context context) {
        UMConfigure.init(context, context.getString(R.string.umeng_app_key), context.getString(R.string.umeng_channel),
                UMConfigure.DEVICE_TYPE_PHONE, context.getString(R.string.umeng_message_secret));
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.i("umeng register deviceToken: " + deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                LogUtils.e("umeng register failed: " + code + " " + desc);
            }
        });
    }
}

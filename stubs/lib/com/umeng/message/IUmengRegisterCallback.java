// Stand-in for the Umeng push SDK's registration callback (the real AAR's classes fail bytecode
// verification under Robolectric).
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}

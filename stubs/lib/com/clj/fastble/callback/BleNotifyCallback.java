// Stand-in for FastBle (com.clj.fastble), which no registry serves: notification callback.
package com.clj.fastble.callback;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);

    public Handler getHandler() {
        return handler;
    }
}

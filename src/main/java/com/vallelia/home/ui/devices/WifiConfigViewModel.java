/*
 * Backs the Wi-Fi setup screen with two observable text fields and two events. The finish command
 * only signals the activity, which reads and checks the fields. The password command flips a
 * visibility flag that the activity uses to show or mask the password.
 */
package com.vallelia.home.ui.devices;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.vallelia.home.ui.base.ToolbarViewModel;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.SingleLiveEvent;
import unnamed.BaseModel;

public class WifiConfigViewModel extends ToolbarViewModel {

    public SingleLiveEvent<Boolean> finishEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> passwordVisibleEvent = new SingleLiveEvent<>();

    /**
     * Both fields start empty rather than null.
     */
    public ObservableField<String> wifiName = new ObservableField<>("");
    public ObservableField<String> wifiPassword = new ObservableField<>("");

    public WifiConfigViewModel(Application application) {
        this(application, null);
    }

    public WifiConfigViewModel(Application application, BaseModel params) {
        super(application, params);
    }

    public BindingCommand finishCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finishEvent.call();
        }
    });

   public BindingCommand togglePasswordCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // A null value counts as hidden, so the first tap gives true and shows the password;
            // after that each tap flips it: true to false, false to true.
            passwordVisibleEvent.setValue(passwordVisibleEvent.getValue() == null || !passwordVisibleEvent.getValue());
        }
    });
}

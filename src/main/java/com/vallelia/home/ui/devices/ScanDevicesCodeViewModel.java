/*
 * Gives the barcode-scanning screen a view model with no repository and no state of its own.
 */
package com.vallelia.home.ui.devices;

import android.app.Application;

import com.vallelia.common_base.base.BaseViewModel;

import unnamed.BaseModel;

public class ScanDevicesCodeViewModel extends BaseViewModel {

    public ScanDevicesCodeViewModel(Application application) {
        // Delegates with a null model, so the one-argument form is the usual way to build it.
        this(application, null);
    }

    public ScanDevicesCodeViewModel(Application application, BaseModel params) {
        super(application, params);
    }
}

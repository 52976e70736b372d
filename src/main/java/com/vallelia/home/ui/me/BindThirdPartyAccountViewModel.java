/*
 * View model for the third-party binding screen, with no state or commands of its own; both
 * constructors only pass their arguments to the base class.
 */
package com.vallelia.home.ui.me;

import android.app.Application;

import androidx.annotation.NonNull;

import com.vallelia.common_base.base.BaseViewModel;

import unnamed.BaseModel;

public class BindThirdPartyAccountViewModel extends BaseViewModel {
    public BindThirdPartyAccountViewModel(@NonNull Application application) {
        super(application);
    }

    public BindThirdPartyAccountViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }
}

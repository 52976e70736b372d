/*
 * A view model with no state or behavior of its own; the one-argument constructor passes a null
 * model to the base class.
 */
package com.vallelia.home.ui.family;

import android.app.Application;

import androidx.annotation.NonNull;

import com.vallelia.common_base.base.BaseViewModel;

import unnamed.BaseModel;

public class PositionViewModel extends BaseViewModel {
    public PositionViewModel(@NonNull Application application) {
        this(application,null);
    }

    public PositionViewModel(@NonNull Application application, BaseModel repository) {
        super(application, repository);
    }
}

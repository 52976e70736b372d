package com.vallelia.home.ui.family;

import android.os.Bundle;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.BR;
import com.vallelia.home.R;

import unnamed.PositionBinding;

/**
 * The position page opened from the new-home and home-detail forms; PositionViewModel holds no data yet.
 */
public class PositionActivity extends BaseActivity<PositionBinding, PositionViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_position;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}

/*
 * Previews one wallpaper, given by its index in the launch extras, and returns that index as the
 * result when the view model fires dismissEvent. The title depends on whether a family or a room
 * wallpaper is being applied, and the preview uses the same index-to-image table as
 * AddRoomActivity.
 */
package com.vallelia.home.ui.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.BR;
import com.vallelia.home.R;
import com.vallelia.home.enums.WallpaperType;

import unnamed.ActivityWallpaperApplyBinding;
import androidx.lifecycle.Observer;

public class WallpaperApplyActivity extends BaseActivity<ActivityWallpaperApplyBinding, WallpaperApplyViewModel> {
    /**
     * Stays 0 without extras, which previews the default image and returns 0.
     */
    private int position = 0;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wallpaper_apply;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            int wallpaperType = bundle.getInt("wallpaperType", 0);
            // Any other type keeps the title from the layout.
            if (wallpaperType == WallpaperType.FAMILY.getWallpaperType()) {
                binding.tvTitle.setText(R.string.text_family_wallpaper);
            } else if (wallpaperType == WallpaperType.ROOM.getWallpaperType()) {
                binding.tvTitle.setText(R.string.text_room_cover);
            }
            // Set only when extras exist; the preview below runs either way.
            viewModel.selectedPosition.set(position);
        }
        // Indices map out of name order: 1 to 3 give bg_room2 to bg_room4, 4 gives bg_room1, and
        // anything else gives bg_room.
        switch (position) {
            case 1:
                viewModel.setImgDrawable(getDrawable(R.mipmap.bg_room2));
                break;
            case 2:
                viewModel.setImgDrawable(getDrawable(R.mipmap.bg_room3));
                break;
            case 3:
                viewModel.setImgDrawable(getDrawable(R.mipmap.bg_room4));
                break;
            case 4:
                viewModel.setImgDrawable(getDrawable(R.mipmap.bg_room1));
                break;
            default:
                viewModel.setImgDrawable(getDrawable(R.mipmap.bg_room));
                break;
        }

    }

    @Override
    public void initParam() {
        super.initParam();
        changStatusIconColor(false);
    }

    @Override
    public void initViewObservable() {
        viewModel.dismissEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Intent intent = new Intent();
                // Returns the same index the screen was opened with, but under the
                // wallpaperPosition key rather than the position key it was read from.
                intent.putExtra("wallpaperPosition", position);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}

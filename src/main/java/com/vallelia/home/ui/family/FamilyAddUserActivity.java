/*
 * Shows a QR code that another user can scan to join a home space. It also shows the current
 * user's avatar and a title naming the space. initParam reads spaceId, memberId and spaceName from
 * the launching intent's extras. initData draws the code from the two ids, sets the title and asks
 * the view model for the user's profile; initViewObservable loads the avatar when that profile
 * arrives.
 */
package com.vallelia.home.ui.family;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;

import unnamed.AppViewModelFactory;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import unnamed.FamilyAddUserBinding;
import unnamed.ImageLoader;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

/**
 * 页面描述：扫码获取邀请二维码
 */
public class FamilyAddUserActivity extends BaseActivity<FamilyAddUserBinding, FamilyAddUserViewModel> {

    /**
     * A missing extra leaves the id at 0, and initImageBarcode draws nothing unless both ids are
     * non-zero.
     */
    private int spaceId;
    private int memberId;
    private String spaceName;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_family_add_user;
    }

    @Override
    public int initVariableId() {
        return 7;
    }


    private void initImageBarcode(){
        try {
            if (memberId != 0&&spaceId!=0) {
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                // The payload joins both ids, so memberId 12 and spaceId 5 encode as
                // "addUser:12:5", drawn as a 300 by 300 pixel bitmap.
                Bitmap bitmap = barcodeEncoder.encodeBitmap(String.format("addUser:%d:%d", memberId,spaceId), BarcodeFormat.QR_CODE, 300, 300);
                binding.secondImage.setImageBitmap(bitmap);
            }
        } catch(Exception e) {
            // An encoding failure is only printed, and the image view is left without a code.
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        super.initData();
        initImageBarcode();
        viewModel.requestUserInfo();
        if(!TextUtils.isEmpty(spaceName)){
            // The string resource serves as a format pattern with the space name as its argument;
            // without a name the layout's own title stays.
            String title = String.format(getString(R.string.home_share_family_title),spaceName);
            binding.titleText.setText(title);
        }
    }

    @Override
    public void initParam() {
        super.initParam();
        changStatusIconColor(false);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            spaceId = bundle.getInt("spaceId",0);
            memberId = bundle.getInt("memberId",0);
            spaceName = bundle.getString("spaceName");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.userInfoLoaded.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // This fires only after the view model has stored the profile, so userInfo.get()
                // holds the new entity; head_img is the fallback image.
                ImageLoader.setImageUri(binding.avatarImage,viewModel.userInfo.get().getPhotoAccessPath(),R.mipmap.head_img);
            }
        });
    }

    @Override
    public FamilyAddUserViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(FamilyAddUserViewModel.class);
    }
}

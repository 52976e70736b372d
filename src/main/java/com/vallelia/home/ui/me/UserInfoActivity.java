/*
 * Lets the user change their avatar, name and nickname and open the account info screen, all
 * working on one UserInfoEntity held in the view model's userInfo field. The entity arrives as the
 * "userInfo" extra in initData; while it is null, every dialog here returns without showing. A new
 * avatar comes either from a gallery pick or from the camera thumbnail. It is compressed, written
 * to a JPEG temp file and passed to the view model as a multipart upload. Name and nickname edits,
 * and a successful upload, all end in a user-info update request, whose userInfoUpdated event
 * makes initViewObservable refresh the nickname, name and avatar views.
 */
package com.vallelia.home.ui.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.BR;
import com.vallelia.home.R;
import com.vallelia.home.entity.UserInfoEntity;
import com.vallelia.home.ui.dialog.EditTextPopup;
import com.vallelia.home.ui.dialog.EnablePermissionPopup;
import com.vallelia.home.ui.dialog.ModifyUserIconDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.ActivityUserInfoBinding;
import unnamed.AppViewModelFactory;
import unnamed.BitmapUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import unnamed.ImageLoader;
import unnamed.LogUtils;
import unnamed.ToastUtils;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;
import com.google.gson.Gson;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

/**
 * 个人信息类
 */

public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding, UserInfoViewModel> {
    /**
     * Serializes the edited UserInfoEntity into the JSON body that requestUserInfoUpdate sends.
     */
    private Gson mGson = new Gson();
    /**
     * Replaced each time showModifyIconDialog runs. Both image launchers call setNewImageBitmap on
     * it, so they assume the dialog was opened first; that holds because only the dialog's
     * listeners start them.
     */
    private ModifyUserIconDialog modifyIconDialog;
    /**
     * Created in initData; the camera listener in showModifyIconDialog uses it to check and
     * request the camera permission.
     */
    private RxPermissions rxPermissions;
    /**
     * Handles the ACTION_IMAGE_CAPTURE result. With no output location given, the camera returns a
     * small bitmap under the "data" extra. It is shown in the dialog as it is and compressed only
     * for the uploaded file.
     */
    private ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            Bundle extras = data.getExtras();
            //类型为Object类型，但实际为Bitmap类型
            Object obj = extras.get("data");
            Bitmap bitmap = (Bitmap) obj;
            modifyIconDialog.setNewImageBitmap(bitmap);
            Bitmap modBitmap = BitmapUtils.compressImage(bitmap);

            try {
                // createTempFile adds random characters after the prefix and, with no directory
                // argument, puts the file in the default temporary directory.
                File file = File.createTempFile("userIcon-" + System.currentTimeMillis(), ".jpg");
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                // Quality 100 adds as little JPEG loss as possible on top of whatever
                // compressImage already did.
                modBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                // The stream must be flushed and closed before the upload reads the file, or the
                // part could be built from a partly written JPEG.
                bos.close();
                //这里Url是上传的逻辑代码
                httpResourceUploadImageFile(file);
            } catch (IOException e) {
                // On an I/O error only the stack trace is printed; the dialog keeps showing the
                // new image although nothing is uploaded.
                e.printStackTrace();
            }
        }
    });

    /**
     * This path does not check the result code. A cancelled pick arrives with null data and is
     * dropped by the null checks. As on the camera path, an I/O failure is printed and no upload is sent.
     */
    private final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result != null) {
                Intent data = result.getData();
                if (data != null) {
                    if (data.getData() != null) {
                        File file = null;
                        try {
                            file = File.createTempFile("userIcon-" + System.currentTimeMillis(), ".jpg");
                            Bitmap originalBitmap;
                            // The gallery returns a content Uri, so the image is read through the
                            // ContentResolver. Try-with-resources closes the stream before the
                            // bitmap is compressed.
                            try (InputStream inputStream = getContentResolver().openInputStream(result.getData().getData())) {
                                originalBitmap = BitmapFactory.decodeStream(inputStream);
                            }
                            Bitmap modBitmap = BitmapUtils.compressImage(originalBitmap);
                            // Unlike the camera path, the preview here shows the compressed
                            // bitmap.
                            modifyIconDialog.setNewImageBitmap(modBitmap);
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                            modBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();
                            // Uploads only when the temp file exists as a regular file.
                            if (file.isFile()) {
                                httpResourceUploadImageFile(file);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }
    });

    /**
     * Wraps the file as a form part named "ResourceFile" that carries the file name, and hands it
     * with the same name to the view model. The view model's success callback stores the returned
     * photo paths and then sends the user-info update.
     */
    private void httpResourceUploadImageFile(File file) {
        RequestBody imageBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        MultipartBody.Part uploadFromData = MultipartBody.Part.createFormData("ResourceFile", file.getName(), imageBody);
        viewModel.requestResourceUploadPost(uploadFromData, file.getName());
    }

    /**
     * Receives the account info screen's result. On RESULT_OK the returned "userInfo" parcel
     * replaces the held entity, so later dialogs and updates work on the edited copy; a cancelled
     * return leaves the old entity in place.
     */
    private final ActivityResultLauncher<Intent> accountInfoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                UserInfoEntity newUserInfo = result.getData().getParcelableExtra("userInfo");
                if (newUserInfo != null) {
                    viewModel.userInfo.set(newUserInfo);
                }
            }
        }
    });


    /**
     * Asks for CAMERA through RxPermissions and launches the camera only when it is granted. A
     * denial shows a short toast, and an error from the stream is logged rather than thrown.
     */
    @SuppressLint("CheckResult")
    private void requeastCameraPermission(Intent intent) {
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        cameraLauncher.launch(intent);
                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.label_camera_deny_hint));
                    }
                }, throwable -> LogUtils.e(throwable.getMessage()));
    }

    /**
     * Offers the current name for editing. The confirmed value is written into the held entity
     * itself before the request is sent, and the whole entity, not just the name, goes out as
     * JSON.
     */
    private void showModifyNameDialog() {
        if (viewModel.userInfo.get() == null) {
            return;
        }

        EditTextPopup modifyNameDialog = new EditTextPopup(this,
                getString(R.string.this_modify_name_hint), viewModel.userInfo.get().getMemberName(),
                getString(R.string.this_input_modify_name_hint));
        modifyNameDialog.setSureButtonListener(newName -> {
            UserInfoEntity newUserInfo = viewModel.userInfo.get();
            newUserInfo.setMemberName(newName);
            String newJsonInfo = mGson.toJson(newUserInfo, UserInfoEntity.class);
            viewModel.requestUserInfoUpdate(newJsonInfo);
        });

        modifyNameDialog.showPopupWindow();
    }

    /**
     * Same flow as showModifyNameDialog, applied to the nickname field.
     */
    private void showModifyNickNameDialog() {
        if (viewModel.userInfo.get() == null) {
            return;
        }

        EditTextPopup modifyNickNameDialog = new EditTextPopup(this,
                getString(R.string.this_modify_nickname_hint), viewModel.userInfo.get().getMemberNickName(),
                getString(R.string.this_input_modify_nickname_hint));
        modifyNickNameDialog.setSureButtonListener(newNickName -> {
            UserInfoEntity newUserInfo = viewModel.userInfo.get();
            newUserInfo.setMemberNickName(newNickName);
            String newJsonInfo = mGson.toJson(newUserInfo, UserInfoEntity.class);
            viewModel.requestUserInfoUpdate(newJsonInfo);
        });

        modifyNickNameDialog.showPopupWindow();
    }

    @Override
    public void initData() {
        // Without extras userInfo stays null, and taps on the avatar, name and nickname rows then
        // do nothing.
        Bundle receiveData = getIntent().getExtras();
        if (receiveData != null) {
            UserInfoEntity userInfo = receiveData.getParcelable("userInfo");
            viewModel.userInfo.set(userInfo);
        }

        // Bound to this activity before the click listeners can reach the camera path.
        rxPermissions = new RxPermissions(this);

        binding.avatarLayout.setOnClickListener(v -> showModifyIconDialog());
        binding.nicknameLayout.setOnClickListener(v -> showModifyNickNameDialog());
        binding.nameLayout.setOnClickListener(v -> showModifyNameDialog());

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fired by the view model after each successful update, including the one that follows an
        // avatar upload. The views are set from the held entity, whose photo access path the
        // upload callback has already changed, with R.drawable.logo as the fallback image.
        viewModel.userInfoUpdated.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (viewModel.userInfo.get() == null) {
                    return;
                }

                UserInfoEntity updatedInfo = viewModel.userInfo.get();
                binding.nicknameView.setText(updatedInfo.getMemberNickName());
                binding.nameView.setText(updatedInfo.getMemberName());
                ImageLoader.setImageUri(binding.avatarImage, updatedInfo.getPhotoAccessPath(), R.drawable.logo);
            }
        });

        // Fired by openAccountInfoCommand in the view model. The current entity is passed as the
        // "userInfo" extra, and the edited copy comes back through accountInfoLauncher.
        viewModel.accountInfoRequested.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (viewModel.userInfo.get() == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable("userInfo", viewModel.userInfo.get());

                accountInfoLauncher.launch(new Intent(UserInfoActivity.this, AccountInfoActivity.class).putExtras(bundle));

            }
        });
    }

    /**
     * Builds a fresh avatar dialog around the current photo path and stores it in
     * modifyIconDialog, where the launchers find it for the preview.
     */
    public void showModifyIconDialog() {
        if (viewModel.userInfo.get() == null) {
            return;
        }

        modifyIconDialog = new ModifyUserIconDialog(this, viewModel.userInfo.get().getPhotoAccessPath());
        modifyIconDialog.setFromPhotoGetIconListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK); // 调用android的图库
            intent.setType("image/*");
            pickImageLauncher.launch(intent);
        });

        modifyIconDialog.setPictureIconListener(v -> {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // When the permission is already held, the camera starts at once. Otherwise an
            // explaining popup comes first: its enable listener runs the runtime request, and its
            // other listener shows a longer denial hint.
            if(rxPermissions.isGranted(Manifest.permission.CAMERA)){
                cameraLauncher.launch(intent);
            }else {
                EnablePermissionPopup cameraPermissionDialog = new EnablePermissionPopup(this, getString(R.string.label_camera_permission),
                        getString(R.string.label_camera_permission_hint));
                cameraPermissionDialog.setEnableBluetoothListener(v1 -> {
                    requeastCameraPermission(intent);
                });
                cameraPermissionDialog.setUnableBluetoothListener(v1 -> {
                    ToastUtils.showLong(R.string.label_camera_deny_hint_expands);
                });
                cameraPermissionDialog.showPopupWindow();
            }

        });
        modifyIconDialog.showPopupWindow();
    }

    /**
     * These hooks give BaseActivity the layout, the binding variable id that receives the view
     * model, and the view model instance.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * A factory is needed because UserInfoViewModel's constructor takes an ApiRepository besides
     * the Application.
     */
    @Override
    public UserInfoViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(UserInfoViewModel.class);
    }
}

/*
 * Runs a full-screen barcode scanner. onCreate hands the layout's barcode view to a
 * CaptureManager, which reads its setup from the launching intent and saved state and starts
 * decoding. Each lifecycle and permission callback below is forwarded to that manager. The
 * screen's buttons close it, toggle the torch, or open the system picker for an image, whose URI
 * is only shown in a toast.
 */
package com.vallelia.home.ui.devices;

import android.net.Uri;
import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.ScanDevicesCodeBinding;
import unnamed.ToastUtils;

public class ScanDevicesCodeActivity extends BaseActivity<ScanDevicesCodeBinding, ScanDevicesCodeViewModel> implements DecoratedBarcodeView.TorchListener {
    private CaptureManager capture;
    /**
     * Tracks the torch state that the flash button flips. The TorchListener callbacks are empty
     * and do not update it, so it changes only on button taps.
     */
    private boolean isOpenFlash = false;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_scan_devices_code;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    /**
     * GetContent delivers null when the picker is cancelled, hence the early return. A chosen
     * image's URI is only displayed, not scanned.
     */
    public ActivityResultLauncher<String> mGetContent = registerForActivityResult(new ActivityResultContracts.GetContent(),
            new ActivityResultCallback<Uri>() {
                @Override
                public void onActivityResult(Uri uri) {
                    if (uri == null)
                        return;
                    ToastUtils.showShort(uri.toString());
                }
            });

    private void initEvenet() {

        binding.backButton.setOnClickListener(v -> {
            finish();
        });

        binding.subtitleText.setOnClickListener(v -> {
            mGetContent.launch("image/*");
        });

        binding.flashButton.setOnClickListener(v -> {
            if (isOpenFlash) {
                binding.barcodeView.setTorchOff();
                isOpenFlash = false;
            } else {
                binding.barcodeView.setTorchOn();
                isOpenFlash = true;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        initEvenet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.barcodeView.setTorchListener(this);
        capture = new CaptureManager(this, binding.barcodeView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // With the missing-permission dialog off, CaptureManager shows no prompt of its own when
        // camera access is missing. decode() then starts scanning.
        capture.setShowMissingCameraPermissionDialog(false);
        capture.decode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // capture is created in onCreate, so every forwarded callback here relies on onCreate
        // having run first.
        capture.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onTorchOn() {

    }

    @Override
    public void onTorchOff() {

    }
}

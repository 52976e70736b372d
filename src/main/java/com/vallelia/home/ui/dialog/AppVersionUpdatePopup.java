/*
 * Shows a bottom-sheet update prompt with the new version and its notes, downloads the APK into
 * the app cache directory, and hands it to the system installer. A tap on the install button
 * checks the network and resolves the target file inside the cache directory. If that file is
 * missing it starts a download; otherwise it goes straight to MD5 verification. Download callbacks
 * swap the buttons for a progress bar and back, and a successful download flows into the same
 * verify-and-install step. An importance level of 1 makes the prompt impossible to dismiss.
 */
package com.vallelia.home.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.vallelia.common_base.http.RetrofitManager;
import com.vallelia.home.R;
import com.vallelia.home.entity.AppVersionUpdateEntity;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.TranslationConfig;
import unnamed.AppContextHolder;
import unnamed.DeviceCodeUtils;
import unnamed.DownloadCallBack;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import razerdp.util.animation.AnimationHelper;
import unnamed.ToastUtils;

public class AppVersionUpdatePopup extends BasePopupWindow {

    public TextView progressText;
    public Button cancelButton, installButton;
    public ProgressBar progressBar;
    public LinearLayout progressLayout;
    /**
     * Cache directory path, filled in by initView; every download target and cached APK is built
     * as cacheDir + "/" + fileName.
     */
    public String cacheDir;
    public final AppVersionUpdateEntity updateEntity;

    public AppVersionUpdatePopup(Context context, AppVersionUpdateEntity updateEntity) {
        super(context);
        setContentView(R.layout.view_update_version_popup);
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss());
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);
        setPopupGravity(Gravity.BOTTOM);
        this.updateEntity = updateEntity;
        initView();
    }

    private void initView() {

        // Must be set before any click handler runs, because resolveCacheFile, downloadFile and
        // installApkFile all build their paths from it.
        cacheDir = getContext().getCacheDir().getPath();

        TextView version = findViewById(R.id.tv_version);
        TextView content = findViewById(R.id.tv_update_content);
        installButton = findViewById(R.id.btn_update);
        cancelButton = findViewById(R.id.btn_cancel);
        progressLayout = findViewById(R.id.ll_progress);
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.tv_progress);


        //当前弹窗是否可以消失
        if (updateEntity.getImportantLevel() == 1) {
            this.setBackPressEnable(false);
            this.setOutSideDismiss(false);
            cancelButton.setVisibility(View.GONE);
        }

        version.setText("v" + updateEntity.getVersion());
        content.setText(updateEntity.getUpdateContent());

        //开始下载或安装
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
                    ToastUtils.showShort(R.string.tips_common_net_fail);
                } else {
                    // check whether the file was already downloaded
                    File file = resolveCacheFile(updateEntity.getFileName());
                    if (file == null) {
                        ToastUtils.showShort(R.string.common_tips_data_download_error);
                        return;
                    }
                    // An existing file is not downloaded again. installApkFile checks its MD5 and
                    // deletes it on mismatch, so the next tap fetches a fresh copy.
                    if (!file.exists()) {
                        // start download file from internet
                        downloadFile(updateEntity.getDownloadUrl(), updateEntity.getFileName(), updateEntity.getFileMd5());
                    } else {
                        // install apk
                        installApkFile(file, updateEntity.getFileMd5());
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Builds cacheDir/fileName and accepts it only if its canonical path starts with the canonical
     * cache path plus a separator. For example, "../x.apk" canonicalises into the cache's parent
     * and yields null. The trailing separator also rejects a sibling directory whose name merely
     * begins with the cache directory's name. An IOException while canonicalising is logged and
     * also yields null.
     */
    private File resolveCacheFile(String fileName) {
        File file = new File(cacheDir + "/" + fileName);
        try {
            String basePath = new File(cacheDir).getCanonicalPath();
            if (file.getCanonicalPath().startsWith(basePath + File.separator)) {
                return file;
            }
        } catch (IOException e) {
            LogUtils.i("resolveCacheFile:" + e.getMessage());
        }
        return null;
    }

    /**
     * Streams the APK into cacheDir under fileName through RetrofitManager. The DownloadCallBack
     * drives the progress UI and, on success, passes the file to installApkFile with the expected
     * MD5.
     */
    private void downloadFile(String downloadUrl, String fileName, String fileMd5) {
        LogUtils.i("destFileDir:" + cacheDir + ",destFileName:" + fileName);
        RetrofitManager.getInstance().load(downloadUrl, new DownloadCallBack<okhttp3.ResponseBody>(cacheDir, fileName) {
            @Override
            public void onError(Throwable t) {
                LogUtils.i("onError");
                // Restores the install button and hides progress; cancel reappears only for level
                // 0, so a forced update stays non-cancellable.
                installButton.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                if (updateEntity.getImportantLevel() == 0) {
                    cancelButton.setVisibility(View.VISIBLE);
                }
                ToastUtils.showShort(R.string.common_tips_data_download_error);
                // Removes any partial file, so the next tap finds no file and downloads again
                // instead of trying to install a truncated APK.
                File deleteFile = new File(cacheDir + "/" + fileName);
                if (deleteFile.exists()) {
                    deleteFile.delete();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // Both buttons are hidden while the download runs, so neither can be tapped until
                // a callback brings them back.
                installButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                LogUtils.i("onStart");
            }

            @Override
            public void progress(long progress, long max) {
                // Percentage of bytes received; for example, 333 of 1000 gives 33.3, shown as
                // "33.3%" with the bar set to 33.
                double result = (double) progress / max * 100;
                // Locale.US fixes '.' as the decimal separator so Double.parseDouble below can
                // read the formatted string back; "#.#" keeps at most one decimal, so 50.0 shows
                // as "50".
                DecimalFormat decimalFormat = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
                String resultStr = decimalFormat.format(result);
                // Values past 100 are clamped so neither the bar nor the label goes beyond full.
                if (result > 100d) {
                    progressBar.setProgress(100);
                    progressText.setText("100%");
                } else {
                    progressBar.setProgress((int) Double.parseDouble(resultStr));
                    progressText.setText(resultStr + "%");
                }

            }

            @Override
            public void onSuccess(okhttp3.ResponseBody response) {
                LogUtils.i("onSuccess");
                progressBar.setProgress(100);
                progressText.setText("100%");
                File file = new File(cacheDir + "/" + fileName);
                // The button row is restored before verification, so it is visible again whether
                // the installer opens or the MD5 check fails.
                installButton.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                if (updateEntity.getImportantLevel() == 0) {
                    cancelButton.setVisibility(View.VISIBLE);
                }
                installApkFile(file, fileMd5);
            }
        });
    }

    /**
     * Compares the file's MD5 from DeviceCodeUtils with the expected value. On a mismatch it
     * deletes the file, reports a download error and restores the buttons; on a match it opens the
     * system installer with an ACTION_VIEW intent for the APK.
     */
    private void installApkFile(File file, String downloadFileMD5) {
        String actualFileMD5 = DeviceCodeUtils.getFileMD5(file);
        LogUtils.i("filePath:" + file.getPath() + ",downloadFileMD5:" + actualFileMD5);
        if (!actualFileMD5.equals(downloadFileMD5)) {
            ToastUtils.showShort(R.string.common_tips_data_download_error);
            if (file.exists()) {
                file.delete();
            }
            installButton.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            if (updateEntity.getImportantLevel() == 0) {
                cancelButton.setVisibility(View.VISIBLE);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android N on, file URIs cannot be handed to other apps, so the APK is shared
            // through a FileProvider. Its authority is the package name plus ".fileprovider" and
            // has to match a provider declared in the manifest; the read-grant flag lets the
            // installer open it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            getContext().startActivity(intent);
        }
    }

    /**
     * 检测设备是否安装了指定包名的应用
     *
     * @param packageName 包名
     * @param ctx         上下文
     * @return true 存在，false 不存在
     */
    private Boolean isInstalled(String packageName, Context ctx) {
        if (packageName.isEmpty()) return false;
        boolean flag = false;
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) flag = true;
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装
            flag = false;
        }
        return flag;
    }

    /**
     * When the Play Store app is installed, opens this app's store page in it, pinned with
     * setPackage; otherwise shows a toast and opens a web download page in the browser. Failures
     * to launch the store are only logged.
     */
    private void startGooglePlay() {
        if (isCheckMarket()) {
            try {
                Uri uri = Uri.parse("market://details?id=com.vallelia.home");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Log.e("MarketTools", "要跳转的应用市场不存在!");
            } catch (Exception e) {
                Log.e("MarketTools", "其他错误：" + e.getMessage());
            }
        } else {
            ToastUtils.showShort(R.string.more_about_us_do_not_have_gp_tips);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.pgyer.com/YOUR_APP_KEY"));
            getContext().startActivity(intent);
        }
    }

    /**
     * Play Store presence is judged solely by whether its package is installed.
     */
    private Boolean isCheckMarket() {
        return isInstalled("com.android.vending", getContext());
    }
}

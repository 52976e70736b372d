/*
 * Shows one of three web pages chosen by the "WebType" extra: 0 and 1 are the agreement and
 * privacy pages, and 2 is the manual. Each page is picked by the stored "language" preference,
 * which defaults to "zh"; any other value chooses the English page. Pages 0 and 1 load as soon as
 * the WebView is built. The manual waits for WebViewViewModel's unusable category list, which is
 * appended to its URL as an exclude parameter. Pages can call goBackToNativePage through the
 * "android" JavaScript object, and back navigation walks the WebView history before closing the
 * screen.
 */
package com.vallelia.home.ui.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.BR;
import com.vallelia.home.R;

import java.util.List;

import unnamed.ActivityWebViewBinding;
import unnamed.AppViewModelFactory;
import unnamed.LogUtils;
import unnamed.SpUtils;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;

public class WebViewActivity extends BaseActivity<ActivityWebViewBinding, WebViewViewModel> {

    /**
     * Created in webViewInit rather than declared in the layout, then added to webContainer;
     * onDestroy removes and destroys it.
     */
    private WebView mWebView;
    /**
     * Without extras it stays 0 while url stays null. A value outside 0 to 2 also leaves url null.
     */
    private int webType;
    private String url;

    /**
     * Exposed to page JavaScript as android.goBackToNativePage(). Such calls arrive on a thread
     * owned by the WebView, not the UI thread, so the back action is posted to mHandler as message
     * 200 instead of touching the WebView here.
     */
    @JavascriptInterface
    public void goBackToNativePage() {
        LogUtils.i("WebView goBackToNativePage()");
        if (mHandler != null) {
            mHandler.sendEmptyMessage(200);
        }
    }

    /**
     * Built on the looper of the thread that creates the activity, the main thread, so
     * onBackPressed runs where WebView calls are allowed.
     */
    private final Handler mHandler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                onBackPressed();
            }
        }
    };

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundleData = getIntent().getExtras();
        if (bundleData != null) {
            webType = bundleData.getInt("WebType");
            String language = SpUtils.getInstance().getString("language", "zh");
            switch (webType){
                case 0://用户协议
                    if (language.equals("zh")) {
                        url = "https://policy.example/user-agreement.html";
                    }else {
                        url = "https://policy.example/user-agreement-en.html";
                    }
                    break;
                case 1://隐私政策
                    if (language.equals("zh")) {
                        url = "https://policy.example/privacy-policy.html";
                    }else {
                        url = "https://policy.example/privacy-policy-en.html";
                    }
                    break;
                case 2://说明书
                    if (language.equals("zh")) {
                        url = "https://manual.example/product_manual?appLanguage=zh-Hans";
                    }else {
                        url = "https://manual.example/product_manual?appLanguage=en";
                    }

                    break;
            }

        }
    }

    @Override
    public void initData() {
        super.initData();

        // For the manual, the back button is hidden and the URL is completed only after the
        // category list arrives, which is why webViewInit skips the first load for type 2.
        if (webType == 2) {
            binding.backButton.setVisibility(View.GONE);
            viewModel.requestDeviceUserUnusableCategoryList();
        }

        webViewInit();

        binding.backButton.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Completes the manual URL. For ids [3, 7] the suffix is "&exclude=3,7"; for a null or
        // empty list it is just "&exclude=". The "&" fits because the manual URL already has a
        // query string. This relies on webViewInit having created mWebView.
        viewModel.unusableCategories.observe(this, new Observer<List<Integer>>() {
            @Override
            public void onChanged(List<Integer> integers) {

                StringBuilder categories = new StringBuilder("&exclude=");
                if (integers != null && integers.size() > 0) {
                    for (int i = 0; i < integers.size(); i++) {
                        if (i > 0) {
                            categories.append(",");
                        }
                        categories.append(integers.get(i));
                    }
                }

                url = url + categories.toString();
                LogUtils.i(url);
                mWebView.loadUrl(url);
            }
        });
    }

    /**
     * Steps back through the page history while there is any; only when none is left does the
     * activity finish. The JavaScript bridge also ends up here.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()){
            mWebView.goBack();
            mWebView.removeAllViews();
        }else {
            finish();
        }
    }

    /**
     * The WebView is detached from its container before destroy(), and clearCache(true) also
     * deletes the disk cache files.
     */
    @Override
    public void onDestroy() {
        mWebView.clearCache(true);
        binding.webContainer.removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * JavaScript must be enabled for the pages to reach the "android" interface. Wide viewport
     * with overview mode fits the page width to the screen. The plain WebViewClient keeps link
     * clicks inside this view instead of handing them to a browser.
     */
    public void webViewInit(){
        mWebView = new WebView(this);

        WebSettings settings = mWebView.getSettings();
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //注入页面JavaScript方法
        mWebView.addJavascriptInterface(this,"android");

        //缓存相关
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放
        mWebView.getSettings().setLoadWithOverviewMode(true);//不放大
        getApplicationContext().getCacheDir().getAbsolutePath();

        //本地访问相关
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.setWebViewClient(new WebViewClient());

        if (webType != 2) {
            //获取加载的地址
            mWebView.loadUrl(url);
        }

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//页面自适应屏幕
        //滚动条样式
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        binding.webContainer.addView(mWebView);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_webview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * The factory supplies the ApiRepository that the view model's constructor needs.
     */
    @Override
    public WebViewViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(WebViewViewModel.class);
    }
}

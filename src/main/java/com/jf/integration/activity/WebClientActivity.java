/*
 * Shows a project's web page full screen in a web view and closes itself if the page fails to load
 * in time. initView creates both handlers, registers this activity in ActivityUtil, goes full
 * screen, then initWebView loads the URL built by getPath and arms a timer through setTimeOut. A
 * finished page or progress reaching 100 cancels the timer. A timeout, or an error within 15
 * seconds of the load start, runs finishPage, which saves status 1 for the project (drawn as
 * offline by the list adapter) and finishes. onDestroy tears down the web view and clears both
 * handlers.
 */
package com.jf.integration.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.jf.integration.R;
import com.jf.integration.application.MyApplication;
import com.jf.integration.listener.NWebViewCallBack;
import com.jf.integration.util.ActivityUtil;
import com.jf.integration.util.AndroidBug5497Workaround;
import com.jf.integration.util.DataBaseUtil;
import com.jf.integration.vo.ProjectInfo;
import com.jf.integration.widget.NonScrollableWebView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_web_client)
public class WebClientActivity extends BaseActivity {


    public static final String TAG = "WebClientActivity";

    /**
     * Stays false until progress first reaches 100, so the progress bar is shown only during the
     * first load.
     */
    private boolean firstLoad;
    @ViewInject(R.id.webview)
    private NonScrollableWebView mWebView;

    @ViewInject(R.id.progressBarView)
    private View mProgressBarView;

    @ViewInject(R.id.page)
    private ConstraintLayout pageView;


    /**
     * Holds only the load-timeout runnable, so clearing all its callbacks cancels just that timer.
     */
    private Handler timeOutHandler;
    /**
     * Holds only the delayed runnable that hides the progress bar.
     */
    private Handler removeHandler;
    private int connectTimeOut = 10 * 1000;
    /**
     * Set by setTimeOut; onError measures elapsed time from it.
     */
    private long startLoadTime = 0;

    @Override
    protected void initView() {
        super.initView();
        // The no-argument Handler binds to the current thread's Looper, here the main thread, so
        // posted runnables may touch views; both must exist before initWebView posts the timeout.
        timeOutHandler = new Handler();
        removeHandler = new Handler();


        // Static reference for other code to reach this page; onDestroy resets it to null.
        ActivityUtil.webClientActivity = this;

        ScreenUtils.setFullScreen(this);
        AndroidBug5497Workaround.assistActivity(this, R.id.page);

        initWebView();
        addEvent();

    }

    /**
     * Passing true enables the callback, so it consumes every back press, and its empty body does
     * nothing.
     */
    public void addEvent() {

        // Swallow the back key so the page cannot be left with it
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        });


    }

    public String getPath() {
        String url = "http://" + MyApplication.projectInfo.getIp() + ":" + MyApplication.projectInfo.getHttpPort();

        if (ProjectInfo.isHttps(MyApplication.projectInfo)) {
            url = "https://" + MyApplication.projectInfo.getIp() + ":" + MyApplication.projectInfo.getHttpsPort();
        }

        url = url + "?uid=" + MyApplication.getAppId();
        url = url + "&lang=" + getString(R.string.lang);

        Log.d(TAG, url);

        return url;

    }

    protected void initWebView() {
        // Without project data the app is relaunched with an error toast, but the settings below
        // are still applied.
        if (MyApplication.projectInfo != null) {
            mWebView.loadHtmlString(this, getPath());
            // The timer starts right after the load request, so the 10 seconds cover the whole
            // load.
            setTimeOut();
        } else {
            AppUtils.relaunchApp();
            com.jf.integration.util.AppUtils.showToast(mContext, getString(R.string.Msg_data_error));
        }
        WebSettings webSettings = mWebView.getSettings();
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        mWebView.setVerticalScrollBarEnabled(false);// 垂直不显示滚动条

        // 设置可以支持缩放
        webSettings.setDisplayZoomControls(false);//缩放按钮
        // Built-in zoom is on while its buttons are hidden, leaving only pinch zoom.
        webSettings.setBuiltInZoomControls(true);
        mWebView.setScroll(true);

        //监听网页内容回调
        mWebView.registerdWebViewCallBack(new NWebViewCallBack() {

            @Override
            public void onError(int errorCode, String description, String failingUrl) {
                Log.d(TAG, "onError");

                // An error 3 seconds after the load start closes the page; one at 20 seconds is
                // only logged.
                if (System.currentTimeMillis() - startLoadTime < 15 * 1000) {
                    WebClientActivity.this.finishPage();
                } else {
                    Log.e(TAG, "webview 出现错误 pagefinish");
                }

            }


            @Override
            public void pageFinished(String url) {
                Log.d(TAG, "pageFinished" + url);
                // Cancels the pending timeout so a page that finished is not closed.
                timeOutHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {

            }
        });


        // 加载进度：首次加载时显示进度条，完成后延时隐藏
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);

                if (!firstLoad) {
                    mProgressBarView.setVisibility(View.VISIBLE);
                }
                if (newProgress == 100) {
                    firstLoad = true;

                    Log.d(TAG, "onProgressChanged");
                    // Clearing the earlier hide before posting leaves a single hide, one second
                    // after the last progress-100 event.
                    timeOutHandler.removeCallbacksAndMessages(null);
                    removeHandler.removeCallbacksAndMessages(null);
                    removeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressBarView.setVisibility(View.GONE);
                        }
                    }, 1000);

                }


            }


        });

    }

    public void finishPage() {
        // Cancelled first so a pending timeout cannot run finishPage a second time.
        timeOutHandler.removeCallbacksAndMessages(null);
        MyApplication.projectInfo.setStatus(1);
        DataBaseUtil.update(MyApplication.projectInfo);
        super.finish();
    }

    public void setTimeOut() {
        startLoadTime = System.currentTimeMillis();
        // Clearing first keeps at most one timeout pending when this is called again.
        timeOutHandler.removeCallbacksAndMessages(null);
        timeOutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the timer fires: at 10 seconds, progress 80 closes the page, while
                // 100 keeps it.
                if (mWebView.getProgress() < 100) {
                    finishPage();
                }
            }
        }, connectTimeOut);
    }


    @Override
    public void onDestroy() {

        if (mWebView != null) {
            mWebView.clearAnimation();
            // destory webview instance
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.stopLoading();
            mWebView.clearHistory();
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(false);

            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.clearMatches();
            mWebView.removeAllViews();
            mWebView.clearSslPreferences();
            mWebView.clearDisappearingChildren();
            // Called last, after stopping and clearing, since the view is unusable afterwards.
            mWebView.destroy();
        }


        // Prevents a pending timeout or bar hide from running after the activity is gone.
        timeOutHandler.removeCallbacksAndMessages(null);
        removeHandler.removeCallbacksAndMessages(null);


        ActivityUtil.webClientActivity = null;


        super.onDestroy();
    }


}

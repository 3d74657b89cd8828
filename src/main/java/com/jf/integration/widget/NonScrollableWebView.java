package com.jf.integration.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jf.integration.listener.NWebViewCallBack;

/**
 * A WebView that reports load errors, page finish and scrolls to its NWebViewCallBack, and scrolls only
 * while setScroll(true).
 */
public class NonScrollableWebView extends WebView {

    private NWebViewCallBack callBack;
    private boolean scroll;

    public NonScrollableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerdWebViewCallBack(NWebViewCallBack callBack) {
        this.callBack = callBack;
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    /**
     * Opens url with JavaScript on, reporting the main page's errors and its finish.
     */
    public void loadHtmlString(Context context, String url) {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // the platform calls this form for the main page's errors only
                if (callBack != null) {
                    callBack.onError(errorCode, description, failingUrl);
                }
            }

            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                if (callBack != null) {
                    callBack.pageFinished(finishedUrl);
                }
            }
        });
        loadUrl(url);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (scroll) {
            super.scrollTo(x, y);
        }
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (callBack != null) {
            callBack.onScrollChanged(left, top, oldLeft, oldTop);
        }
    }
}

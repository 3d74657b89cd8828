package com.jf.integration.listener;

/**
 * What NonScrollableWebView reports about the page it loads.
 */
public interface NWebViewCallBack {
    void onError(int errorCode, String description, String failingUrl);

    void pageFinished(String url);

    void onScrollChanged(int left, int top, int oldLeft, int oldTop);
}

// Stand-in for FinestWebView.Builder (not served on Maven Central): i(url) shows the page in a WebView in
// a full-screen dialog titled with s(title). The other setters style the original's browser screen and
// are kept but not applied.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class a_2 {
    private final Activity activity;
    private String title;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    // title
    public a_2 s(String title) {
        this.title = title;
        return this;
    }

    public a_2 o(boolean value) {
        return this;
    }

    public a_2 n(boolean value) {
        return this;
    }

    public a_2 k(boolean value) {
        return this;
    }

    public a_2 l(boolean value) {
        return this;
    }

    public a_2 t(boolean value) {
        return this;
    }

    public a_2 b(boolean value) {
        return this;
    }

    public a_2 v(boolean value) {
        return this;
    }

    public a_2 u(boolean value) {
        return this;
    }

    public a_2 r(int colorRes) {
        return this;
    }

    public a_2 c(int colorRes) {
        return this;
    }

    public a_2 g(int colorRes) {
        return this;
    }

    public a_2 p(int colorRes) {
        return this;
    }

    public a_2 a(int value) {
        return this;
    }

    public a_2 d(int drawableRes) {
        return this;
    }

    public a_2 e(int gravity) {
        return this;
    }

    public a_2 f(int dimenRes) {
        return this;
    }

    public a_2 h(int enterRes, int exitRes, int closeEnterRes, int closeExitRes) {
        return this;
    }

    // show(url)
    public void i(String url) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light);
        dialog.setTitle(title);
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        dialog.setContentView(webView);
        dialog.show();
    }
}

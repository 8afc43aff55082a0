// Stand-in for com.thefinestartist.finestwebview.FinestWebView and its Builder (not served on Maven Central):
// show(url) shows the page in a WebView in a full-screen dialog titled with titleDefault(title). The other
// setters style the original's browser screen and are kept but not applied; those still under one-letter
// names are ones whose real setter the code does not make clear.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class FinestWebView {
    private FinestWebView() {
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Stays as the dialog's title for the whole visit, where the library's screen by default
         * swaps in the loaded page's title.
         */
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder titleDefault(String title) {
            this.title = title;
            return this;
        }

        public Builder o(boolean value) {
            return this;
        }

        public Builder n(boolean value) {
            return this;
        }

        public Builder k(boolean value) {
            return this;
        }

        public Builder l(boolean value) {
            return this;
        }

        public Builder t(boolean value) {
            return this;
        }

        public Builder b(boolean value) {
            return this;
        }

        public Builder v(boolean value) {
            return this;
        }

        public Builder u(boolean value) {
            return this;
        }

        public Builder r(int colorRes) {
            return this;
        }

        public Builder c(int colorRes) {
            return this;
        }

        public Builder g(int colorRes) {
            return this;
        }

        public Builder p(int colorRes) {
            return this;
        }

        public Builder a(int value) {
            return this;
        }

        public Builder menuSelector(int selectorRes) {
            return this;
        }

        public Builder menuTextGravity(int gravity) {
            return this;
        }

        public Builder f(int dimenRes) {
            return this;
        }

        public Builder setCustomAnimations(int animationOpenEnter, int animationOpenExit, int animationCloseEnter, int animationCloseExit) {
            return this;
        }

        public void show(String url) {
            // Opens a dialog over the calling activity, where the library opens a screen of its
            // own; the back key closes the dialog rather than stepping back through visited pages.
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
}

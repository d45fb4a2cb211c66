/*
 * WebView client for the HotNews activity. It resends resubmitted forms without asking, closes the
 * activity with a short toast on a load error, and keeps navigation inside the view only for URLs
 * of one blog host.
 */
package com.eldarex.gapnhauvn;

import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class BlogWebViewClient extends WebViewClient {
    final HotNews activity;

    BlogWebViewClient(HotNews activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Always resends, so a reloaded form page goes through with no prompt.
        resend.sendToTarget();
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Toast.makeText(this.activity.getApplicationContext(), "Co\u0301 l\u00f4\u0303i k\u00ea\u0301t n\u00f4\u0301i! Ha\u0303y ki\u00ea\u0309m tra \u0111\u01b0\u01a1\u0300ng truy\u00ea\u0300n cu\u0309a ba\u0323n!", Toast.LENGTH_SHORT).show();
        this.activity.finish();
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.contains("blog.news.example")) {
            webView.loadUrl(url);
        }
        // Returning true in every case means a URL that does not match is dropped, and neither the
        // WebView nor another app opens it.
        return true;
    }
}

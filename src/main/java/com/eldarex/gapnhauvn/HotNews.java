/*
 * Shows news pages in a WebView. onCreate sets the title, enables JavaScript, attaches
 * BlogWebViewClient and loads the start page. The right title button loads the menu page, and Back
 * steps through the WebView's history before closing the screen.
 */
package com.eldarex.gapnhauvn;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldarex.gapnhauvn.front_component.NotificationTitleButtonsActivity;

public class HotNews extends NotificationTitleButtonsActivity {
    WebView webView;

    int currentPage=0;
    int pageSize = 20;
    String pageTitle = "";
    final int maxWidth=480;
    String currentUrl = "";
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("Top tin");
        setContentView(R.layout.hotnews);
        webView = (WebView)findViewById(R.id.webview_news);
        
        webView.setWebViewClient(new BlogWebViewClient(this));

        WebSettings webSettings = webView.getSettings();
        // JavaScript is switched on for every loaded page, which is why the lint warning is
        // suppressed on onCreate.
        webSettings.setJavaScriptEnabled(true);
        
        String startPage = "http://news.example";
        
        webView.loadUrl(startPage);
        rightButton.setImageResource(R.drawable.ico_news_menu);
        rightWord.setText(R.string.title_right_menu);
    }
    
    @Override
    public void goRightFunc(View v){
        webView.loadUrl("http://news.example/news/menupage");
    }
    
    @Override
    public void onBackPressed() {
       // Back walks the page history first, and closes the screen only when there is no earlier
       // page.
       if(webView.canGoBack()){
           webView.goBack();
       } else {
           finish();
       }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
    
}

/*
 * Shows a full-screen WebView that loads the URL, under the title, passed in the "data" bundle.
 */
package com.eltevio.dgc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page load_url of the "data" bundle, under its title.
 */
public class MoreInfoWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry this bundle; PostOpener fills it with load_url and an empty title.
        Bundle data = getIntent().getBundleExtra("data");
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(data.getString("title"));
        webView.loadUrl(data.getString("load_url"));
    }
}

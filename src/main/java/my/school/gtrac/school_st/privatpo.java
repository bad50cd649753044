/*
 * Shows the privacy-policy page in a WebView as soon as the screen is created.
 */
package my.school.gtrac.school_st;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class privatpo extends Activity {
    WebView webvieww;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privatpo);
        webvieww = findViewById(R.id.plicc);
        next();
    }
    void next()
    {
        String url = "http://203.0.113.10/privacy-policy.html";
        webvieww.loadUrl(url);
        webvieww.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps links that are followed inside this WebView instead of
        // handing them to an external browser.
        webvieww.setWebViewClient(new WebViewClient());
    }
}

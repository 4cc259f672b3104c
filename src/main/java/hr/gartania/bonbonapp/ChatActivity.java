/*
 * Builds the whole chat screen in onCreate. The toolbar shows the back arrow, which calls
 * onBackPressed, and hides the logo. The WebView gets JavaScript and the bridge before it loads
 * api_url4 plus "chat/page".
 */
package hr.gartania.bonbonapp;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Chat screen: the server's chat page in a WebView. The page calls window.Android.initChat(),
 * which injects the chat script and the customer's details (ChatJsBridge).
 */
public class ChatActivity extends MenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        UiHelper.applyFontWithPrefKey(this, tvToolbarTitle, "Medium", 18, 0, 0, "lbl_tvTTChat");
        toolbar.findViewById(R.id.imgTTBack).setVisibility(View.VISIBLE);
        toolbar.findViewById(R.id.imgTTLogo).setVisibility(View.GONE);
        toolbar.findViewById(R.id.imgTTBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        WebView webView = findViewById(R.id.webView);
        // Without JavaScript the page could not run or call window.Android at all.
        webView.getSettings().setJavaScriptEnabled(true);
        // Added before loadUrl, because an object added this way only shows up in the page on the
        // next load; added later, window.Android would be undefined when initChat is called.
        webView.addJavascriptInterface(new ChatJsBridge(this, webView), "Android");
        webView.loadUrl(UiHelper.getLocalizedString(this, "api_url4") + "chat/page");
    }
}

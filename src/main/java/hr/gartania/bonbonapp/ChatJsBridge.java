/*
 * When page script calls initChat, the bridge runs a localized chat script in the activity's web
 * view, then passes the stored nickname and msisdn into the page and clears the view's background.
 */
package hr.gartania.bonbonapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

// Exposed to the chat page's JavaScript; injects the chat script and the customer's details.
public class ChatJsBridge {
    Context context;
    ChatJsBridge(Context context, WebView webView) {
        this.context = context;
    }
    @JavascriptInterface
    public void initChat() {
        WebView view = ((Activity)context).findViewById(R.id.webView);
        // JavaScript interface calls arrive on a background thread, while WebView methods must run
        // on the UI thread, so the work is posted to the view.
        view.post(new Runnable() {
            @Override
            public void run() {
                String initChatJs = UiHelper.getLocalizedString(context, "android_brandambassy_chat_script");
                Log.d("WebView2", initChatJs);
                view.loadUrl("javascript:" + initChatJs);

                // JSONObject.quote escapes each value into one JavaScript string literal, so
                // quotes in a nickname cannot break the call.
                view.loadUrl("javascript:brandembassy('setCustomerName', "+JSONObject.quote(UiHelper.getStringPref(context, "nickname"))+")");
                view.loadUrl("javascript:brandembassy('setCustomField', 'phone', "+JSONObject.quote(UiHelper.getStringPref(context, "msisdn"))+")");
                ((Activity)context).findViewById(R.id.webView).setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }
}

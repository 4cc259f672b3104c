/*
 * Base for screens that share the top options menu and a new-notification badge.
 * onCreateOptionsMenu picks one of two menu resources from a stored flag and localizes the titles
 * in the third item's submenu. onOptionsItemSelected maps item ids to activities or a web URL. On
 * each resume, the time since the last stored refresh is compared with a TTL string to decide
 * whether to request the new-notification count. The callback saves that count and the current
 * time to preferences and shows the badge. Limits and chat screens never send that request.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import hr.gartania.bonbonapp.model.CallApi;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuActivity extends CallTrackingActivity {

    /**
     * Set once in onCreate; false for LimitiActivity and ChatActivity, which blocks the
     * notification request in onResume.
     */
    private boolean showNotifications = true;

    /**
     * An empty hook that subclasses can override; it does nothing here.
     */
    public void setRefreshing(boolean refreshing){}

    static {
        // The static block runs once when the class loads, before any instance inflates a layout,
        // so vector drawables from resources work in compat views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the window and to every view
        // created afterwards.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        showNotifications = !((this instanceof LimitiActivity)||(this instanceof ChatActivity));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SharedPreferences pref = this.getSharedPreferences(this.getResources().getString(R.string.file_pref), Context.MODE_PRIVATE);
        int menuId = R.menu.menu_top_pop;
        // Menu resource: the stored boolean "prp" chooses the alternative menu, and a missing
        // value falls back to the default one.
        if (pref.getBoolean("prp", false)) menuId = R.menu.menu_top_prp;
        this.getMenuInflater().inflate(menuId, menu);
        // The inflated menu must have at least three items, and the third must have a submenu.
        // Each submenu title becomes a lookup key: a title "Help" would be looked up as
        // "lbl_menuHelp".
        if(menu.getItem(2) != null) {
            if (menu.getItem(2).getSubMenu().getItem(0) != null) {
                menu.getItem(2).getSubMenu().getItem(0).setTitle(UiHelper.getLocalizedString(this, "lbl_menu" + menu.getItem(2).getSubMenu().getItem(0).getTitle().toString()));
            }
            if (menu.getItem(2).getSubMenu().getItem(1) != null) {
                menu.getItem(2).getSubMenu().getItem(1).setTitle(UiHelper.getLocalizedString(this, "lbl_menu" + menu.getItem(2).getSubMenu().getItem(1).getTitle().toString()));
            }
            if (menu.getItem(2).getSubMenu().getItem(2) != null) {
                menu.getItem(2).getSubMenu().getItem(2).setTitle(UiHelper.getLocalizedString(this, "lbl_menu" + menu.getItem(2).getSubMenu().getItem(2).getTitle().toString()));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;
        // Each branch builds an intent for the single startActivity call at the end. All but the
        // chat entry also log an analytics event.
        if (item.getItemId() == R.id.action_settings){
            UiHelper.logAnalyticsEvent(this, "menu_settings", null);
            i = new Intent(this, PostavkeActivity.class);
        }
        else if (item.getItemId() == R.id.action_limiti){
            UiHelper.logAnalyticsEvent(this, "menu_limits", null);
            i = new Intent(this, LimitiActivity.class);
        }
        else if (item.getItemId() == R.id.action_bon){
            UiHelper.logAnalyticsEvent(this, "menu_buy_topup", null);
            i = new Intent(this, KupiBonActivity.class);
        }
        else if (item.getItemId() == R.id.action_web){
            UiHelper.logAnalyticsEvent(this, "menu_web", null);
            i = new Intent(Intent.ACTION_VIEW);
            // The URL comes from a localized string, so each locale can point to its own site.
            i.setData(Uri.parse(UiHelper.getLocalizedString(this, "lbl_menuGartaNiaWebUrl")));
        }
        else if (item.getItemId() == R.id.action_chat){
            i = new Intent(this, ChatActivity.class);
        }
        else if (item.getItemId() == android.R.id.home){
            // The toolbar's home arrow behaves like the back button and starts nothing.
            onBackPressed();
            return true;
        }
        else return true;
        startActivity(i);
        return true;
    }

    @Override
    protected void onPause() {
        // Delegates only, so the task cancellation in CallTrackingActivity.onPause still runs.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty stored timestamp means no successful refresh yet, so a request is made right
        // away.
        boolean refresh = UiHelper.getStringPref(this, "lastNotificationRefresh").equals("");
        if (!refresh) {
            try {
                // The stored value is epoch milliseconds. With 1000000 stored and 4600000 now,
                // diff is 3600000 ms, or 3600 s, and a refresh happens only if notification_ttl is
                // below 3600. A non-numeric timestamp or TTL lands in the catch and forces a
                // refresh.
                Date previousDate = new Date(Long.valueOf(UiHelper.getStringPref(this, "lastNotificationRefresh")));
                Date currentDate = new Date();
                long diff = currentDate.getTime() - previousDate.getTime();
                refresh = diff / 1000 > Integer.parseInt(UiHelper.getLocalizedString(this, "notification_ttl"));
            } catch (Exception e) {
                refresh = true;
            }
        }
        if (refresh && showNotifications) {
            // The task is kept in the inherited field so the base onPause can cancel it if the
            // screen is left mid-request.
            notificationCall = new CallApi(new CallApi.AsyncResponse() {

                @Override
                public void processFinish(JSONObject json, boolean success) {
                    try {
                        // "data" holds the new-notification count. Zero or less leaves the badge
                        // as it is, but the refresh time below is still saved.
                        int newCount = json.getInt("data");
                        if (newCount > 0) {
                            UiHelper.savePref(getApplicationContext(), "newNotification", "" + newCount);
                            TextView tvNew = (TextView)findViewById(R.id.tvMenuObavijestiNew);
                            UiHelper.applyFontWithSize(getApplicationContext(), tvNew, "Regular", 11, 0, 0);
                            tvNew.setText("" + newCount);
                            tvNew.setTextColor(Color.WHITE);
                            findViewById(R.id.llMenuObavijestiNew).setVisibility(View.VISIBLE);
                        }
                        // The timestamp is saved only after a parsed response. A JSONException
                        // skips it, so the next resume asks again.
                        UiHelper.savePref(getApplicationContext(),"lastNotificationRefresh", "" + (new Date()).getTime());
                    } catch (JSONException e) {
                    }
                }
            }, "profile/notification-new-count", this);
            // The task starts only when both refresh and showNotifications are true; otherwise
            // onResume sends no request.
            notificationCall.execute();
        }
    }
}

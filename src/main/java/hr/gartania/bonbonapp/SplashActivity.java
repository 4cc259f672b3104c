package hr.gartania.bonbonapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * The launcher. It creates the notification channel and moves on: to the tutorial until it has
 * been finished once, to number entry while there is no access token, else to the status screen,
 * which gets the intent's data (deep links).
 */
public class SplashActivity extends CallTrackingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, or it does not apply to the window.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        // GartaNiaFirebaseMessagingService posts to "notif_ch"; on Android 8+ it must exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("notif_ch", getString(R.string.notif_ch_name), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }

        Intent i;
        if (!UiHelper.getStringPref(this, "tutorial").equals("1")) {
            i = new Intent(this, TutorialActivity.class);
        } else if (UiHelper.getStringPref(this, "access_token").equals("")) {
            i = new Intent(this, UnosBrojaActivity.class);
        } else {
            i = new Intent(this, StanjeActivity.class);
            i.setData(getIntent().getData());
        }
        startActivity(i);
        finish();
    }
}

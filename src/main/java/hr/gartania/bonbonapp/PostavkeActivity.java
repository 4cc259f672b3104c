/*
 * Settings screen. onCreate opens the local database through DbHelper and styles the toolbar with
 * a back arrow and the user's number from the "msisdn" preference. It also sets the version
 * signature and starts a PostalDataSyncTask once. Each onResume fetches "settings" through CallApi
 * and places the parsed Settings into a new SettingsAdapter. onPause asks the current adapter to
 * cancel its requests, and onDestroy closes the helper opened in onCreate.
 */
package hr.gartania.bonbonapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;

import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.localdatabase.DbHelper;
import hr.gartania.bonbonapp.model.settings.Settings;

import org.json.JSONObject;

public class PostavkeActivity extends MenuActivity {
    Context context;
    DbHelper dbHelper;
    /**
     * Stays null until the first settings response arrives, which is why onPause checks it before
     * cancelling.
     */
    SettingsAdapter settingsAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new DbHelper(this);
        // Opened here and closed in onDestroy, so the helper lives exactly as long as the
        // activity.
        dbHelper.getWritableDatabase();
        context = this;
        setContentView(R.layout.activity_postavke);

        Toolbar mTopToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mTopToolbar);
        TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        UiHelper.applyFontWithPrefKey(this,tvToolbarTitle,"Medium",18,0,0,"lbl_tvTTPostavke");
        TextView tvPostavkeSig = findViewById(R.id.tvPostavkeSig);
        TextView tvToolbarTitleMsisdn = findViewById(R.id.tvToolbarTitleMsisdn);
        tvToolbarTitleMsisdn.setVisibility(View.VISIBLE);
        mTopToolbar.findViewById(R.id.imgTTBack).setVisibility(View.VISIBLE);
        mTopToolbar.findViewById(R.id.imgTTLogo).setVisibility(View.GONE);
        // The toolbar's back image behaves like the system Back key.
        mTopToolbar.findViewById(R.id.imgTTBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });
        UiHelper.applyFontWithPrefKey(this,tvToolbarTitleMsisdn,"Regular",14,0,0,"");
        // A "+" is placed before the stored msisdn preference, and the number is shown in bold
        // white.
        tvToolbarTitleMsisdn.setText(Html.fromHtml("Tvoj Broj <strong><font color=\"#FFFFFF\">+" + UiHelper.getStringPref(context,"msisdn") + "</font></strong>"));
        UiHelper.applyFontWithPrefKey(this,tvPostavkeSig,"Regular",13,0,0,"lbl_tvPostavkeSig");
        tvPostavkeSig.setText("Verzija: " + "4.0.25" + " | © Example Corp");
        // Lets any link spans in the signature text respond to taps.
        tvPostavkeSig.setMovementMethod(LinkMovementMethod.getInstance());

        UiHelper.setupMenu(this,0);

        // Runs once per creation, independently of the settings request that onResume repeats.
        PostalDataSyncTask postalDataSyncTask = new PostalDataSyncTask(context);
        postalDataSyncTask.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_stanje_details, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        dbHelper.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.close) {
            onBackPressed();
        }
        // Returns true for every item, so ids other than close are consumed without any action.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (settingsAdapter != null)
            settingsAdapter.cancelRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);

        LottieAnimationView lottieAnimationView = findViewById(R.id.animation_view);
        lottieAnimationView.setAnimation("robot/robot_purple.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();

        // Repeats on every resume, and each response replaces the list's adapter with a new one.
        firstCall = new CallApi(new CallApi.AsyncResponse() {
            @Override
            public void processFinish(JSONObject output, boolean success) {
                com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
                Settings settings = jsonMapper.fromJson(output.toString(), Settings.class);

                ListView lvDetails = findViewById(R.id.listViewPostavke);
                settingsAdapter = new SettingsAdapter(context, settings.getSettings());
                lvDetails.setAdapter(settingsAdapter);
                findViewById(R.id.loadingPanel).setVisibility(View.GONE);
            }
        }, "settings", context);
        firstCall.execute();
    }

}

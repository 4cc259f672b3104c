/*
 * Shows the account status screen. On each resume it refreshes the cached message strings when
 * they are older than a stored time-to-live, sends the FCM token if it differs from the one
 * recorded as sent, and requests "profile/status". Gson maps that response into a profile that
 * fills the balance views and a list of rows for StatusAdapter. The response also syncs the stored
 * "prp" boolean with the profile's postpaid flag, finishing the activity when they disagree. On
 * first creation, a deep link whose last path segment names a known screen opens that screen, or
 * SplashActivity when no access token is stored.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.iid.FirebaseInstanceId;

import com.google.gson.Gson;

import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.profile.status2.Button0;
import hr.gartania.bonbonapp.model.profile.status2.Option;
import hr.gartania.bonbonapp.model.profile.status2.ProfileStatus2;
import hr.gartania.bonbonapp.model.profile.status2.StatusPackage2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StanjeActivity extends MenuActivity {

    /**
     * Set to this in onCreate; the anonymous callbacks and helper calls below use it as their
     * Context.
     */
    private Context activityContext;
    /**
     * True for two seconds after a first back press; onBackPressed reads it and a delayed Runnable
     * clears it.
     */
    boolean backPressedOnce = false;

    /**
     * Staleness comes from two string prefs: "lastStringRefresh" holds epoch milliseconds and
     * "msg_key_ttl" holds seconds. Example: stored 1,000,000 ms and now 1,500,000 ms give 500 s,
     * so a TTL of 600 skips the request while a TTL of 300 fetches. An empty timestamp, or any
     * parse failure swallowed by the empty catch, leaves updateStrings true, so the strings are
     * fetched.
     */
    public void loadMessageKeysIfStale(){
        String lastUpdate = UiHelper.getStringPref(activityContext,"lastStringRefresh");
        boolean updateStrings = true;
        if (!lastUpdate.equals("")){
            try {
                Date lastUpdateDate = new Date(Long.valueOf(lastUpdate));
                Date now = new Date();
                long diff = now.getTime() - lastUpdateDate.getTime();
                // The millisecond difference is divided by 1000 to compare it with the TTL in
                // seconds; the TTL is read through getLocalizedString.
                if ((diff/1000) <= Integer.parseInt(UiHelper.getLocalizedString(activityContext,"msg_key_ttl")))
                    updateStrings = false;
            }
            catch (Exception e){}
        }
        if (updateStrings){
            // secondCall is an inherited field; the callback below runs once the "msgkey/get"
            // request finishes.
            secondCall = new CallApi(new CallApi.AsyncResponse() {
                @Override
                public void processFinish(JSONObject json, boolean success) {
                    // The preference writes run in an AsyncTask, so the synchronous commit()
                    // blocks a background thread and not the UI thread.
                    new AsyncTask() {
                        @Override
                        protected Object doInBackground(Object[] objects) {
                            try {
                                SharedPreferences sharedPreferences = activityContext.getSharedPreferences(activityContext.getResources().getString(R.string.file_pref), Context.MODE_PRIVATE);
                                SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                                JSONObject data = json.getJSONObject("data");
                                for (Iterator<String> iter = data.keys(); iter.hasNext(); ) {
                                    String key = iter.next();
                                    String value = data.getString(key);
                                    // Each entry of "data" is stored as a string pref under its
                                    // key with every "api_" removed, e.g. "api_lbl_x" becomes
                                    // "lbl_x".
                                    sharedPreferencesEditor.putString(key.replace("api_",""), value);
                                }
                                // The timestamp and TTL go into the same editor as the strings. If
                                // "data" or "msg_key_ttl" is missing, the JSONException skips
                                // commit(), so nothing from that response is saved and the next
                                // resume fetches again.
                                sharedPreferencesEditor.putString("lastStringRefresh",""+new Date().getTime());
                                sharedPreferencesEditor.putString("msg_key_ttl",""+json.getInt("msg_key_ttl"));
                                sharedPreferencesEditor.commit();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }
                        @Override
                        protected void onPostExecute(Object res) {
                            super.onPostExecute(res);
                        }
                    }.execute();
                }
            },"msgkey/get",this,null,true, false);
            // Starts the request; the callback above handles its result.
            secondCall.execute();
        }
    }

    public void activate(View v){
        // Opens PaketiActivity; the View parameter gives this method the signature of a click
        // handler.
        startActivity(new Intent(StanjeActivity.this, PaketiActivity.class));
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce){
            // A second press inside the two-second window sends the whole task to the background
            // instead of finishing this activity.
            moveTaskToBack(true);
        } else {
            backPressedOnce = true;
            Toast.makeText(this,UiHelper.getLocalizedString(this,"lbl_toStanjeBack"),Toast.LENGTH_SHORT).show();
            // After 2000 ms the flag resets, so a later press counts as a first press again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setContentView(R.layout.activity_stanje);

        // set footer
        ListView lv = (ListView) findViewById(R.id.lvStatus);
        // An empty View is added as the list footer with isSelectable set to true.
        View footerView = new View(activityContext);
        lv.addFooterView(footerView, null, true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        UiHelper.setupMenu(this, 1);
        // Deep-link routing runs only on first creation, so recreating the activity, e.g. after
        // rotation, does not open the target screen again.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.getDataString() != null) {
                    // Only the last path segment counts. A link ending in ".../racuni/" gives
                    // "racuni", because split drops trailing empty strings, and that opens
                    // RacuniActivity.
                    String[] links = intent.getDataString().split("/");
                    if (links.length > 0){
                        if (links[links.length - 1].equals("chat") || links[links.length - 1].equals("status")
                           || links[links.length - 1].equals("racuni")|| links[links.length - 1].equals("kupiBon")
                           || links[links.length - 1].equals("obavijesti") || links[links.length - 1].equals("paketi")
                        ){
                            // Without a stored access token the link goes to SplashActivity and
                            // this activity finishes instead of opening the target.
                            if (UiHelper.getStringPref(this, "access_token").equals("")) {
                                startActivity(new Intent(this, SplashActivity.class));
                                finish();
                            } else {
                                Intent i;
                                switch (links[links.length - 1]) {
                                    case "chat":
                                        i = new Intent(this, ChatActivity.class);
                                        break;
                                    case "status":
                                        // "status" starts another StanjeActivity on top of this
                                        // one.
                                        i = new Intent(this, StanjeActivity.class);
                                        break;
                                    case "racuni":
                                        i = new Intent(this, RacuniActivity.class);
                                        break;
                                    case "kupiBon":
                                        i = new Intent(this, KupiBonActivity.class);
                                        break;
                                    case "paketi":
                                        i = new Intent(this, PaketiActivity.class);
                                        break;
                                    case "obavijesti":
                                        i = new Intent(this, ObavijestiActivity.class);
                                        break;
                                    default:
                                        return;
                                }
                                // This activity stays in the back stack below the screen that was
                                // opened.
                                startActivity(i);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        boolean retVal = super.onCreateOptionsMenu(menu);
        // Shows the first item and hides the second in the menu built by the superclass; the menu
        // is expected to have at least two items.
        menu.getItem(0).setVisible(true);
        menu.getItem(1).setVisible(false);
        return retVal;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but only sends a request when the strings are stale.
        loadMessageKeysIfStale();
        TextView toolbarText = findViewById(R.id.tvToolbarTitle);
        UiHelper.applyFontWithPrefKey(this,toolbarText, "Medium",18,0,0,"lbl_tvTTStanje");
        toolbarText = findViewById(R.id.tvToolbarTitleNickname);
        toolbarText.setVisibility(View.VISIBLE);
        UiHelper.applyFontWithPrefKey(this,toolbarText, "Regular",14,0,0,"");
        String infoMsisdnNickname = "";
        // The nickname is shown when it is set; otherwise the msisdn is shown.
        if (UiHelper.getStringPref(this, "nickname").equals(""))
            infoMsisdnNickname = UiHelper.getStringPref(this, "msisdn");
        else
            infoMsisdnNickname = UiHelper.getStringPref(this, "nickname");
        // A 62-character value is cut to its first 60 characters, while a value of 61 characters
        // or fewer is shown whole.
        infoMsisdnNickname = (infoMsisdnNickname.length() > 61) ? infoMsisdnNickname.substring(0,60) : infoMsisdnNickname;
        toolbarText.setText(infoMsisdnNickname);
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        if (refreshedToken != null){
            // The token is sent only when it differs from "refreshedFCMTokenOnApi"; it is first
            // saved under "refreshedFCMToken".
            if (!refreshedToken.equals(UiHelper.getStringPref(activityContext, "refreshedFCMTokenOnApi"))) {
                UiHelper.savePref(activityContext, "refreshedFCMToken", refreshedToken);
                UiHelper.sendFcmToken(refreshedToken, activityContext);
            }
        }
        // The loading panel and its looping animation stay visible until the profile callback
        // hides the panel.
        findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
        LottieAnimationView loadingAnimation = findViewById(R.id.animation_view);
        loadingAnimation.setAnimation("robot/robot_purple.json");
        loadingAnimation.loop(true);
        loadingAnimation.playAnimation();
        // firstCall is an inherited field. Everything below runs when "profile/status" returns,
        // rebuilding the whole screen from the response.
        firstCall = new CallApi(new CallApi.AsyncResponse() {
            ProfileStatus2 profile2 = null;
            @Override
            public void processFinish(JSONObject json, boolean success) {
                Gson jsonMapper = new Gson();
                // The whole response is mapped into ProfileStatus2 with Gson; the currency and
                // nickname from it are then saved as prefs for later screens.
                profile2 = jsonMapper.fromJson(json.toString(), ProfileStatus2.class);
                // save some things to preferences
                UiHelper.savePref(activityContext, "primary_currency", profile2.getPrimaryCurrency());
                // save nickname
                UiHelper.savePref(activityContext, "nickname", profile2.getNickname());
                // postpaid
                SharedPreferences sharedPreferences = getSharedPreferences(getResources().getString(R.string.file_pref), Context.MODE_PRIVATE);
                // remove loading circle
                findViewById(R.id.loadingPanel).setVisibility(View.GONE);
                SharedPreferences.Editor sharedPreferencesEditor;
                // sync with preferences
                if (profile2.getPostpaidFlag() == 0){
                    if (!sharedPreferences.getBoolean("prp", false)){
                        sharedPreferencesEditor = sharedPreferences.edit();
                        sharedPreferencesEditor.putBoolean("prp", true);
                        sharedPreferencesEditor.commit();
                        StanjeActivity.this.finish();
                    }
                } else {
                    if (sharedPreferences.getBoolean("prp", true)){
                        sharedPreferencesEditor = sharedPreferences.edit();
                        sharedPreferencesEditor.putBoolean("prp", false);
                        sharedPreferencesEditor.commit();
                        StanjeActivity.this.finish();
                    };
                };
                TextView tvStanjeSim = findViewById(R.id.tvStanjeSim);
                TextView tvStanjeSimAmount = findViewById(R.id.tvStanjeSimAmount);
                TextView tvStanjeSimMes = findViewById(R.id.tvStanjeSimMes);
                TextView tvStanjePot = findViewById(R.id.tvStanjePot);
                TextView tvStanjePotAmount = findViewById(R.id.tvStanjePotAmount);
                TextView tvStanjePotMes = findViewById(R.id.tvStanjePotMes);
                UiHelper.applyFontWithPrefKey(activityContext,tvStanjeSim, "Regular",14,0,0,"lbl_tvStanjeSim");
                UiHelper.applyFontWithSize(activityContext,tvStanjeSimAmount, "Regular",22,0,0);
                UiHelper.applyFontWithSize(activityContext,tvStanjeSimMes, "Regular",22,0,0);
                UiHelper.applyFontWithSize(activityContext,tvStanjePotAmount, "Regular",22,0,0);
                UiHelper.applyFontWithSize(activityContext,tvStanjePotMes, "Regular",22,0,0);
                // primary currency
                tvStanjePotMes.setText(profile2.getPrimaryCurrency());
                // The label of the spending row depends on the "prp" value just synced.
                if (sharedPreferences.getBoolean("prp", false))
                    UiHelper.applyFontWithPrefKey(activityContext,tvStanjePot, "Regular",14,0,0,"lbl_tvStanjePotPrp");
                else
                    UiHelper.applyFontWithPrefKey(activityContext,tvStanjePot, "Regular",14,0,0,"lbl_tvStanjePot");
                // Only the first inner list of simExpireTextArr is used: element 0 is the HTML
                // amount and element 1 the HTML unit shown after a space. Example: [["5","dana"]]
                // shows "5" and " dana", while [["5"]] leaves the second view empty.
                if ((profile2.getSimExpireTextArr().isEmpty()) || (profile2.getSimExpireTextArr().get(0).isEmpty()))
                    tvStanjeSimAmount.setText("");
                else
                    tvStanjeSimAmount.setText(Html.fromHtml(profile2.getSimExpireTextArr().get(0).get(0)));
                if ((profile2.getSimExpireTextArr().isEmpty()) || (profile2.getSimExpireTextArr().get(0).size() <= 1))
                    tvStanjeSimMes.setText("");
                else
                    tvStanjeSimMes.setText(TextUtils.concat(" ", Html.fromHtml(profile2.getSimExpireTextArr().get(0).get(1))));
                // The trailing space separates the amount from the currency shown in tvStanjePotMes.
                tvStanjePotAmount.setText(profile2.getSpendingHrk()+" ");
                ListView lv = (ListView) findViewById(R.id.lvStatus);
                List<Option> statusList = new ArrayList<>();
                // "isStanjeBannerHidden" is "1" when there is no banner, its flag is off, or its
                // msgId equals "stanjeBannerHiddenId". It is empty otherwise, so a banner with a
                // new msgId is shown again.
                if (profile2.getBanner() == null || !profile2.getBanner().isFlag()){
                    UiHelper.savePref(activityContext, "isStanjeBannerHidden", "1");
                } else
                   if (!profile2.getBanner().getMsgId().equals(UiHelper.getStringPref(activityContext, "stanjeBannerHiddenId")))
                      UiHelper.savePref(activityContext, "isStanjeBannerHidden", "");
                   else
                      UiHelper.savePref(activityContext, "isStanjeBannerHidden", "1");
                // The banner row comes first in the list, with empty text fields, empty lists and
                // a Button0 whose flag is false.
                if (!UiHelper.getStringPref(activityContext, "isStanjeBannerHidden").equals("1") ){
                    Option bannerOption = new Option();
                    bannerOption.setType(0); // 0 - banner, 1 - normal row
                    bannerOption.setHeader("");
                    bannerOption.setPeriod("");
                    bannerOption.setName("");
                    bannerOption.setProgressBar(new ArrayList<>());
                    bannerOption.setInfo(new ArrayList<>());
                    bannerOption.setActiveFlag(false);
                    bannerOption.setImageUrl(profile2.getBanner().getImageUrl());
                    bannerOption.setBanner(profile2.getBanner());
                    bannerOption.setPackageSize("none1");
                    bannerOption.setPackageType("none1");
                    Button0 emptyButton = new Button0();
                    emptyButton.setFlag(false);
                    bannerOption.setButton0(emptyButton);
                    statusList.add(bannerOption);
                }
                // The first option of each package carries the package title and icon as its
                // header, and every option is marked type 1. A package without options adds
                // nothing.
                for (StatusPackage2 statusPackage: profile2.getPackages()){
                    if (statusPackage.getOptions().size() > 0) {
                        List<Option> options = statusPackage.getOptions();
                        options.get(0).setHeader(statusPackage.getTitle());
                        options.get(0).setIcon(statusPackage.getStyle().getIcon());
                        for (Option option: options) {
                            option.setType(1);
                        }
                    }
                    statusList.addAll(statusPackage.getOptions());
                }
                // show top up currency warning if present
                if (!profile2.getWarningTextCurrency().equals("")){
                    Option warningOption = new Option();
                    warningOption.setType(2); // text row
                    warningOption.setName(profile2.getWarningTextCurrency());
                    statusList.add(warningOption);
                }
                // The adapter gets the rows in order: banner, package options, then the warning.
                StatusAdapter statusAdapter = new StatusAdapter(activityContext, statusList);
                lv.setAdapter(statusAdapter);
            }
        },"profile/status",activityContext,null,false, true);
        // Starts the profile request; the callback above fills the screen.
        firstCall.execute();
    }
}

/*
 * Shows up to five top-up vouchers and lets the user buy one or open a scanner. Each resume
 * requests the voucher list from "buy-topup", fills the voucher views and stores the primary
 * currency. Only after that list arrives does it request "buy-topup/client-token", whose reply
 * fills the wallet id and buyer email fields. A tap on a voucher reads the voucher data from the
 * view's tags, then either shows the email dialog when the stored email fails validation or starts
 * DoplataBonaActivity with the voucher, token, email and currency. If the token request is still
 * running, the tap waits for its result instead, so onResume must have run before any tap.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.microblink.MicroblinkSDK;
import com.microblink.recognition.InvalidLicenceKeyException;
import com.microblink.util.RecognizerCompatibility;
import com.microblink.util.RecognizerCompatibilityStatus;

import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.buytopup.BuyTopup;

import org.json.JSONException;
import org.json.JSONObject;

public class KupiBonActivity extends MenuActivity {

    /**
     * Anonymous callbacks below use this field because inside them "this" is the callback, not the
     * activity.
     */
    private Context context = KupiBonActivity.this;

    /**
     * These three fields are written by the network callbacks and read by buyClicked; they stay
     * empty until those callbacks fill them.
     */
    private String clientToken = "";
    private String buyerEmail = "";
    private String currency = "";

    public void buyClicked(View container){


        // The id tag is stored as a String and parsed, so a non-numeric tag throws
        // NumberFormatException; the bonno tag is stored as a boxed Integer and unboxed by the
        // cast.
        int bonId = Integer.parseInt((String) container.getTag(R.id.bonid));
        String bonAmount = (String) container.getTag(R.id.bonamount);
        String bonAmountString = (String) container.getTag(R.id.bonamountstring);
        String bonTitle = (String) container.getTag(R.id.bontitle);
        int bonNo = (int) container.getTag(R.id.bonno);

        // The event name carries the voucher id, so id 12 logs "buy_topup_12".
        UiHelper.logAnalyticsEvent(this,"buy_topup_" + bonId, null);

        // client token request still running: continue once it delivers its result
        if (secondCall.getStatus() != AsyncTask.Status.FINISHED) {

            findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);

            // This handler parses the token and email itself, then takes the same email check and
            // purchase branch as the finished case below, with the tapped voucher's values
            // captured from this method.
            secondCall.delegate = new CallApi.AsyncResponse() {
                @Override
                public void processFinish(JSONObject output, boolean success) {
                    Log.i("apidbg", "delegated");


                    findViewById(R.id.loadingPanel).setVisibility(View.GONE);

                    try {

                        // If either key is missing, the JSONException is only printed and the
                        // fields keep their earlier values, so the email check below still runs.
                        clientToken = output.getJSONObject("data").getString("walletId");
                        buyerEmail = output.getJSONObject("buyer_data").getString("buyer_email");

                    }catch (JSONException je){
                        je.printStackTrace();
                    }

                    // Without a valid email, the voucher data and token go to the email dialog
                    // instead of starting payment.
                    if (!UiHelper.isValidEmail(buyerEmail) ) {

                        UiHelper.showEmailBillDialog(context, true, clientToken, buyerEmail, null, bonId, bonAmount, bonAmountString, bonNo, bonTitle, currency);

                    } else {


                        Intent buyBon = new Intent(context, DoplataBonaActivity.class);
                        buyBon.putExtra("id", bonId);
                        buyBon.putExtra("amount", bonAmount);
                        buyBon.putExtra("amountstring", bonAmountString);
                        buyBon.putExtra("title", bonTitle);
                        buyBon.putExtra("no", bonNo);
                        buyBon.putExtra("clientToken", clientToken);
                        buyBon.putExtra("email", buyerEmail);
                        buyBon.putExtra("currency", currency);

                        startActivity(buyBon);

                    }
                }
            };

        }else{

            // Here the client-token callback from onResume has already stored the token and email.
            if (!UiHelper.isValidEmail(buyerEmail) ) {

                UiHelper.showEmailBillDialog(context, true, clientToken, buyerEmail, null, bonId, bonAmount, bonAmountString, bonNo, bonTitle, currency);

            } else {


                Intent buyBon = new Intent(this, DoplataBonaActivity.class);
                buyBon.putExtra("id", bonId);
                buyBon.putExtra("amount", bonAmount);
                buyBon.putExtra("amountstring", bonAmountString);
                buyBon.putExtra("title", bonTitle);
                buyBon.putExtra("no", bonNo);
                buyBon.putExtra("clientToken", clientToken);
                buyBon.putExtra("currency", currency);
                buyBon.putExtra("email", buyerEmail);

                startActivity(buyBon);

            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kupi_bon);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView tvToolbarTitle = (TextView) findViewById(R.id.tvToolbarTitle);
        UiHelper.applyFontWithPrefKey(this, tvToolbarTitle, "Medium", 18, 0,0, "lbl_tvTTBON");

        TextView tvBon = (TextView) findViewById(R.id.tvBON);

        TextView tvBonMessage = (TextView) findViewById(R.id.tvBONMesScan);
        UiHelper.applyFontWithPrefText(this, tvBonMessage, "Bold", 14, 0,0,0,0, "lbl_tvBONMesScan2", true);

        SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.file_pref), Context.MODE_PRIVATE);
        // When "prp" is false, the scan row is hidden and the alternative label key is used.
        boolean prp = sharedPref.getBoolean("prp",false);



        String tvString;

        if(!prp) {
            // INVISIBLE keeps the row's layout space, so the rest of the screen does not shift.
            findViewById(R.id.llScan).setVisibility(View.INVISIBLE);
            tvString = "lbl_tvBONpop";
        }else{
            tvString = "lbl_tvBON";
        }



        UiHelper.applyFontWithPrefKey(this, tvBon, "Regular", 16, 20, 0, tvString);




        UiHelper.setupMenu(this, 7);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);

        // These indices refer to the items of the menu built by the superclass call above.
        menu.getItem(0).setVisible(true);
        menu.getItem(1).setVisible(false);

        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();

        setRefreshing(true);

        findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);

        LottieAnimationView animation_view = findViewById(R.id.animation_view);
        animation_view.setAnimation("robot/robot_purple.json");
        animation_view.loop(true);
        animation_view.playAnimation();


        // A new request is made on every resume, so the voucher list, currency, token and email
        // are refreshed whenever the user returns to this screen.
        firstCall = new CallApi(new CallApi.AsyncResponse() {
            @Override
            public void processFinish(JSONObject output, boolean success) {


                // Gson maps the whole response onto BuyTopup, including the voucher list and the
                // primary currency.
                BuyTopup buyTopup = new com.google.gson.Gson().fromJson(output.toString(), BuyTopup.class);

                // The list fills at most five fixed slots, include1 to include5, in list order,
                // and extra items are ignored. Each amount has its decimal point turned into a
                // comma, so an amount of 10.5 is shown as "10,5".
                if (buyTopup.getList().size()>0) UiHelper.bindBonView(findViewById(R.id.include1), buyTopup.getList().get(0).getTitle(), 0, buyTopup.getList().get(0).getId(), (""+buyTopup.getList().get(0).getAmount()).replace(".",","), buyTopup.getList().get(0).getText1(), 27, 20, context);
                if (buyTopup.getList().size()>1) UiHelper.bindBonView(findViewById(R.id.include2), buyTopup.getList().get(1).getTitle(), 1, buyTopup.getList().get(1).getId(), (""+buyTopup.getList().get(1).getAmount()).replace(".",","), buyTopup.getList().get(1).getText1(), 27, 20, context);
                if (buyTopup.getList().size()>2) UiHelper.bindBonView(findViewById(R.id.include3), buyTopup.getList().get(2).getTitle(), 2, buyTopup.getList().get(2).getId(), (""+buyTopup.getList().get(2).getAmount()).replace(".",","), buyTopup.getList().get(2).getText1(), 27, 20, context);
                if (buyTopup.getList().size()>3) UiHelper.bindBonView(findViewById(R.id.include4), buyTopup.getList().get(3).getTitle(), 3, buyTopup.getList().get(3).getId(), (""+buyTopup.getList().get(3).getAmount()).replace(".",","), buyTopup.getList().get(3).getText1(), 27, 20, context);
                if (buyTopup.getList().size()>4) UiHelper.bindBonView(findViewById(R.id.include5), buyTopup.getList().get(4).getTitle(), 4, buyTopup.getList().get(4).getId(), (""+buyTopup.getList().get(4).getAmount()).replace(".",","), buyTopup.getList().get(4).getText1(), 27, 20, context);


                // Saved for the purchase intent and the email dialog in buyClicked.
                currency = buyTopup.getPrimaryCurrency();

                findViewById(R.id.loadingPanel).setVisibility(View.GONE);

                // The token request starts only after the voucher list arrives, which makes the
                // two calls run one after the other. buyClicked checks this object's status to
                // decide whether to wait for it.
                secondCall = new CallApi(new CallApi.AsyncResponse(){
                    @Override
                    public void processFinish(JSONObject output, boolean success) {

                        try {

                            clientToken = output.getJSONObject("data").getString("walletId");
                            buyerEmail = output.getJSONObject("buyer_data").getString("buyer_email");

                        }catch (JSONException je){
                            je.printStackTrace();
                        }
                    }
                }, "buy-topup/client-token", context);
                // A finished request is not reused; every resume builds a new one here.
                secondCall.execute();

            }
        }, "buy-topup", context);
        firstCall.execute();
    }

    public void scanClicked(View view) {


        UiHelper.logAnalyticsEvent(this,"buy_topup_scan", null);

        setRefreshing(false);

        // Compatibility is checked before setting the licence, so on unsupported devices the SDK
        // is never configured.
        RecognizerCompatibilityStatus support = RecognizerCompatibility.getRecognizerCompatibilityStatus(this);
        if(support == RecognizerCompatibilityStatus.RECOGNIZER_SUPPORTED) {

            try {
                MicroblinkSDK.setLicenseKey("YOUR_MICROBLINK_LICENSE_KEY", KupiBonActivity.this);
            } catch (InvalidLicenceKeyException exception) {
                exception.printStackTrace();
                Toast.makeText(KupiBonActivity.this, "Invalid license key!", Toast.LENGTH_SHORT).show();
                // A rejected licence closes this activity instead of opening the scanner.
                finish();
                return;
            }

            Intent openActivity = new Intent(KupiBonActivity.this, TopUpCustomActivity.class);
            startActivity(openActivity);

        }else{
            String errorMessage = "Skeniranje nije podr\u017eano";
            // Only NO_CAMERA gets its own message; every other unsupported status keeps the
            // default text.
            if(support == RecognizerCompatibilityStatus.NO_CAMERA) {
                errorMessage = "BlinkInput is supported only via Direct API!";
            }

            Toast.makeText(KupiBonActivity.this, errorMessage, Toast.LENGTH_LONG).show();
        }


    }


}

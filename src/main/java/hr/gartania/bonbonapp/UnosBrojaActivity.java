/*
 * Registers a phone number and then checks the SMS code sent to it. onCreate styles the inputs,
 * fills the dial-prefix spinner, tries to pre-fill the number from the SIM and shows the block for
 * the current step. acceptClicked posts the full number to "auth/register". Its callback moves to
 * step 1, or to step 2 when the server returns a network call-to-action with its URL, and then
 * calls updateStep. sendSmsClicked posts the number and code. On success it stores the tokens,
 * nickname and "prp" flag and opens StanjeActivity; on failure it shows an error dialog and counts
 * the attempts. The "msisdn" preference written by acceptClicked is what sendSmsClicked sends, so
 * the code step depends on the number step having run first.
 */
package hr.gartania.bonbonapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import hr.gartania.bonbonapp.model.CallApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in runs in steps. Step 0 enters the phone number, step 1 enters the SMS code, and step 2
 * hands over to NotGartaNiaActivity with the number-transfer link.
 */
public class UnosBrojaActivity extends CallTrackingActivity {
    private Context context;
    Spinner kodSpinner;
    ArrayAdapter<CharSequence> kodSpinnerAdapter;
    TextInputEditText msisdnEditText;
    /**
     * Counts failed code checks since the last return to step 0; onBackPressed resets it and the
     * error dialog reads it.
     */
    private int smsAttempts = 0;
    TextInputEditText smsEditText;
    private int step = 0;
    Toolbar toolbar;
    /**
     * Holds a default link that a step-2 server response replaces. updateStep passes it on, and
     * transferClicked opens it.
     */
    private String url_mnp = "http://www.operator.example";

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // The activity is kept as a Context so the anonymous listeners and API callbacks below can
        // reach it.
        this.context = this;
        setContentView(R.layout.activity_unos_broja);
        findViewById(R.id.loadingPanel).setVisibility(View.GONE);
        UiHelper.resetPreferences(this);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.toolbar.findViewById(R.id.imgTTLogo).setVisibility(View.GONE);
        // The toolbar arrow goes through onBackPressed, so it gets the same step reset as the
        // system back button.
        this.toolbar.findViewById(R.id.imgTTBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) UnosBrojaActivity.this.context).onBackPressed();
            }
        });
        UiHelper.applyTextStyle(this, (TextView) findViewById(R.id.tvToolbarTitle), TitleStyle.toolbar_title, 0, 0, "lbl_tvInsertNumberHeader");
        this.msisdnEditText = (TextInputEditText) findViewById(R.id.etUnosBroja);
        TextInputLayout tilEtUnosBroja = (TextInputLayout) findViewById(R.id.tilUnosBrojaHint);
        UiHelper.applyTextInputStyle(this, this.msisdnEditText, tilEtUnosBroja, "Regular", "lbl_tilUnosBrojaHint");
        UiHelper.applyTextStyle(this, (TextView) findViewById(R.id.tvInsertNumber), TitleStyle.intro_small_dark, 20, 0, "lbl_tvInsertNumber");
        this.kodSpinner = (Spinner) findViewById(R.id.spDialNumber);
        // Items come from the lbl_spDialumbers array. acceptClicked drops the first character of
        // the selected item, and loadPhoneNumber selects an item by equal text such as "098".
        this.kodSpinnerAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, getResources().getTextArray(R.array.lbl_spDialumbers)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // The dropdown rows and the collapsed view get the same font, the same pixel size
                // from editTextSize, and black text.
                convertView = super.getDropDownView(position, convertView, parent);
                UiHelper.applyFontWithBoolean(UnosBrojaActivity.this.context, (TextView) convertView, "Regular", 12, 0, 0, true);
                ((TextView) convertView).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) UnosBrojaActivity.this.getResources().getDimension(R.dimen.editTextSize));
                ((TextView) convertView).setTextColor(UnosBrojaActivity.this.getResources().getColor(R.color.colorBlack));
                return convertView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = super.getView(position, convertView, parent);
                UiHelper.applyFontWithBoolean(UnosBrojaActivity.this.context, (TextView) convertView, "Regular", 12, 0, 0, true);
                ((TextView) convertView).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) UnosBrojaActivity.this.getResources().getDimension(R.dimen.editTextSize));
                ((TextView) convertView).setTextColor(UnosBrojaActivity.this.getResources().getColor(R.color.colorBlack));
                // Only the collapsed view is shrunk to wrap its content with no padding, so the
                // prefix sits tight beside the number field.
                convertView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                convertView.setLayoutParams(convertView.getLayoutParams());
                convertView.setPadding(0, 0, 0, 0);
                return convertView;
            }
        };
        this.kodSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.kodSpinner.setAdapter(this.kodSpinnerAdapter);
        // Any failure while pre-filling is swallowed, so onCreate always continues to the SMS
        // inputs.
        try {
            loadPhoneNumber();
        } catch (Exception e) {
        }
        this.smsEditText = (TextInputEditText) findViewById(R.id.etUnosSMS);
        TextInputLayout tilEtUnosSMS = (TextInputLayout) findViewById(R.id.tilUnosSMSHint);
        UiHelper.applyTextInputStyle(this, this.smsEditText, tilEtUnosSMS, "Regular", "lbl_tilUnosSMSHint");
        UiHelper.applyTextStyle(this, (TextView) findViewById(R.id.tvInsertSMS), TitleStyle.intro_small_dark, 20, 0, "lbl_tvInsertSMS");
        // step starts at 0, so the number-entry block is shown first.
        updateStep();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so all menu selections count as handled here.
        return true;
    }

    @Override
    public void onBackPressed() {
        // From step 1 or 2, back returns to number entry and clears the attempt count instead of
        // leaving. Step 2 has already started NotGartaNiaActivity, so this branch runs when the
        // user comes back here from it.
        if (this.step == 1 || this.step == 2) {
            this.step = 0;
            updateStep();
            this.smsAttempts = 0;
            return;
        }
        super.onBackPressed();
    }

    // Pre-fills the number field and dial prefix from the SIM's own number when it is a Croatian 09x number
    private void loadPhoneNumber() {
        String msisdn;
        String dial;
        try {
            String localPart;
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE it asks for the permission with request code 450 and stops.
            // onRequestPermissionsResult calls this method again once the permission is granted.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 450);
                return;
            }
            // Spaces, plus signs and hyphens are stripped so the patterns below see digits only. A
            // null number or any other error ends in the catch below, and the fields stay
            // untouched.
            msisdn = tm.getLine1Number().replace(" ", "").replace("+", "").replace(" ", "").replace("+", "").replace("-", "");
            // Example: "385981234567" gives localPart "1234567" and dial "098", the same split that
            // acceptClicked joins back together. Every pattern leaves localPart with 6 or 7 digits,
            // which are the lengths acceptClicked accepts.
            if (msisdn.matches("3859[0-9]{7}") || msisdn.matches("3859[0-9]{8}")) {
                localPart = msisdn.substring(5);
                dial = "09" + msisdn.substring(4, 5);
            } else if (msisdn.matches("003859[0-9]{7}") || msisdn.matches("003859[0-9]{8}")) {
                localPart = msisdn.substring(7);
                dial = "09" + msisdn.substring(6, 7);
            } else if (msisdn.matches("09[0-9]{7}") || msisdn.matches("09[0-9]{8}")) {
                localPart = msisdn.substring(3);
                dial = "09" + msisdn.substring(2, 3);
            } else {
                localPart = "";
                // Without a match localPart stays empty, so neither field is changed.
                dial = "097";
            }
            if (!localPart.equals("")) {
                this.msisdnEditText.setText(localPart);
                if (!dial.equals(null)) {
                    // Selects the spinner item whose text equals dial.
                    this.kodSpinner.setSelection(this.kodSpinnerAdapter.getPosition(dial));
                    return;
                }
                return;
            }
            return;
        } catch (Exception ex) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 450 is the request code used in loadPhoneNumber. If the permission is denied, the
            // fields are left for the user to fill in.
            case 450:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadPhoneNumber();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void acceptClicked(View view) {
        String msisdn = this.msisdnEditText.getText().toString();
        String dial = this.kodSpinner.getSelectedItem().toString();
        // Only 6 or 7 digit local parts are sent; any other length shows the toast at the end of
        // the method.
        if (msisdn.length() == 6 || msisdn.length() == 7) {
            JSONObject params = new JSONObject();
            // The leading 0 of the prefix is replaced by 385. For example, "098" and "1234567"
            // give "385981234567", which is the form that loadPhoneNumber's first pattern matches.
            msisdn = "385" + dial.substring(1) + msisdn;
            // Stored so that sendSmsClicked can send the same number with the code.
            UiHelper.savePref(this.context, "msisdn", msisdn);
            UiHelper.getStringPref(this.context, "msisdn");
            // The loading panel stays up until the callback hides it.
            findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
            LottieAnimationView loadingView = (LottieAnimationView) findViewById(R.id.animation_view);
            loadingView.setAnimation("robot/robot_purple.json");
            loadingView.loop(true);
            loadingView.playAnimation();
            try {
                params.put("msisdn", msisdn);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.firstCall = new CallApi(new CallApi.AsyncResponse() {
                @Override
                public void processFinish(JSONObject output, boolean success) {
                    // Starts at 0, so a failure whose response lacks a readable show_network_cta
                    // shows the retry toast and stays on step 0.
                    int show_network_cta = 0;
                    UnosBrojaActivity.this.findViewById(R.id.loadingPanel).setVisibility(View.GONE);
                    if (success) {
                        UnosBrojaActivity.this.step = 1;
                    } else {
                        try {
                            show_network_cta = output.getInt("show_network_cta");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (show_network_cta == 0) {
                            Toast.makeText(UnosBrojaActivity.this.getApplicationContext(), "Greška pokušajte ponovo", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Step 2 makes updateStep start NotGartaNiaActivity. If network_cta_url
                        // cannot be read, the earlier url_mnp is passed instead.
                        UnosBrojaActivity.this.step = 2;
                        try {
                            UnosBrojaActivity.this.url_mnp = output.getString("network_cta_url");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    UnosBrojaActivity.this.updateStep();
                }
            }, "auth/register", this, params, true, false);
            this.firstCall.execute();
            return;
        }
        // Reached only when the length check fails, so no request is sent.
        Toast.makeText(getApplicationContext(), UiHelper.getLocalizedString(this, "lbl_tvInsertNumberToast"), Toast.LENGTH_LONG).show();
    }

    /**
     * Steps 0 and 1 swap which input block is shown and set the title and back arrow. Any other
     * step starts NotGartaNiaActivity and leaves step unchanged, so a later back press here resets
     * it to 0.
     */
    public void updateStep() {
        if (this.step == 0) {
            findViewById(R.id.llUnosSms).setVisibility(View.GONE);
            findViewById(R.id.llUnosBroja).setVisibility(View.VISIBLE);
            this.msisdnEditText.requestFocus();
            UiHelper.applyTextStyle(this, (TextView) findViewById(R.id.tvToolbarTitle), TitleStyle.toolbar_title, 0, 0, "lbl_tvInsertNumberHeader");
            // The arrow is hidden on step 0 and shown on step 1, matching onBackPressed, which
            // only intercepts steps 1 and 2.
            this.toolbar.findViewById(R.id.imgTTBack).setVisibility(View.GONE);
        } else if (this.step == 1) {
            findViewById(R.id.llUnosSms).setVisibility(View.VISIBLE);
            this.smsEditText.requestFocus();
            findViewById(R.id.llUnosBroja).setVisibility(View.GONE);
            UiHelper.applyTextStyle(this, (TextView) findViewById(R.id.tvToolbarTitle), TitleStyle.toolbar_title, 0, 0, "lbl_tvInsertSMSHeader");
            getResources().getDrawable(R.drawable.ic_arrow_back_white);
            this.toolbar.findViewById(R.id.imgTTBack).setVisibility(View.VISIBLE);
        } else {
            Intent i = new Intent(this, NotGartaNiaActivity.class);
            // The link travels under the AlarmClock.EXTRA_MESSAGE key, so the receiving activity
            // has to read the same key.
            i.putExtra(AlarmClock.EXTRA_MESSAGE, this.url_mnp);
            startActivity(i);
        }
    }

    public void transferClicked(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(this.url_mnp));
        startActivity(i);
    }

    public void sendSmsClicked(View view) {
        // The code must be exactly 6 characters; anything else gets the toast at the end of the
        // method.
        if (this.smsEditText.getText().toString().length() == 6) {
            JSONObject params = new JSONObject();
            findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
            LottieAnimationView loadingView = (LottieAnimationView) findViewById(R.id.animation_view);
            loadingView.setAnimation("robot/robot_purple.json");
            loadingView.loop(true);
            loadingView.playAnimation();
            try {
                // This is the number saved by acceptClicked, already in its 385 form.
                params.put("msisdn", UiHelper.getStringPref(this, "msisdn"));
                params.put("code", this.smsEditText.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.secondCall = new CallApi(new CallApi.AsyncResponse() {
                @Override
                public void processFinish(JSONObject output, boolean success) {
                    if (success) {
                        try {
                            String access_token = output.getJSONObject("auth").getString("access_token");
                            String refresh_token = output.getJSONObject("auth").getString("refresh_token");
                            int postpaidFlag = output.getJSONObject("data").getInt("postpaid_flag");
                            SharedPreferences mySharedPref = UnosBrojaActivity.this.getSharedPreferences(UnosBrojaActivity.this.getResources().getString(R.string.file_pref), Context.MODE_PRIVATE);
                            // A postpaid_flag of 0 stores prp as true, and any other value stores
                            // false; commit writes it synchronously.
                            if (postpaidFlag == 0) {
                                SharedPreferences.Editor editor = mySharedPref.edit();
                                editor.putBoolean("prp", true);
                                editor.commit();
                            } else {
                                SharedPreferences.Editor editor = mySharedPref.edit();
                                editor.putBoolean("prp", false);
                                editor.commit();
                            }
                            // The two tokens and the nickname are stored through UiHelper, not in
                            // the file_pref editor used for prp.
                            UiHelper.savePref(UnosBrojaActivity.this.context, "access_token", access_token);
                            UiHelper.savePref(UnosBrojaActivity.this.context, "refresh_token", refresh_token);
                            UiHelper.savePref(UnosBrojaActivity.this.context, "nickname", output.getJSONObject("data").getString("nickname"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        UnosBrojaActivity.this.startActivity(new Intent(UnosBrojaActivity.this.context, StanjeActivity.class));
                        // finish() keeps back from StanjeActivity from returning to sign-in.
                        UnosBrojaActivity.this.finish();
                    } else {
                        // The loading panel is hidden only on failure; on success the activity
                        // closes with it still showing.
                        UnosBrojaActivity.this.findViewById(R.id.loadingPanel).setVisibility(View.GONE);
                        PacketDialog dialog = new PacketDialog();
                        dialog.setTitleText(UiHelper.getLocalizedString(UnosBrojaActivity.this.context, "gartania_activation_code_error_head"));
                        dialog.setMessage1Text(UiHelper.getLocalizedString(UnosBrojaActivity.this.context, "gartania_activation_code_error"));
                        dialog.setErrorImageVisible(true);
                        dialog.setNegativeButton(UiHelper.getLocalizedString(UnosBrojaActivity.this.context, "gartania_activation_code_error_button"), new PacketDialog.ClickListener() {
                            @Override
                            public void onClick() {
                                // Example: the first failure raises smsAttempts to 1 before the
                                // user taps, so the tap returns focus to the code field. The third
                                // failure raises it to 3, so the tap sends the user to
                                // SplashActivity.
                                if (UnosBrojaActivity.this.smsAttempts < 3) {
                                    UnosBrojaActivity.this.smsEditText.requestFocus();
                                    return;
                                }
                                UnosBrojaActivity.this.startActivity(new Intent(UnosBrojaActivity.this.context, SplashActivity.class));
                                UnosBrojaActivity.this.finish();
                            }
                        });
                        dialog.show(((AppCompatActivity) UnosBrojaActivity.this.context).getSupportFragmentManager(), "");
                        // The field is cleared and the counter raised as soon as the dialog is
                        // shown, before the user taps its button.
                        UnosBrojaActivity.this.smsEditText.setText("");
                        UnosBrojaActivity.this.smsAttempts = UnosBrojaActivity.this.smsAttempts + 1;
                    }
                }
            }, "auth/refresh-token", this, params, true, false);
            this.secondCall.execute();
            return;
        }
        Toast.makeText(getApplicationContext(), UiHelper.getLocalizedString(this, "lbl_tvInsertSMSToast"), Toast.LENGTH_LONG).show();
    }
}

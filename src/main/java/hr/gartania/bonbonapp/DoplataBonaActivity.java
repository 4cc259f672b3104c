/*
 * Runs a three-step top-up payment screen for one voucher, using voucher, amount, token, email and
 * currency passed in the starting Intent. The step field decides which panels updateStepViews
 * shows. Step 1 collects a phone number from the dial-code spinner and input, typed in or filled
 * from a contact or a stored number. Step 2 is left only when the Braintree drop-in returns a
 * result to onActivityResult, which stores the payment details and moves to step 3. In step 3
 * acceptClicked posts everything to "buy-topup/pay" and hands the response to PayResultActivity;
 * the back button walks the steps backwards before leaving.
 */
package hr.gartania.bonbonapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.braintreepayments.api.a6;
import com.braintreepayments.api.a9;
import com.braintreepayments.api.e5;
import com.braintreepayments.api.f5;
import com.braintreepayments.api.g5;
import com.braintreepayments.api.m5;
import com.braintreepayments.api.t4;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import hr.gartania.bonbonapp.model.CallApi;

import org.json.JSONException;
import org.json.JSONObject;

public class DoplataBonaActivity extends MenuActivity {

    /**
     * Filled only by a successful drop-in result in onActivityResult and read by acceptClicked in
     * step 3 as bt_nonce; cardType and cardLastFour are filled the same way and also shown by
     * updateStepViews.
     */
    private String braintreeNonce;
    private String cardType;
    /**
     * Set in step 1 from the spinner prefix plus the typed digits, with every '+' removed, and
     * later posted as phone_number.
     */
    private String phoneNumber;
    private String cardLastFour;
    String amount;
    String amountString;
    String title;
    String clientToken;
    int voucherId;
    /**
     * Lets the anonymous listeners and callbacks below reach the activity without qualifying this.
     */
    DoplataBonaActivity activity = this;
    /**
     * Current wizard step, 1 to 3; acceptClicked, onBackPressed, onActivityResult and
     * updateStepViews all branch on it, so it must always hold one of these three values.
     */
    int step = 1;
    View step1Panel1;
    View step1Panel2;
    View step1Panel3;
    View step1Panel4;
    View step2Panel1;
    View step3Panel1;
    View step3Panel2;
    View step3Panel3;
    ArrayAdapter dialCodeAdapter;
    Spinner dialCodeSpinner;
    String email;
    String currency;
    TextInputEditText phoneInput;


    private CheckBox giftCheckBox;
    private TextInputEditText giftNoteInput;
    private TextView continueButtonText;
    View payTypeText;
    View rootLayout;
    private CustomImageView cardImage;
    private int cardImageRes;
    private TextView cardLine1Text;
    private TextView cardLine2Text;

    public DoplataBonaActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Log.i("apidbg", "Doplata create");

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // Missing int extras default to 0, while missing string extras stay null and are later
        // used as they are.
        voucherId = intent.getIntExtra("id", 0);
        amount = intent.getStringExtra("amount");
        amountString = intent.getStringExtra("amountstring");
        title = intent.getStringExtra("title");
        int no = intent.getIntExtra("no", 0);
        clientToken = intent.getStringExtra("clientToken");
        email = intent.getStringExtra("email");
        currency = intent.getStringExtra("currency");

        setContentView(R.layout.activity_doplatabona);
        // The loading overlay stays hidden until acceptClicked shows it while the payment request
        // is in flight.
        findViewById(R.id.loadingPanel).setVisibility( View.GONE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        rootLayout = findViewById(R.id.activity_doplatabona);
        step1Panel1 = findViewById(R.id.step1_1);
        step1Panel2 = findViewById(R.id.step1_2);
        step1Panel3 = findViewById(R.id.step1_3);
        step1Panel4 = findViewById(R.id.step1_4);

        step2Panel1 = findViewById(R.id.step2_1);

        step3Panel1 = findViewById(R.id.step3_1);
        step3Panel2 = findViewById(R.id.step3_2);
        step3Panel3 = findViewById(R.id.step3_3);

        payTypeText = findViewById(R.id.tvShopBonNumberScreenPayTypeText);

        TextView payTypeTitle = (TextView) payTypeText;
        UiHelper.applyFontWithPrefText(this, payTypeTitle, "Bold", 17, 0, 0, 0, 0, "lbl_shopBonNumberScreenPayTypeText", true);

        TextView toolbarTitle = (TextView) findViewById(R.id.tvToolbarTitle);
        UiHelper.applyFontWithPrefKey(this, toolbarTitle, "Medium", 18, 0, 0, "lbl_shopBonNumberScreenTitle");

        toolbar.findViewById(R.id.imgTTBack).setVisibility( View.VISIBLE);
        toolbar.findViewById(R.id.imgTTLogo).setVisibility( View.GONE);

        // The toolbar back arrow goes through onBackPressed, so it steps back through the wizard
        // instead of closing the screen at once.
        toolbar.findViewById(R.id.imgTTBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        TextView shopBonText = (TextView) findViewById(R.id.tvShopBonNumberScreenText);
        UiHelper.applyFontWithPrefText(this, shopBonText, "Regular", 15, 0, 0, 32, 16, "lbl_shopBonNumberScreenText", true);

        TextView shopBonCb = (TextView) findViewById(R.id.tvShopBonNumberScreenCheckbox);
        UiHelper.applyFontWithPrefText(this, shopBonCb, "Regular", 14, 0, 0, 0, 0, "lbl_shopBonNumberScreenCheckbox", true);

        shopBonCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        TextView shopBonTextareaOptional = (TextView) findViewById(R.id.tvShopBonNumberScreenTextareaOptional);
        UiHelper.applyFontWithPrefText(this, shopBonTextareaOptional, "Regular", 12, 0, 0, 0, 0, "lbl_shopBonNumberScreenTextareaOptional", true);

        TextView shopBonTextarea = (TextView) findViewById(R.id.tvShopBonNumberScreenTextarea);
        UiHelper.applyFontWithPrefText(this, shopBonTextarea, "Regular", 15, 0, 0, 0, 0, "lbl_shopBonNumberScreenTextarea", true);

        TextView shopBonAmount = (TextView) findViewById(R.id.tvShopBonNumberScreenAmount);
        UiHelper.applyFontWithPrefText(this, shopBonAmount, "Bold", 15, 0, 0, 0, 0, "", true);
        cardImage = (CustomImageView) findViewById(R.id.imgCard);
        cardLine1Text = (TextView) findViewById(R.id.tvCard1);
        UiHelper.applyFontWithPrefText(this, cardLine1Text, "Regular", 14, 0, 0, 0, 0, "", true);
        cardLine2Text = (TextView) findViewById(R.id.tvCard2);
        UiHelper.applyFontWithPrefText(this, cardLine2Text, "Regular", 14, 0, 0, 0, 0, "", true);

        TextView card3 = (TextView) findViewById(R.id.tvCard3);
        UiHelper.applyFontWithPrefText(this, card3, "Medium", 18, 0, 0, 0, 0, "lbl_shopBonNumberScreenChooseCard", true);

        TextView card4 = (TextView) findViewById(R.id.tvCard4);
        UiHelper.applyFontWithPrefText(this, card4, "Medium", 12, 0, 0, 0, 0, "lbl_shopBonNumberScreenChangeCard", true);

        shopBonAmount.setText(UiHelper.getLocalizedString(this, "lbl_shopBonNumberScreenAmountPrefix") + " " + amountString);

        phoneInput = (TextInputEditText) findViewById(R.id.etDoplataNumber);
        TextInputLayout phoneInputLayout = (TextInputLayout) findViewById(R.id.tilDoplataNumberHint);
        UiHelper.applyTextInputStyle(this, phoneInput, phoneInputLayout, "Medium", "");

        LinearLayout ll = (LinearLayout) findViewById(R.id.llScrollPadding);
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        final ScrollView sv = (ScrollView) findViewById(R.id.svShopBon);

        giftNoteInput = (TextInputEditText) findViewById(R.id.etDoplatiMsg);
        giftNoteInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Posting defers the scroll until the view has laid out again, for example
                    // after the keyboard opens. fullScroll can move focus to another view, so
                    // focus is requested back on the note field afterwards.
                    sv.post(new Runnable() {
                        @Override
                        public void run() {
                            sv.fullScroll(View.FOCUS_DOWN);
                            giftNoteInput.requestFocus();
                        }
                    });
                }
            }
        });

        giftCheckBox = (CheckBox) findViewById(R.id.cbGift);
        // This listener replaces the one set above, so tapping the label text flips the gift
        // checkbox as if the box itself were tapped.
        shopBonCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftCheckBox.setChecked(giftCheckBox.isChecked() ? false : true);
            }
        });

        final LinearLayout cbHideLayout = (LinearLayout) findViewById(R.id.llCbHide);
        // The layout holding the gift note shows only while the gift box is checked, which matches
        // acceptClicked sending a gift_note only in that case.
        giftCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                cbHideLayout.setVisibility( isChecked ? View.VISIBLE  : View.GONE);
            }
        });

        dialCodeSpinner = (Spinner) findViewById(R.id.spDialNumber);
        // Both row views get the same font, a pixel size from a dimension resource, and black
        // text. getView also sets wrap-content width and zero padding so the closed spinner takes
        // only the width of its prefix.
        dialCodeAdapter = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_spinner_item,
                getResources().getTextArray(R.array.lbl_spDialumbers)
        ) {
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {

                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                UiHelper.applyFontWithBoolean(activity, tv, "Medium", 12, 0, 0, true);
                // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX and overrides
                // the size applied by applyFontWithBoolean just before.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) activity.getResources().getDimension(R.dimen._13sdp));
                tv.setTextColor(getResources().getColor(R.color.colorBlack));

                return view;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView tv = (TextView) view;
                UiHelper.applyFontWithBoolean(activity, tv, "Medium", 12, 0, 0, true);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) activity.getResources().getDimension(R.dimen._13sdp));
                tv.setTextColor(getResources().getColor(R.color.colorBlack));

                // Applies only to the closed spinner's view; the dropdown rows keep the padding of
                // the default dropdown layout.
                ViewGroup.LayoutParams params = tv.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv.setLayoutParams(params);
                tv.setPadding(0, 0, 0, 0);

                return view;
            }
        };
        dialCodeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dialCodeSpinner.setAdapter(dialCodeAdapter);

        UiHelper.bindBonView(findViewById(R.id.includeBon), title, no, "" + voucherId, amount, amountString, 18, 13, activity);

        // When the "prp" preference is true, the stored msisdn prefills step 1 through
        // fillPhoneNumber, which sets both the spinner prefix and the digits.
        final SharedPreferences sharedPreferences = getSharedPreferences(getResources().getString(R.string.file_pref), activity.MODE_PRIVATE);
        boolean prepaid = sharedPreferences.getBoolean("prp", false);

        if(prepaid) {
            String _msisdn = UiHelper.getStringPref(this, "msisdn");
            fillPhoneNumber(_msisdn);
        }

        TextView buyBon = (TextView) findViewById(R.id.tvShopBonNumberScreenContinueBtn);
        continueButtonText = buyBon;
        UiHelper.applyFontWithPrefText(this, buyBon, "Medium", 14, 0, 0, 0, 0, "lbl_shopBonNumberScreenContinueBtn", true);

        //tvShopBonNumberScreenChoosePayTypeText
        TextView choosePayTypeText = (TextView) findViewById(R.id.tvShopBonNumberScreenChoosePayTypeText);
        UiHelper.applyFontWithPrefText(this, choosePayTypeText, "Bold", 15, 0, 0, 0, 0, "lbl_shopBonNumberScreenChoosePayTypeText", true);


        // Step is still 1 here, so the screen opens on the phone number panels.
        updateStepViews();



        UiHelper.setupMenu(this, 0);
    }


    public void buyClicked(View view) {
    }

    /**
     * Runs only for steps 1 and 3; in step 2 it does nothing, because that step advances only
     * through the drop-in result. Step 1 validates and stores the number before moving to step 2.
     * Step 3 sends the payment.
     */
    public void acceptClicked(View view) {

        if (step == 1) {
            // The selected prefix is joined directly to the typed digits, so prefix "091" with
            // "1234567" sends "0911234567" to the normalizer.
            phoneNumber = UiHelper.normalizePhoneNumber("" + dialCodeSpinner.getSelectedItem().toString() + phoneInput.getText().toString());
            if (phoneNumber == "") {
                Toast.makeText(this, UiHelper.getLocalizedString(this, "lbl_number_invalid"), Toast.LENGTH_SHORT).show();
            } else {
                step = 2;
                phoneNumber = phoneNumber.replace("+", "");
                updateStepViews();
            }
        }
        if (step == 3) {
            // Shows the overlay with a looping animation from the app assets; it stays up until
            // the response callback starts PayResultActivity and finishes this screen.
            findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);

            LottieAnimationView animationView = findViewById(R.id.animation_view);
            animationView.setAnimation("robot/robot_purple.json");
            animationView.loop(true);
            animationView.playAnimation();

            JSONObject postData = new JSONObject();

            try {
                postData.put("phone_number", phoneNumber);
                postData.put("buyer_email", email);
                postData.put("r1_bill", 0  );
                postData.put("bt_nonce", braintreeNonce);
                postData.put("gift_flag",  giftCheckBox.isChecked() ? 1 : 0 );
                postData.put("card_type", cardType );
                postData.put("card_number", cardLastFour );
                // A gift_note is posted only when the gift box is checked, otherwise an empty
                // string; gift_flag follows the same checkbox as 1 or 0.
                postData.put("gift_note",  giftCheckBox.isChecked() ? giftNoteInput.getText() : "" );

                postData.put("voucher_id", voucherId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Whatever the success flag says, the response JSON is passed as a string to
            // PayResultActivity, and this activity finishes so back does not return to a paid
            // form.
            CallApi call = new CallApi(new CallApi.AsyncResponse() {
                @Override
                public void processFinish(JSONObject res, boolean success) {

                    Intent result = new Intent(activity, PayResultActivity.class);

                    result.putExtra("result",res.toString());
                    activity.startActivity(result);
                    activity.finish();
                }
            }, "buy-topup/pay", activity, postData);
            call.execute();
        }
    }

    /**
     * Builds the drop-in request from the amount, email, currency, client token and the Google
     * merchant id resource, then starts it with request code 1456789; onActivityResult matches
     * that same code to read the chosen payment method.
     */
    public void setDropUIPayment(View view) {

        Log.i("apidbg", "Doplata setDropUI");

        f5 dropInRequest = new f5();
        dropInRequest.O(true);

        a9 threeDSecureRequest = new a9();
        // The amount string may use a decimal comma, so it is converted to a dot first: "12,50"
        // becomes "12.50". The same conversion is applied to the Google Pay transaction amount
        // below.
        threeDSecureRequest.H(amount.replace(",", "."));
        threeDSecureRequest.K(email);


        dropInRequest.N(threeDSecureRequest);

        a6 googlePayRequest = new a6();

        googlePayRequest.R(this.getResources().getString(R.string.googleMerchantId));
        com.google.android.gms.wallet.p.a transactionInfo = com.google.android.gms.wallet.p.N();

        transactionInfo.c(amount.replace(",", "."));
        transactionInfo.d( 3 );
        transactionInfo.b( currency );

        googlePayRequest.T( transactionInfo.a());
        googlePayRequest.P(false);

        dropInRequest.M(googlePayRequest);

        t4 dropInClient = new t4(activity, clientToken, dropInRequest);

        dropInClient.f(activity, new m5() {
            @Override
            public void a(g5 result, Exception error) {
                if (error == null) {
                    if (result != null && result.e() != null) {
                        e5 paymentMethodType = result.e();
                        paymentMethodType.d();
                        paymentMethodType.e();

                        if (paymentMethodType != e5.GOOGLE_PAY) {
                            result.c();
                        }
                    }
                }
            }
        });
        // The request code must stay equal to the value checked in onActivityResult, or the
        // selected payment method would never reach step 3.
        dropInClient.l(activity, 1456789);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.i("apidbg", "Doplata activity result");

        super.onActivityResult(requestCode, resultCode, data);
        // Result from pickContact: the number column of the picked contact row is read,
        // normalized, and passed to fillPhoneNumber, which splits it into the spinner prefix and
        // the input digits. A number that normalizes to "" shows a toast instead.
        if (requestCode == 1423432 && resultCode == RESULT_OK) {
            Uri contactData = data.getData();
            String[] projection = { ContactsContract.CommonDataKinds.Phone.NUMBER };
            Cursor cursor = getContentResolver().query(contactData, projection, null, null, null);
            cursor.moveToFirst();
            int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String number = cursor.getString(column);
            cursor.close();
            EditText phoneInput = (EditText) findViewById(R.id.etPrebaciNumber);

            String normalizedNumber = UiHelper.normalizePhoneNumber(number);

            if (normalizedNumber.equals("")) {
                Toast.makeText(this, UiHelper.getLocalizedString(this, "lbl_number_invalid_contact"), Toast.LENGTH_SHORT).show();
            } else {
                fillPhoneNumber(normalizedNumber);
            }
        }
        // Drop-in result. On success the payment details are stored and the screen moves to step
        // 3. On cancel a toast is shown, with different text in step 3 (changing the method) and
        // otherwise (payment cancelled). Any other result shows the message of the error extra.
        if (requestCode == 1456789) {

            Log.i("apidbg", "Drop result");

            if (resultCode == RESULT_OK) {

                Log.i("apidbg", "Drop result OK");

                g5 result = (g5) data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");

                // These fields are read from the drop-in result parcelable: the nonce and card
                // data are posted by acceptClicked, and the card text and image resource are shown
                // by updateStepViews in step 3.
                braintreeNonce = result.c().a();
                cardLastFour = result.b().toString();
                cardType = result.e().toString();

                cardImageRes = result.e().d();

                // Reaching step 3 depends only on a successful drop-in result. Relaunching the
                // drop-in from step 3 overwrites the stored card details.
                step = 3;
                updateStepViews();
            } else if (resultCode == RESULT_CANCELED) {
                // the user canceled
                Toast.makeText(this, (step == 3 ? "Otkazana promjena načina plaćanja" : "Otkazano plaćanje") , Toast.LENGTH_SHORT).show();
            } else {
                // the drop-in returned an error
                Exception error = (Exception) data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
                Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_stanje_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if(id == R.id.close) {

            // Step is reset to 1 so that onBackPressed takes its else branch and leaves the
            // activity instead of stepping back a panel.
            step = 1;
            onBackPressed();
        }

        return true;
    }
    /**
     * Opens the system contact picker limited to phone entries; the picked row comes back to
     * onActivityResult under request code 1423432.
     */
    public void pickContact(View v) {
        UiHelper.logAnalyticsEvent(this, "transfer_pick_contact", null);

        Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        this.startActivityForResult(intent, 1423432);

        this.setRefreshing(false);
    }

    /**
     * Splits a stored or picked number into a spinner prefix "09x" and the remaining local digits.
     * It accepts national (09…), 385-prefixed and 00385-prefixed forms with 7 or 8 digits after
     * the 9. Any exception, such as a null argument, is swallowed and leaves the inputs unchanged.
     */
    private void fillPhoneNumber(String _msisdn) {

        try {

            // Spaces, plus signs and dashes are removed first, so formatted numbers can still
            // match the patterns below.
            _msisdn = _msisdn.replace(" ", "");
            _msisdn = _msisdn.replace("+", "");
            _msisdn = _msisdn.replace(" ", "");
            _msisdn = _msisdn.replace("+", "");
            _msisdn = _msisdn.replace("-", "");
            String _finalNumber = "";
            String _numberPrefix = "097";
            // Example: "+385 91 1234567" becomes "385911234567" and matches the 8-digit form;
            // substring(5) gives "1234567" and the digit at index 4 gives prefix "091". The 00385
            // and 09 forms do the same with the offsets moved by two and minus one.
            if (_msisdn.matches("3859[0-9]{7}") || _msisdn.matches("3859[0-9]{8}")) {
                _finalNumber = _msisdn.substring(5);
                _numberPrefix = "09" + _msisdn.substring(4, 5);
            }
            if (_msisdn.matches("003859[0-9]{7}") || _msisdn.matches("003859[0-9]{8}")) {
                _finalNumber = _msisdn.substring(7);
                _numberPrefix = "09" + _msisdn.substring(6, 7);
            }
            if (_msisdn.matches("09[0-9]{7}") || _msisdn.matches("09[0-9]{8}")) {
                _finalNumber = _msisdn.substring(3);
                _numberPrefix = "09" + _msisdn.substring(2, 3);
            }
            // An empty result means no pattern matched, so the toast is shown and neither the
            // input nor the spinner is changed.
            if (_finalNumber.equals("")) {
                Toast.makeText(this, UiHelper.getLocalizedString(this, "lbl_number_invalid_contact"), Toast.LENGTH_SHORT).show();
            } else {
                phoneInput.setText(_finalNumber);
                if (!_numberPrefix.equals(null)) {
                    // The prefix is looked up as an entry of the dial-code array, so only prefixes
                    // listed in that resource can be selected.
                    int spinnerPosition = dialCodeAdapter.getPosition(_numberPrefix);
                    dialCodeSpinner.setSelection(spinnerPosition);
                }
            }
        } catch (Exception e) {
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.i("apidbg", "Doplata resume");

        super.onResume();

    }

    /**
     * Back first walks 3 to 2 to 1 and redraws; only in step 1 does the activity handle back as
     * usual and close.
     */
    @Override
    public void onBackPressed() {
        if(step == 3) {
            step = 2;
            updateStepViews();
        } else if (step == 2) {
            step = 1;
            updateStepViews();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows exactly one step's panels and sets the background. The continue button text changes
     * only in steps 1 and 3, so step 2 keeps the text it had before.
     */
    private void updateStepViews() {

        if(step == 1) {
            step1Panel1.setVisibility( View.VISIBLE );
            step1Panel2.setVisibility( View.VISIBLE );
            step1Panel3.setVisibility( View.VISIBLE );
            step1Panel4.setVisibility( View.VISIBLE );
            step2Panel1.setVisibility(View.GONE );
            payTypeText.setVisibility(View.GONE );
            step3Panel1.setVisibility(View.GONE);
            step3Panel2.setVisibility(View.GONE);
            step3Panel3.setVisibility(View.GONE);

            rootLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));

            continueButtonText.setText(UiHelper.getLocalizedString(activity, "lbl_shopBonNumberScreenContinueBtn"));
        }
        if(step == 2) {
            step1Panel1.setVisibility( View.GONE );
            step1Panel2.setVisibility( View.GONE );
            step1Panel3.setVisibility( View.GONE );
            // INVISIBLE instead of GONE keeps this panel's space in the layout during step 2; step
            // 3 shows it again.
            step1Panel4.setVisibility( View.INVISIBLE );
            step2Panel1.setVisibility( View.VISIBLE );
            payTypeText.setVisibility(View.VISIBLE );
            step3Panel1.setVisibility(View.GONE);
            step3Panel2.setVisibility(View.GONE);
            step3Panel3.setVisibility(View.GONE);

            rootLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        }

        if(step == 3) {
            step1Panel1.setVisibility( View.GONE );
            step1Panel2.setVisibility( View.GONE );
            step1Panel3.setVisibility( View.GONE );
            step1Panel4.setVisibility( View.VISIBLE );
            step2Panel1.setVisibility( View.GONE );
            payTypeText.setVisibility(View.GONE );
            step3Panel1.setVisibility(View.VISIBLE);
            step3Panel2.setVisibility(View.VISIBLE);
            step3Panel3.setVisibility(View.VISIBLE);

            cardImage.setImageResource(cardImageRes);
            // The label reads the card type and last four digits stored from the drop-in result,
            // for example "**** **** **** 1234".
            cardLine1Text.setText(cardType + " sa zadnje 4 znamenke:");
            cardLine2Text.setText("**** **** **** " + cardLastFour);

            rootLayout.setBackgroundColor(getResources().getColor(R.color.colorVeryLightBlue));

            continueButtonText.setText(UiHelper.getLocalizedString(activity, "lbl_shopBonNumberScreenMakePaymentBtn"));
        }
    }
}

/*
 * An Android screen that takes a user through paying one bill in three steps, tracked in
 * currentStep. Step 1 shows the bill's name, its amount and up to six label/value rows. Step 2
 * shows a single panel. Step 3 shows the chosen card and the pay action. onCreate reads the bill,
 * currency, client token and email from the launching Intent, binds and styles the views, and
 * shows step 1. setDropUIPayment builds a request from those values and hands it to a t4 client
 * with request code 1456789. onActivityResult takes the result for that code, keeps the nonce and
 * card details in fields and moves to step 3. acceptClicked then posts those fields to "bill/pay"
 * and passes the server reply to PayResultActivity.
 */
package hr.gartania.bonbonapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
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

import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.profile.bill.Bill;

import org.json.JSONException;
import org.json.JSONObject;

public class DoplataRacunaActivity extends MenuActivity {
    private TextView cardNumberLabel;
    private CustomImageView cardImage;
    private TextView cardTypeLabel;
    private TextView continueButton;
    private String clientToken;
    private Bill bill;
    /**
     * Lets the anonymous listener and callback classes below reach the activity, because inside
     * them `this` is the inner object.
     */
    DoplataRacunaActivity activity = this;
    /**
     * Only 1, 2 and 3 are ever assigned, and showStep has a branch for each. It starts at 1 so the
     * first showStep call in onCreate shows the bill overview.
     */
    int currentStep = 1;
    /**
     * Views grouped by the step they belong to. showStep turns each group on or off as a whole,
     * and onCreate must bind all of them before showStep runs.
     */
    View stepOneFirst, stepOneSecond, stepOneThird, stepTwoFirst, stepThreeFirst, stepThreeSecond, stepThreeThird;
    private TextView payingLabel;
    private TextView paymentLabel;
    /**
     * cardLastFour, cardImageRes, paymentNonce and cardType are set only in onActivityResult on
     * RESULT_OK. Step 3 displays them and acceptClicked sends them to the server.
     */
    private String cardLastFour;
    private int cardImageRes;
    private ScrollView scrollView;
    private TextView payingNotice;
    private TextView toolbarTitle;
    private String currency;
    private String email;
    private String paymentNonce;
    private String cardType;

    /**
     * Each branch sets the visibility of every step view, not just the ones that change, so the
     * screen does not depend on which step came before. A value outside 1 to 3 leaves the screen
     * untouched. Step 2 does not set the scroll background, so it keeps the colour of the step
     * shown before it.
     */
    private void showStep() {
        if (currentStep == 1) {
            stepOneFirst.setVisibility(View.VISIBLE);
            stepOneSecond.setVisibility(View.VISIBLE);
            stepOneThird.setVisibility(View.VISIBLE);
            stepThreeFirst.setVisibility(View.GONE);
            stepThreeSecond.setVisibility(View.GONE);
            stepThreeThird.setVisibility(View.GONE);
            stepTwoFirst.setVisibility(View.GONE);
            paymentLabel.setVisibility(View.VISIBLE);
            payingNotice.setVisibility(View.GONE);
            payingLabel.setVisibility(View.VISIBLE);
            scrollView.setBackgroundResource(R.color.colorWhite);
            toolbarTitle.setText(UiHelper.getLocalizedString(activity, "lbl_shopBillCheckoutScreenTitle"));
        }
        if (currentStep == 2) {
            stepOneFirst.setVisibility(View.GONE);
            stepOneSecond.setVisibility(View.GONE);
            stepOneThird.setVisibility(View.GONE);
            stepThreeFirst.setVisibility(View.GONE);
            stepThreeSecond.setVisibility(View.GONE);
            stepThreeThird.setVisibility(View.GONE);
            stepTwoFirst.setVisibility(View.VISIBLE);
            paymentLabel.setVisibility(View.GONE);
            payingNotice.setVisibility(View.GONE);
            payingLabel.setVisibility(View.GONE);
            toolbarTitle.setText(UiHelper.getLocalizedString(activity, "lbl_shopBillCheckoutScreenDataTitle"));
        }
        if (currentStep == 3) {
            stepTwoFirst.setVisibility(View.GONE);
            stepOneFirst.setVisibility(View.GONE);
            stepOneSecond.setVisibility(View.GONE);
            stepOneThird.setVisibility(View.GONE);
            stepThreeFirst.setVisibility(View.VISIBLE);
            stepThreeSecond.setVisibility(View.VISIBLE);
            stepThreeThird.setVisibility(View.VISIBLE);
            // Uses the card fields filled in by onActivityResult. For example, cardLastFour "1111"
            // is shown as "**** **** **** 1111".
            cardImage.setImageResource(cardImageRes);
            cardTypeLabel.setText(cardType + " sa zadnje 4 znamenke:");
            cardNumberLabel.setText("**** **** **** " + cardLastFour);
            paymentLabel.setVisibility(View.GONE);
            payingNotice.setVisibility(View.VISIBLE);
            payingLabel.setVisibility(View.VISIBLE);
            scrollView.setBackgroundResource(R.color.colorVeryLightBlue);
            toolbarTitle.setText(UiHelper.getLocalizedString(activity, "lbl_shopBillCheckoutScreenTitle"));
        }
    }

    /**
     * Shows the loading panel with a looping animation while the request runs. It then sends the
     * buyer email, a fixed r1_bill of 0, the stored nonce, the card type, the last four digits and
     * the bill id.
     */
    public void acceptClicked(View view) {

        findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
        LottieAnimationView animationView = findViewById(R.id.animation_view);
        animationView.setAnimation("robot/robot_purple.json");
        animationView.loop(true);
        animationView.playAnimation();

        final JSONObject params = new JSONObject();
        try {
            params.put("buyer_email", email);
            params.put("r1_bill", 0);
            params.put("bt_nonce", paymentNonce);
            params.put("card_type", cardType);
            params.put("card_number", cardLastFour);
            params.put("bill_id", bill.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The callback opens PayResultActivity with the raw JSON reply whether success is true or
        // false, so that screen has to interpret the result itself.
        CallApi call = new CallApi(new CallApi.AsyncResponse() {
            @Override
            public void processFinish(JSONObject result, boolean success) {
                Intent intent = new Intent(activity, PayResultActivity.class);
                intent.putExtra("result", result.toString());
                activity.startActivity(intent);
                // Finishing after startActivity takes this screen off the back stack, so going
                // back from the result screen does not return to a paid bill.
                finish();
            }
        }, "bill/pay", activity, params);
        call.execute();
    }

    /**
     * Takes a View so it can act as a click handler. It only switches the screen from step 1 to
     * step 2.
     */
    public void getPaymentData(View view) {

        currentStep = 2;
        showStep();
    }

    /**
     * Handles only the request code that setDropUIPayment passes to the t4 client; results with
     * any other code are left to the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("apidbg", "bILL activity result");
        super.onActivityResult(requestCode, resultCode, data);
        // Check the request code matches the one we're expecting
        if (requestCode == 1456789) {
            Log.i("apidbg", "Drop result");
            if (resultCode == Activity.RESULT_OK) {
                Log.i("apidbg", "Drop result OK");
                // Use the result to update the UI and keep the nonce for the payment request
                g5 result = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");
                // The nonce, last four digits, type label and image resource are read from the g5
                // result and kept in fields. Step 3 then displays them, and acceptClicked sends
                // all but the image.
                paymentNonce = result.c().a();
                cardLastFour = result.b().toString();
                cardType = result.e().toString();
                cardImageRes = result.e().d();
                currentStep = 3;
                showStep();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // currentStep is already 3 only if an earlier selection succeeded. So the message
                // tells apart cancelling a change of an already chosen card from cancelling the
                // first choice.
                Toast toast = Toast.makeText(activity, currentStep == 3 ? "Otkazana promjena načina plaćanja" : "Otkazano plaćanje", Toast.LENGTH_SHORT);
                toast.show();
                // the user canceled
            } else {
                // an error occurred; the exception is passed in the extras
                Exception error = (Exception) data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
                Toast toast = Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**
     * Steps 2 and 3 both go back to step 1, not to the previous step. Only from step 1 does the
     * default back behaviour leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (currentStep == 2 || currentStep == 3) {
            currentStep = 1;
            showStep();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The bill arrives as JSON in the "bill" extra and is parsed with Gson. The code below
        // reads getPaymentInfo().get(0), so the bill needs at least one payment info entry.
        bill = new com.google.gson.Gson().fromJson(intent.getStringExtra("bill"), Bill.class);
        currency = intent.getStringExtra("currency");
        clientToken = intent.getStringExtra("clientToken");
        email = intent.getStringExtra("email");
        Log.i("apidbg", "email " + email);

        setContentView(R.layout.activity_doplataracuna);
        UiHelper.setupMenu(this, 0);
        // The loading panel stays hidden until acceptClicked shows it for the pay request.
        findViewById(R.id.loadingPanel).setVisibility(View.GONE);
        LottieAnimationView animationView = findViewById(R.id.animation_view);
        animationView.setAnimation("robot/robot_purple.json");
        animationView.loop(true);
        animationView.playAnimation();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        stepOneFirst = findViewById(R.id.step1_1);
        stepOneSecond = findViewById(R.id.step1_2);
        stepOneThird = findViewById(R.id.step1_3);
        stepTwoFirst = findViewById(R.id.step2_1);
        stepThreeFirst = findViewById(R.id.step3_1);
        stepThreeSecond = findViewById(R.id.step3_2);
        stepThreeThird = findViewById(R.id.step3_3);

        toolbarTitle = findViewById(R.id.tvToolbarTitle);
        UiHelper.applyFontWithPrefKey(this, toolbarTitle, "Medium", 18, 0, 0, "lbl_shopBillCheckoutScreenTitle");
        toolbar.findViewById(R.id.imgTTBack).setVisibility(View.VISIBLE);
        toolbar.findViewById(R.id.imgTTLogo).setVisibility(View.GONE);
        // The toolbar's back image goes through onBackPressed, so it follows the same step-by-step
        // back rules as the system back button.
        toolbar.findViewById(R.id.imgTTBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        cardImage = findViewById(R.id.imgCard);
        cardTypeLabel = findViewById(R.id.tvCard1);
        UiHelper.applyFontWithPrefText(this, cardTypeLabel, "Regular", 14, 0, 0, 0, 0, "", true);
        cardNumberLabel = findViewById(R.id.tvCard2);
        UiHelper.applyFontWithPrefText(this, cardNumberLabel, "Regular", 14, 0, 0, 0, 0, "", true);
        UiHelper.applyFontWithPrefText(this, (TextView) findViewById(R.id.tvCard3), "Medium", 18, 0, 0, 0, 0, "lbl_shopBonNumberScreenChooseCard", true);
        UiHelper.applyFontWithPrefText(this, (TextView) findViewById(R.id.tvCard4), "Medium", 12, 0, 0, 0, 0, "lbl_shopBonNumberScreenChangeCard", true);

        payingLabel = findViewById(R.id.tvShopBillCheckoutScreenPayingLabel);
        paymentLabel = findViewById(R.id.tvShopBillCheckoutScreenPaymentLabel);
        TextView paymentMethodButton = findViewById(R.id.tvShopBillCheckoutScreenPaymentMethodBtn);
        TextView paymentDetailsButton = findViewById(R.id.tvShopBillCheckoutScreenPaymentDetailsBtn);
        TextView payingBillLabel = findViewById(R.id.tvShopBillCheckoutScreenPayingBill);
        TextView payingBill2Label = findViewById(R.id.tvShopBillCheckoutScreenPayingBill2);
        TextView payingTotalLabel = findViewById(R.id.shopBillCheckoutScreenPayingTotal);
        TextView payingTotal2Label = findViewById(R.id.shopBillCheckoutScreenPayingTotal2);
        payingNotice = findViewById(R.id.tvShopBillCheckoutScreenPayingNotice);
        TextView payingInfoLabel1 = findViewById(R.id.tvPodaci1_1);
        TextView payingInfoValue1 = findViewById(R.id.tvPodaci1_2);
        TextView payingInfoLabel2 = findViewById(R.id.tvPodaci2_1);
        TextView payingInfoValue2 = findViewById(R.id.tvPodaci2_2);
        TextView payingInfoLabel3 = findViewById(R.id.tvPodaci3_1);
        TextView payingInfoValue3 = findViewById(R.id.tvPodaci3_2);
        TextView payingInfoLabel4 = findViewById(R.id.tvPodaci4_1);
        TextView payingInfoValue4 = findViewById(R.id.tvPodaci4_2);
        TextView payingInfoLabel5 = findViewById(R.id.tvPodaci5_1);
        TextView payingInfoValue5 = findViewById(R.id.tvPodaci5_2);
        TextView payingInfoLabel6 = findViewById(R.id.tvPodaci6_1);
        TextView payingInfoValue6 = findViewById(R.id.tvPodaci6_2);
        // All twelve row views are styled with the same key. Their text is then replaced right
        // away by the row data or an empty string in the checks below.
        UiHelper.applyFontWithPrefText(this, payingInfoLabel1, "Bold", 15, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPayingLabel", true);
        UiHelper.applyFontWithPrefText(this, payingInfoValue1, "Regular", 15, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPayingLabel", true);
        UiHelper.applyFontWithPrefText(this, payingInfoLabel2, "Bold", 15, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPayingLabel", true);
        UiHelper.applyFontWithPrefText(this, payingInfoValue2, "Regular", 15, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPayingLabel", true);
        UiHelper.applyFontWithPrefText(this, payingInfoLabel3, "Bold", 15, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPayingLabel", true);
        UiHelper.applyFontWithPrefText(this, payingInfoValue3, "Regular", 15, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPayingLabel", true);
        UiHelper.applyFontWithPrefText(this, payingInfoLabel4, "Bold", 15, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPayingLabel", true);
        UiHelper.applyFontWithPrefText(this, payingInfoValue4, "Regular", 15, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPayingLabel", true);
        UiHelper.applyFontWithPrefText(this, payingInfoLabel5, "Bold", 15, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPayingLabel", true);
        UiHelper.applyFontWithPrefText(this, payingInfoValue5, "Regular", 15, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPayingLabel", true);
        UiHelper.applyFontWithPrefText(this, payingInfoLabel6, "Bold", 15, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPayingLabel", true);
        UiHelper.applyFontWithPrefText(this, payingInfoValue6, "Regular", 15, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPayingLabel", true);
        // The first six rows of the first payment info fill six fixed label/value pairs. Missing
        // pairs are blanked and rows past the sixth are not shown. For example, 4 rows fill pairs
        // 1 to 4 and set pairs 5 and 6 to "".
        if (bill.getPaymentInfo().get(0).getPayingInfo().getRow().size() > 0) {
            payingInfoLabel1.setText(bill.getPaymentInfo().get(0).getPayingInfo().getRow().get(0).getText1());
            payingInfoValue1.setText(bill.getPaymentInfo().get(0).getPayingInfo().getRow().get(0).getText2());
        } else {
            payingInfoLabel1.setText("");
            payingInfoValue1.setText("");
        }
        if (bill.getPaymentInfo().get(0).getPayingInfo().getRow().size() > 1) {
            payingInfoLabel2.setText(bill.getPaymentInfo().get(0).getPayingInfo().getRow().get(1).getText1());
            payingInfoValue2.setText(bill.getPaymentInfo().get(0).getPayingInfo().getRow().get(1).getText2());
        } else {
            payingInfoLabel2.setText("");
            payingInfoValue2.setText("");
        }
        if (bill.getPaymentInfo().get(0).getPayingInfo().getRow().size() > 2) {
            payingInfoLabel3.setText(bill.getPaymentInfo().get(0).getPayingInfo().getRow().get(2).getText1());
            payingInfoValue3.setText(bill.getPaymentInfo().get(0).getPayingInfo().getRow().get(2).getText2());
        } else {
            payingInfoLabel3.setText("");
            payingInfoValue3.setText("");
        }
        if (bill.getPaymentInfo().get(0).getPayingInfo().getRow().size() > 3) {
            payingInfoLabel4.setText(bill.getPaymentInfo().get(0).getPayingInfo().getRow().get(3).getText1());
            payingInfoValue4.setText(bill.getPaymentInfo().get(0).getPayingInfo().getRow().get(3).getText2());
        } else {
            payingInfoLabel4.setText("");
            payingInfoValue4.setText("");
        }
        if (bill.getPaymentInfo().get(0).getPayingInfo().getRow().size() > 4) {
            payingInfoLabel5.setText(bill.getPaymentInfo().get(0).getPayingInfo().getRow().get(4).getText1());
            payingInfoValue5.setText(bill.getPaymentInfo().get(0).getPayingInfo().getRow().get(4).getText2());
        } else {
            payingInfoLabel5.setText("");
            payingInfoValue5.setText("");
        }
        if (bill.getPaymentInfo().get(0).getPayingInfo().getRow().size() > 5) {
            payingInfoLabel6.setText(bill.getPaymentInfo().get(0).getPayingInfo().getRow().get(5).getText1());
            payingInfoValue6.setText(bill.getPaymentInfo().get(0).getPayingInfo().getRow().get(5).getText2());
        } else {
            payingInfoLabel6.setText("");
            payingInfoValue6.setText("");
        }

        UiHelper.applyFontWithPrefText(this, payingLabel, "Medium", 18, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPayingLabel", true);
        UiHelper.applyFontWithPrefText(this, paymentLabel, "Medium", 18, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPaymentLabel", true);
        UiHelper.applyFontWithPrefText(this, paymentMethodButton, "Bold", 15, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPaymentMethodBtn", true);
        UiHelper.applyFontWithPrefText(this, paymentDetailsButton, "Regular", 15, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPaymentDetailsBtn", true);
        UiHelper.applyFontWithPrefText(this, payingNotice, "Regular", 15, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPayingNotice", true);
        UiHelper.applyFontWithPrefText(this, payingBillLabel, "Bold", 17, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPayingBill", true);
        // The bill name and total are styled without a text key, because the bill supplies their
        // text just below.
        UiHelper.applyFontWithPrefText(this, payingBill2Label, "Bold", 17, 0, 0, 0, 0, "", true);
        UiHelper.applyFontWithPrefText(this, payingTotalLabel, "Regular", 17, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenPayingTotal", true);
        UiHelper.applyFontWithPrefText(this, payingTotal2Label, "Bold", 17, 0, 0, 0, 0, "", true);
        payingBill2Label.setText(bill.getName());
        payingTotal2Label.setText(bill.getAmount().getSapCurrentAmountDisplay());

        continueButton = findViewById(R.id.tvShopBonNumberScreenContinueBtn);
        UiHelper.applyFontWithPrefText(this, continueButton, "Medium", 14, 0, 0, 0, 0, "lbl_shopBillCheckoutScreenMakePaymentBtn", true);
        scrollView = findViewById(R.id.svShopRacun);
        // Called last, after every view that showStep touches has been bound.
        showStep();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_stanje_details, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Setting step 1 first makes the following onBackPressed take the default path. The close
        // item therefore leaves the screen from any step instead of only stepping back.
        if (id == R.id.close) {
            currentStep = 1;
            onBackPressed();
        }
        // Returns true for every item, including ones other than close, so none of them is passed
        // on.
        return true;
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
     * Takes a View so it can act as a click handler. It puts together the request that leads to
     * onActivityResult, using the bill amount, the email from the Intent, the currency and a
     * merchant id from string resources.
     */
    public void setDropUIPayment(View v) {
        Log.i("apidbg", "Doplata setDropUI");
        f5 dropInRequest = new f5();
        dropInRequest.O(true);
        a9 threeDSecureRequest = new a9();
        // The bill's current amount is turned into text by string concatenation. The same text is
        // passed to the transaction info on the next lines, so both requests carry an identical
        // amount.
        threeDSecureRequest.H("" + bill.getAmount().getSapCurrentAmount());
        threeDSecureRequest.K(email);
        dropInRequest.N(threeDSecureRequest);
        a6 googlePayRequest = new a6();
        googlePayRequest.R(activity.getResources().getString(R.string.googleMerchantId));
        Log.i("currennnn", "curr:" + currency);

        com.google.android.gms.wallet.p.a transactionInfo = com.google.android.gms.wallet.p.N();
        transactionInfo.c("" + bill.getAmount().getSapCurrentAmount());
        transactionInfo.d(3);
        // The currency comes from the "currency" Intent extra read in onCreate, and is logged just
        // above for checking.
        transactionInfo.b(currency);

        googlePayRequest.T(transactionInfo.a());
        googlePayRequest.P(false);
        dropInRequest.M(googlePayRequest);

        // Built with the client token from the launching Intent, so the screen has to be started
        // with a "clientToken" extra.
        t4 dropInClient = new t4(activity, clientToken, dropInRequest);
        dropInClient.f(activity, new m5() {
            @Override
            public void a(g5 dropInResult, Exception error) {
                if (error == null && dropInResult != null && dropInResult.e() != null) {
                    e5 paymentMethodType = dropInResult.e();
                    paymentMethodType.d();
                    paymentMethodType.e();
                    if (paymentMethodType != e5.GOOGLE_PAY) {
                        dropInResult.c();
                    }
                }
            }
        });
        // The drop-in result is delivered to onActivityResult()
        dropInClient.l(activity, 1456789);
    }
}

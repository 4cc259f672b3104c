/*
 * Tests the voucher flow under Robolectric against the base class's server. KupiBonActivity lists
 * offers once its secondCall finishes, and a tile tap starts DoplataBonaActivity with the offer
 * id, client token, email and currency as extras. Checkout checks the number and sends card
 * payment to DropInActivity; a paid result then starts PayResultActivity. Contact picks and
 * payment results are handed back with receiveResult instead of running those screens, except one
 * test that lets DropInActivity finish on its own. The scan tests follow the toasts shown when the
 * camera feature is absent and when the licence check refuses.
 */
package hr.gartania.bonbonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.braintreepayments.api.DropInActivity;
import com.braintreepayments.api.e5;
import com.braintreepayments.api.g5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** J30-J33: top-up vouchers: offers, checkout and payment, the pay result, scanning a top-up code. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest extends StandInSupport {

    /**
     * Set inside awaitStarted's lambda, which cannot assign a local. JUnit makes a new instance
     * for each test, so it never carries over between tests.
     */
    private Intent started;

    /** KupiBon with the offers shown and the wallet token in. */
    private KupiBonActivity offers(String msisdn) {
        signIn(msisdn);
        KupiBonActivity kupi = Robolectric.buildActivity(KupiBonActivity.class).setup().get();
        // Tests tap tiles only after secondCall has finished, not after a single looper idle.
        waitFor(() -> kupi.secondCall != null && kupi.secondCall.getStatus() == AsyncTask.Status.FINISHED);
        return kupi;
    }

    private static View tile(KupiBonActivity kupi, int include) {
        // Each offer is an included layout, and its imgBON10 image is the tap target.
        return kupi.findViewById(include).findViewById(R.id.imgBON10);
    }

    private Intent awaitStarted() {
        // nextStarted removes the intent it returns, so a later call will not see the same one.
        waitFor(() -> (started = nextStarted()) != null);
        return started;
    }

    /** The checkout of the second offer (10 €) as the tile tap opens it. */
    private DoplataBonaActivity checkout(String msisdn) {
        KupiBonActivity kupi = offers(msisdn);
        tile(kupi, R.id.include2).performClick();
        return Robolectric.buildActivity(DoplataBonaActivity.class, nextStarted()).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A card payment that only the test can hand: the drop-in answers paid with a Visa ending 1111. */
    private Intent paid(DoplataBonaActivity doplata) {
        ((View) doplata.findViewById(R.id.tvCard3).getParent()).performClick();
        // Tapping the card row starts the payment screen for a result. The test answers RESULT_OK
        // with an extra built from g5 and e5.VISA, and the card label then shows only the last
        // four digits.
        shadowOf(doplata).receiveResult(nextStarted(), Activity.RESULT_OK,
                new Intent().putExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT", new g5(e5.VISA, "nonce", "1111")));
        assertEquals("**** **** **** 1111", text(doplata, R.id.tvCard2));
        // The checkout button then submits the payment and starts the next screen.
        doplata.findViewById(R.id.step1_4).performClick();
        return awaitStarted();
    }

    @Test
    public void offersAndBuyWithValidEmail() {
        KupiBonActivity kupi = offers(MARKO);
        // The scan row is invisible for MARKO but visible for ANA in scanStopsAtTheLicenceCheck.
        assertEquals(View.INVISIBLE, kupi.findViewById(R.id.llScan).getVisibility());
        assertEquals("10 €", ((TextView) kupi.findViewById(R.id.include2).findViewById(R.id.tvBON)).getText().toString());
        assertEquals("100 €", ((TextView) kupi.findViewById(R.id.include5).findViewById(R.id.tvBON)).getText().toString());
        tile(kupi, R.id.include2).performClick();
        Intent buy = nextStarted();
        assertEquals(DoplataBonaActivity.class.getName(), buy.getComponent().getClassName());
        // The id passed on follows the tile: include2 gives 2 here, and include1 gives 1 below.
        assertEquals(2, buy.getIntExtra("id", 0));
        assertEquals("wallet-" + MARKO, buy.getStringExtra("clientToken"));
        assertEquals("marko@example.com", buy.getStringExtra("email"));
        assertEquals("€", buy.getStringExtra("currency"));
    }

    @Test
    public void buyWithoutEmailAsksForOne() {
        KupiBonActivity kupi = offers(ANA);
        tile(kupi, R.id.include1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no email on the server, the tile tap opens the "err" dialog with an email field
        // instead of the checkout.
        PacketDialog dialog = (PacketDialog) kupi.getSupportFragmentManager().findFragmentByTag("err");
        View positive = dialog.getView().findViewById(R.id.tvBtnPositive);
        dialog.getEmailInput().setText("ana@");
        positive.performClick();
        // An address with no domain is refused with a toast and the dialog stays.
        assertEquals("Neispravna e-adresa", ShadowToast.getTextOfLatestToast());
        dialog.getEmailInput().setText("ana@example.com");
        positive.performClick();
        Intent buy = awaitStarted();
        assertEquals(DoplataBonaActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(1, buy.getIntExtra("id", 0));
        assertEquals("ana@example.com", buy.getStringExtra("email"));
        // A valid address is saved to the subscriber's server record and also passed to the
        // checkout.
        assertEquals("ana@example.com", server.subscriber(ANA).email);
    }

    @Test
    public void checkoutNeedsAValidNumberAndStaysUnpaid() {
        server.subscriber(ANA).email = "ana@example.com";
        DoplataBonaActivity doplata = checkout(ANA);
        TextView number = doplata.findViewById(R.id.etDoplataNumber);
        // The number is prefilled with the local part of ANA's msisdn, after "38597".
        assertEquals("1234567", number.getText().toString());
        // Two digits are refused with a toast, and step 2 stays hidden.
        number.setText("12");
        doplata.findViewById(R.id.step1_4).performClick();
        assertEquals("Neispravan broj mobitela", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, doplata.findViewById(R.id.step2_1).getVisibility());
        number.setText("1234567");
        doplata.findViewById(R.id.step1_4).performClick();
        assertEquals(View.VISIBLE, doplata.findViewById(R.id.step2_1).getVisibility());

        ((View) doplata.findViewById(R.id.tvCard3).getParent()).performClick();
        Intent request = shadowOf(doplata).getNextStartedActivityForResult().intent;
        // Created with the checkout's request, DropInActivity finishes at once here. Relaying its
        // own result code and intent yields the cancelled-payment toast, leaving the checkout at
        // step 2 with step 3 hidden.
        DropInActivity dropIn = Robolectric.buildActivity(DropInActivity.class, request).create().get();
        assertTrue(dropIn.isFinishing());
        shadowOf(doplata).receiveResult(request, shadowOf(dropIn).getResultCode(), shadowOf(dropIn).getResultIntent());
        assertEquals("Otkazano plaćanje", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, doplata.findViewById(R.id.step2_1).getVisibility());
        assertEquals(View.GONE, doplata.findViewById(R.id.step3_1).getVisibility());
    }

    @Test
    public void paidGiftToContactCreditsThatNumber() {
        // IVO's balance before the purchase, so the check below measures only this payment.
        double ivo = server.subscriber(IVO).balance;
        DoplataBonaActivity doplata = checkout(MARKO);
        doplata.findViewById(R.id.tvDoplataContact).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri contact = Uri.parse("content://com.android.contacts/data/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(ContactsContract.CommonDataKinds.Phone.NUMBER));
        cursor.setResults(new Object[][]{{"095 111 2223"}});
        // The picked contact Uri resolves to a cursor with a single phone-number column holding
        // "095 111 2223".
        shadowOf(doplata.getContentResolver()).setCursor(contact, cursor);
        shadowOf(doplata).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        // Unlike the transfer screen, checkout keeps only the local part: "095 111 2223" becomes
        // "1112223".
        assertEquals("1112223", text(doplata, R.id.etDoplataNumber));
        ((TextView) doplata.findViewById(R.id.tvShopBonNumberScreenCheckbox)).performClick();
        ((TextView) doplata.findViewById(R.id.etDoplatiMsg)).setText("Sretan rođendan");
        doplata.findViewById(R.id.step1_4).performClick();

        Intent result = paid(doplata);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(doplata.isFinishing());
        // The 10 € offer is credited to the picked number, not to the buyer.
        assertEquals(ivo + 10, server.subscriber(IVO).balance, 0.001);
        // The gift message typed before paying appears in the result text passed to
        // PayResultActivity.
        assertTrue(result.getStringExtra("result").contains("Poruka uz poklon: Sretan rođendan"));
    }

    @Test
    public void payResultShowsAndLeads() {
        server.subscriber(ANA).email = "ana@example.com";
        DoplataBonaActivity doplata = checkout(ANA);
        doplata.findViewById(R.id.step1_4).performClick();
        Intent result = paid(doplata);
        PayResultActivity pay = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("Uplata je uspjela!", text(pay, R.id.tvSucces1));
        // ANA's own number is shown in national form, 0971234567.
        assertEquals("uplaćen je na broj 0971234567.", text(pay, R.id.tvSucces3));
        assertEquals(View.GONE, pay.findViewById(R.id.tvSucces6).getVisibility());
        assertEquals("Kupi još jedan bon", text(pay, R.id.tvBtn2));
        // The second button opens the offers again and closes the result screen; the first button
        // opens StanjeActivity.
        pay.findViewById(R.id.llBtn2).performClick();
        assertEquals(KupiBonActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(pay.isFinishing());
        pay.findViewById(R.id.llBtn1).performClick();
        assertEquals(StanjeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void scanStopsAtTheLicenceCheck() {
        KupiBonActivity kupi = offers(ANA);
        assertEquals(View.VISIBLE, kupi.findViewById(R.id.llScan).getVisibility());
        kupi.findViewById(R.id.llScan).performClick();
        // Without a camera feature the scan tap shows a toast and starts nothing.
        assertEquals("BlinkInput is supported only via Direct API!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // With FEATURE_CAMERA_ANY set, the tap reaches the licence check. It is refused with a
        // toast, and KupiBonActivity finishes.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        kupi.findViewById(R.id.llScan).performClick();
        assertEquals("Invalid license key!", ShadowToast.getTextOfLatestToast());
        assertTrue(kupi.isFinishing());
        assertNull(nextStarted()); // no scan screen after the refusal
        // Built directly, the scan screen runs its own licence check, shows a toast and finishes.
        TopUpCustomActivity scanner = Robolectric.buildActivity(TopUpCustomActivity.class,
                new Intent(app, TopUpCustomActivity.class)).setup().get();
        assertEquals("Licencni ključ za skeniranje nije valjan", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
        // Accepting before any scan shows a toast whose text ends in ": null".
        scanner.onBtnAcceptClicked(null); // accept before any scan
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(": null"));
    }
}

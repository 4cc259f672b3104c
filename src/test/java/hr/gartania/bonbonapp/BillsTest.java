package hr.gartania.bonbonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.braintreepayments.api.DropInActivity;
import com.braintreepayments.api.e5;
import com.braintreepayments.api.g5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import hr.gartania.backend.State;

/** J34-J36: the postpaid subscriber's bills, paying a bill, the bill PDF. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest extends StandInSupport {

    /**
     * Holds the controller of the most recent openBills call, so a test can drive its lifecycle,
     * for example with pause and resume. Each openBills call replaces it.
     */
    private ActivityController<RacuniActivity> bills;

    /** Host quirk: FileProvider keeps the files folder of the first test, and each test has its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The private static cache is reached by reflection and cleared before each test. If the
        // field is missing, getDeclaredField throws and every test fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private RacuniActivity openBills() {
        signIn(MARKO);
        bills = Robolectric.buildActivity(RacuniActivity.class).setup();
        RacuniActivity activity = bills.get();
        // Waiting on the panel alone is not enough: the pay flow also needs walletCall finished,
        // because its data supplies the checkout's client token.
        waitFor(() -> activity.loadingPanel.getVisibility() == View.GONE
                && activity.walletCall.getStatus() == AsyncTask.Status.FINISHED);
        return activity;
    }

    private static View row(RacuniActivity activity, int position) {
        ListView list = activity.findViewById(R.id.lvRacuni);
        // Asks the adapter for the row with no recycled view, so a position can be inspected and
        // clicked even if the ListView has not laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int shown(View parent, int id) {
        return parent.findViewById(id).getVisibility();
    }

    private State.Bill bill(int i) {
        return server.subscriber(MARKO).bills.get(i);
    }

    private Intent awaitStarted() {
        // A one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // nextStarted gives null until an activity has been started, so this polls until one is.
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** Taps the first (unpaid) bill's pay button and opens the checkout it starts. */
    private DoplataRacunaActivity payFirstBill() {
        row(openBills(), 0).findViewById(R.id.llBtnPayInvoice).performClick();
        Intent checkout = awaitStarted();
        assertEquals("marko@example.com", checkout.getStringExtra("email"));
        assertEquals("wallet-" + MARKO, checkout.getStringExtra("clientToken"));
        // The checkout is built from the intent the app started, so it gets exactly the extras the
        // app passed.
        return Robolectric.buildActivity(DoplataRacunaActivity.class, checkout).setup().get();
    }

    @Test
    public void billListShowsUnpaidAndPaidBills() {
        RacuniActivity activity = openBills();
        View unpaid = row(activity, 0);
        assertEquals("Račun " + bill(0).period, text(unpaid, R.id.textViewRacun1));
        // The due date appears as a two-digit day and month and a four-digit year, each followed
        // by a dot.
        assertEquals(LocalDate.parse(bill(0).dueDate).format(DateTimeFormatter.ofPattern("dd.MM.yyyy.")),
                text(unpaid, R.id.textViewRacun2));
        // Amounts use a decimal comma and a space before the euro sign.
        assertEquals("25,50 €", text(unpaid, R.id.textViewRacun3));
        assertEquals(View.VISIBLE, shown(unpaid, R.id.llBtnPayInvoice));
        assertEquals(View.VISIBLE, shown(unpaid, R.id.rlPDF));
        // The paid bill has no e-bill: no pay controls, and its PDF row keeps its space unseen.
        View paid = row(activity, 1);
        assertEquals("24,00 €", text(paid, R.id.textViewRacun3));
        assertEquals(View.GONE, shown(paid, R.id.llPay));
        assertEquals(View.INVISIBLE, shown(paid, R.id.rlPDF));
    }

    @Test
    public void partlyPaidBillShowsWhatIsLeftAndWhatWasPaid() {
        // Set on the server before opening, so the screen loads it: 10 paid of 25,50 leaves 15,50
        // shown as still due and 10,00 in the part-paid line.
        bill(0).paid = 10;
        View row = row(openBills(), 0);
        assertEquals("15,50 €", text(row, R.id.textViewRacun3));
        assertEquals("10,00 €", text(row, R.id.textViewRacun3_1));
        assertEquals(View.VISIBLE, shown(row, R.id.llPartBill));
        assertEquals(View.VISIBLE, shown(row, R.id.llBtnPayInvoice));
    }

    @Test
    public void cancelledDropInLeavesTheBillUnpaid() {
        DoplataRacunaActivity checkout = payFirstBill();
        View screen = checkout.getWindow().getDecorView();
        assertEquals("Račun " + bill(0).period, text(screen, R.id.tvShopBillCheckoutScreenPayingBill2));
        assertEquals("25,50 €", text(screen, R.id.shopBillCheckoutScreenPayingTotal2));
        // This step shows the account text for paying by transfer. The test then presses back and
        // goes on with the same checkout.
        checkout.findViewById(R.id.tvShopBillCheckoutScreenPaymentDetailsBtn).performClick();
        assertEquals(View.VISIBLE, shown(screen, R.id.step2_1));
        assertEquals("HR1210010051863000160", text(screen, R.id.tvPodaci2_2));
        checkout.onBackPressed();

        checkout.findViewById(R.id.tvShopBillCheckoutScreenPaymentMethodBtn).performClick();
        ShadowActivity.IntentForResult dropIn = shadowOf(checkout).getNextStartedActivityForResult();
        Activity standIn = Robolectric.buildActivity(DropInActivity.class, dropIn.intent).setup().get();
        shadowOf(checkout).receiveResult(dropIn.intent, shadowOf(standIn).getResultCode(), shadowOf(standIn).getResultIntent());
        // A cancelled drop-in shows a toast, keeps the confirm step hidden, and leaves the
        // server's paid amount at 0.
        assertEquals("Otkazano plaćanje", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(screen, R.id.step3_3));
        assertEquals(0, bill(0).paid, 0);
    }

    @Test
    public void paidDropInPaysTheBillAndLeadsBackToTheBills() {
        DoplataRacunaActivity checkout = payFirstBill();
        checkout.findViewById(R.id.tvShopBillCheckoutScreenPaymentMethodBtn).performClick();
        Intent dropIn = nextStarted();
        // Only the test pays: the stand-in drop-in always cancels.
        shadowOf(checkout).receiveResult(dropIn, Activity.RESULT_OK,
                new Intent().putExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT", new g5(e5.VISA, "nonce", "1111")));
        // Only the last four digits from the drop-in result stay readable in the card line.
        assertEquals("**** **** **** 1111", text(checkout.getWindow().getDecorView(), R.id.tvCard2));

        // Confirming sends the payment: the server records 25.5, the full first bill, and the
        // result screen is started.
        checkout.findViewById(R.id.step3_3).performClick();
        Intent result = awaitStarted();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(25.5, bill(0).paid, 0.001);
        PayResultActivity payResult = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("Račun je plaćen!", text(payResult.getWindow().getDecorView(), R.id.tvSucces1));

        // The second result button leads back to the bill list. Reopening it shows the first bill
        // without pay controls, because it is now fully paid.
        payResult.findViewById(R.id.llBtn2).performClick();
        assertEquals(RacuniActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(View.GONE, shown(row(openBills(), 0), R.id.llPay));
    }

    @Test
    public void payTapWhileWalletDataLoadsContinuesWhenItArrives() {
        RacuniActivity activity = openBills();
        // Holding the stand-in keeps the reloaded wallet data from answering until after the tap.
        synchronized (server) {
            // Pausing and resuming reloads the wallet data, so the tap below happens while that
            // load is still outstanding.
            bills.pause().resume();
            row(activity, 0).findViewById(R.id.llBtnPayInvoice).performClick();
            // Nothing is started while the wallet data is pending, yet the tap must not be lost.
            assertNull(nextStarted());
        }
        // Once the lock is released the answer arrives and the earlier tap goes on to the
        // checkout, with the same email and token.
        Intent checkout = awaitStarted();
        assertEquals("marko@example.com", checkout.getStringExtra("email"));
        assertEquals("wallet-" + MARKO, checkout.getStringExtra("clientToken"));
    }

    @Test
    public void payingWithoutAnEmailAsksForOne() {
        // With an empty email on the server, the pay tap opens the email dialog tagged err instead
        // of the checkout.
        server.subscriber(MARKO).email = "";
        RacuniActivity activity = openBills();
        row(activity, 0).findViewById(R.id.llBtnPayInvoice).performClick();
        // Idling runs the pending fragment transaction, so the dialog exists when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PacketDialog dialog = (PacketDialog) activity.getSupportFragmentManager().findFragmentByTag("err");
        View view = dialog.getView();
        dialog.getEmailInput().setText("marko");
        view.findViewById(R.id.tvBtnPositive).performClick();
        // An address without a domain is refused with a toast, and the same dialog view takes the
        // second attempt.
        assertEquals("Neispravna e-adresa", ShadowToast.getTextOfLatestToast());

        dialog.getEmailInput().setText("marko@example.hr");
        view.findViewById(R.id.tvBtnPositive).performClick();
        Intent checkout = awaitStarted();
        assertEquals(DoplataRacunaActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("marko@example.hr", checkout.getStringExtra("email"));
        // A valid address goes to the checkout and is also saved on the server.
        assertEquals("marko@example.hr", server.subscriber(MARKO).email);
    }

    @Test
    public void billPdfIsStoredAndOpenedThroughTheFileProvider() throws Exception {
        RacuniActivity activity = openBills();
        row(activity, 0).findViewById(R.id.rlPDF).performClick();
        Intent view = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The PDF is saved in the files dir under the bill number and shared through the
        // bonbonprovider authority. Read permission is granted so the viewer app can open it.
        assertEquals("content://bonbonprovider/files/98701.pdf", view.getData().toString());
        assertEquals("application/pdf", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // ISO-8859-1 maps each byte to one char, so binary parts of the PDF cannot break the
        // string checks.
        String pdf = new String(Files.readAllBytes(new File(activity.getFilesDir(), "98701.pdf").toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF-1.4") && pdf.contains("Broj racuna: " + bill(0).id) && pdf.endsWith("%%EOF\n"));
    }

    @Test
    public void billPdfWithoutAViewerSaysSo() {
        RacuniActivity activity = openBills();
        // checkActivities(true) makes Robolectric refuse intents that no activity resolves, so the
        // PDF view intent fails and the app shows its toast.
        shadowOf(app).checkActivities(true);
        row(activity, 0).findViewById(R.id.rlPDF).performClick();
        waitFor(() -> "Nemate aplikaciju za otvaranje PDF dokumenata".equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Tests the credit-transfer, web SMS and chat screens under Robolectric against the base class's
 * server, checking both the screen texts and the server's subscriber records (balance, freeSms,
 * sms). Dialogs are PacketDialog fragments looked up by tag, and dialog() waits until one exists
 * and has its view before a test reads it. Web SMS work runs through WebSmsActivity's secondCall
 * and fourthCall tasks, whose AsyncTask status the helpers poll. Timed polling and delivery checks
 * are driven by moving the main looper's clock with idleFor. Chat is reached by deep link and by
 * menu item, and its WebView and script bridge are inspected through ShadowWebView.
 */
package hr.gartania.bonbonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import hr.gartania.bonbonapp.model.CallApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J37 credit transfer, J38/J39 web SMS, J40 chat. */
@RunWith(RobolectricTestRunner.class)
public class TransferSmsChatTest extends StandInSupport {

    /** The phone's contacts: one contact, Ivo, as the picker hands it back. */
    public static class Contacts extends ContentProvider {
        /**
         * Registered under the "com.android.contacts" authority by the transfer test, so the
         * contact picker's lookup resolves here. It is query-only: the write methods change
         * nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // Every query returns one row with one value, whatever the Uri. MatrixCursor rejects a
            // row whose length differs from the projection, so the caller must ask for exactly one
            // column.
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{"095 111 2223"});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Reads the text of the TextView with the given id under a root view. The cast fails if that
     * id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole decor view, so dialog views are not included.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Waits until the tag names a PacketDialog whose view has been created. The instanceof test is
     * also false while no fragment has the tag yet, so a missing dialog keeps waiting until
     * waitFor fails.
     */
    private static PacketDialog dialog(FragmentActivity a, String tag) {
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) instanceof PacketDialog
                && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (PacketDialog) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Opens a fresh screen, fills amount and number and taps accept without waiting. Callers wait
     * for the dialog they expect.
     */
    private PrebaciKuneActivity transfer(String amount, String number) {
        PrebaciKuneActivity a = Robolectric.setupActivity(PrebaciKuneActivity.class);
        type(a, R.id.etPrebaciAmount, amount);
        type(a, R.id.etPrebaciNumber, number);
        a.findViewById(R.id.btnAccept).performClick();
        return a;
    }

    // ---------------------------------------------------------------- J37 credit transfer

    @Test
    public void transfersCreditToAPickedContact() {
        signIn(ANA);
        // The picker result below points into this provider, which answers with the number "095
        // 111 2223".
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        PrebaciKuneActivity a = Robolectric.setupActivity(PrebaciKuneActivity.class);
        type(a, R.id.etPrebaciAmount, "5");
        a.findViewById(R.id.tvPrebaciContact).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // Feeding the pick result makes the activity look up the contact. It writes the number in
        // +385 form without spaces: "095 111 2223" becomes "+385951112223".
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        assertEquals("+385951112223", text(a, R.id.etPrebaciNumber));

        a.findViewById(R.id.btnAccept).performClick();
        // The confirmation shows the amount with two decimals and a decimal comma: "5" becomes
        // "5,00 €".
        View confirm = dialog(a, "tran_confirm").getView();
        assertEquals("Prebacit ćeš 5,00 € na broj +385951112223.", text(confirm, R.id.tvDialogMsg1));
        confirm.findViewById(R.id.tvBtnPositive).performClick();

        View done = dialog(a, "tran").getView();
        assertEquals("Prijenos je uspio", text(done, R.id.tvDialogHead));
        // Both balances moved by the amount. ANA's starting 12.34 less 5 gives 7.34, and IVO ends
        // at 8.5, so IVO started at 3.5.
        assertEquals(7.34, server.subscriber(ANA).balance, 0.001);
        assertEquals(8.5, server.subscriber(IVO).balance, 0.001);
    }

    @Test
    public void theStandInRefusesTooLittleCreditAndAnUnknownNumber() {
        signIn(ANA);
        // 20 exceeds ANA's 12.34, so the confirmation shows the refusal with the balance and hides
        // the positive button.
        View d = dialog(transfer("20", "+385951112223"), "tran_confirm").getView();
        assertEquals("Nemaš dovoljno kredita. Stanje: 12,34 €.", text(d, R.id.tvDialogMsg1));
        assertEquals(View.GONE, d.findViewById(R.id.tvBtnPositive).getVisibility());
        // This number is not one of the server's subscribers, so the confirmation only explains
        // the rule.
        d = dialog(transfer("5", "+385991234567"), "tran_confirm").getView();
        assertEquals("Kredit se može prebaciti samo na bonovski broj u našoj mreži.", text(d, R.id.tvDialogMsg1));
        assertEquals(View.GONE, d.findViewById(R.id.tvBtnPositive).getVisibility());
        // Neither refusal touched the balance.
        assertEquals(12.34, server.subscriber(ANA).balance, 0.001);
    }

    @Test
    public void anEmptyOrInvalidNumberOrAmountIsCaughtOnThePhone() {
        signIn(ANA);
        PrebaciKuneActivity a = transfer("5", "");
        // With the number empty the accept button has no listener, so the click in transfer() did
        // nothing.
        assertFalse(a.findViewById(R.id.btnAccept).hasOnClickListeners());

        // Five digits are refused on the phone with a toast.
        type(a, R.id.etPrebaciNumber, "12345");
        a.findViewById(R.id.btnAccept).performClick();
        assertEquals("Neispravan broj mobitela", ShadowToast.getTextOfLatestToast());

        // A national number with spaces is rewritten in place to the +385 form, and a toast tells
        // the user.
        type(a, R.id.etPrebaciNumber, "095 111 2223");
        a.findViewById(R.id.btnAccept).performClick();
        assertEquals("+385951112223", text(a, R.id.etPrebaciNumber));
        assertEquals(app.getString(R.string.lbl_number_formated), ShadowToast.getTextOfLatestToast());

        // An amount of "2.5" gets the "dlgerror" dialog. No confirmation dialog is present, and
        // the server's balance is unchanged.
        type(a, R.id.etPrebaciAmount, "2.5");
        a.findViewById(R.id.btnAccept).performClick();
        assertEquals("Greška", text(dialog(a, "dlgerror").getView(), R.id.tvDialogHead));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("tran_confirm"));
        assertEquals(12.34, server.subscriber(ANA).balance, 0.001);
    }

    // ---------------------------------------------------------------- J38/J39 web SMS

    private static WebSmsActivity webSms(ActivityController<WebSmsActivity> c) {
        // Takes the controller so a test can pause and resume the same activity and then wait on
        // it again.
        WebSmsActivity a = c.get();
        // the screen has come, and the free count it asks for at once
        waitFor(() -> a.findViewById(R.id.loadingPanel).getVisibility() == View.GONE
                && a.secondCall != null && a.secondCall.getStatus() == AsyncTask.Status.FINISHED);
        return a;
    }

    /**
     * Fills number and message, taps send and waits for the "smssend" dialog.
     */
    private static PacketDialog send(WebSmsActivity a, String to, String message) {
        type(a, R.id.etWebSmsNumber, to);
        type(a, R.id.etWebSmsMsg, message);
        a.findViewById(R.id.btnAccept).performClick();
        return dialog(a, "smssend");
    }

    /** Lets the pending delivery check answer, then the clock run to the next one. */
    private static void nextDeliveryCheck(WebSmsActivity a) {
        waitFor(() -> a.fourthCall != null && a.fourthCall.getStatus() == AsyncTask.Status.FINISHED);
        // Two seconds of clock are enough for the next scheduled delivery check to fire in these
        // tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void showsTheScreenAndPollsTheFreeCount() {
        signIn(ANA);
        ActivityController<WebSmsActivity> c = Robolectric.buildActivity(WebSmsActivity.class).setup();
        WebSmsActivity a = webSms(c);
        assertEquals("Pošalji", text(a, R.id.tvBtnWebSms));
        assertEquals("Poruka", text(a, R.id.tvWebSmsPoruka));
        // The free count shown comes from the server's freeSms, which is 10 for ANA here.
        waitFor(() -> text(a, R.id.tvWebSms).equals("Imaš još 10 besplatnih poruka."));

        type(a, R.id.etWebSmsMsg, "Šalji čaj");
        // Letters with diacritics are replaced as they are typed: "Šalji čaj" becomes "Salji caj",
        // which still fits in one message.
        assertEquals("Salji caj", text(a, R.id.etWebSmsMsg));
        assertEquals("1 poruka", text(a, R.id.tvWebSmsMSGCount));

        for (int free : new int[]{3, 2}) {
            // Changing the server's count between polls shows the screen re-reads it. Thirty
            // seconds of clock reach the next poll, and 3 and 2 use a different plural wording
            // from 10 and 9.
            server.subscriber(ANA).freeSms = free;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            waitFor(() -> text(a, R.id.tvWebSms).equals("Imaš još " + free + " besplatne poruke."));
            webSms(c.pause().resume()); // polling goes on after the screen comes back
        }
    }

    @Test
    public void sendsAnSmsAndShowsItsDelivery() {
        signIn(ANA);
        WebSmsActivity a = webSms(Robolectric.buildActivity(WebSmsActivity.class).setup());
        // After the server accepts, the dialog reports the message sent and the message field is
        // cleared.
        View d = send(a, "+385951112223", "Bok Ivo").getView();
        assertEquals("Poruka je poslana", text(d, R.id.tvDialogHead));
        assertEquals("", text(a, R.id.etWebSmsMsg));
        // Once the delivery check finds the report, the dialog shows the recipient. The free count
        // drops from 10 to 9 and the balance stays at 12.34, because a free unit paid.
        nextDeliveryCheck(a);
        waitFor(() -> text(d, R.id.tvDialogMsg1).equals("Poruka je isporučena na broj +385951112223."));
        waitFor(() -> text(a, R.id.tvWebSms).equals("Imaš još 9 besplatnih poruka."));
        assertEquals(12.34, server.subscriber(ANA).balance, 0.001);
    }

    @Test
    public void aSendThatFailsKeepsTheMessageAndShowsTheError() {
        signIn(ANA);
        WebSmsActivity a = webSms(Robolectric.buildActivity(WebSmsActivity.class).setup());
        // The address changes only after the screen has loaded, so only the send fails. Port 1
        // refuses the connection.
        UiHelper.savePref(app, "api_url4", "http://127.0.0.1:1/"); // nothing answers there
        type(a, R.id.etWebSmsNumber, "+385951112223");
        type(a, R.id.etWebSmsMsg, "Bok");
        a.findViewById(R.id.btnAccept).performClick();
        waitFor(() -> "Došlo je do greške. Pokušaj ponovo kasnije.".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the text is kept for another try, and no dialog opens.
        assertEquals("Bok", text(a, R.id.etWebSmsMsg));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("smssend"));
    }

    @Test
    public void freeUnitsGoFirstAndTheRestIsCharged() {
        signIn(ANA);
        server.subscriber(ANA).freeSms = 1;
        WebSmsActivity a = webSms(Robolectric.buildActivity(WebSmsActivity.class).setup());
        // Builds a 200-character message by replacing the zero chars of a fresh char array with
        // 'a'.
        View d = send(a, "+385951112223", new String(new char[200]).replace('\0', 'a')).getView();
        // This message takes two units. The single free unit covers one and the other is charged
        // 0,10 €.
        assertEquals("Čekam potvrdu isporuke… Naplaćeno: 0,10 €.", text(d, R.id.tvDialogMsg1));
        // Waits for the screen's own data to show no free units before closing the dialog.
        waitFor(() -> a.screen.getData().getFree() == 0);
        d.findViewById(R.id.tvBtnPositive).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("smssend") == null);

        // A short message now has no free unit left, so it is charged 0,10 €. Two charged units
        // take the balance from 12.34 to 12.14.
        d = send(a, "+385951112223", "Bok").getView();
        assertEquals("Čekam potvrdu isporuke… Naplaćeno: 0,10 €.", text(d, R.id.tvDialogMsg1));
        assertEquals(0, server.subscriber(ANA).freeSms);
        assertEquals(12.14, server.subscriber(ANA).balance, 0.001);
    }

    @Test
    public void aDeliveryNeverReportedEndsInTheFailureText() {
        signIn(ANA);
        WebSmsActivity a = webSms(Robolectric.buildActivity(WebSmsActivity.class).setup());
        View d = send(a, "+385951112223", "Bok").getView();
        // With the server's message list emptied, every delivery check finds nothing.
        server.subscriber(ANA).sms.clear(); // the network never reports this message
        // Checks one to four leave the waiting text in place.
        for (int i = 1; i < 5; i++) {
            nextDeliveryCheck(a);
            assertEquals("Čekam potvrdu isporuke…", text(d, R.id.tvDialogMsg1));
        }
        // The fifth check shows the failure text instead.
        waitFor(() -> text(d, R.id.tvDialogMsg1).equals("Isporuka još nije potvrđena."));
        CallApi fifth = a.fourthCall;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertSame(fifth, a.fourthCall); // the attempts ran out
    }

    // ---------------------------------------------------------------- J40 chat

    @Test
    public void chatLoadsThePageAndTheBridgeInjectsTheScript() {
        signIn(ANA);
        Robolectric.buildActivity(StanjeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bonbon://app/chat"))).create();
        assertEquals(ChatActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The chat menu item on another screen opens the same activity.
        shadowOf(Robolectric.setupActivity(PrebaciKuneActivity.class)).clickMenuItem(R.id.action_chat);
        Intent open = nextStarted();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());

        WebView web = Robolectric.buildActivity(ChatActivity.class, open).setup().get().findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        // ChatActivity loads the server's chat page.
        assertEquals(server.baseUrl() + "chat/page", page.getLastLoadedUrl());
        List<String> loaded = new ArrayList<>();
        // Replaces the activity's client with one that records each URL reported to onPageStarted,
        // so the script loads that follow can be listed in order.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView v, String url, android.graphics.Bitmap icon) {
                loaded.add(url);
            }
        });
        page.performSuccessfulPageLoadClientCallbacks();
        ((ChatJsBridge) page.getJavascriptInterface("Android")).initChat(); // as the page does
        // Runs the loads the bridge posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The chat script loads first, then the customer name and phone calls. Both take their
        // values from ANA's nickname and msisdn saved by signIn.
        assertEquals(List.of("javascript:" + app.getString(R.string.android_brandambassy_chat_script),
                "javascript:brandembassy('setCustomerName', \"Ana\")",
                "javascript:brandembassy('setCustomField', 'phone', \"385971234567\")"), loaded);
    }
}

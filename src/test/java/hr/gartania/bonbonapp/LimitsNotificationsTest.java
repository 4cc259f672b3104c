/*
 * Robolectric tests that drive the limit screen, the notification list and the push-message
 * service against the server reached through the inherited signIn, server, waitFor and nextStarted
 * helpers. Each test signs a subscriber in and builds an activity through open. It then acts on
 * views and checks both what the screen shows and the subscriber's state on the server. Limit
 * pages are found by the pager's fragment tag, and notification rows by list position shifted past
 * the header. Push tests call the messaging service directly and read back what the shadow
 * notification manager holds.
 */
package hr.gartania.bonbonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import hr.gartania.bonbonapp.firebase.GartaNiaFirebaseMessagingService;
import hr.gartania.bonbonapp.model.profile.notification.NotificationData;

/** J18-J23: spending limits, the notification list and push messages. */
@RunWith(RobolectricTestRunner.class)
public class LimitsNotificationsTest extends StandInSupport {

    /**
     * The intent is null for a fresh start, or the one captured by nextStarted, so a screen the
     * app restarted itself is rebuilt from the app's own launch intent.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The loading panel hides once the server answer has been applied; the 500 ms idle
        // afterwards runs delayed main-thread work such as the pager creating its fragments.
        waitFor(() -> activity.findViewById(R.id.loadingPanel).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    /** The limit page shown (the pager's current fragment). */
    private View page(LimitiActivity a) {
        int current = ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.container)).getCurrentItem();
        // Pager fragments are tagged "android:switcher:<container id>:<position>", so current item
        // 1 resolves to the fragment whose tag ends in ":1"; if no fragment has that tag, getView
        // is called on null and throws.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + current).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void limitsShowTheTabsWithTheActiveOneSelected() {
        signIn(MARKO);
        // Setting limitTab on the server makes the screen open on the roaming tab, which the
        // checks below expect at index 1 and without a limit.
        server.subscriber(MARKO).limitTab = "roaming";
        LimitiActivity a = open(LimitiActivity.class, null);
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("Roaming", tabs.getTabAt(1).getText().toString());
        assertEquals(1, tabs.getSelectedTabPosition());
        // page(a) follows the selected tab, so this reads the roaming page, not the first one.
        assertEquals("Limit nije postavljen.", text(page(a), R.id.tvLimitYellow));
    }

    @Test
    public void settingThenClearingALimitShowsAfterReload() {
        signIn(ANA);
        LimitiActivity a = open(LimitiActivity.class, null);
        ((TextView) page(a).findViewById(R.id.etLimitAmount)).setText("4550");
        // The typed 4550 is expected to reach the server as 45.5 and to come back in the field as
        // 45.50.
        page(a).findViewById(R.id.llBtnLimit1).performClick();
        // Saving finishes the screen, so waiting on isFinishing orders the server check after the
        // request.
        waitFor(a::isFinishing);
        assertEquals(45.5, server.subscriber(ANA).limits.get("data"), 0.001);

        // nextStarted hands over the intent the finishing screen launched, so the reload takes the
        // app's own restart path.
        a = open(LimitiActivity.class, nextStarted());
        assertEquals("45.50", text(page(a), R.id.etLimitAmount));
        assertEquals("Limit je aktivan: 45,50 €", text(page(a), R.id.tvLimitYellow));
        page(a).findViewById(R.id.llBtnLimit2).performClick();
        waitFor(a::isFinishing);
        assertNull(server.subscriber(ANA).limits.get("data"));
        a = open(LimitiActivity.class, nextStarted());
        assertEquals("Limit nije postavljen.", text(page(a), R.id.tvLimitYellow));
        // With no limit set, the clear button is drawn dimmed at alpha 0.2.
        assertEquals(0.2f, page(a).findViewById(R.id.llBtnLimit2).getAlpha(), 0.001);
    }

    @Test
    public void aLimitClearedAsTheScreenIsLeftIsCleared() throws InterruptedException {
        signIn(ANA);
        server.subscriber(ANA).limits.put("data", 45.5);
        // A controller is kept instead of calling open so the lifecycle can be driven to destroy
        // while the clear request is still running.
        ActivityController<LimitiActivity> c = Robolectric.buildActivity(LimitiActivity.class).setup();
        waitFor(() -> c.get().findViewById(R.id.loadingPanel).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        page(c.get()).findViewById(R.id.llBtnLimit2).performClick();
        // The screen is torn down right after the click, before the answer arrives; the test
        // passes only if the late answer is handled without an exception.
        c.pause().stop().destroy();
        // The server's map emptying shows the request was still sent after the screen went away.
        waitFor(() -> server.subscriber(ANA).limits.isEmpty());
        Thread.sleep(300); // the answer reaches the screen that was left
        // Runs the callbacks the answer posted to the main looper for the destroyed screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptyAmountIsRefusedWithTheRangeText() {
        signIn(ANA);
        LimitiActivity a = open(LimitiActivity.class, null);
        ((TextView) page(a).findViewById(R.id.etLimitAmount)).setText("");
        page(a).findViewById(R.id.llBtnLimit1).performClick();
        // An empty amount is refused on the phone with a toast naming the allowed range; the
        // screen stays open and the server map stays empty.
        assertEquals("Iznos mora biti između 1,00 € i 100,00 €.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(server.subscriber(ANA).limits.isEmpty());
    }

    /** The on-screen row of the notification list at this position (after the header view). */
    private static View row(ObavijestiActivity a, int position) {
        // getChildAt counts only laid-out children and index 0 is the header, so position 0 maps
        // to child 1 and rows scrolled out of view cannot be reached.
        return ((ListView) a.findViewById(R.id.listViewObavijesti)).getChildAt(position + 1);
    }

    /** The newest PacketDialog's view, or null. */
    private static View dialog(ObavijestiActivity a) {
        View d = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The loop keeps the last PacketDialog in the fragment list, so when a follow-up
            // dialog replaces a confirmation the newest one is returned.
            if (f instanceof PacketDialog) d = f.getView();
        }
        return d;
    }

    @Test
    public void notificationsShowWithTheirImages() {
        signIn(ANA);
        ObavijestiActivity a = open(ObavijestiActivity.class, null);
        View first = row(a, 0);
        assertEquals("Novo: Vikend internet", text(first, R.id.tvObavijestiMsgImg));
        assertEquals(View.VISIBLE, first.findViewById(R.id.llObavijestiUpImg).getVisibility());
        // The image loads asynchronously; its progress bar hides once the bitmap is in.
        waitFor(() -> first.findViewById(R.id.pbNotifikacije).getVisibility() == View.GONE);
        ListView list = a.findViewById(R.id.listViewObavijesti);
        // List position 1 is the first notification because the header takes position 0.
        assertEquals(600, ((NotificationData) list.getItemAtPosition(1)).getBitmap().getWidth());
        View second = row(a, 1);
        assertEquals(View.GONE, second.findViewById(R.id.llObavijestiUpImg).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.llObavijestiUpNoImg).getVisibility());
        assertEquals("Uplata zaprimljena", text(second, R.id.tvObavijestiMsgNoImg));
    }

    @Test
    public void aHiddenNotificationIsGoneAfterReload() {
        signIn(ANA);
        ObavijestiActivity a = open(ObavijestiActivity.class, null);
        row(a, 0).findViewById(R.id.tvObavijestiActionSakrij).performClick();
        // Waits for the server flag first, then idles a second so the row's collapse can finish.
        waitFor(() -> server.subscriber(ANA).notifications.get(0).hidden);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the row collapses and leaves the list (counted with its header and footer)
        assertEquals(3, ((ListView) a.findViewById(R.id.listViewObavijesti)).getAdapter().getCount());

        a = open(ObavijestiActivity.class, null);
        assertEquals("Uplata zaprimljena", text(row(a, 0), R.id.tvObavijestiMsgNoImg));
        assertEquals(3, ((ListView) a.findViewById(R.id.listViewObavijesti)).getAdapter().getCount());
    }

    @Test
    public void idsInTheHiddenPreferenceAreLeftOutToTheEmptyState() {
        signIn(ANA);
        // Both seeded ids are filtered out on the phone, leaving nothing to show, so the empty
        // layout appears and no adapter is set.
        app.getSharedPreferences(app.getString(R.string.file_pref), Context.MODE_PRIVATE).edit()
                .putStringSet("hidedNotificationIds", new HashSet<>(java.util.Arrays.asList("101", "102"))).commit();
        ObavijestiActivity a = open(ObavijestiActivity.class, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llObavijestiEmpty).getVisibility());
        assertNull(((ListView) a.findViewById(R.id.listViewObavijesti)).getAdapter());
    }

    @Test
    public void learnMoreOpensTheLinkAndActivateRunsTheActivation() {
        signIn(ANA);
        ObavijestiActivity a = open(ObavijestiActivity.class, null);
        row(a, 0).findViewById(R.id.tvObavijestiActionSaznaj).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link is built from the server's base URL, so it follows whichever port the server
        // runs on.
        assertEquals(server.baseUrl() + "web/akcije", view.getDataString());

        row(a, 0).findViewById(R.id.tvObavijestiActionAktiviraj).performClick();
        // The confirmation and the success dialog are both found by dialog(a), which returns the
        // newest one.
        waitFor(() -> dialog(a) != null);
        assertEquals("Potvrda aktivacije", text(dialog(a), R.id.tvDialogHead));
        dialog(a).findViewById(R.id.tvBtnPositive).performClick();
        waitFor(() -> dialog(a) != null && text(dialog(a), R.id.tvDialogHead).equals("Paket je aktiviran"));
        assertTrue(server.subscriber(ANA).packages.stream().anyMatch(p -> p.size.equals("weekend")));
    }

    private Notification push(Map<String, String> data) {
        // onMessageReceived is called directly with a RemoteMessage built from the data map, so no
        // Firebase connection is involved.
        GartaNiaFirebaseMessagingService service = Robolectric.setupService(GartaNiaFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification; Robolectric builds a fresh application for each
        // test, so this is the one just posted.
        return shadowOf(nm).getAllNotifications().get(0);
    }

    @Test
    public void aPushMessageIsPostedOnTheAppsChannelAndOpensTheNotifications() {
        signIn(ANA);
        // The splash screen is started before the push, and the checks below expect the channel to
        // be registered by then.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Map<String, String> data = new HashMap<>();
        data.put("title", "Nova obavijest");
        data.put("body", "Stigla je ponuda.");
        data.put("click_action", "Obavijesti");
        Notification n = push(data);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        assertEquals("notif_ch", n.getChannelId());
        assertEquals("Nova obavijest", shadowOf(n).getContentTitle().toString());
        // click_action "Obavijesti" makes the notification open the notification list.
        assertEquals(ObavijestiActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aPushWithAnotherClickActionOpensTheSplash() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Bok");
        data.put("click_action", "Stanje");
        // Any other click_action, here "Stanje", falls back to the splash screen; this test does
        // not sign in.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(push(data).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}

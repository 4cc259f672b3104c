package hr.gartania.bonbonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import hr.gartania.bonbonapp.animation.BarAnimation;
import hr.gartania.bonbonapp.customview.MyProgressBar;

/** The home screen (StanjeActivity): status, labels, push token, deep links, banner and row buttons, menus, badge. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends StandInSupport {

    /** Signs in, opens the home screen and waits for profile/status to fill it. */
    private StanjeActivity home(String msisdn) {
        signIn(msisdn);
        StanjeActivity a = Robolectric.buildActivity(StanjeActivity.class).setup().visible().get();
        waitFor(() -> a.findViewById(R.id.loadingPanel).getVisibility() == View.GONE);
        return a;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static StatusAdapter rows(Activity a) {
        ListView lv = a.findViewById(R.id.lvStatus);
        // The list carries a header or footer, so getAdapter returns a HeaderViewListAdapter. Its
        // wrapped StatusAdapter indexes the status items without the header offset.
        return (StatusAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    static View row(Activity a, int position) {
        return rows(a).getView(position, null, a.findViewById(R.id.lvStatus));
    }

    private void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeShowsBalanceValidityPackagesAndBanner() {
        StanjeActivity a = home(ANA);
        assertEquals("Ana", text(a, R.id.tvToolbarTitleNickname));
        assertEquals("Stanje računa", text(a, R.id.tvStanjePot));
        // The amount and the currency sit in two views, which together read 12,34 €.
        assertEquals("12,34 €", text(a, R.id.tvStanjePotAmount) + text(a, R.id.tvStanjePotMes));
        String expires = LocalDate.parse(server.subscriber(ANA).simExpire).format(DateTimeFormatter.ofPattern("dd.MM.yyyy."));
        assertEquals(expires, text(a, R.id.tvStanjeSimAmount));
        StatusAdapter rows = rows(a);
        // For Ana there are three rows: the banner at 0, Internet at 1 and calls at 2.
        assertEquals(3, rows.getCount());
        View banner = row(a, 0);
        assertEquals("Akcija tjedna!", text(banner, R.id.headerTV));
        // The banner image loads asynchronously. The row is rebuilt after the bitmap arrives, and
        // only then is its date line expected to be visible.
        waitFor(() -> rows.getItem(0).getBitmap() != null);
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.dateTV).getVisibility());
        View data = row(a, 1);
        assertEquals("Internet", text(data, R.id.tvStanjePHead));
        MyProgressBar bar = data.findViewById(R.id.include11);
        assertEquals("Internet: još 3,2 GB", text(bar, R.id.tvStanjeBar1));
        assertTrue(bar.getAnimation() instanceof BarAnimation);
        assertEquals(32, bar.getFinalProgress());
        assertEquals(View.GONE, data.findViewById(R.id.include22).getVisibility());
        assertEquals("Još 12 dana", text(data, R.id.tvInfo1));
        assertEquals("Razgovori", text(row(a, 2), R.id.tvStanjePHead));
    }

    @Test
    public void postpaidShowsSpendingAndAStalePrpFlagClosesTheScreen() {
        StanjeActivity a = home(MARKO);
        assertEquals("Trenutna potrošnja", text(a, R.id.tvStanjePot));
        // A postpaid subscriber has no SIM expiry, so that view stays empty.
        assertEquals("", text(a, R.id.tvStanjeSimAmount));
        assertFalse(a.isFinishing());
        // Changing the server's postpaid flag makes the next home screen disagree with the stored
        // session. It finishes and writes prp as true in the app's prefs file.
        server.subscriber(MARKO).postpaid = false;
        StanjeActivity b = Robolectric.buildActivity(StanjeActivity.class).setup().get();
        waitFor(b::isFinishing);
        assertTrue(app.getSharedPreferences(app.getString(R.string.file_pref), 0).getBoolean("prp", false));
    }

    @Test
    public void noBannerWithoutOneOrOnceHidden() {
        StatusAdapter warningOnly = rows(home(IVO));
        assertEquals(1, warningOnly.getCount());
        assertEquals(2, warningOnly.getItem(0).getType());
        // Marking b-akcija as hidden drops Ana's banner, so her rows go from three to two with a
        // type 1 row first.
        UiHelper.savePref(app, "stanjeBannerHiddenId", "b-akcija");
        StatusAdapter rows = rows(home(ANA));
        assertEquals(2, rows.getCount());
        assertEquals(1, rows.getItem(0).getType());
    }

    @Test
    public void labelsAreStored() {
        home(ANA);
        // Labels are saved asynchronously, so the test waits for one key before reading the
        // others.
        waitFor(() -> UiHelper.getStringPref(app, "msg_key_ttl").equals("3600"));
        assertEquals(server.baseUrl() + "web", UiHelper.getStringPref(app, "lbl_menuGartaNiaWebUrl"));
        assertEquals("300", UiHelper.getStringPref(app, "notification_ttl"));
        // lastStringRefresh holds the save time in epoch millis and must lie within 10 s of now.
        long age = System.currentTimeMillis() - Long.parseLong(UiHelper.getStringPref(app, "lastStringRefresh"));
        assertTrue(age >= 0 && age < 10000);
    }

    @Test
    public void labelsAreRefreshedOnlyAfterTheirTtl() {
        UiHelper.savePref(app, "msg_key_ttl", "3600");
        UiHelper.savePref(app, "lastStringRefresh", "" + System.currentTimeMillis());
        home(ANA);
        // A TTL of 3600 s with a stamp of now means labels are not fetched.
        assertEquals(0, server.requests("msgkey/get"));
        // A stamp 3601000 ms old is one second past the 3600000 ms TTL, so exactly one msgkey/get
        // follows.
        UiHelper.savePref(app, "lastStringRefresh", "" + (System.currentTimeMillis() - 3601000));
        home(ANA);
        assertEquals(1, server.requests("msgkey/get"));
        // Waits until the refreshed labels are written before the test ends.
        waitFor(() -> !UiHelper.getStringPref(app, "lbl_tab3").equals(""));
    }

    @Test
    public void pushTokenIsSentOnceAndRemembered() {
        String token = FirebaseInstanceId.getInstance().getToken();
        home(ANA);
        assertEquals(token, server.subscriber(ANA).fcmToken);
        waitFor(() -> UiHelper.getStringPref(app, "refreshedFCMTokenOnApi").equals(token));
        home(ANA);
        // The second open finds refreshedFCMTokenOnApi equal to the current token and skips
        // sending it, so the server still counts one request.
        assertEquals(1, server.requests("fcmnotification/set-token"));
    }

    @Test
    public void deepLinksOpenTheirScreens() {
        signIn(ANA);
        Class<?>[] screens = {ChatActivity.class, StanjeActivity.class, RacuniActivity.class,
                KupiBonActivity.class, ObavijestiActivity.class, PaketiActivity.class};
        String[] links = {"chat", "status", "racuni", "kupiBon", "obavijesti", "paketi"};
        // Paths and screens are paired by index, and each path gets a trailing slash.
        for (int i = 0; i < links.length; i++) {
            // create() alone is enough, since the link is handled in onCreate.
            Robolectric.buildActivity(StanjeActivity.class, link(links[i] + "/")).create();
            assertStarted(screens[i]);
        }
        // An unknown path starts nothing.
        Robolectric.buildActivity(StanjeActivity.class, link("nepoznato")).create();
        assertNull(nextStarted());
    }

    @Test
    public void deepLinkWithoutSessionGoesToSplash() {
        // Without signIn there is no session, so the link leads to the splash screen and home
        // finishes.
        StanjeActivity a = Robolectric.buildActivity(StanjeActivity.class, link("racuni")).create().get();
        assertStarted(SplashActivity.class);
        assertTrue(a.isFinishing());
    }

    /** A link as the system delivers it: a VIEW intent that the manifest routes to StanjeActivity. */
    private Intent link(String path) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("bonbon://app/" + path)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks that the manifest's filter routes the link
        // to StanjeActivity. setClassName then targets that activity directly for buildActivity.
        assertEquals(StanjeActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        return view.setClassName(app, StanjeActivity.class.getName());
    }

    @Test
    public void bannerAndRowButtons() {
        StanjeActivity a = home(ANA);
        row(a, 0).findViewById(R.id.tvStanjeBtnSaznaj).performClick();
        Intent promo = nextStarted();
        assertEquals(PaketiActivity.class.getName(), promo.getComponent().getClassName());
        // The banner's learn-more button opens the packages screen in promotions mode.
        assertTrue(promo.getBooleanExtra("promocije", false));
        View data = row(a, 1);
        assertEquals("Dokupi", text(data, R.id.tvStanjeAktiviraj));
        data.findViewById(R.id.llStanjeAktivirajBtn).performClick();
        Intent buy = nextStarted();
        // The data row's buy button passes the package type and size to the screen it starts.
        assertEquals("data", buy.getStringExtra("type"));
        assertEquals("medium", buy.getStringExtra("size"));
        a.findViewById(R.id.tvStanjeActivate).performClick();
        assertStarted(PaketiActivity.class);
        // Hiding the banner removes its row at once, 3 to 2, and stores its id together with the
        // flag 1.
        row(a, 0).findViewById(R.id.tvStanjeBtnSakrij).performClick();
        assertEquals(2, rows(a).getCount());
        assertEquals("b-akcija", UiHelper.getStringPref(app, "stanjeBannerHiddenId"));
        assertEquals("1", UiHelper.getStringPref(app, "isStanjeBannerHidden"));
    }

    @Test
    public void bannerLinkButtonOpensItsPage() {
        // A link action makes the banner button open a page relative to the server base URL
        // instead of the packages screen.
        server.subscriber(ANA).banner.button2Action = "link";
        server.subscriber(ANA).banner.button2Link = "web/akcija";
        row(home(ANA), 0).findViewById(R.id.tvStanjeBtnSaznaj).performClick();
        assertEquals(Uri.parse(server.baseUrl() + "web/akcija"), nextStarted().getData());
    }

    @Test
    public void prepaidBottomMenuMarksHomeAndOpensEachScreen() {
        StanjeActivity a = home(ANA);
        assertEquals(View.VISIBLE, a.findViewById(R.id.img1_2).getVisibility());
        // The home item is marked and has no click listener, and the postpaid bills item is hidden
        // for prepaid.
        assertFalse(a.findViewById(R.id.ll1_2).hasOnClickListeners());
        assertEquals(View.GONE, a.findViewById(R.id.ll3pop_2).getVisibility());
        int[] items = {R.id.ll2_2, R.id.ll3prp_2, R.id.ll4prp_2, R.id.ll5_2, R.id.ll6_2};
        Class<?>[] screens = {PaketiActivity.class, KupiBonActivity.class, PrebaciKuneActivity.class,
                ObavijestiActivity.class, WebSmsActivity.class};
        // Menu items and expected screens are paired by index.
        for (int i = 0; i < items.length; i++) {
            assertEquals(View.VISIBLE, a.findViewById(items[i]).getVisibility());
            a.findViewById(items[i]).performClick();
            assertStarted(screens[i]);
        }
    }

    @Test
    public void postpaidBottomMenuHasBillsInsteadOfTransfer() {
        StanjeActivity a = home(MARKO);
        // For postpaid the transfer item is hidden, and the bills item opens the bills screen.
        assertEquals(View.GONE, a.findViewById(R.id.ll4prp_2).getVisibility());
        a.findViewById(R.id.ll3pop_2).performClick();
        assertStarted(RacuniActivity.class);
    }

    @Test
    public void topMenuItemsOpenTheirScreens() {
        StanjeActivity a = home(ANA);
        // The submenu title checked below comes from stored labels, so the test waits for the
        // label refresh first.
        waitFor(() -> !UiHelper.getStringPref(app, "lastStringRefresh").equals(""));
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.getItem(0).isVisible());
        assertFalse(menu.getItem(1).isVisible());
        assertEquals("GartaNia web", menu.getItem(2).getSubMenu().getItem(2).getTitle().toString());
        int[] items = {R.id.action_settings, R.id.action_limiti, R.id.action_bon, R.id.action_chat};
        Class<?>[] screens = {PostavkeActivity.class, LimitiActivity.class, KupiBonActivity.class, ChatActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(a).clickMenuItem(items[i]);
            assertStarted(screens[i]);
        }
        shadowOf(a).clickMenuItem(R.id.action_web);
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The web item opens the stored web label, the server base plus web, as a VIEW intent.
        assertEquals(Uri.parse(server.baseUrl() + "web"), web.getData());
    }

    @Test
    public void newNotificationCountShowsOnTheBadge() {
        StanjeActivity a = home(ANA);
        // The count arrives after the screen loads, so the test waits for the badge to appear.
        waitFor(() -> a.findViewById(R.id.llMenuObavijestiNew).getVisibility() == View.VISIBLE);
        assertEquals("2", text(a, R.id.tvMenuObavijestiNew));
        assertEquals("2", UiHelper.getStringPref(app, "newNotification"));
    }

    @Test
    public void badgeCountIsAskedOnlyAfterItsTtl() {
        // A fresh lastNotificationRefresh stamp makes the screen skip the count request and show
        // the cached 5.
        UiHelper.savePref(app, "lastNotificationRefresh", "" + System.currentTimeMillis());
        UiHelper.savePref(app, "newNotification", "5");
        StanjeActivity a = home(ANA);
        assertEquals(0, server.requests("profile/notification-new-count"));
        assertEquals("5", text(a, R.id.tvMenuObavijestiNew));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llMenuObavijestiNew).getVisibility());
    }
}

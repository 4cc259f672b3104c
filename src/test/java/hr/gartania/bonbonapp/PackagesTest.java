/*
 * Robolectric tests of the packages screen: the catalogue of option cards, its running total,
 * discounts and combinations, activation and deactivation dialogs, the promotions tab and the
 * banner. Most views are located by their visible text through a recursive search, because option
 * cards are pager pages nested inside list rows; card then climbs from that text up to its page.
 * Dialog helpers poll the fragment manager until a PacketDialog with the wanted title appears.
 * Each action is followed by checks on both the screen and the subscriber's packages and balance
 * on the server. Prices and balances quoted below come from the server's data.
 */
package hr.gartania.bonbonapp;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import hr.gartania.backend.State;
import hr.gartania.bonbonapp.model.profile.packageall.Matrica;

/** J13-J17: the packages screen (catalogue, promotions, banner), activation and deactivation. */
@RunWith(RobolectricTestRunner.class)
public class PackagesTest extends StandInSupport {

    /**
     * More than four list children is taken to mean the catalogue rows from the server answer have
     * been laid out.
     */
    private PaketiActivity open(String msisdn) {
        signIn(msisdn);
        PaketiActivity a = Robolectric.buildActivity(PaketiActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.lvPaketi) != null && ((ListView) a.findViewById(R.id.lvPaketi)).getChildCount() > 4);
        return a;
    }

    /** The first view in the tree showing exactly this text (null if none). */
    private static TextView text(View v, String s) {
        // Depth-first: a view is tested before its children and the first match in child order
        // wins; the whole text must match, so "5 GB" does not match "25 GB".
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        return null;
    }

    /** The option card (a page of an option pager) showing this value. */
    private static View card(Activity a, String value) {
        View v = text(a.findViewById(R.id.lvPaketi), value);
        while (!(v.getParent() instanceof ViewPager)) v = (View) v.getParent();
        return v;
    }

    private static void tapOption(Activity a, String value) {
        // performClick returns true only when a click listener ran, so this also checks that the
        // card is clickable.
        assertTrue(card(a, value).performClick());
    }

    private static String total(Activity a) {
        return ((TextView) a.findViewById(R.id.tvUkupno)).getText().toString();
    }

    /** Waits for the PacketDialog with this title and returns its view. */
    private static View dialog(FragmentActivity a, String title) {
        // A one-element array lets the lambda hand the found view back, since it can only capture
        // effectively final locals.
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f instanceof PacketDialog && f.getView() != null && text(f.getView(), title) != null) found[0] = f.getView();
            return found[0] != null;
        });
        return found[0];
    }

    private static void press(View dialog, String label) {
        assertTrue(text(dialog, label).performClick());
    }

    private static boolean hasPackage(State.Subscriber s, String type, String size) {
        return s.packages.stream().anyMatch(p -> p.type.equals(type) && p.size.equals(size));
    }

    /** The list's row (as its adapter draws it, scrolled into view or not) showing this text. */
    private static TextView row(ListView list, String s) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row for each adapter position, so
            // rows outside the screen are searched too, unlike text(list, ...), which sees only
            // laid-out children.
            TextView t = text(list.getAdapter().getView(i, null, list), s);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void catalogueShowsOptionsAndSelectionUpdatesTheTotal() {
        PaketiActivity a = open(ANA);
        // active_layout marks the package the subscriber already has, 10 GB for this subscriber.
        assertEquals(View.VISIBLE, card(a, "10 GB").findViewById(R.id.active_layout).getVisibility());
        assertEquals(View.GONE, card(a, "5 GB").findViewById(R.id.active_layout).getVisibility());
        assertNotNull(text(card(a, "5 GB"), "4,00 €/mj"));
        assertEquals("0 €", total(a));
        tapOption(a, "5 GB");
        // Totals: none selected 0 €, 5 GB adds 4 €, 500 SMS adds 2 € for 6 €, and tapping 5 GB
        // again deselects it, leaving 2 €.
        assertEquals("4 €", total(a));
        assertEquals(View.VISIBLE, card(a, "5 GB").findViewById(R.id.border_top).getVisibility()); // drawn as selected
        tapOption(a, "500 SMS");
        assertEquals("6 €", total(a));
        tapOption(a, "5 GB");
        assertEquals("2 €", total(a));
    }

    @Test
    public void anOptionPagerTakesARowWithMoreThenFewerOptions() {
        PaketiActivity a = open(ANA);
        ListView list = a.findViewById(R.id.lvPaketi);
        Matrica few = null, many = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Matrica m = (Matrica) list.getAdapter().getItem(i);
            // Only type-2 rows carry an option pager; strict comparisons keep the first row found
            // on ties for fewest and most options.
            if (m.getType() != 2) continue;
            int n = m.getSubitem().getOptions().size();
            if (few == null || n < few.getSubitem().getOptions().size()) few = m;
            if (many == null || n > many.getSubitem().getOptions().size()) many = m;
        }
        ViewPager pager = new ViewPager(a);
        // The adapter starts on the smaller row, switches to the larger and instantiates its last
        // page, then switches back and refreshes; the count is expected to follow the smaller row
        // again, at 1.
        OptionPagerAdapter options = new OptionPagerAdapter(a, few, pager, 0, null, null);
        options.setItem(many);
        options.instantiateItem(pager, many.getSubitem().getOptions().size() - 1);
        options.setItem(few);
        options.refreshAll();
        assertEquals(1, options.getCount());
    }

    @Test
    public void selectingTheDiscountOptionLowersTheOthersUntilItIsDeselected() {
        PaketiActivity a = open(ANA);
        tapOption(a, "300 min");
        assertEquals("3 €", total(a));
        // 300 min 3 € plus 30 GB 9 €, with voice lowered to 2 €: 2 + 9 = 11 €.
        tapOption(a, "30 GB"); // data_large is in discount1.onselect: voice_small costs 2 instead of 3
        assertEquals("11 €", total(a));
        assertNotNull(text(card(a, "300 min"), "2,00 €/mj"));
        tapOption(a, "10 GB"); // same group: takes 30 GB's place, and the discount goes with it
        // 10 GB at 6 € replaces 30 GB, and voice returns to 3 €: 6 + 3 = 9 €.
        assertEquals("9 €", total(a));
        assertNotNull(text(card(a, "300 min"), "3,00 €/mj"));
    }

    @Test
    public void combinationDeselectsSinglePackagesAndIsRefusedAboveTheBalance() {
        // 5 GB costs 4 €; the 15 € combination then replaces it and is over the 12,34 € balance,
        // so accepting is refused with a toast.
        PaketiActivity a = open(ANA); // 12,34 € of credit
        tapOption(a, "5 GB");
        // The "Kombinacije" label's grandparent carries the expand listener; its options appear
        // only after the expansion, hence the wait.
        assertTrue(((View) text(a.findViewById(R.id.lvPaketi), "Kombinacije").getParent().getParent()).performClick()); // expand
        waitFor(() -> text(a.findViewById(R.id.lvPaketi), "20 GB + 1000 min + 1000 SMS") != null);
        tapOption(a, "20 GB + 1000 min + 1000 SMS");
        assertEquals("15 €", total(a)); // select_events dropped 5 GB
        a.findViewById(R.id.llBtnAccept).performClick();
        assertEquals(a.getString(R.string.lbl_paketiNotEnoughBalance), ShadowToast.getTextOfLatestToast());
        tapOption(a, "500 SMS"); // and selecting a single package drops the combination
        assertEquals("2 €", total(a));
    }

    @Test
    public void activationConfirmsChargesAndShowsTheNewPackageAtHome() {
        PaketiActivity a = open(ANA);
        tapOption(a, "30 GB");
        a.findViewById(R.id.llBtnAccept).performClick();
        View confirm = dialog(a, "Potvrda aktivacije");
        // The confirmation shows the 30 GB price as 9.0 €, and 12,34 − 9 leaves the 3,34 € quoted
        // in the result.
        assertNotNull(text(confirm, "9.0 €"));
        press(confirm, "Aktiviraj");
        assertTrue(((TextView) dialog(a, "Paket je aktiviran").findViewById(R.id.tvDialogMsg1)).getText().toString()
                .endsWith("Stanje računa: 3,34 €."));
        assertTrue(hasPackage(server.subscriber(ANA), "data", "large"));
        // A home screen built after activation must list 30 GB; 10 GB has gone because the data
        // group holds one package.
        StanjeActivity home = Robolectric.buildActivity(StanjeActivity.class).setup().get();
        ListView rows = home.findViewById(R.id.lvStatus);
        waitFor(() -> rows.getAdapter() != null && row(rows, "Internet 30 GB") != null);
        assertNull(row(rows, "Internet 10 GB")); // replaced: one package per group
    }

    @Test
    public void tooLittleCreditShowsTheRefusalAndOffersATopUp() {
        // With 1 € of credit the promotion cannot be paid for, so the refusal comes back from the
        // server.
        server.subscriber(IVO).balance = 1;
        PaketiActivity a = open(IVO);
        // promotions: the app checks no balance, the stand-in refuses
        ((ViewPager) a.findViewById(R.id.container)).setCurrentItem(1);
        waitFor(() -> text(a.findViewById(R.id.listViewPromocije), "Vikend internet") != null);
        ListView promos = a.findViewById(R.id.listViewPromocije);
        promos.getChildAt(0).findViewById(R.id.llPromocijeBtn).performClick();
        View refusal = dialog(a, "Nedovoljno kredita");
        // The package section of the refusal stays hidden for this status code.
        assertEquals(View.GONE, refusal.findViewById(R.id.llDialogPackage).getVisibility()); // status_code 1
        press(refusal, "Kupi bon");
        // "Kupi bon" starts KupiBonActivity, and the package is not added.
        assertEquals(KupiBonActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(hasPackage(server.subscriber(IVO), "data", "weekend"));
    }

    @Test
    public void creditSpentBetweenConfirmAndActivateGivesAPartialResult() {
        PaketiActivity a = open(ANA);
        tapOption(a, "500 SMS");
        tapOption(a, "5 GB");
        a.findViewById(R.id.llBtnAccept).performClick();
        View confirm = dialog(a, "Potvrda aktivacije");
        // The balance drops to 3 € after confirming: that covers the 2 € SMS package but not the 4
        // € data one, so the result is reported per package.
        server.subscriber(ANA).balance = 3;
        // Clearing the log first means only analytics events from this activation are checked;
        // only the package that went through logs one.
        ShadowLog.clear();
        press(confirm, "Aktiviraj");
        View result = dialog(a, "Aktivacija je djelomično uspjela"); // status_code 2: a result per package
        assertTrue(((TextView) result.findViewById(R.id.tvDialogMsg1)).getText().toString().contains("nema dovoljno kredita"));
        assertTrue(hasPackage(server.subscriber(ANA), "sms", "small"));
        assertFalse(hasPackage(server.subscriber(ANA), "data", "small"));
        String events = ShadowLog.getLogsForTag("FirebaseAnalytics").toString();
        assertTrue(events.contains("event pas_prp_sms_small"));
        assertFalse(events.contains("event pas_prp_data_small"));
    }

    @Test
    public void promotionsListWithImagesAndActivation() {
        PaketiActivity a = open(IVO);
        ((ViewPager) a.findViewById(R.id.container)).setCurrentItem(1);
        waitFor(() -> text(a.findViewById(R.id.listViewPromocije), "Vikend internet") != null);
        ListView promos = a.findViewById(R.id.listViewPromocije);
        assertNotNull(text(promos, "50 GB vikendom"));
        assertNotNull(text(promos, "2,00 €"));
        assertNotNull(row(promos, "Roaming EU 2 GB"));
        // The promotion image loads asynchronously, so the test waits for the drawable before
        // tapping.
        waitFor(() -> ((ImageView) promos.getChildAt(0).findViewById(R.id.imgMultimedia)).getDrawable() != null);
        promos.getChildAt(0).findViewById(R.id.llPromocijeBtn).performClick();
        View confirm = dialog(a, "Potvrda aktivacije");
        assertEquals(View.VISIBLE, text(confirm, "Fiksni tečaj konverzije: 1 € = 7,53450 kn").getVisibility());
        press(confirm, "Aktiviraj");
        dialog(a, "Paket je aktiviran");
        assertTrue(hasPackage(server.subscriber(IVO), "data", "weekend"));
        // Paying the 2 € promotion leaves the subscriber with 1.5 €.
        assertEquals(1.5, server.subscriber(IVO).balance, 0.001);
        // After activation the list reloads, and the first row's status strip then shows.
        waitFor(() -> { ListView l = a.findViewById(R.id.listViewPromocije); return l != null && l.getChildCount() > 0
                && l.getChildAt(0).findViewById(R.id.llPromocijeStatus).getVisibility() == View.VISIBLE; });
    }

    /** package-info -> deactivate-confirm -> deactivate, from whichever screen opened it. */
    private void deactivate(FragmentActivity a, String name, String type, String size, String msisdn) {
        // Three dialogs in order: the package info titled with its name, the confirmation, then
        // the result.
        press(dialog(a, name), "Deaktiviraj");
        press(dialog(a, "Deaktivacija paketa"), "Deaktiviraj");
        dialog(a, "Paket je deaktiviran");
        assertFalse(hasPackage(server.subscriber(msisdn), type, size));
    }

    @Test
    public void deactivationFromTheCatalogueInfoIcon() {
        PaketiActivity a = open(ANA);
        assertTrue(card(a, "300 min").findViewById(R.id.item_info_icon).performClick());
        deactivate(a, "Razgovori 300 min", "voice", "small", ANA);
    }

    @Test
    public void deactivationFromThePromotionsInfoButton() {
        // Seeding an active weekend package with a future expiry gives the promotions row the info
        // button this test taps.
        State.ActivePackage weekend = new State.ActivePackage();
        weekend.type = "data";
        weekend.size = "weekend";
        weekend.remaining.add(50.0);
        weekend.expires = java.time.LocalDate.now().plusDays(3).toString();
        server.subscriber(IVO).packages.add(weekend);
        PaketiActivity a = open(IVO);
        ((ViewPager) a.findViewById(R.id.container)).setCurrentItem(1);
        waitFor(() -> text(a.findViewById(R.id.listViewPromocije), "Vikend internet") != null);
        ((ListView) a.findViewById(R.id.listViewPromocije)).getChildAt(0).findViewById(R.id.llPromocijeInfoBtn).performClick();
        deactivate(a, "Vikend internet", "data", "weekend", IVO);
    }

    @Test
    public void deactivationFromTheHomeScreen() {
        signIn(MARKO);
        StanjeActivity home = Robolectric.buildActivity(StanjeActivity.class).setup().get();
        // llInfo exists only once the home list is built, hence the null check inside the wait.
        waitFor(() -> home.findViewById(R.id.llInfo) != null && home.findViewById(R.id.llInfo).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.llInfo).performClick();
        deactivate(home, "Kombinacija L", "combination", "large", MARKO);
    }

    @Test
    public void bannerShowsItsImageHidesAndOpensPromotions() {
        PaketiActivity a = open(ANA);
        View list = a.findViewById(R.id.lvPaketi);
        // The banner sits inside the catalogue list and its image loads asynchronously.
        waitFor(() -> ((ImageView) list.findViewById(R.id.bg_img)).getDrawable() != null);
        assertEquals(View.VISIBLE, list.findViewById(R.id.dateTV).getVisibility());
        assertEquals("Vikend internet za 2 €", ((TextView) list.findViewById(R.id.promoMsgTV)).getText().toString());
        text(list, "Saznaj više").performClick();
        // "Saznaj više" moves the pager to page 1, the promotions tab.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.container)).getCurrentItem());
        text(list, "Sakrij").performClick();
        // "Sakrij" stores the banner's id in a preference, and the list is rebuilt without the
        // banner.
        assertEquals("b-akcija", UiHelper.getStringPref(a, "paketiBannerHiddenId"));
        waitFor(() -> text(a.findViewById(R.id.lvPaketi), "Akcija tjedna!") == null);
    }
}

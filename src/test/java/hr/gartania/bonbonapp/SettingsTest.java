/*
 * Robolectric tests of the settings screen: rows of several kinds, the e-bill, delivery address
 * and e-mail dialogs, and the postal data sync with the UiHelper lookups built on it. open waits
 * for both the settings adapter and a non-empty checksum preference, because the postal sync
 * starts in onCreate and the delivery form's lookups read its tables. Rows are produced by calling
 * the adapter's getView with a null convertView, so each lookup builds a fresh row as a scroll
 * would. dialog() polls for a shown PacketDialog by the text of its title and first message.
 */
package hr.gartania.bonbonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import hr.gartania.bonbonapp.model.localdatabase.DbHelper;

/** J24-J29: settings rows, e-bill, delivery address, account e-mail, postal data and its lookups. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StandInSupport {

    /** The settings screen, once its rows and the postal data (started in onCreate) are in. */
    private PostavkeActivity open(String msisdn) {
        signIn(msisdn);
        PostavkeActivity a = Robolectric.buildActivity(PostavkeActivity.class).setup().get();
        // A non-empty checksum preference marks a completed postal sync.
        waitFor(() -> a.settingsAdapter != null && !UiHelper.getStringPref(app, "checksum").isEmpty());
        return a;
    }

    /** The row whose label or action_name is key, built as the list builds it. */
    private static View row(PostavkeActivity a, String key) {
        ListView lv = a.findViewById(R.id.listViewPostavke);
        for (int i = 0; i < a.settingsAdapter.getCount(); i++) {
            // Rows match on label or action name; divider rows are found by the empty label, and
            // no match throws an AssertionError naming the key.
            if (key.equals(a.settingsAdapter.getItem(i).getLabel()) || key.equals(a.settingsAdapter.getItem(i).getActionName()))
                return a.settingsAdapter.getView(i, null, lv);
        }
        throw new AssertionError(key);
    }

    /** Waits for the shown PacketDialog whose title or first message holds text. */
    private static View dialog(PostavkeActivity a, String text) {
        View[] found = {null};
        waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Dialogs being removed are skipped, so a closing dialog is not taken for its
                // successor; searching the joined title and message lets a caller match either
                // one.
                if (f instanceof PacketDialog && f.getView() != null && !f.isRemoving()
                        && (text(f.getView(), R.id.tvDialogHead) + text(f.getView(), R.id.tvDialogMsg1)).contains(text))
                    found[0] = f.getView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, as typing would end up, without key events.
     */
    private static void type(View v, int id, String text) {
        ((TextView) v.findViewById(id)).setText(text);
    }

    @Test
    public void eachRowKindShowsItsField() {
        PostavkeActivity a = open(MARKO);
        assertFalse(((SwitchCompat) row(a, "push").findViewById(R.id.swPostavke)).isChecked());
        assertEquals("Marko", text(row(a, "nickname"), R.id.etPostavke));
        assertEquals("Hrvatski", ((AppCompatSpinner) row(a, "lang").findViewById(R.id.spPostavke)).getSelectedItem());
        // The empty key matches the divider row: divider shown, content hidden.
        assertEquals(View.VISIBLE, row(a, "").findViewById(R.id.llPostavkeDivider).getVisibility());
        assertEquals(View.GONE, row(a, "").findViewById(R.id.llPostavkeContent).getVisibility());
        assertEquals("Račun", text(row(a, "Račun"), R.id.tvPostvakeStripe));
        assertEquals("Dostava računa: e-mailom", text(row(a, "eracun_settings"), R.id.tvPostvakePopup2));
    }

    @Test
    public void switchTextAndSelectRowsSaveThroughTheirEndpoints() {
        PostavkeActivity a = open(ANA);
        ((SwitchCompat) row(a, "push").findViewById(R.id.swPostavke)).setChecked(false);
        type(row(a, "nickname"), R.id.etPostavke, "Anica");
        // Idles a second so delayed work after the nickname edit runs before the spinner changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((AppCompatSpinner) row(a, "lang").findViewById(R.id.spPostavke)).setSelection(1);
        Map<String, String> saved = server.subscriber(ANA).settings;
        // push is saved as the string "0"; the wait covers all three saves, which may finish in
        // any order.
        waitFor(() -> "0".equals(saved.get("push")) && "en".equals(saved.get("lang")) && server.subscriber(ANA).nickname.equals("Anica"));
        // The new nickname is also kept in the local preferences.
        assertEquals("Anica", UiHelper.getStringPref(app, "nickname"));
        // rows built again (as on a scroll) show the new choices and keep them
        assertFalse(((SwitchCompat) row(a, "push").findViewById(R.id.swPostavke)).isChecked());
        assertEquals("English", ((AppCompatSpinner) row(a, "lang").findViewById(R.id.spPostavke)).getSelectedItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once pendingRequests is back to zero, lang still being "en" shows that rebuilding the
        // spinner row did not send another language.
        waitFor(() -> a.settingsAdapter.pendingRequests == 0);
        assertEquals("en", saved.get("lang"));
    }

    @Test
    public void ebillChoiceIsSavedAndConfirmed() {
        PostavkeActivity a = open(MARKO);
        row(a, "eracun_settings").findViewById(R.id.llPopup).performClick();
        View d = dialog(a, "Odaberi kako");
        // The second option is saved on the server as "sms"; the third, in the next test, as
        // "none".
        d.findViewById(R.id.radioErac2).performClick();
        d.findViewById(R.id.llBtnEracunConfirm).performClick();
        dialog(a, "SMS-om na broj");
        assertEquals("sms", server.subscriber(MARKO).ebill);
    }

    @Test
    public void paperBillOpensTheDeliveryAddressForm() {
        PostavkeActivity a = open(MARKO);
        row(a, "eracun_settings").findViewById(R.id.llPopup).performClick();
        View d = dialog(a, "Odaberi kako");
        d.findViewById(R.id.radioErac3).performClick();
        d.findViewById(R.id.llBtnEracunConfirm).performClick();
        // Turning the e-bill off opens the delivery form prefilled with the stored street.
        View form = dialog(a, "E-račun je isključen");
        assertEquals("Ilica", text(form, R.id.autoEtDeliveryUlica));
        assertEquals("none", server.subscriber(MARKO).ebill);
    }

    @Test
    public void deliveryAddressIsPickedFromThePostalDatabaseAndSaved() {
        PostavkeActivity a = open(MARKO);
        row(a, "eracun_delivery").findViewById(R.id.llPopup).performClick();
        View form = dialog(a, "Adresa za dostavu");
        AutoCompleteTextView city = form.findViewById(R.id.autoEtDeliveryMjesto);
        city.setText("Spl");
        // Typing "Spl" filters the city list asynchronously down to exactly one entry.
        waitFor(() -> city.getAdapter().getCount() == 1);
        // The listener is called directly with a null parent and view, so the choice is read from
        // position 0 alone.
        city.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("21000", text(form, R.id.etDeliveryPbr));
        assertEquals("Split", text(form, R.id.etDeliveryPosta));
        // Picking Split fills the postal code and office and limits the street suggestions to its
        // three streets.
        assertEquals(3, ((AutoCompleteTextView) form.findViewById(R.id.autoEtDeliveryUlica)).getAdapter().getCount());
        type(form, R.id.autoEtDeliveryUlica, "Marmontova ulica");
        type(form, R.id.etDeliveryKbr, "3");
        form.findViewById(R.id.llBtnDeliveryConfirm).performClick();
        waitFor(() -> "Marmontova ulica".equals(server.subscriber(MARKO).deliveryAddress.get("street")));
        assertEquals("21000", server.subscriber(MARKO).deliveryAddress.get("postal_code"));
        waitFor(() -> text(row(a, "eracun_delivery"), R.id.tvPostvakePopup2).contains("Split"));
    }

    @Test
    public void deliveryFormRefusesAStreetOutsideTheCityAndATypedCity() {
        PostavkeActivity a = open(MARKO);
        row(a, "eracun_delivery").findViewById(R.id.llPopup).performClick();
        View form = dialog(a, "Adresa za dostavu");
        // Korzo is checked against the city already in the form and refused with a toast.
        type(form, R.id.autoEtDeliveryUlica, "Korzo");
        form.findViewById(R.id.llBtnDeliveryConfirm).performClick();
        assertEquals("Ulica ne postoji u odabranom mjestu", ShadowToast.getTextOfLatestToast());
        // A city typed rather than picked leaves the required fields incomplete, so a different
        // toast is shown and the form stays open.
        type(form, R.id.autoEtDeliveryMjesto, "Rijeka");
        type(form, R.id.autoEtDeliveryUlica, "Korzo");
        form.findViewById(R.id.llBtnDeliveryConfirm).performClick();
        assertEquals("Ispuni sva obavezna polja", ShadowToast.getTextOfLatestToast());
        dialog(a, "Adresa za dostavu");
    }

    @Test
    public void accountEmailIsSaved() {
        PostavkeActivity a = open(ANA);
        row(a, "email_settings").findViewById(R.id.llPopup).performClick();
        View d = dialog(a, "E-adresa");
        type(d, R.id.etMail, "ana@example.com");
        d.findViewById(R.id.llBtnEmailConfirm).performClick();
        waitFor(() -> text(row(a, "email_settings"), R.id.tvPostvakePopup2).contains("ana@example.com"));
        assertEquals("ana@example.com", server.subscriber(ANA).email);
    }

    @Test
    public void invalidEmailsAreRefusedOnThePhone() {
        PostavkeActivity a = open(MARKO);
        row(a, "email_settings").findViewById(R.id.llPopup).performClick();
        View d = dialog(a, "E-adresa");
        // "marko@" is rejected on the phone without a request, and the dialog stays shown.
        type(d, R.id.etMail, "marko@");
        d.findViewById(R.id.llBtnEmailConfirm).performClick();
        assertEquals("Neispravna e-adresa", ShadowToast.getTextOfLatestToast());
        dialog(a, "E-adresa");
        row(a, "eracun_settings").findViewById(R.id.llPopup).performClick();
        View e = dialog(a, "Odaberi kako");
        type(e, R.id.etEracunMail, "marko.example.com");
        // Resetting the toasts ensures the next assertion sees the e-bill dialog's own refusal,
        // not the one above.
        ShadowToast.reset();
        e.findViewById(R.id.llBtnEracunConfirm).performClick();
        assertEquals("Neispravna e-adresa", ShadowToast.getTextOfLatestToast());
        dialog(a, "Odaberi kako");
    }

    @Test
    public void postalSyncFillsTheLocalDatabase() {
        open(ANA);
        // The synced data holds five places, each as a search term of name, municipality and
        // postal code.
        assertEquals(5, UiHelper.loadPostalSearchTerms(app).size());
        assertTrue(UiHelper.loadPostalSearchTerms(app).contains("Zagreb, Zagreb, 10000"));
        assertTrue(UiHelper.loadStreetNames(app, "Zagreb").contains("Vlaška ulica"));
    }

    @Test
    public void postalSyncKeepsTheTablesWhileTheChecksumIsCurrent() {
        open(ANA);
        String checksum = UiHelper.getStringPref(app, "checksum");
        DbHelper db = new DbHelper(app);
        // With the street table cleared, a sync under the same checksum leaves it empty, showing
        // the tables are not reloaded.
        db.getWritableDatabase().delete("mjesto_ulica", null, null);
        sync();
        assertTrue(UiHelper.loadStreetNames(app, "Zagreb").isEmpty());
        // A changed checksum forces a reload: Zagreb's four streets come back and the server's
        // checksum is stored again.
        UiHelper.savePref(app, "checksum", "stale");
        sync();
        assertEquals(4, UiHelper.loadStreetNames(app, "Zagreb").size());
        assertEquals(checksum, UiHelper.getStringPref(app, "checksum"));
        db.close();
    }

    private void sync() {
        // The task runs in the background, so the test polls its status until FINISHED.
        PostalDataSyncTask task = new PostalDataSyncTask(app);
        task.execute();
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void postalLookupsMatchPlacesExactlyAndStreetsInAnyCase() {
        open(ANA);
        // Post offices match only the full search term, so "Split" alone finds nothing, while
        // street lookups ignore case in both city and street.
        assertEquals("21000", UiHelper.findPostOffice(app, "Split, Split, 21000").getPbroj());
        assertNull(UiHelper.findPostOffice(app, "Split"));
        assertEquals(3, UiHelper.loadStreetNames(app, "SPLIT").size());
        assertTrue(UiHelper.hasStreetInCity(app, "zagreb", "ILICA"));
        assertFalse(UiHelper.hasStreetInCity(app, "Split", "Ilica"));
    }
}

/*
 * Walks the sign-in screens under Robolectric against the server the base class starts for each
 * test: splash routing, tutorial paging, number entry, the SMS-code step with its error dialogs,
 * and the page for numbers the app sends away. The helpers splash, enterNumber, atSmsStep and
 * wrongCode build an activity and push it to a given step. The tests then read the intents it
 * started through nextStarted and the saved session through UiHelper preferences. Server answers
 * arrive off the main thread, so each step that needs one goes through waitFor before asserting.
 */
package hr.gartania.bonbonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J01-J04: launch routing, the tutorial, sign-in by SMS code and the "not on our network" page. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends StandInSupport {

    private Intent splash() {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("bonbon://paketi"))).setup();
        return nextStarted();
    }

    @Test
    public void splashRoutesByTutorialAndSession() {
        // With no "tutorial" preference the splash opens the tutorial. With "tutorial"="1" and no
        // session it opens number entry. Only after signIn stores a session does it open
        // StanjeActivity.
        assertEquals(TutorialActivity.class.getName(), splash().getComponent().getClassName());
        UiHelper.savePref(app, "tutorial", "1");
        assertEquals(UnosBrojaActivity.class.getName(), splash().getComponent().getClassName());
        signIn(ANA);
        Intent stanje = splash();
        assertEquals(StanjeActivity.class.getName(), stanje.getComponent().getClassName());
        // The deep link given to the splash reaches StanjeActivity unchanged as the intent data.
        assertEquals("bonbon://paketi", stanje.getDataString());
    }

    @Test
    public void tutorialPagesNextBackThenSplashToNumberEntry() {
        TutorialActivity a = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.container2);
        // Next on page 0 moves the pager to page 1, where the tutorial's finishing button shows.
        a.findViewById(R.id.llTutNext).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvTutBtn).getVisibility());
        // Back on page 1 steps the pager back to page 0 instead of leaving, and Next shows again.
        a.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llTutNext).getVisibility());
        a.findViewById(R.id.llTutNext).performClick();
        // Clicking Next and then the button finishes the tutorial and starts the splash. That
        // click must also save the tutorial flag, because the following splash goes straight to
        // number entry.
        a.findViewById(R.id.tvTutBtn).performClick();
        assertTrue(a.isFinishing());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(UnosBrojaActivity.class.getName(), splash().getComponent().getClassName());
    }

    /** Number entry with the dial prefix chosen and the local part typed, then "Nastavi". */
    private UnosBrojaActivity enterNumber(String dial, String local) {
        UnosBrojaActivity a = Robolectric.buildActivity(UnosBrojaActivity.class).setup().get();
        Spinner spinner = a.findViewById(R.id.spDialNumber);
        // The prefix is chosen by its position in the activity's spinner adapter, so the dial
        // string must be one of the adapter's entries.
        spinner.setSelection(a.kodSpinnerAdapter.getPosition(dial));
        a.msisdnEditText.setText(local);
        a.findViewById(R.id.tvUnosBrojaAccept).performClick();
        return a;
    }

    private UnosBrojaActivity atSmsStep(String msisdn) {
        // Splits a full msisdn into prefix and local part. For ANA, "385971234567", substring(3,5)
        // is "97", giving dial "097", and substring(5) is "1234567". It then waits for the SMS
        // layout, which only shows once the server has answered.
        UnosBrojaActivity a = enterNumber("0" + msisdn.substring(3, 5), msisdn.substring(5));
        waitFor(() -> a.findViewById(R.id.llUnosSms).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Types the code, taps "Potvrdi" and waits for the error dialog; returns its button. */
    private TextView wrongCode(UnosBrojaActivity a) {
        // The previous dialog is kept so the wait below matches only a dialog opened by this
        // attempt.
        Dialog before = ShadowDialog.getLatestDialog();
        String code = server.lastSmsCode(ANA);
        // Changes only the first digit of the real code and keeps its length, so the phone-side
        // length check passes while the server refuses it. For example, "4821" becomes "9821" and
        // "9821" becomes "0821".
        a.smsEditText.setText(code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        a.findViewById(R.id.tvUnosSmsAccept).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.tvBtnNegative);
    }

    @Test
    public void signInWithSmsCodeSavesSessionAndOpensStanje() {
        UnosBrojaActivity a = atSmsStep(ANA);
        assertEquals(View.GONE, a.findViewById(R.id.llUnosBroja).getVisibility());
        // The code comes from the server's record of the SMS it sent, so this is the accepted
        // path.
        a.smsEditText.setText(server.lastSmsCode(ANA));
        a.findViewById(R.id.tvUnosSmsAccept).performClick();
        waitFor(a::isFinishing);
        assertEquals(StanjeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(ANA, UiHelper.getStringPref(app, "msisdn"));
        assertFalse(UiHelper.getStringPref(app, "access_token").isEmpty());
        assertFalse(UiHelper.getStringPref(app, "refresh_token").isEmpty());
        assertEquals("Ana", UiHelper.getStringPref(app, "nickname"));
        // The "prp" flag must end up true here. signIn in the base class stores the same key as
        // the negation of the subscriber's postpaid field.
        assertTrue(app.getSharedPreferences(app.getString(R.string.file_pref), Context.MODE_PRIVATE).getBoolean("prp", false));
    }

    @Test
    public void numberOtherThanSixOrSevenDigitsShowsToastAndCallsNothing() {
        // Five and eight digits both fall outside the accepted lengths. Each is refused with a
        // toast, and the loading panel stays hidden, showing no call was started.
        for (String local : new String[]{"12345", "12345678"}) {
            UnosBrojaActivity a = enterNumber("097", local);
            assertEquals(app.getString(R.string.lbl_tvInsertNumberToast), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, a.findViewById(R.id.loadingPanel).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.llUnosBroja).getVisibility());
        }
    }

    @Test
    public void wrongOrShortCodeKeepsTheSmsStep() {
        UnosBrojaActivity a = atSmsStep(ANA);
        // A five-character code is refused on the phone with a toast before any call. wrongCode
        // then sends a well-formed wrong code to reach the server's error dialog.
        a.smsEditText.setText("12345");
        a.findViewById(R.id.tvUnosSmsAccept).performClick();
        assertEquals(app.getString(R.string.lbl_tvInsertSMSToast), ShadowToast.getTextOfLatestToast());
        TextView button = wrongCode(a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.gartania_activation_code_error_head),
                ((TextView) dialog.findViewById(R.id.tvDialogHead)).getText().toString());
        // The code field is cleared after the refusal, ready for the next try.
        assertEquals("", a.smsEditText.getText().toString());
        // Dismissing the first error keeps the SMS step open and saves no access token.
        button.performClick();
        assertFalse(a.isFinishing());
        assertEquals("", UiHelper.getStringPref(app, "access_token"));
    }

    @Test
    public void thirdWrongCodeButtonGoesBackToSplash() {
        UnosBrojaActivity a = atSmsStep(ANA);
        // Wrong attempts are counted within the one activity. After two dismissals it stays open,
        // and the third dialog's button finishes it and starts the splash.
        wrongCode(a).performClick();
        wrongCode(a).performClick();
        assertFalse(a.isFinishing());
        wrongCode(a).performClick();
        assertTrue(a.isFinishing());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void numberNotSubscribedOpensNotGartaNiaWhoseButtonOpensTheCtaLink() {
        // Six digits after 091 pass the length check. The server's answer for this number leads to
        // NotGartaNiaActivity, carrying the server's prijenos-broja page in EXTRA_MESSAGE.
        enterNumber("091", "123456");
        String link = server.baseUrl() + "web/prijenos-broja";
        // A one-element array lets the lambda keep the intent it consumed, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(NotGartaNiaActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(link, next[0].getStringExtra(AlarmClock.EXTRA_MESSAGE));
        // The page is built from the intent the app started, so it reads the same extra. Its
        // button opens that link with ACTION_VIEW.
        Activity n = Robolectric.buildActivity(NotGartaNiaActivity.class, next[0]).setup().get();
        assertEquals(app.getString(R.string.lbl_notGartaniaNetwrokCtaButton),
                ((TextView) n.findViewById(R.id.tvBtnNotGartania)).getText().toString());
        n.findViewById(R.id.tvBtnNotGartania).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
    }
}

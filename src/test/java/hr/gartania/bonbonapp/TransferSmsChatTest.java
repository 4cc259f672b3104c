package hr.gartania.bonbonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J37 credit transfer, J38/J39 web SMS, J40 chat. */
@RunWith(RobolectricTestRunner.class)
public class TransferSmsChatTest extends StandInSupport {

    /** The phone's contacts: one contact, Ivo, as the picker hands it back. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{"095 111 2223"});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static PacketDialog dialog(FragmentActivity a, String tag) {
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) instanceof PacketDialog
                && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (PacketDialog) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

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
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        PrebaciKuneActivity a = Robolectric.setupActivity(PrebaciKuneActivity.class);
        type(a, R.id.etPrebaciAmount, "5");
        a.findViewById(R.id.tvPrebaciContact).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        assertEquals("+385951112223", text(a.getWindow().getDecorView(), R.id.etPrebaciNumber));

        a.findViewById(R.id.btnAccept).performClick();
        View confirm = dialog(a, "tran_confirm").getView();
        assertEquals("Prebacit ćeš 5,00 € na broj +385951112223.", text(confirm, R.id.tvDialogMsg1));
        confirm.findViewById(R.id.tvBtnPositive).performClick();

        View done = dialog(a, "tran").getView();
        assertEquals("Prijenos je uspio", text(done, R.id.tvDialogHead));
        assertEquals(7.34, server.subscriber(ANA).balance, 0.001);
        assertEquals(8.5, server.subscriber(IVO).balance, 0.001);
    }
}

/*
 * Robolectric checks built on StandInSupport, which provides signIn, the subscriber constants and
 * nextStarted. One test calls an options item directly and reads the analytics event from the log.
 * Another starts the field-by-field scan screen with an empty Intent and expects it to finish
 * cancelled. A third round-trips an MRZ detector result through a Parcel and compares its points
 * result byte for byte.
 */
package hr.gartania.bonbonapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.activity.FieldByFieldScanActivity;
import com.microblink.detectors.mrz.MrzDetectorResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndScanTest extends StandInSupport {

    @Test
    public void topMenuEventReachesAnalyticsWithTheSubscriber() {
        signIn(ANA);
        ObavijestiActivity activity = Robolectric.buildActivity(ObavijestiActivity.class).setup().get();
        // Calls onOptionsItemSelected with a RoboMenuItem, which skips menu inflation and needs
        // only the item id.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        // The analytics event is read as the first log line under the FirebaseAnalytics tag. It
        // must begin with the event name and include the signed-in msisdn.
        String logged = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(logged, logged.startsWith("event menu_settings") && logged.contains("msisdn=" + ANA));
        assertEquals(PostavkeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void fieldByFieldScanEndsCancelledOnTheRefusedLicence() {
        // With an empty Intent the screen must already be finishing once setup returns, with
        // RESULT_CANCELED as its result.
        Activity activity = Robolectric.buildActivity(FieldByFieldScanActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /**
     * Turns a Parcelable into raw bytes, so that two objects can be compared by content with
     * assertArrayEquals instead of by reference.
     */
    private static byte[] parceled(Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        return parcel.marshall();
    }

    @Test
    public void anMrzResultKeepsItsPointsThroughAParcel() {
        MrzDetectorResult result = new MrzDetectorResult(1, 7, new float[]{0, 0, 10, 5}, new float[]{1, 2, 3, 4});
        byte[] bytes = parceled(result);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data, so it has to be rewound to 0
        // before createFromParcel reads.
        parcel.setDataPosition(0);
        MrzDetectorResult restored = MrzDetectorResult.CREATOR.createFromParcel(parcel);
        assertArrayEquals(parceled(result.getPointsDetectorResult()), parceled(restored.getPointsDetectorResult()));
    }
}

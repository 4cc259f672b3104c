package hr.gartania.bonbonapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import hr.gartania.backend.StandInServer;

/**
 * Base of the tests that run the app against the stand-in API server: each test gets a fresh server
 * on a free port, and the app's "api_url4" preference points at it.
 */
public abstract class StandInSupport {

    public static final String ANA = "385971234567";
    public static final String MARKO = "385981234567";
    public static final String IVO = "385951112223";

    protected StandInServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        app = RuntimeEnvironment.getApplication();
        UiHelper.savePref(app, "api_url4", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A signed-in subscriber past the tutorial, as UnosBrojaActivity leaves the preferences. */
    protected void signIn(String msisdn) {
        UiHelper.savePref(app, "tutorial", "1");
        UiHelper.savePref(app, "msisdn", msisdn);
        UiHelper.savePref(app, "access_token", server.issueToken(msisdn));
        UiHelper.savePref(app, "nickname", server.subscriber(msisdn).nickname);
        app.getSharedPreferences(app.getString(R.string.file_pref), Context.MODE_PRIVATE).edit()
                .putBoolean("prp", !server.subscriber(msisdn).postpaid).commit();
    }

    /** Runs the main looper until the condition holds (the app's calls answer on real threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** The next activity the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}

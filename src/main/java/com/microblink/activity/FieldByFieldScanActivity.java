/*
 * Hosts the field-by-field scanning screen: it reads UI settings from the launching intent, builds
 * an overlay controller from them and places a RecognizerRunnerFragment in the layout. The
 * fragment gets the overlay through getScanningOverlay, and the overlay reports back through
 * onScanningDone, which pauses scanning, sets the result and closes the activity. Back press
 * closes it with a cancelled result and no data.
 */
package com.microblink.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.microblink.fragment.RecognizerRunnerFragment;
import com.microblink.fragment.overlay.FieldByFieldOverlayController;
import com.microblink.fragment.overlay.ScanningOverlay;
import com.microblink.fragment.overlay.listener.FieldByFieldResultListener;
import com.microblink.library.R;
import com.microblink.recognition.RecognitionSuccessType;
import com.microblink.uisettings.FieldByFieldUISettings;

public final class FieldByFieldScanActivity extends Activity implements RecognizerRunnerFragment.ScanningOverlayBinder, FieldByFieldResultListener {

    private RecognizerRunnerFragment recognizerRunnerFragment;
    private FieldByFieldOverlayController overlayController;
    private FieldByFieldUISettings uiSettings;

    @Override
    public final ScanningOverlay getScanningOverlay() {
        return overlayController;
    }

    @Override
    public final void onBackPressed() {
        setResult(Activity.RESULT_CANCELED, null);
        super.onBackPressed();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        uiSettings = new FieldByFieldUISettings(intent);
        // Settings and overlay are built before super.onCreate, which restores saved fragments, so
        // the overlay already exists when a restored fragment asks for it.
        overlayController = new FieldByFieldOverlayController(uiSettings, this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        // A fresh start adds a new fragment; on recreation the framework has already restored it,
        // so it is only looked up, avoiding a second copy in the container.
        if (savedInstanceState == null) {
            recognizerRunnerFragment = new RecognizerRunnerFragment();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.recognizer_runner_view_container, recognizerRunnerFragment);
            fragmentTransaction.commit();
        } else {
            recognizerRunnerFragment = (RecognizerRunnerFragment) getFragmentManager().findFragmentById(R.id.recognizer_runner_view_container);
        }
    }

    @Override
    public final void onScanningDone(RecognitionSuccessType recognitionSuccessType) {
        // Scanning is paused first so no further frames are processed while the result is set and
        // the activity finishes.
        recognizerRunnerFragment.getRecognizerRunnerView().pauseScanning();
        Intent intent = new Intent();
        switch (recognitionSuccessType) {
            // PARTIAL falls through to SUCCESSFUL, so both return RESULT_OK with the intent.
            case PARTIAL:
            case SUCCESSFUL:
                setResult(Activity.RESULT_OK, intent);
                break;
            case UNSUCCESSFUL:
                setResult(Activity.RESULT_CANCELED);
        }
        uiSettings.getFieldByFieldBundle().saveToIntent(intent);
        finish();
    }
}

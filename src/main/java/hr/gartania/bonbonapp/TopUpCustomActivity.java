/*
 * Scans a code with the camera using a BlinkInputRecognizer and submits it to "recharge/digit14".
 * onCreate inflates the scanner layout, configures the RecognizerRunnerView with the current
 * field's parser and creates it. If the layout reports a non-landscape device, it forces landscape
 * and recreates instead. The lifecycle methods then start, resume, pause, stop and destroy that
 * view in step. A valid scan result is handled on the main thread: a 14-character slice is sent
 * once, and a success dialog finishes the activity.
 */
package hr.gartania.bonbonapp;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.microblink.entities.parsers.Parser;
import com.microblink.entities.parsers.config.fieldbyfield.FieldByFieldElement;
import com.microblink.entities.processors.parserGroup.ParserGroupProcessor;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.entities.recognizers.blinkinput.BlinkInputRecognizer;
import com.microblink.geometry.Rectangle;
import com.microblink.hardware.SuccessCallback;
import com.microblink.recognition.RecognitionSuccessType;
import com.microblink.util.CameraPermissionManager;
import com.microblink.util.Log;
import com.microblink.view.CameraAspectMode;
import com.microblink.view.CameraEventsListener;
import com.microblink.view.NonLandscapeOrientationNotSupportedException;
import com.microblink.view.recognition.RecognizerRunnerView;
import com.microblink.view.recognition.ScanResultListener;

import hr.gartania.bonbonapp.model.CallApi;

import org.json.JSONException;
import org.json.JSONObject;

public class TopUpCustomActivity extends CallTrackingActivity {

    /**
     * Replaced by buildRecognizerBundle each time the recognizers are built for a field.
     */
    private BlinkInputRecognizer blinkInputRecognizer;

    /**
     * Empty while no code has been sent. A started request stores its code here so later valid
     * scans send nothing more, and a scan without a 14-character code resets it to empty.
     */
    private String lastScannedCode = "";

    /** Instance of RecognizerRunnerView */
    private RecognizerRunnerView recognizerView;


    private ParserGroupProcessor parserGroupProcessor;

    private CameraPermissionManager cameraPermissionManager;

    private ImageButton flashButton;
    private TextView messageView;

    /**
     * Clone of the last valid parser result, shown by onBtnAcceptClicked; null until the first
     * valid scan.
     */
    private Parser.Result<?> lastResult;

    /**
     * Flipped only when setTorchState reports success, and reset to false when the preview starts.
     */
    private boolean torchOn = false;

    static {
        // Runs once when the class loads, before any instance, so AppCompat can use vector
        // drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /** fields to scan, one after another */
    private FieldByFieldElement[] fields = TopUpFields.fieldElements();
    /**
     * Index into fields; onBtnAcceptClicked advances it modulo the length, so with three fields it
     * goes 0, 1, 2, 0.
     */
    private int fieldIndex = 0;

    /**
     * Created on the thread that builds the activity; scan results and torch callbacks are posted
     * through it to update views and start requests.
     */
    private Handler handler = new Handler();



    /**
     * Destroys the recognizer view together with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recognizerView stays null when onCreate returned early on the orientation path, which is
        // why every lifecycle method checks it.
        if (recognizerView != null) {
            recognizerView.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_scan_v4);
        } catch (InflateException e) {
            // catch the case when a non-landscape-oriented device is used
            Throwable cause = e.getCause();
            // Walks to the root cause; any inflate error whose root is not the landscape exception
            // is rethrown unchanged.
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            if (!(cause instanceof NonLandscapeOrientationNotSupportedException)) {
                throw e;
            }
            // This is the case we are interested in
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                recreate();
            }
            return;
        }

        // RecognizerView holds camera, and runs recognition on frames received from camera
        recognizerView = (RecognizerRunnerView) findViewById(R.id.rec_view);
        flashButton = (ImageButton) findViewById(R.id.btnFlash);
        messageView = (TextView) findViewById(R.id.txtMessage);

        // listeners for camera events and scan results
        recognizerView.setCameraEventsListener(cameraListener);
        recognizerView.setScanResultListener(scanListener);

        recognizerView.setAspectMode(CameraAspectMode.ASPECT_FILL);

        // optimize camera for near scanning
        recognizerView.setOptimizeCameraForNearScan(true);

        // The recognizer starts with the parser of the current field, index 0 on first creation.
        Parser parser = fields[fieldIndex].getParser();
        parserGroupProcessor = new ParserGroupProcessor(parser);
        RecognizerBundle recognizerBundle = buildRecognizerBundle(parserGroupProcessor);
        recognizerView.setRecognizerBundle(recognizerBundle);

        // The scanning region has x 0.1, y 0.34, width 0.8 and height 0.13. The metering rectangle
        // in onCameraPreviewStarted covers the same area, since 0.1 + 0.8 = 0.9 and 0.34 + 0.13 =
        // 0.47.
        recognizerView.setScanningRegion(new Rectangle(0.1f, 0.34f, 0.8f, 0.13f), false);

        // obtain CameraPermissionManager - it will come in handy on Android 6+ devices
        cameraPermissionManager = new CameraPermissionManager(this);
        // A non-null overlay is added to the root layout so the permission prompt appears over the
        // scanner.
        View latestOverlayView = cameraPermissionManager.getAskPermissionOverlay();
        // optional - add latest overlay view to root layout
        if (latestOverlayView != null) {
            ViewGroup layout = (ViewGroup) findViewById(R.id.custom_segment_scan_root);
            layout.addView(latestOverlayView);
        }

        // create() is called after the listeners, modes, bundle and region are set.
        recognizerView.create();

        // False because the recognizers were just configured above; only the message text is
        // updated.
        refreshField(/* repeated */ false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // pass newConfig to camera view
        if (recognizerView != null) {
            recognizerView.changeConfiguration(newConfig);
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Forwards the result so the permission manager can act on the user's answer.
        cameraPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (recognizerView != null) {
            recognizerView.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (recognizerView != null) {
            recognizerView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recognizerView != null) {
            recognizerView.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (recognizerView != null) {
            recognizerView.stop();
        }
    }

    /**
     * listener that will be notified for various camera events - just setup exception listener,
     * permission manager and potential errors.
     */
    private final CameraEventsListener cameraListener = new CameraEventsListener() {
        @Override
        public void onCameraPreviewStarted() {
            // tell UI camera is started
            if ((recognizerView != null) && recognizerView.isCameraTorchSupported()) {
                flashButton.setVisibility(View.VISIBLE);
                flashButton.setImageResource(R.drawable.flashlight);
                torchOn = false;
            }

            // set metering areas on devices that support it
            recognizerView.setMeteringAreas(new RectF[]{new RectF(0.1f, 0.34f, 0.90000004f, 0.47f)}, /* immediately */ false);
        }

        @Override
        public void onCameraPreviewStopped() {
        }

        @Override
        @TargetApi(23)
        public void onCameraPermissionDenied() {
            // on Android 6.0. camera permissions must be granted dynamically. This is the
            // callback that tells you that camera permission must be granted.
            cameraPermissionManager.askForCameraPermission();
        }

        @Override
        public void onAutofocusFailed() {
        }

        @Override
        public void onAutofocusStarted(Rect[] areas) {
        }

        @Override
        public void onAutofocusStopped(Rect[] areas) {
        }

        @Override
        public void onError(Throwable exc) {
            // log the camera error, show it and close the scanner
            Log.e(this, exc, "Error");
            // Any camera error is logged, shown as a toast and ends the scanner.
            Toast.makeText(getApplicationContext(), exc.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
    };



    private RecognizerBundle buildRecognizerBundle(ParserGroupProcessor processor) {
        // Keeps the recognizer in its field and wraps it in the bundle that the view runs.
        blinkInputRecognizer = new BlinkInputRecognizer(processor);
        return new RecognizerBundle(blinkInputRecognizer);
    }

    /**
     * Listener that will be notified when scanning has been done.
     * In this method, you should get your results from recognizers.
     */
    private final ScanResultListener scanListener = new ScanResultListener() {
        @Override
        public void onScanningDone(RecognitionSuccessType recognitionSuccessType) {
            // this method is from ScanResultListener and will be called
            // when scanning completes
            if (recognitionSuccessType == RecognitionSuccessType.UNSUCCESSFUL) {
                // Unsuccessful scans are ignored and the scanner keeps running.
                return;
            }

            // The result is read from the parser of the field selected when the scan finished.
            final Parser.Result<?> result = fields[fieldIndex].getParser().getResult();

            if (result.getResultState() == Parser.Result.State.Valid) {
                String scanned = result.toString().trim();
                // A clone is kept in lastResult for onBtnAcceptClicked.
                lastResult = (Parser.Result<?>) result.clone();
                // The rest runs through the handler, so toasts, dialogs and the request start on
                // the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scanned==null || scanned.isEmpty()) {
                            return;
                        }
                        // Takes the 14 characters at indices 5 through 18 of the trimmed result; a
                        // shorter result gives no code.
                        String scannedCode = scanned.length() < 19 ? "" : scanned.substring(5, 19);
                        // Anything other than 14 characters resets lastScannedCode and shows a
                        // toast. Example: a 25-character result gives characters 5 to 18, while a
                        // 17-character result gives "" and the toast.
                        if (scannedCode.length() != 14){
                            lastScannedCode = "";
                            Toast.makeText(TopUpCustomActivity.this, "Kod nije o\u010ditan", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only the first valid code is sent; later scans are ignored once
                            // lastScannedCode is set.
                            if (lastScannedCode.equals("")){
                                JSONObject param = new JSONObject();
                                try {
                                    // The request body is {"data": code}.
                                    param.put("data",scannedCode);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The loader shows while the request runs and is passed to the
                                // success dialog as its parent.
                                LoaderDialog loaderDialog = new LoaderDialog();
                                loaderDialog.show(getSupportFragmentManager(), "");
                                UiHelper.logAnalyticsEvent(TopUpCustomActivity.this,"buy_topup_scan_success",null);
                                firstCall = new CallApi(new CallApi.AsyncResponse() {
                                    @Override
                                    public void processFinish(JSONObject json, boolean success) {
                                        // Shows the success dialog with localized texts; both its
                                        // button and its dismissal finish the activity.
                                        PacketDialog successDialog = new PacketDialog();
                                        successDialog.setTitleText(UiHelper.getLocalizedString(getApplicationContext(),"lbl_ScanSuccessHead"));
                                        successDialog.setMessage1Text(UiHelper.getLocalizedString(getApplicationContext(),"lbl_ScanSuccessText"));
                                        successDialog.setPositiveButton(UiHelper.getLocalizedString(getApplicationContext(),"lbl_ScanSuccessButton"), new PacketDialog.ClickListener() {
                                            @Override
                                            public void onClick() {
                                                finish();
                                            }
                                        });
                                        successDialog.setDismissListener(new PacketDialog.DismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                finish();
                                            }
                                        });
                                        successDialog.setParent(loaderDialog);
                                        successDialog.show(getSupportFragmentManager(), "dlgbonzatvori");
                                    }
                                }, "recharge/digit14",TopUpCustomActivity.this, param);
                                firstCall.execute();
                                // Set right after the request starts, so scans posted later see a
                                // non-empty code and send nothing.
                                lastScannedCode = scannedCode;
                            }
                        }
                    }
                });
            }
        }
    };

    public void onBtnAcceptClicked(View v) {
        // Shows the current field's title and the last valid result.
        Toast.makeText(this, String.format("Accepted %s: %s", fields[fieldIndex].getTitle(this), lastResult), Toast.LENGTH_SHORT).show();

        // move to next field
        fieldIndex = (fieldIndex +1 ) % fields.length;
        // True so that refreshField rebuilds the recognizers for the new field.
        refreshField(/* repeated */ true);
    }

    public void onBtnExitClicked(View v) {
        finish();
    }

    public void onBtnFlashClicked(View v) {
        // Requests the state opposite to torchOn. The flag flips only on success, and the icon
        // change is posted through the handler.
        recognizerView.setTorchState(!torchOn, new SuccessCallback() {
            @Override
            public void onOperationDone(boolean success) {
                if (success) {
                    torchOn = !torchOn;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (torchOn) {
                                flashButton.setImageResource(R.drawable.flashlight_inverse);
                            } else {
                                flashButton.setImageResource(R.drawable.flashlight);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Always updates the prompt for the current field. When repeated is true, it also builds a new
     * processor and bundle and reconfigures the running view. onCreate passes false because it set
     * the bundle itself before create().
     */
    private void refreshField(boolean repeated) {
        messageView.setText(fields[fieldIndex].getText(this));

        if (repeated) {
            // refresh configuration
            Parser parser = fields[fieldIndex].getParser();
            parserGroupProcessor = new ParserGroupProcessor(parser);
            RecognizerBundle recognizerBundle = buildRecognizerBundle(parserGroupProcessor);
            recognizerView.reconfigureRecognizers(recognizerBundle);
        }
    }
}

/*
 * Runs on the sms/send reply. Gson maps the JSON onto Send, whose texts fill a PacketDialog that
 * starts in its waiting state and has the loader as parent. It then stores a fresh Handler and a
 * DeliveryCheck on the activity and runs that check once right away. Later retries from
 * DeliveryStatusResponse post that same stored task. Finally it requests sms/info through
 * SmsInfoResponse, so the free balance reflects this send.
 */
package hr.gartania.bonbonapp;

import android.os.Handler;
import android.widget.Toast;

import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.sms.send.Send;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Handles the send reply: it clears the message, shows the result dialog, starts delivery checks
 * and refreshes the free balance. A failed call keeps the message and shows the general error.
 */
class SendResponse implements CallApi.AsyncResponse {

    final WebSmsActivity activity;

    final LoaderDialog loader;

    /**
     * One-element array, so DeliveryCheck and DeliveryStatusResponse read and bump the same
     * attempt count for this send.
     */
    final int[] attempts;

    SendResponse(WebSmsActivity activity, LoaderDialog loader, int[] attempts) {
        this.activity = activity;
        this.loader = loader;
        this.attempts = attempts;
    }

    @Override
    public void processFinish(JSONObject output, boolean success) {
        if (!success) {
            loader.dismiss();
            Toast.makeText(activity, UiHelper.getLocalizedString(activity, "gartania_general_error_1"), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.messageInput.setText("");
        Send send = new Gson().fromJson(output.toString(), Send.class);

        PacketDialog dialog = new PacketDialog();
        dialog.setTitleText(send.getText1());
        dialog.setMessage1Text(send.getTextWait2());
        dialog.setPositiveButton(send.getButtonText(), new PacketDialog.ClickListener() {
            @Override
            public void onClick() {
            }
        });
        dialog.setParent(loader);
        dialog.show(activity.getSupportFragmentManager(), "smssend");

        // Kept on the activity because DeliveryStatusResponse posts activity.deliveryTask on
        // activity.deliveryHandler for its retries.
        activity.deliveryHandler = new Handler();
        activity.deliveryTask = new DeliveryCheck(this, send, dialog);
        activity.deliveryTask.run();

        activity.secondCall = new CallApi(new SmsInfoResponse(this), "sms/info", activity.appContext);
        activity.secondCall.execute();
    }

}

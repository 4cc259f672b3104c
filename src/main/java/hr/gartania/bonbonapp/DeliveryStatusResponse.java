/*
 * Handles each delivery-status reply. A delivered flag of 1 switches the dialog to the success
 * text. Otherwise the activity's delivery task is posted again after the configured wait. Once the
 * attempts run out, the activity is paused or the dialog is gone, the failure text is shown
 * instead.
 */
package hr.gartania.bonbonapp;

import android.util.Log;

import hr.gartania.bonbonapp.model.CallApi;

import org.json.JSONException;
import org.json.JSONObject;

class DeliveryStatusResponse implements CallApi.AsyncResponse {

    final DeliveryCheck check;
    final boolean[] delivered;

    DeliveryStatusResponse(DeliveryCheck check, boolean[] delivered) {
        this.check = check;
        this.delivered = delivered;
    }

    @Override
    public void processFinish(JSONObject output, boolean success) {
        try {
            Log.i("apidbg", "Delivery check atempt " + (check.sendResponse.attempts[0]) + "/" + check.send.getData().getDeliveryCheckRequestNumber());
            // Example: with a request number of 3, the replies to attempts 1 and 2 reschedule, and
            // the reply to attempt 3 shows the failure text because 3 < 3 is false. A wait time of
            // 5 becomes a 5000 ms delay.
            if (output.getJSONObject("data").getInt("delivered_notif_flag") == 1) {
                delivered[0] = true;
                check.dialog.updateMessage1Text(check.send.getTextSuccess2());
            } else if (!check.sendResponse.activity.paused && !delivered[0] && check.sendResponse.attempts[0] < check.send.getData().getDeliveryCheckRequestNumber() && check.dialog != null && check.dialog.getDialog() != null && check.dialog.getDialog().isShowing()) {
                // Not delivered yet: try again later while the dialog is still shown
                check.sendResponse.activity.deliveryHandler.postDelayed(check.sendResponse.activity.deliveryTask, check.send.getData().getDeliveryCheckRequestWaitTime() * 1000);
            } else {
                check.dialog.updateMessage1Text(check.send.getTextFailure2());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply without the data object or the flag counts as not delivered.
            check.dialog.updateMessage1Text(check.send.getTextFailure2());
        }
    }

}

/*
 * Runs one delivery-status query for a sent message. Each run bumps the attempt counter it shares
 * with SendResponse, posts the message's nivas id and reference code to /sms/delivered-status, and
 * hands the reply to DeliveryStatusResponse, which may post this same task again.
 */
package hr.gartania.bonbonapp;

import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.sms.send.Send;

import org.json.JSONException;
import org.json.JSONObject;

class DeliveryCheck implements Runnable {
    final SendResponse sendResponse;

    final Send send;

    final PacketDialog dialog;

    DeliveryCheck(SendResponse sendResponse, Send send, PacketDialog dialog) {
        this.sendResponse = sendResponse;
        this.send = send;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Counted before the call, so the reply can compare it with the allowed number of
        // requests.
        sendResponse.attempts[0]++;
        final boolean[] delivered = {false};
        JSONObject data = new JSONObject();
        try {
            data.put("sms_nivas_id", send.getData().getSmsNivasId());
            data.put("sms_reference_code", send.getData().getSmsReferenceCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendResponse.activity.fourthCall = new CallApi(new DeliveryStatusResponse(this, delivered), "/sms/delivered-status", sendResponse.activity.appContext, data);
        sendResponse.activity.fourthCall.execute();
    }

}

/*
 * Applies an sms/info reply to the activity. It sets the free-balance label and the free count in
 * screen.
 */
package hr.gartania.bonbonapp;

import hr.gartania.bonbonapp.model.CallApi;

import org.json.JSONException;
import org.json.JSONObject;

class SmsInfoResponse implements CallApi.AsyncResponse {

    final SendResponse sendResponse;

    SmsInfoResponse(SendResponse sendResponse) {
        this.sendResponse = sendResponse;
    }

    @Override
    public void processFinish(JSONObject output, boolean success) {
        try {
            sendResponse.activity.freeTextView.setText(output.getJSONObject("data").getString("text_free"));
            // updateCounters reads this count to split the next message into free and charged
            // parts.
            sendResponse.activity.screen.getData().setFree(output.getJSONObject("data").getInt("free"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

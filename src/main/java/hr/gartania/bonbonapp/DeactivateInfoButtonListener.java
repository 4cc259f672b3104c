/*
 * Handles the positive button of the package-info dialog. It shows a loader and posts the size and
 * type kept in DeactivateInfoResponse to package/deactivate-confirm as a one-element packages
 * array, and DeactivateConfirmResponse then shows the next dialog.
 */
package hr.gartania.bonbonapp;

import androidx.fragment.app.FragmentActivity;

import hr.gartania.bonbonapp.model.CallApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeactivateInfoButtonListener implements PacketDialog.ClickListener {

    final DeactivateInfoResponse response;

    DeactivateInfoButtonListener(DeactivateInfoResponse response) {
        this.response = response;
    }

    @Override
    public void onClick() {
        final LoaderDialog loader = new LoaderDialog();
        loader.show(((FragmentActivity) response.context).getSupportFragmentManager(), "");

        JSONObject job = new JSONObject();
        JSONObject pak = new JSONObject();
        JSONArray paks = new JSONArray();

        try {
            pak.put("size", response.size);
            pak.put("package_type", response.type);
            paks.put(pak);
            job.put("packages", paks);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new CallApi(new DeactivateConfirmResponse(this, loader), "package/deactivate-confirm", response.context, job).execute();
    }
}

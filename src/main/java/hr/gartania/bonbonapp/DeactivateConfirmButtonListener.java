/*
 * Handles the positive button of the deactivate-confirm dialog, the last step of the deactivate
 * chain. It shows a loader and posts a package from the confirm reply to package/deactivate, and
 * DeactivateResponse shows the result. The context is the one held by DeactivateInfoResponse,
 * reached through the response chain.
 */
package hr.gartania.bonbonapp;

import androidx.fragment.app.FragmentActivity;

import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.bpackage.deactivate.DeactivateConfirm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeactivateConfirmButtonListener implements PacketDialog.ClickListener {

    final DeactivateConfirmResponse response;
    final DeactivateConfirm model;

    DeactivateConfirmButtonListener(DeactivateConfirmResponse response, DeactivateConfirm model) {
        this.response = response;
        this.model = model;
    }

    @Override
    public void onClick() {
        // With an empty package list the click does nothing and sends no request; only the element
        // at index 0 is sent, even when the list holds more.
        if (model.getPackages().size() > 0) {
            final LoaderDialog loader = new LoaderDialog();
            // The context is reached through the info-response chain and must be a FragmentActivity.
            loader.show(((FragmentActivity) response.infoListener.response.context).getSupportFragmentManager(), "");

            JSONObject jobj = new JSONObject();
            JSONObject pak = new JSONObject();
            JSONArray paks = new JSONArray();

            try {
                pak.put("size", model.getPackages().get(0).getSize());
                pak.put("package_type", model.getPackages().get(0).getType());
                paks.put(pak);
                jobj.put("packages", paks);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new CallApi(new DeactivateResponse(this, loader), "package/deactivate", response.infoListener.response.context, jobj).execute();
        }
    }
}

/*
 * Shows the deactivate-confirm dialog built from the package/deactivate-confirm reply, the second
 * step of the deactivate chain. Its positive button hands the parsed model to
 * DeactivateConfirmButtonListener, which sends the final deactivate request. The loader shown by
 * DeactivateInfoButtonListener becomes this dialog's parent.
 */
package hr.gartania.bonbonapp;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.bpackage.deactivate.DeactivateConfirm;

import org.json.JSONObject;

class DeactivateConfirmResponse implements CallApi.AsyncResponse {

    final DeactivateInfoButtonListener infoListener;
    final LoaderDialog loader;

    DeactivateConfirmResponse(DeactivateInfoButtonListener infoListener, LoaderDialog loader) {

        this.infoListener = infoListener;
        this.loader = loader;
    }

    @Override public void processFinish(JSONObject output, boolean success) {
        DeactivateConfirm model = new Gson().fromJson(output.toString(), DeactivateConfirm.class);

        PacketDialog dialog = new PacketDialog();
        dialog.setTitleText(model.getText());
        dialog.setMessage1Text(model.getText1());
        // Unlike the activate confirm, a button is shown only when its flag is exactly 1; the
        // negative button's listener does no work of its own.
        if (model.getButton1Flag() == 1) {
            dialog.setNegativeButton(model.getButton1Text(), new PacketDialog.ClickListener() {
                @Override
                public void onClick() {

                }
            });
        }
        if (model.getButton2Flag() == 1) {
            dialog.setPositiveButton(model.getButton2Text(), new DeactivateConfirmButtonListener(this, model));
        }
        dialog.setParent(loader);
        dialog.show(((FragmentActivity) infoListener.response.context).getSupportFragmentManager(), "");
    }
}

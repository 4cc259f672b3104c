package hr.gartania.bonbonapp;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.bpackage.deactivate.Deactivate;

import org.json.JSONObject;

/**
 * Shows the deactivate result, then calls onResume on the activity.
 */
class DeactivateResponse implements CallApi.AsyncResponse {

    final DeactivateConfirmButtonListener listener;
    final LoaderDialog loader;

    DeactivateResponse(DeactivateConfirmButtonListener listener, LoaderDialog loader) {

        this.listener = listener;
        this.loader = loader;
    }

    @Override public void processFinish(JSONObject output, boolean success) {
        Deactivate model = new Gson().fromJson(output.toString(), Deactivate.class);

        PacketDialog dialog = new PacketDialog();
        dialog.setTitleText(model.getText());
        dialog.setMessage1Text(model.getText1());
        // The success image is shown for a successful reply, the error image otherwise.
        dialog.setSuccessImageVisible(success);
        dialog.setErrorImageVisible(!success);
        dialog.setPositiveButton("ZATVORI", new PacketDialog.ClickListener() {
            @Override
            public void onClick() {

            }
        });
        dialog.setParent(loader);
        // The context must be a FragmentActivity and also a PaketiActivity, since onResume is called on it
        // right after.
        dialog.show(((FragmentActivity) listener.response.infoListener.response.context).getSupportFragmentManager(), "");

        ((PaketiActivity) listener.response.infoListener.response.context).onResume();
    }
}

/*
 * Shows the package-info dialog that PackageController.loadPackageInfo requests, the first step of
 * the deactivate chain. It keeps the context, size and type so that DeactivateInfoButtonListener,
 * attached to the positive button, can send them on. Later steps also reach the context through
 * this object. The loader from loadPackageInfo becomes the dialog's parent.
 */
package hr.gartania.bonbonapp;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.bpackage.deactivate.DeactivateInfo;

import org.json.JSONObject;

class DeactivateInfoResponse implements CallApi.AsyncResponse {

    final Context context;
    final String size;
    final String type;
    final LoaderDialog loader;

    DeactivateInfoResponse(PackageController controller, Context context, String size, String type, LoaderDialog loader) {
        this.context = context;
        this.size = size;
        this.type = type;
        this.loader = loader;
    }

    @Override
    public void processFinish(JSONObject output, boolean success) {
        DeactivateInfo model = new Gson().fromJson(output.toString(), DeactivateInfo.class);

        PacketDialog dialog = new PacketDialog();
        dialog.setTitleText(model.getTextTitle());
        dialog.setMessage1Text(model.getText_description());
        // Each button appears only when its flag is exactly 1; the negative button's listener does
        // nothing itself.
        if (model.getButton1Flag() == 1) {
            dialog.setNegativeButton(model.getButton1Text(), new PacketDialog.ClickListener() {
                @Override
                public void onClick() {

                }
            });
        }
        if (model.getButton2Flag() == 1) {
            dialog.setPositiveButton(model.getButton2Text(), new DeactivateInfoButtonListener(this));
        }
        // The context must be a FragmentActivity. The parent is set after show here, while the other responses
        // set it before.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
        dialog.setParent(loader);
    }
}

/*
 * Turns the package/activate-confirm reply into the confirmation dialog of the activate flow that
 * PackageController.showConfirm starts. It parses the JSON with Gson, fills the dialog and
 * attaches ConfirmButton1Listener and ConfirmButton2Listener. Those listeners read the controller,
 * context, list, prefix, type and bundle kept here so they can call activatePackages.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.bpackage.activate.confirm.PackageConfirm;

import java.util.List;

import org.json.JSONObject;

class ConfirmResponse implements CallApi.AsyncResponse {

    final PackageController controller;
    final Context context;
    final List list;
    final String prefix;
    final int type;
    final Bundle bundle;

    ConfirmResponse(PackageController controller, Context context, List list, String prefix, int type, Bundle bundle) {

        this.controller = controller;
        this.context = context;
        this.list = list;
        this.prefix = prefix;
        this.type = type;
        this.bundle = bundle;
    }

    @Override
    public void processFinish(JSONObject output, boolean success) {
        PackageConfirm model = new Gson().fromJson(output.toString(), PackageConfirm.class);

        PacketDialog dialog = new PacketDialog();
        dialog.setTitleText(model.getText());
        dialog.setMessage1Text(model.getText1());
        // The package section with pills and totals is hidden when the reply has no pills or its
        // status code is 1, and shown otherwise.
        if (model.getPills().size() == 0 || model.getStatus().getStatusCode() == 1) {
            dialog.setPackageVisible(false);
        } else {
            dialog.setPackageVisible(true);
            dialog.setPills(model.getPills());
            // The secondary price is an empty string unless the reply asks for a double price;
            // e.g. a total of 25 with currency C renders as "25 C".
            dialog.setTotalInfo(
                    model.getText2(),
                    model.getTotalPrice() + " " + model.getPrimaryCurrency(),
                    model.getShowDoublePrice()
                            ? model.getTotalPriceSecondary() + " " + model.getSecondaryCurrency() : "",
                    model.getWarningTextCurrency(),
                    model.getWarningTextDiscount()
            );
        }

        // Any nonzero flag shows its button; button 2 becomes the positive button and button 1 the
        // negative one.
        if (model.getButton2Flag() != 0) {
            dialog.setPositiveButton(model.getButton2Text(), new ConfirmButton2Listener(this, model));
        }

        if (model.getButton1Flag() != 0) {
            dialog.setNegativeButton(model.getButton1Text(), new ConfirmButton1Listener(this, model));
        }
        dialog.setParent(controller.confirmLoader);
        dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
    }
}

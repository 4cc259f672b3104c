/*
 * Handles the first button of the activate-confirm dialog built by ConfirmResponse. A button1
 * action of "buytopup" opens the top-up screen and "none" does nothing. Any other value starts
 * activation through the controller with the stored confirm reply.
 */
package hr.gartania.bonbonapp;

import hr.gartania.bonbonapp.model.bpackage.activate.confirm.PackageConfirm;

class ConfirmButton1Listener implements PacketDialog.ClickListener {

    final ConfirmResponse response;
    final PackageConfirm model;


    ConfirmButton1Listener(ConfirmResponse response, PackageConfirm model) {
        this.response = response;
        this.model = model;
    }

    @Override
    public void onClick() {
        if (model.getButton1Action().equals("buytopup")) {
            response.controller.openBuyTopup(response.context);
        } else if (!model.getButton1Action().equals("none")) {
            response.controller.activatePackages(response.context, model, response.list, response.prefix, response.type, response.bundle);
        }
    }
}

/*
 * Drives the package activate and deactivate flows against the API. For activation, showConfirm
 * posts to package/activate-confirm and ConfirmResponse shows the confirm dialog. That dialog's
 * button listeners call activatePackages, which posts to package/activate and shows the result.
 * Deactivation starts in loadPackageInfo and passes through the info, deactivate-confirm and
 * deactivate response and listener classes. The activate calls and their loaders are kept in
 * fields so that cancelRequests can stop them and ConfirmResponse can use confirmLoader.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.bpackage.activate.confirm.PackageConfirm;
import hr.gartania.bonbonapp.model.bpackage.activate.confirm.Pill;
import hr.gartania.bonbonapp.model.bpackage.activate.set.PackageSet;
import hr.gartania.bonbonapp.model.bpackage.activate.set.Spackage;
import hr.gartania.bonbonapp.model.profile.PackageActivate;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageController {

    /**
     * Set by showConfirm and read by cancelRequests; each showConfirm replaces it, so only the
     * newest confirm call can be cancelled.
     */
    CallApi confirmCall = null;
    /**
     * Set by activatePackages; as with confirmCall, only the latest call is held for
     * cancelRequests.
     */
    CallApi activateCall = null;
    /**
     * Shown by showConfirm before its request, used by ConfirmResponse as the confirm dialog's
     * parent, and dismissed by cancelRequests.
     */
    LoaderDialog confirmLoader = null;
    /**
     * Shown by activatePackages, made the parent of the result dialog, and dismissed by
     * cancelRequests.
     */
    LoaderDialog activateLoader = null;

    /**
     * The activate body is built from the pills in the confirm reply, not from the caller's list;
     * the list is used only for analytics. The context must be an AppCompatActivity, and also a PaketiActivity
     * for types 0, 1, 2 and 5.
     */
    final void activatePackages(final Context context, final PackageConfirm cmodel, List<PackageActivate> list, final String prefix, final int type, final Bundle params) {
        // The loader is shown before the request and stored in a field so cancelRequests can
        // dismiss it.
        activateLoader = new LoaderDialog();
        activateLoader.show(((AppCompatActivity) context).getSupportFragmentManager(), "");

        JSONObject jobj = new JSONObject();
        JSONArray paks = new JSONArray();

        try {
            // Every pill in the confirm reply becomes a {size, package_type} entry; with no pills
            // the packages array is empty.
            for (Pill pill : cmodel.getPills()) {
                JSONObject pak = new JSONObject();
                pak.put("size", pill.getSize());
                pak.put("package_type", pill.getType());
                paks.put(pak);
            }

            jobj.put("packages", paks);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The caller's list feeds only these pac_ events, and entries with size "none" are
        // skipped; e.g. prefix pop, type data and size 5 log "pac_pop_data_5".
        for (PackageActivate pak : list) {
            if (!pak.getSize().equals("none")) {
                UiHelper.logAnalyticsEvent(context, "pac_" + prefix + "_" + pak.getType() + "_" + pak.getSize(), params);
            }
        }
        activateCall = new CallApi(new CallApi.AsyncResponse() {
            @Override
            public void processFinish(JSONObject output, boolean success) {
                // Handles the package/activate reply; each branch uses the context, prefix, type,
                // list and params captured from this call.
                PackageSet model = new Gson().fromJson(output.toString(), PackageSet.class);

                final PacketDialog dialog = new PacketDialog();
                dialog.setTitleText(model.getText());
                dialog.setMessage1Text(model.getText1());
                // activateLoader is read when the reply arrives, not when the request was made.
                dialog.setParent(activateLoader);

                dialog.setNegativeButton("ZATVORI", new PacketDialog.ClickListener() {
                    @Override
                    public void onClick() {

                    }
                });
                // With status code 2 the reply's spackages are read one by one. Each successful
                // voice, sms or data package logs a pas_ event, and each failed one passes its
                // texts to that type's failure setter. Entries with another type or success value
                // are skipped.
                if (model.getStatus().getStatusCode() == 2) {
                    for (Spackage pak : model.getSpackages()) {
                        if (pak.getSuccess() == 1 && pak.getPackageType().equals("voice")) {
                            UiHelper.logAnalyticsEvent(context, "pas_" + prefix + "_voice_" + pak.getSize(), params);
                        } else if (pak.getSuccess() == 1 && pak.getPackageType().equals("sms")) {
                            UiHelper.logAnalyticsEvent(context, "pas_" + prefix + "_sms_" + pak.getSize(), params);
                        } else if (pak.getSuccess() == 1 && pak.getPackageType().equals("data")) {
                            UiHelper.logAnalyticsEvent(context, "pas_" + prefix + "_data_" + pak.getSize(), params);
                        } else if (pak.getSuccess() == 0 && pak.getPackageType().equals("voice")) {
                            String text1 = "", text2 = "", text3 = "", text4 = "", text5 = "";
                            // The first failure text is always the package's text. It is followed
                            // by all four text1Arr entries, or by two entries padded with empty
                            // strings, or otherwise by the single text1; e.g. a two-entry array
                            // yields text, entry 0, entry 1, "", "".
                            if (pak.getText1Arr().size() == 4) {
                                text1 = pak.getText();
                                text2 = pak.getText1Arr().get(0);
                                text3 = pak.getText1Arr().get(1);
                                text4 = pak.getText1Arr().get(2);
                                text5 = pak.getText1Arr().get(3);
                            } else if (pak.getText1Arr().size() == 2) {
                                text1 = pak.getText();
                                text2 = pak.getText1Arr().get(0);
                                text3 = pak.getText1Arr().get(1);
                                text4 = "";
                                text5 = "";
                            } else {
                                text1 = pak.getText();
                                text2 = pak.getText1();
                                text3 = "";
                                text4 = "";
                                text5 = "";
                            }

                            dialog.setCallsFailure(text1, text2, text3, text4, text5);
                        } else if (pak.getSuccess() == 0 && pak.getPackageType().equals("sms")) {
                            String text1 = "", text2 = "", text3 = "", text4 = "", text5 = "";
                            if (pak.getText1Arr().size() == 4) {
                                text1 = pak.getText();
                                text2 = pak.getText1Arr().get(0);
                                text3 = pak.getText1Arr().get(1);
                                text4 = pak.getText1Arr().get(2);
                                text5 = pak.getText1Arr().get(3);
                            } else if (pak.getText1Arr().size() == 2) {
                                text1 = pak.getText();
                                text2 = pak.getText1Arr().get(0);
                                text3 = pak.getText1Arr().get(1);
                                text4 = "";
                                text5 = "";
                            } else {
                                text1 = pak.getText();
                                text2 = pak.getText1();
                                text3 = "";
                                text4 = "";
                                text5 = "";
                            }

                            dialog.setSmsFailure(text1, text2, text3, text4, text5);
                        } else if (pak.getSuccess() == 0 && pak.getPackageType().equals("data")) {
                            String text1 = "", text2 = "", text3 = "", text4 = "", text5 = "";
                            if (pak.getText1Arr().size() == 4) {
                                text1 = pak.getText();
                                text2 = pak.getText1Arr().get(0);
                                text3 = pak.getText1Arr().get(1);
                                text4 = pak.getText1Arr().get(2);
                                text5 = pak.getText1Arr().get(3);
                            } else if (pak.getText1Arr().size() == 2) {
                                text1 = pak.getText();
                                text2 = pak.getText1Arr().get(0);
                                text3 = pak.getText1Arr().get(1);
                                text4 = "";
                                text5 = "";
                            } else {
                                text1 = pak.getText();
                                text2 = pak.getText1();
                                text3 = "";
                                text4 = "";
                                text5 = "";
                            }

                            dialog.setDataFailure(text1, text2, text3, text4, text5);
                        }
                    }
                    // The totals section is hidden for this per-package result.
                    dialog.setTotalVisible(false);
                } else {
                    // Any other status code logs pas_ for every non-"none" item in the caller's
                    // list, not for the packages in the reply.
                    for (PackageActivate pak : list) {
                        if (!pak.getSize().equals("none")) {
                            UiHelper.logAnalyticsEvent(context, "pas_" + prefix + "_" + pak.getType() + "_" + pak.getSize(), params);
                        }
                    }
                }

                dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "");

                // Types 0, 1, 2 and 5 record a pending page on the activity after the dialog is
                // shown; types 3, 4 and any others do not.
                if (type == 0 || type == 1 || type == 2 || type == 5) {
                    ((PaketiActivity) context).setPendingPage(type);
                }
            }
        }
                , "package/activate"
                , context, jobj);
        activateCall.execute();
    }

    /**
     * Opens KupiBonActivity from the given context; the confirm button listeners call it when
     * their action is buytopup.
     */
    final void openBuyTopup(Context cxt) {
        Intent i = new Intent(cxt, KupiBonActivity.class);

        cxt.startActivity(i);
    }

    /**
     * Starts the activate flow for the chosen packages. It sorts the list, logs analytics, shows
     * confirmLoader and posts the non-"none" items to package/activate-confirm, leaving the reply
     * to ConfirmResponse. The list is reordered in place, so the caller sees the sorted order.
     */
    public void showConfirm(final Context context, final int type, List<PackageActivate> list) {
        Bundle params = new Bundle();

        // Sort packages by their order value
        for (int i = 0; i < list.size(); i++) {
            // Exchange sort, ascending by getOrder, that swaps whenever an earlier item has a
            // larger order; equal orders are never swapped. E.g. orders 3,1,2: i=0 swaps with j=1
            // giving 1,3,2, then i=1 swaps with j=2 giving 1,2,3.
            for (int j = i + 1; j < list.size(); j++) {
                PackageActivate temp = list.get(0);
                if (list.get(i).getOrder() > list.get(j).getOrder()) {
                    temp = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, temp);
                }
            }
        }

        // The event-name prefix comes from the boolean prp in the preferences file named by
        // R.string.file_pref: it is prp when that value is true, and pop when it is false or
        // missing.
        SharedPreferences pref = context.getSharedPreferences(context.getResources().getString(R.string.file_pref), Context.MODE_PRIVATE);
        final String prefix;
        if (pref.getBoolean("prp", false)) {
            prefix = "prp";
        } else {
            prefix = "pop";
        }

        // Types 0 to 5 map to a label in the shared params bundle, and any other type logs
        // unknown. The same bundle goes with every event of this flow and is passed on to
        // ConfirmResponse.
        params.putString("type",
                type == 0 ? "package" :
                        type == 1 ? "combination" :
                                type == 2 ? "promotion" :
                                        type == 3 ? "package_single" :
                                                type == 4 ? "notification" :
                                                        type == 5 ? "multimedia" :
                                                                "unknown"
        );
        UiHelper.logAnalyticsEvent(context, "package_activate", params);

        JSONObject jobj = new JSONObject();
        JSONArray paks = new JSONArray();
        try {
            // Items with size "none" are left out of both the body and the pa_ events; if every
            // item is none, an empty packages array is sent.
            for (PackageActivate el : list) {
                if (!el.getSize().equals("none")) {
                    JSONObject pak = new JSONObject();
                    pak.put("size", el.getSize());
                    pak.put("package_type", el.getType());
                    paks.put(pak);
                    UiHelper.logAnalyticsEvent(context, "pa_" + prefix + "_" + el.getType() + "_" + el.getSize(), params);
                }
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        try {
            // A failure here is swallowed silently, leaving the body without a packages key.
            jobj.put("packages", paks);
        } catch (JSONException e) {
        }

        jobj.toString();
        // The loader is shown before the call and stored, so ConfirmResponse can make it the
        // dialog's parent and cancelRequests can dismiss it.
        confirmLoader = new LoaderDialog();
        confirmLoader.show(((AppCompatActivity) context).getSupportFragmentManager(), "");

        // ConfirmResponse receives the sorted list, prefix, type and params so the button
        // listeners can pass them back into activatePackages.
        confirmCall = new CallApi(new ConfirmResponse(this, context, list, prefix, type, params), "package/activate-confirm", context, jobj);
        confirmCall.execute();
    }

    /**
     * Covers the activate flow only; the deactivate chain's calls are not kept in fields, so this
     * method does not touch them.
     */
    public void cancelRequests() {
        // A step is cancelled only if it exists and is not already cancelled. Its loader is dismissed
        // before the call is cancelled.
        if (confirmCall != null && !confirmCall.isCancelled()) {
            if (confirmLoader != null) {
                confirmLoader.dismiss();
            }
            confirmCall.cancel(true);
            Log.d("apidbg", "taskcancel");
        }
        if (activateCall != null && !activateCall.isCancelled()) {
            if (activateLoader != null) {
                activateLoader.dismiss();
            }
            activateCall.cancel(true);
            Log.d("apidbg", "taskcancel");
        }
    }

    /**
     * Starts the deactivate chain of info, deactivate-confirm and deactivate. Each step is
     * triggered by the positive button of the previous dialog. The context must be a FragmentActivity.
     */
    public void loadPackageInfo(String type, String size, final Context context) {
        // The loader is handed to DeactivateInfoResponse, which makes it the parent of the info
        // dialog.
        final LoaderDialog loader = new LoaderDialog();
        loader.show(((FragmentActivity) context).getSupportFragmentManager(), "");

        JSONObject job = new JSONObject();

        try {
            // This step sends a flat {package_type, size} object, while the later deactivate steps
            // wrap the package in a packages array.
            job.put("package_type", type);
            job.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Size and type are passed in the reverse order of this method's parameters, to match the
        // DeactivateInfoResponse constructor.
        new CallApi(new DeactivateInfoResponse(this, context, size, type, loader), "package/package-info", context, job).execute();
    }
}

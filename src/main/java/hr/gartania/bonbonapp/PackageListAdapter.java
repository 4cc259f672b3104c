/*
 * Lists package options, each row showing a name, price text, value text and an image, with an
 * activate button for inactive options and an info button for active ones. Activation goes through
 * one PackageController shared by all rows, and resetActivator cancels its pending requests.
 * Deactivation is a chain of three server calls: package info, then deactivation confirmation,
 * then the deactivation itself. Each step shows a loader and parses the JSON reply with Gson into
 * a dialog, and the next call runs only from that dialog's positive button. The context must be a
 * FragmentActivity to show the dialogs, and a PaketiActivity for the final step.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.bpackage.deactivate.Deactivate;
import hr.gartania.bonbonapp.model.bpackage.deactivate.DeactivateConfirm;
import hr.gartania.bonbonapp.model.bpackage.deactivate.DeactivateInfo;
import hr.gartania.bonbonapp.model.profile.PackageActivate;
import hr.gartania.bonbonapp.model.profile.packageall.Option_;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageListAdapter extends ArrayAdapter<Option_> {

    private List<Option_> items;
    Context context;

    /**
     * One controller serves the whole adapter, so resetActivator cancels requests started from any
     * row.
     */
    PackageController activator = new PackageController();

    public PackageListAdapter(Context context, List<Option_> items) {
        super(context, 0, items);
        this.items = items;
        this.context = context;
    }

    public void resetActivator() {
        activator.cancelRequests();
    }

    /**
     * Starts the deactivation flow for one package identified by type and size. Each of the three
     * replies is parsed whether or not its call reported success, and only the last one shows a
     * success or error image.
     */
    public void deactivatePackage(final String packageType, final String size) {
        final LoaderDialog loaderDialog = new LoaderDialog();

        // Loader for the first request. The info dialog is later linked to it through setParent.
        loaderDialog.show(((FragmentActivity) context).getSupportFragmentManager(),"");

        // First request body, for example {"package_type": "data", "size": "5"}. A JSONException
        // is only logged, and the request is still sent.
        JSONObject params = new JSONObject();

        try {
            params.put("package_type", packageType);
            params.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new CallApi(new CallApi.AsyncResponse() {
            @Override
            public void processFinish(JSONObject result, boolean success) {
                // The whole reply is parsed into DeactivateInfo, whose texts and button flags
                // drive the first dialog.
                DeactivateInfo deactivateInfo = new Gson().fromJson(result.toString(), DeactivateInfo.class);

                PacketDialog dialog = new PacketDialog();
                dialog.setTitleText(deactivateInfo.getTextTitle());
                dialog.setMessage1Text(deactivateInfo.getText_description());
                // A button is added only when its flag equals 1. The negative button's handler
                // does no further work.
                if (deactivateInfo.getButton1Flag() == 1) {
                    dialog.setNegativeButton(deactivateInfo.getButton1Text(), new PacketDialog.ClickListener() {
                        @Override
                        public void onClick() {

                        }
                    });
                }
                // Only this positive button leads on to the confirmation request.
                if (deactivateInfo.getButton2Flag() == 1) {
                    dialog.setPositiveButton(deactivateInfo.getButton2Text(), new PacketDialog.ClickListener() {
                        @Override
                        public void onClick() {

                            // A new loader for the confirmation step. It shadows the outer one, so
                            // the confirmation dialog is linked to this loader rather than the
                            // first.
                            final LoaderDialog loaderDialog = new LoaderDialog();

                            loaderDialog.show(((FragmentActivity) context).getSupportFragmentManager(),"");

                            // The confirmation body wraps the same type and size in a one-element
                            // packages array, for example
                            // {"packages":[{"size":"5","package_type":"data"}]}.
                            JSONObject params = new JSONObject();
                            JSONObject packageObj = new JSONObject();
                            JSONArray packages = new JSONArray();
                            try {
                                packageObj.put("size", size);
                                packageObj.put("package_type", packageType);
                                packages.put(packageObj);
                                params.put("packages", packages);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            new CallApi(new CallApi.AsyncResponse() {
                                @Override
                                public void processFinish(JSONObject result, boolean success) {
                                    final DeactivateConfirm deactivateConfirm = new Gson().fromJson(result.toString(), DeactivateConfirm.class);

                                    PacketDialog dialog = new PacketDialog();
                                    dialog.setTitleText(deactivateConfirm.getText());
                                    dialog.setMessage1Text(deactivateConfirm.getText1());
                                    if (deactivateConfirm.getButton1Flag() == 1) {
                                        dialog.setNegativeButton(deactivateConfirm.getButton1Text(), new PacketDialog.ClickListener() {
                                            @Override
                                            public void onClick() {

                                            }
                                        });
                                    }
                                    if (deactivateConfirm.getButton2Flag() == 1) {
                                        dialog.setPositiveButton(deactivateConfirm.getButton2Text(), new PacketDialog.ClickListener() {
                                            @Override
                                            public void onClick() {

                                                // Only the first package in the confirmation reply
                                                // is sent for deactivation. With an empty list, the
                                                // positive button does nothing.
                                                if (deactivateConfirm.getPackages().size() > 0) {
                                                    final LoaderDialog loaderDialog = new LoaderDialog();

                                                    loaderDialog.show(((FragmentActivity) context).getSupportFragmentManager(),"");

                                                    // The final body has the same packages-array shape,
                                                    // but its values come from the confirmation reply
                                                    // rather than the original arguments.
                                                    JSONObject params = new JSONObject();
                                                    JSONObject packageObj = new JSONObject();
                                                    JSONArray packages = new JSONArray();
                                                    try {
                                                        packageObj.put("size", deactivateConfirm.getPackages().get(0).getSize());
                                                        packageObj.put("package_type", deactivateConfirm.getPackages().get(0).getType());
                                                        packages.put(packageObj);
                                                        params.put("packages", packages);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }


                                                    new CallApi(new CallApi.AsyncResponse() {
                                                        @Override
                                                        public void processFinish(JSONObject result, boolean success) {
                                                            Deactivate deactivate = new Gson().fromJson(result.toString(), Deactivate.class);

                                                            PacketDialog dialog = new PacketDialog();
                                                            dialog.setTitleText(deactivate.getText());
                                                            dialog.setMessage1Text(deactivate.getText1());
                                                            // The success flag of this last call alone chooses
                                                            // between the success image and the error image.
                                                            dialog.setSuccessImageVisible(success);
                                                            dialog.setErrorImageVisible(!success);
                                                            dialog.setPositiveButton("ZATVORI", new PacketDialog.ClickListener() {
                                                                @Override
                                                                public void onClick() {

                                                                }
                                                            });
                                                            dialog.setParent(loaderDialog);
                                                            // Shows the result, then records page 2 as pending
                                                            // on the hosting activity. That cast requires
                                                            // getContext() to be a PaketiActivity.
                                                            dialog.show(((FragmentActivity) context).getSupportFragmentManager(),"");
                                                            ((PaketiActivity)getContext()).setPendingPage(2);
                                                        }
                                                    }, "package/deactivate", getContext(), params).execute();
                                                }
                                            }
                                        });
                                    }

                                    // The confirmation dialog is linked to its own step's loader
                                    // and is shown even when neither button flag is set.
                                    dialog.setParent(loaderDialog);
                                    dialog.show(((FragmentActivity) context).getSupportFragmentManager(),"");
                                }
                            }, "package/deactivate-confirm", getContext(), params).execute();

                        }
                    });
                }

                // The info dialog is shown whatever its button flags are, and is linked to the
                // first loader.
                dialog.show(((FragmentActivity) context).getSupportFragmentManager(),"");
                dialog.setParent(loaderDialog);
            }
        }, "package/package-info", getContext(), params).execute();
    }


    /**
     * Inflates a new row on every call without reusing convertView, so each row's visibility and
     * listeners start from the layout's defaults.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = mInflater.inflate(R.layout.list_view_multimedia, null);

        final Option_ packet = items.get(position);

        TextView tvPacketName = (TextView) rowView.findViewById(R.id.tvPromocije1);
        TextView tvPacketDescription = (TextView) rowView.findViewById(R.id.tvPromocije2);
        TextView tvPacketPrice = (TextView) rowView.findViewById(R.id.tvPromocije3);

        UiHelper.applyFontWithWrap(getContext(), tvPacketName, "Medium", 12, 0, 0, 24, 16, true);
        UiHelper.applyFontWithBoolean(getContext(), tvPacketDescription, "Medium", 18, 0, 0, true);
        UiHelper.applyFontWithWrap(getContext(), tvPacketPrice, "Regular", 14, 0, 0, 0, 16, true);

        tvPacketName.setText(packet.getName());
        tvPacketDescription.setText(packet.getTextPrice());
        tvPacketPrice.setText(packet.getTextValue());

        ImageView imgMultimedia = (ImageView) rowView.findViewById(R.id.imgMultimedia);

        // A bitmap already held by the option is reused. Otherwise an OptionImageTask is started
        // with the image view and the option, for its image URL.
        if (packet.getBitmap() != null) {
            imgMultimedia.setImageBitmap(packet.getBitmap());
        } else {
            new OptionImageTask(imgMultimedia, packet)
                    .execute(packet.getImageUrl());
        }

        // Inactive options show the activate button and hide the info button. Active ones hide the
        // activate button, show the status block and wire the info button to deactivation.
        if (!packet.getActiveFlag()) {

            TextView tvPromocijeBtn = (TextView) rowView.findViewById(R.id.tvPromocijeBtn);
            UiHelper.applyFontWithPrefText(getContext(), tvPromocijeBtn, "Regular", 16, 0, 0, 13, 13, "lbl_tvBtnPaketiAktiviraj", true);

            View lvBtnToActivate = rowView.findViewById(R.id.llPromocijeBtn);
            lvBtnToActivate.setVisibility(View.VISIBLE);

            LinearLayout llBtnToActivate = (LinearLayout) rowView.findViewById(R.id.llPromocijeBtn);
            llBtnToActivate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Activation passes a one-element PackageActivate list, built from this
                    // option's size and type, to the shared controller with the code 5.
                    PackageActivate pkg = new PackageActivate();
                    pkg.setSize(packet.getPackageSize());
                    pkg.setType(packet.getPackageType());
                    List<PackageActivate> packages = new ArrayList<>();
                    packages.add(pkg);
                    activator.showConfirm(context, 5, packages);
                }

            });
            View lvBtnInfo = rowView.findViewById(R.id.llPromocijeInfoBtn);
            lvBtnInfo.setVisibility(View.GONE);
        } else {

            View lvBtnToActivate = rowView.findViewById(R.id.llPromocijeBtn);
            lvBtnToActivate.setVisibility(View.GONE);

            View lvStatus = rowView.findViewById(R.id.llPromocijeStatus);
            lvStatus.setVisibility(View.VISIBLE);

            TextView tvPromocijeStatus = (TextView) rowView.findViewById(R.id.tvPromocijeStatus);
            UiHelper.applyFontWithPrefText(getContext(), tvPromocijeStatus, "Regular", 16, 0, 0, 13, 13, "lbl_tvPaketiAktivno", true);

            View lvBtnInfo = rowView.findViewById(R.id.llPromocijeInfoBtn);

            // Deactivation uses the type and size of the option captured when this row was built.
            lvBtnInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deactivatePackage(packet.getPackageType(), packet.getPackageSize());
                }
            });
        }
        return rowView;
    }

}

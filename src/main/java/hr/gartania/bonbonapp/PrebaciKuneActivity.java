/*
 * Transfers an amount to another phone number in two server steps. The accept button is active
 * only while both the amount and the number fields are non-empty; updateAcceptButton rechecks this
 * after every edit. submitTransfer normalizes the number, posts the amount and number to
 * "profile/money-transfer-confirm" and shows the server's confirmation in a PacketDialog. That
 * dialog's positive button posts the amount and number echoed back by the server to
 * "profile/money-transfer" and shows the final result. pickContact opens a phone-number picker
 * with request code 1, and onActivityResult writes the chosen, normalized number into the number
 * field.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import hr.gartania.bonbonapp.customview.CustomTextInputEditText;
import hr.gartania.bonbonapp.model.CallApi;

import org.json.JSONObject;

public class PrebaciKuneActivity extends MenuActivity {

    /**
     * Called by both text watchers, so the button state follows each edit. If either field is
     * empty, the button is dimmed to 15% opacity and has no listener. When both fields are filled,
     * it is fully opaque and a click runs submitTransfer. Only emptiness is checked here; the
     * number format and amount parsing are handled in submitTransfer.
     */
    public void updateAcceptButton() {
        LinearLayout btnAccept = findViewById(R.id.btnAccept);
        View.OnClickListener listener;
        if (((TextInputEditText)findViewById(R.id.etPrebaciAmount)).getText().toString().equals("") || ((TextInputEditText)findViewById(R.id.etPrebaciNumber)).getText().toString().equals("")) {
            btnAccept.setAlpha(0.15f);
            btnAccept.setClickable(false);
            listener = null;
        }
        else {
            btnAccept.setAlpha(1.0f);
            btnAccept.setClickable(true);
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitTransfer();
                }
            };
        }
        // Passing null clears any listener set while the button was enabled, so a dimmed button
        // cannot still submit through an old listener.
        btnAccept.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prebaci_kune);

        Toolbar mTopToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mTopToolbar);
        TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        UiHelper.applyFontWithPrefKey(this,tvToolbarTitle,"Medium",18,0,0,"lbl_tvTTPrebaci");

        TextView tvPrebaci = findViewById(R.id.tvPrebaci);
        UiHelper.applyFontWithPrefKey(this,tvPrebaci,"Regular",16,20,0,"lbl_tvPrebaci");

        CustomTextInputEditText etPrebaciAmount = findViewById(R.id.etPrebaciAmount);
        TextInputLayout tilPrebaciAmountHint = findViewById(R.id.tilPrebaciAmountHint);
        UiHelper.applyTextInputStyle(this, etPrebaciAmount, tilPrebaciAmountHint, "Medium", "lbl_tilPrebaciAmountHint");
        String currency = UiHelper.getStringPref(this, "primary_currency");
        // The stored primary currency is shown after the amount with a space in front of it.
        etPrebaciAmount.setSuffix(" " + currency);
        etPrebaciAmount.setShowOnEmpty(false);


        TextInputEditText etPrebaciNumber = findViewById(R.id.etPrebaciNumber);
        TextInputLayout tilPrebaciNumberHint = findViewById(R.id.tilPrebaciNumberHint);
        UiHelper.applyTextInputStyle(this, etPrebaciNumber, tilPrebaciNumberHint, "Medium", "lbl_tilPrebaciNumberHint");

        TextView tvBtnPrebaci = findViewById(R.id.tvBtnPrebaci);
        UiHelper.applyFontWithPrefKey(this, tvBtnPrebaci, "Medium",14, 0,0,"lbl_tvBtnPrebaci");

        etPrebaciNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAcceptButton();
            }
        });

        etPrebaciAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAcceptButton();
            }
        });
        UiHelper.setupMenu(this,4);
    }

    /**
     * Limits the picker to phone-number entries, so the returned URI points at a row whose NUMBER
     * column onActivityResult can read. Request code 1 is the value onActivityResult matches. This
     * setRefreshing(false) is paired with the setRefreshing(true) at the start of
     * onActivityResult.
     */
    public void pickContact(View view) {
        UiHelper.logAnalyticsEvent(this, "transfer_pick_contact", null);
        Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent,1);
        setRefreshing(false);
    }
    public void submitTransfer()
    {
        TextInputEditText etPrebaciNumber = findViewById(R.id.etPrebaciNumber);
        // If the normalized number differs from the typed text, the field is replaced and the
        // method returns. The user then sees the reformatted number and must tap again; only text
        // already in normalized form goes on to the request.
        String number = UiHelper.normalizePhoneNumber(etPrebaciNumber.getText().toString());
        if (number == "") {
            String message = UiHelper.getLocalizedString(this, "lbl_number_invalid");
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        }
        else if (!number.equals(etPrebaciNumber.getText().toString())) {
            etPrebaciNumber.setText(number);
            String message = UiHelper.getLocalizedString(this, "lbl_number_formated");
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsObj = new JSONObject();
        try {
            // Validate Amount value
            int amount = Integer.parseInt(((TextInputEditText)findViewById(R.id.etPrebaciAmount)).getText().toString());

            Bundle params = new Bundle();
            params.putString("amount", "" + amount);
            params.putString("destination_msisdn", ((TextInputEditText)findViewById(R.id.etPrebaciNumber)).getText().toString());
            UiHelper.logAnalyticsEvent(this, "transfer_clicked", params);

            jsObj.put("amount", amount);
            jsObj.put("destination_msisdn", ((TextInputEditText)findViewById(R.id.etPrebaciNumber)).getText() );

            Context context = this;

            //show main loader
            LoaderDialog loader = new LoaderDialog();
            // This loader is handed to the confirm dialog, and the catch below calls dismiss() on it.
            loader.show(getSupportFragmentManager(),"load");

            // First step: the server answers with the dialog texts, the button flags, and the
            // amount and destination that the second step sends back.
            firstCall = new CallApi(new CallApi.AsyncResponse() {
                @Override
                public void processFinish(JSONObject output, boolean success) {
                    try {
                        // Kept so the nested listener sends exactly the values the server
                        // confirmed, even if the fields are edited while the dialog is open.
                        final JSONObject confirmResponse = output;
                        PacketDialog dialog = new PacketDialog();
                        dialog.setTitleText(output.getString("text"));
                        dialog.setMessage1Text(output.getString("text_1"));
                        dialog.setParent(loader);
                        // Each button is added only when its flag is exactly 1. A missing flag key
                        // makes getInt throw, so the catch below dismisses the loader and no
                        // dialog appears.
                        if (output.getInt("button_1_flag") == 1)
                            dialog.setNegativeButton(output.getString("button_1_text"),null);

                        if (output.getInt("button_2_flag") == 1) {
                            dialog.setPositiveButton(output.getString("button_2_text"), new PacketDialog.ClickListener() {
                                @Override
                                public void onClick() {
                                    //this is actual transfer ->  show main loader
                                    LoaderDialog loader = new LoaderDialog();
                                    loader.show(getSupportFragmentManager(),"load");

                                    JSONObject jsObj = new JSONObject();
                                    try {
                                        // The values come from the confirmation response rather
                                        // than from the input fields. A missing key throws, the
                                        // catch dismisses this loader, and no transfer request is
                                        // sent.
                                        jsObj.put("amount", confirmResponse.getInt("amount"));
                                        jsObj.put("destination_msisdn", confirmResponse.getString("destination_msisdn") );
                                        secondCall = new CallApi(new CallApi.AsyncResponse() {
                                            @Override
                                            public void processFinish(JSONObject output2, boolean success) {
                                                try {
                                                    PacketDialog dialog2 = new PacketDialog();
                                                    dialog2.setTitleText(output2.getString("text"));
                                                    dialog2.setMessage1Text(output2.getString("text_1"));
                                                    dialog2.setParent(loader);
                                                    // The result dialog offers only the second button
                                                    // and looks at no first-button flag.
                                                    if (output2.getInt("button_2_flag") == 1)
                                                        dialog2.setPositiveButton(output2.getString("button_2_text"),null);
                                                    dialog2.show(getSupportFragmentManager(),"tran");
                                                } catch (Exception e) {
                                                    // Any parsing failure in the final response, such as
                                                    // a missing "text" key, ends with the loader
                                                    // dismissed and no result dialog.
                                                    loader.dismiss();
                                                }

                                            }
                                        },
                                        "profile/money-transfer",
                                        context,
                                        jsObj );
                                        secondCall.execute();

                                    }  catch (Exception e) {
                                        loader.dismiss();
                                    }
                                }
                            });
                        }
                        // Shown whether or not either flag was 1; the flags only decide which
                        // buttons it carries.
                        dialog.show(getSupportFragmentManager(),"tran_confirm");
                    } catch (Exception e) {
                        loader.dismiss();
                    }

                }
            },
                    "profile/money-transfer-confirm",
                    context,
                    jsObj );
            firstCall.execute();
        }
        catch (Exception e) {
            // Reached only from failures before the first request starts, such as an unparsable
            // amount or a JSON error while building the body.
            PacketDialog dlgerror = new PacketDialog();
            dlgerror.setTitleText("Greška");
            dlgerror.setMessage1Text("Greška kod prebacivanja broja, pokušajte ponovo!");
            dlgerror.setPositiveButton("OK",null);
            dlgerror.show(getSupportFragmentManager(),"dlgerror");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean retVal = super.onCreateOptionsMenu(menu);
        menu.getItem(0).setVisible(true);
        menu.getItem(1).setVisible(false);
        return retVal;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Runs for every result, including a cancelled picker, before the request code is checked.
        setRefreshing(true);
        // Only request code 1 from pickContact and a RESULT_OK outcome are handled; a cancelled
        // pick leaves the field unchanged.
        if (reqCode == 1) {
            if (resultCode == RESULT_OK) {
                Uri contactData = data.getData();
                String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
                String number;

                Cursor c = getContentResolver().query(
                        contactData, projection, null, null, null);
                // The projection asks only for the number, and only the first row is read.
                c.moveToFirst();

                int column = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                number =c.getString(column);
                c.close();

                EditText etPrebaciNumber = findViewById(R.id.etPrebaciNumber);
                String numberNormalized = UiHelper.normalizePhoneNumber(number);
                // If normalization gives an empty string, the field is cleared and a toast is
                // shown. Clearing the field also fires its watcher, which dims the accept button.
                if (!numberNormalized.equals(""))
                    etPrebaciNumber.setText(numberNormalized);
                else {
                    String message = UiHelper.getLocalizedString(this, "lbl_number_invalid_contact");
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    etPrebaciNumber.setText("");
                }
            }
        }
    }
}

/*
 * Builds a configurable dialog whose sections (title, messages, buttons, package pills with
 * totals, a delivery address form and an e-bill choice) are switched on by setters that callers
 * must use before the fragment is shown. onCreate and onCreateView read fullScreen to pick the
 * theme and toolbar, and onViewCreated then shows or hides each block according to the stored
 * flags and wires its listeners. The delivery form edits the shared deliveryData object in place
 * and posts it to "bill/set-delivery-address" on confirm. The e-bill block updates eracunMail and
 * eracunChoice, which callers read through the getters once confirmAction fires. Dismissal
 * cascades to an optional parent LoaderDialog, anchor view and DismissListener.
 */
package hr.gartania.bonbonapp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.bpackage.activate.confirm.Pill;
import hr.gartania.bonbonapp.model.localdatabase.MjestoPosta;
import hr.gartania.bonbonapp.model.settings.delivery.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PacketDialog extends AppCompatDialogFragment {

    private boolean errorImageVisible = false;
    private boolean successImageVisible = false;
    private String message1Text = "";
    private String message2Text = "";
    private String titleText = "";
    private View anchorView = null;
    private String positiveLabel = "";
    private String negativeLabel = "";
    /**
     * Button callbacks; confirmAction is shared by the full-screen email accept button and the
     * e-bill confirm button, and both call it without a null check.
     */
    private ClickListener positiveAction, negativeAction, confirmAction;
    /**
     * Boxed flags compared by unboxing in onViewCreated; hasPositive is also turned on by
     * setDismissListener.
     */
    private Boolean hasPositive = false, hasNegative = false;
    private boolean packageVisible = false;
    private boolean eracunVisible = false;
    private Boolean fullScreen = false;

    private Data deliveryData;
    private boolean deliveryVisible = false;
    private Boolean callsFailure = false;
    private Boolean dataFailure = false;
    private Boolean smsFailure = false;
    private Boolean failureMessageVisible = false;
    private Boolean totalVisible = false;
    private boolean annexVisible = false;
    /**
     * Bound in order into at most 28 pill slots; must be set whenever the package block is shown,
     * because onViewCreated reads its size without a null check.
     */
    private List<Pill> pills;
    private String totalText, currencyText, totalAmountText, totalSecondaryText, discountText;
    private DismissListener dismissListener = null;
    private LoaderDialog parent;
    /**
     * Set in onDismiss so that updateMessage1Text stops touching the view once the dialog is gone.
     */
    private Boolean dismissed = false;
    /**
     * When false, the positive, email accept and e-bill confirm buttons run their action but leave
     * the dialog open; the delivery confirm button overwrites it with the address check result.
     */
    private Boolean dismissOnAction = true;
    private CallApi apiTask;
    private Boolean emailFieldVisible = false;
    private String email;
    private TextInputEditText emailInput;

    public String getEracunMail() {
        return eracunMail;
    }

    public String getEracunChoice() {
        return eracunChoice;
    }

    /**
     * Current e-bill mail text and selected option key ("email", "sms" or "deactivate"), kept in
     * sync by the e-bill listeners and read back by the caller; eracunChoice must be non-null when
     * the e-bill block is shown, since it is compared with equals.
     */
    private String eracunMail = "";
    private String eracunChoice = "";

    public TextInputEditText getEmailInput() {
        return emailInput;
    }

    /**
     * Option key to radio label; only keys present here get a visible radio button, so the map
     * must be non-null when the e-bill block is shown.
     */
    private Map<String, String> availableOptions;

    public void setFullScreen(Boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setDismissOnAction(boolean dismiss) {
        this.dismissOnAction = dismiss;
    }

    public void setParent(LoaderDialog parent) {
        this.parent = parent;
    }

    /**
     * Registering a dismiss listener also sets hasPositive, so the positive button is shown even
     * without setPositiveButton, with whatever label positiveLabel holds (empty by default).
     */
    public void setDismissListener(DismissListener listener) {
        this.hasPositive = true;
        this.dismissListener = listener;
    }

    /**
     * Fills one pill slot found by pillId under parent: tvPill1 gets the short name, tvPill4 gets
     * text2, and the middle lines depend on the component list, for example two components fill
     * tvPill2 and tvPill3 and hide tvPill5.
     */
    private void bindPillView(View parent, int pillId, Pill pill) {
        View wrapperView = parent.findViewById(pillId);
        TextView tvPill1 = (TextView) wrapperView.findViewById(R.id.tvPill1);
        TextView tvPill2 = (TextView) wrapperView.findViewById(R.id.tvPill2);
        TextView tvPill3 = (TextView) wrapperView.findViewById(R.id.tvPill3);
        TextView tvPill4 = (TextView) wrapperView.findViewById(R.id.tvPill4);
        TextView tvPill5 = (TextView) wrapperView.findViewById(R.id.tvPill5);
        tvPill1.setText(pill.getShortName());
        // With no components the pill falls back to text1 in tvPill2 and hides the other two
        // component lines.
        if (pill.getComponent() == null || pill.getComponent().size() == 0) {
            tvPill2.setText(pill.getText1());
            tvPill3.setVisibility(View.GONE);
            tvPill5.setVisibility(View.GONE);
        } else {
            // Component lists of one, two or three entries fill that many of tvPill2, tvPill3 and
            // tvPill5 in that order, hiding the unused ones.
            if (pill.getComponent().size() == 1) {
                tvPill2.setVisibility(View.VISIBLE);
                tvPill3.setVisibility(View.GONE);
                tvPill5.setVisibility(View.GONE);
                tvPill2.setText(pill.getComponent().get(0).getText());
            }
            if (pill.getComponent().size() == 2) {
                tvPill2.setVisibility(View.VISIBLE);
                tvPill3.setVisibility(View.VISIBLE);
                tvPill5.setVisibility(View.GONE);
                tvPill2.setText(pill.getComponent().get(0).getText());
                tvPill3.setText(pill.getComponent().get(1).getText());
            }
            if (pill.getComponent().size() == 3) {
                tvPill2.setVisibility(View.VISIBLE);
                tvPill3.setVisibility(View.VISIBLE);
                tvPill5.setVisibility(View.VISIBLE);
                tvPill2.setText(pill.getComponent().get(0).getText());
                tvPill3.setText(pill.getComponent().get(1).getText());
                tvPill5.setText(pill.getComponent().get(2).getText());
            }
        }
        tvPill4.setText(pill.getText2());
        // Colours and fonts are applied after the texts, so every pill slot ends with the same
        // look whichever branch ran.
        tvPill1.setTextColor(getContext().getResources().getColor(R.color.colorBlueyGray));
        tvPill2.setTextColor(getContext().getResources().getColor(R.color.colorBlack222222));
        tvPill3.setTextColor(getContext().getResources().getColor(R.color.colorBlack222222));
        tvPill4.setTextColor(getContext().getResources().getColor(R.color.colorBlack222222));
        tvPill5.setTextColor(getContext().getResources().getColor(R.color.colorBlack222222));
        UiHelper.applyFontWithPrefText(getContext(), tvPill1, "Bold", 12, 0, 5, 0, 0, "", true);
        UiHelper.applyFontWithPrefText(getContext(), tvPill2, "Bold", 12, 0, 5, 0, 0, "", true);
        UiHelper.applyFontWithPrefText(getContext(), tvPill3, "Bold", 12, 0, 5, 0, 0, "", true);
        UiHelper.applyFontWithPrefText(getContext(), tvPill4, "Medium", 12, 0, 0, 0, 0, "", true);
        UiHelper.applyFontWithPrefText(getContext(), tvPill5, "Bold", 12, 0, 5, 0, 0, "", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_packet2, container, false);
        // Full-screen mode resizes the window for the keyboard, sizes llFullScreen by
        // UiHelper.percentOfHeight with 11, and swaps the logo for a back arrow that dismisses
        // like the close menu item.
        if (fullScreen) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.percentOfHeight(getContext(), 11));
            rootView.findViewById(R.id.llFullScreen).setLayoutParams(ll);
            toolbar.inflateMenu(R.menu.menu_stanje_details);
            // Every menu item click is reported as handled, but only the close item dismisses.
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int id = item.getItemId();
                    if (id == R.id.close) {
                        dismiss();
                        return true;
                    }
                    return true;
                }
            });
            toolbar.findViewById(R.id.imgTTBack).setVisibility(View.VISIBLE);
            toolbar.findViewById(R.id.imgTTLogo).setVisibility(View.GONE);
            toolbar.findViewById(R.id.imgTTBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            TextView tvTitle = toolbar.findViewById(R.id.tvToolbarTitle);
            UiHelper.applyTextStyle(getContext(), tvTitle, TitleStyle.toolbar_title, 0, 0, "lbl_tvTTEracunBack");
            TextView tvTitleMid = rootView.findViewById(R.id.tvToolbarTitleMiddle);
            UiHelper.applyFontWithPrefText(getContext(), tvTitleMid, "Regular", 18, 0, 0, 0, 0, "lbl_tvTTEracun", false);
            // The middle title stays invisible until its size is known, so it never flashes at a
            // wrong position.
            tvTitleMid.setVisibility(View.INVISIBLE);
            // Only the e-bill variant centres the middle title on the screen, which needs the
            // measured sizes and is therefore done in a one-shot global layout listener.
            if (eracunVisible) {
                RelativeLayout topRelLayout = (RelativeLayout) rootView.findViewById(R.id.topBarRelativeLayout);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int screenHalf = displayMetrics.widthPixels / 2;
                final int[] middleTextViewSize = new int[2];
                final int[] middleTextViewPos = new int[2];
                tvTitleMid.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                Log.i("apidbg", "ongloblay");
                                // Removed first so the listener runs once; later layout passes
                                // would otherwise keep resetting the margins.
                                tvTitleMid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                middleTextViewSize[0] = tvTitleMid.getWidth();
                                middleTextViewSize[1] = tvTitleMid.getHeight();
                                Log.i("apidbg", "ongloblay2");
                                topRelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                topRelLayout.getLayoutParams();
                                int topLeft = topRelLayout.getLeft();
                                int topHeight = topRelLayout.getHeight();
                                // Centres on the screen rather than on the bar: with a 1080 px
                                // wide display (screenHalf 540), a 200 px title and the bar at
                                // left 0, leftMargin is 540 - 100 - 0 = 440; with a 120 px bar and
                                // a 40 px title, topMargin is 60 - 20 = 40.
                                middleTextViewPos[0] = screenHalf - middleTextViewSize[0] / 2 - topLeft; // leftMargin
                                middleTextViewPos[1] = topHeight / 2 - middleTextViewSize[1] / 2; // topMargin
                                RelativeLayout.LayoutParams ltp = (RelativeLayout.LayoutParams) tvTitleMid.getLayoutParams();
                                ltp.setMargins(middleTextViewPos[0], middleTextViewPos[1], 0, 0);
                                tvTitleMid.setLayoutParams(ltp);
                                tvTitleMid.setVisibility(View.VISIBLE);
                            }
                        });
            }
        }
        return rootView;
    }

    public void setMessage1Text(String message1Text) {
        this.message1Text = message1Text;
    }

    public void setMessage2Text(String message2Text) {
        this.message2Text = message2Text;
    }

    public void setNegativeButton(String negativeText, ClickListener cl) {
        hasNegative = true;
        negativeAction = cl;
        negativeLabel = negativeText;
    }

    public void setPills(List<Pill> pills) {
        this.pills = pills;
        packageVisible = true;
    }

    public void setPositiveButton(String positiveText, ClickListener cl) {
        hasPositive = true;
        positiveAction = cl;
        positiveLabel = positiveText;
    }

    public void setCallsFailure(String callsMainText, String callsBadgeText, String callsRemainingMainText, String callsCostText, String callsDescText) {
        // Turns on the calls failure block and the shared failure message, which onViewCreated
        // fills from message1Text; the same pattern holds for the SMS and data variants below.
        failureMessageVisible = callsFailure = true;
    }

    public void setSmsFailure(String smsMainText, String smsBadgeText, String smsRemainingMainText, String smsCostText, String smsDescText) {
        failureMessageVisible = smsFailure = true;
    }

    public void setDataFailure(String dataMainText, String dataBadgeText, String dataRemainingMainText, String dataCostText, String dataDescText) {
        failureMessageVisible = dataFailure = true;
    }

    /**
     * data is dereferenced in onViewCreated when visible is true, so it must be non-null then; the
     * form edits this object in place.
     */
    public void setDelivery(boolean visible, Data data) {
        deliveryVisible = visible;
        deliveryData = data;
    }

    public void setEmailFieldVisible(Boolean visible) {
        emailFieldVisible = visible;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPackageVisible(boolean packageVisible) {
        this.packageVisible = packageVisible;
    }

    public void setEracun(boolean visible, Map<String, String> available, String mail, String choice) {
        eracunVisible = visible;
        availableOptions = available;
        eracunMail = mail;
        eracunChoice = choice;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the held CallApi task, if any, when the dialog pauses, so its result does not
        // arrive for a paused screen.
        if (apiTask != null && !apiTask.isCancelled()) {
            apiTask.cancel(true);
            Log.d("apidbg", "taskcancel");
        }
    }

    public void setErrorImageVisible(boolean errorImageVisible) {
        this.errorImageVisible = errorImageVisible;
    }

    public void setSuccessImageVisible(boolean successImageVisible) {
        this.successImageVisible = successImageVisible;
    }

    /**
     * Also turns on the package block; all texts must be non-null because onViewCreated compares
     * them with equals, and pills must still be set through setPills.
     */
    public void setTotalInfo(String totalText, String totalAmountText, String totalSecondaryText, String currencyText, String discountText) {
        this.totalText = totalText;
        this.totalAmountText = totalAmountText;
        this.totalSecondaryText = totalSecondaryText;
        this.discountText = discountText;
        this.currencyText = currencyText;
        totalVisible = true;
        packageVisible = true;
    }

    public void setTotalVisible(boolean totalVisible) {
        this.totalVisible = totalVisible;
    }

    public void setConfirmAction(ClickListener cl) {
        confirmAction = cl;
    }

    /**
     * Needs an existing view, since getView() is used directly, so call it only after
     * onViewCreated; after dismissal it does nothing.
     */
    public void updateMessage1Text(String message) {
        if (!dismissed) {
            message1Text = message;
            final TextView tv = (TextView) getView().findViewById(R.id.tvDialogMsg1);
            tv.setText(Html.fromHtml(message));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the dialog window always spans the full screen width.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        TextView tvTitle = rootView.findViewById(R.id.tvDialogHead);
        // Full screen uses larger spacing values (32 and 32 instead of 16 and 8) for the title.
        UiHelper.applyFontWithWrap(getContext(), tvTitle, "Regular", 18, 0, 0, !fullScreen ? 16 : 32, !fullScreen ? 8 : 32, false);
        tvTitle.setText(Html.fromHtml(titleText));
        TextView tvMessage1 = rootView.findViewById(R.id.tvDialogMsg1);
        LinearLayout llErac = rootView.findViewById(R.id.llDialogErac);
        LinearLayout llDelivery = rootView.findViewById(R.id.llDialogDelivery);
        if (fullScreen) {
            rootView.findViewById(R.id.llFullScreen).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.llFullScreen).setVisibility(View.GONE);
        }
        if (errorImageVisible) {
            rootView.findViewById(R.id.llDialogErrorImg).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.llDialogErrorImg).setVisibility(View.GONE);
        }
        if (successImageVisible) {
            rootView.findViewById(R.id.llDialogSuccessImg).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.llDialogSuccessImg).setVisibility(View.GONE);
        }
        // emailInput is only assigned here, so getEmailInput returns null unless the email field
        // was made visible.
        if (emailFieldVisible) {
            emailInput = rootView.findViewById(R.id.etMail);
            TextInputLayout tlEmailHint = rootView.findViewById(R.id.etMailHint);
            LinearLayout llEmailAccept = rootView.findViewById(R.id.llBtnEmailConfirm);
            tlEmailHint.setVisibility(View.VISIBLE);
            // Only full screen gets its own accept button that runs confirmAction; otherwise the
            // field only receives its style and the caller reads the text through getEmailInput.
            if (fullScreen) {
                llEmailAccept.setVisibility(View.VISIBLE);
                UiHelper.applyTextInputStyle(getContext(), emailInput, tlEmailHint, "Medium", "lbl_shopEmailSettingsScreenLabel");
                emailInput.setText(email);
                TextView tvEmailAccept = rootView.findViewById(R.id.tvBtnEmailAccept);
                UiHelper.applyFontWithPrefText(getContext(), tvEmailAccept, "Regular", 14, 0, 0, 0, 0, "lbl_shopEmailSettingsScreenConfirmButton", false);
                llEmailAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmAction.onClick();
                        if (dismissOnAction)
                            dismiss();
                    }
                });
            } else {
                UiHelper.applyTextInputStyle(getContext(), emailInput, tlEmailHint, "Medium", "lbl_shopBillEmailScreenLabel");
            }
        }
        if (!deliveryVisible) {
            llDelivery.setVisibility(View.GONE);
        } else {
            llDelivery.setVisibility(View.VISIBLE);
            AutoCompleteTextView autoEtDelMjesto = (AutoCompleteTextView) rootView.findViewById(R.id.autoEtDeliveryMjesto);
            TextInputEditText etDelPosta = (TextInputEditText) rootView.findViewById(R.id.etDeliveryPosta);
            TextInputEditText etDelNap = (TextInputEditText) rootView.findViewById(R.id.etDeliveryNapomena);
            TextInputEditText etDelKbr = (TextInputEditText) rootView.findViewById(R.id.etDeliveryKbr);
            TextInputEditText etDelKontaktTel = (TextInputEditText) rootView.findViewById(R.id.etDeliveryKontaktTel);
            TextInputEditText etDelPbr = (TextInputEditText) rootView.findViewById(R.id.etDeliveryPbr);
            AutoCompleteTextView autoEtDelUlica = (AutoCompleteTextView) rootView.findViewById(R.id.autoEtDeliveryUlica);
            TextInputLayout tlEtDelMjesto = (TextInputLayout) rootView.findViewById(R.id.etDeliveryMjestoHint);
            TextInputLayout tlEtDelPosta = (TextInputLayout) rootView.findViewById(R.id.etDeliveryPostaHint);
            TextInputLayout tlEtDelKontaktTel = (TextInputLayout) rootView.findViewById(R.id.etDeliveryKontaktTelHint);
            TextInputLayout tlEtDelNapomena = (TextInputLayout) rootView.findViewById(R.id.etDeliveryNapomenaHint);
            TextInputLayout tlEtDelKbr = (TextInputLayout) rootView.findViewById(R.id.etDeliveryKbrHint);
            TextInputLayout tlEtDelPbr = (TextInputLayout) rootView.findViewById(R.id.etDeliveryPbrHint);
            TextInputLayout tlAutoEtDelUlica = (TextInputLayout) rootView.findViewById(R.id.autoEtDeliveryUlicaHint);

            UiHelper.applyAutoCompleteStyle(getContext(), autoEtDelMjesto, tlEtDelMjesto, "Regular", "lbl_etDeliveryMjesto");
            UiHelper.applyAutoCompleteStyle(getContext(), autoEtDelUlica, tlAutoEtDelUlica, "Regular", "lbl_etDeliveryUlica");
            UiHelper.applyTextInputStyle(getContext(), etDelPosta, tlEtDelPosta, "Regular", "lbl_etDeliveryPosta");
            UiHelper.applyTextInputStyle(getContext(), etDelNap, tlEtDelNapomena, "Regular", "lbl_etDeliveryNapomena");
            UiHelper.applyTextInputStyle(getContext(), etDelKbr, tlEtDelKbr, "Regular", "lbl_etDeliveryKbr");
            UiHelper.applyTextInputStyle(getContext(), etDelKontaktTel, tlEtDelKontaktTel, "Regular", "lbl_etDeliveryKontaktTel");
            UiHelper.applyTextInputStyle(getContext(), etDelPbr, tlEtDelPbr, "Regular", "lbl_etDeliveryPbr");

            TextView tvAccept = (TextView) rootView.findViewById(R.id.tvBtnAccept);
            UiHelper.applyFontWithPrefText(getActivity(), tvAccept, "Medium", 16, 0, 0, 14, 17, "lbl_btnDeliveryConfirm", true);
            rootView.findViewById(R.id.llBtnDeliveryConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean addressValid = false;
                    // All six required fields must be non-null and non-empty (the remark is
                    // optional) before the street is checked against the city; otherwise the
                    // empty-fields toast is shown.
                    if (deliveryData != null && deliveryData.getCity() != null && deliveryData.getHouseNumber() != null
                            && deliveryData.getPostalCode() != null && deliveryData.getPostOffice() != null &&
                            deliveryData.getStreet() != null && deliveryData.getPhoneNumber() != null &&
                            !deliveryData.getCity().equals("") && !deliveryData.getHouseNumber().equals("")
                            && !deliveryData.getPhoneNumber().equals("") && !deliveryData.getPostalCode().equals("")
                            && !deliveryData.getPostOffice().equals("") && !deliveryData.getStreet().equals("")) {
                        // true means the street was found for the city. Only then is the address
                        // sent.
                        addressValid = UiHelper.hasStreetInCity(getContext(), deliveryData.getCity(), deliveryData.getStreet());
                        if (!addressValid) {
                            Toast.makeText(getContext(), UiHelper.getLocalizedString(getContext(), "lbl_PostavkeDeliveryStreetCityInvalid"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), UiHelper.getLocalizedString(getContext(), "lbl_PostavkeDeliveryEmptyInvalid"), Toast.LENGTH_SHORT).show();
                    }
                    // Keeps the dialog open on a failed check so the user can correct the address.
                    setDismissOnAction(addressValid);
                    if (addressValid) {
                        // The host is cast to PostavkeActivity, so this form only works when that
                        // activity shows the dialog; its loading panel covers the screen until the
                        // answer comes.
                        dismiss();
                        ((PostavkeActivity) getContext()).findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
                        // Sends {"data": {...}} with the seven delivery fields; a JSONException is
                        // only printed, so the request is still sent with whatever was put so far.
                        JSONObject dataObj = new JSONObject();
                        JSONObject postData = new JSONObject();
                        try {
                            dataObj.put("city", deliveryData.getCity());
                            dataObj.put("house_number", deliveryData.getHouseNumber());
                            dataObj.put("phone_number", deliveryData.getPhoneNumber());
                            dataObj.put("postal_code", deliveryData.getPostalCode());
                            dataObj.put("post_office", deliveryData.getPostOffice());
                            dataObj.put("remark", deliveryData.getRemark());
                            dataObj.put("street", deliveryData.getStreet());
                            postData.put("data", dataObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Kept here: the answer comes after the dismissed dialog has left its activity.
                        final PostavkeActivity postavke = (PostavkeActivity) getContext();
                        // Whatever the outcome, the panel is hidden and the activity's onResume is
                        // run to reload its screen; the success flag is not checked, and any
                        // exception from a finished activity is swallowed.
                        new CallApi(new CallApi.AsyncResponse() {
                            @Override
                            public void processFinish(JSONObject result, boolean success) {
                                try {
                                    postavke.findViewById(R.id.loadingPanel).setVisibility(View.GONE);
                                    postavke.onResume();
                                } catch (Exception e) {
                                }
                            }
                        }, "bill/set-delivery-address", getContext(), postData).execute();
                    }
                }
            });
            autoEtDelMjesto.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
            autoEtDelUlica.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
            // The fields are prefilled before the text watchers are added, so this initial fill
            // does not trigger the clearing logic below.
            autoEtDelMjesto.setText(deliveryData.getCity());
            etDelPosta.setText(deliveryData.getPostOffice());
            etDelPbr.setText(deliveryData.getPostalCode());
            autoEtDelUlica.setText(deliveryData.getStreet());
            etDelKbr.setText(deliveryData.getHouseNumber());
            etDelKontaktTel.setText(deliveryData.getPhoneNumber());
            etDelNap.setText(deliveryData.getRemark());


            // The city field suggests from the stored postal search terms after one typed
            // character.
            ArrayList<String> searchTerms = UiHelper.loadPostalSearchTerms(getContext());
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.dditem, R.id.ddtext, searchTerms);
            autoEtDelMjesto.setAdapter(adapter);
            autoEtDelMjesto.setThreshold(1);

            // The street list is loaded for the city text already in the field, so a prefilled
            // address gets matching street suggestions at once.
            ArrayList<String> streetNames = UiHelper.loadStreetNames(getContext(), autoEtDelMjesto.getText().toString());
            final ArrayAdapter<String> adapterStreets = new ArrayAdapter<>(getContext(), R.layout.dditem, R.id.ddtext, streetNames);
            autoEtDelUlica.setAdapter(adapterStreets);
            autoEtDelUlica.setThreshold(1);
            // One-element array so the anonymous listeners can share and change the flag.
            final Boolean[] ignoreTextChanged = {false};
            // Any edit of the city text that does not come from choosing a suggestion wipes
            // street, house number, postal code and post office both in the fields and in
            // deliveryData, and also empties the city in deliveryData; the city is therefore only
            // valid after a suggestion is picked.
            autoEtDelMjesto.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable searchText) {
                    if (!ignoreTextChanged[0]) {
                        autoEtDelUlica.setText("");
                        etDelKbr.setText("");
                        etDelPbr.setText("");
                        etDelPosta.setText("");
                        deliveryData.setCity("");
                        deliveryData.setPostalCode("");
                        deliveryData.setPostOffice("");
                        deliveryData.setHouseNumber("");
                        deliveryData.setStreet("");
                    }
                    // Reset after every change, so the flag set by a selection protects exactly
                    // one change.
                    ignoreTextChanged[0] = false;
                }
            });

            // When a suggestion is chosen, AutoCompleteTextView first replaces the text itself
            // (running the watcher, which clears the data); this listener then sets the flag and
            // writes the looked-up city, postal code and post office back, and the setText of the
            // city below is the one change the flag skips.
            autoEtDelMjesto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ignoreTextChanged[0] = true;
                    // The chosen suggestion string is looked up with UiHelper.findPostOffice, and
                    // its city, postal code and post office fill both deliveryData and the fields.
                    MjestoPosta mp = UiHelper.findPostOffice(getContext(), adapter.getItem(i).toString());
                    deliveryData.setCity(mp.getMjesto());
                    deliveryData.setPostalCode(mp.getPbroj());
                    deliveryData.setPostOffice(mp.getPosta());
                    deliveryData.setHouseNumber("");
                    deliveryData.setStreet("");
                    etDelPosta.setText(mp.getPosta());
                    etDelPbr.setText(mp.getPbroj());
                    autoEtDelMjesto.setText(mp.getMjesto());
                    autoEtDelUlica.setText("");
                    etDelKbr.setText("");
                    // Streets are reloaded for the newly chosen city, replacing the adapter built
                    // at startup.
                    ArrayList<String> streetNames = UiHelper.loadStreetNames(getContext(), autoEtDelMjesto.getText().toString());
                    final ArrayAdapter<String> adapterStreets = new ArrayAdapter<>(getContext(), R.layout.dditem, R.id.ddtext, streetNames);
                    autoEtDelUlica.setAdapter(adapterStreets);
                    autoEtDelUlica.setThreshold(1);
                }
            });
            // Street, house number, remark and phone number are copied into deliveryData on every
            // edit; postal code and post office have no watchers and change only through city
            // selection.
            autoEtDelUlica.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    deliveryData.setStreet(editable.toString());
                }
            });

            // Also saves the street on a pick from the list, besides the text watcher.
            autoEtDelUlica.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    deliveryData.setStreet(autoEtDelUlica.getText().toString());
                }
            });
            etDelKbr.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    deliveryData.setHouseNumber(editable.toString());
                }
            });

            etDelNap.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    deliveryData.setRemark(editable.toString());
                }
            });
            etDelKontaktTel.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    deliveryData.setPhoneNumber(editable.toString());
                }
            });
        }
        // The e-bill block starts with the mail field hidden and shows it only when the email
        // option is chosen or preselected.
        if (!eracunVisible) {
            llErac.setVisibility(View.GONE);
        } else {
            llErac.setVisibility(View.VISIBLE);
            TextInputEditText etEracunMail = (TextInputEditText) rootView.findViewById(R.id.etEracunMail);
            TextInputLayout tlEracunMail = (TextInputLayout) rootView.findViewById(R.id.etEracunMailHint);
            UiHelper.applyTextInputStyle(getContext(), etEracunMail, tlEracunMail, "Regular", "lbl_etEracunMailHint");
            RadioButton rb1, rb2, rb3;
            rb1 = rootView.findViewById(R.id.radioErac1);
            rb2 = rootView.findViewById(R.id.radioErac2);
            rb3 = rootView.findViewById(R.id.radioErac3);
            UiHelper.applyRadioStyle(getContext(), rb1, "Regular", 16, "rad1");
            UiHelper.applyRadioStyle(getContext(), rb2, "Regular", 16, "rad2");
            UiHelper.applyRadioStyle(getContext(), rb3, "Regular", 16, "rad3");
            tlEracunMail.setVisibility(View.GONE);
            // Prefilled before the watcher is attached, so eracunMail changes only through user
            // edits.
            etEracunMail.setText(eracunMail);
            TextView tvBtnEracunConfirm = rootView.findViewById(R.id.tvBtnEracunAccept);
            // The caller's confirmAction reads getEracunMail and getEracunChoice to learn the
            // result.
            rootView.findViewById(R.id.llBtnEracunConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmAction.onClick();
                    if (dismissOnAction)
                        dismiss();
                }
            });
            UiHelper.applyFontWithPrefText(getActivity(), tvBtnEracunConfirm, "Medium", 16, 0, 0, 14, 17, "lbl_btnEracunConfirm", true);
            etEracunMail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    eracunMail = s.toString();
                }
            });
            // Each radio is shown only if its key is offered; clicking it records the key in
            // eracunChoice, and only "email" shows the mail field.
            if (availableOptions.containsKey("email")) {
                rb1.setText(availableOptions.get("email"));
                rb1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rb1.isChecked()) {
                            eracunChoice = "email";
                            tlEracunMail.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Restores the caller's earlier choice, for example choice "sms" checks rb2 and
                // keeps the mail field hidden.
                if (eracunChoice.equals("email")) {
                    rb1.setChecked(true);
                    tlEracunMail.setVisibility(View.VISIBLE);
                }
            } else {
                rb1.setVisibility(View.GONE);
                tlEracunMail.setVisibility(View.GONE);
            }
            if (availableOptions.containsKey("sms")) {
                rb2.setText(availableOptions.get("sms"));
                rb2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rb2.isChecked()) {
                            eracunChoice = "sms";
                            tlEracunMail.setVisibility(View.GONE);
                        }
                    }
                });
                if (eracunChoice.equals("sms")) {
                    rb2.setChecked(true);
                }
            } else {
                rb2.setVisibility(View.GONE);
            }
            if (availableOptions.containsKey("deactivate")) {
                rb3.setText(availableOptions.get("deactivate"));
                rb3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rb3.isChecked()) {
                            eracunChoice = "deactivate";
                            tlEracunMail.setVisibility(View.GONE);
                        }
                    }
                });
                if (eracunChoice.equals("deactivate")) {
                    rb3.setChecked(true);
                }
            } else {
                rb3.setVisibility(View.GONE);
            }
        }
        // message1Text and message2Text must be non-null; an empty string hides the view instead
        // of showing blank space.
        if (!message1Text.equals("")) {
            UiHelper.applyFontWithWrap(getContext(), tvMessage1, "Regular", 14, 0, 0, 0, 20, false);
            tvMessage1.setText(Html.fromHtml(message1Text));
        } else {
            tvMessage1.setVisibility(View.GONE);
        }
        TextView tvMessage2 = rootView.findViewById(R.id.tvDialogMsg2);
        if (!message2Text.equals("")) {
            UiHelper.applyFontWithSize(getContext(), tvMessage2, "Regular", 14, 0, 10);
            tvMessage2.setText(Html.fromHtml(message2Text));
        } else {
            tvMessage2.setVisibility(View.GONE);
        }

        TextView tvPositive = rootView.findViewById(R.id.tvBtnPositive);

        // The positive button closes the dialog only while dismissOnAction is true, after running
        // its action if there is one.
        if (hasPositive) {
            UiHelper.applyFontWithBoolean(getContext(), tvPositive, "Regular", 14, 0, 0, true);
            tvPositive.setText(positiveLabel);
            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (positiveAction != null)
                        positiveAction.onClick();
                    if (dismissOnAction)
                        getDialog().dismiss();
                }
            });
        } else {
            tvPositive.setVisibility(View.GONE);
        }

        TextView tvNegative = rootView.findViewById(R.id.tvBtnNegative);

        // The negative button always closes the dialog, whatever dismissOnAction says.
        if (hasNegative) {
            UiHelper.applyFontWithBoolean(getContext(), tvNegative, "Regular", 14, 0, 0, true);
            tvNegative.setText(negativeLabel);
            tvNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (negativeAction != null)
                        negativeAction.onClick();
                    getDialog().dismiss();
                }
            });
        } else {
            tvNegative.setVisibility(View.GONE);
        }

        // The package block hides all three failure rows first and shows only the ones whose flag
        // a failure setter turned on.
        if (!packageVisible) {
            rootView.findViewById(R.id.llDialogPackage).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.llDialogPackage).setVisibility(View.VISIBLE);
            LinearLayout llCallsFail = rootView.findViewById(R.id.llDialogRazgovoriFail),
                    llSmsFail = rootView.findViewById(R.id.llDialogSMSFail),
                    llDataFail = rootView.findViewById(R.id.llDialogDataFail);
            llCallsFail.setVisibility(View.GONE);
            llSmsFail.setVisibility(View.GONE);
            llDataFail.setVisibility(View.GONE);
            // Slot ids are listed in display order so that pill i goes to slot i + 1.
            List<Integer> pillIds = new ArrayList<Integer>();
            pillIds.add(R.id.pill1);
            pillIds.add(R.id.pill2);
            pillIds.add(R.id.pill3);
            pillIds.add(R.id.pill4);
            pillIds.add(R.id.pill5);
            pillIds.add(R.id.pill6);
            pillIds.add(R.id.pill7);
            pillIds.add(R.id.pill8);
            pillIds.add(R.id.pill9);
            pillIds.add(R.id.pill10);
            pillIds.add(R.id.pill11);
            pillIds.add(R.id.pill12);
            pillIds.add(R.id.pill13);
            pillIds.add(R.id.pill14);
            pillIds.add(R.id.pill15);
            pillIds.add(R.id.pill16);
            pillIds.add(R.id.pill17);
            pillIds.add(R.id.pill18);
            pillIds.add(R.id.pill19);
            pillIds.add(R.id.pill20);
            pillIds.add(R.id.pill21);
            pillIds.add(R.id.pill22);
            pillIds.add(R.id.pill23);
            pillIds.add(R.id.pill24);
            pillIds.add(R.id.pill25);
            pillIds.add(R.id.pill26);
            pillIds.add(R.id.pill27);
            pillIds.add(R.id.pill28);
            // Fills 28 slots: with 5 pills, slots 1 to 5 are bound and 6 to 28 are hidden; pills
            // beyond the 28th are not shown.
            for (int i = 0; i <= 27; i++) {
                if (pills.size() > i) {
                    Pill pill = pills.get(i);
                    bindPillView(rootView, pillIds.get(i), pill);
                } else {
                    rootView.findViewById(pillIds.get(i)).setVisibility(View.GONE);
                }
            }
            if (dataFailure) {
                llDataFail.setVisibility(View.VISIBLE);
            }
            if (smsFailure) {
                llSmsFail.setVisibility(View.VISIBLE);
            }
            if (callsFailure) {
                llCallsFail.setVisibility(View.VISIBLE);
            }
            // The total texts come from setTotalInfo; if setTotalVisible(true) is used without it,
            // they are null here.
            if (totalVisible) {
                TextView tvTotal = (TextView) rootView.findViewById(R.id.tvDialogTotal);
                TextView tvCurrency = (TextView) rootView.findViewById(R.id.tvWarningTextCurrency);
                TextView tvDiscount = (TextView) rootView.findViewById(R.id.tvWarningTextDiscount);
                TextView tvTotalAmount = (TextView) rootView.findViewById(R.id.tvDialogTotalAmount);
                TextView tvTotalAmountSecondary = (TextView) rootView.findViewById(R.id.tvDialogTotalAmountSecondary);
                // With no secondary amount the total line gets bottom spacing 16, otherwise 0 so
                // the secondary line follows directly below.
                UiHelper.applyFontWithPrefText(getContext(), tvTotal, "Regular", 18, 0, 0, 16, totalSecondaryText.equals("") ? 16 : 0, "", true);
                UiHelper.applyFontWithPrefText(getContext(), tvTotalAmount, "Bold", 18, 5, 0, 16, totalSecondaryText.equals("") ? 16 : 0, "", true);
                // Currency and discount notes appear only when their texts are non-empty.
                if (!currencyText.equals("")) {
                    tvCurrency.setVisibility(View.VISIBLE);
                    UiHelper.applyFontWithLineSpacing(getContext(), tvCurrency, "Regular", 12, 0, 0, 8, 8, "", true, 1.2f);
                    tvCurrency.setText(currencyText);
                } else {
                    tvCurrency.setVisibility(View.GONE);
                }
                if (!discountText.equals("")) {
                    tvDiscount.setVisibility(View.VISIBLE);
                    UiHelper.applyFontFull(getContext(), tvDiscount, "Regular", 12, 8, 8, 4, 4, "", true, true, 1.2f, 0);
                    tvDiscount.setText(discountText);
                } else {
                    tvDiscount.setVisibility(View.GONE);
                }
                UiHelper.applyFontWithPrefText(getContext(), tvTotalAmount, "Bold", 18, 5, 0, 16, totalSecondaryText.equals("") ? 16 : 0, "", true);
                if (totalSecondaryText.equals("")) {
                    tvTotalAmountSecondary.setVisibility(View.GONE);
                } else {
                    tvTotalAmountSecondary.setVisibility(View.VISIBLE);
                    UiHelper.applyFontWithPrefText(getContext(), tvTotalAmountSecondary, "Medium", 16, 0, 0, 0, 0, "", true);
                }
                tvTotal.setText(Html.fromHtml(totalText));
                tvTotalAmount.setText(totalAmountText);
                tvTotalAmountSecondary.setText(totalSecondaryText);
            } else {
                rootView.findViewById(R.id.llDialogTotal).setVisibility(View.GONE);
            }
            // The failure message reuses message1Text in its own view and hides the normal message
            // view, so the text appears only once.
            if (failureMessageVisible) {
                TextView tvFailMessage = (TextView) rootView.findViewById(R.id.tvDialogMsgFail);
                UiHelper.applyFontWithSize(getContext(), tvFailMessage, "Regular", 16, 0, 10);
                tvFailMessage.setText(Html.fromHtml(message1Text));
                tvMessage1.setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.tvDialogMsgFail).setVisibility(View.GONE);
            }
        }


        // The annex block is hidden while annexVisible is false.
        if (!annexVisible)
            rootView.findViewById(R.id.llDialogAN).setVisibility(View.GONE);
        // Only the windowed variant hides the keyboard on open and uses the pause animation style;
        // full screen keeps the adjust-resize mode set in onCreateView.
        if (!fullScreen) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            getDialog().getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, so setFullScreen has to be called before
        // the fragment is shown to take effect.
        if (fullScreen) {
            setStyle(STYLE_NORMAL, R.style.AppTheme);
        }
    }

    /**
     * Actions take no arguments; callers read any entered values through this dialog's getters.
     */
    public interface ClickListener {
        void onClick();
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Runs for every way the dialog closes, including the buttons, back and the toolbar.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Marking dismissed first keeps later updateMessage1Text calls from touching the view.
        dismissed = true;
        // Closes the linked LoaderDialog and hides the anchor view together with this dialog, then
        // notifies the listener last.
        if (parent != null)
            parent.dismiss();
        if (anchorView != null)
            anchorView.setVisibility(View.GONE);
        if (dismissListener != null)
            dismissListener.onDismiss();
    }
}

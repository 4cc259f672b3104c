/*
 * Renders each Setting as one settings row and sends edits through CallApi. getView inflates a new
 * row per call and shows only the sub-layout for the setting's field type; an empty label turns
 * the row into a divider. Switch, text and select edits start a request to the setting's action
 * endpoint and adjust pendingRequests, while popup rows open PacketDialog flows that chain further
 * requests. Each task field keeps the latest request of its kind for cancelRequests. The context
 * is cast to both PostavkeActivity and MenuActivity, so it must be both.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.collection.ArrayMap;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.settings.Setting;
import hr.gartania.bonbonapp.model.settings.delivery.DeliverySettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsAdapter extends ArrayAdapter<Setting> {
	
	/**
	 * The same list passed to the ArrayAdapter constructor; rows read from it by position, and the
	 * switch and select handlers write new values back into its Setting objects so a rebuilt row
	 * shows them.
	 */
	private List<Setting> settings;
	Context context;

	/**
	 * Each field holds only the most recently created task of its kind; starting another request
	 * of that kind replaces the reference, so cancelRequests reaches only the latest one.
	 */
	public CallApi switchTask = null;
	public CallApi textTask = null;
	public CallApi selectTask = null;
	public CallApi eracunTask = null;
	public CallApi saveTask = null;
	public CallApi deliveryTask = null;
	public CallApi popupTask = null;

	/**
	 * Raised after each switch, text or select request starts, and lowered when its callback runs,
	 * whether or not the request succeeded.
	 */
	Integer pendingRequests = 0;

	public SettingsAdapter(Context context, List<Setting> objects) {
		super(context, 0, objects);
		this.settings = objects;
		this.context = context;
	}

	/**
	 * Sends a text setting once typing has paused; an empty value sends nothing. A value ending in
	 * a newline is not sent directly: the keyboard is hidden and the field is reset without
	 * newlines, which fires the text watcher again and so leads to a later call with the cleaned
	 * value.
	 */
	private void saveSetting(String postavka, Setting setting, EditText etPostavke) {
		if(!postavka.equals("") && !postavka.endsWith("\n")) {

			JSONObject data = new JSONObject();
			try {
				data.put("action_name", setting.getActionName());
				// Every newline is removed, not only a trailing one, so a value such as a,
				// newline, b that reaches this branch is sent as ab.
				data.put("value", postavka.replace("\n", ""));
				// The nickname is also stored locally before the request starts, so the local copy
				// changes even if the request later fails.
				if(setting.getActionName().equals("nickname"))
					UiHelper.savePref(context,"nickname",postavka.replace("\n", ""));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			textTask = new CallApi(new CallApi.AsyncResponse() {
				@Override
				public void processFinish(JSONObject json, boolean success) {

					pendingRequests--;
				}
			}, setting.getActionEndpoint(), context, data);
			textTask.execute();
			pendingRequests++;
		} else if(postavka.endsWith("\n")) {
			// Trace: pressing Enter after typing Ana gives Ana plus a newline; one second later
			// this branch hides the keyboard and sets Ana, the watcher schedules another save, and
			// a second after that Ana is sent.
			final View view = ((PostavkeActivity)context).getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			etPostavke.setText(postavka.replace("\n",""));
			etPostavke.clearFocus();
		}
	}

	/**
	 * Shows the loading panel, fetches delivery settings from endpoint, parses the whole response
	 * with Gson into DeliverySettings and shows them in a full-screen PacketDialog. Used by the
	 * delivery popup row with both overrides empty, and after e-invoicing is switched off with
	 * localized texts.
	 */
	private void showDeliveryPage(Context context, String endpoint, String titleOverride, String messageOverride) {
		((PostavkeActivity)context).findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
		deliveryTask = new CallApi(new CallApi.AsyncResponse() {
			@Override
			public void processFinish(JSONObject json, boolean success) {
				DeliverySettings deliverySettings = new Gson().fromJson(json.toString(), DeliverySettings.class);
				PacketDialog dialog = new PacketDialog();
				dialog.setAnchorView(((PostavkeActivity)context).findViewById(R.id.loadingPanel));

				dialog.setFullScreen(true);
				// An empty titleOverride falls back to the server's text; an empty messageOverride
				// leaves the first message unset.
				String title = titleOverride.equals("") ? deliverySettings.getText() : titleOverride;
				dialog.setTitleText(title);
				if(!messageOverride.equals(""))
					dialog.setMessage1Text(messageOverride);

				dialog.setDelivery(true, deliverySettings.getData());
				dialog.show(((MenuActivity)context).getSupportFragmentManager(), "");

			}
		}, endpoint, context);
		deliveryTask.execute();
	}

	/**
	 * Cancels the latest task of each kind that exists and is not already cancelled, logging each
	 * cancellation; fields still null are skipped.
	 */
	public void cancelRequests() {
		if(switchTask != null && !switchTask.isCancelled()) {
			switchTask.cancel(true);
			Log.d("apidbg","taskcancel");
		}
		if(textTask != null && !textTask.isCancelled()) {
			textTask.cancel(true);
			Log.d("apidbg","taskcancel");
		}
		if(selectTask != null && !selectTask.isCancelled()) {
			selectTask.cancel(true);
			Log.d("apidbg","taskcancel");
		}
		if(eracunTask != null && !eracunTask.isCancelled()) {
			eracunTask.cancel(true);
			Log.d("apidbg","taskcancel");
		}
		if(saveTask != null && !saveTask.isCancelled()) {
			saveTask.cancel(true);
			Log.d("apidbg","taskcancel");
		}
		if(deliveryTask != null && !deliveryTask.isCancelled()) {
			deliveryTask.cancel(true);
			Log.d("apidbg","taskcancel");
		}
		if(popupTask != null && !popupTask.isCancelled()) {
			popupTask.cancel(true);
			Log.d("apidbg","taskcancel");
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Setting setting = settings.get(position);
		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is ignored, so each call builds
		// fresh widgets and attaches fresh listeners, and the visibility calls below set up the
		// row from scratch.
		View view = mInflater.inflate(R.layout.list_view_postavke, null);
		// An empty label makes the row a plain divider in the else branch below, whatever the
		// field type.
		if(!setting.getLabel().equals("")){
			view.findViewById(R.id.llPostavkeDivider).setVisibility(View.GONE);
			view.findViewById(R.id.llPostavkeContent).setVisibility(View.VISIBLE);
			//switch
			if(setting.getField().getType().equals("switch")){
				view.findViewById(R.id.llPostavkeContent).setVisibility(View.VISIBLE);
				view.findViewById(R.id.llSwitch).setVisibility(View.VISIBLE);
				view.findViewById(R.id.etPostavkeHint).setVisibility(View.GONE);
				view.findViewById(R.id.llSpPostavke).setVisibility(View.GONE);
				view.findViewById(R.id.llStripe).setVisibility(View.GONE);
				view.findViewById(R.id.llPopup).setVisibility(View.GONE);
				SwitchCompat swPostavke = view.findViewById(R.id.swPostavke);
				// Only the exact value 0 shows as off; any other value shows as on.
				swPostavke.setChecked(setting.getField().getValue().equals("0") ? false : true);
				TextView tvSwitch = view.findViewById(R.id.tvSwitch);
				UiHelper.applyFontWithBoolean(getContext(), tvSwitch, "Regular", 16, 0, 20, true);
				tvSwitch.setText(setting.getLabel());

				// The listener is attached after setChecked, so setting the initial state does not
				// start a request.
				swPostavke.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						JSONObject data = new JSONObject();
						try {
							data.put("action_name", setting.getActionName());
							data.put("value", isChecked ? "1" : "0");
							// Writing the value back keeps a rebuilt row in step with the switch,
							// since getView reads the state from the Setting each time.
							setting.getField().setValue(isChecked ? "1" : "0");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						switchTask = new CallApi(new CallApi.AsyncResponse() {
							@Override
							public void processFinish(JSONObject json, boolean success) {
								pendingRequests--;
							}
						}, setting.getActionEndpoint(), context, data);
						switchTask.execute();
						pendingRequests++;
					}
				});
				//textField
			}else if(setting.getField().getType().equals("text")) {
				view.findViewById(R.id.llPostavkeContent).setVisibility(View.VISIBLE);
				view.findViewById(R.id.llSwitch).setVisibility(View.GONE);
				view.findViewById(R.id.etPostavkeHint).setVisibility(View.VISIBLE);
				view.findViewById(R.id.llSpPostavke).setVisibility(View.GONE);
				view.findViewById(R.id.llPopup).setVisibility(View.GONE);
				view.findViewById(R.id.llStripe).setVisibility(View.GONE);
				final TextInputEditText etPostavke = view.findViewById(R.id.etPostavke);
				final TextInputLayout tilPostavke = view.findViewById(R.id.etPostavkeHint);
				UiHelper.applyTextInputStyle(context, etPostavke, tilPostavke, "Medium","");
				etPostavke.setText(setting.getField().getValue());
				tilPostavke.setHint(setting.getLabel());

				// Only a disabled flag equal to 1 locks the field; null or any other number leaves
				// it editable.
				if(setting.getField().getDisabled() != null && setting.getField().getDisabled()==1) {
					etPostavke.setEnabled(false);
				}
				etPostavke.addTextChangedListener(new TextWatcher() {

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {}

					// Each row's watcher has its own handler and pending runnable, used to
					// debounce saves.
					Handler handler = new Handler(Looper.getMainLooper());
					Runnable workRunnable;

					private void saveDelayed(Editable editable, Setting setting, TextInputEditText etPostavke){
						saveSetting(editable.toString(), setting, etPostavke);
					}

					@Override
					public void afterTextChanged(Editable s) {
						// Removing the earlier runnable before posting a new one means only the
						// last edit within 1000 ms is saved: three letters typed 200 ms apart lead
						// to one saveSetting call, one second after the third letter.
						handler.removeCallbacks(workRunnable);
						workRunnable = () -> saveDelayed(s,setting, etPostavke);
						handler.postDelayed(workRunnable, 1000);
					}
				});
			}else if(setting.getField().getType().equals("select")){
				view.findViewById(R.id.llPostavkeContent).setVisibility(View.VISIBLE);
				view.findViewById(R.id.llSwitch).setVisibility(View.GONE);
				view.findViewById(R.id.etPostavkeHint).setVisibility(View.GONE);
				view.findViewById(R.id.llStripe).setVisibility(View.GONE);
				view.findViewById(R.id.llPopup).setVisibility(View.GONE);
				view.findViewById(R.id.llSpPostavke).setVisibility(View.VISIBLE);
				List<String> possible = new ArrayList<>();
				int index = 0;
				int i = 0;
				// Builds the spinner labels in the map's iteration order and records the position
				// whose key equals the stored value; if no key matches, index stays 0 and the
				// first label is selected.
				for(Map.Entry<String, String> entry : setting.getField().getPossibleValues().entrySet()) {
					possible.add(entry.getValue());
					if(entry.getKey().equals(setting.getField().getValue())){
						index = i;
					}
					i++;
				}
				final AppCompatSpinner spPostavke = view.findViewById(R.id.spPostavke);
				final TextInputLayout tilSpiner = view.findViewById(R.id.tilSpiner);
				TextInputEditText tieSpiner = view.findViewById(R.id.tieSpiner);
				tilSpiner.setHint(setting.getLabel());
				UiHelper.applyTextInputStyle(context, tieSpiner,tilSpiner,"Regular","");
				tilSpiner.getLayoutParams();
				// Runs after layout so both heights are measured; the spinner is pushed down by
				// the difference, e.g. a 56 px layout and a 40 px spinner give 16 px of top
				// padding.
				tilSpiner.post(new Runnable() {
					@Override public void run() {
						int spinnerTopDiff = tilSpiner.getHeight()- spPostavke.getHeight();
						spPostavke.setPadding(0,spinnerTopDiff,0,0);
					}
				});
				// Both the closed spinner and its drop-down rows use the font helper and the
				// editTextSize dimension in pixels; the drop-down text is also forced to black,
				// and the closed view loses its padding.
				ArrayAdapter<String> statusArrayAdapter = new ArrayAdapter<String>(context,
						android.R.layout.simple_spinner_item, possible){
					@Override
					public View getDropDownView(int position, View convertView, ViewGroup parent) {

						View view = super.getDropDownView(position, convertView, parent);
						UiHelper.applyFontWithBoolean(context, (TextView)view, "Regular", 12, 0, 0, true);
						((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)context.getResources().getDimension(R.dimen.editTextSize));
						((TextView)view).setTextColor(context.getResources().getColor(R.color.colorBlack));
						return view;
					}
					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						View view = super.getView(position, convertView, parent);
						UiHelper.applyFontWithBoolean(context, (TextView)view, "Regular", 12, 0, 0, true);
						((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)context.getResources().getDimension(R.dimen.editTextSize));
						view.setPadding(0,0,0,0);
						return view;
					}
				};
				statusArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spPostavke.setAdapter(statusArrayAdapter);
				spPostavke.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
						// getEnableUpdate decides whether this selection is sent; whatever the
						// flag was, it is set true afterwards, so every later selection is sent.
						if(setting.getEnableUpdate()) {
							JSONObject data = new JSONObject();
							try {
								data.put("action_name", setting.getActionName());
								String selected = (String) spPostavke.getSelectedItem();
								// Maps the chosen label back to its key by scanning every entry
								// without stopping, so if two keys share a label the last one in
								// iteration order is sent.
								for (Map.Entry<String, String> entry : setting.getField().getPossibleValues().entrySet()) {
									if (entry.getValue().equals(selected))
										data.put("value", entry.getKey());
								}
								// If no entry matched, no value was put and optString returns the
								// current value, so the Setting stays unchanged while the request
								// goes out without a value.
								setting.getField().setValue(data.optString("value", setting.getField().getValue()));
							} catch (JSONException e) {
								e.printStackTrace();
							}

							selectTask = new CallApi(new CallApi.AsyncResponse() {
								@Override
								public void processFinish(JSONObject json, boolean success) {
									pendingRequests--;
								}
							}, setting.getActionEndpoint(), context, data);
							selectTask.execute();
							pendingRequests++;
						}
						setting.setEnableUpdate(true);
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) { }
				});
				// Called after the listener is attached, so the initial selection can reach
				// onItemSelected, where getEnableUpdate decides whether that first call sends a
				// request.
				spPostavke.setSelection(index);
			}else if(setting.getField().getType().equals("ruler")){
				// A ruler hides all content and shows only the divider, like a row with an empty
				// label.
				view.findViewById(R.id.llPostavkeContent).setVisibility(View.GONE);
				view.findViewById(R.id.llSwitch).setVisibility(View.GONE);
				view.findViewById(R.id.etPostavkeHint).setVisibility(View.GONE);
				view.findViewById(R.id.llSpPostavke).setVisibility(View.GONE);
				view.findViewById(R.id.llStripe).setVisibility(View.GONE);
				view.findViewById(R.id.llPopup).setVisibility(View.GONE);
				view.findViewById(R.id.llPostavkeDivider).setVisibility(View.VISIBLE);
			}else if(setting.getField().getType().equals("stripe")){
				view.findViewById(R.id.llPostavkeContent).setVisibility(View.GONE);
				view.findViewById(R.id.llStripe).setVisibility(View.VISIBLE);
				view.findViewById(R.id.llPopup).setVisibility(View.GONE);
				TextView tvPostvakeStripe = view.findViewById(R.id.tvPostvakeStripe);
				UiHelper.applyFontWithWrap(getContext(), tvPostvakeStripe, "Regular", 12, 0, 0, 20,10,true);
				tvPostvakeStripe.setText(setting.getLabel());
			}else if(setting.getField().getType().equals("popup")){
				view.findViewById(R.id.llPostavkeContent).setVisibility(View.GONE);
				view.findViewById(R.id.llStripe).setVisibility(View.GONE);
				view.findViewById(R.id.llPopup).setVisibility(View.VISIBLE);
				TextView tvPostvakePopup1 = view.findViewById(R.id.tvPostvakePopup1);
				TextView tvPostvakePopup2 = view.findViewById(R.id.tvPostvakePopup2);
				UiHelper.applyFontWithPrefText(getContext(), tvPostvakePopup1, "Regular", 16, 0, 0, 20,5, "",true);
				UiHelper.applyFontWithPrefText(getContext(), tvPostvakePopup2, "Regular", 14, 0, 0, 5,20, "",true);
				// Label and texts are rendered as HTML; the second line joins text and text2 with
				// a space.
				tvPostvakePopup1.setText(Html.fromHtml(setting.getLabel()));
				tvPostvakePopup2.setText(Html.fromHtml((setting.getText() + " "  + setting.getText2())));
				// The click action depends on the action name; popup rows with any other action
				// name get no click listener.
				if(setting.getActionName().equals("eracun_settings")) {
					view.findViewById(R.id.llPopup).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							((PostavkeActivity) context).findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
							// Loads the e-invoice options from the row's endpoint; the response's
							// data object must contain text, text_1, text_3, possible_action,
							// input_email_text and input_selected_action, otherwise the
							// JSONException is only printed and no dialog appears.
							eracunTask = new CallApi(new CallApi.AsyncResponse() {
								@Override
								public void processFinish(JSONObject json, boolean success) {
									try {
										PacketDialog dialog = new PacketDialog();
										dialog.setFullScreen(true);
										dialog.setTitleText(json.getJSONObject("data").getString("text"));
										dialog.setMessage1Text(json.getJSONObject("data").getString("text_1"));
										dialog.setMessage2Text(json.getJSONObject("data").getString("text_3"));
										dialog.setAnchorView(((PostavkeActivity) context).findViewById(R.id.loadingPanel));
										JSONArray jaArray = json.getJSONObject("data").getJSONArray("possible_action");
										// Choices are keyed by their value with the label as
										// display text; a repeated value keeps the last label.
										Map<String, String> possibleVals = new ArrayMap<>();
										for(int i=0; i < jaArray.length(); i++) {
											possibleVals.put(jaArray.getJSONObject(i).getString("value"), jaArray.getJSONObject(i).getString("label"));
										}
										dialog.setEracun(true, possibleVals, json.getJSONObject("data").getString("input_email_text"), json.getJSONObject("data").getString("input_selected_action"));
										dialog.setConfirmAction(new PacketDialog.ClickListener() {
											@Override
											public void onClick() {

												// Dismissal is allowed by default; each failed check
												// below turns it off before returning, so the dialog
												// stays open with a toast and no request is sent.
												dialog.setDismissOnAction(true);
												final JSONObject data = new JSONObject();		
												try {
													// Both none and an empty choice mean nothing was
													// picked.
													if(dialog.getEracunChoice().equals("none")) {
														Toast.makeText(context, UiHelper.getLocalizedString(context, "lbl_PostavkeDeliveryMustChoose"), Toast.LENGTH_SHORT).show();
														dialog.setDismissOnAction(false);
														return;
													}
													if(dialog.getEracunChoice().equals("")) {
														Toast.makeText(context, UiHelper.getLocalizedString(context, "lbl_PostavkeDeliveryMustChoose"), Toast.LENGTH_SHORT).show();
														dialog.setDismissOnAction(false);
														return;
													}

													// The address is put in data before it is checked;
													// an invalid address returns before the request, so
													// the filled data is dropped.
													if(dialog.getEracunChoice().equals("email")) {
														data.put("input_selected_action", dialog.getEracunChoice());
														data.put("input_email_text", dialog.getEracunMail());
														if(!UiHelper.isValidEmail(dialog.getEracunMail())) {
															dialog.setDismissOnAction(false);
															Toast.makeText(context, UiHelper.getLocalizedString(context, "lbl_PostavkeDeliveryEmailInvalid"), Toast.LENGTH_SHORT).show();
															return;
														}
													}else{
														// Any other choice is sent as it is, except
														// deactivate, which is sent as none; a response with
														// input_selected_action none is what leads to the
														// delivery page.
														data.put("input_selected_action", dialog.getEracunChoice().equals("deactivate") ? "none" : dialog.getEracunChoice());
													}
												} catch (JSONException e) {
													e.printStackTrace();
												}

																							
												((PostavkeActivity) context).findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
												// Posts the choice to bill/set-settings; the
												// callback calls onResume on the activity before
												// reading the response.
												saveTask = new CallApi(new CallApi.AsyncResponse() {
													@Override
													public void processFinish(JSONObject json, boolean success) {

														((MenuActivity)context).onResume();
														try {
															// A none response hides the loading panel and opens
															// the delivery page with localized deactivation
															// texts; any other response shows a dialog built
															// from text, text_1 and button_2_text, whose button
															// does nothing more.
															if(json.getString("input_selected_action").equals("none")) {
																((PostavkeActivity)context).findViewById(R.id.loadingPanel).setVisibility(View.GONE);
																showDeliveryPage(context, "bill/get_delivery_address", UiHelper.getLocalizedString(context, "lbl_PostavkeEracDeaktiviranHead"), UiHelper.getLocalizedString(context,"lbl_PostavkeEracDeaktiviranMsg") );
															}else{
																PacketDialog dialog = new PacketDialog();
																dialog.setTitleText(json.getString("text"));
																dialog.setMessage1Text(json.getString("text_1"));
																dialog.setAnchorView(((PostavkeActivity) context).findViewById(R.id.loadingPanel));
																dialog.setPositiveButton(json.getString("button_2_text"), new PacketDialog.ClickListener() {
																	@Override
																	public void onClick() {

																	}
																});
																dialog.show(((MenuActivity)context).getSupportFragmentManager(), "");
															}
														} catch (JSONException e) {
															// Any missing or mistyped key in the response ends
															// here with a fixed-title error dialog and an OK
															// button.
															PacketDialog dialog = new PacketDialog();
															dialog.setTitleText("Greška");
															dialog.setAnchorView(((PostavkeActivity) context).findViewById(R.id.loadingPanel));
															dialog.setPositiveButton("OK", null);
															dialog.show(((MenuActivity)context).getSupportFragmentManager(), "");
														}
													}
												}, "bill/set-settings", context, data);
												saveTask.execute();
											}
										});

										dialog.show(((MenuActivity) context).getSupportFragmentManager(), "dlgpost");
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}, setting.getActionEndpoint(), context);
							eracunTask.execute();
						}
					});
				}else if(setting.getActionName().equals("eracun_delivery")) {
					view.findViewById(R.id.llPopup).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Opens the delivery dialog from the row's own endpoint with the
							// server's texts.
							showDeliveryPage(context, setting.getActionEndpoint(), "", "");
						}
					});
				} else if(setting.getActionName().equals("email_settings")) {
					view.findViewById(R.id.llPopup).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							((PostavkeActivity) context).findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
							// No request is made before this dialog; it is filled with localized
							// texts and the stored email value.
							PacketDialog dialog = new PacketDialog();
							dialog.setFullScreen(true);
							dialog.setTitleText(UiHelper.getLocalizedString(context, "lbl_shopEmailSettingsScreenTitle"));
							dialog.setMessage1Text(UiHelper.getLocalizedString(context, "lbl_shopEmailSettingsScreenText"));
							dialog.setAnchorView(((PostavkeActivity) context).findViewById(R.id.loadingPanel));
							dialog.setEmailFieldVisible(true);
							dialog.setEmail(setting.getField().getValue());
							dialog.setConfirmAction(new PacketDialog.ClickListener() {
								@Override
								public void onClick() {
									// Confirming never closes the dialog by itself; only the
									// request callback below dismisses it, so an invalid address
									// keeps it open for correction.
									dialog.setDismissOnAction(false);

									// Check if email correct
									if(!UiHelper.isValidEmail(dialog.getEmailInput().getText().toString())) {
										dialog.setDismissOnAction(false);
										Toast.makeText(context, UiHelper.getLocalizedString(context,"lbl_PostavkeDeliveryEmailInvalid"), Toast.LENGTH_SHORT).show();
										return;
									}
									// A loader dialog is shown and set as the dialog's parent
									// while the request runs.
									LoaderDialog loaderDialog = new LoaderDialog();
									loaderDialog.show(((MenuActivity) context).getSupportFragmentManager(), "");
									((PostavkeActivity) context).findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);

									dialog.setParent(loaderDialog);
									final JSONObject data = new JSONObject();
									try {
										data.put("value", dialog.getEmailInput().getText());
										data.put("action_name", "email");
									} catch (JSONException e) {
										e.printStackTrace();
									}
									// Sends the typed address with action name email to
									// settings/set-user-email; the Setting's stored value is not
									// changed here.
									saveTask = new CallApi(new CallApi.AsyncResponse() {
										@Override
										public void processFinish(JSONObject json, boolean success) {
											// Runs for every response, including failed
											// ones.
											dialog.dismiss();
											((PostavkeActivity) context).onResume();
										}
									}, "settings/set-user-email", context, data);
									saveTask.execute();

								}
							});
							dialog.show(((MenuActivity) context).getSupportFragmentManager(), "dlgpost");
						}
					});
				}
			}else{
				// A labelled row of any other type keeps the content container visible, as set
				// above, but hides every widget in it.
				view.findViewById(R.id.llSwitch).setVisibility(View.GONE);
				view.findViewById(R.id.etPostavkeHint).setVisibility(View.GONE);
				view.findViewById(R.id.llSpPostavke).setVisibility(View.GONE);
				view.findViewById(R.id.llStripe).setVisibility(View.GONE);
				view.findViewById(R.id.llPopup).setVisibility(View.GONE);
			}
		}else {
			// Divider row: the content, stripe and popup containers are hidden.
			view.findViewById(R.id.llPostavkeDivider).setVisibility(View.VISIBLE);
			view.findViewById(R.id.llPostavkeContent).setVisibility(View.GONE);
			view.findViewById(R.id.llStripe).setVisibility(View.GONE);
			view.findViewById(R.id.llPopup).setVisibility(View.GONE);
		}
		
		return view;
	}
}

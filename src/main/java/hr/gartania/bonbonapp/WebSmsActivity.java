/*
 * Screen for composing and sending a web SMS. onResume loads the sms/screen configuration into
 * screen, then starts a loop that re-reads sms/info on the configured interval until onPause
 * removes it. Every edit of the message passes through updateCounters, which cleans the text,
 * trims it to the configured byte limit and splits its part count into free and charged units.
 * sendSms posts these units with the number to sms/send and hands the reply to SendResponse.
 * Fields without private are read or written by SendResponse, DeliveryStatusResponse and
 * SmsInfoResponse.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.google.gson.Gson;

import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.sms.screen.Config;
import hr.gartania.bonbonapp.model.sms.screen.Screen;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSmsActivity extends MenuActivity {
    /**
     * Part count, free parts and charged parts of the current text. updateCounters sets them and
     * sendSms sends them as f_msg_num, f_free_msg_num and f_charge_msg_num.
     */
    private int messageUnits = 0;
    private int freeUnits = 0;
    private int chargedUnits = 0;
    TextView freeTextView;
    private TextView sendButtonView;
    private TextView messageLabel;
    private TextView msgCountView;
    private TextView signCountView;
    EditText messageInput;
    private TextInputEditText numberInput;
    private TextInputLayout numberLayout;
    /**
     * Null until the sms/screen reply arrives. While it is null, updateCounters does nothing, so
     * the units keep their initial zeros.
     */
    Screen screen = null;
    Context appContext;
    private Handler refreshHandler;
    private Runnable refreshTask;
    /**
     * Replaced by SendResponse on each send. DeliveryStatusResponse posts deliveryTask on
     * deliveryHandler to repeat the status query.
     */
    Handler deliveryHandler;
    Runnable deliveryTask;
    private Boolean refreshScheduled;
    /**
     * The chained assignment sets both flags to FALSE. The refresh loop and DeliveryStatusResponse
     * read paused to stop rescheduling. refreshScheduled tells onPause whether a pending refresh
     * has to be removed.
     */
    Boolean paused = refreshScheduled = Boolean.FALSE;

    /**
     * Cleans and limits the text, writes it back when it changed, and picks the part count from
     * the byte-length ranges in the screen config. It then splits the parts between the free
     * balance and charged parts.
     */
    private void updateCounters(String msg) {

        if (screen != null) {
            Config scConf = screen.getData().getConfig();

            // Replace Croatian diacritics and drop characters outside the allowed set
            String cleanMsg = msg
                    .replace("č", "c")
                    .replace("ć", "c")
                    .replace("đ", "d")
                    .replace("ž", "z")
                    .replace("š", "s")
                    .replace("Č", "C")
                    .replace("Ć", "C")
                    .replace("Đ", "D")
                    .replace("Ž", "Z")
                    .replace("Š", "S")
                    .replaceAll("[^\\u201e\\u201c\\u201d\\u2013\\u20ac\\u20ac\\x0a\\x0d\\x20-\\x7e]", "");

            // maxChars is applied as a byte limit, so a character outside ASCII uses up more than
            // one unit of it.
            String newMsg = truncateToBytes(cleanMsg, scConf.getMaxChars());

            // setText below fires the TextWatcher, which calls this method again. The second pass
            // sees an unchanged text and skips this block, so the recursion stops after one level.
            if (!newMsg.equals(msg)) {
                int selectionPos = messageInput.getSelectionEnd();
                // When cleaning removed a character and truncation did not cut anything, the
                // cursor steps back one place. The clamp below keeps the cursor inside the shorter
                // text.
                if (selectionPos > 0 && newMsg.length() != messageInput.getText().toString().length() && cleanMsg.equals(newMsg)) {
                    selectionPos--;
                }
                messageInput.setText(newMsg);
                messageInput.setSelection(selectionPos > newMsg.length() ? newMsg.length() : selectionPos);
            }

            int byteLength = utf8Length(newMsg);
            int chargedMsgCount;

            signCountView.setText(byteLength + "");
            // Empty text resets all three units.
            if (byteLength == 0) {
                msgCountView.setText("0 poruka");
                messageUnits = 0;
                freeUnits = 0;
                chargedMsgCount = 0;
            } else if (byteLength >= scConf.getMsg1Start() && byteLength <= scConf.getMsg1End()) {
                msgCountView.setText("1 poruka");
                messageUnits = 1;
                chargedMsgCount = 1;
                // A one-part message is either wholly free or wholly charged.
                if (screen.getData().getFree() < chargedMsgCount) {
                    freeUnits = 0;
                } else {
                    freeUnits = chargedMsgCount;
                    chargedMsgCount = 0;
                }
            } else if (byteLength >= scConf.getMsg2Start() && byteLength <= scConf.getMsg2End()) {
                msgCountView.setText("2 poruke");
                messageUnits = 2;
                chargedMsgCount = 2;
                // Uses up the whole free balance and charges the rest. Example: free 1 with 2
                // parts gives freeUnits 1 and chargedUnits 1.
                if (screen.getData().getFree() < chargedMsgCount) {
                    freeUnits = screen.getData().getFree();
                    chargedMsgCount -= screen.getData().getFree();
                } else {
                    freeUnits = chargedMsgCount;
                    chargedMsgCount = 0;
                }
            } else if (byteLength >= scConf.getMsg3Start() && byteLength <= scConf.getMsg3End()) {
                msgCountView.setText("3 poruke");
                messageUnits = 3;
                chargedMsgCount = 3;
                if (screen.getData().getFree() < chargedMsgCount) {
                    freeUnits = screen.getData().getFree();
                    chargedMsgCount -= screen.getData().getFree();
                } else {
                    freeUnits = chargedMsgCount;
                    chargedMsgCount = 0;
                }
            } else {
                // Lengths outside every range clear the part label and return early. In that case
                // all three unit fields keep the values of the last text that was in range.
                msgCountView.setText("");
                return;
            }
            // What is left is the number of parts not covered by the free balance.
            this.chargedUnits = chargedMsgCount;
        }
    }

    // Number of bytes the text takes when encoded as UTF-8
    public static int utf8Length(CharSequence sequence) {
        int count = 0;
        for (int i = 0, len = sequence.length(); i < len; i++) {
            char ch = sequence.charAt(i);
            if (ch <= 0x7F) {
                count++;
            } else if (ch <= 0x7FF) {
                count += 2;
            } else if (Character.isHighSurrogate(ch)) {
                count += 4;
                ++i;
            } else {
                count += 3;
            }
        }
        return count;
    }

    // Cuts the text so that its UTF-8 length does not exceed maxBytes
    public static String truncateToBytes(String input, int maxBytes) {
        int bytes = 0;
        int len = input.length();
        int split = -1;

        for (int i = 0; i < len; i++) {
            char ch = input.charAt(i);
            if (ch <= 0x7F) {
                bytes++;
            } else if (ch <= 0x7FF) {
                bytes += 2;
            } else if (Character.isHighSurrogate(ch)) {
                bytes += 4;
                ++i;
            } else {
                bytes += 3;
            }
            // split is the index of the character that crossed the limit, so the substring drops
            // that character and everything after it. Example: "abc" with maxBytes 2 crosses at
            // index 2 and returns "ab". A text that never crosses is returned unchanged.
            if (bytes > maxBytes) {
                split = i;
                break;
            }
        }

        return split != -1 ? input.substring(0, split) : input;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Pairs with setRefreshing(false) in pickContact. It runs on every result, including a
        // cancelled pick.
        setRefreshing(true);
        // Request code 1 is the one pickContact starts the picker with.
        if (reqCode == 1 && resultCode == RESULT_OK) {
            Uri contactData = data.getData();
            String[] proj = {Phone.NUMBER};
            Cursor c = getContentResolver().query(contactData, proj, null, null,
                    null);
            // Reads the number column of the first row of the picked contact.
            c.moveToFirst();
            String number = c.getString(c.getColumnIndex(Phone.NUMBER));
            c.close();
            number = UiHelper.normalizePhoneNumber(number);
            // An empty normalized number clears the field and shows the invalid-contact toast.
            if (!number.equals("")) {
                this.numberInput.setText(number);
            } else {
                Toast.makeText(appContext, UiHelper.getLocalizedString(this, "lbl_number_invalid_contact"), Toast.LENGTH_SHORT).show();
                numberInput.setText("");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so the nested callbacks and the response classes can pass this activity to
        // CallApi.
        appContext = this;
        setContentView(R.layout.activity_web_sms);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        TextView toolBarTitle = findViewById(R.id.tvToolbarTitle);
        UiHelper.applyFontWithPrefKey(this, toolBarTitle, "Medium", 18, 0, 0, "lbl_tvTTWebSms");

        this.freeTextView = findViewById(R.id.tvWebSms);
        UiHelper.applyFontWithPrefKey(this, freeTextView, "Regular", 16, 20, 0, "");

        messageLabel = findViewById(R.id.tvWebSmsPoruka);
        UiHelper.applyFontWithPrefText(this, messageLabel, "Regular", 13, 4, 0, 0, 0, "", true);

        msgCountView = findViewById(R.id.tvWebSmsMSGCount);
        UiHelper.applyFontWithPrefText(this, msgCountView, "Regular", 13, 10, 10, 0, 0, "", true);

        signCountView = findViewById(R.id.tvWebSmsSignCount);
        UiHelper.applyFontWithPrefText(this, signCountView, "Regular", 13, 10, 0, 0, 0, "", true);

        messageInput = findViewById(R.id.etWebSmsMsg);
        UiHelper.applyEditTextStyle(this, messageInput, "Regular", 16, "lbl_etWebSmsMsgHint");
        // Counter labels before any screen config exists, and so before updateCounters can compute
        // anything.
        signCountView.setText("0");
        msgCountView.setText("0 poruka");

        // Each message edit first runs updateCounters, which may rewrite the text, and then
        // refreshes the send button.
        messageInput.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                updateCounters(s.toString());
                updateAcceptButton();
            }
        });

        numberInput = findViewById(R.id.etWebSmsNumber);
        numberLayout = findViewById(R.id.tilWebSmsNumberHint);
        UiHelper.applyTextInputStyle(this, numberInput, numberLayout, "Medium", "lbl_tilPrebaciNumberHint");

        sendButtonView = findViewById(R.id.tvBtnWebSms);
        UiHelper.applyFontWithPrefKey(this, sendButtonView,
                "Medium", 14, 0, 0, "");

        numberInput.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                updateAcceptButton();
            }
        });

        // Sets the first button state from the current contents of both fields.
        updateAcceptButton();

        UiHelper.setupMenu(this, 6);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);
        // Shows menu item 0 and hides item 1 on this screen. Other items keep what the parent set.
        menu.getItem(0).setVisible(true);
        menu.getItem(1).setVisible(false);
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = Boolean.TRUE;
        // Removes the pending refresh so the loop stops while paused. The delivery task stays
        // posted; when its reply arrives, DeliveryStatusResponse sees paused and shows the failure
        // text instead of rescheduling.
        if (refreshScheduled) {
            refreshHandler.removeCallbacks(refreshTask);
            refreshScheduled = Boolean.FALSE;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = Boolean.FALSE;

        // Every resume shows the loading panel and fetches sms/screen again, so the config and the
        // refresh loop restart after each pause.
        findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);

        LottieAnimationView animationView = findViewById(R.id.animation_view);
        animationView.setAnimation("robot/robot_purple.json");
        animationView.loop(true);
        animationView.playAnimation();

        firstCall = new CallApi(new CallApi.AsyncResponse() {
            @Override
            public void processFinish(JSONObject output, boolean success) {
                // Replaces any earlier screen. The counters are recomputed at once against the new
                // limits and free balance.
                screen = new Gson().fromJson(output.toString(), Screen.class);

                updateCounters(messageInput.getText().toString());

                numberLayout.setHint(screen.getText1());
                freeTextView.setText(screen.getData().getTextFree());
                messageLabel.setText(screen.getText2());
                messageInput.setHint(screen.getText3());
                // Clears the hint while an empty field has focus and restores it when focus leaves
                // an empty field. A non-empty field is left as it is.
                messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus && messageInput.getText().length() == 0) {
                            messageInput.setHint("");
                        } else if (messageInput.getText().length() != 0) {
                            return;
                        } else {
                            messageInput.setHint(screen.getText3());
                        }
                    }
                });
                sendButtonView.setText(screen.getButtonText());

                findViewById(R.id.loadingPanel).setVisibility(View.GONE);

                // Periodically refresh the number of free messages
                refreshHandler = new Handler();
                // Each run queries sms/info, then posts itself again after the configured interval
                // in seconds unless the activity is paused. Example: an interval of 60 becomes a
                // delay of 60000 ms.
                refreshTask = new Runnable() {
                    @Override
                    public void run() {
                        secondCall = new CallApi(new CallApi.AsyncResponse() {
                            @Override
                            public void processFinish(JSONObject output, boolean success) {
                                try {
                                    freeTextView.setText(output.getJSONObject("data").getString("text_free"));
                                    screen.getData().setFree(output.getJSONObject("data").getInt("free"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, "sms/info", appContext);
                        secondCall.execute();
                        if (!paused) {
                            refreshHandler.postDelayed(refreshTask, screen.getData().getConfig().getIntervalFreeSmsNumCheck() * 1000);
                            refreshScheduled = Boolean.TRUE;
                        }
                    }
                };
                // The first refresh runs right away, not after the interval.
                refreshTask.run();
            }
        }, "sms/screen", WebSmsActivity.this);
        firstCall.execute();

    }

    public void pickContact(View v) {
        UiHelper.logAnalyticsEvent(this, "transfer_pick_contact", null);
        Intent i = new Intent(
                Intent.ACTION_PICK, Uri.parse("content://contacts"));
        i.setType(Phone.CONTENT_TYPE);
        // onActivityResult matches request code 1 to read the picked number.
        startActivityForResult(i, 1);
        setRefreshing(false);
    }

    public void updateAcceptButton() {
        LinearLayout acceptButton = findViewById(R.id.btnAccept);

        View.OnClickListener clickListener = null;

        // Either field empty dims the button, makes it unclickable and sets a null listener, so a
        // click cannot reach sendSms.
        if (numberInput.getText().toString().equals("") || messageInput.getText().toString().equals("")) {
            acceptButton.setAlpha(0.15f);
            acceptButton.setClickable(false);
        } else {
            acceptButton.setAlpha(1);
            acceptButton.setClickable(true);
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendSms();
                }
            };
        }
        acceptButton.setOnClickListener(clickListener);
    }

    public void sendSms() {
        // If normalizing changed the number, the field is replaced and a toast is shown without
        // sending. The send happens on a later tap, once the typed number already equals its
        // normalized form.
        String number = UiHelper.normalizePhoneNumber(numberInput.getText().toString());
        if (number == "") {
            Toast.makeText(appContext, UiHelper.getLocalizedString(this, "lbl_number_invalid_contact"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!number.equals(numberInput.getText().toString())) {
            numberInput.setText(number);
            Toast.makeText(appContext, UiHelper.getLocalizedString(this, "lbl_number_formated"), Toast.LENGTH_SHORT).show();
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("recipient_msisdn", numberInput.getText());
                data.put("recipient_message", messageInput.getText().toString());
                // The unit counts come from the last updateCounters run.
                data.put("f_msg_num", messageUnits);
                data.put("f_free_msg_num", freeUnits);
                data.put("f_charge_msg_num", chargedUnits);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            LoaderDialog loader = new LoaderDialog();
            // A fresh attempt counter for each send, shared with the delivery checks of this
            // message.
            final int[] attempts = {0};
            loader.show(getSupportFragmentManager(), "load");

            thirdCall = new CallApi(new SendResponse(this, loader, attempts), "sms/send", appContext, data);
            thirdCall.execute();
        }
    }
}

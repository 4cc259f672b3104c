/*
 * Stand-in for the 3-D Secure challenge screen (NativeChallengeActivity) of the card-authentication
 * SDK whose obfuscated pieces are in src/main/java/com/solretix/a. It builds the views those
 * pieces act on and wires the pieces to them. There is no card issuer here to check an answer:
 * the action locks the screen and hands it back, and only Cancel leaves it, with RESULT_CANCELED.
 */
package com.solretix.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import ui.resources.drawable.ChallengeIcons;

public class NativeChallengeActivity extends Activity {

    /**
     * "01" is the challenge answered by typing into the input field.
     */
    private final String uiType = "01";

    /**
     * The action button is disabled while the screen is locked and enabled again after.
     */
    private final boolean actionButtonFollowsLock = true;

    private WeakReference<Context> contextReference;
    private TextView detailsIndicator;
    private View detailsPanel;
    private TextView infoIndicator;
    private View infoPanel;
    private EditText challengeInput;
    private ChallengeActionButton actionButton;
    private Button cancelButton;
    private View progressOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contextReference = new WeakReference<Context>(this);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);

        detailsIndicator = new TextView(this);
        detailsIndicator.setText("Detalji");
        detailsIndicator.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ChallengeIcons.collapsedIndicator, 0);
        detailsIndicator.setOnClickListener(new ToggleDetailsClickListener(this)::onClick);
        content.addView(detailsIndicator);

        TextView details = new TextView(this);
        details.setText("Potvrda pla\u0107anja karticom (3-D Secure)");
        details.setVisibility(View.GONE);
        detailsPanel = details;
        content.addView(detailsPanel);

        infoIndicator = new TextView(this);
        infoIndicator.setText("Pomo\u0107");
        infoIndicator.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ChallengeIcons.collapsedIndicator, 0);
        infoIndicator.setOnClickListener(new ToggleVisibilityClickListener(this)::onClick);
        content.addView(infoIndicator);

        TextView info = new TextView(this);
        info.setText("Upi\u0161ite kod koji vam je poslala banka.");
        info.setVisibility(View.GONE);
        infoPanel = info;
        content.addView(infoPanel);

        challengeInput = new EditText(this);
        challengeInput.setHint("Kod");
        challengeInput.setOnFocusChangeListener(new FocusChangeListener(this)::onFocusChange);
        content.addView(challengeInput);

        actionButton = new ChallengeActionButton(this);
        actionButton.setText("Potvrdi");
        actionButton.setOnClickListener(view -> {
            // No issuer checks the answer: the screen is locked, then handed back unchanged.
            view.post(new HideChallengeRunnable(this));
            view.post(new ShowChallengeRunnable(this));
        });
        content.addView(actionButton);

        cancelButton = new Button(this);
        cancelButton.setText("Odustani");
        cancelButton.setOnClickListener(new CancelClickListener(this)::onClick);
        content.addView(cancelButton);

        // Shown until the screen is handed to the user.
        progressOverlay = new ProgressBar(this);

        FrameLayout root = new FrameLayout(this);
        root.addView(content);
        root.addView(progressOverlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        root.post(new ShowChallengeRunnable(this));
    }

    private void cancelChallenge() {
        setResult(RESULT_CANCELED);
        finish();
    }

    static TextView getInfoIndicator(NativeChallengeActivity activity) {
        return activity.infoIndicator;
    }

    static boolean actionButtonFollowsLock(NativeChallengeActivity activity) {
        return activity.actionButtonFollowsLock;
    }

    static EditText getChallengeInput(NativeChallengeActivity activity) {
        return activity.challengeInput;
    }

    static View getDetailsPanel(NativeChallengeActivity activity) {
        return activity.detailsPanel;
    }

    static void cancel(NativeChallengeActivity activity) {
        activity.cancelChallenge();
    }

    static ChallengeActionButton getActionButton(NativeChallengeActivity activity) {
        return activity.actionButton;
    }

    static String getUiType(NativeChallengeActivity activity) {
        return activity.uiType;
    }

    static View getCancelButton(NativeChallengeActivity activity) {
        return activity.cancelButton;
    }

    static WeakReference<Context> getContextReference(NativeChallengeActivity activity) {
        return activity.contextReference;
    }

    static TextView getDetailsIndicator(NativeChallengeActivity activity) {
        return activity.detailsIndicator;
    }

    static View getInfoPanel(NativeChallengeActivity activity) {
        return activity.infoPanel;
    }

    static View getProgressOverlay(NativeChallengeActivity activity) {
        return activity.progressOverlay;
    }
}

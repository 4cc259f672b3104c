/*
 * Shows a notice screen whose header, message and button texts come from preference keys. When
 * transferClicked runs, it opens the link passed in the intent's EXTRA_MESSAGE. The link is read
 * once in onCreate and kept in message, and the toolbar arrow goes back through onBackPressed.
 */
package hr.gartania.bonbonapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

public class NotGartaNiaActivity extends CallTrackingActivity {

    private String message;
    private Context context;
    Toolbar toolbar;

    static {
        // Runs once when the class loads, turning on AppCompat's support for vector drawables from
        // resources before any instance is created.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the views are inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        context = this;
        Intent intent = getIntent();
        // message is null if the starting intent carried no such extra.
        message = intent.getStringExtra(AlarmClock.EXTRA_MESSAGE);
        setContentView(R.layout.activity_not_gartania);
        TextView tvToolbarTitle = (TextView) findViewById(R.id.tvToolbarTitle);

        UiHelper.applyFontWithPrefKey(this,tvToolbarTitle,"Medium",18,0,0,"lbl_notGartaniaNetwrokCtaHeader");

        TextView mainResponseText = findViewById(R.id.tvNotGartania);
        UiHelper.applyFontWithPrefText(this, mainResponseText, "Regular", 24, 20, 20, 40, 0,"lbl_notGartaniaNetwrokCtaLabel", false);

        TextView mainButton = findViewById(R.id.tvBtnNotGartania);
        UiHelper.applyFontWithPrefKey(this,mainButton,"Medium",16,0, 0,"lbl_notGartaniaNetwrokCtaButton");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.findViewById(R.id.imgTTLogo).setVisibility(View.GONE);
        toolbar.findViewById(R.id.imgTTBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
        // The back arrow is shown, and the iv_logo image is replaced with the white back arrow.
        toolbar.findViewById(R.id.imgTTBack).setVisibility(View.VISIBLE);
        ((androidx.appcompat.widget.AppCompatImageView) toolbar.findViewById(R.id.iv_logo)).setImageResource(R.drawable.ic_arrow_back_white);
    }


    /**
     * Uri.parse turns the stored message into the target, and ACTION_VIEW lets the system choose
     * an app to open it.
     */
    public void transferClicked(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(message));
        startActivity(intent);
    }
}

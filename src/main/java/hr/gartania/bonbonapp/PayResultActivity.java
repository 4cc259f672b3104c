/*
 * Shows the outcome of a payment. It reads a JSON string from the "result" intent extra, maps it
 * to Pay with Gson, and fills six text lines and two buttons from pay.getData(). Texts 5 and 6 are
 * hidden when null or empty, and each button row is made invisible unless its flag equals 1. The
 * two click handlers map the stored action string to a target screen, start it and finish this
 * one, so pay must be parsed in onCreate before any click can arrive.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hr.gartania.bonbonapp.model.pay.Pay;

public class PayResultActivity extends MenuActivity {
    /**
     * Parsed result, kept so the click handlers can read the button actions after onCreate has
     * finished.
     */
    private Pay pay;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_payresult);
        String resultStr = getIntent().getStringExtra("result");

        com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
        pay = jsonMapper.fromJson(resultStr.toString(), Pay.class);

        TextView tvSucces1 = findViewById(R.id.tvSucces1);
        TextView tvSucces2 = findViewById(R.id.tvSucces2);
        TextView tvSucces3 = findViewById(R.id.tvSucces3);
        TextView tvSucces4 = findViewById(R.id.tvSucces4);
        TextView tvSucces5 = findViewById(R.id.tvSucces5);
        TextView tvSucces6 = findViewById(R.id.tvSucces6);
        TextView tvBtn1 = findViewById(R.id.tvBtn1);
        TextView tvBtn2 = findViewById(R.id.tvBtn2);

        LinearLayout llBtn1 = findViewById(R.id.llBtn1);
        LinearLayout llBtn2 = findViewById(R.id.llBtn2);

        UiHelper.applyFontWithPrefText(this,tvSucces1,"Medium",24,0,0,0,0,"",false);

        UiHelper.applyFontWithPrefText(this,tvSucces2,"Regular",18,0,0,0,0,"",false);

        UiHelper.applyFontWithPrefText(this,tvSucces3,"Regular",16,0,0,0,0,"",false);
        UiHelper.applyFontWithPrefText(this,tvSucces4,"Regular",16,0,0,0,0,"",false);
        UiHelper.applyFontWithPrefText(this,tvSucces5,"Regular",16,0,0,0,0,"",false);
        UiHelper.applyFontWithPrefText(this,tvSucces6,"Regular",16,0,0,0,0,"",false);

        UiHelper.applyFontWithPrefText(this,tvBtn1,"Medium",14,0,0,0,0,"",false);
        UiHelper.applyFontWithPrefText(this,tvBtn2,"Medium",14,0,0,0,0,"",false);

        tvSucces1.setText(Html.fromHtml(pay.getData().getText1()));
        tvSucces2.setText(Html.fromHtml(pay.getData().getText2()));
        tvSucces3.setText(Html.fromHtml(pay.getData().getText3()));
        tvSucces4.setText(Html.fromHtml(pay.getData().getText4()));
        // A null and an empty string both count as absent. GONE removes the line from the layout
        // so it leaves no gap.
        if (pay.getData().getText5() == null || pay.getData().getText5().equals("")) {
            tvSucces5.setVisibility(View.GONE);
        }
        else
            tvSucces5.setText(Html.fromHtml(pay.getData().getText5()));
        if (pay.getData().getText6() == null || pay.getData().getText6().equals("")) {
            tvSucces6.setVisibility(View.GONE);
        }
        else
            tvSucces6.setText(Html.fromHtml(pay.getData().getText6()));
        if (pay.getData().getButton1Flag() == 1) {
            tvBtn1.setText(Html.fromHtml(pay.getData().getButton1Text()));
        }
        else {
         // INVISIBLE rather than GONE keeps the row's space, so the second button does not move
         // when the first is hidden.
         llBtn1.setVisibility(View.INVISIBLE);
        }
        // The null check runs before the comparison with 1, so a missing second flag is treated
        // like any value other than 1 and hides the row.
        if (pay.getData().getButton2Flag() != null && pay.getData().getButton2Flag() == 1) {
            tvBtn2.setText(Html.fromHtml(pay.getData().getButton2Text()));
        }
        else {
            llBtn2.setVisibility(View.INVISIBLE);
        }

    }
    public void btn1Clicked(View v) {
        navigateTo(pay.getData().getButton1Action());
    }
    public void btn2Clicked(View v) {
        navigateTo(pay.getData().getButton2Action());
    }
    /**
     * Maps the server's action string to a screen. Example: "/bill" opens RacuniActivity, while
     * any unlisted action, such as "/home", falls to the default and opens StanjeActivity, the
     * same as "/status".
     */
    private void navigateTo(String action) {
        Class activityClass = null;
        switch(action) {
            case "/buytoup":
                activityClass = KupiBonActivity.class;
                break;
            case "/status":
                activityClass = StanjeActivity.class;
                break;
            case "/bill":
                activityClass = RacuniActivity.class;
                break;
            default:
                activityClass = StanjeActivity.class;
                break;
        }
        Intent intent = new Intent(context, activityClass);
        startActivity(intent);
        // Finishing removes this result screen from the back stack, so Back from the target screen
        // does not return here.
        finish();
    }

}

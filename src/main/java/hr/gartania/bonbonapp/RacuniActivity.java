package hr.gartania.bonbonapp;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;

import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.profile.bill.Bill;
import hr.gartania.bonbonapp.model.profile.bill.Bills;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bills of a postpaid subscriber. Each resume reloads the bills and the wallet data that paying a
 * bill needs; BillListAdapter's pay button reads walletCall, walletId, buyerEmail and loadingPanel.
 */
public class RacuniActivity extends MenuActivity {

    public View loadingPanel;

    /**
     * Filled by walletCall's reply and empty until it arrives.
     */
    public String walletId = "";
    public String buyerEmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_racuni);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        UiHelper.applyFontWithPrefKey(this, tvToolbarTitle, "Medium", 18, 0, 0, "lbl_tvTTRacuni");
        UiHelper.setupMenu(this, 3);

        loadingPanel = findViewById(R.id.loadingPanel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean retVal = super.onCreateOptionsMenu(menu);
        // Relies on the item order of the menu built by the superclass.
        menu.getItem(0).setVisible(true);
        menu.getItem(1).setVisible(false);
        return retVal;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The panel stays visible until the bill list arrives.
        loadingPanel.setVisibility(View.VISIBLE);
        LottieAnimationView animationView = findViewById(R.id.animation_view);
        animationView.setAnimation("robot/robot_purple.json");
        animationView.loop(true);
        animationView.playAnimation();

        firstCall = new CallApi(new CallApi.AsyncResponse() {
            @Override
            public void processFinish(JSONObject output, boolean success) {
                Bills bills = new Gson().fromJson(output.toString(), Bills.class);
                ListView lvRacuni = findViewById(R.id.lvRacuni);
                // BillListAdapter shows a bill's PDF row (rlPDF) only when the bill has an
                // e-invoice; a tap on that row downloads the PDF and opens it.
                lvRacuni.setAdapter(new BillListAdapter(RacuniActivity.this, bills.getBill(), bills.getPrimaryCurrency()) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View row = super.getView(position, convertView, parent);
                        final Bill bill = getItem(position);
                        row.findViewById(R.id.rlPDF).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new PdfDownloadTask(RacuniActivity.this, bill.getERacunId(), "").execute();
                            }
                        });
                        return row;
                    }
                });
                loadingPanel.setVisibility(View.GONE);
            }
        }, "profile/bill", this);
        firstCall.execute();

        // A pay tap before this reply arrives replaces its delegate (BillListAdapter), so the reply
        // then continues that payment.
        walletCall = new CallApi(new CallApi.AsyncResponse() {
            @Override
            public void processFinish(JSONObject output, boolean success) {
                try {
                    walletId = output.getJSONObject("data").getString("walletId");
                    buyerEmail = output.getJSONObject("buyer_data").getString("buyer_email");
                } catch (JSONException je) {
                    je.printStackTrace();
                }
            }
        }, "bill/client-token", this);
        walletCall.execute();
    }
}

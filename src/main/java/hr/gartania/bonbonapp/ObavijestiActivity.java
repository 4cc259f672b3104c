/*
 * Shows the user's notification list. Each time the screen resumes, it shows a looping loading
 * animation, clears the "newNotification" preference and fetches "profile/notification" through
 * CallApi. The callback parses the JSON with Gson and drops every entry whose id is in the locally
 * stored "hidedNotificationIds" set. It then either reveals the empty-state panel or fills the
 * ListView with a NotificationListAdapter. The loading panel is hidden only at the end of that
 * callback, so it stays up until the response has been handled.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;

import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.profile.notification.NotificationData;
import hr.gartania.bonbonapp.model.profile.notification.Notifications;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class ObavijestiActivity extends MenuActivity {
    Context context = this;



    /**
     * Called from the fetch callback when no entries remain after filtering. It reveals the empty
     * panel and styles its two labels with the preference texts under the two
     * "lbl_tvNotifikacijeEmpty" keys.
     */
    public void showEmptyState() {
        findViewById(R.id.llObavijestiEmpty).setVisibility(View.VISIBLE);
        TextView empty = findViewById(R.id.tvObavijestiEmpty);
        TextView empty2 = findViewById(R.id.tvObavijestiEmpty2);
        UiHelper.applyFontWithPrefText(context,empty,"Regular",16,0,0,8,0,"lbl_tvNotifikacijeEmpty", true);
        UiHelper.applyFontWithPrefText(context,empty2,"Medium",18,0,0,40,0,"lbl_tvNotifikacijeEmpty2", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obavijesti);

        Toolbar mTopToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mTopToolbar);
        TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        UiHelper.applyFontWithPrefKey(this,tvToolbarTitle,"Medium",18,0,0,"lbl_tvTTObavijesti");
        UiHelper.setupMenu(this,5);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean retVal = super.onCreateOptionsMenu(menu);
        // Relies on the superclass menu having at least two items: index 0 is shown and index 1 is
        // hidden.
        menu.getItem(0).setVisible(true);
        menu.getItem(1).setVisible(false);
        return retVal;
    }

    /**
     * Runs on every return to this screen, so the list is fetched again and the hidden-id filter
     * is applied again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);

        LottieAnimationView lottieAnimationView = findViewById(R.id.animation_view);
        lottieAnimationView.setAnimation("robot/robot_purple.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();

        UiHelper.savePref(getApplicationContext(),"newNotification","0");
        firstCall = new CallApi(new CallApi.AsyncResponse() {
            @Override
            public void processFinish(JSONObject output, boolean success) {
                com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
                Notifications notifications = jsonMapper.fromJson(output.toString(), Notifications.class);
                List<NotificationData>  notificationList = notifications.getData();

                //Filter hidden notifications
                Set<String> hideNotificationIds = UiHelper.getStringSetPref(context,"hidedNotificationIds");

                // Removes at most one entry per hidden id. The break leaves the inner loop right
                // after remove(i), so the shifted indices are never read. Example: hidden {"7"}
                // and ids [3, 7, 9] give [3, 9].
                for (String id : hideNotificationIds) {
                    for (int i = 0; i < notificationList.size(); i++) {
                        // Prepending "" turns the numeric id into its decimal text, because the
                        // hidden ids are kept as a string set.
                        if (("" + notificationList.get(i).getNotificationId()).equals(id)) {
                            notificationList.remove(i);
                            break;
                        }
                    }
                }

                if (notificationList.size() == 0) {
                    showEmptyState();
                }
                else {
                    findViewById(R.id.llObavijestiEmpty).setVisibility(View.GONE);
                    ListView lvDetails = findViewById(R.id.listViewObavijesti);
                    lvDetails.setAdapter(new NotificationListAdapter(context, notificationList));
                    // Empty footer view below the last entry
                    View footer = new View(context);
                    // The header and footer counts are checked because this callback repeats on
                    // every resume; without the check, each resume would add one more empty view.
                    if (lvDetails.getFooterViewsCount() == 0) lvDetails.addFooterView(footer, null, true);
                    // Empty header view above the first entry
                    View header = new View(context);
                    if (lvDetails.getHeaderViewsCount() == 0) lvDetails.addHeaderView(header, null, true);
                }
                findViewById(R.id.loadingPanel).setVisibility(View.GONE);
            }
        }, "profile/notification", context);
        firstCall.execute();
    }

}

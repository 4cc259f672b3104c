/*
 * Shows the user's spending limits as one pager page per tab returned by the profile/limit
 * endpoint, and lets the user set or clear each limit. onResume starts the loading animation and
 * fetches the limits. It then copies the primary currency into each tab, resizes the header to
 * show or hide the tab strip, and builds a TabPagerAdapter whose pages are LimitFragment instances
 * made from each Tab. Each fragment formats its amount field as cents, checks the typed amount
 * against the tab's range and posts it to the set or clear endpoint. Both requests end by
 * finishing the activity and restarting it with the same intent, so the limits are fetched again.
 */
package hr.gartania.bonbonapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import hr.gartania.bonbonapp.customview.CustomTextInputEditText;
import hr.gartania.bonbonapp.customview.NonSwipeableViewPager;
import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.profile.limit.Limit;
import hr.gartania.bonbonapp.model.profile.limit.Tab;

import org.json.JSONObject;

/**
 * Back navigation comes from both the toolbar arrow and the close menu item. All loading happens
 * in onResume, so each return to the screen fetches the limits again.
 */
public class LimitiActivity extends MenuActivity {

    /**
     * Holds the pager from the most recently handled response.
     */
    private NonSwipeableViewPager viewPager;

    private TabPagerAdapter adapter;
    /**
     * Kept so the anonymous click listener can reach the activity, because inside the listener
     * this refers to the listener itself.
     */
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limiti);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.findViewById(R.id.imgTTBack).setVisibility(View.VISIBLE);
        toolbar.findViewById(R.id.imgTTLogo).setVisibility(View.GONE);
        toolbar.findViewById(R.id.imgTTBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_stanje_details, menu);
        return true;
    }

    /**
     * Every item is reported as handled by returning true, but only the close item acts.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.close) {
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        // Styling failures are swallowed, which leaves the title with its layout font.
        try {
            UiHelper.applyFontWithPrefKey(this,tvToolbarTitle,"Regular",18,0,0,"lbl_tvTTLimitiBack");
        } catch (Exception e) {

        }
        TextView tvToolbarTitleMiddle = findViewById(R.id.tvToolbarTitleMiddle);
        try {
            UiHelper.applyFontWithPrefKey(this,tvToolbarTitleMiddle,"Regular",18,0,0,"lbl_tvTTLimitiMiddle");
        } catch (Exception e) {

        }

        final RelativeLayout rlt = findViewById(R.id.topBarRelativeLayout);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Half the screen width is the horizontal centre the middle title is aligned to; for
        // example, 1080 px gives 540.
        int centerX = width/2;
        // These arrays are filled later by ViewSizeListener and ViewMarginListener, which share
        // them.
        int[] size = new int[2];
        int[] margins = new int[2];

        // The title's size is only known after layout, so measuring and centring run in a chain of
        // global layout listeners.
        tvToolbarTitleMiddle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewSizeListener(this,tvToolbarTitleMiddle,size,rlt,margins,centerX));

        final TabLayout tabLayout = findViewById(R.id.tabs);
        // Until the response arrives the tab strip is hidden, and the header and content split the
        // weight 70 to 577.
        tabLayout.setVisibility(View.GONE);

        LinearLayout.LayoutParams paramsLimiti1 = (LinearLayout.LayoutParams) findViewById(R.id.llLimiti1).getLayoutParams();
        paramsLimiti1.weight = 70;

        LinearLayout.LayoutParams paramsLimiti2 = (LinearLayout.LayoutParams) findViewById(R.id.llLimiti2).getLayoutParams();
        paramsLimiti2.weight = 577;

        findViewById(R.id.llLimiti1).setLayoutParams(paramsLimiti1);
        findViewById(R.id.llLimiti2).setLayoutParams(paramsLimiti2);

        findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
        final LottieAnimationView animationView = findViewById(R.id.animation_view);
        animationView.setAnimation("robot/robot_purple.json");
        animationView.loop(true);
        animationView.playAnimation();

        firstCall = new CallApi(new CallApi.AsyncResponse() {
            @Override
            public void processFinish(JSONObject output, boolean success) {
                Gson gson = new Gson();
                // Gson maps the JSON response onto Limit, whose tab list backs the pager.
                final Limit limit = gson.fromJson(output.toString(), Limit.class);

                // Each Tab gets the top-level primary currency because a fragment receives only
                // its own Tab and uses the currency as the amount suffix.
                for(Tab t : limit.getTabs()) {
                    t.setPrimaryCurrency(limit.getPrimaryCurrency());
                }

                // Both branches keep the weight total at 647. Showing the strip moves 50 units
                // from the content (577 to 527) to the header (70 to 120).
                if(limit.getTabs().size() > 1) {
                    tabLayout.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams paramsLimiti1 = (LinearLayout.LayoutParams) findViewById(R.id.llLimiti1).getLayoutParams();
                    paramsLimiti1.weight = 120;

                    LinearLayout.LayoutParams paramsLimiti2 = (LinearLayout.LayoutParams) findViewById(R.id.llLimiti2).getLayoutParams();
                    paramsLimiti2.weight = 527;

                    findViewById(R.id.llLimiti1).setLayoutParams(paramsLimiti1);
                    findViewById(R.id.llLimiti2).setLayoutParams(paramsLimiti2);
                } else {
                    tabLayout.setVisibility(View.GONE);

                    LinearLayout.LayoutParams paramsLimiti1 = (LinearLayout.LayoutParams) findViewById(R.id.llLimiti1).getLayoutParams();
                    paramsLimiti1.weight = 70;

                    LinearLayout.LayoutParams paramsLimiti2 = (LinearLayout.LayoutParams) findViewById(R.id.llLimiti2).getLayoutParams();
                    paramsLimiti2.weight = 577;

                    findViewById(R.id.llLimiti1).setLayoutParams(paramsLimiti1);
                    findViewById(R.id.llLimiti2).setLayoutParams(paramsLimiti2);
                }

                // set up the ViewPager with the sections adapter.
                adapter = new TabPagerAdapter(getSupportFragmentManager(),limit);
                viewPager = findViewById(R.id.container);
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);
                // The subclass only calls through, so tapping a tab switches pages exactly as the
                // default ViewPagerOnTabSelectedListener does.
                tabLayout.setOnTabSelectedListener(
                        new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                super.onTabSelected(tab);
                            }
                        }
                );
                // select the tab the server marks as active
                int i = 0;
                // activeIndex stays 0 when no tab name matches. When several match, the last one
                // wins because the loop never breaks.
                int activeIndex = 0;
                for(Tab t : limit.getTabs()) {
                    if(t.getTabName().equals(limit.getActiveTabName())) {
                        activeIndex = i;
                    }
                    i++;
                }
                tabLayout.getTabAt(activeIndex).select();
                // The loading panel is hidden only after the pager and the selected tab are in
                // place.
                findViewById(R.id.loadingPanel).setVisibility(View.GONE);


            }
        }, "profile/limit", LimitiActivity.this);
        firstCall.execute();


    }


    /**
     * Builds one LimitFragment per tab of the given Limit. The page count, titles and pages all
     * read the same tab list, so its order is the tab order.
     */
    public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private Limit limit;
        public TabPagerAdapter(FragmentManager fm, Limit limit) {
            super(fm);
            this.limit = limit;
        }

        @Override
        public Fragment getItem(int position) {

            // Section numbers are 1-based, so page 0 gets section 1.
            return LimitFragment.newInstance(position + 1, limit.getTabs().get(position));
        }

        @Override
        public int getCount() {
            return limit.getTabs().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return limit.getTabs().get(position).getTabLabel();
        }
    }

    /**
     * Renders one limit tab from the Tab in its arguments: a description, the amount input, two
     * status texts and up to two action buttons.
     */
    public static class LimitFragment extends Fragment {

        private View rootView;
        /**
         * Holds only the set-limit request, which is the request onPause cancels.
         */
        private CallApi apiTask = null;

        /**
         * The Tab is stored in the arguments as a Serializable so the fragment can be rebuilt from
         * its Bundle.
         */
        public static LimitFragment newInstance(int sectionNumber, Tab tab) {
            LimitFragment fragment = new LimitFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            args.putSerializable("tab",tab);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            rootView = inflater.inflate(R.layout.fragment_limiti, container, false);
            final Tab tab = (Tab)this.getArguments().getSerializable("tab");
            final TextView tvLimitAktiv = rootView.findViewById(R.id.tvLimitAktiv);
            try {
                UiHelper.applyFontWithPrefText(this.getContext(), tvLimitAktiv, "Regular", 16, 0, 0, 40, 32, "", true);
                tvLimitAktiv.setText(Html.fromHtml(tab.getText1Input1()));
            } catch (Exception e) {

            }

            final CustomTextInputEditText etLimitAmount = rootView.findViewById(R.id.etLimitAmount);

            final TextInputLayout limitHint = rootView.findViewById(R.id.tilLimitHint);
            UiHelper.applyTextInputStyle(this.getContext(), etLimitAmount, limitHint, "Medium", "");
            limitHint.setHint(tab.getText2Input1());

            etLimitAmount.setSuffix("  " + tab.getPrimaryCurrency());
            // Long press is disabled and the action mode callback refuses to start, so copy and
            // paste menus never open and the field changes only by typing.
            etLimitAmount.setLongClickable(false);
            etLimitAmount.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                public void onDestroyActionMode(ActionMode mode) {
                }
            });
            // A one-element array lets the anonymous TextWatcher update the last formatted text,
            // because captured locals must be effectively final.
            final String[] current = {"0,0"};
            // The stored value is read as cents: every $, comma and dot is dropped and the digits
            // are divided by 100. For example, 1.500,00 becomes 150000 and then 1500.00.
            Double amount = Double.parseDouble(tab.getInput1Value().toString().replaceAll("[$,.]", "").replace(",", ".")) / 100;
            // String.format uses the default locale, so the separator may be a comma. The buttons
            // turn commas into dots before parsing.
            String res = String.format("%.02f", amount);
            current[0] = res;
            etLimitAmount.setText(res);
            etLimitAmount.setSelection(res.length());
            etLimitAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each edit reads all the digits as cents. For example, typing 5 after 12,34
                    // gives 12345, shown as 123,45 in a comma locale. Text already equal to
                    // current[0] is left alone.
                    if(!s.toString().equals(current[0])) {
                        // The listener is detached while the text is replaced; otherwise setText
                        // would call onTextChanged again from inside itself.
                        etLimitAmount.removeTextChangedListener(this);

                        String cleanString = s.toString().replaceAll("[$,.]", "");
                        // Deleting every digit leaves an empty string, which is read as zero
                        // cents.
                        String cents = cleanString.equals("") ? "0" : cleanString;

                        Double amount = Double.parseDouble(cents.replace(",", ".")) / 100;

                        String res = String.format("%.02f", amount);
                        current[0] = res;
                        etLimitAmount.setText(res);
                        // The cursor stays at the end so new digits append.
                        etLimitAmount.setSelection(res.length());

                        etLimitAmount.addTextChangedListener(this);
                    }
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void afterTextChanged(Editable s) { }
            });


            TextView tvLimitYellow = rootView.findViewById(R.id.tvLimitYellow);
            TextView tvLimitiGray = rootView.findViewById(R.id.tvLimitiGray);
            // An empty status text hides its view instead of showing a blank line.
            if(tab.getTextStatus1().equals("")) {
                tvLimitYellow.setVisibility(View.GONE);
            } else {
                try {
                    UiHelper.applyFontWithPrefText(this.getContext(), tvLimitYellow, "Regular", 16, 40, 40, 0, 15, "", true);
                    tvLimitYellow.setText(tab.getTextStatus1());
                } catch (Exception e) {

                }
            }
            if(tab.getTextStatus2().equals("")) {
                tvLimitiGray.setVisibility(View.GONE);
            } else {
                try {
                    UiHelper.applyFontWithLineSpacing(this.getContext(), tvLimitiGray, "Regular", 12, 0, 0, 15, 28, "", false, 1.3f);
                    tvLimitiGray.setText(tab.getTextStatus2());
                } catch (Exception e) {

                }
            }
            TextView tvBtnLimit1 = rootView.findViewById(R.id.tvBtnLimit1);
            TextView tvBtnLimit2 = rootView.findViewById(R.id.tvBtnLimit2);

            final LinearLayout llBtnLimit1 = rootView.findViewById(R.id.llBtnLimit1);
            final LinearLayout llBtnLimit2 = rootView.findViewById(R.id.llBtnLimit2);

            try {
                UiHelper.applyFontWithPrefText(this.getContext(),tvBtnLimit1, "Regular", 16, 0, 0, 14, 14, "", false);
            } catch (Exception e) {

            }
            try {
                UiHelper.applyFontWithPrefText(this.getContext(),tvBtnLimit2, "Regular", 16, 0, 0, 14, 14, "", false);
            } catch (Exception e) {

            }
            tvBtnLimit1.setText(tab.getButton1Text());
            tvBtnLimit2.setText(tab.getButton2Text());

            // Flag 1 shows a button and status 1 enables it. A shown but disabled button is dimmed
            // to 20% opacity with no click handler, and any other flag hides the button.
            if(tab.getButton1Flag() == 1) {
                if(tab.getButton1Status() == 1) {
                    llBtnLimit1.setClickable(true);
                    llBtnLimit1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Commas become dots so Float.parseFloat accepts the
                                // locale-formatted text. A parse failure lands in the catch and
                                // shows the same message as an out-of-range amount.
                                Float limitVal = Float.parseFloat(etLimitAmount.getText().toString().replace(",","."));
                                // Both bounds are inclusive.
                                if(limitVal >= tab.getInput1Min() && limitVal <= tab.getInput1Max()) {

                                    // The request sends the tab name as type and the parsed amount
                                    // as amount_limit.
                                    JSONObject params = new JSONObject();
                                    params.put("type",tab.getTabName());
                                    params.put("amount_limit",limitVal);

                                    // The activity's loading panel stays visible until the
                                    // restart.
                                    final View loader = getActivity().findViewById(R.id.loadingPanel);
                                    loader.setVisibility(View.VISIBLE);
                                    final LottieAnimationView animationView = getActivity().findViewById(R.id.animation_view);
                                    animationView.setAnimation("robot/robot_purple.json");
                                    animationView.loop(true);
                                    animationView.playAnimation();

                                    // Kept in a field so that onPause can cancel it if it is still
                                    // pending.
                                    apiTask = new CallApi(new CallApi.AsyncResponse() {
                                        @Override
                                        public void processFinish(JSONObject output, boolean success) {
                                            // Whether or not the call succeeded, the activity
                                            // closes and restarts with its own intent, which
                                            // reloads the limits.
                                            getActivity().finish();
                                            startActivity(getActivity().getIntent());
                                        }
                                    }, "profile/limit-set", getContext(),params);
                                    apiTask.execute();
                                } else {
                                    Toast.makeText(getContext(), tab.getText4Input1(),Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(getContext(), tab.getText4Input1(),Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    llBtnLimit1.setAlpha(0.2f);
                    llBtnLimit1.setClickable(false);
                    llBtnLimit1.setOnClickListener(null);
                }
            } else {
                llBtnLimit1.setVisibility(View.GONE);
            }
            // The second button mirrors the first, including the range check on the typed amount,
            // but posts to the clear endpoint.
            if(tab.getButton2Flag() == 1) {
                if(tab.getButton2Status() == 1) {
                    llBtnLimit2.setClickable(true);
                    llBtnLimit2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Float limitVal = Float.parseFloat(etLimitAmount.getText().toString().replace(",","."));
                                if(limitVal >= tab.getInput1Min() && limitVal <= tab.getInput1Max()) {

                                    JSONObject params = new JSONObject();
                                    params.put("type",tab.getTabName());
                                    params.put("amount_limit",limitVal);

                                    final View loader = getActivity().findViewById(R.id.loadingPanel);
                                    loader.setVisibility(View.VISIBLE);
                                    final LottieAnimationView animationView = getActivity().findViewById(R.id.animation_view);
                                    animationView.setAnimation("robot/robot_purple.json");
                                    animationView.loop(true);
                                    animationView.playAnimation();

                                    // This request is held only in a local variable, so onPause
                                    // does not cancel it.
                                    CallApi api = new CallApi(new CallApi.AsyncResponse() {
                                        @Override
                                        public void processFinish(JSONObject output, boolean success) {
                                            // A screen already left has nothing to reload.
                                            if (getActivity() == null) return;
                                            getActivity().finish();
                                            startActivity(getActivity().getIntent());
                                        }
                                    }, "profile/limit-clear", getContext(),params);
                                    api.execute();
                                } else {
                                    Toast.makeText(getContext(), tab.getText4Input1(),Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(getContext(), tab.getText4Input1(),Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    llBtnLimit2.setAlpha(0.2f);
                    llBtnLimit2.setClickable(false);
                    llBtnLimit2.setOnClickListener(null);
                }
            } else {
                llBtnLimit2.setVisibility(View.GONE);
            }
            return rootView;
        }

        @Override
        public void onPause() {
            // Leaving the screen, including during the restart after a response, stops a set-limit
            // request that is still running. apiTask stays null until the first button sends a
            // request.
            super.onPause();
            // cancel a pending limit request
            if(apiTask != null && !apiTask.isCancelled()) {
                apiTask.cancel(true);
                Log.d("apidbg","taskcancel");
            }
        }



        @Override
        public void onResume() {
            super.onResume();
        }

    }
}

/*
 * Shows the user's package catalogue and promotions on two tabs and builds the package selection
 * that can be sent for activation. On each resume the activity requests "package/list-all2"
 * through CallApi, turns the JSON into a Packageall with discount data and a portfolio-to-code
 * map, and hands it to PackagePagerAdapter. Because the pager adapter always reports
 * POSITION_NONE, notifyDataSetChanged replaces both PackageFragment pages, and the new pages
 * receive the loaded data. The first page builds Matrica rows and handles selecting and
 * deselecting options. updatePriceSummary ORs the selected options' codes into an index into
 * can_activate permutations to decide whether the accept button activates or only explains why it
 * cannot. The page position and a one-time requested type/size survive across these reloads in
 * activity fields.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import hr.gartania.bonbonapp.customview.NonSwipeableViewPager;
import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.profile.PackageActivate;
import hr.gartania.bonbonapp.model.profile.packageall.Deselect;
import hr.gartania.bonbonapp.model.profile.packageall.Matrica;
import hr.gartania.bonbonapp.model.profile.packageall.Option;
import hr.gartania.bonbonapp.model.profile.packageall.Option_;
import hr.gartania.bonbonapp.model.profile.packageall.Package;
import hr.gartania.bonbonapp.model.profile.packageall.Packageall;
import hr.gartania.bonbonapp.model.profile.packageall.Promotion;
import hr.gartania.bonbonapp.model.profile.packageall.SelectEvent;
import hr.gartania.bonbonapp.model.profile.packageall.Subitem;
import hr.gartania.bonbonapp.model.profile.packageall.Subitem_;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity owns the network request and the pager, and it rebuilds both in every onResume
 * rather than once in onCreate, so returning to the screen always reloads the package list.
 */
public class PaketiActivity extends MenuActivity {
    /**
     * These fields are static because the static nested PackageFragment reads them directly: the
     * click listener calls notifyDataSetChanged on packageAdapter, and viewPager is passed to
     * PaketiAdapter.
     */
    private static PaketiAdapter packageAdapter;
    private static NonSwipeableViewPager viewPager;
    private Context context = this;
    private PackagePagerAdapter pagerAdapter;
    private CallApi callApi;

    /**
     * -1 means no page to restore; otherwise this is the pager page to show after the next
     * onResume rebuilds the adapter.
     */
    private int pendingPage = -1;

    /**
     * This calls onResume directly without a pause, so it reloads the data and rebuilds the pager,
     * then jumps to page i once the new adapter is set.
     */
    public void setPendingPage(int i) {
        pendingPage = i; onResume();
    }

    /**
     * Type and size from the launching intent select one option after the first successful load,
     * and both are then cleared so later reloads do not select it again.
     */
    private String requestedType = null;
    private String requestedSize = null;

    public void acceptClicked(View view){

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paketi);
        // Either extra may be null, and in that case no option is preselected.
        requestedType =getIntent().getStringExtra("type");
        requestedSize =getIntent().getStringExtra("size");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The superclass inflates the menu, and this screen shows its first item and hides its
        // second, so the menu must have at least two items.
        boolean retValue = super.onCreateOptionsMenu(menu);
        menu.getItem(0).setVisible(true);
        menu.getItem(1).setVisible(false);
        return retValue;
    }





    @Override
    protected void onPause() {
        super.onPause();
        // The current page is saved so that the onResume rebuild returns to it instead of the
        // first tab.
        pendingPage= viewPager.getCurrentItem();
        if(callApi!=null && !callApi.isCancelled()){
            callApi.cancel(true);
            Log.d("apidbg", "taskcancel");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        TabLayout tabLayout;
        getSupportFragmentManager();
        TextView toolbarTitle = (TextView) findViewById(R.id.tvToolbarTitle);
        UiHelper.applyFontWithPrefKey(this, toolbarTitle,"Regular",18,0,0, "lbl_tvTTtab1" );
        UiHelper.setupMenu(this, 2);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setVisibility(View.VISIBLE);
        // A request still running (setPendingPage calls this without a pause) is replaced.
        if(callApi!=null) callApi.cancel(true);
        // processFinish reads the pagerAdapter field when it runs, not when this callback is
        // created, so it uses the adapter created further down in this method.
        callApi = new CallApi(new CallApi.AsyncResponse() {
            @Override
            public void processFinish(JSONObject output, boolean success) {


            com.google.gson.Gson mapper = new com.google.gson.Gson();
        // Gson maps the whole response onto Packageall, and the raw JSONObject is still needed
        // below for the can_activate.codes object.
        Packageall packageall = mapper.fromJson(output.toString(), Packageall.class);


        JSONObject codes = null;
        // If can_activate or codes is absent, the exception is swallowed and codes stays null.
        try {
            codes = output.getJSONObject("can_activate").getJSONObject("codes");
        } catch (JSONException e) {
        }

            try {
                // Any failure in this block, such as missing "discount1", "onselect" or "options",
                // or a missing price, discount or text field, shows the error dialog below instead
                // of aborting the callback.
                com.google.gson.JsonArray optionsToHighlight = packageall.getPackagesDiscountMap().getAsJsonObject("discount1").getAsJsonArray("onselect");
                for(Package pack: packageall.getPackages()) {
                    for (Subitem sub : pack.getSubitems()) {
                        for (Option opt : sub.getOptions()) {
                            // Options are matched by type and size joined with an underscore; for
                            // example type "net" and size "5" give the key "net_5", which is then
                            // looked up in both the onselect list and the options object.
                            String key = opt.getPackageType() + "_" + opt.getPackageSize();
                            for (int i = 0; i < optionsToHighlight.size(); i++) {
                                if (optionsToHighlight.get(i).getAsString().equals(key)) {
                                    opt.setOnSelectDiscount(true);
                                }
                            }
                            // Each discount1 option whose key matches gets alternate prices and
                            // texts, while useAlterPrice is set to false so that the regular price
                            // stays in use until something switches it.
                            for (Map.Entry entry : packageall.getPackagesDiscountMap().getAsJsonObject("discount1").getAsJsonObject("options").entrySet()) {
                                if (((String) entry.getKey()).equals(opt.getPackageType() + "_" + opt.getPackageSize())) {
                                    com.google.gson.JsonObject discountOption = ((com.google.gson.JsonElement) entry.getValue()).getAsJsonObject();
                                    opt.setPrice_alter(discountOption.get("price").getAsFloat());
                                    try {
                                    // The secondary alternate price is optional, so a missing
                                    // "price_secondary" leaves it unset without abandoning the
                                    // other discount fields.
                                    opt.setPrice_secondary_alter(discountOption.get("price_secondary").getAsFloat());
                                    }catch (Exception e){}
                                    opt.setPrice_discount_alter(discountOption.get("discount").getAsFloat());
                                    opt.setTextPackageDiscount2(discountOption.get("text_package_discount").getAsString());
                                    opt.setTextPrice_alter(discountOption.get("text_price").getAsString());
                                    opt.setUseAlterPrice(false);
                                }
                            }
                        }
                    }
                }

            }catch (Exception e){
                // The dialog cannot be cancelled, and its only button starts SplashActivity, which
                // restarts the app flow when the discount data cannot be read.
                PacketDialog dialog = new PacketDialog();
                dialog.setTitleText(UiHelper.getLocalizedString(context,"gartania_general_error_1_head"));
                dialog.setErrorImageVisible(true);
                dialog.setMessage1Text(UiHelper.getLocalizedString(context,"gartania_general_error_1"));
                dialog.setCancelable(false);
                dialog.setPositiveButton(UiHelper.getLocalizedString(context,"gartania_general_error_1_button"), new PacketDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        Intent mainIntent = new Intent(context, SplashActivity.class);
                        context.startActivity(mainIntent);
                    }
                });
                dialog.show(((androidx.appcompat.app.AppCompatActivity)context).getSupportFragmentManager(),"err");
            }

        // The codes object maps each package portfolio to an integer code, and updatePriceSummary
        // later ORs these codes together.
        Type mapType = new com.google.gson.reflect.TypeToken<Map<String,Integer>>(){}.getType();

        Map<String, Integer> codesMap  = mapper.fromJson(codes.toString(), mapType);
        packageall.setCodesMap(codesMap);

        // Every option that matches the requested type and size is selected with order 1, which is
        // below any order the fragment gives out on click, and its linked discount is applied.
        if(requestedType!=null &&requestedSize!=null) {
            for (Package pack : packageall.getPackages()) {
                for (Subitem sub : pack.getSubitems()) {
                    for (Option opt : sub.getOptions()) {
                        if(opt.getPackageType().equals(requestedType)&&opt.getPackageSize().equals(requestedSize)){
                            opt.setSelectedFlag(true);
                            opt.setOrder(1);
                            UiHelper.selectDiscountOption(opt, packageall);
                        }
                        }
                }
            }
            requestedType = null;
            requestedSize = null;
        }
            // Setting the data and notifying the adapter makes it recreate both fragments, and
            // getItem passes them this Packageall.
            pagerAdapter.packageData =packageall;
            pagerAdapter.notifyDataSetChanged();

            }
        }, "package/list-all2", this);

                            // execute the task
        callApi.execute();


        // The adapter starts with null data, so each fragment first shows only its loading
        // animation until the callback supplies the data.
        pagerAdapter = new PackagePagerAdapter(getSupportFragmentManager(), null);

        viewPager = (NonSwipeableViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        Boolean promocije = getIntent ().getBooleanExtra ("promocije",false);
        Log.i("apidbg", "promocije "+promocije+" "+viewPager.getAdapter().getCount());
        // A saved page takes priority, and otherwise the "promocije" extra opens the promotions
        // tab at index 1.
        if(pendingPage>=0){ viewPager.setCurrentItem(pendingPage);}
        else if(promocije && viewPager.getAdapter().getCount() >= 2) {viewPager.setCurrentItem(1);}

        // The toolbar title key follows the tab: position 0 gives "lbl_tvTTtab1" and position 1
        // gives (2+1), that is "lbl_tvTTtab3", matching the lbl_tab1 and lbl_tab3 page titles.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                TextView toolbarTitle = (TextView) findViewById(R.id.tvToolbarTitle);
                UiHelper.applyFontWithPrefKey(context, toolbarTitle,"Regular",18,0,0,
                        "lbl_tvTTtab" + ((tab.getPosition() == 1 ? 2 : 0) + 1));
            }
        });

    }

    /**
     * The section argument chooses the page: 1 builds the package selection list, and 2 builds the
     * flat promotions list. Both show a loading animation while packageall is null.
     */
    public static class PackageFragment extends Fragment {
        public Packageall packageall=null;
        private View rootView;
        private CallApi callApi=null;
        private PackageListAdapter promotionAdapter=null;
        PackageController pagerHelper = new PackageController();


        private View fragmentRoot=null;

        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        /**
         * Each new selection increments this counter before storing it as the option's order, so
         * clicked options get orders 2, 3 and so on, after a requested preselection at order 1;
         * the count restarts whenever the fragment is recreated.
         */
        private Integer selectionCounter = 1;

        public PackageFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PackageFragment newInstance(int sectionNumber) {
            PackageFragment fragment = new PackageFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Section 1 keeps its root in fragmentRoot so that fitListHeight can find the list
            // after layout.
            if(getArguments().getInt(ARG_SECTION_NUMBER) == 1){
                rootView = inflater.inflate(R.layout.fragment_paketi2, container, false);
                fragmentRoot = rootView;

                if (rootView != null) {
                        // The loading panel is shown first and then hidden below only when
                        // packageall is already set.
                        rootView.findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
                    LottieAnimationView animationView = (LottieAnimationView) rootView.findViewById(R.id.animation_view);
                    animationView.setAnimation("robot/robot_purple.json");
                    animationView.loop(true);
                    animationView.playAnimation();
                }
                final TextView tvUkupno = (TextView) rootView.findViewById(R.id.tvUkupno);
                TextView tvUkupnoLabel = (TextView) rootView.findViewById(R.id.tvUkupnoLabel);
                final TextView tvBtnAccept = (TextView) rootView.findViewById(R.id.tvBtnAccept);
                final LinearLayout llBtnAccept = (LinearLayout) rootView.findViewById(R.id.llBtnAccept);

                UiHelper.applyFontWithPrefText(getActivity(), tvUkupnoLabel, "Regular", 16, 20, 0, 0, 0, "lbl_tvPaketiTotal", true);
                UiHelper.applyFontWithPrefText(getActivity(), tvUkupno, "Bold", 16, 20, 0, 0, 0, "", true);
                final TextView tvUkupnoAlter = (TextView) rootView.findViewById(R.id.tvUkupnoAlter);
                UiHelper.applyFontWithPrefText(getActivity(), tvUkupnoAlter, "Regular", 14, 0, 0, 0, 0, "", true);
                UiHelper.applyFontWithPrefText(getActivity(), tvBtnAccept, "Medium", 14, 0, 0, 0, 0, "lbl_tvBtnPaketiAktiviraj", true);

                    if (rootView != null && packageall != null) {
                        rootView.findViewById(R.id.loadingPanel).setVisibility(View.GONE);
                        ListView lvPaketi = (ListView) rootView.findViewById(R.id.lvPaketi);

                        // headerNumber counts packages, and only rows of the first package
                        // (headerNumber 0) are built with the header flag set to true.
                        int headerNumber=0;
                        final List<Matrica> adapterRows = new ArrayList<>();
                        for (Package pack : packageall.getPackages()) {
                            for (Subitem sub : pack.getSubitems()) {
                                    // Each subitem of every package becomes one type 2 row
                                    // carrying the package style, title and row type.
                                    Matrica matrica = new Matrica(2, "", headerNumber == 0 );
                                    matrica.setStyle(pack.getStyle());
                                    matrica.setSubitem(sub);
                                    if(pack.getId().equals("combo_root"))
                                    matrica.setShowIndicator(true);
                                    matrica.setHeader2(pack.getTitle());
                                    matrica.setPagerPosition(0);
                                    // The loop keeps the last option with the initial flag, so if
                                    // options 0 and 2 are both flagged the row opens at position
                                    // 2, and with none flagged it opens at 0.
                                    for(int ii=0; ii<sub.getOptions().size();ii++ ){
                                        if(sub.getOptions().get(ii).getInitialFlag())                                            matrica.setPagerPosition(ii);
                                    }
                                    matrica.setRowType(pack.getRowType());

                                    adapterRows.add(matrica);

                            }
                            headerNumber++;
                        }
                        // The banner is shown only when it exists, has its flag set and its
                        // message id differs from the stored "paketiBannerHiddenId"; in every
                        // other case, including a null banner, the hidden pref is set to "1".
                        if(packageall.getBanner()!=null&&packageall.getBanner().isFlag()&&!packageall.getBanner().getMsgId().equals(UiHelper.getStringPref(getContext(), "paketiBannerHiddenId")))
                            UiHelper.savePref(getContext(),"isPaketiBannerHidden","");
                        else
                       UiHelper.savePref(getContext(),"isPaketiBannerHidden","1");
                        // A visible banner becomes a type 1 row inserted at index 0, above all
                        // package rows.
                        if(!UiHelper.getStringPref(getContext(), "isPaketiBannerHidden").equals("1")) {
                            Matrica matrica = new Matrica(1, "", true);
                            matrica.setPackageBanner(packageall.getBanner());
                            matrica.setHeader1(packageall.getBanner().getText());
                            matrica.setHeader2(packageall.getBanner().getText2());
                            adapterRows.add(0, matrica);
                        }
                        // A closing type 0 row is always appended, and it shows the info content
                        // only when there are no packages at all.
                        Matrica matrica = new Matrica(0, "", headerNumber == 0);
                        if (headerNumber==0) {
                            matrica.setShowInfo(true);
                        }
                        else
                        {   matrica.setShowInfo(false);}
                        matrica.setRowType("");
                        adapterRows.add(matrica);

                        // Clicks only change selection for type 2 rows, but every click records
                        // the pager position and recomputes the summary.
                        packageAdapter = new PaketiAdapter(getActivity(), adapterRows, this, new OptionPagerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(Matrica row, Option opt, int pos) {
                                Boolean deselectedFlag = false;
                                boolean changedDiscount = false;
                                Log.i("apidbg", "activate possible");
                                row.setPagerPosition(pos);
                                // Clicking a selected option deselects it and reverts its discount
                                // through applyFirstDiscount.
                                if (row.getType() == 2) {
                                    row.setNeedRefresh(true);
                                    // check if row is currently selected
                                    if (opt.getSelectedFlag()) {
                                        opt.setSelectedFlag(deselectedFlag);
                                        opt.setSelectChanged(true);
                                        opt.setNeedRefresh(true);
                                        changedDiscount = UiHelper.applyFirstDiscount(opt, packageall);
                                    } else {
                                        // Only one option per package group may be selected, so
                                        // any selected option in the clicked option's group is
                                        // cleared across all rows before the new one is selected.
                                        for (Matrica row2 : adapterRows) {
                                        // deselect selected options in the same package group
                                            if (row2.getType() == 2) {
                                                for (Option opt2 : row2.getSubitem().getOptions()) {
                                                    if (opt2.getPackageGroup().equals(opt.getPackageGroup()))
                                                        if (opt2.getSelectedFlag()) {
                                                            opt2.setSelectedFlag(deselectedFlag);
                                                            opt2.setSelectChanged(true);
                                                            opt2.setSelectChanged(true);
                                                            opt2.setNeedRefresh(true);
                                                            UiHelper.applyFirstDiscount(opt2, packageall);
                                                            row2.setNeedRefresh(true);
                                                        }
                                                }
                                            }
                                        }
                                        // The order records the click sequence and is copied into
                                        // each PackageActivate sent for activation.
                                        selectionCounter++;
                                        opt.setSelectedFlag(true);
                                        opt.setSelectChanged(true);
                                        opt.setNeedRefresh(true);
                                        opt.setOrder(selectionCounter);

                                        // Select events add cross-group rules: when the clicked
                                        // option's group or type matches an event's
                                        // optionDeselect, every selected option matching any of
                                        // that event's deselect entries by group or type is
                                        // cleared.
                                        for (SelectEvent selectEvent : packageall.getSelectEvent()) {
                                            if ((selectEvent.getOptionDeselect().getPackageGroup() != null && selectEvent.getOptionDeselect().getPackageGroup().equals(opt.getPackageGroup())) ||
                                                    (selectEvent.getOptionDeselect().getPackageType() != null && selectEvent.getOptionDeselect().getPackageType().equals(opt.getPackageType()))) {
                                                for (Matrica row2 : adapterRows) {
                                                    if (row2.getType() == 2) {
                                                        for (Deselect deselect : selectEvent.getDeselect()) {

                                                            for (Option opt2 : row2.getSubitem().getOptions()) {
                                                                if (((deselect.getPackageGroup() != null && deselect.getPackageGroup().equals(opt2.getPackageGroup())) ||
                                                                        (deselect.getPackageType() != null && deselect.getPackageType().equals(opt2.getPackageType())))
                                                                        && (opt2.getSelectedFlag())) {
                                                                    opt2.setSelectedFlag(deselectedFlag);
                                                                    opt2.setSelectChanged(true);
                                                                    opt2.setNeedRefresh(true);
                                                                    UiHelper.applyFirstDiscount(opt2, packageall);
                                                                    row2.setNeedRefresh(true);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // apply highlighted discount
                                        if (UiHelper.selectDiscountOption(opt, packageall)) {
                                            // A changed discount may affect prices in any row, so
                                            // this flag forces all type 2 rows to refresh below.
                                            changedDiscount = true;
                                        }

                                    }

                                }

                                updatePriceSummary(packageall, adapterRows, tvUkupno, tvUkupnoAlter, packageall.getPrimaryCurrency(), packageall.getSecondaryCurrency(), packageall.getShowDoublePrice(), llBtnAccept);
                                // Only rows marked for refresh have their option pagers redrawn,
                                // unless a discount changed, in which case all type 2 rows are
                                // redrawn.
                                for(Matrica row2:adapterRows)
                                    if (row2.getType() == 2&&(row2.isNeedRefresh()||changedDiscount))
                                        row2.getHolder().pagerAdapter.refreshAll();
                                packageAdapter.notifyDataSetChanged();
                            }

                        }, viewPager);
// Assign adapter to ListView
                        lvPaketi.setAdapter(packageAdapter);
                        // The first summary sets the total and the accept button state from the
                        // preselected options before any click.
                        updatePriceSummary(packageall, adapterRows, tvUkupno , tvUkupnoAlter, packageall.getPrimaryCurrency(), packageall.getSecondaryCurrency(), packageall.getShowDoublePrice(), llBtnAccept);

                    }
                Log.i("apidbg", "fragment");
            }
            else if(getArguments().getInt(ARG_SECTION_NUMBER) == 2){
                // The promotions page flattens every option of every promotion subitem into one
                // list, in source order.
                rootView = inflater.inflate(R.layout.fragment_promocije, container, false);
                if (rootView != null) {
                    rootView.findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
                    LottieAnimationView animationView = (LottieAnimationView) rootView.findViewById(R.id.animation_view);
                    animationView.setAnimation("robot/robot_purple.json");
                    animationView.loop(true);
                    animationView.playAnimation();
                }
                if (rootView != null && packageall!=null) {
                    rootView.findViewById(R.id.loadingPanel).setVisibility(View.GONE);
                    ListView listViewPromocije = (ListView) rootView.findViewById(R.id.listViewPromocije);
                    List<Option_> promotions = new ArrayList<>();
                    for(Promotion pro:packageall.getPromotions()){
                        for(Subitem_ subPro:pro.getSubitems()){
                                for(int i=0; i<subPro.getOptions().size(); i++){
                                    promotions.add(subPro.getOptions().get(i));
                                }
                        }
                    }
                    final PackageListAdapter adapter = new PackageListAdapter(getContext(), promotions);
                    promotionAdapter = adapter;
                    listViewPromocije.setAdapter(adapter);
                    // With no promotions, an empty state with its two labels replaces the list.
                    if(promotions.size()==0) {
                        rootView.findViewById(R.id.llPromocijeEmpty).setVisibility(View.VISIBLE);
                        listViewPromocije.setVisibility(View.GONE);
                        TextView tvPromocijeEmpty = (TextView) rootView.findViewById(R.id.tvPromocijeEmpty);
                        TextView tvPromocijeEmpty2 = (TextView) rootView.findViewById(R.id.tvPromocijeEmpty2);
                        UiHelper.applyFontWithPrefText(getActivity(), tvPromocijeEmpty, "Regular", 16, 0, 0, 8, 0, "lbl_tvPromocijeEmpty", true);
                        UiHelper.applyFontWithPrefText(getActivity(), tvPromocijeEmpty2, "Regular", 24, 0, 0, 40, 0, "lbl_tvPromocijeEmpty2", true);
                    }
                    else rootView.findViewById(R.id.llPromocijeEmpty).setVisibility(View.GONE);
                }
            }

            return rootView;

        }


        /**
         * Only selected options whose portfolio has an entry in the codes map are counted. For
         * example, codes 1 and 4 give codeSum 5, and permutations.get(5) must exist, so
         * permutations needs an entry for every reachable OR combination. The function returns
         * that entry, where 0 means the combination may be activated.
         */
        private int updatePriceSummary(Packageall packageall, List<Matrica> matrice, TextView tvPaketiTotal, TextView tvPaketiTotalAlter, String primaryCurrency, String secondaryCurrency, Boolean get_doubleCurrency, LinearLayout llBtnAccept) {
            Map<String, Integer> codes = packageall.getCodesMap();
            List<Integer> permutations = packageall.getCanActivate().getPermutations();
            List<String> reason = packageall.getCanActivate().getReason();
            Float price =0f;
            Float price_secondary =0f;
            int codeSum =0;
            List<PackageActivate> packages = new ArrayList<>();
            for (Matrica row:matrice) {
                if (row.getType() == 2) {
                    for (Option opt : row.getSubitem().getOptions()) {
                        // Bitwise OR means two selected options with the same code add their
                        // prices but contribute the code once.
                        if (opt.getSelectedFlag() && codes.get(opt.getPackagePortofolio()) != null) {
                            codeSum |= codes.get(opt.getPackagePortofolio());
                            price+=opt.getPrice();
                            if(get_doubleCurrency)
                                price_secondary+=opt.getPriceSecondary();

                            // Options of type "have" still add to the price, but they are left out
                            // of the list sent to the confirm dialog.
                            if(!opt.getPackageType().equals("have")||!opt.getPackageType().equals("have")) {
                                PackageActivate pack = new PackageActivate();
                                pack.setSize(opt.getPackageSize());
                                pack.setType(opt.getPackageType());
                                pack.setOrder(opt.getOrder());
                                packages.add(pack);
                            }
                        }
                    }
                }
            }
            // When the balance check is on, a balance below the primary price total blocks
            // activation even if the combination itself is allowed.
            boolean checkTotalWithBalance = true;
            if(packageall.getCanActivate().getCheckBalance()&&packageall.getCanActivate().getBalance()<price)
                checkTotalWithBalance=false;
            View.OnClickListener listener;
            // The button is enabled only when the combination's entry is 0 and the balance check
            // passes, and its click opens the confirm step with the collected packages.
            if((permutations.get(codeSum)==0)&&checkTotalWithBalance) {
                llBtnAccept.setAlpha(1f);
                llBtnAccept.setClickable(true);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PackageController packageController = new PackageController();
                        packageController.showConfirm(getActivity(),0, packages );
                    }
                };
            }else {
                // A nonzero entry is used as an index into the reason list, so the toast explains
                // why this combination is blocked.
                int flag = permutations.get(codeSum);
                llBtnAccept.setAlpha(0.5f);
                if(flag!=0)
                {   int selectedCodes = codeSum;
                    listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getActivity(), reason.get(permutations.get(selectedCodes)),
                                Toast.LENGTH_SHORT).show();
                    }
                };
            }else{
                // A zero entry in this branch means only the balance check failed, so the toast
                // reports insufficient balance.
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getActivity(), UiHelper.getLocalizedString(getContext(),"lbl_paketiNotEnoughBalance"),
                                Toast.LENGTH_SHORT).show();
                    }
                };
            }
            }
            llBtnAccept.setOnClickListener(listener);
            // Whole totals print without decimals, for example 30.0 gives "30", and others print
            // with two, for example 29.5 gives "29.50", using the default locale's separator.
            tvPaketiTotal.setText((price%1==0?String.format("%.0f", price):String.format("%.02f", price))+" "+primaryCurrency);
            if(get_doubleCurrency) {
                tvPaketiTotalAlter.setText(" / " + String.format("%.02f", price_secondary) + " " + secondaryCurrency);
                tvPaketiTotalAlter.setVisibility(View.VISIBLE);
            }
            else
                tvPaketiTotalAlter.setVisibility(View.GONE);

            // Both callers in this class ignore the returned permutation value.
            return permutations.get(codeSum);
        }

        /**
         * Leaving the page cancels pending requests from the controller and resets the promotion
         * adapter's activator.
         */
        @Override
        public void onPause() {
            super.onPause();
            pagerHelper.cancelRequests();
            if(promotionAdapter!=null)
                promotionAdapter.resetActivator();
            if(callApi!=null && !callApi.isCancelled()){
                callApi.cancel(true);
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Only the package page resizes its list, because only section 1 sets fragmentRoot.
            if(getArguments().getInt(ARG_SECTION_NUMBER) == 1) {
                fitListHeight();
            }
        }


        /**
         * Posting to the root delays the measurement until the current message, normally the
         * layout pass, has finished, so that item heights are known.
         */
        public void fitListHeight(){
            if(fragmentRoot!=null)
                fragmentRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("apidbg", "fragment4");
                        ListView lvPaketi2=(ListView) fragmentRoot.findViewById(R.id.lvPaketi);
                        if( lvPaketi2!=null && lvPaketi2.getAdapter() != null){
                            // Calculate total height of all rows of the list
                            View[] itemViews = ((PaketiAdapter)lvPaketi2.getAdapter()).itemViews;
                            // Slots in itemViews that are still null add nothing, so rows without
                            // a view do not count toward the height.
                            int totalHeight = 0;
                            for (View item : itemViews) {
                                if( item!=null)
                                    totalHeight += item.getHeight();
                            }

                            // The ListView takes the summed height of its rows as its own fixed
                            // height.
                            lvPaketi2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, totalHeight));
                        }
                    }
                });

        }

    }

    /**
     * This inner class is not static because page titles read the activity's shared preferences
     * and resources.
     */
    public class PackagePagerAdapter extends FragmentStatePagerAdapter {
        public Packageall packageData = null;

        public PackagePagerAdapter(FragmentManager fm, Packageall packageall) {
            super(fm);
            this.packageData = packageall;
        }

        @Override
        public Fragment getItem(int position) {
            // Create the fragment for the given page and hand it the loaded package data.
            PackageFragment fragment = PackageFragment.newInstance(position + 1);
            // packageData is null before the first load completes, and then the fragment shows
            // only its loading animation.
            fragment.packageall = this.packageData;
            return fragment;
        }

        @Override
        public int getCount() {
            // The two pages are fixed, so the promotions check in onResume always finds a second
            // page.
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged discard and recreate the fragments,
            // which is how loaded data reaches them.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from the preference file when stored there, falling back to the
            // string resource of the same name, and any other position gets no title.
            SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.file_pref), Context.MODE_PRIVATE);
            switch (position) {
                case 0:
                    return sharedPref.getString("lbl_tab1", getString(getResources().getIdentifier("lbl_tab1", "string", getPackageName())));
                case 1:
                    return sharedPref.getString("lbl_tab3", getString(getResources().getIdentifier("lbl_tab3", "string", getPackageName())));
            }
            return null;
        }
    }
}

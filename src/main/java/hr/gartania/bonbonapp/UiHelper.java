/*
 * Shared static helpers for the app's screens: they load Moderat font assets and scale text and
 * insets to the display, resolve text keys from the private preference file with string resources
 * as fallback, query the local postal and street tables, and drive the bottom menu, analytics,
 * token upload and the email-before-payment dialog. Every applyFont wrapper and applyTextStyle
 * ends in applyFontFull, with the missing arguments filled with defaults. All preference reads and
 * writes use the file named by R.string.file_pref, so a key saved by savePref is what
 * getLocalizedString and the styling helpers show. The discount methods change flags on Packageall
 * and its Option objects in place.
 */
package hr.gartania.bonbonapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.localdatabase.DbHelper;
import hr.gartania.bonbonapp.model.localdatabase.MjestoPosta;
import hr.gartania.bonbonapp.model.profile.bill.Bill;
import hr.gartania.bonbonapp.model.profile.packageall.Option;
import hr.gartania.bonbonapp.model.profile.packageall.Packageall;
import hr.gartania.bonbonapp.model.profile.packageall.Subitem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state; every member is static and works only on the Context, views or model objects the
 * caller passes in.
 */
public class UiHelper {

    public static void applyTextStyle(final Context context, TextView textField, TitleStyle title, int insetH, int insetV, String text) {
        // The style picks the font weight and base size through fontNameFor and textSizeFor.
        // insetH serves as both left and right, insetV as both top and bottom. text is a key
        // resolved in applyFontFull, not literal text.
        UiHelper.applyFontFull(context, textField, fontNameFor(title), textSizeFor(title), insetH, insetH, insetV, insetV, text, false, false, 0, 0);
    }

    public static void applyFontWithSize(final Context context, TextView textField, String font, int textSize, int insetH, int insetV) {
        // Passes an empty text key, so applyFontFull leaves the current text untouched; insetH
        // becomes left and right, insetV top and bottom.
        applyFontWithFlags(context, textField, font, textSize, insetH, insetH, insetV, insetV, "", false, false);
    }

    public static void applyFontWithInsets(final Context context, TextView textField, String font, int textSize, int left, int right, int top, int bottom) {
        // Four separate insets applied as margins, with match-parent sizing and no change to the
        // text.
        applyFontWithFlags(context, textField, font, textSize, left, right, top, bottom, "", false, false);
    }

    public static void applyFontWithPrefText(final Context context, TextView textField, String font, int textSize, int left, int right, int top, int bottom, String text, boolean wrap) {
        // text is a preference or resource key, not the displayed text. wrap chooses WRAP_CONTENT
        // layout params, which only take effect when some inset is positive.
        applyFontFull(context, textField, font, textSize, left, right, top, bottom, text, wrap, false, 0, 0);
    }

    public static void applyFontWithLineSpacing(final Context context, TextView textField, String font, int textSize, int left, int right, int top, int bottom, String text, boolean wrap, float lineSpacing) {
        // lineSpacing is a multiplier passed to setLineSpacing with no added space; like the other
        // extras it is applied only when at least one inset is positive.
        applyFontFull(context, textField, font, textSize, left, right, top, bottom, text, wrap, false, lineSpacing, 0);
    }

    public static void applyFontWithPaddingValue(final Context context, TextView textField, String font, int textSize, int left, int right, int top, int bottom, String text, boolean wrap, int paddingValue) {
        // paddingValue adds equal inner padding on all four sides, scaled like the insets, but
        // only in margin mode and only when some inset is positive.
        applyFontFull(context, textField, font, textSize, left, right, top, bottom, text, wrap, false, 0, paddingValue);
    }

    public static void applyFontWithFlags(final Context context, TextView textField, String font, int textSize, int left, int right, int top, int bottom, String text, boolean wrap, boolean padding) {
        // padding true turns the four insets into inner padding instead of margins; lineSpacing
        // and paddingValue stay off.
        applyFontFull(context, textField, font, textSize, left, right, top, bottom, text, wrap, padding, 0, 0);
    }

    public static void applyFontFull(final Context context, TextView textField, String font, int textSize, int left, int right, int top, int bottom, String text, boolean wrap, boolean padding, float lineSpacing, int paddingValue) {
        // The font name is a weight suffix: "Bold" loads fonts/Moderat-Bold.otf from assets, and
        // createFromAsset fails for a name with no matching asset.
        textField.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Moderat-" + font + ".otf"));

        // get body inital width & height
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float bodyWidth = (float) displayMetrics.widthPixels;
        float bodyHeight = (float) displayMetrics.heightPixels;

        // mul shrinks sizes on displays whose width-to-height ratio is above designRatio; other
        // displays keep 1.0. Example: 1200x1600 gives ratio 0.75, so mul = 0.625 / 0.75 ≈ 0.833;
        // 1080x2340 gives 0.46 and mul stays 1.0; landscape 2340x1080 gives 2.17 and mul ≈ 0.29.
        float designRatio = 0.625f;
        float mul = 1.0f;
        float ratio = bodyWidth / bodyHeight;
        Log.v("DBG", "width:" + displayMetrics.widthPixels + " height:" + displayMetrics.heightPixels + " aspect:" + ratio);
        if (ratio > designRatio) {
            mul = designRatio / ratio;
            Log.v("DBG", "mul:" + mul);
        }
        // Screen width in dp (px * 160 / dpi), computed in integers so the fraction is dropped:
        // 1080 px at 420 dpi gives 172800 / 420 = 411.
        int finalWidth = (displayMetrics.widthPixels * 160) / displayMetrics.densityDpi;
        // The size is finalWidth divided by the integer quotient 360 / textSize, all in integer
        // math, and only then scaled by mul: with finalWidth 411 and textSize 16, 360 / 16 = 22
        // and 411 / 22 = 18, so 18 dip at mul 1.0 and (int)(18 * 0.833) = 14 at mul 0.833.
        // textSize must lie between 1 and 360, since 0 or anything above 360 makes a divisor zero.
        textField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)((finalWidth / (360 / textSize)) * mul));

        // These params are installed on the view only inside the inset block below, in margin
        // mode, so with all insets zero the wrap choice has no effect.
        LinearLayout.LayoutParams layObj;
        if (wrap) {
            layObj = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layObj = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Insets use the same scaled units as text size. Zero or negative values count as absent,
        // and when none is positive the whole block, lineSpacing included, is skipped.
        if (left > 0 || right > 0 || top > 0 || bottom > 0) {
            int padinPixels = 0;

            if(paddingValue > 0){
                // Unlike text size, insets keep the fractional quotient and are converted from dp
                // to pixels by density. Example: paddingValue 16 with finalWidth 411, mul 1.0 and
                // density 2.625 gives 411 / 22 = 18.68, times 2.625 = 49 px.
                padinPixels = (int) ((finalWidth*mul / (360 / paddingValue)) * context.getResources().getDisplayMetrics().density);
            }

            int leftpad = 0, rightpad = 0, toppad = 0, bottompad = 0;
            if(left > 0) leftpad = (int) ((finalWidth*mul / (360 / left)) * context.getResources().getDisplayMetrics().density);
            // Equal left and right reuse the left value, which also covers both being zero;
            // otherwise right is computed on its own.
            if(left == right){
                rightpad = leftpad;
            }else if(right > 0){
                rightpad = (int) ((finalWidth*mul / (360 / right)) * context.getResources().getDisplayMetrics().density);
            }
            if(top > 0) toppad = (int) ((finalWidth*mul / (360 / top)) * context.getResources().getDisplayMetrics().density);
            // Top and bottom are mirrored the same way.
            if(bottom == top){
                bottompad = toppad;
            }else if(bottom > 0){
                bottompad = (int) ((finalWidth*mul / (360 / bottom)) * context.getResources().getDisplayMetrics().density);
            }
            // Padding mode changes only inner padding and keeps the view's existing layout params.
            // Margin mode replaces them with the new LinearLayout params that carry the margins.
            if (padding) {
                textField.setPadding(leftpad, toppad, rightpad, bottompad);
            }else {
                layObj.setMargins(leftpad, toppad, rightpad, bottompad);

                textField.setLayoutParams(layObj);

                if(padinPixels > 0) textField.setPadding(padinPixels, padinPixels, padinPixels, padinPixels);
            }

            if(lineSpacing != 0){
                textField.setLineSpacing(0.0f, lineSpacing);
            }
        }
        // A non-empty text is a key: the stored preference wins, otherwise the string resource of
        // the same name. The resource lookup runs first as the default argument, so the key must
        // name an existing string resource even when the preference is set. The result is parsed
        // as HTML, so tags in stored labels render as styling.
        if(!text.equals(""))textField.setText(Html.fromHtml(context.getSharedPreferences(context.getResources().getString(R.string.file_pref), Context.MODE_PRIVATE).getString(text, context.getString(context.getResources().getIdentifier(text, "string", context.getPackageName())))));
    }

    public static void applyFontWithWrap(final Context context, TextView textField, String font, int textSize, int left, int right, int top, int bottom, boolean wrap) {
        // Margins only, with wrap choosing the layout size and no change to the text.
        applyFontWithFlags(context, textField, font, textSize, left, right, top, bottom, "", wrap, false);
    }

    /**
     * wrap selects WRAP_CONTENT sizing, not a font weight. left and top are mirrored to right and
     * bottom.
     */
    public static void applyFontWithBoolean(final Context context, TextView textField, String font, int textSize, int left, int top, Boolean wrap) {
        applyFontWithFlags(context, textField, font, textSize, left, left, top, top, "", wrap, false);
    }

    /**
     * padding true applies the insets as inner padding, not margins.
     */
    public static void applyFontWithBooleans(final Context context, TextView textField, String font, int textSize, int left, int top, Boolean wrap, Boolean padding) {
        applyFontWithFlags(context, textField, font, textSize, left, left, top, top, "", wrap, padding);
    }

    public static void applyFontWithPrefKey(final Context context, TextView textField, String font, int textSize, int left, int top, String prefkey) {
        // left and top are mirrored, and prefkey supplies the displayed text through the
        // preference-then-resource lookup; setupMenu styles its labels this way.
        applyFontWithFlags(context, textField, font, textSize, left, left, top, top, prefkey, false, false);
    }

    public static Boolean hasStreetInCity(final Context context, String city, String ulica) {
        // Each call opens and closes its own DbHelper, so no connection is kept between lookups.
        SQLiteOpenHelper dbHelper = new DbHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // upper() on both sides makes city and street matching case-insensitive, as far as
        // SQLite's upper() folds the letters.
        Cursor cursor = db.query(
                "mjesto_ulica",   // The table to query
                new String[] {"ulica"},             // The array of columns to return (pass null to get all)
                "upper(mjesto) = upper(?) AND upper(ulica) = upper(?)",              // The columns for the WHERE clause
                new String[] {city, ulica},          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                null
        );

        ArrayList<String> ulice = new ArrayList<>();
        Boolean sadrzi = false;
        // Any matching row makes the result true; zero rows leave it false.
        while(cursor.moveToNext()) {
            sadrzi = true;
        }
        cursor.close();
        dbHelper.close();

        return sadrzi;
    }

    /**
     * Base size passed on to applyFontFull: 18 for toolbar_title, 16 for intro_small_dark and
     * every other style.
     */
    public static int textSizeFor(TitleStyle val) {
        if (val == TitleStyle.intro_small_dark) {
            return 16;
        }
        if (val == TitleStyle.toolbar_title) {
            return 18;
        }
        return 16;
    }

    /**
     * Weight suffix for the Moderat asset: Medium for toolbar_title, Regular for everything else.
     */
    public static String fontNameFor(TitleStyle val) {
        if (val == TitleStyle.intro_small_dark) {
            return "Regular";
        }
        if (val == TitleStyle.toolbar_title) {
            return "Medium";
        }
        return "Regular";
    }

    /**
     * Turns a typed phone number into international form with a leading plus, or returns "" when
     * no rule applies. Spaces, dashes, plus and hash signs are stripped first, and broj must not
     * be null.
     */
    public static final String normalizePhoneNumber(String broj) {
        String cleaned = broj.replace(" ", "");
        cleaned = cleaned.replace("-", "");
        cleaned = cleaned.replace("+", "");
        cleaned = cleaned.replace("#", "");
        // prefix checks are made on the number as entered, digits are taken from the cleaned one
        if (broj.length() < 9)
            return "";
        // The length check above counts the raw input, separators included. A leading 00 is
        // replaced by a plus: "00385 91 234 5678" becomes +385912345678.
        if (broj.startsWith("00"))
            return "+" + cleaned.substring(2, cleaned.length());
        // Already international: the plus was stripped from cleaned, so it is put back in front.
        if (broj.startsWith("+"))
            return "+" + cleaned;
        // A single leading 0 is read as a domestic number and gets country code 385:
        // "091-234-5678" becomes +385912345678. Input starting with any other character falls
        // through to "".
        if (broj.startsWith("0"))
            return "+385" + cleaned.substring(1, cleaned.length());

        return "";
    }

    public static ArrayList<String> loadPostalSearchTerms(final Context context) {
        SQLiteOpenHelper dbHelper = new DbHelper(context);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projection = {
                "search"
        };


        // No filter or ordering: every row's search value comes back in whatever order SQLite
        // yields, and an empty table gives an empty list.
        Cursor cursor = db.query(
                "mjesto_posta",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                null
        );

        ArrayList<String> ret = new ArrayList<String>();
        while(cursor.moveToNext()) {
            ret.add(
                    cursor.getString(
                            cursor.getColumnIndexOrThrow("search")
                    )
            );
        }
        cursor.close();
        dbHelper.close();
        return ret;
    }

    /**
     * Resolves one search string to its row and fills all four MjestoPosta fields from the columns
     * read.
     */
    public static MjestoPosta findPostOffice(final Context context, String search) {
        SQLiteOpenHelper dbHelper = new DbHelper(context);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projection = {
                "search",
                "mjesto",
                "pbroj",
                "posta"
        };


        // Exact match on the search column, the value loadPostalSearchTerms lists for each row.
        Cursor cursor = db.query(
                "mjesto_posta",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                "search = ?",              // The columns for the WHERE clause
                new String[] {search},          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                null
        );

        // When several rows share the search value, each one overwrites the previous, so the last
        // row returned wins; no match returns null.
        MjestoPosta mostRecentlyFound = null;
        while(cursor.moveToNext()) {
            mostRecentlyFound = new MjestoPosta();
            mostRecentlyFound.setMjesto(
                    cursor.getString(
                            cursor.getColumnIndexOrThrow("mjesto")
                    )
            );
            mostRecentlyFound.setPbroj(
                    cursor.getString(
                            cursor.getColumnIndexOrThrow("pbroj")
                    )
            );
            mostRecentlyFound.setSearch(
                    cursor.getString(
                            cursor.getColumnIndexOrThrow("search")
                    )
            );
            mostRecentlyFound.setPosta(
                    cursor.getString(
                            cursor.getColumnIndexOrThrow("posta")
                    )
            );
        }
        cursor.close();
        dbHelper.close();
        return mostRecentlyFound;
    }

    public static Set<String> getStringSetPref(final Context context, String keyPref) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getResources().getString(R.string.file_pref), Context.MODE_PRIVATE);
        // A fresh empty HashSet is the default for an absent key. A set returned for a stored key
        // belongs to SharedPreferences and must not be modified by callers.
        return sharedPref.getStringSet(keyPref, new HashSet<String>());
    }

    public static String getLocalizedString(final Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getResources().getString(R.string.file_pref), Context.MODE_PRIVATE);
        // Preference value first, string resource of the same name second. The fallback resource
        // is looked up before the preference is read, so key must name an existing string
        // resource.
        return sharedPref.getString(key, context.getString(context.getResources().getIdentifier(key, "string", context.getPackageName())));
    }

    public static ArrayList<String> loadStreetNames(final Context context, String city) {
        SQLiteOpenHelper dbHelper = new DbHelper(context);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projection = {
                "ulica"
        };


        // Case-insensitive city match; streets come back in SQLite's row order, and an unknown
        // city gives an empty list.
        Cursor cursor = db.query(
                "mjesto_ulica",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                "upper(mjesto) = upper(?)",              // The columns for the WHERE clause
                new String[] {city},          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                null
        );

        ArrayList<String> ret = new ArrayList<String>();
        while(cursor.moveToNext()) {
            ret.add(
                    cursor.getString(
                            cursor.getColumnIndexOrThrow("ulica")
                    )
            );
        }
        cursor.close();
        dbHelper.close();
        return ret;
    }


    public static String getStringPref(final Context context, String keyPref) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getResources().getString(R.string.file_pref), Context.MODE_PRIVATE);
        // An absent key reads as "", which callers such as setupMenu treat the same as no value.
        return sharedPref.getString(keyPref, "");
    }

    public static int getScreenWidth(final Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Physical width in pixels, not dp.
        return displayMetrics.widthPixels;
    }

    public static final boolean isValidEmail(CharSequence target) {
        // Null or empty input is rejected before the Android email pattern is applied.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static void logAnalyticsEvent(final Context context, String name, Bundle parameters) {
        try {
            // Any failure in this block, from getInstance to logEvent, is swallowed, so logging
            // never interrupts the caller.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            if (parameters == null) parameters = new Bundle();
            // Every event carries the stored msisdn, "" when none is saved. A Bundle passed in by
            // the caller is changed in place.
            parameters.putString("msisdn", UiHelper.getStringPref(context, "msisdn"));
            mFirebaseAnalytics.logEvent(name, parameters);
        } catch (Exception e){
            // analytics failures are ignored
        }
    }

    /**
     * Runs only when a discount is active and selectedOption is the option holding it. It then
     * clears both flags and hands the discount to another selected discount option, or drops it.
     * Returns true when it acted; when the precondition fails it returns false and changes
     * nothing.
     */
    public static Boolean applyFirstDiscount(Option selectedOption, Packageall packageAll){
        Boolean apply = false;
        if(packageAll.getDiscontSet() && selectedOption.getFirstForDiscount()){
            apply = true;
            selectedOption.setFirstForDiscount(false);
            packageAll.setDiscontSet(false);
            // 0 means no candidate yet: the loop keeps the smallest order among options that are
            // both selected and discount-on-select. Example: such options with orders 5 and 3 give
            // 3.
            int lowestOrder = 0;
            for(hr.gartania.bonbonapp.model.profile.packageall.Package pkg : packageAll.getPackages()) {
                for (Subitem sitem : pkg.getSubitems()) {
                    for (Option option : sitem.getOptions()) {
                        if (option.getSelectedFlag()) {
                            if (option.isOnSelectDiscount()) {
                                if (lowestOrder > option.getOrder() || lowestOrder == 0) {
                                    lowestOrder = option.getOrder();
                                }
                            }
                        }
                    }
                }
            }


            for(hr.gartania.bonbonapp.model.profile.packageall.Package pkg : packageAll.getPackages()){
                for (Subitem sitem: pkg.getSubitems()) {
                    for (Option option: sitem.getOptions()) {
                        // With no candidate, every option drops the alternative price and is
                        // marked for refresh. discontSet stays false, so the last pass is skipped.
                        if(lowestOrder == 0){
                            option.setNeedRefresh(true);
                            option.setUseAlterPrice(false);
                        }
                        if(lowestOrder == option.getOrder()){
                            if (option.getSelectedFlag()) {
                                if (option.isOnSelectDiscount()) {
                                    // The discontSet check lets only the first matching option in
                                    // iteration order become the new holder, even when several
                                    // share the lowest order, and that holder shows its normal
                                    // price.
                                    if(packageAll.getDiscontSet() == false) {
                                        option.setUseAlterPrice(false);
                                        option.setFirstForDiscount(true);
                                        packageAll.setDiscontSet(true);
                                        option.setNeedRefresh(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            apply = true;

            // With a new holder, every other option that has an alternative price and is not yet
            // using it switches to it and is marked for refresh. Options already on the
            // alternative price are left as they are.
            if(packageAll.getDiscontSet()){
                for(hr.gartania.bonbonapp.model.profile.packageall.Package pkg : packageAll.getPackages()){
                    for (Subitem sitem: pkg.getSubitems()) {
                        for (Option option : sitem.getOptions()) {
                            if (option.getPrice_alter() != null) {
                                if (!option.getFirstForDiscount()){
                                    if (!option.isUseAlterPrice()) {
                                        option.setNeedRefresh(true);
                                        option.setUseAlterPrice(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }else{
            return false;
        }

        return apply;
    }

    /**
     * Starts a discount when none is active and the chosen option is discount-on-select. That
     * option becomes the holder and its own price is not switched, while every other option with
     * an alternative price switches to it. Otherwise it returns false and changes nothing.
     */
    public static Boolean selectDiscountOption(Option selectedOption, Packageall packageAll){
        if(packageAll.getDiscontSet() == false && selectedOption.isOnSelectDiscount()) {
            packageAll.setDiscontSet(true);
            selectedOption.setFirstForDiscount(true);
            for (hr.gartania.bonbonapp.model.profile.packageall.Package pkg : packageAll.getPackages()) {
                for (Subitem sitem : pkg.getSubitems()) {
                    for (Option option : sitem.getOptions()) {
                        // Options are compared with Option.equals, so any option equal to the
                        // selected one is skipped as well.
                        if (!option.equals(selectedOption)) {
                            if (option.getPrice_alter() != null) {
                                if (!option.isUseAlterPrice()) {
                                    option.setUseAlterPrice(true);
                                    option.setNeedRefresh(true);
                                }
                            }
                        }
                    }
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Clears the whole preference file except the API URL, the eight SMS-login and network labels
     * and the tutorial value. These are read first and written back after the clear.
     */
    public static void resetPreferences(final Context context){
        // The labels are read through getLocalizedString, so a key with no stored value is written
        // back holding its resource text. tutorial goes through getStringPref and comes back as ""
        // if it was unset.
        String api_url = UiHelper.getLocalizedString(context, "api_url4");
        String tut = UiHelper.getStringPref(context, "tutorial");

        String lbl_tvInsertSMS = UiHelper.getLocalizedString(context, "lbl_tvInsertSMS");
        String lbl_tvInsertSMSHeader = UiHelper.getLocalizedString(context, "lbl_tvInsertSMSHeader");
        String lbl_tvInsertSMSToast = UiHelper.getLocalizedString(context, "lbl_tvInsertSMSToast");
        String lbl_tilUnosSMSHint = UiHelper.getLocalizedString(context, "lbl_tilUnosSMSHint");
        String lbl_tvInsertNumber = UiHelper.getLocalizedString(context, "lbl_tvInsertNumber");
        String lbl_notGartaniaNetwrokCtaHeader = UiHelper.getLocalizedString(context, "lbl_notGartaniaNetwrokCtaHeader");
        String lbl_notGartaniaNetwrokCtaButton = UiHelper.getLocalizedString(context, "lbl_notGartaniaNetwrokCtaButton");
        String lbl_notGartaniaNetwrokCtaLabel = UiHelper.getLocalizedString(context, "lbl_notGartaniaNetwrokCtaLabel");


        SharedPreferences sharedPref = context.getSharedPreferences(context.getResources().getString(R.string.file_pref), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // commit writes synchronously, so the clear is finished before the values are restored.
        // Every other key, including the prp flag and msisdn, is removed.
        editor.clear();
        editor.commit();

        // Each savePref opens its own editor and commits on its own, ten writes in all.
        UiHelper.savePref(context, "api_url4", api_url);
        UiHelper.savePref(context, "lbl_tvInsertSMS", lbl_tvInsertSMS);
        UiHelper.savePref(context, "lbl_tvInsertSMSHeader", lbl_tvInsertSMSHeader);
        UiHelper.savePref(context, "lbl_tvInsertSMSToast", lbl_tvInsertSMSToast);
        UiHelper.savePref(context, "lbl_tilUnosSMSHint", lbl_tilUnosSMSHint);
        UiHelper.savePref(context, "lbl_tvInsertNumber", lbl_tvInsertNumber);
        UiHelper.savePref(context, "lbl_notGartaniaNetwrokCtaHeader", lbl_notGartaniaNetwrokCtaHeader);
        UiHelper.savePref(context, "lbl_notGartaniaNetwrokCtaButton", lbl_notGartaniaNetwrokCtaButton);
        UiHelper.savePref(context, "lbl_notGartaniaNetwrokCtaLabel", lbl_notGartaniaNetwrokCtaLabel);
        UiHelper.savePref(context, "tutorial", tut);

    }

    public static void savePref(final Context context, String keyPref, String val) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getResources().getString(R.string.file_pref), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(keyPref, val);
        // commit writes synchronously, and its success result is discarded.
        editor.commit();
    }

    /**
     * Posts the token to fcmnotification/set-token. It records the token under
     * refreshedFCMTokenOnApi only after a successful reply, so a failed upload leaves the stored
     * value as it was.
     */
    public static void sendFcmToken(String token, final Context context){
        JSONObject json = new JSONObject();
        try {
            // A failed put is only logged, and the request still goes out with whatever the JSON
            // holds.
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CallApi call = new CallApi(new CallApi.AsyncResponse() {
            @Override
            public void processFinish(JSONObject output, boolean success) {
                if(success == true){
                    savePref(context, "refreshedFCMTokenOnApi", token);
                }
            }
        }, "fcmnotification/set-token", context, json);

        call.execute();
    }

    /**
     * Fills one voucher tile. color 0 to 4 picks the icon and the text and strip color; any other
     * value leaves them as the layout defines. A non-empty id stores the voucher data as tags on
     * the icon, and an empty id hides both icon and label.
     */
    public static void bindBonView(View v, String title, int color, String id, String amount, String text, int no, int fs, final Context context){
        ImageView imgBON = (ImageView) v.findViewById(R.id.imgBON10);
        TextView tvBON = (TextView) v.findViewById(R.id.tvBON);
        LinearLayout llPadLeft = v.findViewById(R.id.pad_left);
        LinearLayout llMid = v.findViewById(R.id.mid);
        LinearLayout llPadRight = v.findViewById(R.id.pad_right);

        switch(color){
            case 0:
                imgBON.setImageResource(R.drawable.ic_fill_green);
                tvBON.setTextColor(context.getResources().getColor(R.color.colorYellowBon));
                llPadLeft.setBackgroundColor(context.getResources().getColor(R.color.colorYellowBon));
                llMid.setBackgroundColor(context.getResources().getColor(R.color.colorYellowBon));
                llPadRight.setBackgroundColor(context.getResources().getColor(R.color.colorYellowBon));
                break;
            case 1:
                imgBON.setImageResource(R.drawable.ic_fill_yellow);
                tvBON.setTextColor(context.getResources().getColor(R.color.colorPurple));
                llPadLeft.setBackgroundColor(context.getResources().getColor(R.color.colorPurple));
                llMid.setBackgroundColor(context.getResources().getColor(R.color.colorPurple));
                llPadRight.setBackgroundColor(context.getResources().getColor(R.color.colorPurple));
                break;
            case 2:
                imgBON.setImageResource(R.drawable.ic_fill_teal);
                tvBON.setTextColor(context.getResources().getColor(R.color.colorRedBon));
                llPadLeft.setBackgroundColor(context.getResources().getColor(R.color.colorRedBon));
                llMid.setBackgroundColor(context.getResources().getColor(R.color.colorRedBon));
                llPadRight.setBackgroundColor(context.getResources().getColor(R.color.colorRedBon));
                break;
            case 3:
                imgBON.setImageResource(R.drawable.ic_fill_red);
                tvBON.setTextColor(context.getResources().getColor(R.color.colorBlueBon));
                llPadLeft.setBackgroundColor(context.getResources().getColor(R.color.colorBlueBon));
                llMid.setBackgroundColor(context.getResources().getColor(R.color.colorBlueBon));
                llPadRight.setBackgroundColor(context.getResources().getColor(R.color.colorBlueBon));
                break;
            case 4:
                imgBON.setImageResource(R.drawable.ic_fill_blue);
                tvBON.setTextColor(context.getResources().getColor(R.color.colorFlatGreen));
                llPadLeft.setBackgroundColor(context.getResources().getColor(R.color.colorFlatGreen));
                llMid.setBackgroundColor(context.getResources().getColor(R.color.colorFlatGreen));
                llPadRight.setBackgroundColor(context.getResources().getColor(R.color.colorFlatGreen));
                break;
        }
        if(!id.equals("")){
            // id is stored as a String, and the bonno tag receives the color index.
            imgBON.setTag(R.id.bonid,"" + id);
            imgBON.setTag(R.id.bonamount, amount);
            imgBON.setTag(R.id.bonno, color);
            imgBON.setTag(R.id.bonamountstring, text);
            imgBON.setTag(R.id.bontitle, title);

            // Empty key and zero insets, so only the Bold font and the scaled size fs apply; the
            // title is then set as plain text.
            UiHelper.applyFontWithPrefText(context.getApplicationContext(), tvBON, "Bold", fs, 0, 0, 0, 0, "", true);
            tvBON.setText(title);
        }else{
            tvBON.setVisibility(View.GONE);
            imgBON.setVisibility(View.GONE);
        }
    }

    /**
     * index picks the highlighted entry as the case labels below name it. Values outside 1 to 7
     * highlight nothing and give every entry a listener.
     */
    public static void setupMenu(final Activity activity, final int index) {
        TextView tvMenuPrebaci = (TextView) activity.findViewById(R.id.tvMenuPrebaci);
        // Labels come from keys, so a stored preference can replace the bundled resource text.
        UiHelper.applyFontWithPrefKey(activity, tvMenuPrebaci, "Regular", 11, 0, 0, "lbl_tvMenuPrebaci");

        TextView tvMenuPaketi = (TextView) activity.findViewById(R.id.tvMenuPaketi);
        UiHelper.applyFontWithPrefKey(activity, tvMenuPaketi, "Regular", 11, 0, 0, "lbl_tvMenuPaketi");

        TextView tvMenuObavijesti = (TextView) activity.findViewById(R.id.tvMenuObavijesti);
        UiHelper.applyFontWithPrefKey(activity, tvMenuObavijesti, "Regular", 11, 0, 0, "lbl_tvMenuObavijesti");

        TextView tvMenuRacuni = (TextView) activity.findViewById(R.id.tvMenuRacuni);
        UiHelper.applyFontWithPrefKey(activity, tvMenuRacuni, "Regular", 11, 0, 0, "lbl_tvMenuRacuni");

        TextView tvMenuStanje = (TextView) activity.findViewById(R.id.tvMenuStanje);
        UiHelper.applyFontWithPrefKey(activity, tvMenuStanje, "Regular", 11, 0, 0, "lbl_tvMenuStanje");

        TextView tvMenuKupiBon = (TextView) activity.findViewById(R.id.tvMenuKupiBon);
        UiHelper.applyFontWithPrefKey(activity, tvMenuKupiBon, "Regular", 11, 0, 0, "lbl_tvMenuKupiBon");

        TextView tvMenuSMS = (TextView) activity.findViewById(R.id.tvMenuSMS);
        UiHelper.applyFontWithPrefKey(activity, tvMenuSMS, "Regular", 11, 0, 0, "lbl_tvMenuSMS");

        LinearLayout ll1_2 = activity.findViewById(R.id.ll1_2);
        LinearLayout ll2_2 = activity.findViewById(R.id.ll2_2);
        LinearLayout ll3_2pop = activity.findViewById(R.id.ll3pop_2);
        LinearLayout ll3_2prp = activity.findViewById(R.id.ll3prp_2);
        LinearLayout ll4_2prp = activity.findViewById(R.id.ll4prp_2);
        LinearLayout ll5_2 = activity.findViewById(R.id.ll5_2);
        LinearLayout ll6_2 = activity.findViewById(R.id.ll6_2);

        // All entries start visible; the prp check further down hides one of two of them.
        ll1_2.setVisibility(View.VISIBLE);
        ll2_2.setVisibility(View.VISIBLE);
        ll3_2pop.setVisibility(View.VISIBLE);
        ll3_2prp.setVisibility(View.VISIBLE);
        ll4_2prp.setVisibility(View.VISIBLE);
        ll5_2.setVisibility(View.VISIBLE);
        ll6_2.setVisibility(View.VISIBLE);


        // The current entry swaps its first icon for the second and colors its label
        // colorBlue2022; the other entries keep their layout state.
        switch(index){
            case 1://stanje
                activity.findViewById(R.id.img1_1).setVisibility(View.GONE);
                activity.findViewById(R.id.img1_2).setVisibility(View.VISIBLE);
                tvMenuStanje.setTextColor(activity.getResources().getColor(R.color.colorBlue2022));
                break;
            case 2://paketi
                activity.findViewById(R.id.img2_1).setVisibility(View.GONE);
                activity.findViewById(R.id.img2_2).setVisibility(View.VISIBLE);
                tvMenuPaketi.setTextColor(activity.getResources().getColor(R.color.colorBlue2022));
                break;
            case 3://racuni
                activity.findViewById(R.id.img3pop_1).setVisibility(View.GONE);
                activity.findViewById(R.id.img3pop_2).setVisibility(View.VISIBLE);
                tvMenuRacuni.setTextColor(activity.getResources().getColor(R.color.colorBlue2022));
                break;
            case 4://prebaci
                activity.findViewById(R.id.img4prp_1).setVisibility(View.GONE);
                activity.findViewById(R.id.img4prp_2).setVisibility(View.VISIBLE);
                tvMenuPrebaci.setTextColor(activity.getResources().getColor(R.color.colorBlue2022));
                break;
            case 5://obavijesti
                activity.findViewById(R.id.img5_1).setVisibility(View.GONE);
                activity.findViewById(R.id.img5_2).setVisibility(View.VISIBLE);
                tvMenuObavijesti.setTextColor(activity.getResources().getColor(R.color.colorBlue2022));
                break;
            case 6://sms
                activity.findViewById(R.id.img6_1).setVisibility(View.GONE);
                activity.findViewById(R.id.img6_2).setVisibility(View.VISIBLE);
                tvMenuSMS.setTextColor(activity.getResources().getColor(R.color.colorBlue2022));
                break;
            case 7://kupi bon
                activity.findViewById(R.id.img3prp_1).setVisibility(View.GONE);
                activity.findViewById(R.id.img3prp_2).setVisibility(View.VISIBLE);
                tvMenuKupiBon.setTextColor(activity.getResources().getColor(R.color.colorBlue2022));
                break;
            default:
                break;
        }

        // The current entry gets no listener, so tapping it does nothing. Every other entry starts
        // its activity with a plain Intent and no flags.
        if(index != 1) {
            ll1_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, StanjeActivity.class);
                    activity.startActivity(intent);
                }
            });
        }

        if(index != 2){
            ll2_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PaketiActivity.class);
                    activity.startActivity(intent);
                }
            });
        }

        if(index != 3){
            ll3_2pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, RacuniActivity.class);
                    activity.startActivity(intent);
                }
            });
        }

        // The KupiBonActivity entry sits in ll3_2prp but belongs to index 7, not 3.
        if(index != 7){
            ll3_2prp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, KupiBonActivity.class);
                    activity.startActivity(intent);
                }
            });
        }

        if(index != 4){
            ll4_2prp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PrebaciKuneActivity.class);
                    activity.startActivity(intent);
                }
            });
        }

        if(index != 5) {
            ll5_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ObavijestiActivity.class);
                    activity.startActivity(intent);
                }
            });
        }

        if(index != 6){
            ll6_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, WebSmsActivity.class);
                    activity.startActivity(intent);
                }
            });
        }

        // The prp flag picks one of two entries: true hides the RacuniActivity entry, false or
        // absent hides the PrebaciKuneActivity entry.
        Boolean prp = activity.getSharedPreferences(activity.getResources().getString(R.string.file_pref), Context.MODE_PRIVATE).getBoolean("prp", false);
        if(prp == true){
            ll3_2pop.setVisibility(View.GONE);
        }else{
            ll4_2prp.setVisibility(View.GONE);
        }

        // The unread badge shows the stored newNotification text unless it is "0" or "", or the
        // notifications screen itself is open. The badge is never hidden here, so in all other
        // cases it keeps the state the layout gives it.
        if(index != 5) {
            String newNot = getStringPref(activity, "newNotification");
            if (!newNot.equals("0") && !newNot.equals("")) {
                TextView tvMenuObavijestiNew = (TextView) activity.findViewById(R.id.tvMenuObavijestiNew);
                UiHelper.applyFontWithSize(activity, tvMenuObavijestiNew, "Regular", 11, 0, 0);

                tvMenuObavijestiNew.setText(newNot);
                activity.findViewById(R.id.llMenuObavijestiNew).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks for an email address before payment. context must be a MenuActivity, because the loader
     * is shown through that cast, and an AppCompatActivity for the dialog itself.
     */
    public static final void showEmailBillDialog(final Context context, final boolean isBon, final String clientToken, String accountToken, final Bill bill, final int id, final String amount, final String amountstring, final int no, final String title, final String currency){
        final PacketDialog dialog = new PacketDialog();

        dialog.setTitleText(UiHelper.getLocalizedString(context, "lbl_shopBillEmailScreenTitle"));
        dialog.setMessage1Text(UiHelper.getLocalizedString(context, "lbl_shopBillEmailScreenText"));
        dialog.setNegativeButton(UiHelper.getLocalizedString(context, "lbl_shopBillEmailScreenCloseBtn"), new PacketDialog.ClickListener() {
            @Override
            public void onClick() {

            }
        });
        dialog.setPositiveButton(UiHelper.getLocalizedString(context, "lbl_shopBillEmailScreenConfirmBtn"), new PacketDialog.ClickListener() {
            @Override
            public void onClick() {
                // Confirm dismisses the dialog only for a valid address; an invalid one keeps it
                // open and shows a toast.
                dialog.setDismissOnAction(UiHelper.isValidEmail(dialog.getEmailInput().getText()));
                if(UiHelper.isValidEmail(dialog.getEmailInput().getText())) {
                    final LoaderDialog loader = new LoaderDialog();
                    loader.show(((MenuActivity) context).getSupportFragmentManager(), "load");

                    JSONObject json = new JSONObject();
                    try {
                        json.put("value", dialog.getEmailInput().getText());
                        json.put("action_name", "email");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Saves the address through settings/set-user-email; the reply's content is
                    // not used.
                    CallApi call = new CallApi(new CallApi.AsyncResponse() {
                        @Override
                        public void processFinish(JSONObject output, boolean success) {
                            // The next screen opens whether or not the call succeeded.
                            // The email is read from the dialog input at this point.
                            loader.dismiss();

                            Intent intent;
                            // isBon picks the target screen. Bill payment gets the Bill as Gson
                            // JSON plus the client token, currency and email. Voucher payment gets
                            // id, amount, amountstring, title and no, plus the same token,
                            // currency and email.
                            if (!isBon) {
                                intent = new Intent(context, DoplataRacunaActivity.class);
                                intent.putExtra("email", dialog.getEmailInput().getText().toString());
                                intent.putExtra("clientToken", clientToken);
                                intent.putExtra("bill", new com.google.gson.Gson().toJson(bill));
                                intent.putExtra("currency", currency);
                            } else {
                                intent = new Intent(context, DoplataBonaActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("amount", amount);
                                intent.putExtra("amountstring", amountstring);
                                intent.putExtra("title", title);
                                intent.putExtra("no", no);
                                intent.putExtra("clientToken", clientToken);
                                intent.putExtra("currency", currency);
                                intent.putExtra("email", dialog.getEmailInput().getText().toString());
                            }
                            context.startActivity(intent);
                        }
                    }, "settings/set-user-email", context, json);

                    call.execute();
                }else{
                    Toast.makeText(context,"Neispravna e-adresa", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.setEmailFieldVisible(true);
        dialog.show(((AppCompatActivity)context).getSupportFragmentManager(), "err");
    }

    /**
     * Same font and size formula as applyFontFull but without the aspect-ratio factor, so on wide
     * displays edit text is not shrunk the way labels are. hint is a key, resolved preference
     * first.
     */
    public static void applyEditTextStyle(final Context context, EditText editText, String font, int textSize, String hint) {
        editText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Moderat-" + font + ".otf"));

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int finalWidth = (displayMetrics.widthPixels * 160) / displayMetrics.densityDpi;
        // textSize 16 on a 411 dp width gives 411 / 22 = 18 dip; textSize must stay between 1 and
        // 360.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)((finalWidth / (360 / textSize)) ));

        LinearLayout.LayoutParams layObj;
        layObj = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String text = context.getSharedPreferences(context.getResources().getString(R.string.file_pref), Context.MODE_PRIVATE).getString(hint, context.getString(context.getResources().getIdentifier(hint, "string", context.getPackageName())));

        editText.setHint(text);
    }

    /**
     * Same scaling as applyEditTextStyle; text is shown as given, not looked up as a key.
     */
    public static void applyRadioStyle(final Context context, RadioButton rb, String font, int textSize, String text) {
        rb.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Moderat-" + font + ".otf"));

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int finalWidth = (displayMetrics.widthPixels * 160) / displayMetrics.densityDpi;
        rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int)((finalWidth / (360 / textSize)) ));

        rb.setText(text);
    }

    /**
     * Integer pixels, truncated: 30 percent of 2340 px is 702.
     */
    public static int percentOfHeight(final Context context, int percent){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        return (height * percent) / 100;
    }


    /**
     * The same for width: 50 percent of 1080 px is 540.
     */
    public static int percentOfWidth(final Context context, int percent){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        return (width * percent) / 100;
    }

    /**
     * The same Moderat typeface goes on both the field and its TextInputLayout, which draws the
     * hint. An empty hint key leaves the existing hint in place.
     */
    public static void applyAutoCompleteStyle(final Context context, AutoCompleteTextView autoCompleteTextView,
                                               TextInputLayout tilAutocomplete, String fontname, String hint) {

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Moderat-" + fontname + ".otf");
        autoCompleteTextView.setTypeface(font);
        tilAutocomplete.setTypeface(font);

        if(!hint.equals("")) {
            String text = context.getSharedPreferences(context.getResources().getString(R.string.file_pref), Context.MODE_PRIVATE).getString(hint, context.getString(context.getResources().getIdentifier(hint, "string", context.getPackageName())));
            tilAutocomplete.setHint(text);
        }

    }

    /**
     * Same steps as applyAutoCompleteStyle, applied to a TextInputEditText and its layout.
     */
    public static void applyTextInputStyle(final Context context, TextInputEditText tiEtUlaz,
                                       TextInputLayout tilUlaz, String fontname, String hint) {

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Moderat-" + fontname + ".otf");
        tiEtUlaz.setTypeface(font);
        tilUlaz.setTypeface(font);

        if(!hint.equals("")) {
            String text = context.getSharedPreferences(context.getResources().getString(R.string.file_pref), Context.MODE_PRIVATE).getString(hint, context.getString(context.getResources().getIdentifier(hint, "string", context.getPackageName())));
            tilUlaz.setHint(text);
        }
    }
}

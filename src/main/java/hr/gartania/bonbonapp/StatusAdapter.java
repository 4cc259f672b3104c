/*
 * Feeds a ListView with status rows built from Option items. Each row uses one of three layouts
 * chosen by the item's type: 0 is a promo banner with an image and up to two action buttons, 1 is
 * a package card with up to four progress bars and four info lines, and 2 is a plain message line.
 * getView inflates a layout when there is no recycled view and caches its children in a
 * StatusViewHolder stored as the view's tag; bindView then fills that holder from the Option at
 * the position. Banner buttons go through handleBannerAction, the card's activate button opens
 * PaketiActivity, and its info area starts the three-request chain in showDeactivateDialog.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import hr.gartania.bonbonapp.animation.BarAnimation;
import hr.gartania.bonbonapp.customview.MyProgressBar;
import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.bpackage.deactivate.Deactivate;
import hr.gartania.bonbonapp.model.bpackage.deactivate.DeactivateConfirm;
import hr.gartania.bonbonapp.model.bpackage.deactivate.DeactivateInfo;
import hr.gartania.bonbonapp.model.profile.status2.Option;
import hr.gartania.bonbonapp.model.profile.status2.ProgressBar;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusAdapter extends ArrayAdapter<Option>{

    /**
     * Used for inflating, preferences, the font helpers and starting activities.
     * showDeactivateDialog casts it to FragmentActivity and its last step casts the adapter's
     * context to StanjeActivity, so the adapter must be created with that activity.
     */
    Context context;
    List<Option> options;

    public StatusAdapter(Context context, List<Option> list){
        // Resource id 0 is passed because every row is inflated here in getView, not by
        // ArrayAdapter's default single-layout view.
        super(context, 0, list);
        this.context = context;
        options = list;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct layouts, since ListView keeps one recycle pool per
        // type; every value getItemViewType returns has to lie in 0 to 2, and no other type gets a
        // layout in getView.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The Option's own type doubles as the view type, which is what lets ListView hand getView
        // a convertView inflated from the same layout as the row being bound.
        return getItem(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView comes from the pool of the same view type and already carries its
        // holder tag, so it skips every branch below and goes straight to bindView.
        View v = convertView;
        StatusViewHolder holder = null;

        // Type 0 inflates the banner layout; only the banner's own views are looked up, so all
        // other holder fields stay null for this row.
        if (convertView == null && getItemViewType(position) == 0){
            holder = new StatusViewHolder();
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout params of the root element are not
            // resolved against the ListView.
            v = vi.inflate(R.layout.list_view_status_banner, null);

            holder.activateUpText = (TextView) v.findViewById(R.id.tvStatusAktivirajUp);
            holder.activateUpLayout = (LinearLayout) v.findViewById(R.id.llStatusAktivirajUp);

            holder.activateUpLayout = (LinearLayout) v.findViewById(R.id.llStatusAktivirajUp);
            holder.promoMessage = (TextView) v.findViewById(R.id.promoMsgTV);
            holder.backgroundImage = (CustomImageView) v.findViewById(R.id.bg_img);
            holder.bannerHeader = (TextView) v.findViewById(R.id.headerTV);
            holder.bannerDate = (TextView) v.findViewById(R.id.dateTV);

            holder.hideButton = (TextView) v.findViewById(R.id.tvStanjeBtnSakrij);
            holder.learnMoreButton = (TextView) v.findViewById(R.id.tvStanjeBtnSaznaj);
            holder.bannerButtonsLayout = (LinearLayout) v.findViewById(R.id.llStanjeBannerDown);


            // Fonts, sizes and paddings are applied once, at inflation, so a recycled view keeps
            // them; bindView only reapplies the headText font on type 1 rows, where it depends on
            // the package type.
            UiHelper.applyFontWithPrefText(context, holder.activateUpText, "Medium", 16, 0,0,20,20,"lbl_tvStanjeAktiviraj", true);
            UiHelper.applyFontWithPrefText(context, holder.hideButton, "Medium", 12, 24,20,8,14,"", true);
            UiHelper.applyFontWithPrefText(context, holder.learnMoreButton, "Medium", 12, 12,20,8,14,"", true);
            UiHelper.applyFontWithPrefText(context, holder.bannerHeader, "Bold", 32, 18,18,0,0,"", true);
            UiHelper.applyFontWithPaddingValue(context, holder.bannerDate, "Bold", 16, 18,16,8,12,"", true,6);
            UiHelper.applyFontWithPrefText(context, holder.promoMessage, "Regular", 16, 0,0,0,0,"", true);
            // Storing the holder as the tag lets bindView, and every later reuse of this view,
            // reach the children without another findViewById.
            v.setTag(holder);
        }

        else if (convertView == null && getItemViewType(position) == 1){
            holder = new StatusViewHolder();
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Type 1 inflates the package card layout.
            v = vi.inflate(R.layout.list_view_status, null);

            //find UI elements
            holder.headText = (TextView) v.findViewById(R.id.tvStanjeHead);

            // The four bars are separate included copies of one bar layout, so their label
            // TextViews share ids and must be found inside each bar; a lookup on the whole row
            // would return the first bar's labels every time.
            holder.progressBar1 = (MyProgressBar) v.findViewById(R.id.include11);
            holder.bar1LeftText = (TextView) holder.progressBar1.findViewById(R.id.tvStanjeBar1);
            holder.bar1RightText = (TextView) holder.progressBar1.findViewById(R.id.tvStanjeBar2);

            holder.progressBar2 = (MyProgressBar) v.findViewById(R.id.include22);
            holder.bar2LeftText = (TextView) holder.progressBar2.findViewById(R.id.tvStanjeBar1);
            holder.bar2RightText = (TextView) holder.progressBar2.findViewById(R.id.tvStanjeBar2);

            holder.progressBar3 = (MyProgressBar) v.findViewById(R.id.include33);
            holder.bar3LeftText = (TextView) holder.progressBar3.findViewById(R.id.tvStanjeBar1);
            holder.bar3RightText = (TextView) holder.progressBar3.findViewById(R.id.tvStanjeBar2);

            holder.progressBar4 = (MyProgressBar) v.findViewById(R.id.include44);
            holder.bar4LeftText = (TextView) holder.progressBar4.findViewById(R.id.tvStanjeBar1);
            holder.bar4RightText = (TextView) holder.progressBar4.findViewById(R.id.tvStanjeBar2);

            // Info slots 1 to 4 each have a clock icon, an alert icon and a text; bindView shows
            // exactly one of the two icons for a filled slot.
            holder.alertIcon1 = (CustomImageView) v.findViewById(R.id.clvAlert1);
            holder.clockIcon1 = (CustomImageView) v.findViewById(R.id.clvClock1);
            holder.infoText1 = (TextView) v.findViewById(R.id.tvInfo1);
            holder.infoLayout =  v.findViewById(R.id.llInfo);

            holder.alertIcon2 = (CustomImageView) v.findViewById(R.id.clvAlert2);
            holder.clockIcon2 = (CustomImageView) v.findViewById(R.id.clvClock2);
            holder.infoText2 = (TextView) v.findViewById(R.id.tvInfo2);

            holder.alertIcon3 = (CustomImageView) v.findViewById(R.id.clvAlert3);
            holder.clockIcon3 = (CustomImageView) v.findViewById(R.id.clvClock3);
            holder.infoText3 = (TextView) v.findViewById(R.id.tvInfo3);

            holder.alertIcon4 = (CustomImageView) v.findViewById(R.id.clvAlert4);
            holder.clockIcon4 = (CustomImageView) v.findViewById(R.id.clvClock4);
            holder.infoText4 = (TextView) v.findViewById(R.id.tvInfo4);

            holder.packageHeader = (TextView) v.findViewById(R.id.tvStanjePHead);
            holder.periodText = (TextView) v.findViewById(R.id.tvStanjePeriod);

            holder.activateUpText = (TextView) v.findViewById(R.id.tvStatusAktivirajUp);
            holder.activateUpLayout = (LinearLayout) v.findViewById(R.id.llStatusAktivirajUp);

            holder.activateDownLayout = (LinearLayout) v.findViewById(R.id.llStatusAktivirajDown);
            holder.acceptText = (TextView) v.findViewById(R.id.tvBtnAccept);
            holder.activateText = (TextView) v.findViewById(R.id.tvStanjeAktiviraj);
            holder.activateButtonLayout = (LinearLayout) v.findViewById(R.id.llStanjeAktivirajBtn);
            holder.statusDownLayout = (LinearLayout) v.findViewById(R.id.llStatusDown);

            // Banner buttons and bannerText also exist on the card because a type 1 row whose
            // package type and size are both "none1" is drawn as a banner.
            holder.hideButton = (TextView) v.findViewById(R.id.tvStanjeBtnSakrij);
            holder.learnMoreButton = (TextView) v.findViewById(R.id.tvStanjeBtnSaznaj);
            holder.bannerText = (TextView) v.findViewById(R.id.tvStanjeBanner);
            holder.bannerButtonsLayout = (LinearLayout) v.findViewById(R.id.llStanjeBannerDown);

            //apply font styles
            UiHelper.applyFontWithPrefText(context, holder.infoText1, "Regular", 13, 6,0,2,2,"", true);
            UiHelper.applyFontWithPrefText(context, holder.infoText2, "Regular", 13, 6,0,2,2,"", true);
            UiHelper.applyFontWithPrefText(context, holder.infoText3, "Regular", 13, 6,0,2,2,"", true);
            UiHelper.applyFontWithPrefText(context, holder.infoText4, "Regular", 13, 6,0,2,2,"", true);
            UiHelper.applyFontWithPrefText(context, holder.headText, "Bold", 12, 0,0,0,0,"", true);
            UiHelper.applyFontWithPrefText(context, holder.bar1LeftText, "Medium", 14, 0,0,32,4,"", true);
            UiHelper.applyFontWithPrefText(context, holder.bar1RightText, "Medium", 14, 0,0,32,4,"", false);
            UiHelper.applyFontWithPrefText(context, holder.bar2LeftText, "Medium", 14, 0,0,32,4,"", true);
            UiHelper.applyFontWithPrefText(context, holder.bar2RightText, "Medium", 14, 0,0,32,4,"", false);
            UiHelper.applyFontWithPrefText(context, holder.bar3LeftText, "Medium", 14, 0,0,32,4,"", true);
            UiHelper.applyFontWithPrefText(context, holder.bar3RightText, "Medium", 14, 0,0,32,4,"", false);
            UiHelper.applyFontWithPrefText(context, holder.bar4LeftText, "Medium", 14, 0,0,32,4,"", true);
            UiHelper.applyFontWithPrefText(context, holder.bar4RightText, "Medium", 14, 0,0,32,4,"", false);
            UiHelper.applyFontWithPrefText(context, holder.periodText, "Bold", 13, 0,0,0,2,"", false);
            UiHelper.applyFontWithPrefText(context, holder.packageHeader, "Medium", 20, 0,0,10,10,"", true);
            UiHelper.applyFontWithPrefText(context, holder.activateUpText, "Medium", 16, 0,0,20,20,"lbl_tvStanjeAktiviraj", true);
            UiHelper.applyFontWithPrefText(context, holder.acceptText, "Medium", 16, 0,0,16,16,"lbl_tvStanjeAktiviraj", true);
            UiHelper.applyFontWithPrefText(context, holder.activateText, "Medium", 11, 0,0,0,0,"", true);
            UiHelper.applyFontWithPrefText(context, holder.hideButton, "Medium", 12, 24,12,8,14,"", true);
            UiHelper.applyFontWithPrefText(context, holder.learnMoreButton, "Medium", 12, 12,16,8,14,"", true);
            UiHelper.applyFontWithLineSpacing(context, holder.bannerText, "Regular", 15, 0,0,8,8,"", true, (float)1.2);

            //set tag
            v.setTag(holder);
        }

        else if (convertView == null && getItemViewType(position) == 2){
            holder = new StatusViewHolder();
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Type 2 inflates the single-message layout and fills only messageText.
            v = vi.inflate(R.layout.list_view_status_message, null);

            holder.messageText = (TextView) v.findViewById(R.id.tvStanjeMsg);

            UiHelper.applyFontWithPrefText(context, holder.messageText, "Regular", 14, 0,0,0, 8,"", true);

            v.setTag(holder);
        }

        // Binding runs for new and recycled views alike, so every visibility and listener bindView
        // touches must be set on each call, or a recycled row keeps the previous item's state.
        bindView(position, v);

        return v;
    }

    /**
     * Runs a banner button's action. "cancel" stores the banner's message id and a hidden flag in
     * preferences, then removes the Option from the adapter, which redraws the list;
     * "promo_screen" opens PaketiActivity with the "promocije" extra set to true; "link" opens
     * link through ACTION_VIEW. Any other action string does nothing, and a null action throws,
     * because a String switch calls hashCode on it.
     */
    public void handleBannerAction(String action, String link, Option current){
        Intent intent;
        switch (action){
            case "cancel":
                UiHelper.savePref(context, "stanjeBannerHiddenId", current.getBanner().getMsgId());
                UiHelper.savePref(context, "isStanjeBannerHidden", "1");
                remove(current);
                break;
            case "promo_screen":
                intent = new Intent(context, PaketiActivity.class);
                intent.putExtra("promocije", true);
                context.startActivity(intent);
                break;
            case "link":
                intent = new Intent(Intent.ACTION_VIEW);
                // link must parse to a URI that some app can view; if no activity handles
                // ACTION_VIEW for it, startActivity throws ActivityNotFoundException.
                intent.setData(Uri.parse(link));
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Fills the holder tagged on view from the Option at position and returns the same view. The
     * holder must come from the layout that matches the Option's type, because each case only
     * touches the fields that layout filled.
     */
    public View bindView(int position, View view){
        StatusViewHolder holder;
        final Option current = getItem(position);
        holder = (StatusViewHolder) view.getTag();

        switch (current.getType()){
            case 0:
                // The top activate strip shows only on the first row of the list, whatever the
                // row's type.
                if (position == 0){
                    holder.activateUpLayout.setVisibility(View.VISIBLE);
                }
                else{
                    holder.activateUpLayout.setVisibility(View.GONE);
                }

                // A bitmap already stored on the Option is reused directly. Otherwise the date is
                // hidden for now and a BannerImageTask is started with the image URL, given the
                // image view, the date view and the Option.
                if (current.getBitmap() != null){
                    holder.backgroundImage.setImageBitmap(current.getBitmap());
                    holder.bannerDate.setVisibility(View.VISIBLE);
                }else{
                    holder.bannerDate.setVisibility(View.GONE);
                    new BannerImageTask(holder.backgroundImage, holder.bannerDate, current).execute(current.getImageUrl());
                }

                // Labels are set here from HTML; for a button that is shown below, its label is
                // set again from the raw text, and that later value is what the button displays.
                holder.learnMoreButton.setText(Html.fromHtml(current.getBanner().getButton2Text()));
                holder.hideButton.setText(Html.fromHtml(current.getBanner().getButton1Text()));

                holder.bannerHeader.setText(Html.fromHtml(current.getBanner().getText()));
                holder.bannerDate.setText(Html.fromHtml(current.getBanner().getText1()));
                holder.promoMessage.setText(Html.fromHtml(current.getBanner().getText2()));

                // A flag of 1 shows the button and binds a new listener capturing this row's
                // Option, replacing any listener from a previously bound item; any other flag
                // value only hides the button.
                if(current.getBanner().getButton1Flag() == 1) {
                    holder.hideButton.setVisibility(View.VISIBLE);
                    holder.hideButton.setText(current.getBanner().getButton1Text());
                    holder.hideButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleBannerAction(current.getBanner().getButton1Action(), current.getBanner().getButton1Link(), current);
                        }
                    });
                }else{
                    holder.hideButton.setVisibility(View.GONE);
                }


                if(current.getBanner().getButton2Flag() == 1) {
                    holder.learnMoreButton.setVisibility(View.VISIBLE);
                    holder.learnMoreButton.setText(current.getBanner().getButton2Text());
                    holder.learnMoreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleBannerAction(current.getBanner().getButton2Action(), current.getBanner().getButton2Link(), current);
                        }
                    });
                }else{
                    holder.learnMoreButton.setVisibility(View.GONE);
                }


                break;

            case 1:
                // Type 1 binds a package card from the Option's period, name, bars, info entries
                // and flags.
                holder.periodText.setText(Html.fromHtml(current.getPeriod()));
                holder.headText.setText(Html.fromHtml(current.getName()));


                // All four bars are made visible first, then each bar beyond the number of
                // ProgressBar entries is hidden. With two entries, bars 1 and 2 are bound and bars
                // 3 and 4 hidden; entries past the fourth are never shown.
                holder.progressBar1.setVisibility(View.VISIBLE);
                holder.progressBar2.setVisibility(View.VISIBLE);
                holder.progressBar3.setVisibility(View.VISIBLE);
                holder.progressBar4.setVisibility(View.VISIBLE);

                if (current.getProgressBar().size() > 0){
                    bindProgress(0, current, holder.progressBar1);
                }else{
                    holder.progressBar1.setVisibility(View.GONE);
                }

                if (current.getProgressBar().size() > 1){
                    bindProgress(1, current, holder.progressBar2);
                } else{
                    holder.progressBar2.setVisibility(View.GONE);
                }

                if (current.getProgressBar().size() > 2){
                    bindProgress(2, current, holder.progressBar3);
                } else {
                    holder.progressBar3.setVisibility(View.GONE);
                }

                if (current.getProgressBar().size() > 3){
                    bindProgress(3, current, holder.progressBar4);
                }else {
                    holder.progressBar4.setVisibility(View.GONE);
                }

                // Info slots follow the same rule: slot n shows when at least n entries exist. An
                // icon value of exactly "clock" shows the clock icon, and any other value shows
                // the alert icon; getIcon must not return null, since equals is called on it.
                if (current.getInfo().size() > 0){
                    holder.infoText1.setVisibility(View.VISIBLE);
                    holder.infoText1.setText(Html.fromHtml(current.getInfo().get(0).getTextInfo()));
                    if (current.getInfo().get(0).getIcon().equals("clock")){
                        holder.clockIcon1.setVisibility(View.VISIBLE);
                        holder.alertIcon1.setVisibility(View.GONE);
                    }else{
                        holder.alertIcon1.setVisibility(View.VISIBLE);
                        holder.clockIcon1.setVisibility(View.GONE);
                    }
                }else{
                    holder.alertIcon1.setVisibility(View.GONE);
                    holder.clockIcon1.setVisibility(View.GONE);
                    holder.infoText1.setVisibility(View.GONE);
                }

                if (current.getInfo().size() > 1){
                    holder.infoText2.setVisibility(View.VISIBLE);
                    holder.infoText2.setText(Html.fromHtml(current.getInfo().get(1).getTextInfo()));
                    if (current.getInfo().get(1).getIcon().equals("clock")){
                        holder.clockIcon2.setVisibility(View.VISIBLE);
                        holder.alertIcon2.setVisibility(View.GONE);
                    }else{
                        holder.alertIcon2.setVisibility(View.VISIBLE);
                        holder.clockIcon2.setVisibility(View.GONE);
                    }
                } else{
                    holder.alertIcon2.setVisibility(View.GONE);
                    holder.clockIcon2.setVisibility(View.GONE);
                    holder.infoText2.setVisibility(View.GONE);
                }

                if (current.getInfo().size() > 2){
                    holder.infoText3.setVisibility(View.VISIBLE);
                    holder.infoText3.setText(Html.fromHtml(current.getInfo().get(2).getTextInfo()));
                    if (current.getInfo().get(2).getIcon().equals("clock")){
                        holder.clockIcon3.setVisibility(View.VISIBLE);
                        holder.alertIcon3.setVisibility(View.GONE);
                    }else{
                        holder.alertIcon3.setVisibility(View.VISIBLE);
                        holder.clockIcon3.setVisibility(View.GONE);
                    }
                } else{
                    holder.alertIcon3.setVisibility(View.GONE);
                    holder.clockIcon3.setVisibility(View.GONE);
                    holder.infoText3.setVisibility(View.GONE);
                }

                if (current.getInfo().size() > 3){
                    holder.infoText4.setVisibility(View.VISIBLE);
                    holder.infoText4.setText(Html.fromHtml(current.getInfo().get(3).getTextInfo()));
                    if (current.getInfo().get(3).getIcon().equals("clock")){
                        holder.clockIcon4.setVisibility(View.VISIBLE);
                        holder.alertIcon4.setVisibility(View.GONE);
                    }else{
                        holder.alertIcon4.setVisibility(View.VISIBLE);
                        holder.clockIcon4.setVisibility(View.GONE);
                    }
                } else{
                    holder.alertIcon4.setVisibility(View.GONE);
                    holder.clockIcon4.setVisibility(View.GONE);
                    holder.infoText4.setVisibility(View.GONE);
                }

                // An empty header hides the header view; getHeader must not return null.
                if (current.getHeader().equals("")){
                    holder.packageHeader.setVisibility(View.GONE);
                }else{
                    holder.packageHeader.setText(current.getHeader());
                    holder.packageHeader.setVisibility(View.VISIBLE);
                }

                if (position == 0){
                    holder.activateUpLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.activateUpLayout.setVisibility(View.GONE);
                }

                // The bottom activate strip goes on the last package card: the last row when the
                // last item is type 1, or the second-to-last row when the last item is a type 2
                // message. For types [0, 1, 1, 2] the count is 4 and only position 2 shows it; if
                // the last item is a banner, no row shows it.
                if ((getItem(getCount()-1).getType() == 1 && position == getCount()-1) || (getItem(getCount()-1).getType() == 2 && position == getCount()-2)){
                    holder.activateDownLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.activateDownLayout.setVisibility(View.GONE);
                }

                // Button0's flag decides the activate button; when shown, its click opens
                // PaketiActivity with this package's size and type as the "size" and "type"
                // extras.
                if (current.getButton0().getFlag()){
                    holder.activateText.setText(current.getButton0().getLabel());
                    holder.activateButtonLayout.setVisibility(View.VISIBLE);
                    holder.activateButtonLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, PaketiActivity.class);

                            intent.putExtra("size", current.getPackageSize());
                            intent.putExtra("type", current.getPackageType());
                            context.startActivity(intent);
                        }
                    });
                }else{
                    // INVISIBLE keeps the button's space in the layout, and the empty listener
                    // overwrites one bound for an earlier item, so a recycled row does nothing
                    // when clicked.
                    holder.activateButtonLayout.setVisibility(View.INVISIBLE);
                    holder.activateButtonLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }

                // Active packages show the info area, and clicking it starts the deactivation
                // chain for this package's type and size.
                if (current.getActiveFlag()){
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.infoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDeactivateDialog(current.getPackageType(), current.getPackageSize());
                        }
                    });
                }else{
                    holder.infoLayout.setVisibility(View.GONE);
                }

                // These checks come last because they override visibilities set above; package
                // type and size must not be null. The headText font is reapplied on every bind,
                // since a recycled card may carry the font of another branch. Both "none" keeps
                // the bottom section but hides info, both "none1" turns the card into a banner
                // built from the Option's banner data, and any other pair gives the regular card.
                if (current.getPackageType().equals("none") && current.getPackageSize().equals("none")){
                    UiHelper.applyFontWithPrefText(context, holder.headText, "Regular",16, 0,0,0,0,"", true);
                    holder.infoLayout.setVisibility(View.GONE);
                    holder.statusDownLayout.setVisibility(View.VISIBLE);
                    holder.bannerButtonsLayout.setVisibility(View.GONE);
                    holder.bannerText.setVisibility(View.GONE);
                } else if (current.getPackageType().equals("none1") && current.getPackageSize().equals("none1")){
                    UiHelper.applyFontWithPrefText(context, holder.headText, "Regular",18, 0,0,0,0,"", true);
                    holder.infoLayout.setVisibility(View.GONE);
                    // GONE here overrides the VISIBLE or INVISIBLE set on the activate button
                    // above.
                    holder.activateButtonLayout.setVisibility(View.GONE);
                    holder.statusDownLayout.setVisibility(View.GONE);
                    holder.packageHeader.setVisibility(View.GONE);
                    holder.bannerButtonsLayout.setVisibility(View.VISIBLE);
                    holder.bannerText.setVisibility(View.VISIBLE);

                    holder.learnMoreButton.setText(Html.fromHtml(current.getBanner().getButton2Text()));
                    holder.hideButton.setText(Html.fromHtml(current.getBanner().getButton1Text()));
                    holder.bannerText.setText(Html.fromHtml(current.getBanner().getText2()));
                    holder.headText.setText(Html.fromHtml(current.getBanner().getText()));

                    // Same button rules as the type 0 banner, going through handleBannerAction, so
                    // a "cancel" action removes this card from the list.
                    if(current.getBanner().getButton1Flag() == 1) {
                        holder.hideButton.setVisibility(View.VISIBLE);
                        holder.hideButton.setText(current.getBanner().getButton1Text());
                        holder.hideButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                handleBannerAction(current.getBanner().getButton1Action(), current.getBanner().getButton1Link(), current);
                            }
                        });
                    }else{
                        holder.hideButton.setVisibility(View.GONE);
                    }


                    if(current.getBanner().getButton2Flag() == 1) {
                        holder.learnMoreButton.setVisibility(View.VISIBLE);
                        holder.learnMoreButton.setText(current.getBanner().getButton2Text());
                        holder.learnMoreButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                handleBannerAction(current.getBanner().getButton2Action(), current.getBanner().getButton2Link(), current);
                            }
                        });
                    }else{
                        holder.learnMoreButton.setVisibility(View.GONE);
                    }
                }
                else{
                    UiHelper.applyFontWithPrefText(context, holder.headText, "Bold",12, 0,0,0,0,"", true);
                    holder.statusDownLayout.setVisibility(View.VISIBLE);
                    holder.bannerButtonsLayout.setVisibility(View.GONE);
                    holder.bannerText.setVisibility(View.GONE);
                }

                break;

            case 2:
                // Message rows show the Option's name as plain text, without HTML parsing.
                holder.messageText.setText(getItem(position).getName());
                break;

        }

        return view;
    }

    /**
     * Deactivation runs as a chain of three requests, each started from a dialog button:
     * "package/package-info", then "package/deactivate-confirm", then "package/deactivate". Each
     * step shows a loader and hands it to the dialog it opens through setParent. The context must
     * be a FragmentActivity, because every dialog is shown through its support FragmentManager.
     */
    public void showDeactivateDialog(final String packageType, final String size){
        // The first loader shows while the info request runs and is handed to the info dialog
        // through setParent once the response arrives.
        final LoaderDialog loader = new LoaderDialog();
        loader.show(((FragmentActivity) context).getSupportFragmentManager(), "");
        // If a put fails, the exception is only printed and the request still goes out with
        // whatever was added.
        JSONObject param = new JSONObject();
        try {
            param.put("package_type", packageType);
            param.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CallApi(new CallApi.AsyncResponse() {
            @Override
            public void processFinish(JSONObject output, boolean success) {
                // The success flag is not checked: output is mapped to DeactivateInfo in every
                // case, so it must be non-null JSON that fits that model.
                Gson jsonMapperInfo = new Gson();
                final DeactivateInfo info = jsonMapperInfo.fromJson(output.toString(), DeactivateInfo.class);
                PacketDialog dialog = new PacketDialog();
                dialog.setTitleText(info.getTextTitle());
                dialog.setMessage1Text(info.getText_description());
                // Each button is added only when its flag is 1; the negative button's listener is
                // empty, so this class does nothing further when it is pressed.
                if (info.getButton1Flag() == 1){
                    dialog.setNegativeButton(info.getButton1Text(), new PacketDialog.ClickListener() {
                        @Override
                        public void onClick() {
                        }
                    });
                }
                if (info.getButton2Flag() == 1){
                    dialog.setPositiveButton(info.getButton2Text(), new PacketDialog.ClickListener() {
                        @Override
                        public void onClick() {
                            // The second step sends the same size and type, wrapped as a
                            // one-element array under "packages", with its own loader.
                            final LoaderDialog loader1 = new LoaderDialog();
                            loader1.show(((FragmentActivity) context).getSupportFragmentManager(), "");

                            JSONObject param1 = new JSONObject();
                            JSONObject json = new JSONObject();
                            JSONArray array = new JSONArray();
                            try{
                                json.put("size", size);
                                json.put("package_type", packageType);
                                array.put(json);
                                param1.put("packages", array);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            new CallApi(new CallApi.AsyncResponse(){
                                @Override
                                public void processFinish(JSONObject output, boolean success) {
                                    Gson jsonmapper = new Gson();
                                    // The confirm response is mapped to DeactivateConfirm, and its
                                    // package list, not this method's arguments, supplies the
                                    // package for the final step.
                                    final DeactivateConfirm confirm = jsonmapper.fromJson(output.toString(), DeactivateConfirm.class);

                                    PacketDialog dialog1 = new PacketDialog();
                                    dialog1.setTitleText(confirm.getText());
                                    dialog1.setMessage1Text(confirm.getText1());
                                    if (confirm.getButton1Flag() == 1){
                                        dialog1.setNegativeButton(confirm.getButton1Text(), new PacketDialog.ClickListener() {
                                            @Override
                                            public void onClick() {

                                            }
                                        });
                                    }

                                    if (confirm.getButton2Flag() == 1){
                                        dialog1.setPositiveButton(confirm.getButton2Text(), new PacketDialog.ClickListener() {
                                            @Override
                                            public void onClick() {
                                                // With an empty package list the confirm button does
                                                // nothing and no third request is sent; when several
                                                // packages come back, only the first is sent for
                                                // deactivation.
                                                if (confirm.getPackages().size() > 0){

                                                    final LoaderDialog loader2 = new LoaderDialog();
                                                    loader2.show(((FragmentActivity) context).getSupportFragmentManager(), "");

                                                    JSONObject json = new JSONObject();
                                                    JSONObject param2 = new JSONObject();
                                                    JSONArray arr = new JSONArray();

                                                    try {
                                                        json.put("size", confirm.getPackages().get(0).getSize());
                                                        json.put("package_type", confirm.getPackages().get(0).getType());
                                                        arr.put(json);

                                                        param2.put("packages", arr);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                    new CallApi(new CallApi.AsyncResponse() {
                                                        @Override
                                                        public void processFinish(JSONObject output, boolean success) {
                                                            Gson jsonMapper = new Gson();
                                                            // The result dialog gets a single button with a
                                                            // fixed label, and the third loader becomes its
                                                            // parent.
                                                            Deactivate deactivate = jsonMapper.fromJson(output.toString(), Deactivate.class);
                                                            PacketDialog dialog2 = new PacketDialog();
                                                            dialog2.setTitleText(deactivate.getText());
                                                            dialog2.setMessage1Text(deactivate.getText1());
                                                            dialog2.setPositiveButton("ZATVORI", new PacketDialog.ClickListener() {
                                                                @Override
                                                                public void onClick() {

                                                                }
                                                            });
                                                            dialog2.setParent(loader2);
                                                            // Right after the result is shown, the adapter's
                                                            // context is cast to StanjeActivity and its onResume
                                                            // is invoked directly, so this chain only completes
                                                            // when the adapter lives in that activity.
                                                            dialog2.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                                                            ((StanjeActivity)getContext()).onResume();
                                                        }
                                                    }, "package/deactivate", getContext(), param2).execute();
                                                }

                                            }
                                        });
                                    }

                                    // The second loader becomes the parent of the confirm dialog,
                                    // in the same way as the first and third steps.
                                    dialog1.setParent(loader1);
                                    dialog1.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                                }
                            }, "package/deactivate-confirm", getContext(), param1).execute();

                        }
                    });
                }
                dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                dialog.setParent(loader);
            }
        }, "package/package-info", getContext(), param).execute();
    }
    /**
     * Copies entry index of the Option's ProgressBar list onto bar: its color, percentage and both
     * labels. bindView checks the list size before each call, so index always exists here.
     */
    private void bindProgress(int index, Option current, MyProgressBar bar){
        ProgressBar progress = current.getProgressBar().get(index);
        bar.setColor(progress.getColor());
        bar.setProgress(progress.getPercentage());
        bar.setLabels(progress.getTextLeftLabel(), progress.getTextRightLabel());

        // A bar whose model has animate set plays a one-second decelerating BarAnimation; the flag
        // is then cleared on the model, so binding the same Option again while scrolling draws the
        // bar without replaying the animation.
        if (progress.isAnimate()){
            BarAnimation anim = new BarAnimation(bar);
            anim.setDuration(1000);
            anim.setInterpolator(new DecelerateInterpolator());
            bar.startAnimation(anim);

            progress.setAnimate(false);
        }
    }

    /**
     * Caches the child views of one inflated row. Which fields are filled depends on the layout:
     * type 2 rows fill only messageText, type 0 rows only the banner fields, and type 1 rows the
     * card fields plus the banner buttons and bannerText; all others stay null.
     */
    private class StatusViewHolder{
        public TextView messageText;
        public TextView headText, bannerHeader, bannerDate, promoMessage;

        public TextView bar1LeftText, bar1RightText; //progress bar1
        /**
         * Each bar's left and right labels are found inside that bar, since the four bars share
         * child ids.
         */
        public MyProgressBar progressBar1, progressBar2, progressBar3, progressBar4;
        public TextView bar2LeftText, bar2RightText; //progress bar2
        public TextView bar3LeftText, bar3RightText; //progress bar3
        public TextView bar4LeftText, bar4RightText; //progress bar4

        public CustomImageView clockIcon1, alertIcon1; //clock and alert vector icon
        public TextView infoText1; //icon-info text
        public CustomImageView clockIcon2, alertIcon2; //clock2 and alert2 vector icon
        public TextView infoText2;
        public CustomImageView clockIcon3, alertIcon3;
        public TextView infoText3;

        public CustomImageView clockIcon4, alertIcon4;
        public TextView infoText4;

        public TextView periodText;
        public TextView packageHeader;
        public TextView acceptText;
        public TextView activateText;
        public TextView activateUpText;
        public LinearLayout activateUpLayout, activateDownLayout, activateButtonLayout, statusDownLayout;
        public LinearLayout bannerButtonsLayout;
        /**
         * Held as a plain View, because only its visibility and click listener are set.
         */
        public View infoLayout;
        public TextView learnMoreButton, hideButton; //more info and hide banner buttons
        public TextView bannerText; //banner text

        /**
         * Banner background, set from the Option's stored bitmap or handed to BannerImageTask when
         * there is none.
         */
        public CustomImageView backgroundImage;

    }

}

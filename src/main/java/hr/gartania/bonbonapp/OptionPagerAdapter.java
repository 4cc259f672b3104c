/*
 * Builds the pages of a horizontal pager, one card per Option in the Matrica's subitem, showing
 * package name and size, prices, a discount badge, a sticker, a label and up to three component
 * rows. instantiateItem inflates a card, caches its views in an ItemViewHolder at that page's slot
 * in holders, fills in the fixed content and then hands the card to refreshItem for the styling
 * that depends on state. refreshItem and refreshAll restyle cached cards later, driven by flags on
 * each Option: needRefresh gates any restyling, selectChanged gates the border and colour scheme,
 * and activeFlag with selectedFlag picks one of four schemes. The row's pager position decides
 * which card is drawn at full opacity, and taps on a card go to the OnItemClickListener.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import hr.gartania.bonbonapp.model.profile.packageall.Component;
import hr.gartania.bonbonapp.model.profile.packageall.Matrica;
import hr.gartania.bonbonapp.model.profile.packageall.Option;

public class OptionPagerAdapter extends PagerAdapter {
    /**
     * Receives the row being shown, the Option under the tapped card and that card's page
     * position. It is invoked from the click listener that instantiateItem puts on every card.
     */
    public interface OnItemClickListener {
        void onItemClick(Matrica item, Option option, int position);

    }

    public  interface PagerCallback {


    }

    /**
     * Used on every card tap with no null check, so it has to be non-null before a page can be
     * tapped.
     */
    OnItemClickListener listener;
    /**
     * One cached view set per page position. A slot stays null until the pager instantiates that
     * position, and refreshAll passes over null slots.
     */
    private ItemViewHolder[] holders;

    /**
     * Stores the row, the context and the tap listener. The row's subitem must have a non-null
     * option list, because its size sets holders here. No cards exist until the pager calls
     * instantiateItem.
     */
    public OptionPagerAdapter(Context context, Matrica item, ViewPager pager, int position, PagerCallback callback, OnItemClickListener listener) {
        this.item = item;
        this.context = context;
        this.listener = listener;
        // The array length is the option count, here and in setItem. instantiateItem stores
        // holders by position, so every position it gets must stay below this length.
        holders = new ItemViewHolder[item.getSubitem().getOptions().size()];
        Log.i("apidbg", "Nad7PagerAdapter");
    }

    /**
     * Drops the decimals only for whole amounts: 15.0f gives "15" and 15.5f gives "15.50".
     * String.format without a Locale uses the default locale, so the decimal separator follows the
     * device setting.
     */
    private String formatPrice(float price) {
        return (price % 1 == 0) ?
                String.format("%.0f", price) :
                String.format("%.02f", price);
    }

    /**
     * Holds the views of one inflated card that refreshItem restyles later, so it avoids repeating
     * findViewById. The views that are set only once in instantiateItem stay local there and are
     * not kept.
     */
    private class ItemViewHolder {
        LinearLayout container;
        LinearLayout middleLayout;


        TextView packageName, packageSize, discountAmount, price, price2, activeText, dtr1Package, dtr1Price, dtr2Package, dtr2Price, dtr3Package, dtr3Price;

        LinearLayout borderLeft, borderTop, borderRight, borderBtm, borderLeftPad, borderRightPad, activeLayout, infoIcon, shadowBtm, shadowRight, borderLeft1dp, borderTop1dp, borderRight1dp, borderBtm1dp, borderLeftPadTop, borderLeftPadMid, borderLeftPadBtm, borderRightPadTop, borderRightPadMid, borderRightPadBtm;

        TextView discount, discountedPrice;

        CustomImageView infoPkgName, infoActive;
    }

    /**
     * Read at call time by getCount, by every render and by each card's click handler, so a new
     * row passed to setItem is seen by all of them at once.
     */
    public Matrica item;


    /**
     * Used for resources, colours, the layout inflater and the info-icon action. It is kept as
     * long as the adapter is.
     */
    public Context context;
    /**
     * The index i follows the array slot, so each cached holder is restyled with its own page
     * position. Slots that were never instantiated, or that setItem padded with null, are skipped.
     */
    public void refreshAll(){
        int i=0;
        for(ItemViewHolder holder: holders){
            if(holder!=null){
                refreshItem(holder, i);
            }
            i++;
        }


    }
    /**
     * Does two separate jobs. The price, badge and colour work runs only while the option's
     * needRefresh flag is set. The opacity step at the end runs on every call, so calling
     * refreshAll after the pager position changes is enough to move the highlight.
     */
    public void refreshItem(ItemViewHolder detailViews, int position){

        // position has to be a valid index into the current option list. Holders and the list
        // share their length after the constructor and after setItem.
        Option option = item.getSubitem().getOptions().get(position);
        if(option.getNeedRefresh()){

            Log.i("apidbg", "needrefresh "+position);


            // With no discount, only the final price text shows. price is made INVISIBLE rather
            // than GONE, so the card keeps the space it would take.
            if(option.getPrice_discount()==0.0f){
                detailViews.price2.setVisibility(View.VISIBLE);
                detailViews.price2.setText(option.getTextPrice());
                detailViews.price2.setTextColor(context.getResources().getColor(R.color.colorBlack222222));

                detailViews.price.setVisibility(View.INVISIBLE);
                // Setting the paint flags to 0 clears every flag, including strike-through. This
                // matters because the same TextView may have been struck through on an earlier
                // pass with a discount.
                detailViews.price2.getPaint().setFlags(0);

            }
            else{
                // The struck-through price shows the price before discount, price plus
                // price_discount. Example: price 9.99 and discount 5 give "14.99 " followed by the
                // currency, then "/" and the period for any package type other than "combination".
                detailViews.price.setVisibility(View.VISIBLE);
                if(item.getSubitem().getOptions().get(position).getPackageType().equals("combination")){
                    detailViews.price.setText(formatPrice(option.getPrice()+option.getPrice_discount()).concat(" ") .concat(item.getSubitem().getOptions().get(position).getCurrency())
                    );
                }else {
                    detailViews.price.setText(formatPrice(option.getPrice()+option.getPrice_discount()).concat(" ") .concat(item.getSubitem().getOptions().get(position).getCurrency()).concat("/").concat(item.getSubitem().getOptions().get(position).getPricePeriod())
                    );
                }
                // This replaces all of the paint's flags with strike-through alone. The discount
                // then reads as the crossed-out old price next to price2.
                detailViews.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                detailViews.price.setTextColor(context.getResources().getColor(R.color.colorBlueyGray));
                detailViews.price2.setVisibility(View.VISIBLE);
                detailViews.price2.setTextColor(context.getResources().getColor(R.color.colorBlack222222));

                detailViews.price2.setText(option.getTextPrice());
            }
            // This uses the same condition that instantiateItem uses to choose the badge text, so
            // the badge only shows when a non-empty text was chosen: the alternate discount text
            // when useAlterPrice is set, otherwise the package discount text when
            // packageDiscountActive is set.
            if((option.isUseAlterPrice() && !option.getTextPackageDiscount2().equals(""))||(option.getPackageDiscountActive() && !option.getTextPackageDiscount().equals(""))) {
                detailViews.discountAmount.setVisibility(View.VISIBLE);
            }else{
                detailViews.discountAmount.setVisibility(View.INVISIBLE);
            }




            // The border and colour scheme is redrawn only when the selection changed. The flag is
            // cleared at once, so a later refresh with only needRefresh set updates prices and the
            // badge but keeps the current scheme.
            if(option.getSelectChanged()){
                option.setSelectChanged(false);

                Log.i("apidbg", "selected "+position + option.getPackageType());
                detailViews.borderLeftPadTop.setBackgroundColor(context.getResources().getColor(R.color.colorLightRed));
                detailViews.borderLeftPadMid.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                detailViews.borderLeftPadBtm.setBackgroundColor(context.getResources().getColor(R.color.colorLightRed));
                detailViews.borderRightPadTop.setBackgroundColor(context.getResources().getColor(R.color.colorLightRed));
                detailViews.borderRightPadMid.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                detailViews.borderRightPadBtm.setBackgroundColor(context.getResources().getColor(R.color.colorLightRed));

                detailViews.shadowBtm.setBackgroundColor(context.getResources().getColor(R.color.colorGray));

                // active, not selected
                if (item.getSubitem().getOptions().get(position).getActiveFlag() && !item.getSubitem().getOptions().get(position).getSelectedFlag()) {


                    // Active but not selected: thick borders on all four sides in the row's style
                    // colour, with no 1dp outline and no pad strips. The card stays white with
                    // dark text and shows the dark info icons.
                    detailViews.borderLeft.setVisibility(View.VISIBLE);
                    detailViews.borderTop.setVisibility(View.VISIBLE);
                    detailViews.borderRight.setVisibility(View.VISIBLE);
                    detailViews.borderBtm.setVisibility(View.VISIBLE);

                    detailViews.borderLeft1dp.setVisibility(View.GONE);
                    detailViews.borderTop1dp.setVisibility(View.GONE);
                    detailViews.borderRight1dp.setVisibility(View.GONE);
                    detailViews.borderBtm1dp.setVisibility(View.GONE);

                    detailViews.borderLeftPad.setVisibility(View.GONE);
                    detailViews.borderRightPad.setVisibility(View.GONE);

                    detailViews.shadowBtm.setVisibility(View.VISIBLE);
                    detailViews.shadowRight.setVisibility(View.VISIBLE);
                    detailViews.activeLayout.setVisibility(View.VISIBLE);
                    detailViews.infoPkgName.setVisibility(View.VISIBLE);
                    detailViews.infoActive.setVisibility(View.VISIBLE);
                    detailViews.infoPkgName.setImageResource(R.drawable.ic_info_icon_blacka_2020);
                    detailViews.infoActive.setImageResource(R.drawable.ic_info_bg_24dp);
                    // Only in this state does a tap on the info icon do something: it loads
                    // package info for this option's package type and size. The other three states
                    // replace this listener with one that does nothing, so a reused holder does
                    // not keep this action.
                    detailViews.infoIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PackageController packageController = new PackageController();

                            packageController.loadPackageInfo(item.getSubitem().getOptions().get(position).getPackageType(), item.getSubitem().getOptions().get(position).getPackageSize(),context);

                        }
                    });
                    // The style's background colour has to be a string that Color.parseColor
                    // accepts, such as "#RRGGBB". Otherwise it throws IllegalArgumentException,
                    // here and in every branch that reads it.
                    detailViews.shadowBtm.setBackgroundColor(Color.parseColor(item.getStyle().getBackgroundColor()));
                    detailViews.shadowRight.setBackgroundColor(Color.parseColor(item.getStyle().getBackgroundColor()));
                    detailViews.activeText.setText(item.getSubitem().getOptions().get(position).getTextActive());

                    detailViews.borderLeft.setBackgroundColor(Color.parseColor(item.getStyle().getBackgroundColor()));
                    detailViews.borderTop.setBackgroundColor(Color.parseColor(item.getStyle().getBackgroundColor()));
                    detailViews.borderRight.setBackgroundColor(Color.parseColor(item.getStyle().getBackgroundColor()));
                    detailViews.borderBtm.setBackgroundColor(Color.parseColor(item.getStyle().getBackgroundColor()));

                    detailViews.packageName.setTextColor(context.getResources().getColor(R.color.colorBlueyGray));
                    detailViews.packageSize.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
                    detailViews.price.setTextColor(context.getResources().getColor(R.color.colorBlueyGray));
                    detailViews.price2.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
                    detailViews.dtr1Package.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
                    detailViews.dtr1Price.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
                    detailViews.dtr2Package.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
                    detailViews.dtr2Price.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
                    detailViews.dtr3Package.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
                    detailViews.dtr3Price.setTextColor(context.getResources().getColor(R.color.colorBlack222222));


                    // The discount text turns white when there is no discount and blue-grey when
                    // there is one.
                    if(item.getSubitem().getOptions().get(position).getPrice_discount()==0.0f){
                        detailViews.discount.setTextColor(Color.WHITE);
                    }else {
                        detailViews.discount.setTextColor(context.getResources().getColor(R.color.colorBlueyGray));

                    }
                    detailViews.discountedPrice.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
                    detailViews.middleLayout.setBackgroundColor(Color.WHITE);
                    // The shadows take the style colour at 20% opacity in this state, against full
                    // opacity in the two selected states.
                    detailViews.shadowBtm.setAlpha(0.20f);
                    detailViews.shadowRight.setAlpha(0.20f);
                    detailViews.activeText.setTextColor(context.getResources().getColor(R.color.colorSlateGray));
                } else if(!item.getSubitem().getOptions().get(position).getActiveFlag() && item.getSubitem().getOptions().get(position).getSelectedFlag()) {



                    // Selected but not active: borders on the left, top and right only, with the
                    // bottom one GONE. The active strip and info icons are hidden, and the card
                    // body is filled with the style colour, with white text.
                    detailViews.borderLeft.setVisibility(View.VISIBLE);
                    detailViews.borderTop.setVisibility(View.VISIBLE);
                    detailViews.borderRight.setVisibility(View.VISIBLE);
                    detailViews.borderBtm.setVisibility(View.GONE);

                    detailViews.borderLeft1dp.setVisibility(View.GONE);
                    detailViews.borderTop1dp.setVisibility(View.GONE);
                    detailViews.borderRight1dp.setVisibility(View.GONE);
                    detailViews.borderBtm1dp.setVisibility(View.GONE);

                    detailViews.borderLeftPad.setVisibility(View.GONE);
                    detailViews.borderRightPad.setVisibility(View.GONE);

                    detailViews.shadowBtm.setVisibility(View.VISIBLE);
                    detailViews.shadowRight.setVisibility(View.VISIBLE);
                    detailViews.activeLayout.setVisibility(View.GONE);

                    detailViews.infoPkgName.setVisibility(View.GONE);
                    detailViews.infoActive.setVisibility(View.GONE);

                    // An empty listener replaces whatever click action an earlier state left on
                    // the info icon.
                    detailViews.infoIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    // Rows of type "expander" get white shadows. Other rows get very light blue
                    // shadows. The same rule is used in the active-and-selected state.
                    if (item.getRowType().equals("expander")) {
                        detailViews.shadowBtm.setBackgroundColor(Color.WHITE);
                        detailViews.shadowRight.setBackgroundColor(Color.WHITE);
                    } else {
                        detailViews.shadowBtm.setBackgroundColor(context.getResources().getColor(R.color.colorVeryLightBlue));
                        detailViews.shadowRight.setBackgroundColor(context.getResources().getColor(R.color.colorVeryLightBlue));
                    }
                    // The active text is cleared because activeLayout is hidden in this state.
                    detailViews.activeText.setText("");



                    detailViews.borderLeft.setBackgroundColor(Color.parseColor(item.getStyle().getBackgroundColor()));
                    detailViews.borderTop.setBackgroundColor(Color.parseColor(item.getStyle().getBackgroundColor()));
                    detailViews.borderRight.setBackgroundColor(Color.parseColor(item.getStyle().getBackgroundColor()));
                    detailViews.borderBtm.setBackgroundColor(Color.parseColor(item.getStyle().getBackgroundColor()));

                    detailViews.packageName.setTextColor(Color.WHITE);
                    detailViews.packageSize.setTextColor(Color.WHITE);
                    detailViews.price.setTextColor(Color.WHITE);
                    detailViews.price2.setTextColor(Color.WHITE);
                    detailViews.dtr1Package.setTextColor(Color.WHITE);
                    detailViews.dtr1Price.setTextColor(Color.WHITE);
                    detailViews.dtr2Package.setTextColor(Color.WHITE);
                    detailViews.dtr2Price.setTextColor(Color.WHITE);
                    detailViews.dtr3Package.setTextColor(Color.WHITE);
                    detailViews.dtr3Price.setTextColor(Color.WHITE);

                    // On the coloured body, a discount text in the style colour blends in when
                    // there is no discount. With a discount it is drawn white.
                    if(item.getSubitem().getOptions().get(position).getPrice_discount()==0.0f){
                        detailViews.discount.setTextColor(Color.parseColor(item.getStyle().getBackgroundColor()));
                    }else {
                        detailViews.discount.setTextColor(Color.WHITE);
                    }
                    detailViews.discountedPrice.setTextColor(Color.WHITE);
                    detailViews.middleLayout.setBackgroundColor(Color.parseColor(item.getStyle().getBackgroundColor()));
                    detailViews.shadowBtm.setAlpha(1.0f);
                    detailViews.shadowRight.setAlpha(1.0f);
                    detailViews.activeText.setTextColor(context.getResources().getColor(R.color.colorSlateGray));

                }else if(item.getSubitem().getOptions().get(position).getActiveFlag() && item.getSubitem().getOptions().get(position).getSelectedFlag()){

                    // Active and selected: all four thick borders, a coloured body with white
                    // text, and the active strip with the white variants of both info icons. The
                    // active text is filled in and drawn white.
                    detailViews.borderLeft.setVisibility(View.VISIBLE);
                    detailViews.borderTop.setVisibility(View.VISIBLE);
                    detailViews.borderRight.setVisibility(View.VISIBLE);
                    detailViews.borderBtm.setVisibility(View.VISIBLE);

                    detailViews.borderLeft1dp.setVisibility(View.GONE);
                    detailViews.borderTop1dp.setVisibility(View.GONE);
                    detailViews.borderRight1dp.setVisibility(View.GONE);
                    detailViews.borderBtm1dp.setVisibility(View.GONE);

                    detailViews.borderLeftPad.setVisibility(View.GONE);
                    detailViews.borderRightPad.setVisibility(View.GONE);

                    detailViews.shadowBtm.setVisibility(View.VISIBLE);
                    detailViews.shadowRight.setVisibility(View.VISIBLE);
                    detailViews.activeLayout.setVisibility(View.VISIBLE);
                    detailViews.infoPkgName.setVisibility(View.VISIBLE);
                    detailViews.infoActive.setVisibility(View.VISIBLE);
                    detailViews.infoPkgName.setImageResource(R.drawable.ic_info_icon_whitea_2020);
                    detailViews.infoActive.setImageResource(R.drawable.ic_info_bg_white_24dp);
                    detailViews.infoIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    if (item.getRowType().equals("expander")) {
                        detailViews.shadowBtm.setBackgroundColor(Color.WHITE);
                        detailViews.shadowRight.setBackgroundColor(Color.WHITE);
                    } else {
                        detailViews.shadowBtm.setBackgroundColor(context.getResources().getColor(R.color.colorVeryLightBlue));
                        detailViews.shadowRight.setBackgroundColor(context.getResources().getColor(R.color.colorVeryLightBlue));
                    }
                    detailViews.activeText.setText(item.getSubitem().getOptions().get(position).getTextActive());



                    detailViews.borderLeft.setBackgroundColor(Color.parseColor(item.getStyle().getBackgroundColor()));
                    detailViews.borderTop.setBackgroundColor(Color.parseColor(item.getStyle().getBackgroundColor()));
                    detailViews.borderRight.setBackgroundColor(Color.parseColor(item.getStyle().getBackgroundColor()));
                    detailViews.borderBtm.setBackgroundColor(Color.parseColor(item.getStyle().getBackgroundColor()));

                    detailViews.packageName.setTextColor(Color.WHITE);
                    detailViews.packageSize.setTextColor(Color.WHITE);
                    detailViews.price.setTextColor(Color.WHITE);
                    detailViews.price2.setTextColor(Color.WHITE);
                    detailViews.dtr1Package.setTextColor(Color.WHITE);
                    detailViews.dtr1Price.setTextColor(Color.WHITE);
                    detailViews.dtr2Package.setTextColor(Color.WHITE);
                    detailViews.dtr2Price.setTextColor(Color.WHITE);
                    detailViews.dtr3Package.setTextColor(Color.WHITE);
                    detailViews.dtr3Price.setTextColor(Color.WHITE);

                    if(item.getSubitem().getOptions().get(position).getPrice_discount()==0.0f){
                        detailViews.discount.setTextColor(Color.parseColor(item.getStyle().getBackgroundColor()));
                    }else {
                        detailViews.discount.setTextColor(Color.WHITE);
                    }
                    detailViews.discountedPrice.setTextColor(Color.WHITE);
                    detailViews.middleLayout.setBackgroundColor(Color.parseColor(item.getStyle().getBackgroundColor()));
                    detailViews.shadowBtm.setAlpha(1.0f);
                    detailViews.shadowRight.setAlpha(1.0f);
                    detailViews.activeText.setTextColor(Color.WHITE);

                }
                else{
                    // Neither active nor selected: the thick borders are hidden, and a 1dp
                    // very-light-blue outline with its side pads frames a white card.
                    detailViews.borderLeft.setVisibility(View.GONE);
                    detailViews.borderTop.setVisibility(View.GONE);
                    detailViews.borderRight.setVisibility(View.GONE);
                    detailViews.borderBtm.setVisibility(View.GONE);

                    detailViews.borderLeft1dp.setVisibility(View.VISIBLE);
                    detailViews.borderTop1dp.setVisibility(View.VISIBLE);
                    detailViews.borderRight1dp.setVisibility(View.VISIBLE);
                    detailViews.borderBtm1dp.setVisibility(View.VISIBLE);

                    detailViews.borderLeftPad.setVisibility(View.VISIBLE);
                    detailViews.borderRightPad.setVisibility(View.VISIBLE);

                    detailViews.shadowBtm.setVisibility(View.VISIBLE);
                    detailViews.shadowRight.setVisibility(View.VISIBLE);


                    detailViews.activeLayout.setVisibility(View.GONE);
                    detailViews.borderLeft1dp.setBackgroundColor(context.getResources().getColor(R.color.colorVeryLightBlue));
                    detailViews.borderTop1dp.setBackgroundColor(context.getResources().getColor(R.color.colorVeryLightBlue));
                    detailViews.borderRight1dp.setBackgroundColor(context.getResources().getColor(R.color.colorVeryLightBlue));
                    detailViews.borderBtm1dp.setBackgroundColor(context.getResources().getColor(R.color.colorVeryLightBlue));


                    detailViews.infoPkgName.setVisibility(View.GONE);
                    detailViews.infoActive.setVisibility(View.GONE);

                    detailViews.infoIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    detailViews.shadowBtm.setBackgroundColor(context.getResources().getColor(R.color.colorGray));
                    detailViews.shadowRight.setBackgroundColor(Color.BLACK);

                    detailViews.activeText.setText("");



                    detailViews.packageName.setTextColor(context.getResources().getColor(R.color.colorSlateGray));
                    detailViews.packageSize.setTextColor(context.getResources().getColor(R.color.colorSlateGray));
                    detailViews.dtr1Package.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
                    detailViews.dtr1Price.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
                    detailViews.dtr2Package.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
                    detailViews.dtr2Price.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
                    detailViews.dtr3Package.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
                    detailViews.dtr3Price.setTextColor(context.getResources().getColor(R.color.colorBlack222222));

                    // The price visibility from the needRefresh step is repeated here for the
                    // no-discount case, so this scheme also leaves only price2 showing.
                    if(item.getSubitem().getOptions().get(position).getPrice_discount()==0.0f){
                        detailViews.discount.setTextColor(Color.WHITE);
                        detailViews.price2.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
                        detailViews.price2.setVisibility(View.VISIBLE);
                        detailViews.price.setVisibility(View.INVISIBLE);
                    }else {
                        detailViews.discount.setTextColor(context.getResources().getColor(R.color.colorBlueyGray));
                        detailViews.price.setTextColor(context.getResources().getColor(R.color.colorBlueyGray));
                        detailViews.price2.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
                    }
                    detailViews.discountedPrice.setTextColor(context.getResources().getColor(R.color.colorBlack222222));

                    // The side pad strips get very light blue ends around a white middle. This
                    // matches the 1dp outline, which is only visible in this state.
                    detailViews.borderLeftPadTop.setBackgroundColor(context.getResources().getColor(R.color.colorVeryLightBlue));
                    detailViews.borderLeftPadMid.setBackgroundColor(Color.parseColor("#ffffff"));
                    detailViews.borderLeftPadBtm.setBackgroundColor(context.getResources().getColor(R.color.colorVeryLightBlue));
                    detailViews.borderRightPadTop.setBackgroundColor(context.getResources().getColor(R.color.colorVeryLightBlue));
                    detailViews.borderRightPadMid.setBackgroundColor(Color.parseColor("#ffffff"));
                    detailViews.borderRightPadBtm.setBackgroundColor(context.getResources().getColor(R.color.colorVeryLightBlue));


                    detailViews.middleLayout.setBackgroundColor(Color.WHITE);

                    // Both shadows end up black at 10% opacity. This overrides the colours set a
                    // few lines above.
                    detailViews.shadowBtm.setBackgroundColor(Color.parseColor("#000000"));
                    detailViews.shadowBtm.setAlpha(0.10f);

                    detailViews.activeText.setTextColor(context.getResources().getColor(R.color.colorSlateGray));
                    detailViews.shadowRight.setBackgroundColor(Color.parseColor("#000000"));
                    detailViews.shadowRight.setAlpha(0.10f);
                }
            }

            // Cleared only after all styling has run, so an option is restyled once for each time
            // its flag is raised.
            option.setNeedRefresh(false);
        }
        // Only the card at the row's pager position is fully opaque. Every other card is drawn at
        // half opacity. Example: with pager position 1, card 1 has alpha 1.0 and cards 0 and 2
        // have 0.5.
        if(item.getPagerPosition()==position){
            detailViews.container.setAlpha(1.0f);

        }else{
            detailViews.container.setAlpha(0.5f);

        }
    }

    /**
     * getCount reads the new item right away, and holders takes its option count, keeping the
     * holders of positions that are still there.
     */
    public void setItem(Matrica item){
        this.item=item;
        // Arrays.copyOf pads new slots with null when the list grows and drops slots past the new
        // count when it shrinks.
        holders = java.util.Arrays.copyOf(holders, item.getSubitem().getOptions().size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is detached, but its holder stays in holders, so refreshAll keeps updating
        // those views until instantiateItem fills the slot again.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // This is the same count that sizes holders, so every position the pager asks for has a
        // slot.
        return item.getSubitem().getOptions().size();
    }



    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated card itself as the page key, so checking for the
        // same object is enough.
        return view == o;
    }



    /**
     * Inflates and fills one card, stores its holder at holders[position], styles it through
     * refreshItem, then adds it to the container and returns it as the page key.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        Log.i("apidbg", "inst "+position + " "+ ((holders[position]==null)?"nije inst":"je inst"));

        // A fresh holder replaces any earlier one for this position, so refreshItem and refreshAll
        // work only on the views of the newest card.
        final ItemViewHolder detailViews = new ItemViewHolder();

        holders[position]=detailViews;



        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without attaching it to the container, so the layout params come
        // from the container. The card is added explicitly at the end, after all setup.
        ViewGroup itemView = (ViewGroup)inflater.inflate(R.layout.nad7_pager_item3,
                container, false);

        detailViews.container = (LinearLayout)itemView.findViewById(R.id.container);

        detailViews.middleLayout = (LinearLayout)itemView.findViewById(R.id.middle_layout);
        LinearLayout llPackageSize =(LinearLayout)itemView.findViewById(R.id.package_size_layout);

        LinearLayout llDelimiter =(LinearLayout)itemView.findViewById(R.id.delimiter_layout_11dp);
        TextView item_social =(TextView)itemView.findViewById(R.id.item_social);
        TextView item_promo =(TextView)itemView.findViewById(R.id.item_promo);

        detailViews.packageName = (TextView)itemView.findViewById(R.id.package_name_tv);
        detailViews.packageSize = (TextView)itemView.findViewById(R.id.package_size_tv);

        detailViews.discountAmount = (TextView)itemView.findViewById(R.id.tvDiscountAmount);

        detailViews.price = (TextView)itemView.findViewById(R.id.price_tv);
        detailViews.price2 = (TextView)itemView.findViewById(R.id.price_tv2);
        detailViews.activeText = (TextView)itemView.findViewById(R.id.active_tv);

        detailViews.dtr1Package = (TextView)itemView.findViewById(R.id.dtr1_package_tv);
        detailViews.dtr1Price = (TextView)itemView.findViewById(R.id.dtr1_price_tv);
        detailViews.dtr2Package = (TextView)itemView.findViewById(R.id.dtr2_package_tv);
        detailViews.dtr2Price = (TextView)itemView.findViewById(R.id.dtr2_price_tv);

        detailViews.dtr3Package = (TextView)itemView.findViewById(R.id.dtr3_package_tv);
        detailViews.dtr3Price = (TextView)itemView.findViewById(R.id.dtr3_price_tv);
        detailViews.infoIcon = (LinearLayout) itemView.findViewById(R.id.item_info_icon);


        detailViews.discount = (TextView)itemView.findViewById(R.id.discount);
        detailViews.discountedPrice = (TextView)itemView.findViewById(R.id.discounted_price);


        // Fonts are applied only here, once per inflation. refreshItem changes only colours,
        // visibility, text and alpha.
        UiHelper.applyFontWithPrefText(context, item_social, "Medium",12,0,0,0,1,"", true);
        UiHelper.applyFontWithFlags(context, item_promo, "Bold",11,3,3,3,3,"", true, true);

        UiHelper.applyFontWithPrefText(context, detailViews.packageName, "Bold",12,0,0,0,0,"", true);
        UiHelper.applyFontWithPrefText(context, detailViews.packageSize, "Bold",22,0,0,0,0,"", true);
        detailViews.packageName.setTextColor(context.getResources().getColor(R.color.colorBlueyGray));
        detailViews.packageSize.setTextColor(context.getResources().getColor(R.color.colorBlack222222));

        UiHelper.applyFontWithPrefText(context, detailViews.activeText, "Regular",13,0,0,0,0,"", true);

        UiHelper.applyFontWithPrefText(context, detailViews.dtr1Package, "Bold",16,0,0,0,0,"", true);
        UiHelper.applyFontWithPrefText(context, detailViews.dtr1Price, "Medium",14,0,0,0,0,"", true);
        UiHelper.applyFontWithPrefText(context, detailViews.dtr2Package, "Bold",16,0,0,0,0,"", true);
        UiHelper.applyFontWithPrefText(context, detailViews.dtr2Price, "Medium",14,0,0,0,0,"", true);

        UiHelper.applyFontWithPrefText(context, detailViews.dtr3Package, "Bold",16,0,0,0,0,"", true);
        UiHelper.applyFontWithPrefText(context, detailViews.dtr3Price, "Medium",14,0,0,0,0,"", true);
        UiHelper.applyFontWithPrefText(context, detailViews.discount, "Medium", 12, 0, 0, 0, 0, "", true);
        UiHelper.applyFontWithPrefText(context, detailViews.discountedPrice, "Bold", 14, 0, 0, 0, 0, "", true);




        detailViews.shadowBtm = (LinearLayout) itemView.findViewById(R.id.shadow_btm);
        detailViews.shadowRight = (LinearLayout) itemView.findViewById(R.id.shadow_right);

        detailViews.borderLeft = (LinearLayout) itemView.findViewById(R.id.border_left);
        detailViews.borderTop = (LinearLayout) itemView.findViewById(R.id.border_top);
        detailViews.borderRight = (LinearLayout) itemView.findViewById(R.id.border_right);
        detailViews.borderBtm = (LinearLayout) itemView.findViewById(R.id.border_btm);

        detailViews.borderLeftPad = (LinearLayout) itemView.findViewById(R.id.border_left_1dp_pad);
        detailViews.borderRightPad = (LinearLayout) itemView.findViewById(R.id.border_right_1dp_pad);

        detailViews.borderLeft1dp = (LinearLayout) itemView.findViewById(R.id.border_left_1dp);
        detailViews.borderTop1dp = (LinearLayout) itemView.findViewById(R.id.border_top_1dp);
        detailViews.borderRight1dp = (LinearLayout) itemView.findViewById(R.id.border_right_1dp);
        detailViews.borderBtm1dp = (LinearLayout) itemView.findViewById(R.id.border_btm_1dp);



        detailViews.borderLeftPadTop = (LinearLayout) itemView.findViewById(R.id.border_left_1dp_pad_top);
        detailViews.borderLeftPadMid = (LinearLayout) itemView.findViewById(R.id.border_left_1dp_pad_mid);
        detailViews.borderLeftPadBtm = (LinearLayout) itemView.findViewById(R.id.border_left_1dp_pad_btm);

        detailViews.borderRightPadTop = (LinearLayout) itemView.findViewById(R.id.border_right_1dp_pad_top);
        detailViews.borderRightPadMid = (LinearLayout) itemView.findViewById(R.id.border_right_1dp_pad_mid);
        detailViews.borderRightPadBtm = (LinearLayout) itemView.findViewById(R.id.border_right_1dp_pad_btm);
        LinearLayout ll_shadow_btm_part =(LinearLayout)itemView.findViewById(R.id.shadow_btm_part);
        LinearLayout ll_shadow_right_part =(LinearLayout)itemView.findViewById(R.id.shadow_right_part);

        detailViews.infoPkgName = (CustomImageView)itemView.findViewById(R.id.info_pkg_name);
        detailViews.infoActive = (CustomImageView)itemView.findViewById(R.id.info_active);
        detailViews.activeLayout = (LinearLayout)itemView.findViewById(R.id.active_layout);

        LinearLayout ll_dtr1=(LinearLayout)itemView.findViewById(R.id.dtr1);
        LinearLayout ll_dtr2=(LinearLayout)itemView.findViewById(R.id.dtr2);
        LinearLayout ll_dtr3=(LinearLayout)itemView.findViewById(R.id.dtr3);

        View line_delimiter =itemView.findViewById(R.id.line_delimiter);

        LinearLayout ll_text_price =(LinearLayout)itemView.findViewById(R.id.price_layout);
        LinearLayout ll_bot_pad_14dp =(LinearLayout)itemView.findViewById(R.id.bot_pad_14dp);
        LinearLayout ll_btm_action =(LinearLayout)itemView.findViewById(R.id.btm_action_layout);

        // Every optional part starts hidden. The blocks below turn parts back on from the option's
        // data, and refreshItem then sets borders and shadows for the state.
        detailViews.infoPkgName.setVisibility(View.GONE);detailViews.infoActive.setVisibility(View.GONE);


        ll_dtr1.setVisibility(View.GONE);
        ll_dtr2.setVisibility(View.GONE);
        ll_dtr3.setVisibility(View.GONE);


        item_social.setVisibility(View.GONE);
        item_promo.setVisibility(View.GONE);
        llDelimiter.setVisibility(View.GONE);

        detailViews.borderLeft.setVisibility(View.GONE);detailViews.borderTop.setVisibility(View.GONE);detailViews.borderRight.setVisibility(View.GONE);detailViews.borderBtm.setVisibility(View.GONE);
        detailViews.shadowBtm.setVisibility(View.GONE);detailViews.shadowRight.setVisibility(View.GONE);
        detailViews.borderLeftPad.setVisibility(View.GONE);detailViews.borderRightPad.setVisibility(View.GONE);
        detailViews.borderLeft1dp.setVisibility(View.GONE);detailViews.borderTop1dp.setVisibility(View.GONE);detailViews.borderRight1dp.setVisibility(View.GONE);detailViews.borderBtm1dp.setVisibility(View.GONE);


        detailViews.activeLayout.setVisibility(View.GONE);

        line_delimiter.setVisibility(View.GONE);
        ll_btm_action.setVisibility(View.GONE);


        detailViews.dtr1Package.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
        detailViews.dtr1Price.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
        detailViews.dtr2Package.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
        detailViews.dtr2Price.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
        detailViews.dtr3Package.setTextColor(context.getResources().getColor(R.color.colorBlack222222));
        detailViews.dtr3Price.setTextColor(context.getResources().getColor(R.color.colorBlack222222));

        // With one to three components, the card switches to a component layout. The single price
        // line and the package size give way to the component rows, the delimiter and a bottom
        // action area. A null list, an empty one or one with more than three entries leaves the
        // price layout as it is.
        if(item.getSubitem().getOptions().get(position).getComponent()!=null && (item.getSubitem().getOptions().get(position).getComponent().size()==1 || item.getSubitem().getOptions().get(position).getComponent().size()==2 || item.getSubitem().getOptions().get(position).getComponent().size()==3)){
            ll_dtr1.setVisibility(View.VISIBLE);
            detailViews.dtr1Package.setText(item.getSubitem().getOptions().get(position).getComponent().get(0).getTextValue());
            detailViews.dtr1Price.setText(item.getSubitem().getOptions().get(position).getComponent().get(0).getTextPrice());

            ll_text_price.setVisibility(View.GONE);
            llPackageSize.setVisibility(View.GONE);
            llDelimiter.setVisibility(View.VISIBLE);


            line_delimiter.setVisibility(View.VISIBLE);
            ll_btm_action.setVisibility(View.VISIBLE);
            ll_bot_pad_14dp.setVisibility(View.GONE);

            // discount shows the price before discount and discountedPrice the current price.
            // Example: price 20 and discount 5 on a non-combination package give a struck-through
            // "25 " followed by the currency and "/period", and then "20 " with the same suffix.
            if(item.getSubitem().getOptions().get(position).getPackageType().equals("combination")){
                detailViews.discount.setText(formatPrice(item.getSubitem().getOptions().get(position).getPrice()+item.getSubitem().getOptions().get(position).getPrice_discount()).concat(" ") .concat(item.getSubitem().getOptions().get(position).getCurrency())
                );
            }else {
                detailViews.discount.setText(formatPrice(item.getSubitem().getOptions().get(position).getPrice()+item.getSubitem().getOptions().get(position).getPrice_discount()).concat(" ") .concat(item.getSubitem().getOptions().get(position).getCurrency()).concat("/").concat(item.getSubitem().getOptions().get(position).getPricePeriod())
                );
            }
            // Strike-through is the only paint flag left on discount, which marks it as the old
            // price.
            detailViews.discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            if(item.getSubitem().getOptions().get(position).getPackageType().equals("combination")){
                detailViews.discountedPrice.setText(formatPrice(item.getSubitem().getOptions().get(position).getPrice()).concat(" ") .concat(item.getSubitem().getOptions().get(position).getCurrency())
                );
            }else {
                detailViews.discountedPrice.setText(formatPrice(item.getSubitem().getOptions().get(position).getPrice()).concat(" ") .concat(item.getSubitem().getOptions().get(position).getCurrency()).concat("/").concat(item.getSubitem().getOptions().get(position).getPricePeriod())
                );
            }
        }
        // The rows build on each other: two components show rows 1 and 2, and three show all three
        // rows. Each row reads the component at its own index, so the list size must match.
        if(item.getSubitem().getOptions().get(position).getComponent()!=null && ( item.getSubitem().getOptions().get(position).getComponent().size()==2 || item.getSubitem().getOptions().get(position).getComponent().size()==3)){
            ll_dtr2.setVisibility(View.VISIBLE);
            detailViews.dtr2Package.setText(item.getSubitem().getOptions().get(position).getComponent().get(1).getTextValue());
            detailViews.dtr2Price.setText(item.getSubitem().getOptions().get(position).getComponent().get(1).getTextPrice());
        }
        if(item.getSubitem().getOptions().get(position).getComponent()!=null && item.getSubitem().getOptions().get(position).getComponent().size()==3){
            ll_dtr3.setVisibility(View.VISIBLE);
            detailViews.dtr3Package.setText(item.getSubitem().getOptions().get(position).getComponent().get(2).getTextValue());
            detailViews.dtr3Price.setText(item.getSubitem().getOptions().get(position).getComponent().get(2).getTextPrice());
        }


        // The option's short name and text value fill the header on every kind of card. The
        // package size line is hidden again when the card has components.
        detailViews.packageName.setText(item.getSubitem().getOptions().get(position).getShortName());
        detailViews.packageSize.setText(item.getSubitem().getOptions().get(position).getTextValue());
        UiHelper.applyFontWithPrefText(context, detailViews.price, "Bold",14,0,0,0,0,"", true);
        UiHelper.applyFontWithPrefText(context, detailViews.price2, "Bold",14,0,0,0,0,"", true);
        UiHelper.applyFontWithFlags(context, detailViews.discountAmount, "Medium", 16, 4,4,0,0, "", true, true);
        // The badge text set here is always overwritten by the block that follows, which decides
        // both the text and the visibility.
        if(item.getSubitem().getOptions().get(position).getPackageDiscountActive() && !item.getSubitem().getOptions().get(position).getTextPackageDiscount().equals("")){
            detailViews.discountAmount.setText(item.getSubitem().getOptions().get(position).getTextPackageDiscount());
        }else{
            detailViews.discountAmount.setText(item.getSubitem().getOptions().get(position).getTextPackageDiscount2());

            detailViews.discountAmount.setVisibility(View.VISIBLE);
        }

        // The badge takes the alternate discount text when useAlterPrice is set and that text is
        // non-empty. Otherwise it takes the package discount text when that discount is active and
        // non-empty. Otherwise it is hidden but still takes up its space.
        if(!item.getSubitem().getOptions().get(position).getTextPackageDiscount2().equals("") && item.getSubitem().getOptions().get(position).isUseAlterPrice()){
            detailViews.discountAmount.setText(item.getSubitem().getOptions().get(position).getTextPackageDiscount2());
            detailViews.discountAmount.setVisibility(View.VISIBLE);
        }else if(item.getSubitem().getOptions().get(position).getPackageDiscountActive() && !item.getSubitem().getOptions().get(position).getTextPackageDiscount().equals("")){
            detailViews.discountAmount.setText(item.getSubitem().getOptions().get(position).getTextPackageDiscount());
            detailViews.discountAmount.setVisibility(View.VISIBLE);
        }
        else{
            detailViews.discountAmount.setVisibility(View.INVISIBLE);
        }


        detailViews.middleLayout.setBackgroundColor(Color.WHITE);
        // A "<br>" is appended to the sticker text if it lacks one. This changes the Option
        // itself, and the contains check keeps it from being appended twice when the card is
        // inflated again.
        if(item.getSubitem().getOptions().get(position).getStickerFlag() ) {
            if (!item.getSubitem().getOptions().get(position).getTextSticker().contains("<br>")) {
                item.getSubitem().getOptions().get(position).setTextSticker(item.getSubitem().getOptions().get(position).getTextSticker() + "<br>");
            }
            item_promo.setText(Html.fromHtml(item.getSubitem().getOptions().get(position).getTextSticker()));

            item_promo.setVisibility(View.VISIBLE);
            item_promo.setBackgroundColor(context.getResources().getColor(R.color.colorRedBon));

        }
        else{
            // Without a sticker, the promo view still shows one HTML line break on a transparent
            // background, so the row keeps its height.
            item_promo.setText(Html.fromHtml("<br>"));

            item_promo.setVisibility(View.VISIBLE);
            item_promo.setBackgroundColor(Color.TRANSPARENT);

        }

        // Without the label flag, item_social stays GONE from the defaults above.
        if(item.getSubitem().getOptions().get(position).getLabelFlag() ) {
            item_social.setText(item.getSubitem().getOptions().get(position).getLabelText());

            item_social.setVisibility(View.VISIBLE);
        }

        // Rows of type "expander" get white shadow parts. Other rows keep the layout's own
        // colours.
        if(item.getRowType().equals("expander")){
            ll_shadow_btm_part.setBackgroundColor(Color.WHITE);
            ll_shadow_right_part.setBackgroundColor(Color.WHITE);
        }

        // State styling is applied only if the option's needRefresh flag is set at this point.
        // Otherwise the new card keeps the defaults above and only gets its opacity.
        refreshItem(detailViews,position);


        // Click listener on whole list item
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The option is looked up at tap time from the current row, so after setItem a tap
                // reports the new row's option at this position.
                listener.onItemClick(item, item.getSubitem().getOptions().get(position), position);
            }

        });
        // The tag holds the page position, so the card can be matched to its position later.
        itemView.setTag(position);
        // The card is attached only here, after all content and styling are set.
        container.addView(itemView);
        return itemView;
    }
}

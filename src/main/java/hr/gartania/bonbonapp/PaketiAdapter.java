/*
 * Drives a list of package rows in which each Matrica item is a header (type 0), a promotional
 * banner (type 1) or a horizontally paged options row (type 2). getView inflates a layout once per
 * position and caches it in itemViews. It builds a ViewHolder and stores that holder on the item
 * itself, then bindView fills the views from the item whenever the list asks for that row. Banner
 * buttons can hide the banner (saved in preferences and removed along with its cached view), open
 * a link, or move the promo pager to its second page. Expander rows toggle their pager, and the
 * fragment callback then refits the list height.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import hr.gartania.bonbonapp.customview.NonSwipeableViewPager;
import hr.gartania.bonbonapp.model.profile.packageall.Matrica;
import hr.gartania.bonbonapp.model.profile.packageall.PackageBanner;

import java.util.List;

/**
 * Each position gets its own view type and its own cached view, so one row's view is never
 * recycled for another; this is what keeps the per-item holders and pager pages tied to their
 * rows.
 */
public class PaketiAdapter extends ArrayAdapter<Matrica> implements OptionPagerAdapter.PagerCallback {

    /**
     * Ints kept parallel to itemViews: sized from the initial item count and shortened at the same
     * index whenever a banner removes itself.
     */
    int[] itemStates;

    /**
     * The same list object handed to ArrayAdapter, so remove(current) in the banner handlers
     * shortens it too and items.get(position) stays in step with getItem.
     */
    List<Matrica> items;
    OptionPagerAdapter.OnItemClickListener listener;
    Context context;
    /**
     * Fragment asked to recompute the list height after a banner is removed or an expander is
     * toggled, because the total row height changes.
     */
    PaketiActivity.PackageFragment callback;
    /**
     * Outer pager that a "promo_screen" banner action switches to page index 1.
     */
    NonSwipeableViewPager promoPager;

    /**
     * Both arrays are sized from the list as passed here and must stay the same length as the
     * adapter's items, since getView indexes itemViews by position.
     */
    public PaketiAdapter(Context context, List<Matrica> items, PaketiActivity.PackageFragment callback, OptionPagerAdapter.OnItemClickListener clickListener,NonSwipeableViewPager promoPager) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        this.listener = clickListener;
        this.itemViews = new View[items.size()];
        itemStates = new int[items.size()];
        this.callback = callback;
        this.promoPager = promoPager;
        Log.i("apidbg", "PaketiAdapterExp");
    }

    /**
     * Fills an already inflated row from its item through the holder that getView stored on the
     * item, and returns the view passed in unchanged. For type 2 the setup runs with
     * holder.binding true, so page selections caused by restoring the saved pager page are not
     * written back to the item.
     */
    public View bindView(final int position, View convertView) {
        Matrica package_ = getItem(position);

        if (getItem(position).getType() == 0) {
            // Header rows only show header2 text; both icons are always hidden.
            ViewHolder holder = package_.getHolder();
            holder.header2Text.setText(package_.getHeader2());
            holder.icon1.setVisibility(View.GONE);
            holder.icon2.setVisibility(View.GONE);


        } else if (getItem(position).getType() == 1) {
            final PackageBanner banner = getItem(position).getPackageBanner();
            final Matrica current = getItem(position);
            final ViewHolder holder = package_.getHolder();
            // When the banner flag is off, the whole banner layout is GONE but the item stays in
            // the list.
            if(banner.isFlag()){
                holder.bannerLayout.setVisibility(View.VISIBLE);
                // The date text is shown only once the banner already carries a bitmap; otherwise
                // it stays hidden and BannerImageTask is started with the image URL, receiving the
                // image view, date text and banner.
                if (banner.getBitmap() != null) {
                    holder.bgImage.setImageBitmap(banner.getBitmap());
                    holder.dateText.setVisibility(View.VISIBLE);
                } else {
                    holder.dateText.setVisibility(View.GONE);
                    BannerImageTask bannerImageTask = new BannerImageTask(holder.bgImage, holder.dateText, banner);
                    bannerImageTask.execute(banner.getImageUrl());
                }
                holder.saznajButton.setText(Html.fromHtml(banner.getButton2Text()));
                holder.sakrijButton.setText(Html.fromHtml(banner.getButton1Text()));
                holder.headerText.setText(Html.fromHtml(banner.getText()));
                holder.dateText.setText(Html.fromHtml(banner.getText1()));
                holder.promoText.setText(Html.fromHtml(banner.getText2()));
                // The first button is shown only when its flag is 1, and its action string picks
                // the behaviour; an action matching none of the three strings does nothing on
                // click.
                if (banner.getButton1Flag() == 1) {
                    holder.sakrijButton.setVisibility(View.VISIBLE);
                    holder.sakrijButton.setText(Html.fromHtml(banner.getButton1Text()));
                    holder.sakrijButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Saves the banner's msgId and a hidden flag in preferences, removes
                            // the item, then drops the same index from itemViews and itemStates so
                            // cached views keep matching positions. For example, removing the
                            // banner at 0 from [banner, header, pager] makes the header's view,
                            // formerly itemViews[1], become itemViews[0]. The index used is the
                            // position captured when this row was bound.
                            if (banner.getButton1Action().equals("cancel")) {
                                UiHelper.savePref(context, "paketiBannerHiddenId", banner.getMsgId());
                                UiHelper.savePref(context, "isPaketiBannerHidden", "1");
                                remove(current);
                                itemViews = org.apache.commons.lang3.ArrayUtils.remove(itemViews, position);
                                itemStates = org.apache.commons.lang3.ArrayUtils.remove(itemStates, position);
                                callback.fitListHeight();
                            } else if (banner.getButton1Action().equals("link")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(banner.getButton1Link()));
                                context.startActivity(intent);
                            } else if (banner.getButton1Action().equals("promo_screen") ) {
                                // Page 1 is the second page, so the switch is attempted only when
                                // the promo adapter has at least two pages.
                                if (promoPager.getAdapter().getCount() >= 2) {
                                    promoPager.setCurrentItem(1);
                                }
                            }

                        }
                    });
                } else {
                    holder.sakrijButton.setVisibility(View.GONE);
                }
                // The second button mirrors the same three actions using the button2 text, link
                // and action fields.
                if (banner.getButton2Flag() == 1) {
                    holder.saznajButton.setVisibility(View.VISIBLE);
                    holder.saznajButton.setText(Html.fromHtml(banner.getButton2Text()));
                    holder.saznajButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (banner.getButton2Action().equals("cancel")) {
                                UiHelper.savePref(context, "paketiBannerHiddenId", banner.getMsgId());
                                UiHelper.savePref(context, "isPaketiBannerHidden", "1");
                                remove(current);
                                itemViews = org.apache.commons.lang3.ArrayUtils.remove(itemViews, position);
                                itemStates = org.apache.commons.lang3.ArrayUtils.remove(itemStates, position);
                                callback.fitListHeight();
                            } else if (banner.getButton2Action().equals("link")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(banner.getButton2Link()));
                                context.startActivity(intent);
                            } else if (banner.getButton2Action().equals("promo_screen")) {
                                if (promoPager.getAdapter().getCount() >= 2) {
                                    promoPager.setCurrentItem(1);
                                }
                            }

                        }
                    });
                } else {
                    holder.saznajButton.setVisibility(View.GONE);
                }
            }else {
                holder.bannerLayout.setVisibility(View.GONE);
            }

        } else if (getItem(position).getType() == 2) {
            ViewHolder holder = package_.getHolder();
            // Stays true until the end of this branch; the page listener below reads it to tell
            // binding-time selections from user swipes.
            holder.binding = true;

            holder.panelLayout.setVisibility(View.VISIBLE);
            holder.expanderTitle.setText(package_.getHeader2());
            holder.underlineBottom.setVisibility(View.GONE);
            holder.underlineTop.setVisibility(View.GONE);

            /* make sure we don't have old page change listener attached */
            holder.pager.removeOnPageChangeListener(holder.pageListener);
            /* construct new page change listener to track page change state*/
            holder.pageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // A selection made outside binding saves the chosen page on this row's item so
                // later binds restore it, and refreshes all pages of the pager adapter. The
                // position used is the row position captured at bind time.
                @Override
                public void onPageSelected(int page) {

                    if (!holder.binding) {
                        items.get(position).setPagerPosition(page);
                        holder.pagerAdapter.refreshAll();
                    }

                }


                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            holder.pager.addOnPageChangeListener(holder.pageListener);


            // The reused pager adapter gets this row's item and is notified before the saved page
            // is restored, so setCurrentItem works against the current page count.
            holder.pagerAdapter.setItem(items.get(position));
            int pagerPosition = items.get(position).getPagerPosition();

            holder.pagerAdapter.notifyDataSetChanged();

            // Any selection the listener receives during this call is ignored, because binding is
            // still true.
            holder.pager.setCurrentItem(pagerPosition,true);

            if (package_.getRowType().equals("expander")) {
                holder.underlineTop.setVisibility(View.VISIBLE);
                // The bottom underline closes a run of expanders. With row types [expander,
                // expander, row], position 0 gets only the top line, while position 1 gets both
                // because the next item is a row; an expander in the last position always gets
                // both.
                if ((position == items.size() - 1) || (position < items.size() - 1 && !items.get(position + 1).getRowType().equals("expander"))) {
                    holder.underlineBottom.setVisibility(View.VISIBLE);
                }
            }

            // Plain "row" rows have no expander panel: the pager is always shown on a transparent
            // background.
            if (package_.getRowType() != null && package_.getRowType().equals("row")) {
                holder.panelLayout.setVisibility(View.GONE);
                holder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
                holder.pagerLayout.setVisibility(View.VISIBLE);
            }

            if (package_.getRowType() != null && package_.getRowType().equals("expander")) {
                holder.panelLayout.setVisibility(View.VISIBLE);



                // The subitem's expanded flag decides the caret direction, the white or
                // transparent background, and whether the pager is visible.
                if (package_.getSubitem().isExpanded()) {
                    holder.expanderCaret.setImageResource(R.drawable.ic_nad7_arrow_up);
                    holder.itemLayout.setBackgroundColor(Color.WHITE);
                    holder.pagerLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.expanderCaret.setImageResource(R.drawable.ic_nad7_arrow_down);
                    holder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
                    holder.pagerLayout.setVisibility(View.GONE);
                }
            }

            // Flips the subitem's expanded flag; notifyDataSetChanged makes the list call getView
            // again, which rebinds the cached views with the new state before the height is refit.
            holder.panelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    package_.getSubitem().setExpanded(!package_.getSubitem().isExpanded());
                    notifyDataSetChanged();
                    callback.fitListHeight();
                }
            });
            holder.binding = false;
        }
        // getView supplies the cached view, and this method only configures it.
        return convertView;
    }

    /**
     * ViewHolder
     */
    public class ViewHolder {
        /**
         * Which fields are filled depends on the row type: header rows use header2Text and the
         * icons, banner rows the banner views, and pager rows the pager and expander views; the
         * rest stay null.
         */
        public LinearLayout itemLayout;
        public RelativeLayout pagerLayout;
        public LinearLayout pagerHeader;
        public LinearLayout bannerLayout;
        public CustomImageView icon1;
        public CustomImageView icon2;
        public TextView pagerHeaderText;
        public TextView aktivirajText;
        public TextView sakrijButton;
        public TextView saznajButton;
        public CustomImageView bgImage;
        public TextView headerText;
        public TextView dateText;
        public TextView promoText;
        public TextView header2Text;
        public ViewPager pager;
        public LinearLayout panelLayout;
        public ImageView expanderCaret;
        View underlineBottom;
        View underlineTop;
        TextView expanderTitle;
        public AspectRatioImageView indicatorImage;
        /**
         * The listener currently attached to the pager, kept so the next bind can detach it first;
         * otherwise every rebind would add another listener that fires on each selection.
         */
        ViewPager.OnPageChangeListener pageListener;
        /**
         * True while bindView configures the pager; onPageSelected ignores selections made in that
         * window.
         */
        public boolean binding;

        /**
         * Created once per type 2 row in getView and reused on every bind through setItem.
         */
        public OptionPagerAdapter pagerAdapter;
    }

    /**
     * Inflated view per position, filled by getView; a non-null entry means the row is only
     * rebound, not inflated again.
     */
    View[] itemViews;

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so no other row's view is
        // offered for this position.
        return position;
    }


    @Override
    public int getViewTypeCount() {
        // Kept equal to the item count so every position-based type stays below the type count;
        // a list view needs at least one type.
        return Math.max(1, getCount());
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The list's convertView is replaced by this position's cached view, so views are created
        // once per position and reused only there.
        convertView = itemViews[position];
        Matrica package_ = getItem(position);
        ViewHolder holder;
        // Banner layout: views are looked up once, and fonts, sizes and paddings are applied
        // through UiHelper before the first bind.
        if (convertView == null && getItem(position).getType() == 1) {
            holder = new ViewHolder();
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.list_view_status_banner, null);
            itemViews[position] = convertView;

            holder.aktivirajText = (TextView) convertView.findViewById(R.id.tvStatusAktivirajUp);
            holder.bannerLayout = (LinearLayout) convertView.findViewById(R.id.llBanner);
            LinearLayout _aktivirajLayout = (LinearLayout) convertView.findViewById(R.id.llStatusAktivirajUp);

            holder.promoText = (TextView) convertView.findViewById(R.id.promoMsgTV);
            holder.bgImage = (CustomImageView) convertView.findViewById(R.id.bg_img);
            holder.headerText = (TextView) convertView.findViewById(R.id.headerTV);
            holder.dateText = (TextView) convertView.findViewById(R.id.dateTV);
            holder.sakrijButton = (TextView) convertView.findViewById(R.id.tvStanjeBtnSakrij);
            holder.saznajButton = (TextView) convertView.findViewById(R.id.tvStanjeBtnSaznaj);
            LinearLayout _saznajSakrijLayout = (LinearLayout) convertView.findViewById(R.id.llStanjeBannerDown);

            //text
            UiHelper.applyFontWithPrefText(context, holder.aktivirajText, "Medium", 16, 0, 0, 20, 20, "lbl_tvStanjeAktiviraj", true);
            UiHelper.applyFontWithFlags(context, holder.sakrijButton, "Medium", 12, 24, 20, 8, 14, "", true, true);
            UiHelper.applyFontWithFlags(context, holder.saznajButton, "Medium", 12, 12, 20, 8, 14, "", true, true);

            UiHelper.applyFontWithPrefText(context, holder.headerText, "Bold", 32, 18, 18, 0, 0, "", true);
            UiHelper.applyFontWithPaddingValue(context, holder.dateText, "Bold", 16, 18, 16, 8, 12, "", true,6);

            UiHelper.applyFontWithPrefText(context, holder.promoText, "Regular", 16, 0, 0, 0, 0, "", true);



        } else if (convertView == null && getItem(position).getType() == 0) {
            holder = new ViewHolder();
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.list_view_paketi3, null);
            itemViews[position] = convertView;

            holder.header2Text = (TextView) convertView.findViewById(R.id.tvHeader2);
            holder.icon1 = (CustomImageView) convertView.findViewById(R.id.llIcon1);
            holder.icon2 = (CustomImageView) convertView.findViewById(R.id.llIcon2);


            UiHelper.applyFontWithPrefText(context, holder.header2Text, "Bold", 20, 8, 8, 0, 0, "", true);

        } else if (convertView == null && getItem(position).getType() == 2) {
            holder = new ViewHolder();
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (package_.getRowType().equals("row")) {
                convertView = vi.inflate(R.layout.nad7_paketi_list_view_item_exp, null);

                // The margin is shown when a following item exists and is not a "row", for example
                // a "row" followed by an "expander"; the last item never gets it.
                if (getCount() > position + 1 && !getItem(position + 1).getRowType().equals("row")) {
                    /* show expander margin if next item is not a row */
                    convertView.findViewById(R.id.expRowMargin).setVisibility(View.VISIBLE);
                }
            } else {
                convertView = vi.inflate(R.layout.nad7_paketi_list_view_item_exp2, null);

                // In the expander layout, the indicator image is hidden for items that don't
                // request it.
                if (!package_.isShowIndicator()) {
                    holder.indicatorImage = (AspectRatioImageView) convertView.findViewById(R.id.imgIndikator);
                    holder.indicatorImage.setVisibility(View.GONE);
                }
            }

            itemViews[position] = convertView;
            holder.underlineBottom = convertView.findViewById(R.id.underline_btm);
            holder.underlineTop = convertView.findViewById(R.id.underline_top);
            holder.pager = (ViewPager) convertView.findViewById(R.id.nad7_pager);
            holder.panelLayout = (LinearLayout) convertView.findViewById(R.id.panel_layout);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.nad7_list_view_item_layout);
            holder.expanderCaret = (ImageView) convertView.findViewById(R.id.expander_carret);
            holder.expanderTitle = (TextView) convertView.findViewById(R.id.expander_title);
            holder.pagerHeader = (LinearLayout) convertView.findViewById(R.id.llPagerHeader);
            holder.pagerHeaderText = (TextView) convertView.findViewById(R.id.tvPagerHeader);

            // "row" rows show header2 above the pager; expanders hide this header and show their
            // title through expanderTitle in bindView.
            if (package_.getRowType().equals("row")) {
                UiHelper.applyFontWithSize(context, holder.pagerHeaderText, "Bold", 16, 0, 0);
                holder.pagerHeaderText.setText(package_.getHeader2());
            } else {
                holder.pagerHeaderText.setVisibility(View.GONE);
            }

            holder.pager.setClipToPadding(false);
            Log.i("apidbg", "width "+context.getResources().getDisplayMetrics().widthPixels);
            // Side padding is one eighth of the screen width, and with clipToPadding off the
            // neighbouring pages show at the edges; on a 1080 px wide screen that is 135 px per
            // side. The pager header gets the same padding so its text lines up with the pages.
            int padding = context.getResources().getDisplayMetrics().widthPixels/8;
            holder.pager.setPadding(padding, 0, padding, 0);
            holder.pagerHeader.setPadding(padding, 0, padding, 0);

            // Keeps up to 30 pages on each side of the current one attached, so swiping does not
            // destroy and rebuild page views.
            holder.pager.setOffscreenPageLimit(30);

            UiHelper.applyFontWithLineSpacing(context, holder.expanderTitle, "Bold", 15, 4, 4, 15, 15, "", true, 1);


            // The pager adapter is built for this row's item, with the pager, an empty
            // PagerCallback and the shared click listener; bindView later reuses it.
            holder.pagerAdapter = new OptionPagerAdapter(context, items.get(position), holder.pager, 0, new OptionPagerAdapter.PagerCallback() {
            }, listener);
            holder.pager.setAdapter(holder.pagerAdapter);
            holder.pagerLayout = (RelativeLayout) convertView.findViewById(R.id.pager_layout);

        } else {
            // A cached view skips inflation, and bindView refreshes it through the holder already
            // stored on the item.
            bindView(position, convertView);
            return convertView;
        }

        // The holder is kept on the item rather than as a view tag, so bindView and later rebinds
        // find it through getHolder.
        package_.setHolder(holder);

        bindView(position, convertView);

        return convertView;



    }

}

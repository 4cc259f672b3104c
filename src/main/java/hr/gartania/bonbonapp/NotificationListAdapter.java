/*
 * Fills a list of notification cards, each showing either an image block or a text-only block, a
 * timestamp, and up to three action labels chosen by flags on the NotificationData. getView
 * inflates a row only when no recycled view is given and caches its child views in a ViewHolder
 * stored as the row's tag. bindView then writes one item into those cached views on every call,
 * including for recycled rows. An image comes from the bitmap held on the item, or is fetched by a
 * NotificationImageTask using the msisdn and access_token preferences. Hiding a card collapses the
 * row, then removes the item from the shared list and refreshes, and shows the empty state once
 * the list is empty.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.profile.PackageActivate;
import hr.gartania.bonbonapp.model.profile.notification.NotificationData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationListAdapter extends ArrayAdapter<NotificationData> {

    /**
     * The same list object the ArrayAdapter superclass adapts, so removing from it in
     * CollapseListener changes what getItem and getCount return after notifyDataSetChanged.
     */
    List<NotificationData> notifications;
    Context context;

    public NotificationListAdapter(Context context, List<NotificationData> notifications) {
        super(context, 0, notifications);
        this.context = context;
        this.notifications = notifications;
    }

    /**
     * Expects rowView to come from getView, because the ViewHolder is read from its tag. The
     * layouts, titles and action labels get their visibility set in both directions, so a recycled
     * row does not keep those settings from the item it showed before.
     */
    public View bindView(final int position, View rowView) {

        final NotificationData item = getItem(position);

        ViewHolder viewHolder = (ViewHolder) rowView.getTag();

        // An empty image URL selects the text-only layout. A non-empty one selects the image
        // layout and sizes it to the screen width.
        if (item.getImageUrl().equals("")){
            viewHolder.imageLayout.setVisibility(View.GONE);
            viewHolder.noImageLayout.setVisibility(View.VISIBLE);

        } else {
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
            viewHolder.noImageLayout.setVisibility(View.GONE);

            // The spinner is shown first and is hidden below only when a bitmap is already held.
            // With no bitmap it stays visible while the task is started.
            viewHolder.progressBar.setVisibility(View.VISIBLE);

            // A missing bitmap starts a NotificationImageTask for the URL, given the target image
            // view, the spinner, both preference values and the item itself.
            if (getItem(position).getBitmap() == null) {

                new NotificationImageTask(viewHolder.image, viewHolder.progressBar,
                        UiHelper.getStringPref(context, "msisdn"), UiHelper.getStringPref(context, "access_token"), item )
                        .execute(item.getImageUrl());

            } else {

                viewHolder.image.setImageBitmap(item.getBitmap());
                rowView.findViewById(R.id.pbNotifikacije).setVisibility(View.GONE);
            }


            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) viewHolder.imageLayout.getLayoutParams();
            llp.height = item.getImageHeight();

            // the image spans 89.33% of the screen width, height keeps the aspect ratio
            int width = (int) (UiHelper.getScreenWidth(context) * 0.8933333F);
            // Scales the item's image height by width / imageWidth. Example: a screen width of
            // 1080 gives width (int)(1080 × 0.8933333) = 964, and a 600 × 400 image gives 964 /
            // 600 × 400 ≈ 642.7, which truncates to 642 px. An image width of 0 makes the ratio
            // Infinity, which casts to Integer.MAX_VALUE, or to 0 when the height is also 0 and
            // the product is NaN.
            llp.height = (int) (((float)width / (float) item.getImageWidth()) * item.getImageHeight());

            viewHolder.imageLayout.setLayoutParams(llp);
        }

        // An empty name hides both title views. The name and text are still written to all four
        // message views, whichever layout is showing.
        if (item.getName().equals("")){
            viewHolder.messageWithImage.setVisibility(View.GONE);
            viewHolder.messageNoImage.setVisibility(View.GONE);

        } else {
            viewHolder.messageWithImage.setVisibility(View.VISIBLE);
            viewHolder.messageNoImage.setVisibility(View.VISIBLE);
        }
        viewHolder.messageWithImage.setText(item.getName());
        viewHolder.messageNoImage.setText(item.getName());

        viewHolder.messageWithImage2.setText(item.getText());
        viewHolder.messageNoImage2.setText(item.getText());

        viewHolder.timestamp.setText(item.getTextTimestamp());

        // Each action label is shown only when its flag equals exactly 1, and any other value
        // hides it.
        if (item.getShowHideFlag() == 1) {
            viewHolder.hideAction.setVisibility(View.VISIBLE);
            viewHolder.hideAction.setText(UiHelper.getLocalizedString(context, "lbl_tvNotificationHide"));
            // The listener keeps this row view and this item, so the collapse resizes that row and
            // removes exactly that object from the list.
            viewHolder.hideAction.setOnClickListener(new HideClickListener(this, rowView, position, item));

        } else {
            viewHolder.hideAction.setVisibility(View.GONE);
        }

        if (item.getShowLearnMoreFlag() == 1) {
            viewHolder.learnMoreAction.setVisibility(View.VISIBLE);
            viewHolder.learnMoreAction.setText(getItem(position).getLearnMoreInfo().getLabel());
            // The handler looks the item up by position when tapped, not when bound, and opens its
            // learn-more URL with an ACTION_VIEW intent.
            viewHolder.learnMoreAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getItem(position);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(getItem(position).getLearnMoreInfo().getData().getUrl()));
                    context.startActivity(i);
                }
            });
        } else {
            viewHolder.learnMoreAction.setVisibility(View.GONE);
        }

        if (item.getShowActionFlag() == 1) {
            viewHolder.activateAction.setVisibility(View.VISIBLE);
            viewHolder.activateAction.setText(getItem(position).getActionInfo().getLabel());
            // Builds a one-element PackageActivate list from the action's type and size and passes
            // it to a new PackageController together with the code 4.
            viewHolder.activateAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<PackageActivate> packages = new ArrayList<>();
                    PackageActivate pkg = new PackageActivate();
                    pkg.setType(getItem(position).getActionInfo().getData().getType());
                    pkg.setSize(getItem(position).getActionInfo().getData().getSize());
                    packages.add(pkg);

                    PackageController controller = new PackageController();
                    controller.showConfirm(context, 4, packages);

                }
            });
        } else {
            viewHolder.activateAction.setVisibility(View.GONE);
        }

        return rowView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView;

        // A null convertView means a fresh row: inflate it, look up each child once, style it, and
        // store the holder as the tag. A recycled row reuses all of that as it is.
        if (convertView == null) {

            ViewHolder viewHolder = new ViewHolder();

            rowView = mInflater.inflate(R.layout.list_view_notifikacije, null);

            viewHolder.imageLayout = rowView.findViewById(R.id.llObavijestiUpImg);
            viewHolder.noImageLayout = rowView.findViewById(R.id.llObavijestiUpNoImg);

            viewHolder.messageNoImage = rowView.findViewById(R.id.tvObavijestiMsgNoImg);
            viewHolder.messageWithImage = rowView.findViewById(R.id.tvObavijestiMsgImg);

            viewHolder.messageWithImage2 = rowView.findViewById(R.id.tvObavijestiMsg2Img);
            viewHolder.messageNoImage2 = rowView.findViewById(R.id.tvObavijestiMsg2NoImg);

            viewHolder.image = rowView.findViewById(R.id.imgObavijestiDL);
            viewHolder.progressBar = rowView.findViewById(R.id.pbNotifikacije);

            LinearLayout llObavijestiDown = rowView.findViewById(R.id.llObavijestiDown);
            LinearLayout llObavijestiDiv = rowView.findViewById(R.id.llObavijestiDiv);

            viewHolder.timestamp = rowView.findViewById(R.id.tvObavijestiTime);
            viewHolder.hideAction = rowView.findViewById(R.id.tvObavijestiActionSakrij);
            viewHolder.learnMoreAction = rowView.findViewById(R.id.tvObavijestiActionSaznaj);
            viewHolder.activateAction = rowView.findViewById(R.id.tvObavijestiActionAktiviraj);

            // Fonts are applied only at inflation, so recycled rows keep their styling without
            // repeating these calls.
            UiHelper.applyFontWithPrefText(context, viewHolder.messageWithImage, "Regular", 18, 0, 0, 25, 0, "" , true);
            UiHelper.applyFontWithPrefText(context, viewHolder.messageNoImage, "Regular", 18, 0, 0, 25, 0, "" , true);
            UiHelper.applyFontWithLineSpacing(context, viewHolder.messageNoImage2, "Regular", 16, 0, 0, 15, 10, "" , true, 1.2f);
            UiHelper.applyFontWithLineSpacing(context, viewHolder.messageWithImage2, "Regular", 16, 0, 0, 15, 10, "" , true, 1.2f);
            UiHelper.applyFontWithBoolean(context, viewHolder.timestamp, "Regular", 14, 0, 8, true );
            UiHelper.applyFontWithBooleans(context, viewHolder.hideAction, "Medium", 12, 10, 10, true, true );
            UiHelper.applyFontWithBooleans(context, viewHolder.learnMoreAction, "Medium", 12, 10, 10,true, true);
            UiHelper.applyFontWithBooleans(context, viewHolder.activateAction, "Medium", 12, 10, 10, true, true );

            rowView.setTag(viewHolder);
        } else {

            rowView = convertView;
        }

        // bindView runs for new and recycled rows alike, which is why it resets the visibilities
        // it controls.
        bindView(position, rowView);

        return rowView;

    }


    /**
     * Handles a tap on a row's hide label. It starts the collapse animation and sends the hide
     * request at once, and leaves the list removal to CollapseListener when the animation ends.
     */
    class HideClickListener implements View.OnClickListener {

        final NotificationListAdapter adapter;
        final View itemView;
        final int position;
        final NotificationData notification;

        HideClickListener(NotificationListAdapter adapter, View itemView, int position, NotificationData notification) {
            this.adapter = adapter;
            this.itemView = itemView;
            this.position = position;
            this.notification = notification;
        }

        @Override
        public void onClick(View v) {


            UiHelper.logAnalyticsEvent(adapter.getContext(), "hide_notification", null);

            // The row height is captured before the animation starts, as the value it shrinks
            // from.
            final int initialHeight = itemView.getHeight();

            Animation anim = new CollapseAnimation(this, initialHeight);
            anim.setDuration(300);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.setAnimationListener(new CollapseListener(this));
            // The animation is attached to the tapped label, but its transformation resizes the
            // whole row held in itemView.
            v.startAnimation(anim);

            // A null notification id skips the server call, but the row is still collapsed and
            // removed locally.
            if (notification.getNotificationId() != null) {

                JSONObject params = new JSONObject();

                try {
                    params.put("notification_id", notification.getNotificationId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // The request runs alongside the animation and its response is ignored, so the
                // item is removed from the list whether or not the call succeeds.
                new CallApi(new CallApi.AsyncResponse() {
                    @Override
                    public void processFinish(JSONObject result, boolean success) {

                    }
                }, "profile/notification-hide", adapter.context, params).execute();
            }
        }


        /**
         * Shrinks the row from the captured height to 0 as interpolatedTime goes from 0 to 1. With
         * the accelerate interpolator, the shrink starts slowly and speeds up.
         */
        class CollapseAnimation extends Animation {

            final HideClickListener hideClickListener;
            final int height;

            CollapseAnimation(HideClickListener hideClickListener, int height) {
                this.hideClickListener = hideClickListener;
                this.height = height;
            }

            /**
             * Example: a 300 px row at interpolatedTime 0.5 gets height (int)(300 × 0.5) = 150.
             * requestLayout makes the list re-measure, so the rows below move up with it.
             */
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                //notice the invert
                hideClickListener.itemView.getLayoutParams().height = (int) (height * (1 - interpolatedTime));
                hideClickListener.itemView.requestLayout();
            }

            /**
             * Tells the framework that this animation changes the view's bounds, not only how it
             * is drawn.
             */
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        }


        class CollapseListener implements Animation.AnimationListener {

            final HideClickListener hideClickListener;

            CollapseListener(HideClickListener hideClickListener) {
                this.hideClickListener = hideClickListener;
            }

            @Override
            public void onAnimationStart(Animation animation) {


            }



            /**
             * Sets the height to 0 as the final state. It then removes this item object from the
             * adapter's list and refreshes the list.
             */
            @Override
            public void onAnimationEnd(Animation animation) {
                hideClickListener.itemView.getLayoutParams().height = 0;
                hideClickListener.itemView.requestLayout();

                hideClickListener.adapter.notifications.remove(hideClickListener.notification);
                hideClickListener.adapter.notifyDataSetChanged();
                // If the list is empty after removal, the hosting activity is asked to show its
                // empty state. This cast requires the adapter's context to be an
                // ObavijestiActivity.
                if (hideClickListener.adapter.notifications.isEmpty()) {
                    ((ObavijestiActivity) hideClickListener.adapter.context).showEmptyState();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }

    }


    /**
     * Child views are found once in getView and kept as the row's tag, so bindView can reach them
     * without further findViewById lookups.
     */
    private class ViewHolder {
        public LinearLayout imageLayout;
        public LinearLayout noImageLayout;
        public ImageView image;
        public TextView messageNoImage;
        public TextView messageWithImage;
        public TextView messageWithImage2;
        public TextView messageNoImage2;
        public TextView timestamp;
        public TextView hideAction;
        public TextView learnMoreAction;
        public TextView activateAction;

        public ProgressBar progressBar;
    }

}

package hr.gartania.bonbonapp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import hr.gartania.bonbonapp.model.profile.notification.NotificationData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a notification's image, which the server gives out only for the subscriber's
 * access_token and msisdn (POSTed as JSON, like the bill PDF). The progress bar is hidden when the
 * task is done, and the image is kept on the notification for the next bind.
 */
public class NotificationImageTask extends ImageDownloadTask {

    ProgressBar progressBar;
    NotificationData notification;

    public NotificationImageTask(ImageView imageView, ProgressBar progressBar, String msisdn, String accessToken, NotificationData notification) {
        super(imageView);
        this.progressBar = progressBar;
        this.notification = notification;
        requestObject = new JSONObject();
        try {
            requestObject.put("access_token", accessToken);
            requestObject.put("msisdn", msisdn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    void imageLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            notification.setBitmap(bitmap);
        }
        progressBar.setVisibility(View.GONE);
    }
}

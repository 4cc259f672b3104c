package hr.gartania.bonbonapp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.gartania.bonbonapp.model.profile.packageall.PackageBanner;
import hr.gartania.bonbonapp.model.profile.status2.Option;

/**
 * Loads a banner image. The date text, which the adapters keep hidden until then, is shown once
 * the image is there, and the image is kept on the option or banner for the next bind.
 */
public class BannerImageTask extends ImageDownloadTask {

    TextView dateText;
    Option option = null;
    PackageBanner banner = null;

    public BannerImageTask(ImageView imageView, TextView dateText, Option option) {
        super(imageView);
        this.dateText = dateText;
        this.option = option;
    }

    public BannerImageTask(ImageView imageView, TextView dateText, PackageBanner banner) {
        super(imageView);
        this.dateText = dateText;
        this.banner = banner;
    }

    @Override
    void imageLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            if (option != null) {
                option.setBitmap(bitmap);
            } else {
                banner.setBitmap(bitmap);
            }
            dateText.setVisibility(View.VISIBLE);
        }
    }
}

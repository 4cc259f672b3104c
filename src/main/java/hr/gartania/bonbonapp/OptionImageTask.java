package hr.gartania.bonbonapp;

import android.graphics.Bitmap;
import android.widget.ImageView;

import hr.gartania.bonbonapp.model.profile.packageall.Option_;

/**
 * Loads a multimedia package's image and keeps it on the package for the next bind.
 */
public class OptionImageTask extends ImageDownloadTask {

    Option_ option;

    public OptionImageTask(ImageView imageView, Option_ option) {
        super(imageView);
        this.option = option;
    }

    @Override
    void imageLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            option.setBitmap(bitmap);
        }
    }
}

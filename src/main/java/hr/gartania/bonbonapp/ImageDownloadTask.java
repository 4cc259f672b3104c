package hr.gartania.bonbonapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Loads the image at the URL given to execute off the UI thread and sets it on the ImageView.
 * With a request object the image is fetched by POSTing it as JSON, otherwise with a plain GET.
 * The subclasses keep the Bitmap on their model in imageLoaded.
 */
abstract class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

    ImageView imageView;
    JSONObject requestObject = null;

    ImageDownloadTask(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            Log.i("apidbg", "Image: " + urls[0]);
            HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
            conn.setDoInput(true);
            if (requestObject != null) {
                conn.setDoOutput(true);
                DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                wr.write(requestObject.toString().getBytes(StandardCharsets.UTF_8));
                wr.flush();
                wr.close();
            }
            InputStream inputStream = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } catch (Exception e) {
            // No image: the view keeps what it shows.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        imageLoaded(bitmap);
    }

    /**
     * Runs on the UI thread when the task is done; bitmap is null when the image could not be
     * loaded.
     */
    abstract void imageLoaded(Bitmap bitmap);
}

/*
 * Downloads a bill's PDF in the background and opens it in a viewer app. doInBackground POSTs a
 * JSON body with the stored access token, msisdn and eRacun id to the profile/bill-pdf endpoint,
 * then streams the response into the app-private file named after the bill id with a .pdf
 * extension. Any exception clears the succeeded flag. onPostExecute runs on the main thread and,
 * only if the download succeeded, exposes that file through a FileProvider URI and starts an
 * ACTION_VIEW intent for it. A toast appears when no installed app can open PDFs.
 */
package hr.gartania.bonbonapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class PdfDownloadTask extends AsyncTask<String, String, String> {

    Context context;
    /**
     * Used both in the request body and as the file name, so the file written and the file opened
     * are the same.
     */
    int billId;
    public PdfDownloadTask(Context context, int billId, String parameter) {
        this.context = context;
        this.billId = billId;
    }

    /**
     * Starts true, and only an exception in doInBackground clears it, so a download that finishes
     * counts as a success.
     */
    boolean succeeded = true;
    @Override
    protected String doInBackground(String... f_url) {
        int count;

        try {
            JSONObject requestObject = new JSONObject();
            // A failed put is only printed; the body is then sent with whatever keys were added.
            try {
                requestObject.put("access_token", UiHelper.getStringPref(context, "access_token"));
                requestObject.put("msisdn", UiHelper.getStringPref(context, "msisdn"));
                requestObject.put("e_racun_id", billId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String apiUrl = UiHelper.getLocalizedString(context, "api_url4");
            apiUrl += "profile/bill-pdf";
            Log.i("apidbg", "Request: " + apiUrl);
            URL url = new URL(apiUrl);
            URLConnection conn = url.openConnection();

            // With setDoOutput, writing a body turns the HTTP request into a POST. The headers
            // below must be set before getOutputStream connects.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestProperty("X-Gartania-Client", "app");
            conn.setRequestProperty("X-Gartania-Platform", "android");
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                conn.setRequestProperty("X-Gartania-Platform-Version", pInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // The request body is written and closed before the response is read, so the server
            // receives the complete JSON first.
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream ());
            wr.writeBytes(requestObject.toString());
            wr.flush();
            wr.close();

            // Used only as the divisor for the progress percentage.
            int lenghtOfFile = conn.getContentLength();

            // download the file
            InputStream iStream = conn.getInputStream();
            String input = conn.getInputStream().toString();
            // Output stream
            OutputStream output = context.openFileOutput(
                    billId + ".pdf", Context.MODE_PRIVATE);
            byte data[] = new byte[1024];

            long total = 0;

            // Progress is the share of bytes read so far: after 512 of 2048 bytes it publishes
            // "25".
            while ((count = iStream.read(data)) != -1) {
                total += count;
                // publishing the progress....
                publishProgress(""+(int)((total*100)/lenghtOfFile));

                // writing data to file
                output.write(data, 0, count);
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            iStream.close();

        } catch (Exception e) {
            succeeded = false;
            e.printStackTrace();
            Log.d("DOW", e.getMessage());
        }

        // The result is always null; onPostExecute relies on the succeeded flag instead.
        return null;
    }

    @Override
    protected void onPostExecute(String file_url) {
        Log.i("apidbg", "Postexec: " + succeeded);
        if (succeeded) {
            try {
                Log.i("apidbg", "Not set name");
                // Rebuilds the path of the file written by openFileOutput, which lives in the
                // app's files directory.
                File f = new File(context.getFilesDir(), this.billId + ".pdf");
                // The "bonbonprovider" authority must match a FileProvider declared for the app,
                // and that provider's paths must cover the files directory, or getUriForFile
                // throws.
                Uri mUri = FileProvider.getUriForFile(

                        context,
                        "bonbonprovider",
                        f);

                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");

                Intent openFile = new Intent(Intent.ACTION_VIEW);
                // The viewer app gets temporary read access to the content URI; NO_HISTORY keeps
                // the viewer out of the back stack once it is left.
                openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                openFile.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                openFile.setDataAndType(mUri, mimeType);
                context.startActivity(openFile);
            } catch (Exception e) {
                // Only a missing PDF viewer produces a message; any other failure here is dropped
                // without feedback.
                if (e instanceof ActivityNotFoundException) {
                    Toast toast = Toast.makeText(context, "Nemate aplikaciju za otvaranje PDF dokumenata", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }
    }
}

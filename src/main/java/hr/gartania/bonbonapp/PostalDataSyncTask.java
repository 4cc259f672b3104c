/*
 * Refreshes the local postal place and street tables from the server. The background step POSTs
 * the access token, msisdn and last stored checksum to adm/get. On HTTP 200 it gunzips and parses
 * the JSON body, then inside one transaction replaces all rows of mjesto_posta and mjesto_ulica
 * with the arrays of the same names. The x-checksum header is saved only after that transaction
 * commits, so a failed sync keeps the old checksum and sends it again next time. Any other
 * response code leaves both tables and the checksum as they were. The DbHelper opened in the
 * constructor is closed in onPostExecute.
 */
package hr.gartania.bonbonapp;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import hr.gartania.bonbonapp.model.localdatabase.DbHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PostalDataSyncTask extends AsyncTask<String, String, String> {

    Context context;

    DbHelper dbHelper;

    public PostalDataSyncTask(Context context) {
        this.context = context;
        // The helper is created on the caller's thread, but the database is opened inside
        // doInBackground, off the main thread.
        this.dbHelper = new DbHelper(context);
    }

    @Override
    protected String doInBackground(String... params) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        JSONObject requestObject;
        try {
            requestObject = new JSONObject();
            try {
                requestObject.put("access_token", UiHelper.getStringPref(context, "access_token"));
                requestObject.put("msisdn", UiHelper.getStringPref(context, "msisdn"));
                // Sends the checksum saved by the last successful sync, so each request carries
                // the state of the local tables.
                requestObject.put("checksum", UiHelper.getStringPref(context, "checksum"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String apiUrl = UiHelper.getLocalizedString(context, "api_url4");
            apiUrl += "adm/get";
            Log.i("apidbg", "Request: " + apiUrl);
            URL url = new URL(apiUrl);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();

            conn.setRequestProperty("X-Gartania-Client", "app");
            conn.setRequestProperty("X-Gartania-Platform", "android");
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                conn.setRequestProperty("X-Gartania-Platform-Version", pInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Writing to the output stream with setDoOutput makes this a POST; the headers above
            // are set before getOutputStream connects.
            conn.setDoOutput(true);
            conn.setDoInput(true);

            DataOutputStream wr = new DataOutputStream (conn.getOutputStream ());
            wr.writeBytes(requestObject.toString());
            wr.flush();
            wr.close();

            // Reading the response code waits for the server's status line and headers.
            int responseCode = conn.getResponseCode();

            if (responseCode == 200) {
                int contentLength = conn.getContentLength();
                InputStream inputStream = conn.getInputStream();
                BufferedInputStream buffer = new BufferedInputStream(inputStream);
                ByteArrayOutputStream rOutputStream = new ByteArrayOutputStream();
                // The body is decoded as gzip regardless of headers; a non-gzip body throws and
                // lands in the catch, so nothing is changed.
                GzipCompressorInputStream gzipInput = new GzipCompressorInputStream(buffer);
                byte[] tmp = new byte[1024]; // Just a temp container for a bit of data
                int len = 0;
                while (-1 != (len = gzipInput.read(tmp))) {
                    rOutputStream.write(tmp, 0, len);
                }
                rOutputStream.close();
                gzipInput.close();
                // ByteArrayOutputStream.toString decodes with the platform charset, which is UTF-8
                // on Android.
                JSONObject response = (JSONObject) new JSONTokener(rOutputStream.toString()).nextValue();
                inputStream.close();
                // Read now, but stored only after the tables are committed.
                String checksum = conn.getHeaderField("x-checksum");
                JSONArray list = response.getJSONArray("mjesto_posta");
                // The deletes and every insert share one transaction, so readers never see
                // half-filled tables and a failure rolls back both tables together.
                db.beginTransaction();
                db.execSQL("DELETE FROM mjesto_posta");
                for (int i=0; i<list.length(); ++i) {
                    // Logs progress every 100 rows: at 0, 100, 200 and so on.
                    if (i%100==0) Log.i("apidbg","mjestoposta "+i+"/"+list.length());
                    ContentValues cv = new ContentValues();
                    cv.put("mjesto", list.getJSONObject(i).getString("mjesto"));
                    cv.put("pbroj", list.getJSONObject(i).getString("pbroj"));
                    cv.put("posta", list.getJSONObject(i).getString("posta"));
                    // The search column joins place, post office and postal code with ", ": "X",
                    // "Y" and "10000" give "X, Y, 10000".
                    cv.put("search", list.getJSONObject(i).getString("mjesto")+", "+list.getJSONObject(i).getString("posta")+", "+list.getJSONObject(i).getString("pbroj"));
                    // SQLiteDatabase.insert returns -1 on a failed row instead of throwing, so
                    // such a row is skipped without stopping the sync.
                    db.insert("mjesto_posta", null, cv);
                }
                Log.i("apidbg","inserted");

                JSONArray ulice = response.getJSONArray("mjesto_ulica");
                // The street table is replaced inside the same transaction as the places.
                db.execSQL("DELETE FROM mjesto_ulica");
                for (int i=0; i<ulice.length(); ++i) {
                    if (i%100==0) Log.i("apidbg","mjestoulica "+i+"/"+ulice.length());
                    ContentValues cv = new ContentValues();
                    cv.put("mjesto",ulice.getJSONObject(i).getString("mjesto"));
                    cv.put("ulica",ulice.getJSONObject(i).getString("ulica"));
                    db.insert("mjesto_ulica", null, cv);
                }
                // Marking the transaction successful before endTransaction commits both
                // replacements; without it, endTransaction would roll them back.
                db.setTransactionSuccessful();
                Log.i("apidbg","inserted ulice");
                db.endTransaction();
                // The new checksum is stored only after the commit, so the server's checksum
                // always matches the data actually in the tables.
                UiHelper.savePref(context,"checksum",checksum);
            }
        } catch (Exception e) {
            // endTransaction here rolls back an open transaction. The inner try covers failures
            // that happen before beginTransaction, where there is nothing to end and the call
            // would throw.
            try {
                db.endTransaction();
            } catch (Exception ex) {}
            e.printStackTrace();
            Log.i("apidbg", e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // Closes the helper once the work is done; a cancelled task gets onCancelled instead, so
        // this does not run in that case.
        dbHelper.close();
        Log.i("apidbg", "Request: adb finished");
    }
}

package hr.gartania.bonbonapp.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import hr.gartania.bonbonapp.UiHelper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * One API call: POSTs the caller's data plus access_token and msisdn as JSON to api_url4 +
 * endpoint and hands the JSON reply to delegate on the UI thread. A cancelled call delivers
 * nothing.
 */
public class CallApi extends AsyncTask<String, Void, JSONObject> {

    public interface AsyncResponse {
        /**
         * success is true for a 2xx reply. Otherwise output is the error body, or an empty object
         * when there is none or it is not a JSON object.
         */
        void processFinish(JSONObject output, boolean success);
    }

    /**
     * Read when the reply arrives, so a caller may replace it while the call is running.
     */
    public AsyncResponse delegate = null;

    Context context;
    String endpoint;
    JSONObject data;

    /**
     * The two flags of the six-argument form: true for the calls made before or without a valid
     * login (auth/register, auth/refresh-token, msgkey/get), and true for profile/status. Only
     * stored; nothing in the app reads them.
     */
    boolean withoutLogin = false;
    boolean statusCall = false;

    /**
     * Set in doInBackground: true only when a 2xx reply parsed as a JSON object.
     */
    boolean success = false;

    public CallApi(AsyncResponse delegate, String endpoint, Context context) {
        this(delegate, endpoint, context, null);
    }

    public CallApi(AsyncResponse delegate, String endpoint, Context context, JSONObject data) {
        this.delegate = delegate;
        this.endpoint = endpoint;
        this.context = context;
        this.data = data;
    }

    public CallApi(AsyncResponse delegate, String endpoint, Context context, JSONObject data, boolean withoutLogin, boolean statusCall) {
        this(delegate, endpoint, context, data);
        this.withoutLogin = withoutLogin;
        this.statusCall = statusCall;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject response = new JSONObject();
        try {
            // A copy, so the caller's object is not changed from this thread.
            JSONObject requestObject = new JSONObject(data == null ? "{}" : data.toString());
            requestObject.put("access_token", UiHelper.getStringPref(context, "access_token"));
            requestObject.put("msisdn", UiHelper.getStringPref(context, "msisdn"));

            String apiUrl = UiHelper.getLocalizedString(context, "api_url4");
            apiUrl += endpoint;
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

            conn.setDoOutput(true);
            conn.setDoInput(true);

            // UTF-8, so texts with č, ć, đ, š, ž reach the server intact.
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            wr.write(requestObject.toString().getBytes(StandardCharsets.UTF_8));
            wr.flush();
            wr.close();

            int responseCode = conn.getResponseCode();
            boolean ok = responseCode >= 200 && responseCode < 300;
            InputStream inputStream = ok ? conn.getInputStream() : conn.getErrorStream();
            if (inputStream != null) {
                ByteArrayOutputStream rOutputStream = new ByteArrayOutputStream();
                byte[] tmp = new byte[1024];
                int len;
                while (-1 != (len = inputStream.read(tmp))) {
                    rOutputStream.write(tmp, 0, len);
                }
                inputStream.close();
                // A top-level value that is not a JSON object throws here and leaves the empty one.
                response = (JSONObject) new JSONTokener(rOutputStream.toString("UTF-8")).nextValue();
                success = ok;
            }
            Log.i("apidbg", "Response " + responseCode + ": " + endpoint);
        } catch (Exception e) {
            e.printStackTrace();
            response = new JSONObject();
            success = false;
        }
        return response;
    }

    @Override
    protected void onPostExecute(JSONObject output) {
        delegate.processFinish(output, success);
    }
}

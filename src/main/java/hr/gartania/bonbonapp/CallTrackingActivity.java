/*
 * Base activity with public slots for the screen's API tasks, so subclasses and adapters can reach
 * them, plus a busy flag with a getter and a setter. On pause, each task that is non-null and not
 * already cancelled is cancelled with cancel(true), which may interrupt its worker; AsyncTask then
 * delivers onCancelled instead of onPostExecute.
 */
package hr.gartania.bonbonapp;

import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import hr.gartania.bonbonapp.model.CallApi;

    public class CallTrackingActivity extends AppCompatActivity {
        public CallApi firstCall = null;
        public CallApi secondCall = null;
        public CallApi walletCall = null;
        public CallApi thirdCall = null;
        public CallApi fourthCall = null;
        public CallApi notificationCall = null;

        private boolean busy = false;

        public boolean isBusy() {
            return busy;
        }

        public void setBusy(boolean busy) {
            this.busy = busy;
        }

        @Override
        protected void onPause() {
            super.onPause();
            // The isCancelled check stops a task from being cancelled and logged twice across
            // repeated pauses. The fields are not cleared, so subclasses create new tasks before
            // running them again.
            if ((firstCall != null)&&(!firstCall.isCancelled())) {
                firstCall.cancel(true);
                Log.d("apidbg","taskcancel");
            }
            if ((secondCall != null)&&(!secondCall.isCancelled())) {
                secondCall.cancel(true);
                Log.d("apidbg","taskcancel");
            }
            if ((walletCall != null)&&(!walletCall.isCancelled())) {
                walletCall.cancel(true);
                Log.d("apidbg","taskcancel");
            }
            if ((thirdCall != null)&&(!thirdCall.isCancelled())) {
                thirdCall.cancel(true);
                Log.d("apidbg","taskcancel");
            }
            if ((fourthCall != null)&&(!fourthCall.isCancelled())) {
                fourthCall.cancel(true);
                Log.d("apidbg","taskcancel");
            }
            if ((notificationCall != null)&&(!notificationCall.isCancelled())) {
                notificationCall.cancel(true);
                Log.d("apidbg","taskcancel");
            }
        }
    }

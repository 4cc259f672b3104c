/*
 * Stand-in for Firebase Instance ID's com.google.firebase.iid.FirebaseInstanceIdService (removed
 * from Firebase; it needs Google's servers): a plain Service that binds nothing.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

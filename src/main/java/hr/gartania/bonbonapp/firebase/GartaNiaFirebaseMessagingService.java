/*
 * Turns each received data message into a system notification: title and body come from the data
 * map, and tapping opens ObavijestiActivity when click_action is "Obavijesti" or SplashActivity
 * otherwise.
 */
package hr.gartania.bonbonapp.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import hr.gartania.bonbonapp.ObavijestiActivity;
import hr.gartania.bonbonapp.R;
import hr.gartania.bonbonapp.SplashActivity;

import java.util.Map;
import java.util.Random;

public class GartaNiaFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        if(message.getData() != null){
            Map<String, String> data = message.getData();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder;
            // Posts on channel id "notif_ch", which must already exist for the notification to
            // show on Android versions with channels.
            notificationBuilder = new NotificationCompat.Builder(this, "notif_ch");

            notificationBuilder.setContentTitle(data.get("title"));
            notificationBuilder.setContentText(data.get("body"));
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_2021);

            Intent notificationIntent;
            String clickAction = data.get("click_action");
            if(clickAction != null && clickAction.equals("Obavijesti")) {
                notificationIntent = new Intent(getApplicationContext(), ObavijestiActivity.class);
            }else{
                notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);
            }
            // Starting an activity from a service context needs a new task.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT means notifications aimed at the same
            // activity share one immutable PendingIntent.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(resultPendingIntent);
            // A random id from 0 to 99999 keeps notifications from replacing each other unless two
            // ids collide.
            notificationManager.notify(new Random().nextInt(100000), notificationBuilder.build());
        }
    }
}

/*
 * Receives Firebase Cloud Messaging data messages and turns each one into a system notification
 * that opens MainActivity. onMessageReceived logs the message and hands it to sendNotification.
 * That method registers the channel on Android 8.0 and later, picks an intent layout from the
 * payload's "id" key, then posts the notification with the payload's "titre" and "message" values
 * as its title and text. Both branches post on the same channel, and every message overwrites the
 * shared notificationManager and notificationBuilder fields.
 */
package com.dramevan.soinsinfirmier.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dramevan.soinsinfirmier.MainActivity;
import com.dramevan.soinsinfirmier.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FIREBASE FCM";
    /**
     * Extra keys put on the MainActivity intent: NOTIF_ID_KEY carries 1 in both branches, while
     * NOTIF_BODY_KEY is added only in the case 1 branch.
     */
    private String NOTIF_ID_KEY = "ID";
    private String NOTIF_BODY_KEY = "DATA";
    private NotificationManager notificationManager;
    /**
     * The channel id is used both by setupChannels and by every builder; on Android 8.0+ a
     * notification whose channel was never registered is not shown.
     */
    private String ADMIN_CHANNEL_ID ="SI_MISE_A_JOUR";
    private NotificationCompat.Builder notificationBuilder;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        Log.i(TAG,"receved "+remoteMessage.toString());
        Log.i(TAG,"receved data"+remoteMessage.getData().toString());
        Log.i(TAG,"receved from "+remoteMessage.getFrom());
        sendNotification(remoteMessage);
    }
    private void sendNotification(RemoteMessage remoteMessage)
    {
        Map<String,String> maps=remoteMessage.getData();
        Log.i(TAG,String.valueOf(maps.get("id")));
        Log.i(TAG,String.valueOf(maps.get("message")));

        // Channels exist only from API 26. Calling setupChannels on every message still works
        // because creating a channel whose id already exists keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannels();
        }

        Log.i("fcm",remoteMessage.getData().toString());
        Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The millisecond time cast to int keeps only its low 32 bits, so ids can be negative.
        // It is also the notification's request code, so each one keeps its own intent; two in
        // the same millisecond would share one.
        int notifId = (int) new Date().getTime();
        // Without an "id" key the value stays 1, so such messages take the first branch. A value
        // that is not a decimal integer makes Integer.parseInt throw NumberFormatException before
        // anything is posted. For example, {"id":"2"} gives 2 and falls to default.
        int value = 1;
        if(remoteMessage.getData().containsKey("id")) {
           value = Integer.parseInt(remoteMessage.getData().get("id"));
        }

        // Both branches build the same notification and differ only in the intent: case 1 also
        // attaches the whole data map, rendered by Map.toString, under NOTIF_BODY_KEY.
        switch (value){
            case 1:
                Log.i(TAG,"case 1");
                Intent askadminIntent = new Intent(this, MainActivity.class);
                askadminIntent.putExtra(NOTIF_ID_KEY, 1);
                askadminIntent.putExtra(NOTIF_BODY_KEY, remoteMessage.getData().toString());
                // If MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
                // activities above it instead of stacking another copy on top.
                askadminIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FLAG_ONE_SHOT lets the intent fire only once.
                PendingIntent aIntent = PendingIntent.getActivity(this, notifId, askadminIntent, PendingIntent.FLAG_ONE_SHOT);


                notificationBuilder = new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(  remoteMessage.getData().get("titre"))
                        .setContentText( remoteMessage.getData().get("message"))
                        .setAutoCancel(true)
                        .setSound(notificationUri)
                        .setContentIntent(aIntent);

                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Because notifId changes with each message, every message adds a separate
                // notification rather than replacing the last one; setAutoCancel removes it once
                // tapped.
                notificationManager.notify(notifId, notificationBuilder.build());
                break;
            default:
                Log.i(TAG,"case default");
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra(NOTIF_ID_KEY, 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Same as case 1 but without the payload extra, so MainActivity receives only
                // NOTIF_ID_KEY.
                PendingIntent dIntent = PendingIntent.getActivity(this, notifId, intent, PendingIntent.FLAG_ONE_SHOT);


                notificationBuilder = new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(  remoteMessage.getData().get("titre"))
                        .setContentText( remoteMessage.getData().get("message"))
                        .setAutoCancel(true)
                        .setSound(notificationUri)
                        .setContentIntent(dIntent);

                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(notifId, notificationBuilder.build());
        }

    }

    /**
     * Registers the SI_MISE_A_JOUR channel with default importance, a red light and vibration. The
     * name and description come from string resources, so system settings show them localized. It
     * is reached only on API 26+, where NotificationChannel exists.
     */
    private void setupChannels(){
        CharSequence adminChannelName = getString(R.string.notifications_admin_channel_name);
        String adminChannelDescription = getString(R.string.notifications_admin_channel_description);
        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_DEFAULT);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, in which case the channel is simply not created.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }


    }

}

/*
 * Posts one notification that opens ForumActi when tapped, using the ticker, title, text, small
 * icon and notification id given to the constructor. Nothing is shown until createNotification is
 * called. Each call rebuilds the intent and posts again under the same NOTIFICATION_ID, so
 * repeated calls replace the earlier notification instead of adding one. On Android 8.0 and later
 * the notification goes on a high-importance channel with id "200" that is registered first; older
 * versions use the builder without a channel.
 */
package com.dramevan.soinsinfirmier.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.dramevan.soinsinfirmier.ForumActi;

public class NotificationsUtils {

    /**
     * Set to 100 by the constructor, so every instance uses the same request code for the
     * ForumActi pending intent.
     */
    private int REQUEST_CODE ;
    private String notificationTitle;
    private String contentTitle;
    private Context context;
    private String contentDescription;
    private int smallIconeId;
    private int NOTIFICATION_ID;

    /**
     * title feeds only the ticker, while contentTitle and contentDescription are what the
     * notification displays. NOTIFICATION_ID decides which posted notification a later call
     * replaces.
     */
    public NotificationsUtils(Context context,String title , String contentTitle ,String contentDescription , int smallIconeId, int NOTIFICATION_ID) {
        this.REQUEST_CODE = 100 ;
        this.context = context;
        this.notificationTitle = title;
        this.contentTitle = contentTitle;
        this.contentDescription = contentDescription;
        this.smallIconeId = smallIconeId ;
        this.NOTIFICATION_ID = NOTIFICATION_ID;
    }

    public void createNotification(){
        NotificationManager notificationManager ;
        Intent intent ;
        PendingIntent pendingIntent ;
        Notification.Builder builder ;
        // NotificationChannel and the builder constructor that takes a channel id exist only from
        // API 26, which is why the method has two otherwise matching branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("200",
                    "Soins infirmiers", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Soins infirmiers");
            try{
                notificationManager = context.getSystemService( NotificationManager.class );
                Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                intent = new Intent(context , ForumActi.class) ;
                // The intent is the same for every notification, so they share one pending intent,
                // which stays usable after a tap.
                pendingIntent = PendingIntent.getActivity( context , REQUEST_CODE, intent
                        , PendingIntent.FLAG_UPDATE_CURRENT);
                builder = new Notification.Builder(context, "200").setWhen(System.currentTimeMillis())
                        .setTicker(notificationTitle)
                        .setSmallIcon(smallIconeId)
                        .setContentTitle(contentTitle)
                        .setContentText(contentDescription)
                        .setAutoCancel(true)
                        .setSound(notificationUri)
                        .setContentIntent(pendingIntent);
                // The channel is created before notify because on API 26+ a notification posted to
                // an unregistered channel is not displayed. Repeating this on later calls keeps
                // the user's existing settings for the channel.
                notificationManager.createNotificationChannel(notificationChannel);
                notificationManager.notify(NOTIFICATION_ID, builder.build());
            } catch (Exception ex){
                ex.printStackTrace();
            }
        } else {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            intent = new Intent(context , ForumActi.class) ;
            pendingIntent = PendingIntent.getActivity( context , REQUEST_CODE, intent
                    , PendingIntent.FLAG_UPDATE_CURRENT);
            // Below API 26, importance comes from the builder rather than from a channel; none is
            // set here, so the platform default applies.
            builder = new Notification.Builder(context).setWhen(System.currentTimeMillis())
                    .setTicker(notificationTitle)
                    .setSmallIcon(smallIconeId)
                    .setContentTitle(contentTitle)
                    .setContentText(contentDescription)
                    .setAutoCancel(true)
                    .setSound(notificationUri)
                    .setContentIntent(pendingIntent);
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
    }

}

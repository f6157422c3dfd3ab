/*
 * Receives Firebase Cloud Messaging messages and turns each one that carries a notification
 * payload into a system notification that opens MainActivity. The data map's "picture" value is
 * passed into the activity's extras. When that value is a URL that downloads, it also becomes a
 * large image in the expanded notification. New registration tokens are saved in private
 * preferences under the key "fb".
 */
package com.zenlavex.mediaplayer.hdplayer.Ads;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.Strings;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenlavex.mediaplayer.hdplayer.Activity.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Incremented once per notification built by this service object and shown as the notification
     * number; a new service object starts again from zero.
     */
    public int count = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map data = remoteMessage.getData();
        Log.e("kkk", "" + remoteMessage.getFrom());
        // A data-only message has no notification payload; it is skipped instead of showing an
        // empty notification.
        if (notification == null) return;
        showNotification(notification, data);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e("newToken", token);
        // apply() writes to disk asynchronously, but readers in this process see the new token at
        // once.
        getSharedPreferences("_", Context.MODE_PRIVATE).edit().putString("fb", token).apply();
    }

    public final void showNotification(RemoteMessage.Notification notification, Map<String, String> map) {

        Bundle bundle = new Bundle();
        bundle.putString("picture", map.get("picture"));

        //intent is used to specify what to do when this notification is tapped.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtras(bundle);
        // CLEAR_TOP with SINGLE_TOP delivers the intent to an existing MainActivity at the top of
        // the task instead of starting a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("notificationname", notification.getTitle());

        // Request code 0 is fixed, so every notification shares one PendingIntent slot;
        // UPDATE_CURRENT gives it this message's extras, and ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // setPriority only affects Android versions before 8.0; from 8.0 on, the channel's
        // importance set below decides how the notification appears.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, getString(Strings.notification_channel_id))
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getBody())
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent)
                        .setContentInfo("Hello")
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), DrawableRes.logo))
                        .setColor(getResources().getColor(ColorRes.black))
                        .setLights(0xFFFF0000, 1000, 300)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setNumber(++count)
                        .setSmallIcon(DrawableRes.logo);


        // The image is downloaded synchronously before posting; FirebaseMessagingService calls
        // onMessageReceived off the main thread. Any IOException, including a malformed URL,
        // leaves a plain notification without the big picture style.
        try {
            String picture = map.get("picture");
            if (picture != null && !"".equals(picture)) {
                URL url = new URL(picture);
                try (InputStream in = url.openConnection().getInputStream()) {
                    Bitmap bigPicture = BitmapFactory.decodeStream(in);
                    builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(notification.getBody()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android 8.0 on, a notification whose channel does not exist is not shown, so the
        // channel is created before notify. Creating an existing channel id again keeps the
        // importance already stored for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationChannel = new NotificationChannel(getString(Strings.notification_channel_id), "FCM", NotificationManager.IMPORTANCE_DEFAULT);
            }
            Objects.requireNonNull(notificationChannel).setDescription("Firebase Cloud Messaging");
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(0xFFFF0000);
            notificationChannel.enableVibration(true);
            // The pattern alternates wait and vibrate durations in milliseconds, starting with a
            // 100 ms wait.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // With the fixed id 0, each new message replaces the notification already on screen
        // instead of adding another.
        notificationManager.notify(0, builder.build());
    }
}

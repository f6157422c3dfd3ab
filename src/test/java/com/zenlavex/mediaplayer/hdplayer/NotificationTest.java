package com.zenlavex.mediaplayer.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.zenlavex.mediaplayer.hdplayer.Activity.MainActivity;
import com.zenlavex.mediaplayer.hdplayer.Ads.MyFirebaseMessagingService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    /** Delivers a message as FCM would; returns the one notification posted. */
    private Notification post(String picture) {
        Bundle message = new Bundle();
        message.putString("gcm.n.title", "New video");
        message.putString("gcm.n.body", "Watch it now");
        message.putString("picture", picture);
        service.onMessageReceived(new RemoteMessage(message));
        List<Notification> all = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("fcm_default_channel", n.getChannelId());
        assertEquals("New video", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Watch it now", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Targeting API 31+, one without a mutability flag throws.
        assertTrue(shadowOf(n.contentIntent).isImmutable());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(picture, open.getStringExtra("picture"));
        return n;
    }

    @Test
    public void messageWithoutPictureIsPlainText() {
        assertNull(post("").extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void pictureUrlAddsBigPicture() throws Exception {
        File png = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Notification n = post(png.toURI().toString());
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("Watch it now", n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
    }

    @Test
    public void newTokenIsStored() {
        service.onNewToken("token-1");
        assertEquals("token-1", service.getSharedPreferences("_", 0).getString("fb", null));
    }
}

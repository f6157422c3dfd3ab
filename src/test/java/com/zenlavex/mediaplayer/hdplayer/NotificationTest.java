/*
 * Robolectric tests that start MyFirebaseMessagingService with intents shaped like FCM deliveries
 * and check what it posts or stores. deliver() starts the service and waits for it to stop itself,
 * since the service may finish after startCommand returns. post() sends a notification message and
 * checks the single notification that results: its channel, title, text, large icon, and an
 * immutable content intent that opens MainActivity with the message's picture. The tests cover a
 * plain message, a big picture loaded from a file URL whose stream must be closed, token storage,
 * a second message replacing the first, and data-only messages.
 */
package com.zenlavex.mediaplayer.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;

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
    /** Starts the service with the intent, as the platform delivers a push; waits until it stops itself. */
    private static MyFirebaseMessagingService deliver(Intent intent) throws InterruptedException {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1).get();
        // Polls at most 250 times, 20 ms apart, so a service that never stops itself fails after
        // about 5 s instead of hanging.
        for (int i = 0; i < 250 && !shadowOf(service).isStoppedBySelf(); i++) Thread.sleep(20);
        assertTrue(shadowOf(service).isStoppedBySelf());
        return service;
    }

    /** Delivers a message as FCM would; returns the one notification posted. */
    private Notification post(String picture) throws InterruptedException {
        MyFirebaseMessagingService service = deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.n.title", "Weekend picks").putExtra("gcm.n.body", "Three new clips").putExtra("picture", picture));
        List<Notification> all = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification is expected, even after earlier posts in the same test.
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("fcm_default_channel", n.getChannelId());
        assertEquals("Weekend picks", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Three new clips", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(n.getLargeIcon());
        // Targeting API 31+, one without a mutability flag throws.
        assertTrue(shadowOf(n.contentIntent).isImmutable());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(picture, open.getStringExtra("picture"));
        return n;
    }

    @Test
    public void messageWithoutPictureIsPlainText() throws Exception {
        assertNull(post("").extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void pictureUrlAddsBigPicture() throws Exception {
        // A real 8 x 8 PNG is written so the picture URL points at an image that can actually be
        // decoded.
        File png = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Notification n = post(png.toURI().toString());
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        // With a big picture, the body also becomes the summary text.
        assertEquals("Three new clips", n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        // The picture's stream is closed once read.
        for (File fd : new File("/proc/self/fd").listFiles()) assertNotEquals(png.getCanonicalPath(), fd.getCanonicalPath());
    }

    @Test
    public void newTokenIsStored() throws Exception {
        MyFirebaseMessagingService service = deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
        // The new token is stored under "fb" in the "_" preferences.
        assertEquals("token-1", service.getSharedPreferences("_", 0).getString("fb", null));
    }

    @Test
    public void eachMessageOpensWithItsOwnPicture() throws Exception {
        post("");
        // post checks that a tap opens with this message's picture, not the first message's.
        post("file:/nowhere/p.png");
    }

    @Test
    public void dataOnlyMessagePostsNothing() throws Exception {
        // Without a title or body there is only data, so nothing may be posted.
        MyFirebaseMessagingService service = deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("picture", ""));
        assertTrue(shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }
}

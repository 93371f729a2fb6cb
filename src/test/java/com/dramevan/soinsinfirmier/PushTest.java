/*
 * Tests push notifications both ways. Incoming, RemoteMessage objects from the real builder are
 * fed to MyFirebaseMessagingService, and the notification each one posts is found by diffing the
 * notification manager, then tapped. Outgoing, RequestTrigger's send is pointed through the
 * fcm.send.url property at FcmSendStandIn or at a closed port. The first test links the two by
 * delivering to the service the very data the send put on the wire, and send() waits through
 * Fresh.await because answers come back on another thread.
 */
package com.dramevan.soinsinfirmier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.dramevan.fcmstandin.FcmSendStandIn;
import com.dramevan.soinsinfirmier.object.Notif;
import com.dramevan.soinsinfirmier.services.MyFirebaseMessagingService;
import com.dramevan.soinsinfirmier.tools.RequestTrigger;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Pushes in (FCM's part played by the real RemoteMessage builder) and out (to the local FCM stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The application of the current test; Robolectric gives each test a new one.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private FcmSendStandIn fcm;

    /**
     * Stops the server, drops the URL property so that no test inherits it, and resets the static
     * singletons.
     */
    @After
    public void fresh() throws Exception {
        if (fcm != null) {
            fcm.stop();
        }
        System.clearProperty("fcm.send.url");
        Fresh.install();
    }

    @Test
    public void theForumsPushShowsItsTitleAndTextAndItsNotificationOpensMainActivity() throws Exception {
        fcm = FcmSendStandIn.start();
        send(fcm.getUrl());
        // Takes the data object of the body the server accepted, which is exactly what the app
        // sent.
        JSONObject sent = new JSONObject(fcm.getAcceptedBodies().get(0)).getJSONObject("data");
        // FCM delivers data as string pairs, so every value is read back as a string.
        Map<String, String> data = new HashMap<>();
        for (Iterator<String> keys = sent.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, sent.getString(key));
        }
        RemoteMessage push = push(data);
        Notification notification = receive(push);
        assertEquals("Les gants", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Quand les changer ?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Forum pushes use the SI_MISE_A_JOUR channel, which exists once the service has posted.
        assertEquals("SI_MISE_A_JOUR", notification.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("SI_MISE_A_JOUR"));
        Intent opened = tap(notification);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The tap passes ID 1 and the push data's toString() as DATA.
        assertEquals(1, opened.getIntExtra("ID", 0));
        assertEquals(push.getData().toString(), opened.getStringExtra("DATA"));

        // Changing the id entry to 2 still opens MainActivity, but without the DATA extra.
        data.put("id", "2");
        opened = tap(receive(push(data)));
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(opened.hasExtra("DATA"));
    }

    /**
     * Two notifications posted a few milliseconds apart stay separate. Tapping them in reverse
     * order still gives each one its own push's data, so the second pending intent does not
     * overwrite the first one's extras.
     */
    @Test
    public void twoPushesTappedSecondFirstEachOpenMainActivityWithItsOwnData() throws Exception {
        RemoteMessage first = push(Collections.singletonMap("titre", "Sonde"));
        RemoteMessage second = push(Collections.singletonMap("titre", "Perfusion"));
        Notification one = receive(first);
        Thread.sleep(5);
        Notification two = receive(second);
        assertEquals(2, shadowOf(app.getSystemService(NotificationManager.class)).size());
        assertEquals(second.getData().toString(), tap(two).getStringExtra("DATA"));
        assertEquals(first.getData().toString(), tap(one).getStringExtra("DATA"));
    }

    @Test
    public void aPushToTheForumTopicReachesFcmAndItsMessageIdComesBack() throws Exception {
        fcm = FcmSendStandIn.start();
        Object answer = send(fcm.getUrl());
        // The server's JSON answer reaches the listener as a JSONObject; the message argument
        // shows what came back if it did not.
        assertTrue(String.valueOf(answer), answer instanceof JSONObject);
        assertEquals(1, ((JSONObject) answer).getLong("message_id"));
    }

    @Test
    public void aRefusedOrUnreachableSendReachesTheListenerAsText() throws Exception {
        fcm = FcmSendStandIn.start();
        // A path the server does not serve answers Not found, which is passed on as text.
        assertEquals("Not found", send(fcm.getUrl() + "/elsewhere"));

        // Port 0 lets the system pick a free loopback port; closing the socket leaves nothing
        // listening there, so the connection fails and the listener gets a String.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int freePort = socket.getLocalPort();
        socket.close();
        assertTrue(send("http://127.0.0.1:" + freePort + "/fcm/send") instanceof String);
    }

    /** What FCM hands the app: a push with this data. */
    private static RemoteMessage push(Map<String, String> data) {
        RemoteMessage.Builder push = new RemoteMessage.Builder("x@gcm.googleapis.com");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            push.addData(entry.getKey(), entry.getValue());
        }
        return push.build();
    }

    /** The service receives the push: the notification it posts. */
    private Notification receive(RemoteMessage push) {
        // Notifications already posted are copied aside so that the one this push adds can be
        // found by difference; exactly one must appear.
        List<Notification> posted = new ArrayList<>(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications());
        // A fresh service instance is created and its onMessageReceived is called directly, as FCM
        // would.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(push);
        List<Notification> now = new ArrayList<>(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications());
        now.removeAll(posted);
        assertEquals(1, now.size());
        return now.get(0);
    }

    /** The user taps the notification: the activity it starts. */
    private Intent tap(Notification notification) throws Exception {
        // Sending the pending intent makes Robolectric record the activity it starts.
        notification.contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    /** ForumActi's call, with the URL setting pointing at url; waits up to 10 s for the answer. */
    private Object send(String url) throws InterruptedException {
        // The URL is set before each trigger so that each send goes where the caller chose; await
        // returns once the listener has stored any non-null answer.
        System.setProperty("fcm.send.url", url);
        final Object[] answer = new Object[1];
        new RequestTrigger(app).triggerSendNotificationTotopic(
                new Notif("Les gants", "Quand les changer ?", "42", "", ""), response -> answer[0] = response);
        return Fresh.await(() -> answer[0]);
    }
}

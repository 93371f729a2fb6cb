package com.dramevan.soinsinfirmier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/**
 * Pushes in (FCM's part played by the real RemoteMessage builder) and out (to the local FCM stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private FcmSendStandIn fcm;

    @After
    public void fresh() throws Exception {
        if (fcm != null) {
            fcm.stop();
        }
        System.clearProperty("fcm.send.url");
        Fresh.install();
    }

    @Test
    public void aPushBecomesANotificationThatOpensMainActivity() {
        RemoteMessage push = push("1");
        Intent opened = receiveAndTap(push);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("ID", 0));
        assertEquals(push.getData().toString(), opened.getStringExtra("DATA"));

        opened = receiveAndTap(push("2"));
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(opened.hasExtra("DATA"));
    }

    @Test
    public void aPushWithoutIdTakesTheFirstBranch() {
        RemoteMessage push = push(null);
        assertEquals(push.getData().toString(), receiveAndTap(push).getStringExtra("DATA"));
    }

    @Test
    public void aPushToTheForumTopicReachesFcmAndItsMessageIdComesBack() throws Exception {
        fcm = FcmSendStandIn.start();
        Object answer = send(fcm.getUrl());
        assertTrue(String.valueOf(answer), answer instanceof JSONObject);
        assertEquals(1, ((JSONObject) answer).getLong("message_id"));
    }

    @Test
    public void aRefusedOrUnreachableSendReachesTheListenerAsText() throws Exception {
        fcm = FcmSendStandIn.start();
        assertEquals("Not found", send(fcm.getUrl() + "/elsewhere"));

        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int freePort = socket.getLocalPort();
        socket.close();
        assertTrue(send("http://127.0.0.1:" + freePort + "/fcm/send") instanceof String);
    }

    /** What FCM hands the app: a push with this id (none if null). */
    private static RemoteMessage push(String id) {
        RemoteMessage.Builder push = new RemoteMessage.Builder("x@gcm.googleapis.com")
                .addData("titre", "Nouvelle fiche").addData("message", "Le pansement");
        if (id != null) {
            push.addData("id", id);
        }
        return push.build();
    }

    /** The service receives the push; the user taps its notification. */
    private Intent receiveAndTap(RemoteMessage push) {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.cancelAll();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(push);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Nouvelle fiche", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Le pansement", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        try {
            notification.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return shadowOf(app).getNextStartedActivity();
    }

    /** ForumActi's call, with the URL setting pointing at url; waits up to 10 s for the answer. */
    private Object send(String url) throws InterruptedException {
        System.setProperty("fcm.send.url", url);
        final Object[] answer = new Object[1];
        new RequestTrigger(app).triggerSendNotificationTotopic(
                new Notif("Les gants", "Quand les changer ?", "42", "", ""), response -> answer[0] = response);
        return Fresh.await(() -> answer[0]);
    }
}

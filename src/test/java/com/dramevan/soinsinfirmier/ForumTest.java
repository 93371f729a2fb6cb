/*
 * Drives the forum screens under Robolectric: a fiche's button opening ForumActi, the subscription
 * form, the topic list, the new-topic form and the chat. Each is checked against what lands in
 * FirebaseDatabase and in the notification manager. Each test builds activities and clicks views,
 * then calls idle() so that main-looper work such as fragment transactions and database callbacks
 * runs before its asserts. Helpers read the database back through single-value snapshots and count
 * its listeners through a private field, so the test can check that leaving a screen detaches
 * them.
 */
package com.dramevan.soinsinfirmier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dramevan.fcmstandin.FcmSendStandIn;
import com.dramevan.soinsinfirmier.appconf.PrefManager;
import com.dramevan.soinsinfirmier.data.View_fiche;
import com.dramevan.soinsinfirmier.forum.models.FMessage;
import com.dramevan.soinsinfirmier.forum.models.FUser;
import com.dramevan.soinsinfirmier.forum.models.Ftopic;
import com.dramevan.soinsinfirmier.forum.processes.NetworkProccesses;
import com.dramevan.soinsinfirmier.forum.processes.NetworkProcessInterface;
import com.dramevan.soinsinfirmier.forum.processes.SnatshotToObject;
import com.dramevan.soinsinfirmier.frags.ChatFrag;
import com.dramevan.soinsinfirmier.frags.NewTopicFrag;
import com.dramevan.soinsinfirmier.frags.SubscriptionFrag;
import com.dramevan.soinsinfirmier.frags.TopicsFrag;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.stfalcon.chatkit.messages.MessageInput;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The forum, from a fiche's button to the chat, on the in-memory Realtime Database stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    private FcmSendStandIn fcm;

    /**
     * Runs before every test so that, unless a test starts FcmSendStandIn and repoints the
     * property, any FCM send goes to port 9 on the loopback address instead of the network.
     */
    @Before
    public void noInternet() {
        System.setProperty("fcm.send.url", "http://127.0.0.1:9/fcm/send");
    }

    /**
     * Stops the send server first, then resets PrefManager, AppDatabase and FirebaseDatabase so
     * that no user, topic or listener carries over into the next test.
     */
    @After
    public void fresh() throws Exception {
        if (fcm != null) fcm.stop();
        Fresh.install();
    }

    /**
     * Follows the path from a fiche to the forum: with no user yet, ForumActi first shows the
     * subscription form, and only after a valid subscription does it open NewTopicFrag prefilled
     * from the fiche's title.
     */
    @Test
    public void commentAFicheOpensTheNewTopicFormFilledOnceSubscribed() {
        // The extras carry the fiche title and page; the title is what later fills the topic form.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), View_fiche.class)
                .putExtra("com.dramevan.techniquesdessoinsinfirmier.Main.TITLE_FICHE", "Pansement simple")
                .putExtra("com.dramevan.techniquesdessoinsinfirmier.Main.url", "file:///android_asset/fiche/url_f1.html");
        View_fiche fiche = Robolectric.buildActivity(View_fiche.class, in).setup().get();
        fiche.findViewById(R.id.fbstatrttopic).performClick();
        Intent next = shadowOf(fiche).getNextStartedActivity();
        assertEquals(ForumActi.class.getName(), next.getComponent().getClassName());
        // Building ForumActi from the intent the fiche launched keeps its extras, and with them
        // the new-topic form follows subscription where a plain start leads to the topic list.
        ForumActi forum = Robolectric.buildActivity(ForumActi.class, next).setup().get();
        text(forum, R.id.etpseudo).setText("Awa");
        text(forum, R.id.etmail).setText("awa@gmail.com");
        forum.findViewById(R.id.btvalider).performClick();
        // Lets the posted fragment switch and any database callback run before the checks.
        idle();
        assertTrue(shown(forum) instanceof NewTopicFrag);
        assertEquals("Pansement simple", text(forum, R.id.ettopic_title).getText().toString());
        // The content is prefilled with the title wrapped in strong tags, kept as raw text in the
        // field.
        assertEquals("Commentaires par rapport à la fiche: <strong>Pansement simple</strong>",
                text(forum, R.id.etcontent).getText().toString());
    }

    /**
     * Submits the form after each fix: an empty pseudo, then an empty mail, then a malformed mail
     * each set an error on the field and leave vote/users empty. Only the complete form stores the
     * user and moves on to the topic list.
     */
    @Test
    public void subscribeChecksTheFormThenStoresTheUserAndGoesOn() {
        ForumActi forum = Robolectric.buildActivity(ForumActi.class).setup().get();
        assertTrue(shown(forum) instanceof SubscriptionFrag);
        String required = forum.getString(R.string.error_required_field);
        View ok = forum.findViewById(R.id.btvalider);
        ok.performClick();
        assertEquals(required, String.valueOf(text(forum, R.id.etpseudo).getError()));
        text(forum, R.id.etpseudo).setText("Awa");
        ok.performClick();
        assertEquals(required, String.valueOf(text(forum, R.id.etmail).getError()));
        text(forum, R.id.etmail).setText("abc");
        ok.performClick();
        assertEquals(forum.getString(R.string.error_incorrect_email), String.valueOf(text(forum, R.id.etmail).getError()));
        assertNull(stored("vote/users"));
        text(forum, R.id.etmail).setText("awa@gmail.com");
        // Choosing femme is what stores sexe as 0; the database hands numbers back as Long, hence
        // 0L.
        forum.findViewById(R.id.femme).performClick();
        ok.performClick();
        idle();
        FUser me = PrefManager.getInstance().getCurrentUser();
        assertEquals("Awa", me.getName());
        // The user is stored under its generated id, the same one PrefManager keeps, so the key
        // and the id field match.
        Map<?, ?> users = (Map<?, ?>) stored("vote/users");
        assertEquals(1, users.size());
        Map<?, ?> user = (Map<?, ?>) users.get(me.getId());
        assertEquals(me.getId(), user.get("id"));
        assertEquals("awa@gmail.com", user.get("mail"));
        assertEquals(0L, user.get("sexe"));
        assertTrue(shown(forum) instanceof TopicsFrag);
    }

    /**
     * Two topics written straight to the database are listed by the topic screen. The current
     * user's own topic is labelled Par vous, and the other by its author's name.
     */
    @Test
    public void topicsListsTheStoredTopicsAndItsButtonOpensTheForm() {
        FUser me = subscribe("1", "Awa");
        Ftopic mine = topic("10", "Sonde", me, 1000000L);
        Ftopic other = topic("20", "Perfusion", user("2", "Marc"), 2000000L);
        FirebaseDatabase.getInstance().getReference("vote/topics/10").setValue(mine);
        FirebaseDatabase.getInstance().getReference("vote/topics/20").setValue(other);
        ForumActi forum = Robolectric.buildActivity(ForumActi.class).setup().get();
        idle();
        RecyclerView list = rows(forum, R.id.recyclertopics);
        assertEquals(2, list.getChildCount());
        // Here the row order matches both key order and time order, so either sort passes; the
        // date label is Le followed by the Date's toLocaleString().
        assertRow(list.getChildAt(0), "Sonde", "Par vous", "Le " + new Date(1000000L).toLocaleString());
        assertRow(list.getChildAt(1), "Perfusion", "Par Marc", "Le " + new Date(2000000L).toLocaleString());
        // Opening the form must detach every topics listener, and going back must restore the same
        // count, so no listener is leaked or doubled.
        long listeners = listening("vote/topics");
        forum.findViewById(R.id.ffbadd).performClick();
        idle();
        assertTrue(shown(forum) instanceof NewTopicFrag);
        assertEquals("", text(forum, R.id.ettopic_title).getText().toString());
        assertEquals(0, listening("vote/topics"));
        forum.onBackPressed();
        idle();
        assertEquals(listeners, listening("vote/topics"));
        assertEquals(2, rows(forum, R.id.recyclertopics).getChildCount());
    }

    /**
     * Checks the refusal first, then the form's rules, then the full path: a stored topic, its row
     * in the list, and one FCM message to the topics topic.
     */
    @Test
    public void createTopicStoresItListsItAndTellsTheSubscribers() throws Exception {
        final boolean[] refused = {false};
        // With no subscribed user and a null author, createTopic calls onInterrupted before it
        // returns (refused is read without idling) and writes nothing.
        new NetworkProccesses().createTopic(topic("5", "x", null, 0L), new NetworkProcessInterface() {
            public void onStart() { }
            public void onCompleted(JSONObject o) { }
            public void onInterrupted() { refused[0] = true; }
        });
        assertTrue(refused[0]);
        assertNull(stored("vote/topics"));

        // From here on, sends go to FcmSendStandIn, whose accepted request bodies are read at the
        // end.
        fcm = FcmSendStandIn.start();
        System.setProperty("fcm.send.url", fcm.getUrl());
        subscribe("1", "Awa");
        ForumActi forum = Robolectric.buildActivity(ForumActi.class).setup().get();
        forum.findViewById(R.id.ffbadd).performClick();
        idle();
        View ok = forum.findViewById(R.id.btvalider);
        // The form is submitted with no title, with a title only and with content only; none of
        // these stores a topic, and only both together do.
        ok.performClick();
        text(forum, R.id.ettopic_title).setText("Escarres");
        ok.performClick();
        idle();
        assertNull(stored("vote/topics"));
        text(forum, R.id.ettopic_title).setText("");
        text(forum, R.id.etcontent).setText("Quelle crème ?");
        ok.performClick();
        idle();
        assertNull(stored("vote/topics"));
        text(forum, R.id.ettopic_title).setText("Escarres");
        ok.performClick();
        idle();
        Map<?, ?> topics = (Map<?, ?>) stored("vote/topics");
        assertEquals(1, topics.size());
        Map.Entry<?, ?> entry = topics.entrySet().iterator().next();
        Map<?, ?> stored = (Map<?, ?>) entry.getValue();
        // The topic sits under a generated key that is copied into its id field.
        assertEquals(entry.getKey(), stored.get("id"));
        assertEquals("Escarres", stored.get("title"));
        assertEquals("Quelle crème ?", stored.get("content"));
        assertTrue(shown(forum) instanceof TopicsFrag);
        RecyclerView list = rows(forum, R.id.recyclertopics);
        assertEquals(1, list.getChildCount());
        assertEquals("Escarres", ((TextView) list.getChildAt(0).findViewById(R.id.tvtopic)).getText().toString());
        // The FCM request is answered off the main thread, so await idles the looper until the
        // server has accepted a body, for up to 10 s.
        Fresh.await(() -> !fcm.getAcceptedBodies().isEmpty());
        List<String> sent = fcm.getAcceptedBodies();
        assertEquals(1, sent.size());
        JSONObject body = new JSONObject(sent.get(0));
        assertEquals("/topics/topics", body.getString("to"));
        assertEquals("Escarres", body.getJSONObject("data").getString("titre"));
    }

    /**
     * Opens a topic's chat, sends a message through MessageInput and checks how it is stored and
     * shown. It then writes another user's message straight to the database to check that only
     * that one posts a notification.
     */
    @Test
    public void chatShowsTheTopicStoresMessagesAndNotifiesOthersMessages() {
        FUser me = subscribe("1", "Awa");
        Ftopic mine = topic("10", "Plaie", me, 1000000L);
        mine.setContent("<b>Plaie</b> & soin");
        FirebaseDatabase.getInstance().getReference("vote/topics/10").setValue(mine);
        ForumActi forum = Robolectric.buildActivity(ForumActi.class).setup().get();
        idle();
        rows(forum, R.id.recyclertopics).getChildAt(0).performClick();
        idle();
        assertTrue(shown(forum) instanceof ChatFrag);
        String head = text(forum, R.id.tvcurrent_topic).getText().toString();
        // The header shows the content as raw text, markup included, then the author line, here
        // Vous because the current user created the topic.
        assertTrue(head, head.startsWith("<b>Plaie</b> & soin"));
        assertTrue(head, head.contains("Publié par: Vous"));

        MessageInput input = forum.findViewById(R.id.message_input);
        input.getInputEditText().setText("Bonjour");
        // Child 1 of the MessageInput is clicked as its send button.
        input.getChildAt(1).performClick();
        idle();
        Map<?, ?> messages = (Map<?, ?>) stored("vote/messages/10");
        assertEquals(1, messages.size());
        Map.Entry<?, ?> entry = messages.entrySet().iterator().next();
        Map<?, ?> message = (Map<?, ?>) entry.getValue();
        assertEquals(entry.getKey(), message.get("id"));
        assertEquals("Bonjour", message.get("text"));
        assertEquals("1", ((Map<?, ?>) message.get("author")).get("id"));
        // The Date is stored as a nested map whose time entry is a Long, not as a single number.
        assertTrue(((Map<?, ?>) message.get("createdAt")).get("time") instanceof Long);
        RecyclerView chat = rows(forum, R.id.messages_list);
        assertEquals(1, chat.getChildCount());
        // The user's own messages show their text, a blank line, then De: VOUS.
        assertEquals("Bonjour\n\nDe: VOUS", ((TextView) chat.getChildAt(0)).getText().toString());
        NotificationManager nm = forum.getSystemService(NotificationManager.class);
        // The user's own message posts no notification.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        FMessage reply = new FMessage();
        reply.setId("99");
        reply.setText("Salut");
        reply.setCreatedAt(new Date());
        reply.setAuthor(user("2", "Marc"));
        // A message by user 2 arriving under the open topic posts one notification on channel 200,
        // and tapping it reopens ForumActi.
        FirebaseDatabase.getInstance().getReference("vote/messages/10/99").setValue(reply);
        idle();
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("200", posted.get(0).getChannelId());
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(ForumActi.class.getName(), opens.getComponent().getClassName());
        forum.onBackPressed();
        idle();
        assertTrue(shown(forum) instanceof TopicsFrag);
        // Leaving the chat detaches its listener on the topic's messages.
        assertEquals(0, listening("vote/messages/10"));
    }

    /**
     * A configuration change keeps the chat on screen. With the static topic cleared, a second
     * recreate still shows the topic's content, so the chat finds its topic without that field.
     * Back then returns to the topic list with an empty back stack, and the activity stays open.
     */
    @Test
    public void aScreenTurnInAChatKeepsTheChatAndBackLeadsToTheTopics() throws Exception {
        subscribe("1", "Awa");
        FirebaseDatabase.getInstance().getReference("vote/topics/10").setValue(topic("10", "Plaie", user("2", "Marc"), 1000000L));
        ActivityController<ForumActi> controller = Robolectric.buildActivity(ForumActi.class).setup();
        idle();
        rows(controller.get(), R.id.recyclertopics).getChildAt(0).performClick();
        idle();
        controller.recreate();
        ForumActi forum = controller.get();
        idle();
        assertTrue(shown(forum) instanceof ChatFrag);
        // Le contenu is the content topic() gives every topic, so this shows the chat kept its
        // topic.
        assertTrue(text(forum, R.id.tvcurrent_topic).getText().toString().startsWith("Le contenu"));
        // the process dies in the background: Android restores the chat, but no static field
        Field topic = ChatFrag.class.getDeclaredField("currentTopic");
        topic.setAccessible(true);
        topic.set(null, null);
        controller.recreate();
        forum = controller.get();
        idle();
        assertTrue(shown(forum) instanceof ChatFrag);
        assertTrue(text(forum, R.id.tvcurrent_topic).getText().toString().startsWith("Le contenu"));
        forum.onBackPressed();
        idle();
        assertTrue(shown(forum) instanceof TopicsFrag);
        assertEquals(0, forum.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(forum.isFinishing());
    }

    /**
     * Accepted: dots, underscores, plus and hyphen before the @, and hyphenated subdomains with
     * digits after it. Rejected: a missing local part, a domain with no dot, a one-letter ending,
     * a space or a second @.
     */
    @Test
    public void emailPatternAcceptsPlainAddressesOnly() {
        ForumActi forum = Robolectric.buildActivity(ForumActi.class).setup().get();
        SubscriptionFrag form = (SubscriptionFrag) shown(forum);
        assertTrue(form.validateEmailAddress("jean.dupont@gmail.com"));
        assertTrue(form.validateEmailAddress("a_b+c-d@yahoo.fr"));
        assertTrue(form.validateEmailAddress("jean@mail.univ-paris8.fr"));
        assertTrue(form.validateEmailAddress("awa@orange.info"));
        assertFalse(form.validateEmailAddress("abc"));
        assertFalse(form.validateEmailAddress("@gmail.com"));
        assertFalse(form.validateEmailAddress("abc@gmail"));
        assertFalse(form.validateEmailAddress("abc@gmail.c"));
        assertFalse(form.validateEmailAddress("a b@gmail.com"));
        assertFalse(form.validateEmailAddress("a@b@gmail.com"));
    }

    /**
     * Writes a topic and a message with setValue, reads each back as a DataSnapshot and checks
     * that SnatshotToObject rebuilds every field, including the nested author and the Date from
     * its stored time.
     */
    @Test
    public void snapshotsMapBackToTheModelsThatWereStored() {
        FUser marc = user("2", "Marc");
        marc.setProfession("Infirmier");
        FirebaseDatabase.getInstance().getReference("vote/topics/10").setValue(topic("10", "Sonde", marc, 1234L));
        FMessage message = new FMessage();
        message.setId("7");
        message.setText("Salut");
        message.setCreatedAt(new Date(5678L));
        message.setAuthor(marc);
        FirebaseDatabase.getInstance().getReference("vote/messages/10/7").setValue(message);

        Ftopic topic = new SnatshotToObject().snapShotToTopic(snapshot("vote/topics/10"));
        assertEquals("10", topic.getId());
        assertEquals("Sonde", topic.getTitle());
        assertEquals("Le contenu", topic.getContent());
        assertEquals(1234L, topic.getCreateAt().getTime());
        assertEquals("2", topic.getCreateBy().getId());
        assertEquals("Marc", topic.getCreateBy().getName());
        assertEquals("Infirmier", topic.getCreateBy().getProfession());
        FMessage back = new SnatshotToObject().snapShotToMessage(snapshot("vote/messages/10/7"));
        assertEquals("7", back.getId());
        assertEquals("Salut", back.getText());
        assertEquals(5678L, back.getCreatedAt().getTime());
        // getUser() and getAuthor() both return the stored author.
        assertEquals("Marc", back.getUser().getName());
        assertEquals("2", back.getAuthor().getId());
    }

    private static FUser user(String id, String name) {
        FUser user = new FUser();
        user.setId(id);
        user.setName(name);
        user.setMail(name.toLowerCase() + "@gmail.com");
        user.setAvatar("");
        return user;
    }

    /**
     * Makes the user current in PrefManager only; nothing is written to vote/users, yet this is
     * enough for ForumActi to skip the subscription form.
     */
    private static FUser subscribe(String id, String name) {
        FUser user = user(id, name);
        PrefManager.getInstance().setCurrenteUser(user);
        return user;
    }

    /**
     * Every topic gets the content Le contenu, which the chat and snapshot tests look for.
     */
    private static Ftopic topic(String id, String title, FUser by, long time) {
        Ftopic topic = new Ftopic();
        topic.setId(id);
        topic.setTitle(title);
        topic.setContent("Le contenu");
        topic.setCreateAt(new Date(time));
        topic.setCreateBy(by);
        return topic;
    }

    /**
     * Runs everything queued on the main looper, which is where fragment transactions and database
     * callbacks land.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fragment now in forum_container, i.e. the forum screen in view.
     */
    private static Fragment shown(ForumActi forum) {
        return forum.getSupportFragmentManager().findFragmentById(R.id.forum_container);
    }

    private static TextView text(ForumActi forum, int id) {
        return forum.findViewById(id);
    }

    /** The list laid out, so that its rows exist as views. */
    private static RecyclerView rows(ForumActi forum, int id) {
        // RecyclerView creates row views only during layout, so it is measured and laid out at 480
        // by 2000 pixels first; getChildCount() then counts the rows that fit.
        RecyclerView list = forum.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static void assertRow(View row, String title, String author, String date) {
        assertEquals(title, ((TextView) row.findViewById(R.id.tvtopic)).getText().toString());
        assertEquals(author, ((TextView) row.findViewById(R.id.tvauthor)).getText().toString());
        assertEquals(date, ((TextView) row.findViewById(R.id.tvdate)).getText().toString());
    }

    /**
     * Reads a path once; the listener's answer arrives on the main looper, so idling delivers it,
     * and null comes back if it never answered.
     */
    private static DataSnapshot snapshot(String path) {
        final DataSnapshot[] got = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                // Keeps only the first snapshot, should the listener fire again.
                if (got[0] == null) got[0] = snapshot;
            }

            public void onCancelled(DatabaseError error) { }
        });
        idle();
        return got[0];
    }

    /** How many listeners the database holds at this path. */
    @SuppressWarnings("unchecked")
    private static long listening(String path) {
        // Each entry of the database's private listeners list starts with its path as a list of
        // segments, so vote/topics matches [vote, topics]; the other elements are not read.
        List<Object[]> all = (List<Object[]>) Quiz.field(FirebaseDatabase.getInstance(), "listeners");
        return all.stream().filter(entry -> entry[0].equals(Arrays.asList(path.split("/")))).count();
    }

    /**
     * Null when nothing is stored at the path, which the tests use to show that no write happened.
     */
    private static Object stored(String path) {
        return snapshot(path).getValue();
    }
}

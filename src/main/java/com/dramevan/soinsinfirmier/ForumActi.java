/*
 * Shows one fragment at a time in forum_container and moves between them from the fragments'
 * callbacks. A fresh start shows SubscriptionFrag, or the forum when PrefManager reports a
 * subscription. Subscribing stamps an id and waits for createFuser to finish before showing the
 * forum. A submitted topic is created remotely, announced by a notification, and then the topic
 * list is shown. A submitted message gets its id, time and author here and is sent without looking
 * at the outcome.
 */
package com.dramevan.soinsinfirmier;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dramevan.soinsinfirmier.appconf.PrefManager;
import com.dramevan.soinsinfirmier.forum.models.FMessage;
import com.dramevan.soinsinfirmier.forum.models.FUser;
import com.dramevan.soinsinfirmier.forum.models.Ftopic;
import com.dramevan.soinsinfirmier.forum.processes.NetworkProccesses;
import com.dramevan.soinsinfirmier.forum.processes.NetworkProcessInterface;
import com.dramevan.soinsinfirmier.frags.ChatFrag;
import com.dramevan.soinsinfirmier.frags.NewTopicFrag;
import com.dramevan.soinsinfirmier.frags.SubscriptionFrag;
import com.dramevan.soinsinfirmier.frags.TopicsFrag;
import com.dramevan.soinsinfirmier.object.Notif;
import com.dramevan.soinsinfirmier.tools.RequestTrigger;
import com.dramevan.soinsinfirmier.tools.RequestTriggerListener;

import org.json.JSONObject;

import java.util.Date;

/**
 * The forum: subscription first, then the topics, a new topic (pre-filled when opened from a
 * fiche) and the chat of a topic.
 */
public class ForumActi extends AppCompatActivity implements SubscriptionFrag.OnFragmentInteractionListener,
        TopicsFrag.OnFragmentInteractionListener, NewTopicFrag.OnFragmentInteractionListener,
        ChatFrag.OnFragmentInteractionListener {

    private String TAG = ForumActi.class.getSimpleName();
    /**
     * Both come from the launching intent; title stays non-null only until showForum uses it.
     */
    private String title, body;
    /**
     * One instance serves every submission this activity makes.
     */
    private NetworkProccesses networkProccesses = new NetworkProccesses();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum);
        // Null when the forum is opened without these extras, and then showForum lists the topics.
        title = getIntent().getStringExtra("title");
        body = getIntent().getStringExtra("body");
        // After a screen turn Android has already restored the fragments and the back stack.
        if (savedInstanceState != null) {
            // Returning also skips showForum, so a restored screen gets no second fragment on top
            // of the restored ones.
            return;
        }
        if (PrefManager.getInstance().getIssubcribed()) {
            showForum();
        } else {
            show(SubscriptionFrag.newInstance(), false);
        }
    }

    // A fiche's title opens the new-topic form about it, once; otherwise the topics.
    private void showForum() {
        if (title != null) {
            // Cleared after use, so any later showForum call in this instance lists the topics.
            show(NewTopicFrag.newInstance(title, body), false);
            title = null;
        } else {
            show(TopicsFrag.newInstance(null, null), false);
        }
    }

    /**
     * replace swaps out whatever fills the container. With back true, Back returns to the previous
     * fragment; root screens pass false.
     */
    private void show(Fragment fragment, boolean back) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.forum_container, fragment);
        if (back) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void onSuscibeUser(FUser fUser) {
        // The id is the current epoch milliseconds as decimal text.
        fUser.setId(new Date().getTime() + "");
        // A failed creation goes to Listener's empty onInterrupted, so the subscription screen
        // stays.
        networkProccesses.createFuser(fUser, new Listener() {
            @Override
            public void onCompleted(JSONObject jsonObject) {
                showForum();
            }
        });
    }

    @Override
    public void onAddNewTopic() {
        show(NewTopicFrag.newInstance(), true);
    }

    @Override
    public void onItemClicked(Ftopic ftopic) {
        show(ChatFrag.newInstance(ftopic), true);
    }

    @Override
    public void onSubmitTopic(final Ftopic ftopic) {
        networkProccesses.createTopic(ftopic, new Listener() {
            @Override
            public void onCompleted(JSONObject jsonObject) {
                // The topic id travels as nestedObject, and both actions are empty.
                Notif notif = new Notif(ftopic.getTitle(), ftopic.getContent(), ftopic.getId(), "", "");
                new RequestTrigger(ForumActi.this).triggerSendNotificationTotopic(notif, new RequestTriggerListener() {
                    @Override
                    public void onResult(Object response) {
                        Log.i(TAG, "notification: " + response);
                    }
                });
                // Pops the form that onAddNewTopic pushed. When the form was opened from a fiche
                // it was shown without the back stack, and there is nothing to pop.
                getSupportFragmentManager().popBackStack();
                show(TopicsFrag.newInstance(null, null), false);
            }

            @Override
            public void onInterrupted() {
                Toast.makeText(ForumActi.this, "Abonnez-vous pour publier", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSubmitMessage(FMessage message, Ftopic topic) {
        // Stamped before sending, with the same epoch-millisecond id scheme as a subscribing user.
        message.setId(new Date().getTime() + "");
        message.setCreatedAt(new Date());
        message.setAuthor(PrefManager.getInstance().getCurrentUser());
        // Outcomes are ignored, since every callback of Listener is empty.
        networkProccesses.createFmessage(message, topic, new Listener());
    }

    /**
     * A no-op NetworkProcessInterface; the anonymous subclasses above override only the callback
     * they react to.
     */
    private static class Listener implements NetworkProcessInterface {
        @Override
        public void onStart() {
        }

        @Override
        public void onCompleted(JSONObject jsonObject) {
        }

        @Override
        public void onInterrupted() {
        }
    }
}

/*
 * Writes forum topics, users and messages to Firebase Realtime Database under the "vote" root and
 * reports progress through NetworkProcessInterface. setValue is asynchronous, and each create
 * method calls onCompleted straight after issuing the write without waiting for the server to
 * confirm it. The shared myRef field is repointed by each create call to the node it wrote.
 * sendToFirebase writes to whichever node myRef last held, so a create call must come first.
 */
package com.dramevan.soinsinfirmier.forum.processes;

import android.util.Log;

import com.dramevan.soinsinfirmier.appconf.PrefManager;
import com.dramevan.soinsinfirmier.forum.models.FMessage;
import com.dramevan.soinsinfirmier.forum.models.FUser;
import com.dramevan.soinsinfirmier.forum.models.Ftopic;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;

public class NetworkProccesses {

    private String REF_ROOT = "vote";
    private String REF_FORUM = "forum";
    /**
     * Nodes are keyed by id: users at vote/users/<userId>, topics at vote/topics/<topicId>, and
     * messages at vote/messages/<topicId>/<messageId>.
     */
    private String REF_USERS = REF_ROOT +"/users";
    private String REF_MESSAGES = REF_ROOT +"/messages";
    private String REF_TOPICS = REF_ROOT +"/topics";

    private DatabaseReference myRef;

    private String TAG = NetworkProccesses.class.getSimpleName();

    public void createTopic(Ftopic ftopic,final NetworkProcessInterface npi){

        // Unsubscribed users get onInterrupted only: onStart is not called and nothing is written.
        if (!PrefManager.getInstance().getIssubcribed()){
            npi.onInterrupted();
            return ;
        }
        npi.onStart();
        myRef = FirebaseDatabase.getInstance().getReference(REF_TOPICS).child(ftopic.getId());
        myRef.setValue(ftopic);
        npi.onCompleted(new JSONObject());
    }
    public void createFuser(FUser fUser,final NetworkProcessInterface npi){

        npi.onStart();
        myRef = FirebaseDatabase.getInstance().getReference(REF_USERS).child(fUser.getId());
        myRef.setValue(fUser);
        // The user is saved locally as the current user without waiting for the write to finish.
        PrefManager.getInstance().setCurrenteUser(fUser);
        npi.onCompleted(new JSONObject());

    }
    public void createFmessage(FMessage message ,Ftopic topic, final NetworkProcessInterface listener ){


        listener.onStart();

        myRef = FirebaseDatabase.getInstance().getReference(REF_MESSAGES).child(topic.getId()).child(message.getId());

        myRef.setValue(message);

        // The listener therefore receives onCompleted twice for one message: once here and once
        // from the read below.
        listener.onCompleted(new JSONObject());

        // This listener fires once, with the stored message, and invokes onCompleted once more.
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                Log.e(TAG,dataSnapshot.getValue().toString());
                listener.onCompleted(new JSONObject());

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG,"error fb database...");

            }
        });

    }

    public void sendToFirebase(Object value,String child){

        myRef.setValue(value);

        // Unlike the single-value listener above, this one stays attached, and every call adds
        // another listener to the same node.
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                String value = dataSnapshot.getValue(String.class);
                Log.d(TAG, "Value is: " + value);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w(TAG, "Failed to read value.", error.toException());
            }
        });

    }


}

/*
 * Shows one forum topic and its messages, kept live from the Firebase Realtime Database node
 * "vote/messages/<topic id>". onCreate reads the topic from the arguments and starts listening.
 * Each value event rebuilds the ChatKit list from the full snapshot and appends a "De:" sender
 * line to every text. The child listener posts a local notification for messages by other users
 * once the first load is over. A typed message is shown at once and handed with its topic to the
 * host activity through OnFragmentInteractionListener.onSubmitMessage; the fragment itself writes
 * nothing to the database. The isLoading flag is shared by both listeners and the submit path, and
 * it decides when notifications start.
 */
package com.dramevan.soinsinfirmier.frags;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.dramevan.soinsinfirmier.R;
import com.dramevan.soinsinfirmier.appconf.PrefManager;
import com.dramevan.soinsinfirmier.forum.models.FMessage;
import com.dramevan.soinsinfirmier.forum.models.Ftopic;
import com.dramevan.soinsinfirmier.forum.processes.SnatshotToObject;
import com.dramevan.soinsinfirmier.tools.NotificationsUtils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.Date;
import java.util.Iterator;

public class ChatFrag extends Fragment {

    private String TAG = ChatFrag.class.getSimpleName();
    private OnFragmentInteractionListener mListener;
    private MessagesList messagelist;
    private MessageInput messageInput;
    private NestedScrollView nestedscroll;
    private ProgressBar progressBar;
    /**
     * Set in onCreate to the current topic's message node. onDestroy uses the same reference to
     * remove both listeners.
     */
    private DatabaseReference dbRef;
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Static, so whatever newInstance or onCreate last set is the topic for every ChatFrag; the
     * arguments Bundle keeps it too, for a fragment that Android recreates after process death.
     */
    private static Ftopic currentTopic;
    private MessagesListAdapter<FMessage> adapter;
    private boolean isLoading = true;
    private int notifIcone;
    private FloatingActionButton btexpand;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Tracks whether the topic text is shown. It starts true and is flipped by each tap on
     * btexpand.
     */
    private boolean isExpand = true;
    private TextView tvcurrentTopic;
    /**
     * Kept as a field so that onDestroy can remove the same instance that addChildEventListener
     * registered.
     */
    private ChildEventListener childEventListener;

    /**
     * Must run before the fragment is created: onCreate reads the topic from the arguments and
     * onCreateView reads currentTopic straight away.
     */
    public static ChatFrag newInstance(Ftopic ftopic) {
        ChatFrag fragment = new ChatFrag();
        ChatFrag.currentTopic = ftopic;
        Bundle args = new Bundle();
        args.putSerializable("topic", ftopic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a fragment built by newInstance. The topic is stored under "topic" as a
        // Serializable, which is why the cast works.
        currentTopic = (Ftopic) getArguments().getSerializable("topic");
        // There is one node per topic, so a topic whose id is "123" is read from
        // vote/messages/123.
        dbRef = database.getReference("vote/messages/" + currentTopic.getId());
        dbRef.addValueEventListener(queryValueListener);
        // Registers the child listener that drives notifications; see addChildEventListener.
        addChildEventListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        progressBar = view.findViewById(R.id.progress);
        nestedscroll = view.findViewById(R.id.nestedscroll);
        btexpand = view.findViewById(R.id.bt_expand);
        collapsingToolbarLayout = view.findViewById(R.id.toolbar);
        tvcurrentTopic = view.findViewById(R.id.tvcurrent_topic);
        // The font is loaded from the assets on each view creation and is applied only to the
        // topic text.
        Typeface type = Typeface.createFromAsset(getContext().getAssets(), "fonts/robotol.ttf");
        tvcurrentTopic.setTypeface(type);
        Log.e(TAG, new Date().toLocaleString());
        messageInput = view.findViewById(R.id.message_input);
        // Shows or hides only the topic text, switching on each tap and keeping isExpand in step
        // with the view.
        btexpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpand) {
                    tvcurrentTopic.setVisibility(View.GONE);
                    isExpand = false;
                } else {
                    tvcurrentTopic.setVisibility(View.VISIBLE);
                    isExpand = true;
                }
            }
        });
        messagelist = view.findViewById(R.id.messages_list);
        // The topic creator's name is shown, or "Vous" when the creator's id equals the id of the
        // signed-in user held by PrefManager.
        String nom = currentTopic.getCreateBy().getName();
        if (currentTopic.getCreateBy().getId().equals(PrefManager.getInstance().getCurrentUser().getId()))
            nom = "Vous";
        // The name is HTML-escaped before it goes into the markup, so a name such as "A<b>" shows
        // as typed instead of turning bold. The date uses the default locale format.
        String from = "<i>Publié par: <b>" + TextUtils.htmlEncode(nom) + " </b>" +
                "<br>Le:" + currentTopic.getCreateAt().toLocaleString() + "</i>";
        if (currentTopic != null)
            tvcurrentTopic.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(currentTopic.getContent())) + "<br><br>" + from));
        // ChatKit's adapter takes "1" as the current user's sender id, which decides which side
        // each message is drawn on. Every avatar gets the same user icon, whatever URL is passed
        // in.
        adapter = new MessagesListAdapter<>("1", new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url) {
                imageView.setImageResource(R.drawable.ic_action_user);
            }
        });
        messagelist.setAdapter(adapter);
        messageInput.setInputListener(new MessageInput.InputListener() {
            @Override
            public boolean onSubmit(CharSequence charSequence) {
                // The text is read from the field's EditText, not from the charSequence argument.
                String value = messageInput.getInputEditText().getText().toString();
                // Only the text is set on the new FMessage before it is shown and passed on.
                FMessage fMessage = new FMessage();
                fMessage.setText(value);
                // The message is shown locally at once. The next value event clears the adapter
                // and rebuilds the list from the database, which replaces this entry.
                adapter.addToStart(fMessage, true);
                // Scrolls the outer NestedScrollView down by the list's height so that the new
                // entry comes into view.
                nestedscroll.smoothScrollTo(0, messagelist.getHeight());
                ChatFrag.this.onButtonPressed(fMessage);
                // Returning true tells ChatKit that the input was accepted, so it clears the
                // field.
                return true;
            }
        });
        return view;
    }

    public void onButtonPressed(FMessage fMessage) {
        // isLoading starts true and is cleared here or once the list has first loaded; until then
        // onChildAdded raises no notification.
        isLoading = false;
        if (mListener != null) {
            // The host gets the message together with the topic it belongs to.
            mListener.onSubmitMessage(fMessage, currentTopic);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interface; any other host fails when the fragment
        // is attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listening started in onCreate; nothing is called back once the fragment is gone.
        dbRef.removeEventListener(queryValueListener);
        dbRef.removeEventListener(childEventListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no submission is forwarded after the fragment is detached.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onSubmitMessage(FMessage message, Ftopic topic);
    }


    /**
     * Rebuilds the whole list on every change under the topic's node, so edits and removals show
     * as well as new messages.
     */
    ValueEventListener queryValueListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();
            // Each event carries all the messages, not just the new ones, so the list is cleared
            // first to keep entries from piling up.
            adapter.clear();
            while (iterator.hasNext()) {
                DataSnapshot datasnapshot = iterator.next();
                // SnatshotToObject maps one child snapshot to an FMessage.
                FMessage fMessage = new SnatshotToObject().snapShotToMessage(datasnapshot);
                Log.e(TAG,"message: "+fMessage.toString());
                // Other senders' names are upper-cased and appended. For example, the text
                // "Bonjour" from the user "ab" becomes "Bonjour\n\nDe: AB", while the current
                // user's own messages end with "De: VOUS".
                String nom = "\n\nDe: " + fMessage.getUser().getName().toUpperCase();
                if (fMessage.getAuthor().getId().equals(PrefManager.getInstance().getCurrentUser().getId())) {
                    nom = "VOUS";
                    String msg = fMessage.getText() + "\n\nDe: " + nom;
                    fMessage.setText(msg);
                }else {
                    String msg = fMessage.getText() + nom;
                    fMessage.setText(msg);
                }

                // Each child is added at the start, so the snapshot's last child ends up at the
                // start of the list.
                adapter.addToStart(fMessage, true);
            }
            // The progress bar is hidden after the first load or an error, and nothing here shows
            // it again.
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
            // Value events come after the child events of the same data, so every child added
            // from now on is a new message.
            isLoading = false;
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // A cancelled listen only hides the progress bar; the list keeps whatever it already
            // held.
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    private void addChildEventListener() {
        childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // The raw "text" value of the child becomes the body of the notification.
                String text = dataSnapshot.child("text").getValue().toString();
                FMessage fMessage = new SnatshotToObject().snapShotToMessage(dataSnapshot);
                Log.e("muser", fMessage.getUser().toString());
                Log.e("cuser", PrefManager.getInstance().getCurrentUser().toString());
                // Messages whose author equals the current user under equals() stop here and raise
                // no notification.
                if(fMessage.getAuthor().equals(PrefManager.getInstance().getCurrentUser())){
                    Log.e("notif", "it's myself no need to notify...");
                    return;
                }
                // During the first load, every existing message arrives as an added child.
                // Notifications wait until isLoading has been cleared.
                if (!isLoading) {
                    // A second check compares ids, so an author object that is not equal but
                    // carries the current user's id still raises no notification.
                    if (!fMessage.getAuthor().getId().equals(PrefManager.getInstance().getCurrentUser().getId())) {
                        // Posts a local notification that carries the message text, through
                        // NotificationsUtils.
                        new NotificationsUtils(getContext(), "Soins infirmiers", "Nouveau message", text, R.drawable.ic_fiche, 1000).createNotification();
                    }
                }

            }

            // Changes, removals and moves need no handling here, because the value listener
            // redraws the whole list.
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // Both listeners are registered on the same reference, so onDestroy can remove them from
        // dbRef.
        dbRef.addChildEventListener(childEventListener);
        dbRef.addValueEventListener(queryValueListener);
    }
}

/*
 * Lists forum topics from the Firebase node "vote/topics" in a RecyclerView and shows a banner ad.
 * Listening runs only while the fragment is resumed: onResume registers the listeners and onPause
 * removes them. Each value event builds a fresh TopicsRecyclerAdpter from the full snapshot. The
 * add button asks the host activity, through OnFragmentInteractionListener, to open a new-topic
 * form. onItemClicked is part of the same host contract.
 */
package com.dramevan.soinsinfirmier.frags;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dramevan.soinsinfirmier.R;
import com.dramevan.soinsinfirmier.forum.adapters.TopicsRecyclerAdpter;
import com.dramevan.soinsinfirmier.forum.models.Ftopic;
import com.dramevan.soinsinfirmier.forum.processes.SnatshotToObject;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

public class TopicsFrag extends Fragment {

    private String TAG = TopicsFrag.class.getSimpleName();
    private OnFragmentInteractionListener mListener;
    private DatabaseReference dbRef;
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    private RecyclerView recyclerView;
    private TopicsRecyclerAdpter adapter;
    private FloatingActionButton fbAdd;
    private ProgressBar progressBar;
    private AdView mAdView;
    private JSONArray array = new JSONArray();
    private ChildEventListener childEventListener;

    public static TopicsFrag newInstance(String title, String body) {
        TopicsFrag fragment = new TopicsFrag();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reference is created once per fragment, and listeners are attached to it only in
        // onResume.
        dbRef = database.getReference("vote/topics");
        // Initialises the Mobile Ads SDK with the application context before onCreateView requests
        // a banner.
        MobileAds.initialize(getContext().getApplicationContext(), getResources().getString(R.string.banner_ad_unit_id));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topics, container, false);
        mAdView = view.findViewById(R.id.adView);
        // A default ad request with no extra settings.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        progressBar = view.findViewById(R.id.progress);
        fbAdd = view.findViewById(R.id.ffbadd);
        recyclerView = view.findViewById(R.id.recyclertopics);
        // A vertical list that is not reversed, so items keep the order the adapter gives them.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL, false));
        fbAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the host to open the new-topic form; the listener is set in onAttach.
                mListener.onAddNewTopic();

            }
        });
        return view;
    }

    /**
     * Ignores its uri argument and forwards the same add request as the button does.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onAddNewTopic();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            // The host activity must implement the interface, or attaching the fragment throws.
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onAddNewTopic();

        void onItemClicked(Ftopic ftopic);
    }

    /**
     * Each change rebuilds the list from scratch, using all the topics in the snapshot.
     */
    ValueEventListener queryValueListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();
            ArrayList<Ftopic> ftopics = new ArrayList<>();
            while (iterator.hasNext()) {
                DataSnapshot datasnapshot = iterator.next();
                // Topics are converted through SnatshotToObject and kept in snapshot order.
                Ftopic ftopic = new SnatshotToObject().snapShotToTopic(datasnapshot);
                ftopics.add(ftopic);
            }
            // Hides the progress bar after the first load; later events leave it hidden.
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
            // A new adapter is created for every event and fed with that event's full list, which
            // replaces the previous one.
            adapter = new TopicsRecyclerAdpter(getActivity(), ftopics);
            recyclerView.setAdapter(adapter);

        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // A cancelled listen only hides the progress bar and keeps the current list.
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    private void addChildEventListener() {
        // Every child callback is empty, so the list is driven by the value listener alone.
        childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {

            }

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
        // Registered on the same reference so that onPause can remove them.
        dbRef.addChildEventListener(childEventListener);
        dbRef.addValueEventListener(queryValueListener);
    }

    @Override
    public void onResume() {
        // Listening restarts each time the fragment resumes, so the list shows the current data on
        // return.
        super.onResume();
        dbRef.addValueEventListener(queryValueListener);
        // Creates a new child listener on each resume, which replaces the field that onPause will
        // later remove.
        addChildEventListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume listens again.
        dbRef.removeEventListener(queryValueListener);
        dbRef.removeEventListener(childEventListener);
    }
}

/*
 * RecyclerView adapter that shows forum topics with author, title and creation date, and forwards
 * taps to the hosting activity. The activity-based constructor casts the activity to
 * TopicsFrag.OnFragmentInteractionListener, so an activity that does not implement it causes a
 * ClassCastException at construction. The topic list is held by reference, so edits the caller
 * makes to it appear only after the adapter is notified.
 */
package com.dramevan.soinsinfirmier.forum.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dramevan.soinsinfirmier.R;
import com.dramevan.soinsinfirmier.appconf.PrefManager;
import com.dramevan.soinsinfirmier.forum.models.Ftopic;
import com.dramevan.soinsinfirmier.frags.TopicsFrag;

import java.util.ArrayList;

public class TopicsRecyclerAdpter extends RecyclerView.Adapter<TopicsRecyclerAdpter.MyViewHolder> {
    private String TAG = TopicsRecyclerAdpter.class.getSimpleName();

    private ArrayList<Ftopic> topics;
    private TopicsFrag.OnFragmentInteractionListener listener;
    private Activity context;

    public String[] categories;

    public TopicsRecyclerAdpter(Activity c, ArrayList<Ftopic> topics) {
        this.topics = topics;
        this.context = c;
        // Clicks are delivered to this listener, which is the same object as the activity.
        listener = (TopicsFrag.OnFragmentInteractionListener) c;
    }

    public TopicsRecyclerAdpter(String[] categories) {
        this.categories = categories;

    }


    @NonNull
    @Override
    public TopicsRecyclerAdpter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topicsitems, parent, false);
        return new TopicsRecyclerAdpter.MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Ftopic topic = topics.get(position);

        // Topics created by the current user show "Par vous" instead of the author's name; the
        // comparison is by user id.
        if (topic.getCreateBy().getId().equals(PrefManager.getInstance().getCurrentUser().getId()))
            holder.tvauthor.setText("Par vous");
        else
            holder.tvauthor.setText("Par " + topic.getCreateBy().getName());

        holder.tvtitle.setText(topic.getTitle());
        // toLocaleString formats the date in the device's locale and time zone.
        holder.tvdate.setText("Le " + topic.getCreateAt().toLocaleString());

        // The click listener is replaced on every bind, so a recycled row always reports the topic
        // it currently shows.
        holder.mview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClicked(topic);
            }
        });

    }


    @Override
    public int getItemCount() {
        return topics.size();
    }

    /**
     * Caches the row's views once, so binding does not repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvauthor;
        TextView tvtitle;
        TextView tvdate;
        View mview;

        public MyViewHolder(View view) {

            super(view);
            this.mview = view;
            tvauthor = view.findViewById(R.id.tvauthor);
            tvtitle = view.findViewById(R.id.tvtopic);
            tvdate = view.findViewById(R.id.tvdate);
        }
    }

}

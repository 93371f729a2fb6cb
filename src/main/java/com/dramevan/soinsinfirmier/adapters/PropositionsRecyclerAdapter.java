/*
 * RecyclerView adapter that shows each Qproposition of a list as one quiz_proposition_item row
 * carrying its label. A tap on a row is passed back through MakeChoiceInterface, which the hosting
 * Context itself must implement. The list is held by reference, so callers who change it must
 * notify the adapter themselves.
 */
package com.dramevan.soinsinfirmier.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dramevan.soinsinfirmier.R;
import com.dramevan.soinsinfirmier.data.gameManager.quizData.database.models.Qproposition;

import java.util.List;

public class PropositionsRecyclerAdapter
        extends RecyclerView.Adapter<PropositionsRecyclerAdapter.MyViewHolder> {
    private static final int TYPE_ITEM = 0;

    private Context context;

    private MakeChoiceInterface listener;

    public List<Qproposition> propositions;
    public ViewGroup rootLayout;

    public PropositionsRecyclerAdapter(Context context, List<Qproposition> propositions){
        this.propositions = propositions;
        this.context = context;
        // The cast makes it a precondition that the given Context implements MakeChoiceInterface;
        // any other Context fails here with a ClassCastException.
        this.listener = (MakeChoiceInterface)context;
    }

    @Override
    public PropositionsRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_proposition_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Qproposition proposition = propositions.get(position);

        holder.tvlabel.setText(proposition.getLabel());

        // The listener is set again on every bind, so a recycled holder reports the proposition at
        // its current position, not one it showed earlier.
        holder.mview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChoose(proposition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return propositions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so every position reports the same view type.
        return TYPE_ITEM;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvlabel;
        View mview;

        public MyViewHolder(View itemView) {
            super(itemView);

            mview = itemView;

            tvlabel = mview.findViewById(R.id.tvpropositionlabel);

        }
    }

    /**
     * Callback the hosting Context implements to receive the proposition the user tapped.
     */
    public interface MakeChoiceInterface{
        void onChoose(Qproposition p);
    }
}

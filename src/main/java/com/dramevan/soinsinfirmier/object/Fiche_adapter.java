/*
 * Turns a list of Fiche objects into list rows. Each row is inflated from the layout resource
 * passed to the constructor, and only the title of the Fiche at that position is written into it.
 * Reused rows keep their child-view references in a ViewHolder stored as the view's tag, so the
 * lookups by id happen once per inflated row, not once per display.
 */
package com.dramevan.soinsinfirmier.object;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dramevan.soinsinfirmier.R;

import java.util.ArrayList;

public class Fiche_adapter extends ArrayAdapter<Fiche> {

    LayoutInflater inflater;
    int ressource;
    ViewHolder holder;
    ArrayList<Fiche> liste ;

    public Fiche_adapter(@NonNull Context context, int resource, ArrayList<Fiche> liste) {
        super(context, resource, liste);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ressource = resource;
        this.liste = liste;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // child views are looked up; otherwise the holder saved in the tag is reused.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(ressource,null);
            holder.imageview = convertView.findViewById(R.id.ic_fiche);
            holder.tvtitre = convertView.findViewById(R.id.tv_titre);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The list passed to super is the same one read here, so position indexes it directly.
        holder.tvtitre.setText(liste.get(position).getTitre());
        return convertView;
    }
    static class ViewHolder {
        public  ImageView ivforum;
        public  ImageView imageview;
        public  TextView tvtitre;
    }
}

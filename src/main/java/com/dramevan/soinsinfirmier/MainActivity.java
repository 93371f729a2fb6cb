package com.dramevan.soinsinfirmier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dramevan.soinsinfirmier.data.Dbfiche;
import com.dramevan.soinsinfirmier.data.View_fiche;
import com.dramevan.soinsinfirmier.object.Fiche;
import com.dramevan.soinsinfirmier.object.Fiche_adapter;

import java.util.ArrayList;

/**
 * The start screen: lists the fiches of Dbfiche, seeded on first start; a tap opens the fiche.
 */
public class MainActivity extends AppCompatActivity {

    private ListView lvfiches;
    private ArrayList<Fiche> fiches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Dbfiche dbfiche = new Dbfiche(this);
        dbfiche.open();
        if (dbfiche.isempty(this)) {
            dbfiche.insertobject();
        }
        fiches = dbfiche.selectall();
        dbfiche.close();

        lvfiches = findViewById(R.id.lv_fiches);
        lvfiches.setAdapter(new Fiche_adapter(this, R.layout.fiche_item, fiches));
        lvfiches.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Fiche fiche = fiches.get(position);
                Intent intent = new Intent(MainActivity.this, View_fiche.class);
                intent.putExtra("com.dramevan.techniquesdessoinsinfirmier.Main.TITLE_FICHE", fiche.getTitre());
                intent.putExtra("com.dramevan.techniquesdessoinsinfirmier.Main.url", fiche.getUrlcontent());
                startActivity(intent);
            }
        });
    }
}

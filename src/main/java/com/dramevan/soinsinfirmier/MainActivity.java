/*
 * Reads every fiche into memory once in onCreate: it opens Dbfiche, seeds it only when isempty
 * reports no rows, copies all rows with selectall and closes the database. The list adapter and
 * the tap handler both work from that same fiches list, so a row's position picks its fiche. A tap
 * passes the fiche's title and content url to View_fiche as extras. The three buttons only start
 * other screens.
 */
package com.dramevan.soinsinfirmier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dramevan.soinsinfirmier.appconf.AppConstants;
import com.dramevan.soinsinfirmier.data.Dbfiche;
import com.dramevan.soinsinfirmier.data.View_fiche;
import com.dramevan.soinsinfirmier.object.Fiche;
import com.dramevan.soinsinfirmier.object.Fiche_adapter;
import com.dramevan.soinsinfirmier.quizengine.QuizSpaceActi;

import java.util.ArrayList;

/**
 * The start screen: lists the fiches of Dbfiche, seeded on first start; a tap opens the fiche.
 * Its buttons open the two quizzes and the page to follow.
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
        // Runs before selectall, so the first start lists the seeded rows and later starts find
        // the table filled and insert nothing.
        if (dbfiche.isempty(this)) {
            dbfiche.insertobject();
        }
        fiches = dbfiche.selectall();
        // Closed right after reading, because nothing later touches the database.
        dbfiche.close();

        lvfiches = findViewById(R.id.lv_fiches);
        lvfiches.setAdapter(new Fiche_adapter(this, R.layout.fiche_item, fiches));
        lvfiches.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds this same list, so position 7 is the eighth fiche shown.
                Fiche fiche = fiches.get(position);
                Intent intent = new Intent(MainActivity.this, View_fiche.class);
                // View_fiche reads the title and url under exactly these key strings.
                intent.putExtra("com.dramevan.techniquesdessoinsinfirmier.Main.TITLE_FICHE", fiche.getTitre());
                intent.putExtra("com.dramevan.techniquesdessoinsinfirmier.Main.url", fiche.getUrlcontent());
                startActivity(intent);
            }
        });
        findViewById(R.id.bt_quiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, QuizActi.class));
            }
        });
        findViewById(R.id.bt_quiz_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, QuizSpaceActi.class));
            }
        });
        findViewById(R.id.bt_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstants.folloUs(MainActivity.this);
            }
        });
    }
}

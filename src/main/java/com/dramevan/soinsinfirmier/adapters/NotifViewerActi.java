/*
 * Activity that on creation only calls the superclass and inflates the activity_notif_viewer
 * layout as its content.
 */
package com.dramevan.soinsinfirmier.adapters;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.dramevan.soinsinfirmier.R;

public class NotifViewerActi extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notif_viewer);
    }
}

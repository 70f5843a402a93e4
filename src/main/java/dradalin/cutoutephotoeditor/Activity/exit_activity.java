/*
 * Confirms leaving the app. Yes finishes every activity of the task. No opens the start screen and
 * closes this one.
 */
package dradalin.cutoutephotoeditor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dradalin.cutoutephotoeditor.R;

/**
 * Asks whether to leave: yes closes the app, no returns to the start screen.
 */
public class exit_activity extends AppCompatActivity implements View.OnClickListener {

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.yes).setOnClickListener(this);
        findViewById(R.id.no).setOnClickListener(this);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.yes) {
            // finishAffinity finishes this activity and all the ones below it with the same
            // affinity.
            finishAffinity();
        } else {
            startActivity(new Intent(this, First_App_Activity.class));
            // Finishing means Back on the start screen does not return to this prompt.
            finish();
        }
    }
}

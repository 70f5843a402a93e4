/*
 * Shows the creation chosen last and sends its JPEG to an app the user picks. The image comes from
 * AppConfig.sharedBitmap and the file from AppConfig.savedPath, so both must be set before this
 * screen starts. The share button wraps the file in a content URI from FileProvider.
 */
package dradalin.cutoutephotoeditor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

import dradalin.cutoutephotoeditor.R;

import unnamed.AppConfig;

/**
 * Shows the saved creation and shares its JPEG.
 */
public class Share_Activity extends AppCompatActivity {

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.shareimage)).setImageBitmap(AppConfig.sharedBitmap);
        findViewById(R.id.share).setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            // The authority is the package name plus ".fileprovider", which has to match a
            // FileProvider declared for the app, or getUriForFile throws.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider", new File(AppConfig.savedPath)));
            // Without this grant the receiving app could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser lets the user pick the target app each time.
            startActivity(Intent.createChooser(intent, "Share via"));
        });
    }
}

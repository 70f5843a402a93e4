/*
 * Shows every saved creation as a grid of thumbnails and opens the tapped one for sharing. It
 * lists the .jpeg files in the app's folder under external storage, in whatever order the file
 * system returns them. The grid's adapter reads from the files list, and the click handler uses
 * the same positions. A tap sets AppConfig.savedPath and AppConfig.sharedBitmap before
 * Share_Activity starts, because that screen reads both.
 */
package dradalin.cutoutephotoeditor.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import dradalin.cutoutephotoeditor.R;

import unnamed.AppConfig;

/**
 * Grid of the saved creations; a tap opens one on the share screen.
 */
public class My_Creation_Activity extends AppCompatActivity {
    public ArrayList<File> files = new ArrayList<>();

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation);
        // Only names ending in .jpeg are listed, so files ending in .jpg are not shown.
        File[] saved = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName)
                .listFiles((dir, name) -> name.endsWith(".jpeg"));
        // listFiles returns null when the folder is missing or cannot be read, and the grid then
        // stays empty.
        if (saved != null) {
            Collections.addAll(files, saved);
        }
        GridView grid = findViewById(R.id.creationgrid);
        grid.setAdapter(new ArrayAdapter<File>(this, 0, files) {
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused, so only new cells create an ImageView.
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                // Every cell fills the column width and is 300 pixels high.
                image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 300));
                // The whole file is decoded at full size each time a cell is bound.
                image.setImageBitmap(BitmapFactory.decodeFile(files.get(position).getPath()));
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            AppConfig.savedPath = files.get(position).getPath();
            // Both values are set before the start because Share_Activity reads them in onCreate.
            AppConfig.sharedBitmap = BitmapFactory.decodeFile(AppConfig.savedPath);
            startActivity(new Intent(this, Share_Activity.class));
        });
    }
}

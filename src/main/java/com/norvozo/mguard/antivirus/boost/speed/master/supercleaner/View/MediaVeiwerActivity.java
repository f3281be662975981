/*
 * Shows a single image file full-screen. The file's path arrives as the "path" string extra in the
 * starting Intent and is logged. The image is loaded from a file Uri only when a file exists at
 * that path.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.R;

import java.io.File;

import me.anwarshahriar.calligrapher.Calligrapher;

public class MediaVeiwerActivity extends AppCompatActivity {
    private ImageView imageView;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_veiwer);
        new Calligrapher(this).setFont(this,"fonts/Roboto-Light.ttf",true);
        imageView = findViewById(R.id.imageView);

        Intent intent = getIntent();
        if(intent != null){
            path = intent.getStringExtra("path");
        }
        Log.d("path",path);
        File imgFile = new  File(path);

        // When no file exists at the path, the ImageView keeps whatever the layout gave it.
        if(imgFile.exists()){

            imageView.setImageURI(Uri.fromFile(imgFile));

        }
    }
}

/*
 * Finds junk files and deletes them. The search covers .tmp and .log files anywhere under external
 * storage plus every file in the app's cache folder. onCreate gathers the list once and shows the
 * count and total size. CleanJunk deletes the same list and passes the number of bytes actually
 * freed to SpeedUp.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Controller.StorageStuffHelper;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.anwarshahriar.calligrapher.Calligrapher;

/**
 * Finds the junk: .tmp and .log files under external storage and every file in the app's cache.
 * Shows their count and size; cleaning deletes them and hands the size freed to SpeedUp.
 */
public class JunkCleaner extends AppCompatActivity {

    /**
     * This list is filled once in onCreate and reused by CleanJunk; files created after the screen
     * opened are not included.
     */
    private final List<File> junkFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_cleaner);

        new Calligrapher(this).setFont(this, "fonts/Roboto-Light.ttf", true);

        StorageStuffHelper.findFiles(Environment.getExternalStorageDirectory(), junkFiles, "tmp", "log");
        // No extensions are given, so every file in the cache folder, including those in
        // sub-folders, counts as junk.
        StorageStuffHelper.findFiles(getCacheDir(), junkFiles);

        long junkSize = 0;
        for (File file : junkFiles) junkSize += file.length();

        ((TextView) findViewById(R.id.junkCountTV)).setText(junkFiles.size() + " junk files");
        ((TextView) findViewById(R.id.junkSizeTV)).setText(MainActivity.convertBytes(junkSize));
    }

    public void CleanJunk(View view) {
        long freed = 0;
        for (File file : junkFiles) {
            // The size is read before deleting because a deleted file reports a length of 0.
            long size = file.length();
            // Only files that were actually deleted count. For example, with files of 100, 200 and
            // 300 bytes where the 200-byte one fails to delete, freed is 400.
            if (file.delete()) freed += size;
        }
        // SpeedUp receives the freed size as an already formatted string in the "cleanedSize"
        // extra, not as a number.
        startActivity(new Intent(this, SpeedUp.class).putExtra("cleanedSize", MainActivity.convertBytes(freed)));
        finish();
    }
}

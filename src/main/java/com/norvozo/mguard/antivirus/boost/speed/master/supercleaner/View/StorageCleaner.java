/*
 * Shows storage figures passed in the starting intent and lets the user list one kind of file at a
 * time. Each category handler fills the list with items from StorageStuffHelper, swaps the button
 * panel for the list and clears isClicked. The back button and the system back key share one
 * two-step rule driven by isClicked: the first press brings the buttons back and hides the list,
 * the second leaves.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Controller.StorageDataAdapter;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Controller.StorageStuffHelper;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.R;

import me.anwarshahriar.calligrapher.Calligrapher;

public class StorageCleaner extends AppCompatActivity {

    private TextView storagePerTV;
    private TextView storageDetailsTV;
    private ImageButton backBtn;
    private ListView filesLV;
    private StorageDataAdapter storageDataAdapter;
    private ScrollView mainBtns;

    /**
     * False means the next back press only restores the button panel; true means it leaves. It
     * starts false, so leaving from a fresh start takes two presses.
     */
    boolean isClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_cleaner);

        Calligrapher calligrapher = new Calligrapher(this);
        calligrapher.setFont(this, "fonts/Roboto-Light.ttf", true);

        storagePerTV = findViewById(R.id.storagePerInSto);
        storageDetailsTV = findViewById(R.id.storageDetailsInSto);
        backBtn = findViewById(R.id.backBtn);
        filesLV = findViewById(R.id.recyclerView);
        mainBtns = findViewById(R.id.btnsLayouts);

        Intent intent = getIntent();
        if (intent!= null){
            storagePerTV.setText(intent.getStringExtra("StoPer"));
            storageDetailsTV.setText(intent.getStringExtra("StoDetails"));
        }

        // Same two-step rule as onBackPressed, but it also calls finish before the default back
        // action.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClicked){
                    mainBtns.setVisibility(View.VISIBLE);
                    filesLV.setVisibility(View.GONE);
                    isClicked = true;
                }else {
                    isClicked = false;
                    finish();
                    StorageCleaner.super.onBackPressed();
                }
            }
        });

    }

    /**
     * The helper is called on the main thread and its result goes straight into a new adapter;
     * each tap replaces the previous adapter and rebuilds the list.
     */
    public void VideosFunc(View view) {
        filesLV.setVisibility(View.VISIBLE);

        storageDataAdapter = new
                StorageDataAdapter
                (this,StorageStuffHelper.getAllVideos(this),"vid");

        filesLV.setAdapter(storageDataAdapter);

        mainBtns.setVisibility(View.GONE);
        isClicked = false;
    }

    /**
     * Same pattern as VideosFunc, with the audio list and its own third adapter argument.
     */
    public void AudioFunc(View view) {
        filesLV.setVisibility(View.VISIBLE);

        storageDataAdapter = new
                StorageDataAdapter
                (this,StorageStuffHelper.getAllAudios(this),"aud");

        filesLV.setAdapter(storageDataAdapter);

        mainBtns.setVisibility(View.GONE);
        isClicked = false;
}

    public void ImagesFunc(View view) {
        filesLV.setVisibility(View.VISIBLE);

        storageDataAdapter = new
                StorageDataAdapter
                (this,StorageStuffHelper.getAllImages(this),"img");

        filesLV.setAdapter(storageDataAdapter);

        mainBtns.setVisibility(View.GONE);
        isClicked = false;
}

    /**
     * Same pattern again for the APK list; resetting isClicked means the next back returns to the
     * buttons, not out.
     */
    public void ApksFunc(View view) {
        filesLV.setVisibility(View.VISIBLE);

        storageDataAdapter = new
                StorageDataAdapter
                (this,StorageStuffHelper.getAllAPKS(this),"apk");

        filesLV.setAdapter(storageDataAdapter);

        mainBtns.setVisibility(View.GONE);
        isClicked = false;
}

    /**
     * Same pattern for documents, the last of the five category handlers.
     */
    public void DocsFunc(View view) {
        filesLV.setVisibility(View.VISIBLE);

        storageDataAdapter = new
                StorageDataAdapter
                (this,StorageStuffHelper.getAllDocuments(this),"doc");

        filesLV.setAdapter(storageDataAdapter);

        mainBtns.setVisibility(View.GONE);
        isClicked = false;
}

    /**
     * From the list it returns to the buttons and sets isClicked; with isClicked already true it
     * clears the flag and falls through to the default back action.
     */
    @Override
    public void onBackPressed() {
        if (!isClicked){
            mainBtns.setVisibility(View.VISIBLE);
            filesLV.setVisibility(View.GONE);
            isClicked = true;
        }else {
            isClicked = false;
            super.onBackPressed();
        }
    }
}

/*
 * Shows a grid of saved games and, on request, a full list of installed non-system apps loaded off
 * the main thread. onCreate wires the views, plays entrance animations for both buttons and fills
 * the grid from DatabaseHelper.getImage(). The add button swaps to the full-list panel and runs
 * getInstalledApps, whose onPostExecute attaches a list adapter and hides the progress bar. The
 * isClicked flag, shared by the add button, OnClickedBac and onBackPressed, makes one back press
 * return to the grid and the next one leave. The boost button opens RamCleaner.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Controller.AdapterGamesBooster;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Controller.DatabaseHelper;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Controller.MyBounceInterpolator;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Controller.SelectedGamesAdapter;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Model.InstalledGamesInfo;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

import me.anwarshahriar.calligrapher.Calligrapher;

public class GameBooster extends AppCompatActivity {
    private Context context;
    private RelativeLayout fullGamesRL, selectedGamesRL;
    private Button addGameBtn, boostBtn;
    /**
     * False means the next back press stays here and shows the grid; true means it leaves. It
     * starts false, so even on a fresh open the first back press only re-shows the grid.
     */
    private boolean isClicked = false;
    private GridView selectedGamesGV;

    private ListView listView;
    private AdapterGamesBooster gamesAdapter;
    private SelectedGamesAdapter selectedGamesAdapter;
    private MyBounceInterpolator bounceInterpolator;
    private ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_booster);

        context = this;
        Calligrapher calligrapher = new Calligrapher(this);
        calligrapher.setFont(this, "fonts/Roboto-Light.ttf", true);
        fullGamesRL = findViewById(R.id.fullGamesRL);
        addGameBtn = findViewById(R.id.addGamesBtn);
        boostBtn = findViewById(R.id.boostBtn);
        selectedGamesRL = findViewById(R.id.selectedGamesRL);
        selectedGamesGV = findViewById(R.id.gridview);

        // Built before the two animation methods below, which both read this field.
        bounceInterpolator = new MyBounceInterpolator(0.2, 4);

        setUpBtnsAnim();
        SlideBoostBtn();

        DatabaseHelper helper = new DatabaseHelper(this);

        // The grid adapter is created once here; the back handlers call notifyDataSetChanged on it
        // when returning to the grid.
        selectedGamesAdapter = new SelectedGamesAdapter(context, helper.getImage());
        selectedGamesGV.setAdapter(selectedGamesAdapter);

        addGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullGamesRL.setVisibility(View.VISIBLE);
                selectedGamesRL.setVisibility(View.GONE);
                // listView and pb are first looked up here, not in onCreate, and onPostExecute
                // uses both, so the task must start after these assignments.
                listView = findViewById(R.id.fullGamesLV);
                pb = findViewById(R.id.pb);
                pb.setVisibility(View.VISIBLE);
                // Each click starts a new load, and its constructor gives it an empty list of its
                // own.
                new getInstalledApps().execute();
                // Reset so the next back press returns to the grid instead of leaving the
                // activity.
                isClicked = false;
            }
        });

        boostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameBooster.this, RamCleaner.class));
            }
        });

    }

    /**
     * The add button fades in and grows from zero to full size on both axes, all three over 1200
     * ms together; only the two scale animations bounce, while the fade keeps the default
     * interpolator.
     */
    private void setUpBtnsAnim() {
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(addGameBtn, View.ALPHA, 0f, 1f);
        fadeAnim.setDuration(1200);
        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(addGameBtn, View.SCALE_X, 0f, 1f);
        scaleAnimX.setInterpolator(bounceInterpolator);
        scaleAnimX.setDuration(1200);

        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(addGameBtn, View.SCALE_Y, 0f, 1f);
        scaleAnimY.setInterpolator(bounceInterpolator);
        scaleAnimY.setDuration(1200);


        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(fadeAnim, scaleAnimX, scaleAnimY);
        animSetXY.start();

    }

    public void SlideBoostBtn() {
        // A fromY of 1.0 relative to the parent starts the button one full parent height below its
        // place, and it slides up to 0 over 2000 ms.
        Animation slideUp = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);

        slideUp.setDuration(2000);
        slideUp.setInterpolator(bounceInterpolator);

        boostBtn.startAnimation(slideUp);
    }

    /**
     * Same two-step logic as onBackPressed, except the leaving branch calls only
     * super.onBackPressed without finish.
     */
    public void OnClickedBac(View view) {
        if (!isClicked) {
            selectedGamesAdapter.notifyDataSetChanged();
            fullGamesRL.setVisibility(View.GONE);
            selectedGamesRL.setVisibility(View.VISIBLE);
            isClicked = true;
        } else {
            isClicked = false;
            super.onBackPressed();
        }
    }


    @Override
    public void onBackPressed() {
        if (!isClicked) {
            selectedGamesAdapter.notifyDataSetChanged();
            fullGamesRL.setVisibility(View.GONE);
            selectedGamesRL.setVisibility(View.VISIBLE);
            isClicked = true;
        } else {
            isClicked = false;
            // Both this call and super.onBackPressed end the activity; the flag was reset just
            // before.
            finish();
            super.onBackPressed();
        }

    }

    /**
     * Non-static inner task, so it can reach getPackageManager, getResources and the activity's
     * listView and pb fields.
     */
    class getInstalledApps extends AsyncTask<Void, String, Void> {
        // Each load has its own list, so an earlier load still running cannot add to a later one's.
        private List<InstalledGamesInfo> appList;

        public getInstalledApps() {
            appList = new ArrayList<>();
        }


        @Override
        protected Void doInBackground(Void... params) {
            PackageManager packageManager = getPackageManager();
            List<PackageInfo> apps = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
            for (PackageInfo app : apps) {
                // Only non-system apps with a label and a package name
                if (!packageManager.getApplicationLabel(app.applicationInfo).equals("") && !app.packageName.equals("") && ((app.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)) {
                    try {
                        // If building the entry with the app's own icon runs out of memory, the
                        // entry is kept with a bundled drawable; any other exception skips the app
                        // and prints the trace.
                        InstalledGamesInfo installedApp = new InstalledGamesInfo(packageManager.getApplicationLabel(app.applicationInfo).toString(), packageManager.getApplicationIcon(app.applicationInfo));
                        appList.add(installedApp);
                    } catch (OutOfMemoryError ex) {
                        InstalledGamesInfo installedApp = new InstalledGamesInfo(packageManager.getApplicationLabel(app.applicationInfo).toString(), getResources().getDrawable(R.drawable.ic_launcher_foreground));
                        appList.add(installedApp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The result travels through appList rather than the return value.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread; each finished load builds a new adapter that replaces the one
            // before.
            gamesAdapter = new AdapterGamesBooster(context, appList);
            listView.setAdapter(gamesAdapter);
            pb.setVisibility(View.GONE);
        }
    }

}

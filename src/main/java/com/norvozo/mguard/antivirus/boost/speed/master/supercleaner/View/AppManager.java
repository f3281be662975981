/*
 * Lists the installed apps that are not system apps, showing each one's label. A tap sends
 * Android's uninstall request for that app. The same filter, getUserApps, also decides which apps
 * CPUCooler stops.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installed user apps by label; a tap asks Android to uninstall that app.
 */
public class AppManager extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);

        PackageManager packageManager = getPackageManager();
        // The label list is built in the same order as apps. That lets a tapped row's position
        // index back into apps to find its package.
        final List<ApplicationInfo> apps = getUserApps(packageManager);
        List<String> labels = new ArrayList<>();
        for (ApplicationInfo app : apps) labels.add(packageManager.getApplicationLabel(app).toString());

        ListView appsLV = findViewById(R.id.appsLV);
        appsLV.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        appsLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ACTION_DELETE with a "package:" URI opens the system's uninstall screen for that
                // package; the app is not removed until the user confirms.
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + apps.get(position).packageName)));
            }
        });
    }

    /** The installed apps that are not part of the system. */
    static List<ApplicationInfo> getUserApps(PackageManager packageManager) {
        List<ApplicationInfo> userApps = new ArrayList<>();
        // Flags of 0 ask for the basic ApplicationInfo of every installed app, with no extra data.
        for (ApplicationInfo app : packageManager.getInstalledApplications(0)) {
            // An app counts as a user app only if its FLAG_SYSTEM bit is clear. Apps that ship
            // with the system, including updated ones, carry this bit and are left out.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) userApps.add(app);
        }
        return userApps;
    }
}

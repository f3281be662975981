package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.R;

import me.anwarshahriar.calligrapher.Calligrapher;

/**
 * Shows the battery temperature; cooling stops the user apps' background processes and hands over
 * to ThumbsUp.
 */
public class CPUCooler extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cooler);

        new Calligrapher(this).setFont(this, "fonts/Roboto-Light.ttf", true);

        // The battery's last state is a sticky broadcast; the temperature is in tenths of a degree.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int tenths = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        ((TextView) findViewById(R.id.temperatureTV)).setText(MainActivity.floatForm(tenths / 10.0) + " °C");
    }

    public void CoolDown(View view) {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ApplicationInfo app : AppManager.getUserApps(getPackageManager())) {
            activityManager.killBackgroundProcesses(app.packageName);
        }
        startActivity(new Intent(this, ThumbsUp.class));
        finish();
    }
}

/*
 * Shows the home dashboard. It reads RAM size from /proc/meminfo and free RAM from
 * ActivityManager, and reads storage space from a StatFs snapshot. It writes both as size labels
 * and whole-number percentages, then animates bar images, a pie chart and two counters. onStart
 * refreshes every reading and must set totalValRAM and totalValStorage before
 * ShowParallelPercentage starts, because its tasks count up to those fields. onStop cancels the
 * two counter tasks. Button and drawer handlers ask for storage permission and then open feature
 * screens, passing the storage figures to StorageCleaner.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.ColorRes;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.R;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Utils.ContextUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.anwarshahriar.calligrapher.Calligrapher;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;
import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

/**
 * As the drawer menu listener, header and footer clicks do nothing and an option click only closes
 * the drawer.
 */
public class MainActivity extends AppCompatActivity implements DuoMenuView.OnMenuClickListener {

    private ViewHolder mViewHolder;
    private ImageButton navDrawerIB;
    private TextView totalAndUsedRAM;
    private TextView totalAndUsedStorage;
    /**
     * Set only by onRequestPermissionsResult, so it holds the last answer given, not the live
     * grant state.
     */
    private boolean isPermissionGranted = false;
    /**
     * Percentages of RAM and storage in use, whole numbers in 0..100. They are the upper limits
     * the counter tasks count to.
     */
    private int totalValRAM, totalValStorage;
    /**
     * Created when the activity is constructed and re-read with restat in onStart. Every space
     * getter reads this snapshot, not the disk.
     */
    private StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
    /**
     * The pattern "###" has no decimals and no grouping, so its output can go straight to
     * Integer.parseInt.
     */
    private DecimalFormat wholeNumberForm = new DecimalFormat("###");
    /**
     * Shared by every tap handler and started on the tapped view as click feedback.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(5F, 0.8F);
    /**
     * Copy of the storage label text, passed to StorageCleaner as the "StoDetails" extra.
     */
    private String totalAndUsedStorageValue;
    private ImageView bar1;
    private ImageView bar2;
    private ImageView bar3;
    private ImageView bar4;
    private ImageView bar5;
    private ImageView bar6;
    private ImageView bar7;
    private ImageView bar8;
    private ImageView chartBG;
    /**
     * Rebuilt on every onStart, so each return to the screen counts up again from 0.
     */
    private ShowParallelPercentage percentages;
    @Override
    protected void onStart() {
        super.onStart();

        // Reads the storage again, as it may have changed while another screen was shown.
        stat.restat(Environment.getExternalStorageDirectory().getPath());
        // Both usage calls must come before ShowParallelPercentage is built. Its constructor reads
        // totalValRAM and totalValStorage at once as the counter limits.
        showRAMUsage();
        showStorageUsage();


        showRamStatisticsAnim();
        showPieChart();

        // The constructor starts both counters itself; onStop cancels them.
        percentages = new ShowParallelPercentage();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // cancel(true) interrupts the 50 ms sleep, and the isCancelled check then ends the loop.
        // percentages is never null here, since onStart always runs before onStop.
        percentages.taskA.cancel(true);
        percentages.taskB.cancel(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The result comes back later through onRequestPermissionsResult, so the return value is
        // not used here.
        requestPermission();

        new Calligrapher(this).setFont(this,"fonts/Roboto-Light.ttf",true);

        init();

        // Publishes the application context through a static field for code that has no activity
        // at hand.
        ContextUtils.sApplicationContext = getApplicationContext();

        // Must be created before handleDrawer and the click listener, both of which read
        // mViewHolder.mDuoDrawerLayout.
        mViewHolder = new ViewHolder();

        handleDrawer();

        navDrawerIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewHolder.mDuoDrawerLayout.openDrawer();
            }
        });


    }

    private void handleDrawer(){
        DuoDrawerToggle duoDrawerToggle = new DuoDrawerToggle(this,mViewHolder.mDuoDrawerLayout, R.string.navigation_drawer_open,R.string.navigation_drawer_close);

        mViewHolder.mDuoDrawerLayout.setDrawerListener(duoDrawerToggle);

        // Brings the toggle in line with the drawer's current open or closed state after the
        // listener is attached.
        duoDrawerToggle.syncState();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 111:
                // grantResults is empty when the request was interrupted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    isPermissionGranted = true;
                break;
            default:
                break;
        }
    }
    /**
     * On API 23+ it asks again on every call and returns at once with the flag from an earlier
     * answer. A first tap therefore gets false and opens nothing. Below API 23 the permission
     * comes from install time, so it returns true.
     */
    private boolean requestPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
            return isPermissionGranted;
        }
        return true;
    }

    private void showStorageUsage(){

        long totalBytes = getInternalTotalSpace();
        long usedBytes = getInternalUsedSpace();


        totalAndUsedStorage.setText(convertBytes(usedBytes) + " Free" + " / " + convertBytes(totalBytes) + " Total");
        // Share of total space in use, rounded half-even by DecimalFormat. For example, 40 GB used
        // of 64 GB is 62.5, which formats as "62".
        totalValStorage = Integer.parseInt(wholeNumberForm.format(((double) usedBytes / totalBytes) * 100));
        // The cast holds because setText with a String leaves getText returning a String.
        totalAndUsedStorageValue = (String) totalAndUsedStorage.getText();
    }
    private void showRamStatisticsAnim(){

        // Each of the 8 bars slides on y from 300 to a fixed target in 2 s, all played together.
        // The targets are constants, not taken from the readings.
        ObjectAnimator bar1Anim = ObjectAnimator.ofFloat(bar1,"y",300,45);
        bar1Anim.setDuration(2000);

        ObjectAnimator bar2Anim = ObjectAnimator.ofFloat(bar2,"y",300,25);
        bar2Anim.setDuration(2000);

        ObjectAnimator bar3Anim = ObjectAnimator.ofFloat(bar3,"y",300,55);
        bar3Anim.setDuration(2000);

        ObjectAnimator bar4Anim = ObjectAnimator.ofFloat(bar4,"y",300,49);
        bar4Anim.setDuration(2000);

        ObjectAnimator bar5Anim = ObjectAnimator.ofFloat(bar5,"y",300,66);
        bar5Anim.setDuration(2000);

        ObjectAnimator bar6Anim = ObjectAnimator.ofFloat(bar6,"y",300,55);
        bar6Anim.setDuration(2000);

        ObjectAnimator bar7Anim = ObjectAnimator.ofFloat(bar7,"y",300,49);
        bar7Anim.setDuration(2000);

        ObjectAnimator bar8Anim = ObjectAnimator.ofFloat(bar8,"y",300,66);
        bar8Anim.setDuration(2000);

        AnimatorSet barAnimSet = new AnimatorSet();

        barAnimSet.playTogether(bar1Anim,bar2Anim,bar3Anim,bar4Anim,bar5Anim,bar6Anim,bar7Anim,bar8Anim);

        barAnimSet.start();
    }



    private void showPieChart(){

        // Fades the chart background from invisible to opaque over 1 s while the pie itself
        // animates on Y over 2 s.
        ObjectAnimator chartAnim = ObjectAnimator.ofFloat(chartBG, View.ALPHA, 0f, 1f);
        chartAnim.setDuration(1000);

        AnimatorSet chartAnimSet = new AnimatorSet();
        chartAnimSet.playTogether(chartAnim);
        chartAnimSet.start();


        PieChart pieChart = findViewById(R.id.chart);
        pieChart.setTouchEnabled(true);
        pieChart.setDrawEntryLabels(false);
        pieChart.setDescription(null);
        pieChart.setRotationAngle(270);
        pieChart.setHoleColor(Color.TRANSPARENT);

        pieChart.animateY(2000);


        // Colours map to entries by position: the first colour goes to the used slice and the
        // second to the free slice.
        int[] colors = new int[]{
                MainActivity.getColor(this, R.color.used_space_color),
                MainActivity.getColor(this, R.color.free_space_color)
        };

        // Byte counts are turned into float entry values, so large sizes lose precision, but the
        // slice proportions stay correct.
        List<PieEntry> yValues = new ArrayList<>();
        yValues.add(new PieEntry(getInternalUsedSpace(), "USED"));
        yValues.add(new PieEntry(getInternalFreeSpace(), "FREE"));

        PieDataSet usageSet = new PieDataSet(yValues, null);
        usageSet.setColors(colors);
        usageSet.setSliceSpace(5);
        usageSet.setAutomaticallyDisableSliceSpacing(true);
        usageSet.setValueLinePart2Length(1.05f);
        usageSet.setSelectionShift(0f);

        PieData pieData = new PieData(usageSet);
        pieData.setValueFormatter(new SizeFormatter(this));
        // Transparent value text means the strings SizeFormatter builds are not visible on the
        // slices.
        pieData.setValueTextColor(Color.TRANSPARENT);

        pieChart.setData(pieData);

    }

    public void showRAMUsage() {
        double memTotal = get_total_RAM();
        double memAvailable = get_available_RAM();
        // Both values are in megabytes.
        double ramUsed = memTotal - memAvailable;
        totalAndUsedRAM.setText(formatMegabytes(ramUsed) + " Free" + " / " + formatMegabytes(memTotal) + " Total");
        // For example, 3800 MB total and 1400 MB available give 2400 MB used, which is 63.16%,
        // stored as 63.
        totalValRAM = Integer.parseInt(wholeNumberForm.format((ramUsed / memTotal) * 100));
    }

    /**
     * getFreeBytes needs API 18; below that the free blocks are counted. It counts reserved blocks
     * too, unlike getAvailableBytes.
     */
    public long getInternalFreeSpace() {
        long freeBytes;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            freeBytes = stat.getFreeBytes();
        else freeBytes = (long) stat.getFreeBlocks() * stat.getBlockSize();
        return freeBytes;

    }
    public long getInternalTotalSpace() {
        long totalBytes;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            totalBytes = stat.getTotalBytes();
        else totalBytes = (long) stat.getBlockCount() * stat.getBlockSize();
        return totalBytes;


    }
    public long getInternalUsedSpace() {
        // Because free space includes reserved blocks, this counts only blocks actually in use.
        return getInternalTotalSpace() - getInternalFreeSpace();
    }


    /**
     * Uses binary steps of 1024. The unit is chosen by range, and the value is shown with up to
     * two decimals. For example, 1536 gives "1.5 K", and 3221225472 gives "3 G". Negative sizes
     * fall into the first branch.
     */
    public static String convertBytes(long size) {
        if (size < 1024) {
            return floatForm(size) + " byte";
        } else if (size >= 1024 && size < (1024 * 1024)) {
            return floatForm((double) size / (1024)) + " K";
        } else if (size >= (1024 * 1024) && size < (1024 * 1024 * 1024)) {
            return floatForm((double) size / (1024 * 1024)) + " M";
        } else if (size >= (1024 * 1024 * 1024) && size < (1024L * 1024 * 1024 * 1024)) {
            return floatForm((double) size / (1024 * 1024 * 1024)) + " G";
        } else if (size >= (1024L * 1024 * 1024 * 1024) && size < (1024L * 1024 * 1024 * 1024 * 1024)) {
            return floatForm((double) size / (1024L * 1024 * 1024 * 1024)) + " T";
        } else if (size >= (1024L * 1024 * 1024 * 1024 * 1024) && size < (1024L * 1024 * 1024 * 1024 * 1024 * 1024)) {
            return floatForm((double) size / (1024L * 1024 * 1024 * 1024 * 1024)) + " P";
        } else if (size >= (1024L * 1024 * 1024 * 1024 * 1024 * 1024)) {
            return floatForm((double) size / (1024L * 1024 * 1024 * 1024 * 1024 * 1024)) + " E";
        } else return "anything...";

    }

    public static String floatForm(double size) {
        // The pattern "#.##" drops trailing zeros, so 2.50 shows as "2.5" and 2.0 as "2".
        return new DecimalFormat("#.##").format(size);
    }

    /**
     * Steps up only when a quotient is strictly above 1 and prints whole numbers. 3800 MB gives
     * 3.71 G, shown as "4 G", while exactly 1024 MB stays "1024 M".
     */
    private String formatMegabytes(double megabytes) {
        DecimalFormat df = new DecimalFormat("###");
        double gigabytes = megabytes / 1024;
        double terabytes = megabytes / (1024 * 1024);
        return terabytes > 1 ? df.format(terabytes).concat(" T")
                : gigabytes > 1 ? df.format(gigabytes).concat(" G")
                : df.format(megabytes).concat(" M");
    }

    public double get_total_RAM() {
        RandomAccessFile reader = null;
        String load;
        double totRam = 0;
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            // Only the first line is read. On Linux this is the MemTotal line, given in kB.
            load = reader.readLine();

            // Get the Number value from the string
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(load);
            String value = "";
            // Keeps the last run of digits on the line, which is the number just before the unit.
            while (m.find()) {
                value = m.group(1);
            }
            reader.close();

            totRam = Double.parseDouble(value);
            // kB to MB. If an IOException occurs, 0 is returned.
            totRam /= 1024;
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return totRam;
    }
    public double get_available_RAM() {

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager != null)
            activityManager.getMemoryInfo(mi);

        // Converts bytes to MB. Integer division drops any part of a megabyte. If there is no
        // ActivityManager, mi stays unfilled and the result is 0.
        return (mi.availMem / 1048576L);
    }

    /**
     * Must run after setContentView, because every lookup searches the inflated layout.
     */
    private void init(){

        navDrawerIB = findViewById(R.id.nav_drawer_IB);
        totalAndUsedRAM = findViewById(R.id.totalRam);
        totalAndUsedStorage = findViewById(R.id.totalStorage);

        bar1 = findViewById(R.id.bar1);
        bar2 = findViewById(R.id.bar2);
        bar3 = findViewById(R.id.bar3);
        bar4 = findViewById(R.id.bar4);
        bar5 = findViewById(R.id.bar5);
        bar6 = findViewById(R.id.bar6);
        bar7 = findViewById(R.id.bar7);
        bar8 = findViewById(R.id.bar8);
        chartBG = findViewById(R.id.chartBG);

    }
    /**
     * Counts the RAM and storage labels up from 0 in 50 ms steps. The end is inclusive, so a limit
     * of 63 last shows 63 after about 3.2 s, and a limit of 0 shows 0.
     */
    public class ShowParallelPercentage {

        private AsyncTask<Integer, Integer, Boolean> taskA;
        private AsyncTask<Integer, Integer, Boolean> taskB;

        public ShowParallelPercentage() {
            createTaskA();
            createTaskB();
            startTasks();
        }

        /**
         * The anonymous task holds the activity until its loop ends or it is cancelled.
         */
        @SuppressLint("StaticFieldLeak")
        private void createTaskA() {
            taskA = new AsyncTask<Integer, Integer, Boolean>() {
                @Override
                protected Boolean doInBackground(Integer... integers) {
                    for (int i = integers[0]; i <= integers[1] && !isCancelled(); i++) {
                        try {
                            // An interrupt is logged; counting goes on unless the task was cancelled.
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Each published value arrives in onProgressUpdate on the main thread,
                        // which is why the label can be written there.
                        publishProgress(i);
                    }
                    return null;
                }

                @Override
                protected void onProgressUpdate(Integer... values) {
                    super.onProgressUpdate(values);
                    // The view is looked up again on each update, so the task keeps no reference
                    // to it.
                    TextView percentage = findViewById(R.id.ram_percent);
                    percentage.setText(String.valueOf(values[0]));
                }
            };
        }

        @SuppressLint("StaticFieldLeak")
        private void createTaskB() {
            taskB = new AsyncTask<Integer, Integer, Boolean>() {
                @Override
                protected Boolean doInBackground(Integer... integers) {
                    for (int i = integers[0]; i <= integers[1] && !isCancelled(); i++) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        publishProgress(i);
                    }
                    return null;
                }

                @Override
                protected void onProgressUpdate(Integer... values) {
                    super.onProgressUpdate(values);
                    TextView percentage = findViewById(R.id.storage_percent);
                    percentage.setText(String.valueOf(values[0]));
                }
            };
        }

        @SuppressLint("ObsoleteSdkInt")
        private void startTasks() {
            // The thread pool lets the RAM and storage counters run side by side instead of
            // queueing one behind the other on the default serial executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                taskA.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0, totalValRAM);
                taskB.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0, totalValStorage);
            } else {
                taskA.execute(0, totalValRAM);
                taskB.execute(0, totalValStorage);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is already closed does it show
        // the rate-or-exit dialog.
        final DuoDrawerLayout duoDrawerLayout = findViewById(R.id.drawer);
        if (duoDrawerLayout.isDrawerOpen(Gravity.START)) {
            duoDrawerLayout.closeDrawer(Gravity.START);
        } else {

            new AlertDialog.Builder(this)
                    .setTitle("Rate Application")
                    .setMessage("Do you want to rate this application?")
                    .setCancelable(true)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The market: URI points at this app's own package. startActivity
                            // throws if nothing on the device handles it.
                            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                            startActivity(intent);
                        }
                    })
                    .setNeutralButton("Exit App", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    }).show();
        }
    }

    /**
     * The tap handlers below all follow one pattern: play the click animation, then open the
     * screen only if requestPermission returns true.
     */
    public void JunkCleaner(View view){
        view.startAnimation(buttonClick);
        if (requestPermission()) {

            startActivity(new Intent(this, JunkCleaner.class));
        }
    }
    public void CPUCooler(View view){
        view.startAnimation(buttonClick);
        if (requestPermission())
            startActivity(new Intent(this, CPUCooler.class));
    }
    public void AppManager(View view){
        view.startAnimation(buttonClick);
        if (requestPermission()) {
            startActivity(new Intent(this, AppManager.class));
        }
    }
    public void GameBooster(View view){
        view.startAnimation(buttonClick);
        if (requestPermission()) {
            startActivity(new Intent(this, GameBooster.class));
        }
    }
    public void RamBooster(View view){
        view.startAnimation(buttonClick);
        if (requestPermission()) {
            startActivity(new Intent(this, RamCleaner.class));
        }
    }
    public void StorageCleaner(View view){
        view.startAnimation(buttonClick);
        if (requestPermission()) {
            // Passes the storage percentage and the storage label text to StorageCleaner as string
            // extras.
            startActivity(new Intent(this, StorageCleaner.class).putExtra("StoPer", "" + totalValStorage).putExtra("StoDetails", "" + totalAndUsedStorageValue));
        }
    }
    /**
     * The Nav variants close the drawer first, then act like the button handlers above.
     */
    public void JunkCleanerNav(View view){
        mViewHolder.mDuoDrawerLayout.closeDrawer();
        view.startAnimation(buttonClick);
        if (requestPermission()) {

            startActivity(new Intent(this, JunkCleaner.class));
        }
    }
    public void CPUCoolerNav(View view){
        mViewHolder.mDuoDrawerLayout.closeDrawer();
        view.startAnimation(buttonClick);
        if (requestPermission())
            startActivity(new Intent(this, CPUCooler.class));
    }
    public void AppManagerNav(View view){
        mViewHolder.mDuoDrawerLayout.closeDrawer();
        view.startAnimation(buttonClick);
        if (requestPermission()) {
            startActivity(new Intent(this, AppManager.class));
        }
    }
    public void GameBoosterNav(View view){
        mViewHolder.mDuoDrawerLayout.closeDrawer();
        view.startAnimation(buttonClick);
        if (requestPermission()) {
            startActivity(new Intent(this, GameBooster.class));
        }
    }
    public void RamBoosterNav(View view){
        mViewHolder.mDuoDrawerLayout.closeDrawer();
        view.startAnimation(buttonClick);
        if (requestPermission()) {
            startActivity(new Intent(this, RamCleaner.class));
        }
    }
    /**
     * Opens the store page without asking for permission.
     */
    public void RateUsNav(View view){
        mViewHolder.mDuoDrawerLayout.closeDrawer();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onFooterClicked() {

    }

    @Override
    public void onHeaderClicked() {

    }

    @Override
    public void onOptionClicked(int position, Object objectClicked) {
        mViewHolder.mDuoDrawerLayout.closeDrawer();
    }


    /**
     * Builds slice value text as an optional label plus a readable file size. A float value is cut
     * to whole bytes before Formatter.formatFileSize.
     */
    public static class SizeFormatter implements IValueFormatter {
        private Context context;

        public SizeFormatter(Context c) {
            this.context = c;
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            String label="";
            // Only String data is used as a prefix. Any other data, or none, gives an empty
            // prefix.
            if(entry.getData()!=null && entry.getData() instanceof String)
                label = (String) entry.getData();
            return label+Formatter.formatFileSize(context, (long) value);
        }
    }
    /**
     * Context.getColor exists from API 23, and older versions fall back to the Resources method.
     */
    public static int getColor(Context context, @ColorRes int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        } else {
            return context.getResources().getColor(id);
        }
    }
    private class ViewHolder{

        private DuoDrawerLayout mDuoDrawerLayout;

        ViewHolder(){
            // Looks up the same drawer view by id that onBackPressed looks up again on its own.
            mDuoDrawerLayout = findViewById(R.id.drawer);
        }
    }

}

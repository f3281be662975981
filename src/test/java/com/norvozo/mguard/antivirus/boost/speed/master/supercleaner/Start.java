/*
 * Runs the launcher activity under Robolectric and records its home screen. main hands the class
 * to JUnit, because the Robolectric runner is what sets up the Android host. start then feeds that
 * host this machine's disk and memory figures, builds the activity, lets its counters run, prints
 * the visible texts and draws the screen into a PNG. The exit code is 0 only when the run passed.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: runs the app in its host, Robolectric, as Android would. The host gives the app what
 * a device would: this machine's memory and disk figures. It starts the launcher activity from the
 * manifest, prints the home screen's texts and saves a picture of it as home.png in the folder
 * named by the first argument.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class Start {
    /**
     * Default folder for home.png when main gets no argument.
     */
    private static File outputFolder = new File("target");

    public static void main(String[] args) {
        if (args.length > 0) outputFolder = new File(args[0]);
        // JUnit runs the class through its RobolectricTestRunner, and each failure's stack trace
        // is printed before exiting.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File disk = new File("/");
        // The disk is given in 4096-byte blocks: a 1 TB disk, 2^40 bytes, becomes 2^28 =
        // 268,435,456 blocks. The figures are registered for the external storage folder.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (int) (disk.getTotalSpace() / 4096),
                (int) (disk.getFreeSpace() / 4096), (int) (disk.getUsableSpace() / 4096));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // MemAvailable is given in kB. Stripping every non-digit turns "MemAvailable:  8000000 kB"
        // into 8000000, and times 1024 that is bytes. Only availMem is set, and it stays 0 if the
        // line is missing. Reading /proc/meminfo ties the run to a Linux host.
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            if (line.startsWith("MemAvailable:")) memoryInfo.availMem = Long.parseLong(line.replaceAll("\\D", "")) * 1024;
        }
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);

        // The launch intent comes from the manifest's launcher entry, so the activity class is
        // loaded by name rather than named here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The percentage counters step every 50 ms on their own threads.
        for (int i = 0; i < 120; i++) {
            // 120 rounds of 50 ms give the counters about 6 s of real time, and each idle runs on
            // the main thread what they posted to it.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = home.getWindow().getDecorView();
        printTexts(screen);

        // The bitmap takes the decor view's laid-out size, which follows the 360 by 740 dp
        // qualifiers. Native graphics mode makes draw give real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        outputFolder.mkdirs();
        File png = new File(outputFolder, "home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen saved as " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped along with everything under it, so texts in hidden
        // or gone parts are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests do as a user or as the passing of time on the host. */
final class Host {

    /** Installs an app with the given package name and label, a system app or a user app. */
    static void install(String packageName, String label, boolean system) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.nonLocalizedLabel = label;
        app.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** Writes a file of the given size at the path under the folder. */
    static File put(File folder, String path, int size) throws IOException {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Lets the app's done sound be played; returns the players the app creates from then on. */
    static List<ShadowMediaPlayer> soundAvailable() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.done_sound),
                new ShadowMediaPlayer.MediaInfo(400, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    /**
     * Lets the given milliseconds pass on the main thread's clock. Call it first before any
     * animation runs: from then on animation frames wait for the clock instead of moving it.
     */
    static void run(long millis) {
        ShadowChoreographer.setPaused(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits up to 10 s of real time, running the main thread, until the condition holds. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** The next screen the activity started, passing over the host's permission requests. */
    static Intent nextStarted(Activity activity) {
        Intent started;
        do {
            started = shadowOf(activity).getNextStartedActivity();
        } while (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction()));
        return started;
    }

    /** Taps the shown view with the given text. */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("nothing shown says " + text);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

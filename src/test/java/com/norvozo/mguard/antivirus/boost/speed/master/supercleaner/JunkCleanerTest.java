/*
 * Runs the junk cleaner and its result screen under Robolectric and checks what a user would see.
 * Files are written with Host.put, the cleaner activity is built and set up, and Host.tap presses
 * buttons by their shown text. Host.nextStarted then gives the started screen's intent, so each
 * test reads the extras handed on without running that screen. The result screen's timings are
 * read from the main looper clock that Host.run moves, so Host.run must be called before that
 * screen is built.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner;

import static com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Host.nextStarted;
import static com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Host.put;
import static com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.AppManager;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.CPUCooler;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.JunkCleaner;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.RamCleaner;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.SpeedUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanerTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cleansOnlyTheJunkAndHandsTheFreedSizeToSpeedUp() throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        // Junk is chosen here by a .tmp or .log ending, in any case, or by lying in the app's
        // cache folder: 1000 + 1048 + 1024 = 3072 bytes, which the screen shows as 3 K.
        File[] junk = {put(storage, "a.tmp", 1000), put(storage, "logs/old/app.LOG", 1048),
                put(RuntimeEnvironment.getApplication().getCacheDir(), "thumbs/cached.bin", 1024)};
        // None of these may be removed. A folder named tmp, a name starting with log and a name
        // ending in log without a dot show that only the file's ending counts.
        File[] kept = {put(storage, "keep.txt", 500), put(storage, "tmp/log.jpg", 500), put(storage, "catalog", 500)};

        JunkCleaner cleaner = Robolectric.buildActivity(JunkCleaner.class).setup().get();
        assertEquals("3 junk files", text(cleaner, R.id.junkCountTV));
        assertEquals("3 K", text(cleaner, R.id.junkSizeTV));

        tap(cleaner, "Clean");
        for (File file : junk) assertFalse(file.getPath(), file.exists());
        for (File file : kept) assertTrue(file.getPath(), file.exists());
        Intent speedUp = nextStarted(cleaner);
        assertEquals(SpeedUp.class.getName(), speedUp.getComponent().getClassName());
        // The freed size reaches SpeedUp as text, in the same form as the size the cleaner showed.
        assertEquals("3 K", speedUp.getStringExtra("cleanedSize"));
        assertTrue(cleaner.isFinishing());
    }

    @Test
    public void withNoJunkZeroIsCleaned() {
        JunkCleaner cleaner = Robolectric.buildActivity(JunkCleaner.class).setup().get();
        assertEquals("0 junk files", text(cleaner, R.id.junkCountTV));
        tap(cleaner, "Clean");
        // With nothing found, the size is written as 0 byte, not 0 K.
        assertEquals("0 byte", nextStarted(cleaner).getStringExtra("cleanedSize"));
    }

    @Test
    public void speedUpShowsTheCleanedSizeThenItsDoneIconAndSound() {
        List<ShadowMediaPlayer> players = Host.soundAvailable();
        // Called before the screen is built so that the animations it starts during setup move
        // only when Host.run moves the clock.
        Host.run(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeedUp.class).putExtra("cleanedSize", "3 K");
        ActivityController<SpeedUp> first = Robolectric.buildActivity(SpeedUp.class, intent).setup();
        SpeedUp result = first.get();
        // At 3900 ms the result is still hidden, and by 4100 ms it shows; the done icon is still
        // hidden at 6300 ms and shows, with the sound started, by 6500 ms.
        Host.run(3900);
        assertFalse(result.findViewById(R.id.BoostMainLayout).isShown());
        Host.run(200);
        assertEquals("Junks Cleaned 3 K", text(result, R.id.msgTV));
        assertFalse(result.findViewById(R.id.doneIconBoost).isShown());
        Host.run(2200);
        assertFalse(result.findViewById(R.id.doneIconBoost).isShown());
        Host.run(200);
        assertTrue(result.findViewById(R.id.doneIconBoost).isShown());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Tearing the screen down must release its player, which the shadow reports as END.
        first.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        String[] buttons = {"App Manager", "CPU Cooler", "RAM Booster"};
        Class<?>[] screens = {AppManager.class, CPUCooler.class, RamCleaner.class};
        for (int i = 0; i < buttons.length; i++) {
            ActivityController<SpeedUp> shown = Robolectric.buildActivity(SpeedUp.class, intent).setup();
            // 4100 ms is enough for the result buttons to show, as the first screen proved.
            Host.run(4100);
            tap(shown.get(), buttons[i]);
            assertEquals(screens[i].getName(), nextStarted(shown.get()).getComponent().getClassName());
            assertTrue(shown.get().isFinishing());
            shown.pause().stop().destroy();
        }
        // Each of these screens has now had at least 4100 + 2400 = 6500 ms, the time by which the
        // first one played its sound. A single player therefore shows that screens left for
        // another screen create none.
        Host.run(2400);
        assertEquals(1, players.size());
    }
}

/*
 * Robolectric tests for the CPU cooler, the short screen after it, and the RAM cleaner screen. The
 * test shadow below replaces ActivityManager.killBackgroundProcesses so it only records package
 * names, letting the cooler test check which apps would be stopped. The other two tests advance
 * time with Host.run and check which views are shown, which sound is played and which screen is
 * started at each step.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner;

import static com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Host.nextStarted;
import static com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.CPUCooler;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.JunkCleaner;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.RamCleaner;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.ThumbsUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CoolerTest.StoppedPackages.class)
public class CoolerTest {

    /** The host's ActivityManager, noting each package asked to stop. */
    @Implements(ActivityManager.class)
    public static class StoppedPackages extends ShadowActivityManager {
        /**
         * The list is static and lives across tests, so the test that reads it clears it first.
         */
        static final List<String> stopped = new ArrayList<>();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            // The package is recorded here, and no process is stopped.
            stopped.add(packageName);
        }
    }

    @Test
    public void showsTheBatteryTemperatureAndStopsOnlyUserApps() {
        StoppedPackages.stopped.clear();
        Host.install("com.example.chess", "Chess", false);
        Host.install("com.example.racer", "Racer", false);
        Host.install("com.android.settings", "Settings", true);
        // The battery state is sent as a sticky broadcast, which CPUCooler reads when it is
        // created. The value 385 is in tenths of a degree, so the screen must show 38.5.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 385));

        CPUCooler cooler = Robolectric.buildActivity(CPUCooler.class).setup().get();
        assertEquals("38.5 °C", ((TextView) cooler.findViewById(R.id.temperatureTV)).getText().toString());

        tap(cooler, "Cool Down");
        assertTrue(StoppedPackages.stopped.contains("com.example.chess"));
        assertTrue(StoppedPackages.stopped.contains("com.example.racer"));
        // Settings is installed as a system app, so getUserApps skips it and it is never asked to
        // stop.
        assertFalse(StoppedPackages.stopped.contains("com.android.settings"));
        assertEquals(ThumbsUp.class.getName(), nextStarted(cooler).getComponent().getClassName());
        assertTrue(cooler.isFinishing());
    }

    @Test
    public void thumbsUpHandsOverToRamCleanerAfterFiveSeconds() {
        Host.run(0);
        ThumbsUp thumbsUp = Robolectric.buildActivity(ThumbsUp.class).setup().get();
        Host.run(4900);
        // The times passed to Host.run add up. After 4900 ms the screen must still be open; the
        // next 100 ms bring it to 5000, when it hands over to RamCleaner with the push-up
        // animations.
        assertFalse(thumbsUp.isFinishing());
        Host.run(100);
        assertEquals(RamCleaner.class.getName(), nextStarted(thumbsUp).getComponent().getClassName());
        assertEquals(R.anim.push_up_in, shadowOf(thumbsUp).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.push_up_out, shadowOf(thumbsUp).getPendingTransitionExitAnimationResourceId());
        assertTrue(thumbsUp.isFinishing());

        ActivityController<ThumbsUp> left = Robolectric.buildActivity(ThumbsUp.class).setup();
        left.get().onBackPressed();
        // Leaving this instance and destroying it must cancel its pending handover: five seconds
        // later nothing has been started.
        left.pause().stop().destroy();
        Host.run(5000);
        assertNull(nextStarted(left.get()));
    }

    @Test
    public void ramCleanerShowsItsContentThenItsDoneIconAndSound() {
        List<ShadowMediaPlayer> players = Host.soundAvailable();
        Host.run(0);
        ActivityController<RamCleaner> shown = Robolectric.buildActivity(RamCleaner.class).setup();
        RamCleaner result = shown.get();
        Host.run(4900);
        // At 4900 ms the main layout is still hidden; at 5100 ms it is shown.
        assertFalse(result.findViewById(R.id.RAMMainLayout).isShown());
        Host.run(200);
        assertTrue(result.findViewById(R.id.RAMMainLayout).isShown());
        Host.run(2200);
        // The done icon is still hidden at 7300 ms (4900 + 200 + 2200) and is shown at 7500 ms, at
        // the same time as the sound starts.
        assertFalse(result.findViewById(R.id.doneIcon).isShown());
        Host.run(200);
        assertTrue(result.findViewById(R.id.doneIcon).isShown());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        tap(result, "CPU Cooler");
        assertEquals(CPUCooler.class.getName(), nextStarted(result).getComponent().getClassName());
        assertTrue(result.isFinishing());
        shown.pause().stop().destroy();
        // Destroying the screen must release its media player, which then reaches the END state.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        ActivityController<RamCleaner> again = Robolectric.buildActivity(RamCleaner.class).setup();
        // A second instance is given 5100 ms so its main layout is showing before "Junk Cleaner"
        // is tapped.
        Host.run(5100);
        tap(again.get(), "Junk Cleaner");
        assertEquals(JunkCleaner.class.getName(), nextStarted(again.get()).getComponent().getClassName());
        again.pause().stop().destroy();

        ActivityController<RamCleaner> left = Robolectric.buildActivity(RamCleaner.class).setup();
        left.get().findViewById(R.id.backBtn).performClick();
        assertTrue(left.get().isFinishing());
        left.pause().stop().destroy();
        Host.run(7500);
        // The third instance was left at once with its back button. Even after 7500 ms it creates
        // no player, so only the first instance's player exists.
        assertEquals(1, players.size());
    }
}

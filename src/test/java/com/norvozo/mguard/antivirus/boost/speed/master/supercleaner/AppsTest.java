/*
 * Robolectric tests for the screens that list installed apps. Before each test, two user apps and
 * one system app are installed, so each test can check that only user apps are listed. The tests
 * read each list's rows through its adapter, tap rows, and check the intents the screens start,
 * the game grid and the stored games.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner;

import static com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Host.nextStarted;
import static com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.AppManager;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.GameBooster;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.RamCleaner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The screens that list the installed apps: App Manager and Game Booster. */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    @Before
    public void installApps() {
        // The last argument marks an app as a system app. Only Settings is one, and the tests
        // expect it to be filtered out.
        Host.install("com.example.chess", "Chess", false);
        Host.install("com.example.racer", "Racer", false);
        Host.install("com.android.settings", "Settings", true);
    }

    private static List<String> labels(ListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built through the adapter with no view to recycle, so each label comes from
            // the same getView code the screen uses.
            labels.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return labels;
    }

    @Test
    public void appManagerListsUserAppsAndUninstallsTheTappedOne() {
        AppManager manager = Robolectric.buildActivity(AppManager.class,
                new Intent(RuntimeEnvironment.getApplication(), AppManager.class)).setup().get();
        ListView list = manager.findViewById(R.id.appsLV);
        List<String> labels = labels(list);
        assertTrue(labels.contains("Chess") && labels.contains("Racer"));
        assertFalse(labels.contains("Settings"));

        // This taps the second row. Its label decides which package the uninstall intent must
        // name.
        list.performItemClick(null, 1, 1);
        Intent uninstall = nextStarted(manager);
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        String tapped = labels.get(1);
        String expected = tapped.equals("Chess") ? "com.example.chess" : tapped.equals("Racer") ? "com.example.racer"
                : manager.getPackageName();
        assertEquals("package:" + expected, uninstall.getDataString());
    }

    @Test
    public void gameBoosterAddsTheChosenAppToItsGrid() throws InterruptedException {
        GameBooster booster = Robolectric.buildActivity(GameBooster.class).setup().get();
        GridView grid = booster.findViewById(R.id.gridview);
        // The grid starts empty because no game has been stored yet in this test's database.
        assertEquals(0, grid.getAdapter().getCount());

        tap(booster, "Add Game");
        View progress = booster.findViewById(R.id.pb);
        ListView list = booster.findViewById(R.id.fullGamesLV);
        // The app scan runs in the background, so the progress view is shown first, and the list
        // is checked only once the progress view is hidden and an adapter has been set.
        assertTrue(progress.isShown());
        assertTrue(Host.waitFor(() -> !progress.isShown() && list.getAdapter() != null));
        List<String> labels = labels(list);
        assertTrue(labels.contains("Chess") && labels.contains("Racer"));
        assertFalse(labels.contains("Settings"));

        // Clicking a row built by the adapter runs its click listener, which stores Racer as a
        // game.
        list.getAdapter().getView(labels.indexOf("Racer"), null, list).performClick();
        booster.onBackPressed();
        assertTrue(grid.isShown());
        // Going back to the grid refreshes it from the database, so the one stored game now
        // appears.
        assertEquals(1, grid.getAdapter().getCount());

        tap(booster, "Boost");
        assertEquals(RamCleaner.class.getName(), nextStarted(booster).getComponent().getClassName());
        booster.onBackPressed();
        assertTrue(booster.isFinishing());

        GameBooster reopened = Robolectric.buildActivity(GameBooster.class).setup().get();
        // A new instance reads the same database, so the chosen game is still there after the
        // first screen has finished.
        assertEquals(1, ((GridView) reopened.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void addingAgainWhileTheListLoadsListsEachAppOnce() {
        List<Runnable> scans = new ArrayList<>();
        // Background scans are queued here instead of run. That way both scans, from the first and
        // second "Add Game" taps, finish only after the second tap.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        GameBooster booster = Robolectric.buildActivity(GameBooster.class).setup().get();
        tap(booster, "Add Game");
        booster.onBackPressed();
        tap(booster, "Add Game");
        for (Runnable scan : scans) scan.run();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> labels = labels(booster.findViewById(R.id.fullGamesLV));
        // A set of the labels is the same size as the list only if no app is listed twice; the
        // message shows the list if this fails.
        assertEquals(labels.toString(), new HashSet<>(labels).size(), labels.size());
    }
}

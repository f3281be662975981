/*
 * Robolectric tests for the home screen. Each test sets fake storage and memory figures and
 * launches MainActivity through the app's launcher intent. The tests check the RAM and storage
 * texts and the percentage counters, the animated bars and the pie chart. They also check the
 * storage permission that guards every tool, the drawer menu, and the rating dialog shown when
 * going back. TOOLS and SCREENS are parallel arrays: the button or menu label at index i must open
 * the screen at the same index.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner;

import static com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Host.nextStarted;
import static com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Host.tap;
import static com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.AppManager;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.CPUCooler;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.GameBooster;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.JunkCleaner;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.MainActivity;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.RamCleaner;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.StorageCleaner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Button texts, in the same order as the screens they open in SCREENS.
     */
    private static final String[] TOOLS = {"Junk Cleaner", "CPU Cooler", "App Manager", "Game Booster", "RAM Booster", "Storage Cleaner"};
    private static final Class<?>[] SCREENS = {JunkCleaner.class, CPUCooler.class, AppManager.class, GameBooster.class, RamCleaner.class, StorageCleaner.class};

    private ActivityController<MainActivity> controller;
    private MainActivity home;

    @Before
    public void startHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A 4096000-byte card with 750 of its 1000 blocks free; half of this machine's memory free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 750, 750);
        // The first line of /proc/meminfo gives this machine's total memory in kilobytes. Keeping
        // only its digits and multiplying by 1024 gives bytes, and half of that reported as
        // available memory makes the RAM counter reach "50".
        long memTotalKb = Long.parseLong(Files.readAllLines(Paths.get("/proc/meminfo")).get(0).replaceAll("\\D", ""));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = memTotalKb * 1024 / 2;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher entry must resolve to MainActivity, so the manifest's launcher setup is
        // tested too.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        home = controller.get();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private void grantStorage() {
        // Request code 111 with a granted result is the answer the home screen accepts as access
        // to storage.
        home.onRequestPermissionsResult(111, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void showsRamAndStorageFiguresCountersBarsAndPieChart() throws Exception {
        // 3.91 M is 4096000 bytes divided by 1048576 and rounded. The first figure, 1000 K, is 250
        // blocks of 4096 bytes, 1024000 bytes, divided by 1024.
        assertEquals("1000 K Free / 3.91 M Total", text(R.id.totalStorage));
        assertTrue(text(R.id.totalRam).matches("\\d+ [MGT] Free / \\d+ [MGT] Total"));
        // Used space is 250 of 1000 blocks, which gives 25, and available memory is half the
        // total, which gives 50. The counters reach these values over time, so the test waits for
        // them.
        assertTrue(waitFor(() -> text(R.id.storage_percent).equals("25") && text(R.id.ram_percent).equals("50")));

        Host.run(2000);
        // The bar positions are checked only after the clock has been advanced by 2000 ms.
        assertEquals(45f, home.findViewById(R.id.bar1).getY(), 0.01f);
        assertEquals(66f, home.findViewById(R.id.bar8).getY(), 0.01f);

        PieDataSet slices = ((PieChart) home.findViewById(R.id.chart)).getData().dataSet;
        // The first slice holds the 250 used blocks and the second the 750 free ones, both in
        // bytes at 4096 bytes a block; the first slice uses the used-space colour.
        assertEquals(250 * 4096f, slices.entries.get(0).getY(), 1f);
        assertEquals(750 * 4096f, slices.entries.get(1).getY(), 1f);
        assertEquals(home.getColor(R.color.used_space_color), slices.colors[0]);
    }

    @Test
    public void returningHomeReadsTheStorageAgainAndCountsOnlyOnce() throws Exception {
        // This lets the first count-up get partway before the screen is left. Its result is not
        // checked.
        Host.waitFor(() -> text(R.id.storage_percent).equals("10"));
        List<String> shown = new ArrayList<>();
        ((TextView) home.findViewById(R.id.storage_percent)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        // After this, half of the card is free, so coming back must show 50 where it showed 25
        // before.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500);
        // Coming back to the screen must read the storage again. 1.95 M is 500 blocks × 4096 =
        // 2048000 bytes divided by 1048576.
        controller.pause().stop().restart().resume();
        assertEquals("1.95 M Free / 3.91 M Total", text(R.id.totalStorage));
        assertTrue(waitFor(() -> text(R.id.storage_percent).equals("50")));
        // The values from the count's restart at "0" must never go down. A second counter running
        // alongside would make the shown value jump back.
        List<String> counted = shown.subList(shown.indexOf("0"), shown.size());
        for (int i = 1; i < counted.size(); i++) {
            assertTrue(counted.toString(), Integer.parseInt(counted.get(i)) >= Integer.parseInt(counted.get(i - 1)));
        }
    }

    @Test
    public void belowApi18StorageIsCountedInBlocks() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to API 17 only for this instance and restored in finally, so the other
        // tests still run at the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.JELLY_BEAN_MR1);
        try {
            MainActivity old = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Storage counted in blocks on the older API must give the same figures as on newer
            // API levels.
            assertEquals("1000 K Free / 3.91 M Total", ((TextView) old.findViewById(R.id.totalStorage)).getText().toString());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void drawerItemsCloseTheDrawerAndOpenTheirScreens() {
        grantStorage();
        DuoDrawerLayout drawer = home.findViewById(R.id.drawer);
        // The second child of the drawer layout is the menu; its children are the menu items, in
        // order.
        ViewGroup menu = (ViewGroup) drawer.getChildAt(1);
        for (int i = 0; i < 6; i++) {
            home.findViewById(R.id.nav_drawer_IB).performClick();
            assertTrue(drawer.isDrawerOpen(Gravity.START) && menu.isShown());
            menu.getChildAt(i).performClick();
            assertFalse(drawer.isDrawerOpen(Gravity.START) || menu.isShown());
            // The first five items open the tool screens. The sixth starts a store link instead,
            // which is checked after the loop.
            if (i < 5) assertEquals(SCREENS[i].getName(), nextStarted(home).getComponent().getClassName());
        }
        assertEquals("market://details?id=" + home.getPackageName(), nextStarted(home).getDataString());

        home.findViewById(R.id.nav_drawer_IB).performClick();
        home.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Back with the drawer open only closes the drawer and does not show the rating dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backAsksForARatingThenRatesOrExits() {
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button opens the app's store page and keeps the home screen open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertEquals("market://details?id=" + home.getPackageName(), nextStarted(home).getDataString());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // The neutral button closes the home screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Host.run(100);
        assertTrue(home.isFinishing());
    }

    @Test
    public void toolsStartOnlyOnceStorageIsGranted() {
        // The storage permission is requested at launch with request code 111.
        assertEquals(111, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // A denial, or a grant under another request code such as 112, leaves the tools locked, so
        // tapping any of the six starts nothing.
        home.onRequestPermissionsResult(111, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        home.onRequestPermissionsResult(112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        for (String tool : TOOLS) tap(home, tool);
        assertNull(nextStarted(home));

        grantStorage();
        tap(home, "Junk Cleaner");
        assertEquals(JunkCleaner.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        grantStorage();
        for (int i = 0; i < TOOLS.length; i++) {
            tap(home, TOOLS[i]);
            Intent started = nextStarted(home);
            assertEquals(SCREENS[i].getName(), started.getComponent().getClassName());
        }
        // Each tap started exactly one screen, so no intents are left over.
        assertNull(nextStarted(home));
        tap(home, "Storage Cleaner");
        Intent storage = nextStarted(home);
        // Storage Cleaner receives the home screen's storage percent and text in the "StoPer" and
        // "StoDetails" extras.
        assertEquals("25", storage.getStringExtra("StoPer"));
        assertEquals("1000 K Free / 3.91 M Total", storage.getStringExtra("StoDetails"));
    }
}

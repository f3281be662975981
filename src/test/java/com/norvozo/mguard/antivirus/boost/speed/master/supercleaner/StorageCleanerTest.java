/*
 * Drives the storage cleaner screen and its media viewer under Robolectric. Files are written to
 * external storage, and the screen is built with its storage figures as intent extras. Each
 * category button is tapped through Host.tap, and the list's adapter is then read row by row. Back
 * presses go from the list to the buttons and then close the screen. A tapped image row hands its
 * path to the viewer, which the second test builds directly with that extra.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner;

import static com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Host.nextStarted;
import static com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.MediaVeiwerActivity;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.StorageCleaner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class StorageCleanerTest {

    private static File put(String path, int size) throws IOException {
        return Host.put(Environment.getExternalStorageDirectory(), path, size);
    }

    @Test
    public void listsEachCategorysFilesAndOpensImages() throws IOException {
        // The ending decides the category, in any case: clip.MKV counts as a video though it lies
        // at the top. photo.jpg, three folders down, shows that subfolders are searched.
        // archive.zip and a file named just mp4 fall in no category, and no audio file is written,
        // so Audios lists nothing.
        put("Movies/trip.mp4", 3000);
        put("clip.MKV", 10);
        put("DCIM/Camera/2026/photo.jpg", 2048);
        put("cat.png", 20);
        put("Download/game.apk", 30);
        put("Documents/report.pdf", 40);
        put("notes.txt", 50);
        put("Other/archive.zip", 60);
        put("mp4", 70);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorageCleaner.class)
                .putExtra("StoPer", "25").putExtra("StoDetails", "1000 K Free / 3.91 M Total");
        StorageCleaner screen = Robolectric.buildActivity(StorageCleaner.class, intent).setup().get();
        assertEquals("25", ((TextView) screen.findViewById(R.id.storagePerInSto)).getText().toString());
        assertEquals("1000 K Free / 3.91 M Total", ((TextView) screen.findViewById(R.id.storageDetailsInSto)).getText().toString());

        ListView list = screen.findViewById(R.id.recyclerView);
        // Names are gathered in a TreeSet, so the list's order is not checked and each expected
        // list is given sorted. For example, clip.MKV comes before trip.mp4, since c comes before
        // t.
        String[][] categories = {{"Videos", "clip.MKV", "trip.mp4"}, {"Audios"}, {"Images", "cat.png", "photo.jpg"},
                {"APKs", "game.apk"}, {"Documents", "notes.txt", "report.pdf"}};
        for (String[] category : categories) {
            tap(screen, category[0]);
            assertTrue(list.isShown());
            Set<String> names = new TreeSet<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Rows are made straight from the adapter rather than read from the shown list, so
                // every row counts whether or not it is on screen.
                View row = list.getAdapter().getView(i, null, list);
                names.add(((TextView) row.findViewById(android.R.id.text1)).getText().toString());
            }
            assertEquals(category[0], Arrays.asList(category).subList(1, category.length), Arrays.asList(names.toArray()));
            // Back with a list open hides it and brings the buttons back rather than leaving the
            // screen.
            screen.onBackPressed();
            assertFalse(list.isShown());
            assertTrue(screen.findViewById(R.id.btnsLayouts).isShown());
        }

        tap(screen, "Images");
        ListAdapter images = list.getAdapter();
        // The two images may come in either order, so the photo's row is found through the File
        // the adapter holds for it.
        int photo = ((File) images.getItem(0)).getName().equals("photo.jpg") ? 0 : 1;
        View row = images.getView(photo, null, list);
        // 2048 bytes shows as 2 K, 2048 / 1024.
        assertEquals("2 K", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        row.performClick();
        Intent viewer = nextStarted(screen);
        assertEquals(MediaVeiwerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the file's full path, not just its name.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/2026/photo.jpg").getPath(),
                viewer.getStringExtra("path"));

        // The first back closes the open image list, and only the second finishes the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewerShowsTheImageFileOfItsPath() throws IOException {
        // Size 0 just makes the folder and an empty file, which the PNG then overwrites. Native
        // graphics mode lets the 4 by 4 pixels really be decoded.
        File image = put("DCIM/shot.png", 0);
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaVeiwerActivity viewer = Robolectric.buildActivity(MediaVeiwerActivity.class,
                new Intent().putExtra("path", image.getPath())).setup().get();
        assertEquals(4, ((ImageView) viewer.findViewById(R.id.imageView)).getDrawable().getIntrinsicWidth());

        // A path with no file behind it must leave the image empty rather than stop the screen
        // from being set up.
        MediaVeiwerActivity missing = Robolectric.buildActivity(MediaVeiwerActivity.class,
                new Intent().putExtra("path", image.getPath() + ".gone")).setup().get();
        assertNull(((ImageView) missing.findViewById(R.id.imageView)).getDrawable());
    }
}

/*
 * Stores the chosen games in an SQLite table: each row holds a label and the icon drawn into a
 * bitmap and kept as PNG bytes. addGame draws and compresses the icon, inserts one row and then
 * closes the helper. getImage reads every stored icon back in insertion order and decodes it to a
 * Bitmap, which is what the game grid shows. Each method opens the database itself and closes the
 * helper when done, so callers create a new helper for each call.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the games chosen in the Game Booster: each one's label and icon, the icon as a PNG BLOB.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TABLE_GAMES = "games";

    public DatabaseHelper(Context context) {
        // The database file is games.db at schema version 1. Raising the version number runs
        // onUpgrade, which drops every saved game.
        super(context, "games.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The AUTOINCREMENT id rises with each insert, and getImage sorts by it to return the
        // icons in the order they were chosen.
        db.execSQL("CREATE TABLE " + TABLE_GAMES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, image BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GAMES);
        onCreate(db);
    }

    public void addGame(String name, Drawable icon) {
        // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below 1, so
        // each side is clamped to at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()),
                Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The same Drawable is also shown in a list row with its own bounds. Its bounds are saved
        // here, stretched to the canvas for drawing, then restored, so the row keeps its icon
        // size.
        Rect shownBounds = icon.copyBounds();
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        icon.setBounds(shownBounds);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);

        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("image", png.toByteArray());
        getWritableDatabase().insert(TABLE_GAMES, null, values);
        // close shuts the helper's open database after each insert, which is why callers use a
        // fresh helper every time.
        close();
    }

    /** The chosen games' icons, in the order they were chosen. */
    public List<Bitmap> getImage() {
        List<Bitmap> images = new ArrayList<>();
        // Only the image column is read, ordered by id, so the first icon in the list is the first
        // game chosen.
        Cursor cursor = getReadableDatabase().query(TABLE_GAMES, new String[]{"image"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            byte[] png = cursor.getBlob(0);
            images.add(BitmapFactory.decodeByteArray(png, 0, png.length));
        }
        cursor.close();
        close();
        return images;
    }
}

/*
 * Feeds a grid with the chosen games' icons, one ImageView per Bitmap. The list passed in at
 * construction is only a starting point. Each call to notifyDataSetChanged replaces it with a
 * fresh read from DatabaseHelper before the grid is told to redraw, so games stored since then
 * appear.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The grid of chosen games' icons. notifyDataSetChanged reads the games again, so a game chosen
 * since shows up.
 */
public class SelectedGamesAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This field is not final because notifyDataSetChanged swaps in a new list.
     */
    private List<Bitmap> images;

    public SelectedGamesAdapter(Context context, List<Bitmap> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public void notifyDataSetChanged() {
        // The list is reloaded before super is called, so the grid sees the new count when it asks
        // for it during the redraw.
        images = new DatabaseHelper(context).getImage();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Bitmap getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item ID is just the position; the adapter does not promise that IDs stay stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is an ImageView; otherwise a new one is made.
        ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        icon.setImageBitmap(images.get(position));
        icon.setAdjustViewBounds(true);
        return icon;
    }
}

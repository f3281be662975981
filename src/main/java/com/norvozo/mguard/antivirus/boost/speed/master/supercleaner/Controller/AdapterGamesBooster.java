/*
 * Shows the installed apps handed in as a list, one text row each with the app's icon beside its
 * label, and stores an app as a chosen game when its row is tapped. Each tap opens a new
 * DatabaseHelper and adds that app's name and icon, so the game grid can read it back later.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Model.InstalledGamesInfo;

import java.util.List;

/**
 * The installed apps, each row its icon and label. Choosing a row saves that app as a game.
 */
public class AdapterGamesBooster extends ArrayAdapter<InstalledGamesInfo> {

    public AdapterGamesBooster(Context context, List<InstalledGamesInfo> apps) {
        super(context, android.R.layout.simple_list_item_1, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The simple_list_item_1 layout is a single TextView, so the row returned by the base
        // adapter can be cast straight to TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        final InstalledGamesInfo app = getItem(position);
        Drawable icon = app.getIcon();
        // setCompoundDrawables draws the icon at its current bounds, so the bounds are set here to
        // the platform's app icon size; without them the icon could be drawn with empty bounds.
        int size = row.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        icon.setBounds(0, 0, size, size);
        row.setCompoundDrawables(icon, null, null, null);
        // This replaces the text the base adapter bound from the item's toString with the app's
        // label.
        row.setText(app.getName());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The games table has no uniqueness rule, so tapping the same row twice stores
                // that game twice.
                new DatabaseHelper(getContext()).addGame(app.getName(), app.getIcon());
            }
        });
        return row;
    }
}

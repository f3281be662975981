package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Model;

import android.graphics.drawable.Drawable;

/**
 * An installed app's label and icon, as the game list shows it.
 */
public class InstalledGamesInfo {
    private final String name;
    private final Drawable icon;

    public InstalledGamesInfo(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }
}

package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Utils;

import android.content.Context;

/**
 * Holds the application context, set by MainActivity when it is created.
 */
public class ContextUtils {
    public static Context sApplicationContext;
}

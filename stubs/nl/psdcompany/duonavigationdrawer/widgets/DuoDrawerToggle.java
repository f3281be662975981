// Stand-in for DuoNavigationDrawer's DuoDrawerToggle (the library is not served): keeps the
// open and close strings and labels the drawer with the one for its next action.
package nl.psdcompany.duonavigationdrawer.widgets;

import android.app.Activity;
import android.view.Gravity;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

public class DuoDrawerToggle {
    private final Activity activity;
    private final DuoDrawerLayout drawerLayout;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;

    public DuoDrawerToggle(Activity activity, DuoDrawerLayout drawerLayout,
                           int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
    }

    /** Applies the drawer's current state: an open drawer offers to close, a closed one to open. */
    public void syncState() {
        drawerLayout.setContentDescription(activity.getString(drawerLayout.isDrawerOpen(Gravity.START)
                ? closeDrawerContentDescRes : openDrawerContentDescRes));
    }
}

// Stand-in for DuoNavigationDrawer's DuoDrawerLayout (the library is not served): holds a content
// view and a DuoMenuView drawn over it, and shows or hides the menu as the drawer opens or closes.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

public class DuoDrawerLayout extends FrameLayout {
    private boolean open;
    private DuoDrawerToggle toggle;

    public DuoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showMenu();
    }

    public void setDrawerListener(DuoDrawerToggle toggle) {
        this.toggle = toggle;
    }

    public void openDrawer() {
        open = true;
        showMenu();
    }

    public void closeDrawer() {
        open = false;
        showMenu();
    }

    /** This drawer has one side, so any gravity closes it. */
    public void closeDrawer(int gravity) {
        closeDrawer();
    }

    public boolean isDrawerOpen(int gravity) {
        return open;
    }

    private void showMenu() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DuoMenuView) {
                child.setVisibility(open ? VISIBLE : GONE);
            }
        }
        if (toggle != null) toggle.syncState();
    }
}

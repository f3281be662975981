// Stand-in for DuoNavigationDrawer's DuoMenuView (the library is not served): the drawer's menu, a
// vertical list of the item views that the layout puts in it.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DuoMenuView extends LinearLayout {

    public DuoMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public interface OnMenuClickListener {
        void onFooterClicked();

        void onHeaderClicked();

        void onOptionClicked(int position, Object objectClicked);
    }
}

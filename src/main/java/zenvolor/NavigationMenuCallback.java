package zenvolor;

import android.support.design.widget.NavigationView;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.view.MenuItem;

public class NavigationMenuCallback implements MenuBuilder.Callback {
    final NavigationView view;

    public NavigationMenuCallback(NavigationView view) {
        this.view = view;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // When NavigationView.a(view) is null, this returns false and the selection is left
        // unhandled.
        return NavigationView.a(view) != null &&
                NavigationView.a(view).onNavigationItemSelected(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}

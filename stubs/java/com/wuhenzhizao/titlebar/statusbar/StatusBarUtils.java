// Stand-in for the unserved com.wuhenzhizao.titlebar library: status bar helpers.
package com.wuhenzhizao.titlebar.statusbar;

import android.view.View;
import android.view.Window;

public class StatusBarUtils {

    /**
     * Dark status bar icons and text, for pages with a light top.
     */
    public static void setDarkMode(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

package com.elvetra.hotspring.bean.JxmJavaBean;

import com.elvetra.hotspring.utils.Tablayout.listener.CustomTabEntity;

import lombok.AllArgsConstructor;

/**
 * One tab: its title and the icon resources for the selected and unselected states.
 */
@AllArgsConstructor
public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}

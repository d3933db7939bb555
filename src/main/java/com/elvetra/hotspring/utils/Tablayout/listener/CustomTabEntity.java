package com.elvetra.hotspring.utils.Tablayout.listener;

/**
 * A tab's title and icons, as flycoTabLayout reads them.
 */
public interface CustomTabEntity extends com.flyco.tablayout.listener.CustomTabEntity {
}

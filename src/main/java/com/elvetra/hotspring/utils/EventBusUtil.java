package com.elvetra.hotspring.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The default EventBus, as the base screens and presenters use it.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}

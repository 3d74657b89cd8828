package com.jf.hcontrol.universal.common.util;

public class ThreadSleepUtil {

    /**
     * Sleeps for millis; an interrupt ends the sleep early and stays set on the thread.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

package com.fenvanor.jiushiwan.utils;

import java.util.Locale;

/**
 * Counts down to an end time given in seconds since 1970.
 */
public class CaucleTime {
    private long endMillis;

    public void setGotime(String endTime) {
        try {
            endMillis = Long.parseLong(endTime.trim()) * 1000;
        } catch (NumberFormatException e) {
            endMillis = 0;
        }
    }

    private long remainingSeconds() {
        return Math.max(0, (endMillis - System.currentTimeMillis()) / 1000);
    }

    /**
     * The time left as HH:mm:ss, 00:00:00 once it has passed.
     */
    public String caulTime() {
        long s = remainingSeconds();
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public boolean isTime() {
        return remainingSeconds() > 0;
    }
}

/*
 * Turns a millisecond span into a coarse relative-time label, either Vietnamese words or a short
 * unit-suffixed code, by truncating through seconds, minutes, hours and days.
 */
package com.eldarex.gapnhauvn.image;

public class TimeUtils {

    /**
     * Truncates at every step, so 119,999 ms gives 119 s, then 1 minute; anything under one second
     * is reported as 1 second. Past 23 hours it counts whole days with no upper cap.
     */
    public static String formatTimeAgo(long millis) {
        long seconds = millis / 1000;
        if (seconds <= 59) {
            return (seconds + (seconds < 1 ? 1 : 0)) + " gi\u00e2y tr\u01b0\u01a1\u0301c";
        }
        seconds /= 60;
        if (seconds <= 59) {
            return seconds + " phu\u0301t tr\u01b0\u01a1\u0301c";
        }
        seconds /= 60;
        if (seconds <= 23) {
            return seconds + " gi\u01a1\u0300 tr\u01b0\u01a1\u0301c";
        }
        seconds /= 24;
        return seconds + " nga\u0300y tr\u01b0\u01a1\u0301c";
    }

    /**
     * Same cascade as formatTimeAgo applied to endTime minus startTime with one-letter suffixes,
     * except days stop at 30: 31 or more days collapse to the fixed string 1M, e.g. 40 days still
     * returns 1M.
     */
    public static String formatElapsed(long startTime, long endTime) {
        long ms = endTime - startTime;
        long seconds = ms / 1000;
        if (seconds <= 59) {
            return (seconds + (seconds < 1 ? 1 : 0)) + "s";
        }
        seconds /= 60;
        if (seconds <= 59) {
            return seconds + "p";
        }
        seconds /= 60;
        if (seconds <= 23) {
            return seconds + "H";
        }
        seconds /= 24;
        if (seconds <= 30) {
            return seconds + "N";
        }
        return "1M";
    }

}

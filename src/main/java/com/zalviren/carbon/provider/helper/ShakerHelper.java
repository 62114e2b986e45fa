package com.zalviren.carbon.provider.helper;

/**
 * Rules of the shake results.
 */
public class ShakerHelper {

    /**
     * Shakes this close to one's own (10 s either way) are suggested: the people who shook at the
     * same moment. Older shakes in the room are only offered to discover.
     */
    public static final long SUGGESTED_INTERVAL_SECONDS = 10;

    private ShakerHelper() {
    }

    /**
     * @param myShakeTime own shake time, epoch seconds (UTC), as DateHelper.getNowMillis gives it
     * @param shakeTime   the other shake's time, epoch seconds (UTC)
     */
    public static boolean isSuggested(long myShakeTime, long shakeTime) {
        return Math.abs(myShakeTime - shakeTime) <= SUGGESTED_INTERVAL_SECONDS;
    }
}

/*
 * Returns the current time in milliseconds since the Unix epoch.
 */
package com.evvitec.hsmportal.util;

import java.util.Date;

public class TimeUtils {

    public static long getTime() {
        return new Date().getTime();
    }
}

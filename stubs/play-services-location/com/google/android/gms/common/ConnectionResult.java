/*
 * Stand-in for Google Play services' location API (stubs/, see README.md). Its client library needs the
 * Play services app of a real device, which no machine here has; these classes hold just what
 * Activity_SthalPahani calls and work through Android's own LocationManager.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    private final String errorMessage;

    public ConnectionResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

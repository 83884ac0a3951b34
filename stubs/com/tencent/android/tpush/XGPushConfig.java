/*
 * Stand-in for the XG push SDK's settings, which no registry serves. No push service is reached,
 * so there is never a token.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    private static boolean sDebug = false;

    public static void enableDebug(Context context, boolean debug) {
        sDebug = debug;
    }

    public static String getToken(Context context) {
        // This stub always gives null, unlike the SDK, which returns the registered token.
        return null;
    }
}

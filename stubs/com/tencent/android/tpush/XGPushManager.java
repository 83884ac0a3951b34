/*
 * Stand-in for the XG push SDK's registration, which no registry serves. There is no push server,
 * so every registration answers through onFail.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    public static void registerPush(Context context, XGIOperateCallback callback) {
        // This stub fails at once, while the SDK contacts its server and may call onSuccess.
        callback.onFail(null, -1, "no push service is reachable");
    }
}

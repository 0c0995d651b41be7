// Stand-in for the push-notification SDK, which no registry serves and whose servers can't be
// reached here: every call only logs.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private JPushInterface() {
    }

    public static void init(Context context) {
        Log.d(TAG, "init (stand-in: no push service)");
    }

    public static void setDebugMode(boolean debugMode) {
        Log.d(TAG, "setDebugMode " + debugMode);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }
}

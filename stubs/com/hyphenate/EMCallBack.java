// Stand-in for the chat SDK's result callback, which can't be had here (the real SDK is native code
// talking to vendor servers). Written from the app's callers (LoginActivity, SplashActivity).
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}

// Stand-in for the chat SDK's group manager, which can't be had here (the real SDK is native code
// talking to vendor servers). The app has no groups; it only asks to load them after signing in.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /** Groups would be read from local storage; this in-memory stand-in keeps none, so nothing to load. */
    public void loadAllGroups() {
    }
}

// Stand-in for the chat SDK's start-up options, which can't be had here (the real SDK is native code
// talking to vendor servers). Written from the app's caller (myapp): it only keeps the two settings.
package com.hyphenate.chat;

public class EMOptions {

    private boolean acceptInvitationAlways = true;
    /**
     * Never read here, so neither setting changes anything; the SDK acts on both.
     */
    private boolean autoLogin = true;

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}

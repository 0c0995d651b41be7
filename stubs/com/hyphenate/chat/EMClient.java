// Stand-in for the chat SDK's client, which can't be had here (the real SDK is native code talking
// to vendor servers). Keeps chat accounts, the signed-in account and (through the chat manager)
// their conversations in memory for the process. Thread-safe: every method locks this instance,
// since the backend stand-in calls createAccount and deliverTextMessage from its HTTP threads.
// Sign-in is not rebuilt: passwords are kept but never checked.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMClient {

    /** Code passed to onError when login gets an empty account. */
    public static final int ERROR_INVALID_USER_NAME = 101;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    /** account -> password */
    private final Map<String, String> accounts = new HashMap<>();
    /** account -> nick */
    private final Map<String, String> nicks = new HashMap<>();
    private Context context;
    private EMOptions options;
    private boolean debugMode;
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Called by EaseUI.init. */
    public synchronized void init(Context context, EMOptions options) {
        this.context = context;
        this.options = options;
    }

    public synchronized void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Signs in account without checking password. An empty account gets onError; any other is
     * signed in and gets onSuccess. The callback runs synchronously on the caller's thread.
     */
    public void login(String account, String password, EMCallBack callback) {
        if (account == null || account.isEmpty()) {
            callback.onError(ERROR_INVALID_USER_NAME, "empty account");
            return;
        }
        synchronized (this) {
            currentUser = account;
        }
        // Unlike the SDK, which answers later from a worker thread, sign-in here finishes before
        // login returns, so callbacks that touch views work here yet need the UI thread there.
        callback.onSuccess();
    }

    /** unbindToken would unbind the push token; there is none here. */
    public synchronized void logout(boolean unbindToken) {
        currentUser = null;
    }

    /** The signed-in account, or null. */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** Stores nick for the signed-in account; false when nobody is signed in. */
    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        nicks.put(currentUser, nick);
        return true;
    }

    /** Server side: registers an account; registering it again changes nothing. */
    public synchronized void createAccount(String username, String password) {
        if (!accounts.containsKey(username)) {
            accounts.put(username, password);
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}

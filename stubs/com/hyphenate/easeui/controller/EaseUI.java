// Stand-in for the chat UI kit's entry point, which can't be had here (the kit sits on a native chat
// SDK talking to vendor servers). init sets up the in-memory chat client and answers true.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        EMClient.getInstance().init(context, options);
        return true;
    }
}

// Stand-in for a chat message of the chat SDK, which can't be had here (the real SDK is native code
// talking to vendor servers). Only text messages exist here; each conversation holds its own copy,
// so the unread mark belongs to the account owning that conversation.
package com.hyphenate.chat;

public class EMMessage {

    private final String from;
    private final String to;
    private final String text;
    private volatile boolean unread;

    EMMessage(String from, String to, String text, boolean unread) {
        this.from = from;
        this.to = to;
        this.text = text;
        this.unread = unread;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public boolean isUnread() {
        return unread;
    }

    void markRead() {
        unread = false;
    }
}

// Stand-in for a conversation of the chat SDK, which can't be had here (the real SDK is native code
// talking to vendor servers): the text messages one account exchanged with one peer, oldest first,
// kept in memory for the process. Guarded by the client's lock, since the backend stand-in delivers
// messages from its HTTP threads.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final Object lock;
    private final String peer;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(Object lock, String peer) {
        this.lock = lock;
        this.peer = peer;
    }

    /** The peer's account. */
    public String conversationId() {
        return peer;
    }

    /** A copy of the messages, newest last. */
    public List<EMMessage> getAllMessages() {
        synchronized (lock) {
            return new ArrayList<>(messages);
        }
    }

    public int getUnreadMsgCount() {
        synchronized (lock) {
            int count = 0;
            for (EMMessage message : messages) {
                if (message.isUnread()) {
                    count++;
                }
            }
            return count;
        }
    }

    public void markAllMessagesAsRead() {
        synchronized (lock) {
            for (EMMessage message : messages) {
                message.markRead();
            }
        }
    }

    void add(EMMessage message) {
        synchronized (lock) {
            messages.add(message);
        }
    }
}

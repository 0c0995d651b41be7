// Stand-in for the chat SDK's chat manager, which can't be had here (the real SDK is native code
// talking to vendor servers). Conversations live in memory for the process: for every account, one
// conversation per peer. Thread-safe (one lock, the client's), since the backend stand-in calls
// deliverTextMessage from its HTTP threads.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    private final EMClient client;
    /** account -> (peer -> conversation) */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Conversations would be read from local storage; here they are already in memory. */
    public void loadAllConversations() {
    }

    /** Unread messages of the signed-in account over all its conversations; 0 when nobody is signed in. */
    public int getUnreadMsgsCount() {
        synchronized (client) {
            String user = client.getCurrentUser();
            if (user == null) {
                return 0;
            }
            Map<String, EMConversation> own = conversations.get(user);
            if (own == null) {
                return 0;
            }
            int count = 0;
            for (EMConversation conversation : own.values()) {
                count += conversation.getUnreadMsgCount();
            }
            return count;
        }
    }

    /**
     * Drops the signed-in account's conversation with id from memory. Its messages are removed only
     * when deleteMessages is true; otherwise they stay stored (memory is the store here), so the
     * conversation shows them again the next time it is opened.
     */
    public void deleteConversation(String id, boolean deleteMessages) {
        synchronized (client) {
            String user = client.getCurrentUser();
            if (user == null || !deleteMessages) {
                return;
            }
            Map<String, EMConversation> own = conversations.get(user);
            if (own != null) {
                own.remove(id);
            }
        }
    }

    /**
     * The signed-in account's conversation with peer (made empty if there was none), or null when
     * nobody is signed in.
     */
    public EMConversation getConversation(String peer) {
        // The SDK's one-argument getConversation gives null for a peer with no conversation; this
        // stub makes an empty one instead.
        synchronized (client) {
            String user = client.getCurrentUser();
            if (user == null) {
                return null;
            }
            return conversation(user, peer);
        }
    }

    /**
     * Sends text from the signed-in account to the account to (see deliverTextMessage). Answers false
     * and sends nothing when nobody is signed in.
     */
    public boolean sendTextMessage(String to, String text) {
        synchronized (client) {
            String user = client.getCurrentUser();
            if (user == null) {
                return false;
            }
            deliverTextMessage(user, to, text);
            return true;
        }
    }

    /**
     * Server side: puts a text message from from into to's conversation with from (unread for to)
     * and into from's conversation with to (read).
     */
    public void deliverTextMessage(String from, String to, String text) {
        synchronized (client) {
            conversation(to, from).add(new EMMessage(from, to, text, true));
            conversation(from, to).add(new EMMessage(from, to, text, false));
        }
    }

    private EMConversation conversation(String account, String peer) {
        Map<String, EMConversation> own = conversations.get(account);
        if (own == null) {
            own = new LinkedHashMap<>();
            conversations.put(account, own);
        }
        EMConversation conversation = own.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(client, peer);
            own.put(peer, conversation);
        }
        return conversation;
    }
}

// Stand-in for the chat UI kit's message list view, which can't be had here (the kit sits on a native
// chat SDK talking to vendor servers). Built in code: a ListView inside a SwipeRefreshLayout showing
// the signed-in account's conversation with one peer, newest last, one row "sender: text" per
// message. Showing the messages (refresh) marks them read.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private String toChatUsername;
    private int chatType;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the conversation with toChatUsername. rowProvider: the app passes null; every row is
     * plain text here, so it is not used.
     */
    public void init(String toChatUsername, int chatType, Object rowProvider) {
        this.toChatUsername = toChatUsername;
        this.chatType = chatType;
        refresh();
    }

    /** Reloads the messages and marks them read. Nothing is shown when nobody is signed in. */
    public void refresh() {
        List<EMMessage> messages = new ArrayList<>();
        if (toChatUsername != null) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
            if (conversation != null) {
                messages = conversation.getAllMessages();
                conversation.markAllMessagesAsRead();
            }
        }
        adapter.messages = messages;
        adapter.notifyDataSetChanged();
    }

    /** refresh, then scrolls to the newest message. */
    public void refreshSelectLast() {
        refresh();
        if (adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public ListView getListView() {
        return listView;
    }

    private static class MessageAdapter extends BaseAdapter {

        List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        /** The row text, "sender: text". */
        @Override
        public Object getItem(int position) {
            EMMessage message = messages.get(position);
            return message.getFrom() + ": " + message.getText();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setText((String) getItem(position));
            return row;
        }
    }
}

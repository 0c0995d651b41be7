// Stand-in for the chat UI kit's chat screen, which can't be had here (the kit sits on a native chat
// SDK talking to vendor servers). Built in code: a small title (the peer's id), the conversation of
// the signed-in account with the peer (an EaseChatMessageList, newest last, marked read when shown),
// and an input row (EditText and a 发送 button) that sends the typed text to the peer.
// Arguments: "chatType" (int, 1 = one-to-one) and "userId" (String, the peer's account).
// hideTitleBar and hideinputview work before or after the view exists; hideinputview is this app's
// own addition to the kit.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseChatMessageList;

public class EaseChatFragment extends Fragment {

    private boolean titleHidden;
    private boolean inputHidden;
    private TextView titleView;
    private LinearLayout inputRow;
    private EaseChatMessageList messageList;
    private String toChatUsername;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int chatType = args == null ? 1 : args.getInt("chatType", 1);
        toChatUsername = args == null ? null : args.getString("userId");

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(getActivity());
        titleView.setText(toChatUsername);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageList = new EaseChatMessageList(getActivity());
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        inputRow = new LinearLayout(getActivity());
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        final EditText input = new EditText(getActivity());
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (text.trim().isEmpty()) {
                    return;
                }
                if (EMClient.getInstance().chatManager().sendTextMessage(toChatUsername, text)) {
                    input.setText("");
                    messageList.refreshSelectLast();
                }
            }
        });
        inputRow.addView(send, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageList.init(toChatUsername, chatType, null);
        applyHidden();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        messageList.refreshSelectLast();
    }

    public void hideTitleBar() {
        titleHidden = true;
        applyHidden();
    }

    public void hideinputview() {
        inputHidden = true;
        applyHidden();
    }

    private void applyHidden() {
        if (titleView != null && titleHidden) {
            titleView.setVisibility(View.GONE);
        }
        if (inputRow != null && inputHidden) {
            inputRow.setVisibility(View.GONE);
        }
    }
}

/*
 * Opens a one-to-one chat by hosting an EaseUI chat fragment inside the bound frame. The peer id
 * and display name come from the "huanxin" and "nick" intent extras; if either is missing, the
 * screen closes before any fragment is added. The fragment's own title bar is hidden, so the
 * toolbar titled with the peer's name is the only header.
 */
package cn.elvotro.helpbrother.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.Toolbarr;

import com.hyphenate.easeui.ui.EaseChatFragment;

public class ChatActivity extends BaseActivity {

    @Bind(R.id.toolbar_chatact)
    Toolbarr toolbarChatact;
    @Bind(R.id.fl_chat_chatact)
    FrameLayout flChatChatact;
    EaseChatFragment easeChatFragment;


    //对方id
    //是否能输入，资讯消息
    String huanxin;
    //名字
    String nick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        easeChatFragment = new EaseChatFragment();
        toolbarChatact.setTitle("聊天").setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        huanxin = getIntent().getStringExtra("huanxin");
        if(huanxin==null){
            finish();
            return;
        }
        nick = getIntent().getStringExtra("nick");
        if(nick==null){
            finish();
            return;
        }
        toolbarChatact.setTitle(nick);
        // 将参数加入fragment
        Bundle args = new Bundle();
        args.putInt("chatType", 1);//1为个人聊天
        args.putString("userId", huanxin);
        // Arguments are set before the fragment is committed, so the fragment has the chat type
        // and peer id when it starts.
        easeChatFragment.setArguments(args);
        easeChatFragment.hideTitleBar();
        // indexOf(...)==0 means the id starts with "xtxx"; such chats get no input area, so the
        // user can only read them.
        if(huanxin.indexOf("xtxx")==0){
            easeChatFragment.hideinputview();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fl_chat_chatact, easeChatFragment).commit();
    }
}

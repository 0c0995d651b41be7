/*
 * Shows the system-message conversation with id "xtxx" in a chat message list under a toolbar. The
 * toolbar's back button finishes the activity. initlist runs once from onCreate after binding, and
 * pull-to-refresh reruns its refresh step.
 */
package cn.elvotro.helpbrother.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.Toolbarr;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.orhanobut.logger.Logger;

public class SystemchatActivity extends BaseActivity {

    @Bind(R.id.toolbar_systemchatact)
    Toolbarr toolbarSystemchatact;
    @Bind(R.id.systemmessage_list_systemchatact)
    EaseChatMessageList systemmessageListSystemchatact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_systemchat);
        ButterKnife.bind(this);
        toolbarSystemchatact.setTitle("系统消息").setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemchatActivity.this.finish();
            }
        });
        Logger.d("1");

        initlist();
    }

    private void initlist() {
        // Removes the "xtxx" conversation from the chat manager first. It then binds the list to
        // that same id, refreshes it and selects the last message.
        EMClient.getInstance().chatManager().deleteConversation("xtxx", false);
        systemmessageListSystemchatact.init("xtxx", 1, null);
        final SwipeRefreshLayout swipeRefreshLayout = systemmessageListSystemchatact.getSwipeRefreshLayout();
        systemmessageListSystemchatact.refresh();
        systemmessageListSystemchatact.refreshSelectLast();
        // Each pull repeats the refresh and select-last steps, clears the spinner straight away
        // and logs the adapter's item count.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                systemmessageListSystemchatact.refresh();
                systemmessageListSystemchatact.refreshSelectLast();
                swipeRefreshLayout.setRefreshing(false);
                Logger.d(systemmessageListSystemchatact.getListView().getAdapter().getCount() + "");
            }
        });
    }
}

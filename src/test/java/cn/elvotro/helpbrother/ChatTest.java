/*
 * Covers the chat side of the app: logging in signs in to chat and puts the unread count on the
 * main screen's badge; a runner's page opens a conversation and sends a message; a system account
 * hides the input; and taking an order makes a system message for the publisher. CHAT is the one
 * client the app also uses, so each signIn or login changes who the app is signed in as, and later
 * steps depend on that order. List rows are compared as adapter items, which here equal "sender:
 * text" strings.
 */
package cn.elvotro.helpbrother;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import cn.elvotro.helpbrother.activity.ChatActivity;
import cn.elvotro.helpbrother.activity.LoginActivity;
import cn.elvotro.helpbrother.activity.MainActivity;
import cn.elvotro.helpbrother.activity.OrderdetailActivity;
import cn.elvotro.helpbrother.activity.PaodetailinfoActivity;
import cn.elvotro.helpbrother.activity.SystemchatActivity;
import cn.elvotro.helpbrother.entity.OrderEntity;
import cn.elvotro.helpbrother.util.myglobal;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import okhttp3.FormBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTestBase {

    /**
     * The same singleton the app uses; signing in here changes the account the app sees.
     */
    private static final EMClient CHAT = EMClient.getInstance();

    /**
     * The callbacks do nothing; tests check the result afterwards with getCurrentUser and the
     * conversations.
     */
    private static void signIn(String account) {
        CHAT.login(account, BackendServer.CHAT_PASSWORD, new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String message) { }
            public void onProgress(int progress, String status) { }
        });
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Collects adapter items, not drawn views, so rows can be compared to "sender: text" strings.
     */
    private static List<Object> rows(ListView list) {
        List<Object> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) rows.add(adapter.getItem(i));
        return rows;
    }

    /**
     * Returns only after the order list has rows and PAO_STATUE is no longer 0, meaning both
     * answers the main screen asks for have arrived.
     */
    private MainActivity mainLoaded(int uid) throws Exception {
        login(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView orders = main.findViewById(R.id.lv_order_fragment);
        waitFor(() -> orders.getAdapter().getCount() > 0 && myglobal.PAO_STATUE != 0);
        return main;
    }

    /**
     * Logging in signs in to chat and counts its unread messages for the main screen's badge;
     * the badge follows the count when the main screen comes back: gone once they are read, up again for a new one.
     */
    @Test
    public void loginSignsInToChatAndCountsUnread() throws Exception {
        signIn("hx13800000001");
        // Signs in only to read this account's count; the + 1 is for the message delivered two
        // lines below.
        int unread = CHAT.chatManager().getUnreadMsgsCount() + 1;
        // Signs out so that the app's own login flow must do the chat sign-in that is checked
        // below.
        CHAT.logout(false);
        // Delivered while no one is signed in, from the system account xtxx to the user who logs
        // in next.
        CHAT.chatManager().deliverTextMessage("xtxx", "hx13800000001", "欢迎使用");
        // Asks the backend to issue a code, so server.smsCode returns one for the login form.
        post("yd_get_code.php", new FormBody.Builder().add("tel", "13800000001"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.tv_phone_loginact)).setText("13800000001");
        ((TextView) login.findViewById(R.id.tv_code_loginact)).setText(server.smsCode("13800000001"));
        click(login, R.id.btn_login_loginact);
        // The controller is kept so the main screen can be paused and resumed later.
        ActivityController<MainActivity> screen = openScreen(login, MainActivity.class);
        MainActivity main = screen.get();
        assertEquals("hx13800000001", CHAT.getCurrentUser());
        // MESSAGE_NUM is the count set during login; the badge shows it as text.
        assertEquals(unread, myglobal.MESSAGE_NUM);
        View badge = main.findViewById(R.id.tv_messagenum_mainact);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(unread), text(badge));

        click(main, R.id.tv_message_mainact);
        // Opening the message screen reads the messages, so the badge is gone once main is
        // resumed.
        open(main, SystemchatActivity.class);
        // Main recounts the unread messages when it is resumed.
        screen.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());
        // Runner 2 takes order 2 through the backend, which sends the publisher one new system
        // message, so the badge shows 1.
        post("yd_receive_order.php", new FormBody.Builder().add("oid", "2").add("uid", "2"));
        screen.pause().resume();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", text(badge));
    }

    /** The runner file's button opens the chat: the conversation is listed, a typed message is sent to the peer. */
    @Test
    public void chatShowsConversationAndSends() throws Exception {
        login(1);
        // Delivered before the screen opens, so the conversation already holds this message when
        // the chat is shown.
        CHAT.chatManager().deliverTextMessage("hx13800000002", "hx13800000001", "我到楼下了");
        PaodetailinfoActivity runner = Robolectric.buildActivity(PaodetailinfoActivity.class,
                new Intent().putExtra("pid", 2)).setup().get();
        // The hint holds the runner's phone once the runner's details have loaded; clicking
        // earlier could open the chat before they arrive.
        waitFor(() -> "13800000002".equals(String.valueOf(((TextView) runner.findViewById(R.id.et_phone_submitinfoact)).getHint())));
        click(runner, R.id.btn_submit_submitinfoact);
        ChatActivity chat = open(runner, ChatActivity.class);
        // The toolbar title is the runner's name, 李四.
        assertEquals("李四", text(chat.findViewById(R.id.toolbar_chatact).findViewById(R.id.tv_title_toolbar)));
        View fragment = chat.findViewById(R.id.fl_chat_chatact);
        ListView list = find(fragment, ListView.class);
        assertTrue(rows(list).contains("hx13800000002: 我到楼下了"));

        EditText input = find(fragment, EditText.class);
        assertTrue(input.isShown());
        input.setText("好的，马上下来");
        Button send = find(fragment, Button.class);
        assertEquals("发送", text(send));
        send.performClick();
        shadowOf(getMainLooper()).idle();
        // Sending clears the input.
        assertEquals("", input.getText().toString());
        assertTrue(rows(list).contains("hx13800000001: 好的，马上下来"));

        // Switches the client to the receiving account to read its side of the conversation.
        signIn("hx13800000002");
        List<EMMessage> got = CHAT.chatManager().getConversation("hx13800000001").getAllMessages();
        EMMessage last = got.get(got.size() - 1);
        assertEquals("hx13800000001", last.getFrom());
        assertEquals("好的，马上下来", last.getText());
        // The message reaches the peer as unread.
        assertTrue(last.isUnread());
    }

    /** A chat with a system account (xtxx...) hides the input row. */
    @Test
    public void systemChatHidesInput() throws Exception {
        login(1);
        // Built straight from an intent carrying the huanxin and nick extras the chat screen
        // reads.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("huanxin", "xtxx").putExtra("nick", "系统消息")).setup().get();
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(find(chat.findViewById(R.id.fl_chat_chatact), EditText.class).isShown());
    }

    /** After a runner takes an order in the app, the publisher's message entry lists the system message. */
    @Test
    public void takenOrderShowsInSystemMessages() throws Exception {
        MainActivity runnerMain = mainLoaded(2);
        ListView orders = runnerMain.findViewById(R.id.lv_order_fragment);
        for (int i = 0; i < orders.getAdapter().getCount(); i++) {
            // Finds order 2 by oid and clicks the button on a freshly drawn row for it.
            if (((OrderEntity) orders.getAdapter().getItem(i)).getOid() == 2) {
                orders.getAdapter().getView(i, null, orders).findViewById(R.id.btn_order_orderitem).performClick();
            }
        }
        OrderdetailActivity detail = open(runnerMain, OrderdetailActivity.class);
        // The button reads 接单 once the detail has loaded the order as open to be taken.
        waitFor(() -> "接单".equals(text(detail.findViewById(R.id.btn_jiedan_orderdetailact))));
        click(detail, R.id.btn_jiedan_orderdetailact);
        // In this dialog the negative button is the one that takes the order, as the toast and
        // ostate below confirm.
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        waitForToast("接单成功，请到我的接单界面查看。");
        // The backend records the order with ostate 2 once it is taken.
        assertEquals(2, server.order(2).ostate);

        // Logging in as publisher 1 also switches the chat client to that account, which the
        // system message list reads.
        MainActivity main = mainLoaded(1);
        click(main, R.id.tv_message_mainact);
        SystemchatActivity system = open(main, SystemchatActivity.class);
        EaseChatMessageList list = system.findViewById(R.id.systemmessage_list_systemchatact);
        // The backend's system message names the order title and the runner who took it.
        assertTrue(rows(list.getListView()).contains("xtxx: 您发布的订单“帮忙取快递”已被跑客李四接单"));
    }
}

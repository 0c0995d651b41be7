/*
 * Robolectric tests of the wallet screens: the balance shown on the profile tab and in
 * MymoneyActivity, recharging through the payment SDK's PaymentActivity, and withdrawing with
 * GetmoneyActivity. Amounts travel between app and server as whole fen (1/100 元). The tests type 元
 * with up to four decimals, then check that only two decimals reach the server, and compare the
 * server's umoney, the global user's money string and the text on screen. Every money action is
 * driven through enter(), which types, clicks and accepts a confirm dialog when one appears.
 */
package cn.elvotro.helpbrother;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import cn.elvotro.helpbrother.activity.GetmoneyActivity;
import cn.elvotro.helpbrother.activity.MainActivity;
import cn.elvotro.helpbrother.activity.MymoneyActivity;
import cn.elvotro.helpbrother.activity.PutmoneyActivity;
import cn.elvotro.helpbrother.util.myglobal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import okhttp3.FormBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyTest extends AppTestBase {

    /** Types an amount, presses the button and, when the app asks, confirms. */
    private static void enter(Activity a, int button, String amount) {
        ((EditText) a.findViewById(R.id.et_money_getmoneyact)).setText(amount);
        // Amounts the app refuses itself produce a toast and no dialog, so the dialog handling
        // below is skipped for them.
        click(a, button);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Only a dialog that is actually showing is confirmed, so a stale dialog from an earlier
        // step is not clicked again.
        if (confirm != null && confirm.isShowing()) {
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the work the positive button posted to the main looper before the caller checks
            // the result.
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The balance text shows umoney / 100 元 and opens MymoneyActivity, which shows the server's balance. */
    @Test
    public void balanceShownInYuanAndRefreshed() throws Exception {
        login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView orders = main.findViewById(R.id.lv_order_fragment); // the first tab has loaded
        waitFor(() -> orders.getAdapter().getCount() > 0 && myglobal.PAO_STATUE != 0);
        click(main, R.id.tv_my_mainact);
        // User 1 starts with 50000 fen, shown as 50000 / 100 = 500.0元.
        assertEquals("账户余额:500.0元", text(main, R.id.tv_yuer_myinfofrag));
        // Posts a 5055 fen withdrawal straight to the server, outside the app, so the balance
        // checked next must come from a fresh fetch: 50000 − 5055 = 44945 fen = 449.45元.
        post("yd_withdraw.php", new FormBody.Builder().add("uid", "1").add("amount", "5055").add("channel", "alipay"));
        click(main, R.id.tv_yuer_myinfofrag);
        final MymoneyActivity money = open(main, MymoneyActivity.class);
        waitFor(() -> "449.45元".equals(text(money, R.id.tv_2_mymoneyact)));
        // The refresh also rewrites the global user's money string, which is kept in fen.
        assertEquals("44945", myglobal.userEntity.getMoney());
    }

    /** A recharge of 1.13 元 by WeChat asks for a 113 fen charge; a paid charge refreshes the balance. */
    @Test
    public void rechargeChargesFenAndRefreshesBalance() throws Exception {
        login(1);
        MymoneyActivity money = Robolectric.buildActivity(MymoneyActivity.class).setup().get();
        click(money, R.id.btn_chongzhi_mymoneyact);
        final PutmoneyActivity put = open(money, PutmoneyActivity.class);
        // Zero and empty input are both refused locally, and no confirm dialog is ever created.
        enter(put, R.id.btn_chongzhi_putmoneyact, "0");
        assertEquals("请输入大于0的金额", ShadowToast.getTextOfLatestToast());
        enter(put, R.id.btn_chongzhi_putmoneyact, "");
        assertEquals("输入的金额有误", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Choosing WeChat makes the charge's channel "wx".
        click(put, R.id.rl_wechat_getmoneyact);
        enter(put, R.id.btn_chongzhi_putmoneyact, "1.1355"); // pasted, cut to 1.13
        final ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        // Polls for the startActivityForResult call made with the payment SDK's request code; the
        // one-slot array carries the found intent out of the lambda.
        waitFor(() -> (pay[0] = shadowOf(put).getNextStartedActivityForResult()) != null
                && pay[0].requestCode == Pingpp.REQUEST_CODE_PAYMENT);
        JSONObject charge = JSON.parseObject(pay[0].intent.getStringExtra(PaymentActivity.EXTRA_CHARGE));
        // 1.13 元 arrives as 113 fen.
        assertEquals(113, charge.getIntValue("amount"));
        assertEquals("wx", charge.getString("channel"));

        // Changing the record under the server's lock keeps it from interleaving with a request
        // being answered.
        synchronized (server) {
            server.user(1).umoney = 51250; // the payment service credits the account
        }
        // Primes PaymentActivity to answer success; building it yields the result code and intent,
        // which are then handed to PutmoneyActivity as the payment's result.
        Pingpp.answerNextWith("success");
        PaymentActivity p = Robolectric.buildActivity(PaymentActivity.class, pay[0].intent).setup().get();
        shadowOf(put).receiveResult(pay[0].intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        // After a success result the app fetches the balance: 51250 fen is shown as 512.5元.
        waitForToast("支付成功，当前余额512.5元");
        assertEquals("51250", myglobal.userEntity.getMoney());
    }

    /** Withdrawing 1.13 元 takes 113 fen from the balance, which MymoneyActivity then shows. */
    @Test
    public void withdrawTakesFenFromBalance() throws Exception {
        login(1);
        ActivityController<MymoneyActivity> money = Robolectric.buildActivity(MymoneyActivity.class).setup();
        click(money.get(), R.id.btn_tixian_mymoneyact);
        GetmoneyActivity get = open(money.get(), GetmoneyActivity.class);
        // MymoneyActivity is paused and stopped while GetmoneyActivity is in front; restarting and
        // resuming it later must make it show the new balance.
        money.pause().stop();
        click(get, R.id.rl_wechat_getmoneyact);
        enter(get, R.id.btn_tixian_getmoneyact, "1.1355"); // pasted, cut to 1.13
        // 50000 − 113 = 49887 fen, shown as 498.87元.
        waitForToast("提现成功，当前余额498.87元");
        assertEquals(49887, server.user(1).umoney);
        // A successful withdrawal closes the screen.
        assertTrue(get.isFinishing());
        money.restart().resume();
        assertEquals("498.87元", text(money.get(), R.id.tv_2_mymoneyact));
    }

    /** Empty or zero is refused before any request; the server's 5 and 6 are shown, the balance kept. */
    @Test
    public void withdrawRefusals() throws Exception {
        login(1);
        GetmoneyActivity get = Robolectric.buildActivity(GetmoneyActivity.class).setup().get();
        enter(get, R.id.btn_tixian_getmoneyact, "");
        assertEquals("输入的金额有误", ShadowToast.getTextOfLatestToast());
        enter(get, R.id.btn_tixian_getmoneyact, "0");
        assertEquals("请输入大于0的金额", ShadowToast.getTextOfLatestToast());
        // Neither local refusal produced a confirm dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // 500.01元 is 50001 fen, one more than the 50000 balance, so the server refuses it.
        enter(get, R.id.btn_tixian_getmoneyact, "500.01");
        waitForToast("余额不足");
        // 0.5元 passes the local checks, but the server answers with its range message.
        enter(get, R.id.btn_tixian_getmoneyact, "0.5");
        waitForToast("提现金额必须是正数，且范围在1 到100000 之间");
        // Neither server refusal touched the balance, on the server or in the app.
        assertEquals(50000, server.user(1).umoney);
        assertEquals("50000", myglobal.userEntity.getMoney());
        // The screen stays open after a refusal.
        assertTrue(!get.isFinishing());
    }
}

/*
 * Tests publishing an order: the NeworderActivity form, its field checks, and PayActivity paying
 * by balance or through the Ping++ payment screen. Form helpers type into the EditTexts and drive
 * the pickers inside the latest AlertDialog; confirm presses the dialog's positive button and
 * idles the main looper so posted work runs before the next assertion. Orders reach PayActivity as
 * a serializable "order" extra with the fee in fen, either from the form or built directly by pay.
 * Outcomes are read from started intents, toasts and the backend server's orders and balances.
 */
package cn.elvotro.helpbrother;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TimePicker;

import backend.BackendServer;
import cn.elvotro.helpbrother.activity.MainActivity;
import cn.elvotro.helpbrother.activity.MyfaActivity;
import cn.elvotro.helpbrother.activity.NeworderActivity;
import cn.elvotro.helpbrother.activity.PayActivity;
import cn.elvotro.helpbrother.activity.PaysuccessActivity;
import cn.elvotro.helpbrother.entity.OrderEntity;

import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import okhttp3.FormBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishTest extends AppTestBase {

    @SuppressWarnings("unchecked")
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Returns the root view of that dialog's window, which find searches for the pickers it holds.
     */
    private static View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    /**
     * Idling the main looper after the click lets callbacks posted by the click run, so the
     * caller's next assertion sees their effect.
     */
    private static void confirm() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Picks a time in the form's time picker. */
    private static void pickTime(NeworderActivity a, Calendar c) {
        // The time row opens one dialog that holds both pickers. Only year to minute can be set,
        // which is why callers clear seconds and milliseconds before comparing times.
        click(a, R.id.rl_time_neworderact);
        find(dialogView(), DatePicker.class).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        TimePicker t = find(dialogView(), TimePicker.class);
        t.setHour(c.get(Calendar.HOUR_OF_DAY));
        t.setMinute(c.get(Calendar.MINUTE));
        confirm();
    }

    /**
     * The ids and values arrays match index by index: title, detail, address, name, fee.
     */
    private static void fill(NeworderActivity a, String title, String detail, String addr, String name, String fee) {
        int[] ids = {R.id.et_title_neworderact, R.id.et_detail_neworderact, R.id.et_address_neworderact,
                R.id.et_name_neworderact, R.id.et_money_neworderact};
        String[] values = {title, detail, addr, name, fee};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(values[i]);
        }
    }

    private static NeworderActivity newOrderForm() {
        return Robolectric.buildActivity(NeworderActivity.class).setup().get();
    }

    /** Opens PayActivity with an order as NeworderActivity hands it over (fee in fen). */
    private static PayActivity pay(String fen) {
        // Mirrors what the form hands over: the fee string in fen, the form's default time text
        // 尽快, and kind id 2, which publishFormHandsOrderToPay shows the form producing for 跑腿.
        OrderEntity order = new OrderEntity("帮忙买菜", "菜市场买两斤青菜", "济南市历下区泉城路1号", "尽快", fen, "张先生", 2, "");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("order", order);
        return Robolectric.buildActivity(PayActivity.class, i).setup().get();
    }

    /**
     * The balance row's visibility tells whether the balance way is offered.
     */
    private static boolean balanceShown(PayActivity p) {
        return p.findViewById(R.id.rl_bangxiong_getmoneyact).getVisibility() == View.VISIBLE;
    }

    /** The publish entry opens the form; filled in and confirmed it hands the order, fee in whole fen, to PayActivity. */
    @Test
    public void publishFormHandsOrderToPay() throws Exception {
        login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The publish entry starts NeworderActivity. Building the form from that very intent keeps
        // whatever extras the entry passes.
        click(main, R.id.tv_fabu_mainact);
        Intent form = shadowOf(main).getNextStartedActivity();
        NeworderActivity a = Robolectric.buildActivity(NeworderActivity.class, form).setup().get();
        // A pasted fee with four decimals is cut to two: 1.1555 shows as 1.15 and is handed on as
        // 115 fen.
        fill(a, "帮忙买菜", "菜市场买两斤青菜", "济南市历下区泉城路1号", "张先生", "1.1555"); // pasted
        assertEquals("1.15", text(a, R.id.et_money_neworderact));
        click(a, R.id.rl_kind_neworderact);
        // Picker value 1 is the kind shown as 跑腿, which the order carries as cfid 2.
        find(dialogView(), NumberPicker.class).setValue(1);
        confirm();
        assertEquals("跑腿", text(a, R.id.tv_kind_neworderact));
        // The time is three days ahead, with seconds and milliseconds cleared because the pickers
        // stop at minutes. The order carries it as epoch seconds in text, that is
        // getTimeInMillis() / 1000.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 3);
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        pickTime(a, when);
        assertEquals(NeworderActivity.getTime(when.getTime()), text(a, R.id.tv_time_neworderact));
        click(a, R.id.btn_submit_neworderact);
        // Submitting asks for confirmation first. Only the positive button hands the order on and
        // finishes the form.
        assertEquals("是否发布", shadowOf(dialog()).getTitle().toString());
        confirm();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        OrderEntity o = (OrderEntity) next.getSerializableExtra("order");
        assertEquals("帮忙买菜", o.getTitle());
        assertEquals("菜市场买两斤青菜", o.getContent());
        assertEquals("张先生", o.getName());
        assertEquals("115", o.getMoney());
        assertEquals(2, o.getCfid());
        assertEquals(when.getTimeInMillis() / 1000 + "", o.getTime());
        assertTrue(a.isFinishing());
    }

    /** Each field's check, the fee bounds 1-100000 元 and the refusal of a past time. */
    @Test
    public void publishFormChecks() throws Exception {
        login(1);
        NeworderActivity a = newOrderForm();
        // Each row is title, detail, address, name and fee, then the expected toast, or null when
        // the form passes and shows its confirm dialog. A 2-character detail is refused while 3
        // passes. The fee bounds are inclusive: 1 and 100000 pass, 0.99 and 100000.01 fail, and an
        // empty fee asks for a correct one.
        String[][] cases = {
            {"", "菜市场买青菜", "泉城路1号", "张先生", "10", "请输入标题"},
            {"买菜", "青菜", "泉城路1号", "张先生", "10", "请输入具体详情"},
            {"买菜", "菜市场买青菜", "", "张先生", "10", "请输入具体地址"},
            {"买菜", "菜市场买青菜", "泉城路1号", "", "10", "请输入姓名"},
            {"买菜", "菜市场买青菜", "泉城路1号", "张先生", "0.99", "服务费在1-100000之间"},
            {"买菜", "菜市场买青菜", "泉城路1号", "张先生", "100000.01", "服务费在1-100000之间"},
            {"买菜", "菜市场买青菜", "泉城路1号", "张先生", "", "请输入正确服务费"},
            {"买菜", "买青菜", "泉城路1号", "张先生", "1", null},
            {"买菜", "菜市场买青菜", "泉城路1号", "张先生", "100000", null}};
        for (String[] c : cases) {
            // Resetting toasts and dialogs each round keeps an earlier row's toast or dialog from
            // being read as this row's result.
            ShadowToast.reset();
            ShadowAlertDialog.reset();
            fill(a, c[0], c[1], c[2], c[3], c[4]);
            click(a, R.id.btn_submit_neworderact);
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
            assertEquals(c[5] == null, dialog() != null && dialog().isShowing());
        }
        // No row started PayActivity, because no confirm dialog was accepted.
        assertNull(shadowOf(a).getNextStartedActivity());

        // A time one day back is refused with a toast, and the time text keeps its default.
        Calendar past = Calendar.getInstance();
        past.add(Calendar.DAY_OF_MONTH, -1);
        pickTime(a, past);
        assertEquals("请选择一个未来的时间！", ShadowToast.getTextOfLatestToast());
        assertEquals("尽快", text(a, R.id.tv_time_neworderact));
    }

    /** Paying by balance creates the order, takes the fee (fen) off the balance and opens MyfaActivity. */
    @Test
    public void payByBalanceCreatesOrder() throws Exception {
        login(1);
        // 1250 fen shows as ￥12.5, with the trailing zero dropped.
        PayActivity p = pay("1250");
        assertEquals("￥12.5", text(p, R.id.tv_money_patact));
        assertTrue(balanceShown(p));
        // nothing chosen yet: the screen shows the balance way, which is the one the app takes
        assertTrue(((RadioButton) p.findViewById(R.id.rb_bangxiong_getmoneyact)).isChecked());
        assertFalse(((RadioButton) p.findViewById(R.id.rb_zhifubao_getmoneyact)).isChecked());
        click(p, R.id.btn_submit_payact);
        // Paying by balance ends in MyfaActivity. waitForStarted covers the asynchronous server
        // reply.
        Intent next = waitForStarted(p);
        assertEquals(MyfaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The new order gets id 13, after the 12 the server holds before any publish, the count
        // balanceWayNeedsEnoughBalance checks.
        BackendServer.Order o = server.order(13);
        assertEquals(1, o.uid);
        assertEquals(1250, o.omoney);
        assertEquals(1, o.ostate);
        assertEquals(2, o.cfid);
        assertEquals(1, o.cid);
        assertTrue(o.paid);
        // The balance is kept in fen: 50000 less the 1250 fee.
        assertEquals(50000 - 1250, server.user(1).umoney);
    }

    /** The balance way is offered only when the balance (fen) covers the fee; the server's 6 says 账户余额不足. */
    @Test
    public void balanceWayNeedsEnoughBalance() throws Exception {
        // The balance and the fee are compared in fen. For user 1, 30000 fits in 50000 and 60000
        // does not. For user 5, a fee of 2000 equal to the balance is still offered, and 3000 is
        // not.
        login(1); // 50000 fen = 500 元
        assertTrue(balanceShown(pay("30000")));
        assertFalse(balanceShown(pay("60000")));
        login(5); // 2000 fen = 20 元
        assertTrue(balanceShown(pay("2000")));
        PayActivity p = pay("3000");
        // With the balance way hidden, the Alipay way is preselected.
        assertFalse(balanceShown(p));
        assertTrue(((RadioButton) p.findViewById(R.id.rb_zhifubao_getmoneyact)).isChecked());

        // the balance shown at login is stale: the server has only 500 fen left
        post("yd_withdraw.php", new FormBody.Builder().add("uid", "5").add("amount", "1500").add("channel", "alipay"));
        // The app still offers the balance way, since 1500 fits the 2000 it saw at login. The
        // server's refusal stops it: no order is added and the balance stays at 500.
        p = pay("1500");
        click(p, R.id.btn_submit_payact);
        waitForToast("账户余额不足");
        assertFalse(p.isFinishing());
        assertEquals(12, server.orders().size());
        assertEquals(500, server.user(5).umoney);
    }

    /** Completes the payment screen the app opened and hands its result back. */
    private static void runPayment(PayActivity p) throws Exception {
        // The one-element array lets the waitFor lambda hand out the request it finds, because a
        // lambda can only capture effectively final locals.
        final ShadowActivity s = shadowOf(p);
        final ShadowActivity.IntentForResult[] i = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (i[0] = s.getNextStartedActivityForResult()) != null);
        assertEquals(Pingpp.REQUEST_CODE_PAYMENT, i[0].requestCode);
        // Drains the same launch from the plain started-activity queue too, so a later
        // getNextStartedActivity in the caller does not see it.
        s.getNextStartedActivity();
        // Builds the Ping++ PaymentActivity from the request intent and feeds its result code and
        // intent back to PayActivity. The looper is then idled so PayActivity's handling runs.
        PaymentActivity pa = Robolectric.buildActivity(PaymentActivity.class, i[0].intent).setup().get();
        s.receiveResult(i[0].intent, shadowOf(pa).getResultCode(), shadowOf(pa).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** Ping++'s unpaid answer leaves the user on PayActivity; success reaches PaysuccessActivity then MyfaActivity. */
    @Test
    public void pingppUnpaidAndSuccess() throws Exception {
        login(1);
        PayActivity p = pay("1250");
        click(p, R.id.rl_zhifubao_getmoneyact);
        click(p, R.id.btn_submit_payact);
        runPayment(p);
        // Without success primed, the payment comes back unpaid: a toast starting with 支付失败, no
        // new screen, order 13 stored but not paid, and the balance untouched.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        assertFalse(p.isFinishing());
        assertNull(shadowOf(p).getNextStartedActivity());
        assertFalse(server.order(13).paid);
        assertEquals(50000, server.user(1).umoney);

        // Primed with success, the next payment round, this time through the WeChat row, leads to
        // PaysuccessActivity, whose button goes on to MyfaActivity.
        Pingpp.answerNextWith("success");
        click(p, R.id.rl_wechat_getmoneyact);
        click(p, R.id.btn_submit_payact);
        runPayment(p);
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(PaysuccessActivity.class.getName(), next.getComponent().getClassName());
        PaysuccessActivity ok = Robolectric.buildActivity(PaysuccessActivity.class, next).setup().get();
        click(ok, R.id.btn_goto_paysuccessact);
        assertEquals(MyfaActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
    }
}

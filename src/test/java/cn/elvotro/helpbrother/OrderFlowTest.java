/*
 * Robolectric tests of an order's life on the detail screen: opening it from the home list, the
 * button and cancel entry each state and viewer get, the big picture, and the steps take, mark
 * done, confirm and pay, rate, and cancel with refund. The tests move server order states along 1
 * waiting → 2 taken → 3 marked done by the runner → 4 confirmed → 5 rated by the publisher → 6
 * rated by the runner, with 0 for cancelled. Each test signs in as a user, builds
 * OrderdetailActivity from an intent shaped like a list row's, clicks, confirms dialogs and then
 * reads the server's order and user records.
 */
package cn.elvotro.helpbrother;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.BackendServer;
import cn.elvotro.helpbrother.activity.BigImageActivity;
import cn.elvotro.helpbrother.activity.EvaluateActivity;
import cn.elvotro.helpbrother.activity.MainActivity;
import cn.elvotro.helpbrother.activity.OrderdetailActivity;
import cn.elvotro.helpbrother.entity.OrderEntity;
import cn.elvotro.helpbrother.util.myglobal;
import in.srain.cube.image.CubeImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderFlowTest extends AppTestBase {

    /** Opens the detail screen as a list row does and waits until both of its loads have answered. */
    private OrderdetailActivity detail(int oid, int dif) throws Exception {
        // Only the order id and dif are filled in; the rest are blanks because the screen loads
        // the order itself. dif 1 marks the platform's super order, and the other tests use 2.
        OrderEntity row = new OrderEntity(oid, 0, "", "", "", "0", "", dif, 1);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderdetailActivity.class).putExtra("orderitem", row);
        OrderdetailActivity a = Robolectric.buildActivity(OrderdetailActivity.class, i).setup().get();
        quiet();
        return a;
    }

    private static Button button(OrderdetailActivity a) {
        return (Button) a.findViewById(R.id.btn_jiedan_orderdetailact);
    }

    /** Clicks 确定 of the confirm dialog the app shows (its negative button) and waits for the answer. */
    private static void confirmDialog() throws Exception {
        // Idling first lets the dialog the click posted appear before it is looked up.
        shadowOf(getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        quiet();
    }

    private static void click(View v) {
        v.performClick();
        // Runs everything the click posted to the main looper before returning.
        shadowOf(getMainLooper()).idle();
    }

    /** A runner taps a waiting order's row and the detail screen shows the order and 接单. */
    @Test
    public void detailOpensFromWaitingListRow() throws Exception {
        login(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = main.findViewById(R.id.lv_order_fragment);
        // User 2 is an approved runner; the list must hold four orders and the runner flag must be
        // set before a row is used.
        waitFor(() -> list.getAdapter().getCount() == 4 && myglobal.PAO_STATUE == myglobal.FLAG_PAO);
        // Builds row 3 through the adapter, as the list would draw it, so its views can be
        // clicked.
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("辅导初中数学", ((TextView) row.findViewById(R.id.tv_title_orderitem)).getText().toString());
        // The row's main area opens the detail; the row's button is a separate view.
        click(row.findViewById(R.id.ll_main_orderitem));
        Intent next = shadowOf(main).getNextStartedActivity();
        OrderdetailActivity a = Robolectric.buildActivity(OrderdetailActivity.class, next).setup().get();
        quiet();
        assertEquals("标题:辅导初中数学", text(a, R.id.tv_title_orderdetailact));
        assertEquals("详情:周末两小时，初二数学", text(a, R.id.tv_content_orderdetailact));
        // The fee is printed as a decimal, 50.0.
        assertEquals("服务费:50.0", text(a, R.id.tv_money_orderdetailact));
        assertEquals("姓名:张先生", text(a, R.id.tv_name_orderdetailact));
        assertEquals("期望完成时间:2030-06-01 10:00", text(a, R.id.tv_time_orderdetailact));
        assertEquals("电话:13800000001", text(a, R.id.tv_phone_orderdetailact));
        assertEquals("地址:济南市历下区泉城路1号", text(a, R.id.tv_address_orderdetailact));
        assertEquals("接单", button(a).getText().toString());
        assertTrue(button(a).isEnabled());
    }

    /** The button and the cancel entry follow the state and whether the viewer published or runs it. */
    @Test
    public void detailButtonFollowsStateAndRole() throws Exception {
        // viewer, oid, button text, enabled, cancel entry shown
        Object[][] cases = {
            {1, 1, "待接单", true, true}, {1, 8, "进行中", true, true}, {1, 9, "确定完成", true, false},
            {1, 10, "评价订单", true, false}, {1, 11, "待跑客评价", false, false}, {1, 12, "已完成", false, false},
            {2, 8, "进行中", true, false}, {2, 9, "待发单人确定", false, false},
            {2, 10, "待发单人评价", false, false}, {2, 11, "评价订单", true, false}};
        // Each case signs in as its viewer; for example order 9 shows 确定完成 to user 1, its
        // publisher, but a disabled 待发单人确定 to user 2, its runner.
        for (Object[] c : cases) {
            login((Integer) c[0]);
            OrderdetailActivity a = detail((Integer) c[1], 2);
            // Labels any failure with the viewer and the order.
            String what = "user " + c[0] + " order " + c[1];
            assertEquals(what, c[2], button(a).getText().toString());
            assertEquals(what, c[3], button(a).isEnabled());
            // Across these cases the cancel entry shows only for user 1 on orders 1 and 8, the
            // waiting and the taken order.
            assertEquals(what, c[4], a.findViewById(R.id.tv_cancle_toolbar).getVisibility() == View.VISIBLE);
        }
        // the platform's super order (dif 1) shows no button and no phone
        OrderdetailActivity a = detail(3, 1);
        // For this order the time row shows the publish time instead of the expected finish time.
        assertEquals("发布时间:2030-06-02 07:00", text(a, R.id.tv_time_orderdetailact));
        assertEquals(View.GONE, button(a).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_phone_orderdetailact).getVisibility());
    }

    /** The order's picture opens BigImageActivity, which loads that picture. */
    @Test
    public void bigPictureOpensFromDetail() throws Exception {
        login(2);
        OrderdetailActivity a = detail(1, 2);
        click(a.findViewById(R.id.iv_photo_orderdetailact));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), next.getComponent().getClassName());
        // The picture URL ends with the order's picture path, here o1.png for order 1.
        assertTrue(next.getStringExtra("URL").endsWith("/pao/order/o1.png"));
        BigImageActivity big = Robolectric.buildActivity(BigImageActivity.class, next).setup().get();
        final CubeImageView image = big.findViewById(R.id.iv_img_bigimageact);
        // The picture arrives asynchronously and is set as a TransitionDrawable; layer 1, the one
        // faded in, must be the loaded bitmap.
        waitFor(() -> image.getDrawable() instanceof TransitionDrawable);
        assertTrue(((TransitionDrawable) image.getDrawable()).getDrawable(1) instanceof BitmapDrawable);
        assertFalse(big.isFinishing());
    }

    /** BigImageActivity started without a picture URL says 无大图 and closes. */
    @Test
    public void bigPictureWithoutUrlSaysSo() throws Exception {
        // Built with no intent extras, so it gets no URL.
        BigImageActivity none = Robolectric.buildActivity(BigImageActivity.class).setup().get();
        assertEquals("无大图", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    /** An approved runner takes a waiting order from its detail; the server moves it 1 -> 2. */
    @Test
    public void runnerTakesOrder() throws Exception {
        login(2);
        OrderdetailActivity a = detail(1, 2);
        click(button(a));
        // The order changes only after the dialog's 确定 is clicked.
        confirmDialog();
        assertEquals("接单成功，请到我的接单界面查看。", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Order 1 goes to state 2 with user 2 recorded as its runner in pid.
        assertEquals(2, server.order(1).ostate);
        assertEquals(2, server.order(1).pid);
    }

    /** No taking one's own order; a non-runner goes to SubmitinfoActivity, an applicant waits. */
    @Test
    public void takeRefusedForOwnOrderAndNonRunners() throws Exception {
        login(2);
        // Order 7 was published by user 2, so taking it is refused locally: no dialog appears and
        // the state stays 1.
        OrderdetailActivity a = detail(7, 2);
        click(button(a));
        assertEquals("不能接自己的订单！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, server.order(7).ostate);

        // User 3 is not a runner; the button of row 0 sends them to SubmitinfoActivity.
        login(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = main.findViewById(R.id.lv_order_fragment);
        waitFor(() -> list.getAdapter().getCount() == 4 && myglobal.PAO_STATUE == myglobal.FLAG_NOT_PAO);
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.btn_order_orderitem));
        assertEquals("cn.elvotro.helpbrother.activity.SubmitinfoActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // User 5 has applied and is waiting for approval; tapping a row only shows a toast and
        // opens nothing.
        login(5);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list5 = main.findViewById(R.id.lv_order_fragment);
        waitFor(() -> list5.getAdapter().getCount() == 4 && myglobal.PAO_STATUE == myglobal.FLAG_WAIT_PAO);
        click(list5.getAdapter().getView(0, null, list5).findViewById(R.id.ll_main_orderitem));
        assertEquals("您的信息审核中，请耐心等待！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The runner marks a state 2 order done (2 -> 3); the publisher's or another user's tap does nothing. */
    @Test
    public void runnerMarksDone() throws Exception {
        // User 1 published order 8, so their tap brings no dialog, and neither does user 3's.
        login(1);
        click(button(detail(8, 2)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        login(3); // neither its publisher nor its runner
        click(button(detail(8, 2)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        login(2);
        OrderdetailActivity a = detail(8, 2);
        click(button(a));
        confirmDialog();
        // The same screen updates its button without being reopened.
        assertEquals("待发单人确定", button(a).getText().toString());
        assertFalse(button(a).isEnabled());
        assertEquals(3, server.order(8).ostate);
    }

    /** The publisher confirms a state 3 order: 3 -> 4, the runner is paid the fee in fen. */
    @Test
    public void publisherConfirmsAndPaysRunner() throws Exception {
        login(1);
        OrderdetailActivity a = detail(9, 2);
        // In state 3 the publisher's tap goes straight to the server with no dialog to confirm;
        // quiet() waits for the answer.
        click(button(a));
        quiet();
        assertEquals("评价订单", button(a).getText().toString());
        assertEquals(4, server.order(9).ostate);
        // The runner, user 2, goes from 10000 fen to 10800 with the 800 fen fee, and the
        // publisher's 50000 stays as it was.
        assertEquals(10000 + 800, server.user(2).umoney);
        assertEquals(50000, server.user(1).umoney);
        // In state 4 the button opens EvaluateActivity, with the runner's id passed as pid.
        click(button(a));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("pid", -1));
    }

    /** Rates an order from its detail with the given stars. */
    private EvaluateActivity rate(int oid, float stars) throws Exception {
        OrderdetailActivity a = detail(oid, 2);
        click(button(a));
        Intent next = shadowOf(a).getNextStartedActivity();
        // The detail's button passes the order id to EvaluateActivity as oid.
        assertEquals(oid, next.getIntExtra("oid", -1));
        EvaluateActivity e = Robolectric.buildActivity(EvaluateActivity.class, next).setup().get();
        ((RatingBar) e.findViewById(R.id.ratingBar_paoinfoact)).setRating(stars);
        // Submitting the rating sends it, and quiet() below waits for the server's answer.
        click(e.findViewById(R.id.btn_evaluate_paoinfoact));
        quiet();
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        return e;
    }

    /** Publisher rates at state 4 (4 -> 5), runner at state 5 (5 -> 6); stars are sent doubled. */
    @Test
    public void bothSidesRateWithDoubledRatings() throws Exception {
        login(1);
        // The publisher rates order 10 at state 4, and the rating screen closes on success.
        assertTrue(rate(10, 4f).isFinishing());
        BackendServer.Order o = server.order(10);
        assertEquals(5, o.ostate);
        // 4 stars × 2 = 8.0, stored in peva.
        assertEquals(8.0, o.peva, 0);

        login(2);
        // Order 11 is in state 5, so its runner, user 2, rates it: 3.5 × 2 = 7.0, stored in ueva.
        rate(11, 3.5f);
        o = server.order(11);
        assertEquals(6, o.ostate);
        assertEquals(7.0, o.ueva, 0);
    }

    /** The publisher cancels a state 2 and a state 1 order; each goes to 0 and the fee comes back. */
    @Test
    public void publisherCancelsWithRefund() throws Exception {
        login(1);
        // Pairs of order id and fee in fen: order 8 (state 2) refunds 1200 and order 2 (state 1)
        // refunds 1000.
        int[][] cases = {{8, 1200}, {2, 1000}};
        // Balance before any cancel; each refund is added in turn, so 1200 and then 1000 more are
        // expected.
        long balance = server.user(1).umoney;
        for (int[] c : cases) {
            OrderdetailActivity a = detail(c[0], 2);
            // Cancelling starts from the toolbar entry, not from the main button.
            click(a.findViewById(R.id.tv_cancle_toolbar));
            confirmDialog();
            assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
            assertEquals(0, server.order(c[0]).ostate);
            balance += c[1];
            assertEquals(balance, server.user(1).umoney);
        }
        // Reopening a cancelled order shows a disabled 订单已取消 button.
        OrderdetailActivity a = detail(8, 2);
        assertEquals("订单已取消", button(a).getText().toString());
        assertFalse(button(a).isEnabled());
    }
}

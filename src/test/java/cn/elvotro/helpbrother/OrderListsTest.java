package cn.elvotro.helpbrother;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.elvotro.helpbrother.activity.MainActivity;
import cn.elvotro.helpbrother.activity.MyfaActivity;
import cn.elvotro.helpbrother.activity.MyjieActivity;
import cn.elvotro.helpbrother.view.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checks the ING tab, MyfaActivity and MyjieActivity lists by row title and button text.
 */
public class OrderListsTest extends AppTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits until the list holds count rows and answers the title and button text of each. */
    private static String rows(final ListView list, final int count, int titleId, int buttonId) throws Exception {
        // The adapter may be null before the first answer. The count check also waits out a
        // reload.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Rows are built straight from the adapter, so no layout pass is needed.
            View row = list.getAdapter().getView(i, null, list);
            s.append(text(row, titleId)).append(':').append(text(row, buttonId)).append(';');
        }
        return s.toString();
    }

    /** Pulls the list down: its refresh layout calls the screen's listener; the old rows are dropped at once. */
    private static void pull(Activity a, ListView list) {
        RefreshLayout layout = a.findViewById(R.id.rl_container_ingfrag);
        // mListener is read by name; calling it runs the same refresh a swipe would. Renaming the
        // field breaks this.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        // ListView's count follows the adapter only once the list is notified of the change, so
        // equal counts show that it was.
        assertEquals(list.getAdapter().getCount(), list.getCount()); // the list was told of the change
    }

    private static MainActivity mainOnTab(int tab) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the home tab's answer so it cannot land during the checks on the other tab.
        quiet(); // the home tab's list has loaded
        click(main, tab);
        return main;
    }

    /** The ING tab lists the user's published orders under way, then the ones the user runs. */
    @Test
    public void ingTabListsPublishedThenReceived() throws Exception {
        login(2);
        MainActivity main = mainOnTab(R.id.tv_ing_mainact);
        ListView list = main.findViewById(R.id.lv_order_ingfragment);
        // User 2 has published one order that is under way. That list uses the ingorderitem
        // layout.
        assertEquals("代取文件:待接单;", rows(list, 1, R.id.tv_title_ingorderitem, R.id.btn_order_ingorderitem));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_not_ingorderitem).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_empty_ingfragment).getVisibility());

        // The received list uses the orderitem layout, hence the different ids below.
        click(main, R.id.btn_jie_ingfragment);
        assertEquals("辅导作文:评价;帮忙遛狗:待发单人评价;代买药品:待发单人确定订单;送文件到火车站:完成;",
                rows(list, 4, R.id.tv_title_orderitem, R.id.btn_order_orderitem));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_empty_ingfragment).getVisibility());
    }

    /** No orders under way shows the empty text; a non-runner's received list says 请先申请跑客资格. */
    @Test
    public void ingTabEmptyAndNotRunner() throws Exception {
        login(3);
        MainActivity main = mainOnTab(R.id.tv_ing_mainact);
        TextView empty = main.findViewById(R.id.tv_empty_ingfragment);
        // The empty text is shown only after the list answer has come in.
        quiet();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无进行中的订单", empty.getText().toString());
        click(main, R.id.btn_jie_ingfragment);
        waitForToast("请先申请跑客资格");
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_order_ingfragment)).getAdapter().getCount());
    }

    /** The 发单 answer that comes after switching to 接单 is not listed there. */
    @Test
    public void ingAnswerOfTabLeftIsDropped() throws Exception {
        login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        quiet();
        // Holding the server's monitor until both clicks are done delays the 发单 reply until after
        // the switch.
        synchronized (server) { // the backend answers only once the user is on 接单
            click(main, R.id.tv_ing_mainact);
            click(main, R.id.btn_jie_ingfragment);
        }
        quiet();
        // User 1 is not a runner, so the 接单 list stays empty, and the late 发单 rows must not fill
        // it.
        assertEquals("请先申请跑客资格", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_order_ingfragment)).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_empty_ingfragment).getVisibility());
    }

    /** The 我的发单 row opens MyfaActivity listing every order the user published, newest first; a pull reloads it. */
    @Test
    public void myPublishedOrders() throws Exception {
        login(1);
        MainActivity main = mainOnTab(R.id.tv_my_mainact);
        click(main, R.id.rl_myfa_myinfofrag);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyfaActivity.class.getName(), next.getComponent().getClassName());
        MyfaActivity fa = Robolectric.buildActivity(MyfaActivity.class, next).setup().get();
        ListView list = fa.findViewById(R.id.lv_order_ingfragment);
        String rows = rows(list, 9, R.id.tv_title_ingorderitem, R.id.btn_order_ingorderitem);
        assertEquals("代寄快递:已完成;辅导作文:待跑客评价评价;帮忙遛狗:评价;代买药品:确定订单完成;送文件到火车站:进行中;"
                + "帮忙搬家:待接单;英语口语陪练:待接单;帮忙取快递:待接单;辅导初中数学:待接单;", rows);
        pull(fa, list);
        // A pull must give back the same nine rows, not append to them.
        assertEquals(rows, rows(list, 9, R.id.tv_title_ingorderitem, R.id.btn_order_ingorderitem));
    }

    /** The 我的接单 row opens MyjieActivity listing every order the runner took, newest first; a pull reloads it. */
    @Test
    public void myReceivedOrders() throws Exception {
        login(2);
        MainActivity main = mainOnTab(R.id.tv_my_mainact);
        click(main, R.id.rl_jie_myinfofrag);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyjieActivity.class.getName(), next.getComponent().getClassName());
        MyjieActivity jie = Robolectric.buildActivity(MyjieActivity.class, next).setup().get();
        ListView list = jie.findViewById(R.id.lv_order_ingfragment);
        String rows = rows(list, 5, R.id.tv_title_orderitem, R.id.btn_order_orderitem);
        assertEquals("代寄快递:已完成;辅导作文:评价;帮忙遛狗:待发单人评价;代买药品:待发单人确定订单;送文件到火车站:完成;", rows);
        // The reloaded list must match the first load exactly.
        pull(jie, list);
        assertEquals(rows, rows(list, 5, R.id.tv_title_orderitem, R.id.btn_order_orderitem));
    }
}

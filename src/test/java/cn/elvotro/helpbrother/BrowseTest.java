package cn.elvotro.helpbrother;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.elvotro.helpbrother.activity.AboutActivity;
import cn.elvotro.helpbrother.activity.LocateActivity;
import cn.elvotro.helpbrother.activity.LoginActivity;
import cn.elvotro.helpbrother.activity.MainActivity;
import cn.elvotro.helpbrother.activity.NeworderActivity;
import cn.elvotro.helpbrother.activity.OrderkindActivity;
import cn.elvotro.helpbrother.activity.SystemchatActivity;
import cn.elvotro.helpbrother.fragment.INGFragment;
import cn.elvotro.helpbrother.fragment.MyInfoFragment;
import cn.elvotro.helpbrother.fragment.OrderFragment;
import cn.elvotro.helpbrother.util.myglobal;

import com.hyphenate.chat.EMClient;

import okhttp3.FormBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends AppTestBase {
    /**
     * Titles of the 济南 orders the backend seeds, in the order the list must show them.
     */
    private static final String[] JINAN = {"代取文件", "超级跑腿：医院代排队", "帮忙取快递", "辅导初中数学"};
    /**
     * Each test builds its own screen; the helpers below all act on this controller.
     */
    private ActivityController<MainActivity> main;

    /** Logs in as the publisher (uid 1) and opens MainActivity with the 济南 list loaded. */
    private MainActivity openMain() throws Exception {
        // Signs in before the activity is built, so myglobal.userEntity already holds uid 1 when
        // MainActivity starts.
        login(1);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitForList(JINAN);
        return main.get();
    }

    private View view(int id) {
        return main.get().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Targets main instead of taking an activity; the idle runs whatever the click posted.
     */
    private void click(int id) {
        view(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private Fragment shown() {
        // Returns the first fragment in the manager's list that is not hidden, or null if every
        // one is hidden.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    private String started() {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call reads the
        // start caused by the click just before it.
        return shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName();
    }

    /** The titles the order list shows, drawn by the app's adapter. */
    private List<String> titles() {
        ListView list = (ListView) view(R.id.lv_order_fragment);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView inflates a fresh row each time, so the text comes from
            // the adapter's own binding and not from rows on screen.
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.tv_title_orderitem)).getText().toString());
        }
        return titles;
    }

    private void waitForList(String... titles) throws Exception {
        // List equality needs the same titles in the same order and count; waitFor keeps retrying
        // until its deadline.
        waitFor(() -> titles().equals(Arrays.asList(titles)));
    }

    /** Taps a toolbar entry of OrderFragment, picks in the activity it opens and comes back. */
    private void choose(int entry, Class<? extends Activity> picker, int choice) {
        click(entry);
        // The entry starts the picker for a result; this takes that request, with the intent the
        // picker is built from.
        IntentForResult asked = shadowOf(main.get()).getNextStartedActivityForResult();
        // Main goes through pause and stop while the picker is in front, then through restart and
        // resume after receiveResult, so onActivityResult runs before onResume, in that order.
        main.pause().stop();
        Activity p = Robolectric.buildActivity(picker, asked.intent).setup().get();
        p.findViewById(choice).performClick();
        shadowOf(getMainLooper()).idle();
        // A choice must finish the picker; otherwise its result would never reach main.
        assertTrue(p.isFinishing());
        shadowOf(main.get()).receiveResult(asked.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        main.restart().resume();
    }

    /** MainActivity opens on OrderFragment; its bar switches tabs and opens publish and messages. */
    @Test
    public void mainScreenTabsAndEntries() throws Exception {
        openMain();
        assertTrue(shown() instanceof OrderFragment);
        click(R.id.tv_ing_mainact);
        assertTrue(shown() instanceof INGFragment);
        // Waits for the tab's answer: its empty label goes INVISIBLE once the list has loaded.
        waitFor(() -> view(R.id.tv_empty_ingfragment).getVisibility() == View.INVISIBLE);
        click(R.id.tv_my_mainact);
        assertTrue(shown() instanceof MyInfoFragment);
        // 张三 is the name the backend gives uid 1.
        assertEquals("张三", text(R.id.tv_name_myinfofrag));
        click(R.id.tv_home_mainact);
        assertTrue(shown() instanceof OrderFragment);
        click(R.id.tv_fabu_mainact);
        assertEquals(NeworderActivity.class.getName(), started());
        click(R.id.tv_message_mainact);
        assertEquals(SystemchatActivity.class.getName(), started());
    }

    /** Answers that come after the main screen is gone (home list, 进行中 list, runner status) are dropped. */
    @Test
    public void answersAfterMainScreenGoneAreDropped() throws Exception {
        login(3);
        // Every request below is sent while the server's monitor is held, and the screen is
        // destroyed before the block ends, so each answer arrives after the activity is gone.
        synchronized (server) { // the backend answers only once the screen is gone
            main = Robolectric.buildActivity(MainActivity.class).setup();
            click(R.id.tv_ing_mainact);
            click(R.id.tv_my_mainact);
            click(R.id.rl_applyapo_myinfofrag);
            main.pause().stop().destroy();
        }
        // The test passes if the answers for the destroyed screen run without throwing; quiet
        // waits until all of them have been handled.
        quiet();
    }

    /** OrderFragment lists the waiting orders of 济南, all categories, newest first. */
    @Test
    public void waitingOrdersListed() throws Exception {
        openMain();
        assertEquals("全部", text(R.id.tv_title_toolbar));
        assertEquals("济南", text(R.id.tv_locate_toolbar));
        // Row 0 is the first title in JINAN, 代取文件.
        View row = ((ListView) view(R.id.lv_order_fragment)).getAdapter().getView(0, null, null);
        assertEquals("￥15.0", ((TextView) row.findViewById(R.id.tv_price_orderitem)).getText().toString());
    }

    /** The locate button picks 青岛 in LocateActivity; the button and the list follow. */
    @Test
    public void chooseCityReloadsList() throws Exception {
        openMain();
        choose(R.id.tv_locate_toolbar, LocateActivity.class, R.id.tv_qingdao_locateact);
        // The choice is stored in the static myglobal fields, which startServer resets to 济南
        // before each test.
        assertEquals("青岛", myglobal.Locate);
        assertEquals(myglobal.CITY_QINGDAO, myglobal.Locate_int);
        assertEquals("青岛", text(R.id.tv_locate_toolbar));
        waitForList("帮忙搬家", "代买早餐", "英语口语陪练");
    }

    /** The title opens OrderkindActivity; picking 跑腿 sets the title and the list. */
    @Test
    public void chooseCategoryReloadsList() throws Exception {
        openMain();
        choose(R.id.tv_title_toolbar, OrderkindActivity.class, R.id.tv_3_orderkindact);
        // The third entry of OrderkindActivity maps to CATALOG_PAOTUI.
        assertEquals(myglobal.CATALOG_PAOTUI, myglobal.CATALOG);
        assertEquals("跑腿", text(R.id.tv_title_toolbar));
        // Only two of the 济南 orders are in this category.
        waitForList("代取文件", "帮忙取快递");
    }

    /** City and category filter together; a choice without orders (6) shows 没有数据 and no rows. */
    @Test
    public void filtersCombineAndEmptyChoiceShowsNoRows() throws Exception {
        // Cancels order 6 as uid 1 through the backend before the screen loads, so the 青岛 list for
        // the category picked below has no orders.
        post("yd_billing_cancel.php", new FormBody.Builder().add("oid", "6").add("uid", "1"));
        openMain();
        // The custom toolbar icon opens the same category picker as the title.
        choose(R.id.iv_custom_toolbar, OrderkindActivity.class, R.id.tv_4_orderkindact);
        waitForList("超级跑腿：医院代排队");
        // Clears earlier toasts, so waitForToast can match only a toast shown after the city is
        // changed.
        ShadowToast.reset();
        choose(R.id.tv_locate_toolbar, LocateActivity.class, R.id.tv_qingdao_locateact);
        waitForToast("没有数据");
        // The adapter is emptied, not left holding the 济南 row.
        assertEquals(Collections.emptyList(), titles());
    }

    /** The about row of 我的 opens AboutActivity. */
    @Test
    public void aboutRowOpensAbout() throws Exception {
        openMain();
        click(R.id.tv_my_mainact);
        click(R.id.rl_aboutus_myinfofrag);
        Intent about = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("关于我们", ((TextView) a.findViewById(R.id.tv_title_toolbar)).getText().toString());
    }

    /** 退出 clears the saved phone and token, signs out of chat and opens LoginActivity. */
    @Test
    public void logOutClearsSession() throws Exception {
        MainActivity m = openMain();
        SharedPreferences sp = m.getSharedPreferences("base", 0);
        // Stores values in "base" the way a saved login would, so the test can check that logging
        // out clears them.
        sp.edit().putString("phonenumber", "13800000001").putString("token", myglobal.userEntity.getToken()).commit();
        click(R.id.tv_my_mainact);
        click(R.id.rl_exit_myinfofrag);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        // The keys stay, holding empty strings; a removed key would return the null default here.
        assertEquals("", sp.getString("phonenumber", null));
        assertEquals("", sp.getString("token", null));
        // A null current user means the chat client is signed out.
        assertNull(EMClient.getInstance().getCurrentUser());
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(m.isFinishing());
    }
}

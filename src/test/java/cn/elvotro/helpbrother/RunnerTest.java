/*
 * Tests the runner side: applying as a runner through SubmitinfoActivity, camera pictures on three
 * screens, the apply row per user, and the publisher and runner profile screens opened from order
 * lists. main logs in, waits for the first tab's orders and myglobal.PAO_STATUE, then opens a tab.
 * fillIn types the seven fields and feeds a cached picture into each picture slot but one through
 * the gallery dialog. clickInRow clicks a view inside the list row of a given order id. Outcomes
 * are checked on screen, in myglobal.PAO_STATUE and in the server's runner records and stored
 * pictures.
 */
package cn.elvotro.helpbrother;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.BackendServer;
import cn.elvotro.helpbrother.activity.ChatActivity;
import cn.elvotro.helpbrother.activity.MainActivity;
import cn.elvotro.helpbrother.activity.MyinfoActivity;
import cn.elvotro.helpbrother.activity.MypaoinfoActivity;
import cn.elvotro.helpbrother.activity.NeworderActivity;
import cn.elvotro.helpbrother.activity.PaodetailinfoActivity;
import cn.elvotro.helpbrother.activity.PaoinfoActivity;
import cn.elvotro.helpbrother.activity.SubmitinfoActivity;
import cn.elvotro.helpbrother.entity.OrderEntity;
import cn.elvotro.helpbrother.util.myglobal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RunnerTest extends AppTestBase {

    /**
     * FIELDS and VALUES pair up by index. PICTURES lists the four picture slots, and tests refer
     * to them by index.
     */
    private static final int[] FIELDS = {R.id.et_name_submitinfoact, R.id.et_age_submitinfoact, R.id.et_id_submitinfoact,
            R.id.et_car_submitinfoact, R.id.et_jname_submitinfoact, R.id.et_jphone_submitinfoact, R.id.et_work_submitinfoact};
    private static final String[] VALUES = {"赵六", "22", "370102200201011234", "步行", "赵父", "13900000003", "学生"};
    private static final int[] PICTURES = {R.id.iv_workphoto_submitinfoact, R.id.iv_idcard1_submitinfoact,
            R.id.iv_idcard2_submitinfoact, R.id.iv_idcard3_submitinfoact};

    /**
     * Reads the title text inside the given toolbar, where the profile screens put the person's
     * name.
     */
    private static String title(Activity a, int toolbar) {
        return ((TextView) a.findViewById(toolbar).findViewById(R.id.tv_title_toolbar)).getText().toString();
    }

    /**
     * The profile screens show stored values as field hints, so tests read the hint, not the text.
     */
    private static String hint(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getHint().toString();
    }

    /**
     * Uses the same loading wait as ProfileTest.myTab, then clicks tab, the id of the tab to open.
     */
    private MainActivity main(int uid, int tab) throws Exception {
        login(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView orders = main.findViewById(R.id.lv_order_fragment); // the first tab has loaded
        waitFor(() -> orders.getAdapter().getCount() > 0 && myglobal.PAO_STATUE != 0);
        click(main, tab);
        return main;
    }

    /** Clicks the given view of the list row showing order oid, as the list's adapter builds it. */
    private static void clickInRow(Activity a, int list, int oid, int view) throws Exception {
        // Waits for the list to fill, then finds the row whose OrderEntity has the given oid.
        // Building that row through the adapter's getView and clicking a view in it runs the click
        // handling the adapter wires up. Idling the looper lets that handling start its screen.
        ListView lv = a.findViewById(list);
        waitFor(() -> lv.getAdapter().getCount() > 0);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (((OrderEntity) lv.getAdapter().getItem(i)).getOid() == oid) {
                lv.getAdapter().getView(i, null, lv).findViewById(view).performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        // A missing order fails the test rather than silently clicking nothing.
        throw new AssertionError("no row for order " + oid);
    }

    /**
     * skipPicture is the PICTURES index left empty. Each other slot opens a dialog whose positive
     * button starts ACTION_GET_CONTENT, answered with card.png's Uri.
     */
    private static SubmitinfoActivity fillIn(SubmitinfoActivity a, int skipPicture) throws Exception {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) a.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
        // Writes the bytes decoded from the Base64 text to card.png in the cache; every slot
        // receives that same file.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4f4YBAASZAcwPiojEAAAAAElFTkSuQmCC"));
        }
        for (int i = 0; i < PICTURES.length; i++) {
            if (i == skipPicture) continue;
            click(a, PICTURES[i]);
            dialogButton(AlertDialog.BUTTON_POSITIVE);
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        }
        return a;
    }

    /** Status 9 on the apply row opens SubmitinfoActivity; the full application, kept through a rebuild, is stored for review. */
    @Test
    public void applyAsRunner() throws Exception {
        MainActivity main = main(3, R.id.tv_my_mainact);
        click(main, R.id.rl_applyapo_myinfofrag);
        ActivityController<SubmitinfoActivity> screen = openScreen(main, SubmitinfoActivity.class);
        // Slot 3 is left empty for the rebuild check below.
        fillIn(screen.get(), 3);
        click(screen.get(), PICTURES[3]); // the last ID card comes back after the screen was rebuilt (e.g. rotated)
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        // The request is started on the old instance and answered on the one built by recreate.
        // The screen must therefore remember which slot asked across the rebuild, and slot 0's
        // picture still showing means earlier pictures survive it too.
        Intent pick = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        SubmitinfoActivity submit = screen.recreate().get();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertNotNull(((ImageView) submit.findViewById(PICTURES[0])).getDrawable());
        assertEquals(3, myglobal.PAO_STATUE);
        click(submit, R.id.btn_submit_submitinfoact);
        waitForToast("提交申请成功");
        assertTrue(submit.isFinishing());
        // The stored application awaits review (approved false) and carries the typed values, with
        // the age parsed to the number 22. Each of the four picture names points to a non-empty
        // file stored under runman/.
        BackendServer.Runner r = server.runner(3);
        assertFalse(r.approved);
        assertEquals("赵六", r.ptname);
        assertEquals(22, r.page);
        assertEquals("13900000003", r.pemetel);
        for (String pic : new String[]{r.pjpic, r.ppic1, r.ppic2, r.ppic3}) {
            assertTrue(server.picture("runman/" + pic).length > 0);
        }
    }

    /** Answers the camera request that the activity's 相机 button started, as a camera app does: the picture in "data". */
    private static void camera(Activity a, int pictureView, int cameraButton) {
        // cameraButton is the dialog button that chooses the camera: positive on the publish form,
        // negative on the profile and runner screens. The reply carries a 2 by 2 bitmap in the
        // "data" extra.
        click(a, pictureView);
        dialogButton(cameraButton);
        Intent take = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        shadowOf(a).receiveResult(take, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
    }

    /** A camera picture fills the publish form's photo, is uploaded as the profile picture and fills a runner slot. */
    @Test
    public void cameraPictureReachesEachScreen() throws Exception {
        // Grants CAMERA before any screen asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = main(3, R.id.tv_my_mainact);
        click(main, R.id.tv_fabu_mainact);
        NeworderActivity form = open(main, NeworderActivity.class);
        ImageView photo = form.findViewById(R.id.iv_photo_neworderact);
        // The drawable shown before the capture is kept, to prove the captured picture replaced it
        // rather than only that some drawable exists.
        Drawable empty = photo.getDrawable();
        camera(form, R.id.iv_photo_neworderact, AlertDialog.BUTTON_POSITIVE);
        assertNotNull(photo.getDrawable());
        assertNotSame(empty, photo.getDrawable());

        click(main, R.id.rl_first_myinfoact);
        // In MyinfoActivity the camera picture is uploaded at once and stored under user/.
        camera(open(main, MyinfoActivity.class), R.id.rl_touxiang_myinfoact, AlertDialog.BUTTON_NEGATIVE);
        waitForToast("修改头像成功");
        assertTrue(server.picture("user/" + server.user(3).upic).length > 0);

        click(main, R.id.rl_applyapo_myinfofrag);
        // Slot 2 is left for the camera, so the application carries three gallery pictures and one
        // camera picture, checked through ppic2.
        SubmitinfoActivity submit = fillIn(open(main, SubmitinfoActivity.class), 2);
        camera(submit, PICTURES[2], AlertDialog.BUTTON_NEGATIVE);
        click(submit, R.id.btn_submit_submitinfoact);
        waitForToast("提交申请成功");
        assertTrue(server.picture("runman/" + server.runner(3).ppic2).length > 0);
    }

    /** Every field and all four pictures are required before anything is sent. */
    @Test
    public void applicationNeedsEveryFieldAndFourPictures() throws Exception {
        login(3);
        SubmitinfoActivity a = null;
        // Each round builds a fresh screen with a different slot empty; any single missing picture
        // gives the picture toast.
        for (int missing = 0; missing < PICTURES.length; missing++) {
            a = fillIn(Robolectric.buildActivity(SubmitinfoActivity.class).setup().get(), missing);
            click(a, R.id.btn_submit_submitinfoact);
            assertEquals("请添加图片！", ShadowToast.getTextOfLatestToast());
        }
        // The last round left slot 3 empty. Refilling with slot 0 skipped adds slot 3, so all four
        // are set and only the fields vary below.
        fillIn(a, 0);
        // Clears one field at a time, submits, then restores it, so each round has exactly one
        // empty field.
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) a.findViewById(FIELDS[i])).setText("");
            click(a, R.id.btn_submit_submitinfoact);
            assertEquals("请填写完整信息！", ShadowToast.getTextOfLatestToast());
            ((EditText) a.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
        // Nothing was sent: the screen stays open and the server has no runner record for user 3.
        assertFalse(a.isFinishing());
        assertNull(server.runner(3));
    }

    /** Status 7 on the apply row shows 申请中; 8 opens MypaoinfoActivity with the runner file. */
    @Test
    public void runnerStatusAndOwnFile() throws Exception {
        // For user 5 the apply row only shows a toast and starts no screen, and PAO_STATUE reads
        // 2.
        MainActivity main = main(5, R.id.tv_my_mainact);
        click(main, R.id.rl_applyapo_myinfofrag);
        waitForToast("申请中，请稍安勿躁~");
        assertEquals(2, myglobal.PAO_STATUE);
        assertNull(shadowOf(main).getNextStartedActivity());

        // The same MainActivity is reused after logging in as user 2. The row then opens
        // MypaoinfoActivity, and PAO_STATUE reads 1.
        login(2);
        click(main, R.id.rl_applyapo_myinfofrag);
        MypaoinfoActivity file = open(main, MypaoinfoActivity.class);
        assertEquals(1, myglobal.PAO_STATUE);
        // The runner data loads asynchronously, so the test waits on the name hint before reading
        // the rest.
        waitFor(() -> "李四".equals(String.valueOf(((TextView) file.findViewById(R.id.et_name_submitinfoact)).getHint())));
        assertEquals("24", hint(file, R.id.et_age_submitinfoact));
        assertEquals("370102200001011234", hint(file, R.id.et_id_submitinfoact));
        assertEquals("电动车", hint(file, R.id.et_car_submitinfoact));
        assertEquals("李父", hint(file, R.id.et_jname_submitinfoact));
        assertEquals("13900000002", hint(file, R.id.et_jphone_submitinfoact));
        assertEquals("学生", hint(file, R.id.et_work_submitinfoact));
    }

    /** An order row's picture opens the publisher's profile: name, rating rueva/2 (8 -> 4), chat button. */
    @Test
    public void publisherProfile() throws Exception {
        // User 2 opens order 1's publisher from the home tab. The rating bar shows the server's
        // score halved, 8 giving 4.0 stars.
        MainActivity main = main(2, R.id.tv_home_mainact);
        clickInRow(main, R.id.lv_order_fragment, 1, R.id.iv_photo_orderitem);
        PaoinfoActivity info = open(main, PaoinfoActivity.class);
        waitFor(() -> "张三".equals(title(info, R.id.toolbar_paoinfoact)));
        assertEquals(4.0f, ((RatingBar) info.findViewById(R.id.ratingBar_paoinfoact)).getRating(), 0.001);
        // The chat button passes the publisher's chat id and nickname as the "huanxin" and "nick"
        // extras.
        click(info, R.id.btn_message_paoinfoact);
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hx13800000001", chat.getStringExtra("huanxin"));
        assertEquals("张三", chat.getStringExtra("nick"));
    }

    /** An ING row's runner opens the runner's file: rating preva/2 (9 -> 4.5), phone, chat button. */
    @Test
    public void runnerProfile() throws Exception {
        // User 1's in-progress order 8 has a runner, and its runner row opens
        // PaodetailinfoActivity. The test waits until the phone hint arrives.
        MainActivity main = main(1, R.id.tv_ing_mainact);
        clickInRow(main, R.id.lv_order_ingfragment, 8, R.id.rl_paoinfo_ingorderitem);
        PaodetailinfoActivity info = open(main, PaodetailinfoActivity.class);
        waitFor(() -> "13800000002".equals(String.valueOf(((TextView) info.findViewById(R.id.et_phone_submitinfoact)).getHint())));
        assertEquals("李四", title(info, R.id.toolbar_paodetailinfoact));
        assertEquals("李四", hint(info, R.id.et_name_submitinfoact));
        assertEquals("电动车", hint(info, R.id.et_car_submitinfoact));
        // The runner's score 9 is halved to 4.5 stars.
        assertEquals(4.5f, ((RatingBar) info.findViewById(R.id.ratingBar_paoinfoact)).getRating(), 0.001);
        // On this screen the button with the submit id starts the chat, passing the runner's chat
        // id and nickname.
        click(info, R.id.btn_submit_submitinfoact);
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hx13800000002", chat.getStringExtra("huanxin"));
        assertEquals("李四", chat.getStringExtra("nick"));
    }
}

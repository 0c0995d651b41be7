/*
 * Drives the profile tab of MainActivity under Robolectric against the test base's backend server:
 * renaming, changing the profile picture, sending feedback and calling the service line. Each test
 * starts from myTab, which logs in, builds MainActivity, waits for the first tab's orders and
 * runner status, then switches to the profile tab. Dialogs are answered through the latest
 * AlertDialog. Results are checked on screen (toasts, started intents) and in the server's stored
 * users and proposals, as well as in the global user entity.
 */
package cn.elvotro.helpbrother;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.elvotro.helpbrother.activity.AdviceActivity;
import cn.elvotro.helpbrother.activity.MainActivity;
import cn.elvotro.helpbrother.activity.MyinfoActivity;
import cn.elvotro.helpbrother.entity.UserEntity;
import cn.elvotro.helpbrother.util.myglobal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestBase {

    /**
     * Returns a MainActivity already on the profile tab for user uid. It waits until the first
     * tab's list has rows and myglobal.PAO_STATUE is set before switching, so the profile tab sees
     * the loaded state.
     */
    private MainActivity myTab(int uid) throws Exception {
        login(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView orders = main.findViewById(R.id.lv_order_fragment); // the first tab has loaded
        waitFor(() -> orders.getAdapter().getCount() > 0 && myglobal.PAO_STATUE != 0);
        click(main, R.id.tv_my_mainact);
        return main;
    }

    /**
     * Opens the nickname dialog, types name into its EditText and confirms. The outcome shows up
     * as a toast, so callers read the latest toast or wait for one.
     */
    private static void rename(MyinfoActivity info, String name) {
        click(info, R.id.rl_nicheng_myinfoact);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(name);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
    }

    /** The header opens the profile; nicknames need 2+ characters the server accepts; a gallery picture is saved. */
    @Test
    public void profileSavesNicknameAndPicture() throws Exception {
        MainActivity main = myTab(1);
        click(main, R.id.rl_first_myinfoact);
        MyinfoActivity info = open(main, MyinfoActivity.class);
        assertEquals("13800000001", ((TextView) info.findViewById(R.id.tv_phone_myinfoact)).getText().toString());

        // A one-character name is refused at once, so the toast can be read without waiting.
        rename(info, "张");
        assertEquals("昵称过短", ShadowToast.getTextOfLatestToast());
        // The refused name leaves the server's stored nickname at its seeded value.
        rename(info, "张 三!");
        waitForToast("昵称中含有非法字符！4");
        assertEquals("张三", server.user(1).uname);
        // An accepted name changes both the server record and myglobal.userEntity.
        rename(info, "小张");
        waitForToast("修改昵称成功");
        assertEquals("小张", server.user(1).uname);
        assertEquals("小张", user().getName());

        // The positive button of the picture dialog picks from the gallery, so the app starts an
        // ACTION_GET_CONTENT request for a result.
        click(info, R.id.rl_touxiang_myinfoact);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Writes the bytes decoded from the embedded Base64 text to head.png in the app cache,
        // then hands that file's Uri back as the picked content.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4f4YBAASZAcwPiojEAAAAAElFTkSuQmCC"));
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitForToast("修改头像成功");
        // After the upload the server holds a picture name different from the seeded u1.png, the
        // global user carries the same name, and the picture is stored under user/.
        String upic = server.user(1).upic;
        assertNotEquals("u1.png", upic);
        assertEquals(upic, user().getPic());
        assertNotNull(server.picture("user/" + upic));
    }

    /** The advice row opens AdviceActivity; under 3 characters: 多写点文字吧~, 3 are sent. */
    @Test
    public void feedbackNeedsThreeCharacters() throws Exception {
        // Two characters are refused locally and the screen stays open; three are sent as exactly
        // one proposal and the screen finishes.
        MainActivity main = myTab(1);
        click(main, R.id.rl_advice_myinfofrag);
        AdviceActivity advice = open(main, AdviceActivity.class);
        EditText text = advice.findViewById(R.id.et_advice_adviceact);
        text.setText("好的");
        click(advice, R.id.btn_submit_adviceact);
        assertEquals("多写点文字吧~", ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());
        text.setText("谢谢你");
        click(advice, R.id.btn_submit_adviceact);
        waitForToast("我们已收到您的反馈~");
        assertEquals(Collections.singletonList("谢谢你"), server.proposals());
        assertTrue(advice.isFinishing());
    }

    /** The phone row asks first; without CALL_PHONE it only warns, granted it calls the service line. */
    @Test
    public void callServiceLineNeedsPermission() throws Exception {
        // The number shown on the tab is the one dialled later.
        MainActivity main = myTab(1);
        assertEquals("053188880000", ((TextView) main.findViewById(R.id.tv_severtel_myinfoact)).getText().toString());
        // Without CALL_PHONE, confirming the dialog warns and requests exactly that permission.
        // The one activity started is not a call, and nothing follows it in the queue.
        click(main, R.id.rl_phone_myinfofrag);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("未授予拨打电话权限", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once the permission is granted, the same steps start ACTION_CALL with a tel: Uri built
        // from the shown number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.rl_phone_myinfofrag);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:053188880000"), call.getData());
    }

    /**
     * Shortcut to the logged-in user held in myglobal, which the assertions above expect the app
     * to update after each successful change.
     */
    private static UserEntity user() {
        return myglobal.userEntity;
    }
}

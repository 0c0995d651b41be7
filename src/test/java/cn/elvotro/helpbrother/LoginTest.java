/*
 * Robolectric tests of sign-in: the splash screen's automatic login from a saved phone and token,
 * asking for an SMS code, logging in with that code, refusing bad numbers and codes, and the
 * agreement links. Each test builds real activities, clicks their views and then checks the
 * started intent, the latest toast, the "base" preferences, the global user entity and the chat
 * client's current user. LoginActivity instances built through open() are kept in a list so the
 * @After step can cancel each one's countdown timer.
 */
package cn.elvotro.helpbrother;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import cn.elvotro.helpbrother.activity.LoginActivity;
import cn.elvotro.helpbrother.activity.MainActivity;
import cn.elvotro.helpbrother.activity.SplashActivity;
import cn.elvotro.helpbrother.activity.SubmitinfoActivity;
import cn.elvotro.helpbrother.activity.XieyiActivity;
import cn.elvotro.helpbrother.util.myglobal;

import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {
    /**
     * Phone number that the automatic-login test pairs with user 1's token; it expects uid 1
     * afterwards.
     */
    private static final String TEL = "13800000001";
    /**
     * Every LoginActivity built through open(), so stopCountdowns can reach its timer once the
     * test ends.
     */
    private final List<LoginActivity> opened = new ArrayList<>();

    @After
    public void stopCountdowns() {
        for (LoginActivity a : opened) {
            // The private countdown Timer is read by reflection and cancelled, so its background
            // thread does not outlive the test and fire into a later one; a null field is skipped.
            Timer t = ReflectionHelpers.getField(a, "timer");
            if (t != null) t.cancel();
        }
    }

    private LoginActivity open() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test types into them.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        opened.add(a);
        return a;
    }

    private static TextView field(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    private static String started(Activity a) throws Exception {
        // Returns the full class name of the component in the intent that waitForStarted yields,
        // for example MainActivity's.
        return waitForStarted(a).getComponent().getClassName();
    }

    /** Starts the splash with a saved phone and token and lets its 1.5 s delay pass. */
    private static SplashActivity splashWith(String token) {
        // The splash reads these two keys from the "base" preferences in mode 0 (private);
        // commit() writes synchronously, so the values are in place before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("base", 0).edit()
                .putString("phonenumber", TEL).putString("token", token).commit();
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper's clock forward 1500 ms so the splash's delayed step runs inside
        // the test.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        return s;
    }

    /** A saved phone and token log in at start, sign in to chat and open MainActivity. */
    @Test
    public void savedSessionLogsInAutomatically() throws Exception {
        String token = login(1).getToken();
        // Clearing the global user and logging the chat client out means the later checks pass
        // only if the splash itself logs in again.
        myglobal.userEntity = null;
        EMClient.getInstance().logout(true);
        SplashActivity s = splashWith(token);
        assertEquals(MainActivity.class.getName(), started(s));
        assertEquals(1, myglobal.userEntity.getUid());
        assertEquals("张三", myglobal.userEntity.getName());
        // The chat account name is "hx" plus the phone, here hx13800000001.
        assertEquals("hx" + TEL, EMClient.getInstance().getCurrentUser());
    }

    /** A token replaced by a newer login (8) sends the splash to LoginActivity. */
    @Test
    public void replacedTokenGoesToLogin() throws Exception {
        String old = login(1).getToken();
        // A second login of the same user makes the first token stale, and the splash is then
        // started with that old token.
        login(1);
        myglobal.userEntity = null;
        SplashActivity s = splashWith(old);
        assertEquals(LoginActivity.class.getName(), started(s));
        assertEquals("在其他设备登陆过，需要重新登陆", ShadowToast.getTextOfLatestToast());
        // No user is set, and the splash finishes itself after handing over to LoginActivity.
        assertNull(myglobal.userEntity);
        assertTrue(s.isFinishing());
    }

    /** An 11-digit phone gets an SMS code; the field locks and the countdown starts at 60 s. */
    @Test
    public void getCodeSendsSmsAndCountsDown() throws Exception {
        LoginActivity a = open();
        field(a, R.id.tv_phone_loginact).setText(TEL);
        click(a, R.id.btn_getcode_loginact);
        // The SMS request answers asynchronously, so the test waits for the success toast before
        // asking the test server for the code it issued to TEL.
        waitForToast("验证码发送成功");
        assertNotNull(server.smsCode(TEL));
        assertFalse(field(a, R.id.tv_phone_loginact).isEnabled());
        TextView button = field(a, R.id.btn_getcode_loginact);
        // waitFor polls because the label is changed by the countdown after the click has
        // returned.
        waitFor(() -> "60s".equals(button.getText().toString()));
        assertFalse(button.isClickable());
    }

    /** 10 or 12 digits get 请输入正确的手机号！ and no code or countdown; the field stays open. */
    @Test
    public void getCodeNeedsElevenDigits() {
        // One digit short and one digit too many.
        for (String tel : new String[]{"1380000000", "138000000011"}) {
            LoginActivity a = open();
            // Clears the toast history so the assertion sees only this round's toast.
            ShadowToast.reset();
            field(a, R.id.tv_phone_loginact).setText(tel);
            click(a, R.id.btn_getcode_loginact);
            // The toast is checked right after the click, with no wait for the server.
            assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
            assertTrue(field(a, R.id.tv_phone_loginact).isEnabled());
            assertTrue(field(a, R.id.btn_getcode_loginact).isClickable());
        }
    }

    /** The SMS code logs in: phone and token stored, chat signed in, MainActivity opened. */
    @Test
    public void loginWithCodeOpensMain() throws Exception {
        LoginActivity a = open();
        field(a, R.id.tv_phone_loginact).setText(TEL);
        click(a, R.id.btn_getcode_loginact);
        waitForToast("验证码发送成功");
        // Types the code the test server issued for TEL, so the login succeeds.
        field(a, R.id.tv_code_loginact).setText(server.smsCode(TEL));
        click(a, R.id.btn_login_loginact);
        assertEquals(MainActivity.class.getName(), started(a));
        SharedPreferences sp = a.getSharedPreferences("base", 0);
        assertEquals(TEL, sp.getString("phonenumber", ""));
        // The saved token must equal the one the server holds for user 1.
        assertEquals(server.user(1).token, sp.getString("token", ""));
        assertEquals("hx" + TEL, EMClient.getInstance().getCurrentUser());
        assertEquals(1, myglobal.userEntity.getUid());
    }

    /** Codes not 4 long: 请输入验证码！; no code asked (6): 未获取验证码; wrong code (7): 验证码错误. */
    @Test
    public void loginRejectsBadCodes() throws Exception {
        LoginActivity a = open();
        // A different number is used so that no code has been sent for it yet; the 未获取验证码 step
        // below depends on that.
        field(a, R.id.tv_phone_loginact).setText("13800000003");
        // Three and five characters both fail the four-character check, which answers at once.
        for (String code : new String[]{"123", "12345"}) {
            ShadowToast.reset();
            field(a, R.id.tv_code_loginact).setText(code);
            click(a, R.id.btn_login_loginact);
            assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        }
        // A well-formed code with no earlier request is answered with 未获取验证码.
        field(a, R.id.tv_code_loginact).setText("1234");
        click(a, R.id.btn_login_loginact);
        waitForToast("未获取验证码");
        click(a, R.id.btn_getcode_loginact);
        waitForToast("验证码发送成功");
        // Picks a code sure to differ from the real one: 1111 if the real code is 0000, otherwise
        // 0000.
        field(a, R.id.tv_code_loginact).setText("0000".equals(server.smsCode("13800000003")) ? "1111" : "0000");
        click(a, R.id.btn_login_loginact);
        waitForToast("验证码错误");
        // After a wrong code nothing is started, no token is saved and no user is set.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", a.getSharedPreferences("base", 0).getString("token", ""));
        assertNull(myglobal.userEntity);
    }

    /** The agreement links open XieyiActivity with R.string.xieyi (key 0) and xieyi_pao (key 1). */
    @Test
    public void agreementLinksShowTexts() {
        LoginActivity a = open();
        click(a, R.id.tv_xieyi_loginact);
        assertAgreement(shadowOf(a).getNextStartedActivity(), "用户注册协议", R.string.xieyi);
        // The runner notice link is on SubmitinfoActivity, so that screen is built separately.
        SubmitinfoActivity s = Robolectric.buildActivity(SubmitinfoActivity.class).setup().get();
        click(s, R.id.tv_xieyi_submitinfoact);
        assertAgreement(shadowOf(s).getNextStartedActivity(), "跑客须知", R.string.xieyi_pao);
    }

    private static void assertAgreement(Intent intent, String title, int text) {
        // Builds XieyiActivity from the captured intent, so the title and body it chooses from the
        // extras can be read.
        XieyiActivity x = Robolectric.buildActivity(XieyiActivity.class, intent).setup().get();
        assertEquals(title, field(x, R.id.tv_title_toolbar).getText().toString());
        assertEquals(x.getString(text), field(x, R.id.tv_xieyi_xieyiact).getText().toString());
    }
}

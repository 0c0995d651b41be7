package cn.elvotro.helpbrother;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import cn.elvotro.helpbrother.entity.UserEntity;
import cn.elvotro.helpbrother.util.myglobal;
import cn.finalteam.okhttpfinal.OkHttpFinal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs the app under Robolectric against a fresh backend stand-in on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        // Set before any activity is built, so the app's first request already goes to this test's
        // server.
        System.setProperty("okhttpfinal.server", server.url());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
        // myglobal's fields are static. Resetting them here keeps one test's login, city, category
        // or counts from leaking into the next.
        myglobal.userEntity = null;
        myglobal.MESSAGE_NUM = 0;
        myglobal.Locate = "济南";
        myglobal.Locate_int = myglobal.CITY_JINAN;
        myglobal.CATALOG = myglobal.CATALOG_ALL;
        myglobal.PAO_STATUE = 0;
        // ButterKnife's debouncing flag is static; a test that ended right after a click leaves it off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Leaves myglobal.userEntity and the chat sign-in as login leaves them for this user. */
    protected UserEntity login(int uid) throws Exception {
        // The code has to be requested before smsCode can return it for this phone.
        BackendServer.User u = server.user(uid);
        post("yd_get_code.php", new FormBody.Builder().add("tel", u.utel));
        String body = post("yd_login.php", new FormBody.Builder().add("utel", u.utel).add("code", server.smsCode(u.utel)));
        // rcontent holds the user as a JSON string inside the answer, so it is parsed a second
        // time.
        JSONObject j = JSON.parseObject(JSON.parseObject(body).getString("rcontent"));
        myglobal.userEntity = new UserEntity(j.getIntValue("uid"), j.getString("huanxin"), j.getString("rueva"),
                j.getString("servicetel"), j.getString("token"), j.getString("uaddr"), j.getString("ueva"),
                j.getString("umoney"), j.getString("uname"), j.getString("upic"), j.getString("utel"));
        // The callback ignores the result, so a failed chat sign-in doesn't fail here. A test that
        // depends on it checks EMClient's current user.
        EMClient.getInstance().login(u.huanxin, BackendServer.CHAT_PASSWORD, new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String message) { }
            public void onProgress(int progress, String status) { }
        });
        return myglobal.userEntity;
    }

    /** Posts a form to the backend stand-in directly, as a test's own step that the app doesn't take. */
    protected String post(String path, FormBody.Builder form) throws Exception {
        // A separate client with its own dispatcher, so quiet() never counts these calls.
        // execute() blocks until the answer is in.
        return new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/pao/" + path)
                .post(form.build()).build()).execute().body().string();
    }

    /** Runs the main looper until the condition holds (the HTTP answers come on okhttp's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 8 s. Each pass idles the main looper so that answers posted from
        // okhttp's threads run before the condition is checked.
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static Intent waitForStarted(final Activity activity) throws Exception {
        // A one-element array lets the anonymous Callable hand the intent back.
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so a second wait for the
                // same start finds nothing.
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Clicks a view of the activity and runs what the click posted (ButterKnife re-enables clicks there). */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the posted runnables, including the one that re-enables clicks.
        shadowOf(getMainLooper()).idle();
    }

    /** Clicks a button of the dialog shown last and runs what the click posted. */
    protected static void dialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Checks that from started the activity of this type and opens it with that intent. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        return openScreen(from, type).get();
    }

    /** As open, but hands back the controller, for tests that rebuild the screen. */
    protected static <T extends Activity> ActivityController<T> openScreen(Activity from, Class<T> type) throws Exception {
        Intent next = waitForStarted(from);
        // The full class name is compared, so a wrong screen fails here before it is built.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The first view of the type below root, for views that have no ids. */
    protected static <T extends View> T find(View root, Class<T> type) {
        // The root itself counts. The search is depth first and returns the first match in child
        // order.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Idles until no request of the app is in flight and their answers have run. */
    protected static void quiet() throws Exception {
        // Reads the app's own OkHttpFinal client by reflection; only calls on that client are
        // counted.
        final Dispatcher d = ((OkHttpClient) ReflectionHelpers.callInstanceMethod(OkHttpFinal.getInstance(),
                "getOkHttpClient")).dispatcher();
        // Counts both running and queued calls. An answer already posted to the main looper is run
        // by the idle that follows.
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }
}

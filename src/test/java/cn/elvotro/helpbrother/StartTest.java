/*
 * Robolectric test that boots the app, checks its database session answers a query, lets the
 * splash screen's delayed work run, then clicks the login button and checks which activity was
 * asked to start.
 */
package cn.elvotro.helpbrother;

import android.view.View;
import android.widget.Button;

import cn.elvotro.helpbrother.activity.SplashActivity;
import cn.elvotro.helpbrother.app.myapp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    /** The application sets up its parts; without a saved session the splash offers login. */
    @Test
    public void appStartWithoutSessionShowsLoginButton() throws Exception {
        assertNotNull(myapp.getDaoSession().getSystemMessageDao());
        // count() runs a real query, so a missing table throws here rather than later.
        myapp.getDaoSession().getSystemMessageDao().count();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric's paused main looper runs delayed posts only when its clock advances; this
        // runs those due within 1600 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
        Button login = splash.findViewById(R.id.btn_login_splashact);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        // Robolectric records the started intent instead of launching it; only its target class is
        // compared.
        assertEquals("cn.elvotro.helpbrother.activity.LoginActivity",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import cn.elvotro.helpbrother.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import static android.os.Looper.getMainLooper;

/**
 * The start: Robolectric is the host here. Starts the backend stand-in on a free port, points the
 * app at it, launches the launcher activity through the manifest's application, lets its 1.5 s login
 * check run and prints what is on the screen. Run with: mvn -q test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Port 0 lets the system pick a free port; url() and port() report the one chosen.
        BackendServer server = BackendServer.start(0);
        System.setProperty("okhttpfinal.server", server.url());
        // These JVM proxy settings also send HTTP requests that name other hosts to this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1600 ms covers the 1.5 s login check with 100 ms to spare. With less, no next activity
        // has been started yet.
        Shadows.shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("Screen: " + activity.getClass().getSimpleName()
                + (next == null ? "" : " (it opened " + next.getComponent().getShortClassName() + ")"));
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        // Hidden views are skipped along with their whole subtree, so only what could be seen is
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}

// Stand-in for the okhttpfinal HTTP helper library, which no registry serves: holds the one
// okhttp3 client every HttpRequest goes through.
package cn.finalteam.okhttpfinal;

import okhttp3.OkHttpClient;

public class OkHttpFinal {

    private static final OkHttpFinal INSTANCE = new OkHttpFinal();

    private OkHttpClient client;

    private OkHttpFinal() {
    }

    public static OkHttpFinal getInstance() {
        return INSTANCE;
    }

    /** Makes the client; a second init keeps the first one. */
    public synchronized void init(OkHttpFinalConfiguration configuration) {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    /** The single client; made here when a request comes before init. */
    synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}

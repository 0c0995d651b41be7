// Stand-in for the okhttpfinal HTTP helper library, which no registry serves: the configuration
// handed to OkHttpFinal.init. The app sets no options, so it carries none.
package cn.finalteam.okhttpfinal;

public class OkHttpFinalConfiguration {

    private OkHttpFinalConfiguration() {
    }

    public static class Builder {

        public Builder() {
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration();
        }
    }
}

/*
 * Exposes the app's custom push-message permission name as a string constant.
 */
package cn.elvotro.helpbrother;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="cn.elvotro.helpbrother.permission.JPUSH_MESSAGE";
    }
}

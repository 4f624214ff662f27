/*
 * Holds two permission name strings: an app-prefixed C2D_MESSAGE permission and Android's
 * WAKE_LOCK permission.
 */
package unnamed;

public final class PermissionConstants {

    public static final class Permissions {

        public static final String c2dMessagePermission = "com.renneza.thirtytopsaibababhaktisongs.permission.C2D_MESSAGE";

        public static final String wakeLockPermission = "android.permission.WAKE_LOCK";

    }
}

package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks; 0 is PackageManager.PERMISSION_GRANTED.
 */
public class PermissionChecker {
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

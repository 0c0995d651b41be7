// Stand-in for the tedpermission runtime-permission helper library, which no registry serves:
// check() finds the listed permissions that are not granted. None: onPermissionGranted(). Else it
// shows the denied message in a dialog with a button to the app's settings page and a close
// button, and hands the denied ones to onPermissionDenied. The rationale texts are kept but not
// shown.
package com.gun0912.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {

    private final Context context;
    private PermissionListener listener;
    private String[] permissions = new String[0];
    private String deniedMessage;
    private String gotoSettingButtonText;
    private String deniedCloseButtonText;
    private String rationaleConfirmText;
    private String rationaleMessage;

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setGotoSettingButtonText(String text) {
        this.gotoSettingButtonText = text;
        return this;
    }

    public TedPermission setDeniedCloseButtonText(String text) {
        this.deniedCloseButtonText = text;
        return this;
    }

    public TedPermission setRationaleConfirmText(String text) {
        this.rationaleConfirmText = text;
        return this;
    }

    public TedPermission setRationaleMessage(String message) {
        this.rationaleMessage = message;
        return this;
    }

    /**
     * Never asks the user to grant the missing permissions, unlike the library, which requests
     * them at runtime and can show the rationale message first; here the settings-page button is
     * the only way offered to grant them.
     */
    public void check() {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(deniedMessage)
                .setPositiveButton(gotoSettingButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(deniedCloseButtonText, null)
                .show();
        if (listener != null) {
            listener.onPermissionDenied(denied);
        }
    }
}

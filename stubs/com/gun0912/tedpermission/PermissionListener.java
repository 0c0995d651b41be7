// Stand-in for the tedpermission runtime-permission helper library, which no registry serves:
// the answer of TedPermission.check().
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}

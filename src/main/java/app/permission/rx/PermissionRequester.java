/*
 * Adds nothing to RxPermissions beyond a public constructor bound to a FragmentActivity. Every
 * request method comes from the library class.
 */
package app.permission.rx;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * Runtime-permission requests as an Observable of the grant (RxPermissions under the name the
 * screens use): request(permission) emits true when granted.
 */
public class PermissionRequester extends RxPermissions {
    public PermissionRequester(FragmentActivity activity) {
        super(activity);
    }
}

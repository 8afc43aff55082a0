// Stand-in for com.tbruyelle.rxpermissions.RxPermissions (RxJava 1 flavour, not served on Maven Central):
// l(permission) is rxpermissions2's request, as an rx.Observable.
package oa;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class b_2 {
    private final RxPermissions permissions;

    public b_2(FragmentActivity activity) {
        this.permissions = new RxPermissions(activity);
    }

    // request(permission)
    public rx.Observable<Boolean> l(String permission) {
        return rx.Observable.wrap(permissions.request(permission));
    }
}

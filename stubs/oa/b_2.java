// Stand-in for com.tbruyelle.rxpermissions.RxPermissions (RxJava 1 flavour, not served on Maven Central):
// l(permission) is pa.b_2's request, as an rx.Observable.
package oa;

import androidx.fragment.app.FragmentActivity;

public class b_2 {
    private final pa.b_2 permissions;

    public b_2(FragmentActivity activity) {
        this.permissions = new pa.b_2(activity);
    }

    // request(permission)
    public rx.Observable<Boolean> l(String permission) {
        return rx.Observable.wrap(permissions.n(permission));
    }
}

// Stand-in for RxPermissions under its minified name e.t.a.e_2: a(...) = request(...).
package e.t.a;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.core.Observable;

public class e_2 extends RxPermissions {
    public e_2(FragmentActivity activity) {
        super(activity);
    }

    public Observable<Boolean> a(String... permissions) {
        return request(permissions);
    }
}

// Stand-in for com.blankj.utilcode.util.GsonUtils (minified e.g.a.a.f): a = getGson, b = getListType.
package e.g.a.a;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class f {
    private f() {
    }

    public static Gson a() {
        return GsonUtils.getGson();
    }

    /** The type List&lt;type&gt;. */
    public static Type b(Type type) {
        return GsonUtils.getListType(type);
    }
}

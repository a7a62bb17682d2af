package app.ui.callbacks;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 共享的 List
 */
public final class SharedListHolder {
    /**
     * The shared holder; getInstance() creates it on first use.
     */
    public static SharedListHolder instance;

    public static synchronized SharedListHolder getInstance() {
        if (instance == null) {
            instance = new SharedListHolder();
        }
        return instance;
    }
    @NotNull
    public List<Object> items = new ArrayList<>();
}

package app.ui.callbacks;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 共享的 List
 */
public final class SharedListHolder {
    /**
     * Never assigned in this class; stays null until set from outside.
     */
    public static SharedListHolder instance;
    @NotNull
    public List<Object> items = new ArrayList<>();
}

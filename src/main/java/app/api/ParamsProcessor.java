/*
 * A single static entry point that cannot be instantiated and forwards the sorted parameter map to
 * SignatureUtil.sign; because the map is a TreeMap, the signer sees the entries in key order.
 */
package app.api;

import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

/**
 * The last step on a request's parameters before ApiManager turns them into a body: signs the
 * full map (adds "signature"). Keys put after this call are not covered by the signature.
 */
public final class ParamsProcessor {
    private ParamsProcessor() {
    }

    /** Adds the "signature" entry computed over all current entries and returns the same map. */
    @NotNull
    public static Map<String, String> process(@NotNull TreeMap<String, String> params) {
        return SignatureUtil.sign(params);
    }
}

/*
 * Two default methods form a chain: onSubmitCallback forwards to submitCallback, whose default is
 * empty. An implementer that overrides neither method ignores the submission.
 */
package app.verify.dialog;

import org.jetbrains.annotations.Nullable;

/**
 * The four values a verification dialog submits, as ExchangeDialogs.OnQuadStringCallback receives
 * them. Implementers override either name; the dialog calls onSubmitCallback.
 */
public interface QuadStringSubmit {

    default void onSubmitCallback(@Nullable String first, @Nullable String second, @Nullable String third, @Nullable String fourth) {
        // Overriding onSubmitCallback replaces this forward, so submitCallback is then not reached
        // from here.
        submitCallback(first, second, third, fourth);
    }

    /** The name the withdraw confirmation implements. */
    default void submitCallback(@Nullable String first, @Nullable String second, @Nullable String third, @Nullable String fourth) {
    }
}

package helpers;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Steps that the compiled Compose layouts share. When a layout node is inserted, or its remembered
 * key hash differs, the node gets the composition's key hash; and the message of the check on a
 * layout weight.
 */
public final class ComposeHelpers {

    private ComposeHelpers() {
    }

    /**
     * Remembers hash and applies it to the current node with setter (the node's
     * SetCompositeKeyHash). The hash is passed twice, once for each step.
     */
    public static <T> void updateCompositeKeyHash(int hash, Composer composer, int nodeHash,
            Function2<? super T, ? super Integer, Unit> setter) {
        composer.updateRememberedValue(hash);
        composer.apply(nodeHash, setter);
    }

    /** The same as {@link #updateCompositeKeyHash}. */
    public static <T> void updateKeyHash(int hash, Composer composer, int nodeHash,
            Function2<? super T, ? super Integer, Unit> setter) {
        updateCompositeKeyHash(hash, composer, nodeHash, setter);
    }

    /** The same as {@link #updateCompositeKeyHash}. */
    public static <T> void setCompositeKeyHash(int hash, Composer composer, int nodeHash,
            Function2<? super T, ? super Integer, Unit> setter) {
        updateCompositeKeyHash(hash, composer, nodeHash, setter);
    }

    /** The same as {@link #updateCompositeKeyHash}. */
    public static <T> void applyKeyHash(int hash, Composer composer, int nodeHash,
            Function2<? super T, ? super Integer, Unit> setter) {
        updateCompositeKeyHash(hash, composer, nodeHash, setter);
    }

    /** The text, the value and the rest joined, e.g. "invalid weight 1.0; must be ...". */
    public static String concat(String text, float value, String rest) {
        return text + value + rest;
    }

    /** The same as {@link #concat}. */
    public static String buildMessage(String text, float value, String rest) {
        return concat(text, value, rest);
    }
}

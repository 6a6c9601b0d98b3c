/*
 * Static precondition helpers: checkArgument throws an IllegalArgumentException with no message on
 * false, checkNotNull throws NullPointerException with a fixed message, and equal treats two nulls
 * as equal.
 */
package gmscommon;

import java.util.Objects;

/**
 * Argument and null checks, and null-safe equality.
 */
public final class Checks {
    private Checks() {}

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

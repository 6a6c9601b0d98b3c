// Stand-in for the library helpers that throw; none of them returns.
package androidx.core.view;

public final class c_2 {
    private c_2() {
    }

    public static void m(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void f(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws with prefix + value; capacity is the message's length. */
    public static void b(int capacity, int value, String prefix) {
        StringBuilder message = new StringBuilder(capacity);
        message.append(prefix).append(value);
        throw new IllegalArgumentException(message.toString());
    }
}

package app.games.client;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.LogTag;
import errors.NullCheckException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers for hash mixing, array growth, index checks, message formatting and tagged
 * logging.
 */
public abstract class PlayGamesUtils {
    public static final LogTag logTag;

    static {
        logTag = new LogTag();
        logTag.value = "Games";
    }

    /**
     * Mixes the bits: multiply, rotate left 15, multiply again, with wrapping int multiplication.
     * Example: 0 maps to 0.
     */
    public static int smearHash(int i) {
        return Integer.rotateLeft(i * -862048943, 15) * 461845907;
    }

    /**
     * Returns a capacity of at least minCapacity, growing by 1.5x plus one. Example: capacity 10
     * and minCapacity 11 give 16.
     */
    public static int newCapacity(int capacity, int minCapacity) {
        if (minCapacity >= 0) {
            if (minCapacity <= capacity) {
                return capacity;
            }
            capacity = (capacity + (capacity >> 1)) + 1;
            // If 1.5x still falls short, the result is twice the highest power of two below
            // minCapacity. Example: capacity 4 and minCapacity 20 give 7 first, then
            // highestOneBit(19) = 16, so 32.
            if (capacity < minCapacity) {
                minCapacity = Integer.highestOneBit(minCapacity - 1);
                capacity = minCapacity + minCapacity;
            }
            // Both growth steps can overflow to a negative value, which is clamped to
            // Integer.MAX_VALUE.
            if (capacity < 0) {
                return Integer.MAX_VALUE;
            }
            return capacity;
        }
        // Reached only for a negative minCapacity, which is taken to mean a count beyond
        // Integer.MAX_VALUE.
        throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
    }

    /**
     * Maps 0, 1 and 2 to DAILY, WEEKLY and ALL_TIME. Any other value throws
     * IllegalArgumentException with its number.
     */
    public static String timeSpanName(int timeSpan) {
        String spanName;
        switch (timeSpan) {
            case 0:
                spanName = "DAILY";
                break;
            case 1:
                spanName = "WEEKLY";
                break;
            case 2:
                spanName = "ALL_TIME";
                break;
            default:
                throw new IllegalArgumentException("Unknown time span " + timeSpan);
        }
        return spanName;
    }

    /**
     * Substitutes args into the '%s' placeholders of template; arguments left over are appended
     * in square braces.
     */
    public static @NonNull String format(@NonNull String template, @NonNull Object... args) {
        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int templateStart = 0;
        int i = 0;
        // Substitution stops when the template has no more placeholders. Example: format("%s-%s",
        // 1) gives "1-%s", and format("%s", 1, 2) gives "1 [2]".
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(safeToString(args[i]));
            // Skips past the two characters of "%s".
            templateStart = placeholderStart + 2;
            i++;
        }
        builder.append(template, templateStart, template.length());

        // add the remaining arguments in square braces
        if (i < args.length) {
            String separator = " [";
            while (i < args.length) {
                builder.append(separator);
                builder.append(safeToString(args[i]));
                i++;
                separator = ", ";
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Test {@code index} is in range [0, size).
     * Throws {@link IndexOutOfBoundsException} if {@code index} is negative or not less than
     * {@code size}.
     *
     * @param index  the index to test as a valid element index.
     * @param size   the size of the list on which the test should be performed.
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        // A negative size gets its own message.
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            message = format("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = format("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Throws NullCheckException for null. A non-null argument has no effect.
     */
    public static void checkNotNull(@Nullable Exception exception) {
        if (exception == null) {
            throw new NullCheckException(format("expected a non-null reference"));
        }
    }

    public static void logDebug(@NonNull String id, @NonNull String message) {
        String baseTag = buildTag(id);
        // The level check uses the shared "Games" tag, but the line is written under the per-call
        // tag, so "Games" alone turns on all of these logs.
        if (Log.isLoggable(PlayGamesUtils.logTag.value, Log.DEBUG)) {
            Log.d(baseTag, message);
        }
    }

    public static String buildTag(@NonNull String name) {
        return "PlayGamesServices[" + name + "]";
    }

    /**
     * Returns the string representation of an object, or the string {@code "null"} if {@code o} is
     * null. If toString throws, the exception is logged and a description naming the object and
     * the exception class is returned instead.
     */
    public static @NonNull String safeToString(@Nullable Object o) {
        if (o == null) {
            return "null";
        }
        try {
            return o.toString();
        } catch (Exception e) {
            // The fallback id has the form of Object's default toString: class name, '@', identity
            // hash in hex.
            String originalClassName = o.getClass().getName();
            String originalToString = Integer.toHexString(System.identityHashCode(o));
            String id = originalClassName + "@" + originalToString;

            // The warning is logged under the Strings/lenientToString names.
            Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for " + id,
                            e);
            String exceptionName = e.getClass().getName();
            return "<" + id + " threw " + exceptionName + ">";
        }
    }

    /**
     * Called only after a range check has failed, so index is below 0 or above size.
     */
    public static String badPositionIndex(int index, @NonNull String desc, int size) {
        // A negative index is reported first, even when size is negative too.
        if (index < 0) {
            return format("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else { // index > size
            return format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * Ensures that {@code index} is a valid position in a list of the given size.
     *
     * @param index           the index identifying a position in the list.
     * @param size            the size of the list.
     * @throws IndexOutOfBoundsException if {@code index} is negative or is greater than
     *                                   {@code size}.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, "index", size));
        }
    }

    /**
     * Ensures that start and end are indexes of a valid subsequence of size many elements.
     *
     * @param start the index identifying begin of the sequence
     * @param end   the index identifying one past the sequence's end
     * @param size  the size of the array.
     * @throws IndexOutOfBoundsException if either start or end are negative, or if end is less
     *         than start, or if either start or end are greater than size.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            // The message names the first bad bound: start outside [0, size], then end outside it,
            // otherwise end < start. Example: (3, 2, 5) reports end index 2 against start index 3.
            throw new IndexOutOfBoundsException(
                    (start < 0 || start > size)
                            ? badPositionIndex(start, "start index", size)
                            : (end < 0 || end > size)
                            ? badPositionIndex(end, "end index", size)
                            : format("end index (%s) must not be less than" +
                            " start index (%s)", end, start));
        }
    }

    public static void logWarning(@NonNull String id, @NonNull String message) {
        String baseTag = buildTag(id);
        // Same tag scheme as logDebug, gated at WARN.
        if (Log.isLoggable(PlayGamesUtils.logTag.value, Log.WARN)) {
            Log.w(baseTag, message);
        }
    }
}

/*
 * A mutable holder; value is public and starts as null.
 */
package common;

/**
 * A log tag held by value.
 */
public final class LogTag {
    public String value;
}

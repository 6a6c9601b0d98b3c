/*
 * Holds one shared instance whose volatile flag is set to false when the class loads.
 */
package games.callbacks;

public final class SingletonFlag {
    public static final SingletonFlag INSTANCE;
    public volatile boolean initialized;

    static {
        INSTANCE = new SingletonFlag();
        INSTANCE.initialized = false;
    }
}

/*
 * Keeps only the l_2 it was given and calls its a method each time run executes.
 */
package dispatch;

import androidx.emoji2.text.l_2;

/**
 * Runs the shortcut loader on the thread that PlayGamesInitializer starts.
 */
public final class RunnableWrapper implements Runnable {
    private final l_2 loader;

    public RunnableWrapper(int kind, l_2 loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.a();
    }
}

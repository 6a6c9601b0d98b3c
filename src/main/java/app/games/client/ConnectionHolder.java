/*
 * Keeps a LoadTaskSupplier in a final field and declares ApiCallback and ApiContinuation, but adds
 * no methods of its own.
 */
package app.games.client;

import gamesutil.ApiCallback;
import gamesutil.ApiContinuation;

public final class ConnectionHolder implements ApiCallback, ApiContinuation {
    public final LoadTaskSupplier client;

    public ConnectionHolder(LoadTaskSupplier clientWrapper) {
        this.client = clientWrapper;
    }

}

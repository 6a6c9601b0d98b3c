/*
 * Shared singleton that holds two mutable boolean flags, both false until set.
 */
package app.games.client;

public final class ConnectionFlags {
    public static final ConnectionFlags INSTANCE = new ConnectionFlags();
    public boolean flagA;
    public boolean flagB;
}

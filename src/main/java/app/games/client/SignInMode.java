/*
 * Sign-in modes: automatic, automatic pending explicit, and explicit.
 */
package app.games.client;

public enum SignInMode {
    AUTOMATIC,
    AUTOMATIC_PENDING_EXPLICIT,
    EXPLICIT
}

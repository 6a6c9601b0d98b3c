package app.games.client;

/**
 * Lists the four authentication states, from uninitialized through authenticating to authenticated
 * or failed.
 */
public enum AuthState {
    UNINITIALIZED,
    AUTHENTICATING,
    AUTHENTICATED,
    AUTHENTICATION_FAILED
}

/*
 * Value key holding one scope string; two ScopeKeys are equal exactly when Checks.equal accepts
 * their scope fields.
 */
package app.games.client;

import gmscommon.Checks;
import java.util.Arrays;

public final class ScopeKey implements com.google.android.gms.common.api.b_2 {
    public final String scope;

    public ScopeKey(String scope) {
        this.scope = scope;
    }

    public final boolean equals(Object obj) {
        if (obj != null) {
            if (obj != this) {
                if (!(obj instanceof ScopeKey)) {
                    return false;
                }
                if (!Checks.equal(this.scope, ((ScopeKey) obj).scope)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Hashes the constant 9 together with scope, so equal scopes give equal hashes, as equals
        // requires.
        return Arrays.hashCode(new Object[]{9, this.scope});
    }
}

/*
 * Pairs a Status with a game run token as a value object. Two instances are equal when both fields
 * match under Checks.equal, and the hash combines both fields in that order.
 */
package app.games.client;

import com.google.android.gms.common.api.Status;

import gmscommon.Checks;
import strings.FieldStringBuilder;

import java.util.Arrays;

public final class StatusToken {
    public final Status status;
    public final String gameRunToken;

    public StatusToken(Status status, String gameRunToken) {
        this.status = status;
        this.gameRunToken = gameRunToken;
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity test is written inverted: a different object is compared field by field and
        // yields false unless both match, while the same object falls through to true.
        if (this != obj) {
            if (obj instanceof StatusToken) {
                StatusToken other = (StatusToken) obj;
                if (Checks.equal(this.status, other.status) && Checks.equal(this.gameRunToken, other.gameRunToken)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: with both fields null the hash is 31*(31*1+0)+0 = 961. Any instance with two
        // null fields gets that value.
        return Arrays.hashCode(new Object[]{this.status, this.gameRunToken});
    }

    @Override
    public final String toString() {
        FieldStringBuilder builder = new FieldStringBuilder(this);
        builder.add(this.status, "status");
        builder.add(this.gameRunToken, "gameRunToken");
        return builder.toString();
    }
}

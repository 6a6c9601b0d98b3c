/*
 * Wraps one game run token string as a Parcelable value whose equality, hash and text form all
 * depend only on that string. Instances are rebuilt through a SwitchingCreator selected by 25, and
 * writeToParcel writes the token as field 1 inside a header block.
 */
package app.games.client;

import android.os.Parcel;
import android.os.Parcelable;

import dispatch.SwitchingCreator;
import gmscommon.Checks;
import parcelbase.ParcelableBase;
import parcelio.BillingLauncher;
import strings.FieldStringBuilder;

import java.util.Arrays;

public final class GameRunTokenParcel extends ParcelableBase {
    public static final Parcelable.Creator<GameRunTokenParcel> CREATOR = new SwitchingCreator(25);
    public final String gameRunToken;

    public GameRunTokenParcel(String gameRunToken) {
        this.gameRunToken = gameRunToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameRunTokenParcel)) {
            return false;
        }
        GameRunTokenParcel other = (GameRunTokenParcel) obj;
        // Tokens are compared through Checks.equal, so two wrappers are equal exactly when that
        // helper finds their strings equal.
        return Checks.equal(this.gameRunToken, other.gameRunToken);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the string's hash, or 31 for a null token, so
        // equal tokens always hash alike.
        return Arrays.hashCode(new Object[]{this.gameRunToken});
    }

    @Override
    public final String toString() {
        FieldStringBuilder builder = new FieldStringBuilder(this);
        builder.add(this.gameRunToken, "gameRunToken");
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginHeader is passed back to endHeader, so the field written
        // between the two calls falls inside that block.
        int headerPosition = BillingLauncher.beginHeader(20293, parcel);
        BillingLauncher.writeString(parcel, 1, this.gameRunToken);
        BillingLauncher.endHeader(headerPosition, parcel);
    }
}

/*
 * Wraps a result Intent as a Parcelable value that is compared, hashed and printed by that Intent
 * alone. The creator is a SwitchingCreator selected by 26, and writeToParcel stores the Intent as
 * field 1 inside a header block.
 */
package app.games.client;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import dispatch.SwitchingCreator;
import gmscommon.Checks;
import parcelbase.ParcelableBase;
import parcelio.BillingLauncher;
import strings.FieldStringBuilder;

public final class ResultDataParcel extends ParcelableBase {
    public static final Parcelable.Creator<ResultDataParcel> CREATOR = new SwitchingCreator(26);
    public final Intent resultData;

    public ResultDataParcel(Intent intent) {
        this.resultData = intent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResultDataParcel)) {
            return false;
        }
        ResultDataParcel other = (ResultDataParcel) obj;
        // Equality is delegated to Checks.equal on the two Intents, so it follows whatever
        // equality the Intent itself provides.
        return Checks.equal(this.resultData, other.resultData);
    }

    @Override
    public final int hashCode() {
        // The hash is the Intent's own hash rather than an array hash, and a null Intent hashes to
        // 0.
        Intent intent = this.resultData;
        if (intent != null) {
            return intent.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        FieldStringBuilder builder = new FieldStringBuilder(this);
        builder.add(this.resultData, "resultData");
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = BillingLauncher.beginHeader(20293, parcel);
        // The caller's flags are passed along with the Intent, and the write sits between
        // beginHeader and endHeader using the position the header call returned.
        BillingLauncher.writeParcelable(parcel, 1, this.resultData, flags);
        BillingLauncher.endHeader(headerPosition, parcel);
    }
}

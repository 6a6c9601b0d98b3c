/*
 * Parcelable that carries popup placement as a Bundle plus a window token, built from a
 * PopupLocationInfo.
 */
package app.games.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import adapters.ParcelCreator;
import games.callbacks.ParcelableBase;
import parcels.BillingLauncher;

public final class PopupInfoParcel extends ParcelableBase {
    public static final Parcelable.Creator<PopupInfoParcel> CREATOR = new ParcelCreator(23);
    public final Bundle extras;
    public final IBinder windowToken;

    public PopupInfoParcel(PopupLocationInfo popupLocationInfo) {
        // The location's fields go into the bundle, while its window token is passed separately
        // because toBundle leaves it out.
        this(popupLocationInfo.toBundle(), popupLocationInfo.windowToken);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The two fields are written with ids 1 and 2 inside an object header, which
        // endObjectHeader closes once both are written.
        int header = BillingLauncher.beginObjectHeader(20293, parcel);
        BillingLauncher.writeBundle(parcel, 1, this.extras);
        BillingLauncher.writeBinder(parcel, 2, this.windowToken);
        BillingLauncher.endObjectHeader(header, parcel);
    }

    public PopupInfoParcel(@NonNull Bundle extras, IBinder windowToken) {
        this.extras = extras;
        this.windowToken = windowToken;
    }
}

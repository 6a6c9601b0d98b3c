/*
 * Parcelable base storing a parent state, with the shared EMPTY_STATE as a marker for having none.
 * writeToParcel writes superState first, and the Parcel constructor reads it back in that same
 * position.
 */
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedState implements Parcelable {
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(0);

    public final Parcelable superState;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        // A null read becomes EMPTY_STATE, so superState is never null after unparcelling.
        this.superState = readParcelable == null ? EMPTY_STATE : readParcelable;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.superState, flags);
    }

    public SavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // EMPTY_STATE is stored as null, so writing it out and reading it back yields EMPTY_STATE
        // again.
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    public SavedState() {
        this.superState = null;
    }
}

/*
 * Parcelable creator whose product depends on type: 0 gives SavedState.EMPTY_STATE, 1 a
 * ViewSavedState, and any other value a SearchSavedState. Both createFromParcel overloads share
 * this mapping. The plain one passes a null loader and the ClassLoaderCreator one forwards its
 * own. newArray builds an array of the matching element type.
 */
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import widget.SearchSavedState;
import widget.ViewSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {

    public final int type;

    /**
     * SavedState.CREATOR uses type 0; any value other than 0 or 1 falls through to
     * SearchSavedState in every switch.
     */
    public SavedStateCreator(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                Parcelable readParcelable = parcel.readParcelable(null);
                // For type 0, only a null super state is accepted and maps to EMPTY_STATE. A
                // non-null one throws IllegalStateException.
                if (readParcelable == null) {
                    return SavedState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            case 1:
                return new ViewSavedState(parcel, null);
            default:
                return new SearchSavedState(parcel, null);
        }
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.type) {
            case 0:
                // Same check as the one-argument overload, but the caller's loader resolves the
                // stored parcelable.
                Parcelable readParcelable = parcel.readParcelable(classLoader);
                if (readParcelable == null) {
                    return SavedState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            case 1:
                return new ViewSavedState(parcel, classLoader);
            default:
                return new SearchSavedState(parcel, classLoader);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                // Type 0 returns the base SavedState array, since EMPTY_STATE is its only product.
                return new SavedState[size];
            case 1:
                return new ViewSavedState[size];
            default:
                return new SearchSavedState[size];
        }
    }
}

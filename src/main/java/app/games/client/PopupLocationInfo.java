/*
 * Mutable popup location made of a display id, a bounding rectangle and a window token.
 */
package app.games.client;

import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;

public final class PopupLocationInfo {
    public int displayId;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public IBinder windowToken;

    public final @NonNull Bundle toBundle() {
        Bundle b = new Bundle();
        // Gravity is always written as 0, and the window token is not put into the bundle.
        b.putInt("popupLocationInfo.gravity", 0);
        b.putInt("popupLocationInfo.displayId", this.displayId);
        b.putInt("popupLocationInfo.left", this.left);
        b.putInt("popupLocationInfo.top", this.top);
        b.putInt("popupLocationInfo.right", this.right);
        b.putInt("popupLocationInfo.bottom", this.bottom);
        return b;
    }
}

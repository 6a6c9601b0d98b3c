/*
 * Checks that PopupLocationInfo.toBundle writes exactly six int entries under
 * popupLocationInfo.-prefixed keys: gravity, which keeps its default 0, and the display id and
 * rectangle copied from the fields.
 */
package app.games.client;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupLocationInfoTest {

    @Test
    public void toBundleCarriesTheRectangleAndDisplayButNoWindowToken() {
        PopupLocationInfo info = new PopupLocationInfo();
        info.displayId = 2;
        info.left = 10;
        info.top = 20;
        info.right = 30;
        info.bottom = 40;
        info.windowToken = new Binder();

        Bundle bundle = info.toBundle();

        // Six entries while a window token is set shows the token is not written to the bundle.
        assertEquals(6, bundle.size());
        // Reading with -1 as the missing-key default, and getting 0, proves gravity is written
        // even when it was never set.
        assertEquals(0, bundle.getInt("popupLocationInfo.gravity", -1));
        assertEquals(2, bundle.getInt("popupLocationInfo.displayId"));
        assertEquals(10, bundle.getInt("popupLocationInfo.left"));
        assertEquals(20, bundle.getInt("popupLocationInfo.top"));
        assertEquals(30, bundle.getInt("popupLocationInfo.right"));
        assertEquals(40, bundle.getInt("popupLocationInfo.bottom"));
    }
}

// Plain stand-in for the library's app-shortcut initializer that PlayGamesInitializer starts on its
// own thread. App shortcuts belong to the sign-in service and are not rebuilt: a() does nothing.
package androidx.emoji2.text;

import android.content.Context;

public final class l_2 {
    public l_2(Context context, int kind) {
    }

    public void a() {
    }
}

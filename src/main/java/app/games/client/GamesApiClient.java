/*
 * Declares two API descriptors, Games.API and GamesConnect.API, and a client subclass that records
 * an apiType given at construction. The consent-dialog method builds a request carrying a
 * ConsentCallback for this client and the given ConsentRequest. It then passes that request to the
 * inherited b with 1 for foreground requests and 2 otherwise.
 */
package app.games.client;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.games.internal.v2.appshortcuts.PlayGamesAppShortcutsActivity;

import api.Api;
import api.ConsentCallback;
import calls.GameApiHolder;
import clients.ClientFactory;
import keys.ClientKey;
import tasks.ResultTask;

public final class GamesApiClient extends com.google.android.gms.common.api.f_2 {
    public static final Api gamesApi;
    public static final Api gamesConnectApi;
    public final int apiType;

    static {
        ClientFactory gamesFactory = new ClientFactory(2);
        ClientKey gamesKey = new ClientKey(8);
        gamesApi = new Api("Games.API", gamesFactory, gamesKey);
        ClientKey connectKey = new ClientKey(8);
        ClientFactory connectFactory = new ClientFactory(3);
        gamesConnectApi = new Api("GamesConnect.API", connectFactory, connectKey);
    }

    public GamesApiClient(@NonNull Context context, @NonNull PlayGamesAppShortcutsActivity activity, @NonNull Api api, @Nullable com.google.android.gms.common.api.b_2 options, @NonNull com.google.android.gms.common.api.e callbacks, int apiType) {
        super(context, activity, api, options, callbacks);
        this.apiType = apiType;
    }

    @Override
    public androidx.lifecycle.p0_2 a() {
        // Every apiType, including 0, ends by returning the result of super.a().
        switch (this.apiType) {
            case 0: {
                androidx.lifecycle.p0_2 settings = super.a();
                if (this.d != null) {
                    GameApiHolder holder = (GameApiHolder) this.d;
                }
                return settings;
            }
        }
        return super.a();
    }

    public ResultTask showConsentDialog(@NonNull ConsentRequest consentRequest, boolean foreground) {
        androidx.fragment.app.a_2 request = androidx.fragment.app.a_2.b();
        request.d = new ConsentCallback(this, consentRequest);
        request.c = 6737;
        request.b = foreground;
        // The builder is finalized before dispatch. The foreground flag is both stored on the
        // request and used to choose the first argument to b.
        request = request.a();
        if (foreground) {
            return this.b(1, request);
        }
        return this.b(2, request);
    }
}

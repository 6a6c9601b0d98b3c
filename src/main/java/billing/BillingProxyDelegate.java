/*
 * Abstract hook for a billing proxy activity: subclasses build the launch Intent and convert the
 * result code and data into a result object, while createLauncher defaults to null.
 */
package billing;

import android.content.Intent;

import result.BillingLauncher;

import androidx.activity.result.h_2;

import com.android.billingclient.api.ProxyBillingActivityV2;

public abstract class BillingProxyDelegate {
    public BillingLauncher createLauncher(ProxyBillingActivityV2 proxyActivity, h_2 activityResultLauncher) {
        return null;
    }

    public abstract Intent createIntent(ProxyBillingActivityV2 proxyBillingActivityV2, h_2 activityResultCaller);

    public abstract Object handleActivityResult(int resultCode, Intent data);
}

// Stand-in for Play services' API options type, which ScopeKey implements.
package com.google.android.gms.common.api;

public interface b_2 {
}

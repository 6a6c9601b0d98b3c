// Stand-in for the background-work library's work spec, with the fields that
// BackgroundTaskManager sets.
package z0;

import androidx.work.Data;

public final class p_2 {
    /** Input data. */
    public Data e = Data.EMPTY;
    /** Initial delay in milliseconds. */
    public long g;
    /** Expedited. */
    public boolean q;
    /** Out-of-quota policy of expedited work. */
    public int r;
}

/*
 * Sets the expedited flag on a JobInfo.Builder, an API available from Android 12.
 */
package jobs;

import android.app.job.JobInfo;

public abstract class JobUtils {
    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }
}

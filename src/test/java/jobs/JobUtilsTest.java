/*
 * Passes a JobInfo.Builder through JobUtils.setExpedited, then checks that the job built from it
 * reports itself as expedited.
 */
package jobs;

import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.content.ComponentName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JobUtilsTest {

    @Test
    public void setExpeditedMarksTheJobExpedited() {
        // Robolectric supplies the application Context; the job is only built and never scheduled,
        // so id 1 carries no meaning.
        JobInfo.Builder builder = new JobInfo.Builder(1,
                new ComponentName(RuntimeEnvironment.getApplication(), "jobs.SyncService"));
        JobUtils.setExpedited(builder);
        assertTrue(builder.build().isExpedited());
    }
}

/*
 * Sends the connectivity-change and boot-completed broadcasts to the application. For each one, it
 * checks that the manifest's receiver schedules job 0 as a periodic 30-minute job, on any network,
 * run by MarketJobService. The scheduler is cleared before each broadcast so the second pass
 * cannot succeed on the first pass's job.
 */
package lt.aldeto.libraries.marketapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import lt.aldeto.libraries.marketapi.services.MarketJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BroadcastNetworkChangesReceiverTest {

    /**
     * The manifest's receiver schedules the periodic refresh job on connectivity and on boot.
     */
    @Test
    public void connectivityAndBootScheduleTheRefreshJob() {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        for (String action : new String[]{ConnectivityManager.CONNECTIVITY_ACTION, Intent.ACTION_BOOT_COMPLETED}) {
            jobs.cancelAll();
            app.sendBroadcast(new Intent(action));
            // Idling runs the receiver on the main looper before the scheduler is read.
            shadowOf(Looper.getMainLooper()).idle();

            JobInfo job = jobs.getPendingJob(0);
            assertEquals(MarketJobService.class.getName(), job.getService().getClassName());
            assertTrue(job.isPeriodic());
            assertEquals(TimeUnit.MINUTES.toMillis(30), job.getIntervalMillis());
            assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        }
    }
}

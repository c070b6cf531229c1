package app.market.util;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.TimeUnit;

import lt.aldeto.libraries.marketapi.services.MarketJobService;

public class JobSchedulerHelper {
    /**
     * Uses job id 0, so scheduling again replaces the earlier job. getSystemService(Class)
     * requires API 23, so callers must check the version first.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void scheduleRefreshJob(final Context context) {
        ComponentName serviceName = new ComponentName(context, MarketJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(0, serviceName);

        // a periodic job, every 30 minutes
        builder.setPeriodic(TimeUnit.MINUTES.toMillis(30));

        // only trigger the job when the network is available
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        // the device does not need to be charging
        builder.setRequiresCharging(false);

        // build and use the JobInfo object to schedule it
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        // If no scheduler is available, nothing is scheduled, silently.
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }
}

package lt.aldeto.libraries.marketapi.services;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

import app.market.api.model.CategoryResponse;
import app.market.refresh.CommodityRefreshThread;

import java.util.List;

/**
 * Job that runs one commodity refresh per job start.
 */
@TargetApi(23)
public class MarketJobService extends JobService implements
        CommodityRefreshThread.RefreshListener {
    public CommodityRefreshThread refreshTask = null;

    /**
     * Returning false tells JobScheduler the job is already finished when this method returns,
     * while refreshTask is still running.
     */
    @Override
    public boolean onStartJob(final JobParameters params) {
        refreshTask = new CommodityRefreshThread(this);
        refreshTask.setListener(this);
        refreshTask.setCallback(new CommodityRefreshThread.RefreshCallback() {
            @Override
            public void onRefreshSuccess(List<CategoryResponse> data) {
                // needsReschedule is true, so the scheduler applies the job's backoff and runs the
                // job again after a successful refresh too.
                jobFinished(params, true);
            }

            @Override
            public void onRefreshError(int code, Throwable error) {

            }
        });
        refreshTask.start();

// Did it start some asynchronous work? If so, the work should do
// the jobFinished() call when it finishes.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means no reschedule when the system stops the job early.
        return false;
    }

    @Override
    public void onRefreshStarted(CommodityRefreshThread task) {

    }

    @Override
    public void onRefreshFinished(CommodityRefreshThread task) {

    }
}

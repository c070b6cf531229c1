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
     * Returning true tells JobScheduler the job goes on until refreshTask's callback calls
     * jobFinished.
     */
    @Override
    public boolean onStartJob(final JobParameters params) {
        refreshTask = new CommodityRefreshThread(this);
        refreshTask.setListener(this);
        refreshTask.setCallback(new CommodityRefreshThread.RefreshCallback() {
            @Override
            public void onRefreshSuccess(List<CategoryResponse> data) {
                jobFinished(params, false);
            }

            @Override
            public void onRefreshError(int code, Throwable error) {
                jobFinished(params, true);
            }
        });
        refreshTask.start();

// Did it start some asynchronous work? If so, the work should do
// the jobFinished() call when it finishes.
        return true;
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

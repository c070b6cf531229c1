/*
 * Runs one chart download on its own thread and reports the outcome. The constructor builds the
 * repository from the market manager's base URL and a chart URL made from the code and date range.
 * run() first notifies the listener, then fetches and reports either a dataset or an error code to
 * the callback, and finally notifies the listener again. Callback and listener should be set
 * before start(), since run reads them only once at each point.
 */
package app.market.refresh;

import android.content.Context;
import android.util.Log;

import app.alerts.notify.AlertNotifier;
import app.market.MarketManager;
import app.market.api.ChartRepository;
import app.market.api.model.ChartResponse;

import retrofit2.Response;

import lt.aldeto.libraries.marketapi.api.models.ChartDataset;

/**
 * Fetches one chart dataset for the code and dates given at construction, then passes it to the
 * callback.
 */
public class ChartRefreshThread extends Thread {

    public static final String TAG = ChartRefreshThread.class.getSimpleName();

    public interface ChartRefreshCallback
    {
        void onRefreshSuccess(final ChartDataset data);
        void onRefreshError(final int code, final Throwable error);
    }
    public interface ChartRefreshListener
    {
        void onRefreshStarted(final ChartRefreshThread thread);
        void onRefreshFinished(final ChartRefreshThread thread);
    }

    public ChartRefreshCallback callback;
    public ChartRefreshListener listener;

    public ChartRepository chartApi;

    public ChartRefreshThread(Context context, String code, String startDate, String endDate)
    {
        super("Aldeto-commodity_refresh");
        // Both URLs come from the MarketManager singleton, which must be ready before a thread is
        // constructed.
        chartApi = new ChartRepository(MarketManager.getInstance().getBaseUrl(), MarketManager.getInstance().buildChartUrl(code, startDate, endDate));
        // Builds an AlertNotifier with the context but keeps no reference to it.
        new AlertNotifier(context);
    }

    public void setCallback(ChartRefreshCallback callback)
    {
        this.callback = callback;
    }

    public void setListener(ChartRefreshListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        super.run();
        // Start time for the duration logged once the fetch and callbacks are done.
        Long t = System.currentTimeMillis();

        if (listener != null)
        {
            listener.onRefreshStarted(this);
        }

        // Exceptions thrown by the callback itself are also caught here, so a failing
        // onRefreshSuccess is reported again as onRefreshError with code 0.
        try
        {
            Response<ChartResponse> response = chartApi.fetchChart();

            // When isSuccessful() is true, the dataset from body() is passed on and may be null.
            // Otherwise code() is forwarded as the code with no throwable.
            if (response.isSuccessful())
            {
                ChartDataset data = response.body().getDataset();
                if (callback != null)
                {
                    callback.onRefreshSuccess(data);
                }
            }
            else
            {
                if (callback != null)
                {
                    callback.onRefreshError(response.code(), null);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (callback != null)
            {
                // Code 0 with a throwable marks a local failure, such as a network error, as
                // opposed to an HTTP status code with a null throwable.
                callback.onRefreshError(0, e);
            }
        }
        Log.i(TAG, "dataFull refresh took: " + (System.currentTimeMillis() - t));
        // Every exception from the fetch is caught above, so the finished notice follows the
        // started notice on each path.
        if (listener != null)
        {
            listener.onRefreshFinished(this);
        }
    }
}

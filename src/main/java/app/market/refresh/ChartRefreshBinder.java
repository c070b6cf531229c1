/*
 * Binder that a bound service can hand to clients so chart refresh results reach whichever
 * callback is currently attached. A refresh thread can be given forwarder once, while clients swap
 * callback in and out through setCallback; results that arrive while no callback is attached are
 * dropped.
 */
package app.market.refresh;

import android.os.Binder;

import lt.aldeto.libraries.marketapi.api.models.ChartDataset;
import lt.aldeto.libraries.marketapi.services.GraphRefreshService;

public class ChartRefreshBinder extends Binder {

    public ChartRefreshThread.ChartRefreshCallback callback;
    /**
     * Reads callback on each event rather than capturing it, so a callback replaced after this
     * object was handed out still receives later results.
     */
    public ChartRefreshThread.ChartRefreshCallback forwarder = new ChartRefreshThread.ChartRefreshCallback()
    {
        @Override
        public void onRefreshError(int code, Throwable error)
        {
            if (callback != null)
            {
                callback.onRefreshError(code, error);
            }
        }

        @Override
        public void onRefreshSuccess(ChartDataset data)
        {
            if (callback != null)
            {
                callback.onRefreshSuccess(data);
            }
        }
    };

    /**
     * The service argument is not stored or used.
     */
    public ChartRefreshBinder(GraphRefreshService service)
    {

    }

    public void setCallback(ChartRefreshThread.ChartRefreshCallback callback)
    {
        this.callback = callback;
    }
}

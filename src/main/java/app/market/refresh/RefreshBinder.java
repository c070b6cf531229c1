/*
 * Binder that a bound service can hand to clients so commodity refresh results reach whichever
 * callback is attached at the time. A refresh thread can keep forwarder, while clients replace
 * callback through setCallback; results arriving while no callback is set are dropped.
 */
package app.market.refresh;

import android.os.Binder;

import app.market.api.model.CategoryResponse;

import java.util.List;

import lt.aldeto.libraries.marketapi.services.MarketRefreshService;

public class RefreshBinder extends Binder {

    public CommodityRefreshThread.RefreshCallback callback;
    /**
     * Looks up callback on each event, so swapping the callback later still redirects results
     * already in flight.
     */
    public CommodityRefreshThread.RefreshCallback forwarder = new CommodityRefreshThread.RefreshCallback()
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
        public void onRefreshSuccess(List<CategoryResponse> data)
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
    public RefreshBinder(MarketRefreshService service)
    {

    }

    public void setCallback(CommodityRefreshThread.RefreshCallback callback)
    {
        this.callback = callback;
    }
}

/*
 * Connects a client to the chart refresh service and keeps the client's callback on the service's
 * binder. The callback may be set before or after binding: setCallback forwards it at once if a
 * binder is held, and onServiceConnected applies the stored one. On connect it also sends a
 * broadcast announcing that the service is bound.
 */
package app.market.refresh;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class ChartServiceConnection implements ServiceConnection {

    public Context context;
    public ChartRefreshThread.ChartRefreshCallback callback;
    public ChartRefreshBinder binder;

    public ChartServiceConnection()
    {

    }

    public ChartServiceConnection(Context context)
    {
        this.context = context;
    }

    public void setCallback(ChartRefreshThread.ChartRefreshCallback callback)
    {
        this.callback = callback;
        // Before binding, the callback is only stored and is applied in onServiceConnected.
        if (binder != null)
        {
            binder.setCallback(callback);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        // The cast succeeds only when the service returns a ChartRefreshBinder, so the service
        // must run in the same process.
        binder = (ChartRefreshBinder) service;
        binder.setCallback(callback);
        Intent chartServiceStarted = new Intent("lt.aldeto.libraries.marketapi.BroadcastServiceBindReceiver");
        // Uses context, so this connection must be built with the Context constructor for this
        // line to work.
        context.sendBroadcast(chartServiceStarted);
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        // Detaches the callback so results arriving after the disconnect reach no client.
        binder.setCallback(null);
        binder = null;
    }
}

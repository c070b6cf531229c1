/*
 * Connects a client to the market refresh service and keeps its callback on the service's binder.
 * setCallback forwards it right away if a binder is held, and onServiceConnected applies the
 * stored one, so either order works.
 */
package app.market.refresh;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class RefreshServiceConnection implements ServiceConnection {

    public CommodityRefreshThread.RefreshCallback callback;
    public RefreshBinder binder;

    public void setCallback(CommodityRefreshThread.RefreshCallback callback)
    {
        this.callback = callback;
        if (binder != null)
        {
            binder.setCallback(callback);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        // The cast needs the service to return a RefreshBinder from the same process.
        binder = (RefreshBinder) service;
        binder.setCallback(callback);
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        // Clears the binder's callback so no further results reach this client.
        binder.setCallback(null);
        binder = null;
    }
}

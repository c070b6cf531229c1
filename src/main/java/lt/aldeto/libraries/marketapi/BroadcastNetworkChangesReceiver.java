/*
 * Reacts to connectivity-change and boot broadcasts by rescheduling or cancelling the periodic
 * market refresh. On Android O and later it hands the work to a scheduled job. On older versions
 * it sets the refresh alarm at the configured interval only while a network is connected and
 * auto-update is on, and cancels the alarm otherwise.
 */
package lt.aldeto.libraries.marketapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import app.market.MarketManager;
import app.market.util.JobSchedulerHelper;

public class BroadcastNetworkChangesReceiver extends BroadcastReceiver {

	public static final String TAG = BroadcastNetworkChangesReceiver.class.getSimpleName();

	/**
	 * A null active network means there is no connection at all, so it counts as disconnected.
	 */
	public final boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("Receiver", "Receive On");

		if (!intent.getAction().contentEquals(ConnectivityManager.CONNECTIVITY_ACTION) && !intent.getAction().contentEquals(Intent.ACTION_BOOT_COMPLETED)) {
			Log.wtf(TAG, "why the fuck this is being called if it's not android.net.conn.CONNECTIVITY_CHANGE or android.intent.action.BOOT_COMPLETED? ");
			return;
		}

		// From Android O on, the refresh is scheduled as a job

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			JobSchedulerHelper.scheduleRefreshJob(context);
			return;
		}

		// Both checks must pass to keep the alarm; losing the network cancels it until the next
		// connectivity broadcast arrives.
		if (isNetworkConnected(context) && MarketManager.getInstance().getRefreshScheduler().isAutoUpdateEnabled(context)) {
			MarketManager.getInstance().getRefreshScheduler().scheduleAlarm(context, MarketManager.getInstance().getRefreshScheduler().getAutoUpdateInterval(context));
		} else {
			MarketManager.getInstance().getRefreshScheduler().cancelAlarm(context);
		}

	}
}

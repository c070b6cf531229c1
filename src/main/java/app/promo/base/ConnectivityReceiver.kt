/*
 * Connectivity broadcast receiver whose onReceive is empty, so a delivered broadcast changes
 * nothing.
 */
package app.promo.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
    }



}

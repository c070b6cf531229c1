/*
 * Sends each intent as a broadcast through the context given at construction.
 */
package app.market.sync;

import android.content.Context;
import android.content.Intent;

public class IntentBroadcaster {

    public Context context;

    public IntentBroadcaster(Context context) {
        this.context = context;
    }

    public void broadcast(Intent intent) {
        context.sendBroadcast(intent);
    }
}

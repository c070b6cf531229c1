/*
 * Decides whether one price update fires a stored alert and, if it does, wraps the alert and the
 * four prices in a ModelMarketNotification. checkAlert first drops updates older than the alert's
 * last fire, updates where nothing changed and updates missing a last price. It then branches on
 * the alert's state code, 1 to 6, and createNotification only packs the result. The class keeps no
 * state, so one instance can evaluate any number of alerts.
 */
package app.alerts.notify;

import android.util.Log;

import app.market.util.PriceUtils;

import lt.aldeto.libraries.marketapi.core.alarms.ModelMarketNotification;
import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;

public class AlertEvaluator {
    public static final String TAG = AlertEvaluator.class.getSimpleName();

    /**
     * The prices land in slots with other names: lastPrice as max price, currentBid as min price,
     * oldLastPrice as max volume and oldCurrentBid as min volume. Readers of the notification must
     * use this mapping.
     */
    public ModelMarketNotification createNotification(AlertEntity entityInput, int type,Double lastPrice, Double currentBid, Double oldLastPrice, Double oldCurrentBid) {
        ModelMarketNotification notification = new ModelMarketNotification();
        notification.setAlert(entityInput);
        notification.setType(type);
        notification.setMaxPrice(lastPrice);
        notification.setMinPrice(currentBid);
        notification.setMaxVolume(oldLastPrice);
        notification.setMinVolume(oldCurrentBid);

        return notification;
    }

    // Returns the notification the price change fires for this alert, or null when none fires
    public ModelMarketNotification checkAlert(AlertEntity entityInput, Double lastPrice, Double currentBid, Double oldLastPrice, Double oldCurrentBid, Long timestamp) {

        // The alert already fired after this timestamp
        if (entityInput.getUpdatedAt() != null && entityInput.getUpdatedAt() > timestamp) {
            return null;
        }

        // Both pairs must match under PriceUtils.areEqual to stop here, so a change in either the
        // bid or the last price lets evaluation go on.
        if (PriceUtils.areEqual(currentBid, oldCurrentBid) && PriceUtils.areEqual(lastPrice, oldLastPrice)) {
            return null;
        }

        // Only the last prices are required at this point because code 1 compares them. When both
        // are null, both warnings are logged.
        if ((oldLastPrice == null) || (lastPrice == null)) {
            if (lastPrice == null) {

                Log.w(TAG, "Alert " + entityInput.getCommodityId() + "Check is unavailable since lastPrice is null");
            }
            if (oldLastPrice == null) {

                Log.w(TAG, "Alert " + entityInput.getCommodityId() + "Check is unavailable since oldLastPrice is null");
            }
            return null;
        }

        // Codes 2 to 6 read currentBid, and codes 3, 5 and 6 also read oldCurrentBid, with no null
        // check. Those values must be non-null or unboxing throws NullPointerException.
        switch (entityInput.getStateCode()) {
            case 1:
                // Code 1 fires when the last price crosses a limit, tested in this order: down
                // through lower (4), down through upper (3), up through upper (1), up through
                // lower (2). With lower 10 and upper 20, a move from 15 to 9 gives 4 and 25 to 18
                // gives 3. A move from 5 to 25 gives only 1.
                if (oldLastPrice > entityInput.getLowerLimit() && lastPrice <= entityInput.getLowerLimit()){
                    return createNotification(entityInput, 4,lastPrice, currentBid, oldLastPrice, oldCurrentBid);}
                if (oldLastPrice > entityInput.getUpperLimit() && lastPrice <= entityInput.getUpperLimit()){
                    return createNotification(entityInput, 3,lastPrice, currentBid, oldLastPrice, oldCurrentBid); }
                if (oldLastPrice < entityInput.getUpperLimit() && lastPrice >= entityInput.getUpperLimit()){
                    return createNotification(entityInput, 1,lastPrice, currentBid, oldLastPrice, oldCurrentBid); }
                if (oldLastPrice < entityInput.getLowerLimit() && lastPrice >= entityInput.getLowerLimit()){
                        return createNotification(entityInput, 2, lastPrice, currentBid, oldLastPrice, oldCurrentBid); }
                break;

            case 2:
                // Code 2 fires on size, not on change. With threshold 2, a bid of 3 gives 5 and a
                // bid of -3 gives 6, while a bid of exactly 0 never fires.
                if (Math.abs(currentBid) >= entityInput.getThreshold()) {
                    if (currentBid > 0) {
                        return createNotification(entityInput, 5, lastPrice, currentBid, oldLastPrice, oldCurrentBid);
                    } else if (currentBid < 0) {
                        return createNotification(entityInput, 6, lastPrice, currentBid, oldLastPrice, oldCurrentBid);
                    }
                }
                break;
            case 3:
                // Code 3 fires only on a sign change: 7 when the bid turns positive from zero or
                // below, and 8 when it turns negative from zero or above.
                if (currentBid > 0 && oldCurrentBid <= 0) {
                    return createNotification(entityInput, 7, lastPrice, currentBid, oldLastPrice, oldCurrentBid); }
                if (currentBid < 0 && oldCurrentBid >= 0) {
                    return createNotification(entityInput, 8, lastPrice, currentBid, oldLastPrice, oldCurrentBid); }
                break;
            case 4:
                // Code 4 fires on any nonzero bid, whatever the previous bid was.
                if (currentBid > 0) {
                    return createNotification(entityInput, 7, lastPrice, currentBid, oldLastPrice, oldCurrentBid);
                }
                if (currentBid < 0) {
                    return createNotification(entityInput, 8, lastPrice, currentBid, oldLastPrice, oldCurrentBid);
                }
                break;
            case 5:
                // Code 5 needs a sign change only on the positive side; any negative bid fires 8.
                if (currentBid > 0 && oldCurrentBid <= 0) {
                    return createNotification(entityInput, 7, lastPrice, currentBid, oldLastPrice, oldCurrentBid);
                }
                if (currentBid < 0) {
                    return createNotification(entityInput, 8, lastPrice, currentBid, oldLastPrice, oldCurrentBid);
                }
                break;
            case 6:
                // Code 6 mirrors code 5: any positive bid fires 7, but a negative bid fires 8 only
                // after a non-negative one.
                if (currentBid > 0) {
                    return createNotification(entityInput, 7, lastPrice, currentBid, oldLastPrice, oldCurrentBid);
                }
                if (currentBid < 0 && oldCurrentBid >= 0) {
                    return createNotification(entityInput, 8, lastPrice, currentBid, oldLastPrice, oldCurrentBid);
                }
                break;
            default:
                throw new IllegalArgumentException("Alert of this type doesn't exist " + " you given alert with type: " + entityInput.getStateCode());
        }

        // Reached when a known state code matched none of its conditions.
        return null;
    }
}

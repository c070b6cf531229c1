/*
 * Builds a ModelMarketNotification through AlertEvaluator and puts it in a list extra on the
 * price-change broadcast intent. It then reads the intent back through a Parcel to confirm that
 * the type, the prices and the nested alert's fields survive.
 */
package lt.aldeto.libraries.marketapi.core.alarms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;

import app.alerts.notify.AlertEvaluator;

import java.util.ArrayList;

import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelMarketNotificationTest {

    /**
     * The price-change broadcast's extra comes back from a parcel with its alert and prices.
     */
    @Test
    public void broadcastExtraSurvivesAParcel() {
        AlertEntity alert = new AlertEntity();
        alert.alertId = 7;
        alert.setStateCode(1);
        alert.setLowerLimit(10.0);
        alert.setUpperLimit(20.0);
        alert.setCommodityId("ZC");
        alert.setLabel("ZC1767225600");
        ArrayList<ModelMarketNotification> sent = new ArrayList<>();
        // A price of 22 lies above the alert's 10 to 20 range, and the test expects type 1. The
        // maximum of 22 and minimum of 7 are carried over from the arguments.
        sent.add(new AlertEvaluator().checkAlert(alert, 22.0, 7.0, 15.0, 1.0, 0L));
        Intent intent = new Intent("noframe.lt.farmismarket.pricechanges").putParcelableArrayListExtra("notifications", sent);

        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel so it is read from the start.
        parcel.setDataPosition(0);
        ArrayList<ModelMarketNotification> received = Intent.CREATOR.createFromParcel(parcel).getParcelableArrayListExtra("notifications");

        ModelMarketNotification notification = received.get(0);
        assertEquals(1, notification.getType());
        assertEquals(22.0, notification.getMaxPrice(), 0);
        assertEquals(7.0, notification.getMinPrice(), 0);
        assertEquals(7, notification.getAlert().getAlertId());
        assertEquals("ZC", notification.getAlert().getCommodityId());
        assertEquals(20.0, notification.getAlert().getUpperLimit(), 0);
    }
}

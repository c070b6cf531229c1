/*
 * Parcelable holder for a market alert notification: the source AlertEntity, an int type, a
 * message and optional price and volume bounds. It is filled through setters, written by
 * writeToParcel and rebuilt by the Parcel constructor through CREATOR, so it can travel in an
 * intent or bundle. The bounds are boxed Doubles, so a null bound is kept through parceling.
 */
package lt.aldeto.libraries.marketapi.core.alarms;

import android.os.Parcel;
import android.os.Parcelable;

import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;

public class ModelMarketNotification implements Parcelable {

    public AlertEntity alert;

    /**
     * Stored as a plain int, so an unset type reads as 0.
     */
    public int type;

    public String message;

    public Double minPrice;
    public Double maxPrice;

    public Double minVolume;
    public Double maxVolume;

    /**
     * Empty constructor for building an instance with setters before it is parceled.
     */
    public ModelMarketNotification() {
    }

    public AlertEntity getAlert() {
        return alert;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }

    public void setAlert(AlertEntity alert) {
        this.alert = alert;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(Double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinVolume(Double minVolume) {
        this.minVolume = minVolume;
    }

    public void setMaxVolume(Double maxVolume) {
        this.maxVolume = maxVolume;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Max is written before min for both price and volume. The Parcel constructor must read in
        // this same order, or the values swap.
        dest.writeParcelable(alert, flags);
        dest.writeInt(type);
        dest.writeValue(maxPrice);
        dest.writeValue(minPrice);
        dest.writeValue(maxVolume);
        dest.writeValue(minVolume);
        dest.writeString(message);
    }

    public ModelMarketNotification(Parcel in) {
        // Read with AlertEntity's own class loader so that its CREATOR can be found.
        alert = in.readParcelable(AlertEntity.class.getClassLoader());
        type = in.readInt();

        maxPrice = (Double) in.readValue(Double.class.getClassLoader());
        minPrice = (Double) in.readValue(Double.class.getClassLoader());
        maxVolume = (Double) in.readValue(Double.class.getClassLoader());
        minVolume = (Double) in.readValue(Double.class.getClassLoader());

        message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModelMarketNotification> CREATOR = new Creator<ModelMarketNotification>() {
        @Override
        public ModelMarketNotification createFromParcel(Parcel in) {
            return new ModelMarketNotification(in);
        }

        @Override
        public ModelMarketNotification[] newArray(int size) {
            return new ModelMarketNotification[size];
        }
    };
}

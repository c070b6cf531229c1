/*
 * Holds one price alert for a commodity (lower and upper limits, threshold, state code, label and
 * two Long time values) and lets Android pass it between components as a Parcel. writeToParcel and
 * the Parcel constructor walk the same nine fields in the same order, and CREATOR hands incoming
 * parcels to that constructor. The no-argument constructor leaves both ints at 0 and every boxed
 * or String field null.
 */
package lt.aldeto.libraries.marketapi.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertEntity implements Parcelable {
    public int alertId;
    public int stateCode;
    /**
     * lowerLimit, upperLimit and threshold are boxed, so null can stand for a limit that was never
     * set; writeValue and readValue carry that null across a parcel.
     */
    public Double lowerLimit;
    public Double upperLimit;
    public Double threshold;
    public String commodityId;
    public String label;

    public Long timestamp;

    public Long updatedAt;

    public AlertEntity() {
    }

    public String getCommodityId() {
        return commodityId;
    }

    public Double getUpperLimit() {
        return upperLimit;
    }

    public int getAlertId() {
        return alertId;
    }

    public Double getThreshold() {
        return threshold;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public Double getLowerLimit() {
        return lowerLimit;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setUpperLimit(Double upperLimit) {
        this.upperLimit = upperLimit;
    }

    public void setThreshold(Double threshold) {
        this.threshold = threshold;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setLowerLimit(Double lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public static final Creator<AlertEntity> CREATOR = new Creator<AlertEntity>() {
        @Override
        public AlertEntity createFromParcel(Parcel in) {
            return new AlertEntity(in);
        }

        @Override
        public AlertEntity[] newArray(int size) {
            return new AlertEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is alertId, stateCode, the three limits, commodityId, label, timestamp,
        // updatedAt; the Parcel constructor below reads in exactly this order, so adding or moving
        // a field means changing both methods together.
        dest.writeInt(alertId);
        dest.writeInt(stateCode);
        dest.writeValue(lowerLimit);
        dest.writeValue(upperLimit);
        dest.writeValue(threshold);
        dest.writeString(commodityId);
        dest.writeString(label);
        dest.writeValue(timestamp);
        dest.writeValue(updatedAt);
    }

    public AlertEntity(Parcel in) {
        alertId = in.readInt();
        stateCode = in.readInt();
        // readValue gives back the boxed Double or null exactly as written; for example, an alert
        // saved without an upper limit is restored with upperLimit still null.
        lowerLimit = (Double) in.readValue(Double.class.getClassLoader());
        upperLimit = (Double) in.readValue(Double.class.getClassLoader());
        threshold = (Double) in.readValue(Double.class.getClassLoader());
        commodityId = in.readString();
        label = in.readString();
        timestamp = (Long) in.readValue(Long.class.getClassLoader());
        updatedAt = (Long) in.readValue(Long.class.getClassLoader());
    }
}

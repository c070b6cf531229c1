/*
 * Carries one stock quote (symbol, owning commodity id, price, change, change percent, market time
 * and an expiry time) as a Parcelable. The String constructor fills only symbol and leaves every
 * other field null. The Parcel constructor reads the fields in the same order that writeToParcel
 * writes them.
 */
package lt.aldeto.libraries.marketapi.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class StockEntity implements Parcelable {

    public String symbol;
    public String commodityId;
    public Long marketTime;
    public Double marketPrice;
    public Double marketChangePercent;
    public Double marketChange;
    public Long expireDate;

    public StockEntity(String symbol) {
        this.symbol = symbol;
    }

    public static final Creator<StockEntity> CREATOR = new Creator<StockEntity>() {
        @Override
        public StockEntity createFromParcel(Parcel in) {
            return new StockEntity(in);
        }

        @Override
        public StockEntity[] newArray(int size) {
            return new StockEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(symbol);
        dest.writeString(commodityId);
        // Nullable numbers go through writeValue rather than writeLong or writeDouble, so a quote
        // with no market time yet is restored with marketTime null, instead of failing or turning
        // into 0.
        dest.writeValue(marketTime);
        dest.writeValue(marketPrice);
        // marketChange is written before marketChangePercent, unlike the declaration order. The
        // Parcel constructor mirrors this, so both must change together.
        dest.writeValue(marketChange);
        dest.writeValue(marketChangePercent);
        dest.writeValue(expireDate);
    }

    public StockEntity(Parcel in) {
        symbol = in.readString();
        commodityId = in.readString();
        marketTime = (Long) in.readValue(Long.class.getClassLoader());
        marketPrice = (Double) in.readValue(Double.class.getClassLoader());
        marketChange = (Double) in.readValue(Double.class.getClassLoader());
        marketChangePercent = (Double) in.readValue(Double.class.getClassLoader());
        expireDate = (Long) in.readValue(Long.class.getClassLoader());
    }
}

package lt.aldeto.libraries.marketapi.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable stock quote. Only symbol is set by the public constructor, and the rest may be null.
 */
public class StockEntity implements Parcelable {

    public String symbol;
    public String company;
    public Long volume;
    public Double openPrice;
    public Double lowPrice;
    public Double highPrice;
    public Long sharesOutstanding;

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
        dest.writeString(company);
        dest.writeValue(volume);
        dest.writeValue(openPrice);
        // highPrice is written before lowPrice, unlike the declaration order. The Parcel
        // constructor mirrors this, so both must change together.
        dest.writeValue(highPrice);
        dest.writeValue(lowPrice);
        dest.writeValue(sharesOutstanding);
    }

    public StockEntity(Parcel in) {
        symbol = in.readString();
        company = in.readString();
        volume = (Long) in.readValue(Long.class.getClassLoader());
        openPrice = (Double) in.readValue(Double.class.getClassLoader());
        highPrice = (Double) in.readValue(Double.class.getClassLoader());
        lowPrice = (Double) in.readValue(Double.class.getClassLoader());
        sharesOutstanding = (Long) in.readValue(Long.class.getClassLoader());
    }
}

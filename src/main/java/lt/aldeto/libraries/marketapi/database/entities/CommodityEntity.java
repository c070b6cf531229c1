package lt.aldeto.libraries.marketapi.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable commodity. The public constructor sets only symbolId, so every other field starts
 * as null.
 */
public class CommodityEntity implements Parcelable {

    public String graphCode;
    public String exchange;
    public String name;
    public String symbol;
    public String currency;

    public String symbolId;
    public String category;
    public Double marketPrice;
    public Double marketChangePercent;
    public Long marketTime;

    public CommodityEntity(String symbolId) {
        this.symbolId = symbolId;
    }

    public static final Creator<CommodityEntity> CREATOR = new Creator<CommodityEntity>() {
        @Override
        public CommodityEntity createFromParcel(Parcel in) {
            return new CommodityEntity(in);
        }

        @Override
        public CommodityEntity[] newArray(int size) {
            return new CommodityEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is symbolId, name, graphCode, symbol, exchange, currency, marketTime,
        // marketPrice, marketChangePercent, category. It differs from declaration order, and the
        // Parcel constructor must follow this sequence, not the field list.
        dest.writeString(symbolId);
        dest.writeString(name);
        dest.writeString(graphCode);
        dest.writeString(symbol);
        dest.writeString(exchange);
        dest.writeString(currency);
        // Boxed numbers go through writeValue, so a missing price or market time stays null after
        // unparcelling.
        dest.writeValue(marketTime);
        dest.writeValue(marketPrice);
        dest.writeValue(marketChangePercent);
        dest.writeString(category);
    }

    public CommodityEntity(Parcel in) {
        symbolId = in.readString();
        name = in.readString();
        graphCode = in.readString();
        symbol = in.readString();
        exchange = in.readString();
        currency = in.readString();
        marketTime = (Long) in.readValue(Long.class.getClassLoader());
        marketPrice = (Double) in.readValue(Double.class.getClassLoader());
        marketChangePercent = (Double) in.readValue(Double.class.getClassLoader());
        category = in.readString();
    }


}

package lt.aldeto.libraries.marketapi.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable commodity. The public constructor sets only name, so every other field starts as
 * null.
 */
public class CommodityEntity implements Parcelable {

    public String code;
    public String category;
    public String group;
    public String unit;
    public String description;

    public String name;
    public String imageUrl;
    public Double lastPrice;
    public Double previousPrice;
    public Long sortOrder;

    public CommodityEntity(String name) {
        this.name = name;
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
        // The parcel order is name, group, code, unit, category, description, sortOrder,
        // lastPrice, previousPrice, imageUrl. It differs from declaration order, and the Parcel
        // constructor must follow this sequence, not the field list.
        dest.writeString(name);
        dest.writeString(group);
        dest.writeString(code);
        dest.writeString(unit);
        dest.writeString(category);
        dest.writeString(description);
        // Boxed numbers go through writeValue, so a missing price or sort order stays null after
        // unparcelling.
        dest.writeValue(sortOrder);
        dest.writeValue(lastPrice);
        dest.writeValue(previousPrice);
        dest.writeString(imageUrl);
    }

    public CommodityEntity(Parcel in) {
        name = in.readString();
        group = in.readString();
        code = in.readString();
        unit = in.readString();
        category = in.readString();
        description = in.readString();
        sortOrder = (Long) in.readValue(Long.class.getClassLoader());
        lastPrice = (Double) in.readValue(Double.class.getClassLoader());
        previousPrice = (Double) in.readValue(Double.class.getClassLoader());
        imageUrl = in.readString();
    }


}

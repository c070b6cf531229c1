/*
 * Gson model of a chart dataset from the market API, holding metadata, column names and rows of
 * string values, and passed between Android components as a Parcelable. The Parcel constructor,
 * reached through CREATOR, must read the fields in exactly the order and with the matching method
 * that writeToParcel uses. Changing one side without the other shifts every later field and breaks
 * the casts.
 */
package lt.aldeto.libraries.marketapi.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChartDataset implements Parcelable {

	@Expose
	@SerializedName("id")
	public Integer datasetId;

	@Expose
	@SerializedName("database_code")
	public String databaseCode;

	@Expose
	@SerializedName("dataset_code")
	public String datasetCode;

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("description")
	public String description;

	@Expose
	@SerializedName("refreshed_at")
	public String refreshedAt;

	@Expose
	@SerializedName("newest_available_date")
	public String newestAvailableDate;

	@Expose
	@SerializedName("oldest_available_date")
	public String oldestAvailableDate;

	@Expose
	@SerializedName("column_names")
	public List<String> columnNames = null;

	@Expose
	@SerializedName("frequency")
	public String frequency;

	@Expose
	@SerializedName("type")
	public String type;

	/**
	 * Typed as Object, so Gson fills it with whatever shape the JSON value has. writeValue and
	 * readValue carry it below, and they accept only types that Parcel supports.
	 */
	@Expose
	@SerializedName("limit")
	public Object limit;

	@Expose
	@SerializedName("transform")
	public Object transform;

	@Expose
	@SerializedName("column_index")
	public Object columnIndex;

	@Expose
	@SerializedName("start_date")
	public String startDate;

	@Expose
	@SerializedName("end_date")
	public String endDate;

	@Expose
	@SerializedName("data")
	public List<List<String>> data = null;

	@Expose
	@SerializedName("database_id")
	public Integer databaseId;

	public ChartDataset(Parcel in) {
		// The Integer fields go through readValue so that a null id survives the round trip. Each
		// read pairs with the write at the same position in writeToParcel.
		datasetId = (Integer) in.readValue(Integer.class.getClassLoader());
		databaseCode = in.readString();
		datasetCode = in.readString();
		name = in.readString();
		description = (String) in.readValue(String.class.getClassLoader());
		refreshedAt = (String) in.readValue(String.class.getClassLoader());
		newestAvailableDate = in.readString();
		oldestAvailableDate = (String) in.readValue(String.class.getClassLoader());
		// createStringArrayList mirrors writeStringList, so a list written as null comes back as
		// null.
		columnNames = in.createStringArrayList();
		frequency = in.readString();
		type = in.readString();
		limit = in.readValue(ChartDataset.class.getClassLoader());
		transform = in.readValue(ChartDataset.class.getClassLoader());
		columnIndex = in.readValue(ChartDataset.class.getClassLoader());
		startDate = in.readString();
		endDate = (String) in.readValue(String.class.getClassLoader());
		// A fresh list is filled by readList, so data is never null after unparceling.
		data = new ArrayList<>();
		in.readList(data, ChartDataset.class.getClassLoader());
		databaseId = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	public static final Creator<ChartDataset> CREATOR = new Creator<ChartDataset>() {
		@Override
		public ChartDataset createFromParcel(Parcel in) {
			return new ChartDataset(in);
		}

		@Override
		public ChartDataset[] newArray(int size) {
			return new ChartDataset[size];
		}
	};

	public List<String> getColumnNames() {
		return columnNames;
	}

	public List<List<String>> getData() {
		return data;
	}

	@Override
	public int describeContents() {
		// No file descriptors are carried, so no special contents flag is set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(datasetId);
		dest.writeString(databaseCode);
		dest.writeString(datasetCode);
		dest.writeString(name);

		dest.writeValue(description);
		dest.writeValue(refreshedAt);
		dest.writeString(newestAvailableDate);
		dest.writeValue(oldestAvailableDate);
		dest.writeStringList(columnNames);
		dest.writeString(frequency);
		dest.writeString(type);
		dest.writeValue(limit);
		dest.writeValue(transform);
		dest.writeValue(columnIndex);
		dest.writeString(startDate);
		dest.writeValue(endDate);

		// writeList writes each inner row with writeValue, so the nested string lists round-trip
		// through readList.
		dest.writeList(data);
		dest.writeValue(databaseId);
	}
}

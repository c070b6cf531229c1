package lt.aldeto.libraries.marketapi.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import c.f.c.s.a_2;
import c.f.c.s.c_2;

import java.util.List;

/**
 * Dataset model from the market API, passed between components as a Parcelable.
 */
public class ChartDataset implements Parcelable {

	@a_2
	@c_2("id")
	public Integer datasetId;

	@a_2
	@c_2("database_code")
	public String databaseCode;

	@a_2
	@c_2("dataset_code")
	public String datasetCode;

	@a_2
	@c_2("name")
	public String name;

	@a_2
	@c_2("description")
	public String description;

	@a_2
	@c_2("refreshed_at")
	public String refreshedAt;

	@a_2
	@c_2("newest_available_date")
	public String newestAvailableDate;

	@a_2
	@c_2("oldest_available_date")
	public String oldestAvailableDate;

	/**
	 * Left null until filled, so callers of getColumnNames must handle null.
	 */
	@a_2
	@c_2("column_names")
	public List<String> columnNames = null;

	@a_2
	@c_2("frequency")
	public String frequency;

	@a_2
	@c_2("type")
	public String type;

	/**
	 * limit, transform and columnIndex are typed Object. writeValue can only write them when
	 * Parcel supports the runtime type, and throws otherwise.
	 */
	@a_2
	@c_2("limit")
	public Object limit;

	@a_2
	@c_2("transform")
	public Object transform;

	@a_2
	@c_2("column_index")
	public Object columnIndex;

	@a_2
	@c_2("start_date")
	public String startDate;

	@a_2
	@c_2("end_date")
	public String endDate;

	/**
	 * A list of lists of strings. Left null until filled, so callers of getData must handle null.
	 */
	@a_2
	@c_2("data")
	public List<List<String>> data = null;

	@a_2
	@c_2("database_id")
	public Integer databaseId;

	public ChartDataset(Parcel in) {
		datasetCode = in.readString();
		databaseCode = in.readString();
		name = in.readString();
		description = in.readString();
		refreshedAt = in.readString();
		newestAvailableDate = in.readString();
		oldestAvailableDate = in.readString();
		columnNames = in.createStringArrayList();
		frequency = in.readString();
		type = in.readString();
		startDate = in.readString();
		endDate = in.readString();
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

	/**
	 * Zero because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(datasetId);
		dest.writeString(databaseCode);
		dest.writeString(datasetCode);
		dest.writeString(name);

		dest.writeValue(name);
		dest.writeValue(description);
		dest.writeValue(refreshedAt);
		dest.writeString(newestAvailableDate);
		dest.writeValue(oldestAvailableDate);
		dest.writeList(columnNames);
		dest.writeString(frequency);
		dest.writeString(type);
		dest.writeValue(limit);
		dest.writeValue(transform);
		dest.writeValue(columnIndex);
		dest.writeString(startDate);
		dest.writeValue(endDate);

		dest.writeList(data);
		dest.writeInt(databaseId);
	}
}

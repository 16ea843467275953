/*
 * Room entity and Parcelable for one saved address row, unique by address. The constructor
 * properties are the persisted columns, and Room assigns id. isCheck is an in-memory flag that is
 * neither stored nor parceled. Parceling writes the fields in a fixed order, and the Parcel
 * constructor reads them back in the same order.
 */
package com.dravetix.eye.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(
    tableName = "collectAddress",
    indices = [Index(value = ["address"], unique = true)]
)
data class CollectAddressBean(
    @ColumnInfo(name = "latitude") var latitude: Double,
    @ColumnInfo(name = "longitude") var longitude: Double,
    @ColumnInfo(name = "cityName") var cityName: String,
    @ColumnInfo(name = "adName") var adName: String,
    @ColumnInfo(name = "snippet") var snippet: String,
    @ColumnInfo(name = "title") var title: String,
    @ColumnInfo(name = "address") var address: String,
    @ColumnInfo(name = "altitude") var altitude: Int = -1000,
) : Parcelable {
    /**
     * Because isCheck is outside the constructor, equals and hashCode ignore it, as they ignore
     * id; an unparceled copy has isCheck false.
     */
    @Ignore
    var isCheck: Boolean = false

    /**
     * 主键自动生成
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

    /**
     * Reads must mirror the writeToParcel order; each string must be non-null or !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
        // id is read last, matching its last write.
        id = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(cityName)
        parcel.writeString(adName)
        parcel.writeString(snippet)
        parcel.writeString(title)
        parcel.writeString(address)
        parcel.writeInt(altitude)
        parcel.writeInt(id)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollectAddressBean> {
        override fun createFromParcel(parcel: Parcel): CollectAddressBean {
            return CollectAddressBean(parcel)
        }

        override fun newArray(size: Int): Array<CollectAddressBean?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one aromatherapy oil's enabled flag, name and type, and passes it through Android Parcels;
 * createFromParcel must read in the same order that writeToParcel writes.
 */
package com.vallelia.home.entity.devices

import android.os.Parcel
import android.os.Parcelable

/**
 * 香薰-芳香精油
 */
data class ZMAromatherapyOil(
    var isEnabled: Boolean,
    var oilName: String,
    var oilType: Int = 0
) : Parcelable {

	//Parcel
	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		// The Boolean goes out as 1 or 0, and any non-zero int reads back as true.
		out.writeInt(if (isEnabled) 1 else 0)
		out.writeString(oilName)
		out.writeInt(oilType)
	}

    companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ZMAromatherapyOil> {
			override fun createFromParcel(parcel: Parcel): ZMAromatherapyOil {
				// The cast `as String` throws if the parcel held a null name.
				return ZMAromatherapyOil(
                    parcel.readInt() != 0 ,
					parcel.readString() as String,
                    parcel.readInt()
				)
			}

			override fun newArray(size: Int): Array<ZMAromatherapyOil?> {
				return arrayOfNulls(size)
			}
		}
	}
}

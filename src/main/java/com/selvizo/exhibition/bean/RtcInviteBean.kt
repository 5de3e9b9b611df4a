/*
 * Carries five strings as a Parcelable so they can pass between components in an Intent or Bundle.
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.selvizo.exhibition.bean

import android.os.Parcel
import android.os.Parcelable

data class RtcInviteBean(
    var channelId: String,
    var name: String,
    var head: String,
    var type: String,
    var form: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RtcInviteBean> {
        override fun createFromParcel(parcel: Parcel): RtcInviteBean {
            // Reads the fields back in the order they were written: channelId, name, head, type,
            // form. A null string in the parcel throws at its !! assertion.
            return RtcInviteBean(
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RtcInviteBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelId)
        parcel.writeString(name)
        parcel.writeString(head)
        parcel.writeString(type)
        parcel.writeString(form)
    }
}

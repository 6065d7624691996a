/*
 * Stores one downloaded track as a Room row in m_down_list and carries it between Android
 * components as a Parcelable. Room maps each constructor property to a column, with id alone as
 * the primary key, so two beans sharing an id address the same row. writeToParcel flattens the
 * fields in a fixed order, and DownMusicBeanCreator, exposed as CREATOR, rebuilds the bean, so
 * both sides must agree field for field.
 */
package com.talvatro.erwofm.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.beans.DownMusicBeanCreator

@Entity(tableName = "m_down_list")
data class DownMusicBean(
    val type: String? = null,
    @androidx.annotation.NonNull
    @PrimaryKey
    val id: Long = 0,
    val mid: String? = null,
    val userId: String? = null,
    val title: String? = null,
    val artist: String? = null,
    val album: String? = null,
    val artistId: String? = null,
    val albumId: String? = null,
    val trackNumber: Int = 0,
    val duration: Long = 0,
    val isLove: Boolean = false,
    val isOnline: Boolean = true,
    val uri: String? = null,
    val lyric: String? = null,
    val coverUri: String? = null,
    val coverBig: String? = null,
    val coverSmall: String? = null,
    val fileName: String? = null,
    val fileSize: Long = 0,
    val year: String? = null,
    val date: Long = 0,
    val isCp: Boolean = false,
    val isDl:Boolean = true,
    val collectId: String? = null,
    val quality: Int = 128000,
    val listenPermission: Int = 0,
    val downStatus: Int = 0,
    val isAllowPlay: Boolean = false,
    val hq: Boolean = false,
    val sq: Boolean = false,
    val high: Boolean = false,  // 是否有超高品质
    val hasMv: Int = 0    // 是否有MV
) : Parcelable {

    /**
     * Parcel values carry no names, so adding, dropping or moving a write here without the same
     * change on the reading side shifts every later field; mid goes before userId, the reverse of
     * Music.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeLong(id)
        parcel.writeString(mid)
        parcel.writeString(userId)
        parcel.writeString(title)
        parcel.writeString(artist)
        parcel.writeString(album)
        parcel.writeString(artistId)
        parcel.writeString(albumId)
        parcel.writeInt(trackNumber)
        parcel.writeLong(duration)
        // Each Boolean is written as one byte, 1 for true and 0 for false.
        parcel.writeByte(if (isLove) 1 else 0)
        parcel.writeByte(if (isOnline) 1 else 0)
        parcel.writeString(uri)
        parcel.writeString(lyric)
        parcel.writeString(coverUri)
        parcel.writeString(coverBig)
        parcel.writeString(coverSmall)
        parcel.writeString(fileName)
        parcel.writeLong(fileSize)
        parcel.writeString(year)
        parcel.writeLong(date)
        parcel.writeByte(if (isCp) 1 else 0)
        parcel.writeByte(if (isDl) 1 else 0)
        parcel.writeString(collectId)
        parcel.writeInt(quality)
        parcel.writeInt(listenPermission)
        parcel.writeInt(downStatus)
        parcel.writeByte(if (isAllowPlay) 1 else 0)
        parcel.writeByte(if (hq) 1 else 0)
        parcel.writeByte(if (sq) 1 else 0)
        parcel.writeByte(if (high) 1 else 0)
        parcel.writeInt(hasMv)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = DownMusicBeanCreator()
    }
}

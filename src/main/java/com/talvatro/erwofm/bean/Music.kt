/*
 * Describes one playable audio item, local or online, that moves between components as a
 * Parcelable. writeToParcel flattens the constructor properties in a fixed order, and
 * MusicCreator, exposed as CREATOR, rebuilds the item, so the two sides must agree field for
 * field. The body property progress sits outside the constructor, so it takes no part in equals,
 * hashCode, copy or the parcel, and a received copy starts it at 0.
 */
package com.talvatro.erwofm.bean

import android.os.Parcel
import android.os.Parcelable
import app.beans.MusicCreator

/**
 * duration and uri are var constructor properties, so changing them changes equals and hashCode of
 * an instance already held in a hash-based set or map.
 */
data class Music(
    val type: String? = null,
    val id: Long = 0,
    val mid: String? = null,
    val userId: String? = null,
    val title: String? = null,
    val artist: String? = null,
    val album: String? = null,
    val artistId: String? = null,
    val albumId: String? = null,
    val trackNumber: Int = 0,
    var duration: Long = 0,
    val isLove: Boolean = false,
    val isOnline: Boolean = true,
    var uri: String? = null,
    val lyric: String? = null,
    val coverUri: String? = null,
    val coverBig: String? = null,
    val coverSmall: String? = null,
    val fileName: String? = null,
    val fileSize: Long = 0,
    val year: String? = null,
    val date: Long = 0,
    val isCp: Boolean = false,
    val isDl: Boolean = true,
    val collectId: String? = null,
    val quality: Int = 128000,
    val listenPermission: Int = 0,
    val isAllowPlay: Boolean = false,
    val hq: Boolean = false,
    val sq: Boolean = false,
    val high: Boolean = false,  // 是否有超高品质
    val hasMv: Int = 0,    // 是否有MV
    val musicDesc: String? = null, // 音频描述
    val musicName: String? = null, // 音频名称
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeLong(id)
        // 注意：userId 先于 mid 写入
        parcel.writeString(userId)
        parcel.writeString(mid)
        parcel.writeString(title)
        parcel.writeString(artist)
        parcel.writeString(album)
        parcel.writeString(artistId)
        parcel.writeString(albumId)
        parcel.writeInt(trackNumber)
        parcel.writeLong(duration)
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
        // No downStatus slot exists here, so the byte after listenPermission is isAllowPlay; this
        // layout differs from DownMusicBean beyond the mid and userId swap.
        parcel.writeByte(if (isAllowPlay) 1 else 0)
        parcel.writeByte(if (hq) 1 else 0)
        parcel.writeByte(if (sq) 1 else 0)
        parcel.writeByte(if (high) 1 else 0)
        parcel.writeInt(hasMv)
        // musicDesc and musicName are the last two writes, so the reader must take them after
        // hasMv.
        parcel.writeString(musicDesc)
        parcel.writeString(musicName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * MusicCreator has to read values in the order written above, or every field after the
         * first mismatch comes back shifted.
         */
        @JvmField
        val CREATOR = MusicCreator()
    }

    /** Resume position in ms, taken from the watch record when a saved queue is restored. */
    @JvmField
    var progress: Long = 0
}

/*
 * Immutable snapshot of the current play position and the total duration, compared by both longs.
 */
package app.beans;

/**
 * @desc 播放短剧时，总的播放时常和当前播放的时长
 */
public final class PlayDramaTimeBean {
    public final long currentTime;

    public final long totalTime;

    public PlayDramaTimeBean(long currentTime, long totalTime) {
        this.currentTime = currentTime;
        this.totalTime = totalTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayDramaTimeBean)) {
            return false;
        }
        PlayDramaTimeBean playDramaTimeBean = (PlayDramaTimeBean) obj;
        return this.currentTime == playDramaTimeBean.currentTime && this.totalTime == playDramaTimeBean.totalTime;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so small values hash to themselves:
        // currentTime 1 and totalTime 2 give 1*31+2 = 33.
        return Long.hashCode(this.totalTime) + (Long.hashCode(this.currentTime) * 31);
    }

    @Override
    public final String toString() {
        return "PlayDramaTimeBean(currentTime=" + this.currentTime + ", totalTime=" + this.totalTime + ")";
    }
}

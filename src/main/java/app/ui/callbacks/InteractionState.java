/*
 * Immutable value holder for a like flag and the like and comment counts. Equality, hashing and
 * text output all use the three fields, so two states holding equal values compare equal.
 */
package app.ui.callbacks;

// Interaction state (like + likeNum + commentNum)
  public final class InteractionState {
        /**
         * The like flag is an int rather than a boolean, and equality compares it numerically.
         */
        public final int isLike;
        public final int likeNum;
        public final int commentNum;
        public InteractionState(int isLike, int likeNum, int commentNum) {
            this.isLike = isLike;
            this.likeNum = likeNum;
            this.commentNum = commentNum;
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof InteractionState)) return false;
            InteractionState that = (InteractionState) other;
            if (this.isLike != that.isLike) return false;
            if (this.likeNum != that.likeNum) return false;
            return this.commentNum == that.commentNum;
        }
        @Override
        public int hashCode() {
            // Folds the three fields in order with the multiplier 31; for example (1, 2, 3) gives
            // (1*31+2)*31+3 = 1026.
            int h = Integer.hashCode(isLike);
            h = 31 * h + likeNum;
            h = 31 * h + commentNum;
            return h;
        }
        @Override
        public String toString() {
            return "InteractionState("
                    + "isLike=" + isLike + ", "
                    + "likeNum=" + likeNum + ", "
                    + "commentNum=" + commentNum
                    + ")";
        }
    }

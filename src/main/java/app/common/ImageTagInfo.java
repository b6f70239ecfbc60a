/*
 * Immutable value holding an img tag's declared width and height, whether its source is a video,
 * and the URL to load as its cover. Equality and the hash code cover all four fields.
 */
package app.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageTagInfo {
    private final int width;
    private final int height;
    private final boolean video;
    private final String videoCoverUrl;

    public ImageTagInfo(int width, int height, boolean isVideo, String videoCoverUrl) {
        // videoCoverUrl must not be null; callers without a cover pass an empty string, as the
        // mask constructor does.
        Intrinsics.checkNotNullParameter(videoCoverUrl, "videoCoverUrl");
        this.width = width;
        this.height = height;
        this.video = isVideo;
        this.videoCoverUrl = videoCoverUrl;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getVideoCoverUrl() {
        return this.videoCoverUrl;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ImageTagInfo)) {
            return false;
        } else {
            ImageTagInfo that = (ImageTagInfo) object;
            if (this.width != that.width) {
                return false;
            } else if (this.height != that.height) {
                return false;
            } else if (this.video != that.video) {
                return false;
            } else {
                return Intrinsics.areEqual(this.videoCoverUrl, that.videoCoverUrl);
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier, in the same order that equals compares
        // them, so equal objects hash alike.
        int result = Integer.hashCode(this.width);
        result = result * 31 + Integer.hashCode(this.height);
        result = result * 31 + Boolean.hashCode(this.video);
        result = result * 31 + this.videoCoverUrl.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Log output starts with the label TagBean rather than the class name.
        return "TagBean(width=" + this.width + ", height=" + this.height + ", isVideo=" + this.video + ", videoCoverUrl=" + this.videoCoverUrl + ")";
    }

    /**
     * Bit 4 of the mask replaces isVideo with false, and bit 8 replaces videoCoverUrl with an
     * empty string. Example: mask 12 with a null cover yields (width, height, false, "").
     */
    public ImageTagInfo(int width, int height, boolean isVideo, String videoCoverUrl, int mask, DefaultConstructorMarker marker) {
        this(width, height, (mask & 4) != 0 ? false : isVideo, (mask & 8) != 0 ? "" : videoCoverUrl);
    }
}

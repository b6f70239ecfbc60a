// Stand-in for the FFmpeg wrapper (com.arthenica:ffmpeg-kit): called when a session ends.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}

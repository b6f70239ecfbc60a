// Stand-in for the FFmpeg wrapper (com.arthenica:ffmpeg-kit), which is not served here: only the
// members the app calls. No encoder is bundled, so every session ends at once with a failed code.
package com.arthenica.ffmpegkit;

public final class FFmpegKit {
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback callback) {
        FFmpegSession session = new FFmpegSession(new ReturnCode(1));
        if (callback != null) callback.apply(session);
        return session;
    }
}

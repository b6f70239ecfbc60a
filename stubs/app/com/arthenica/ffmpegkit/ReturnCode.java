// Stand-in for the FFmpeg wrapper (com.arthenica:ffmpeg-kit): a session's exit code, 0 on success.
package com.arthenica.ffmpegkit;

public final class ReturnCode {
    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == 0;
    }
}

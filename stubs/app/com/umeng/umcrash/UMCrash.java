// Stand-in for the crash-reporting SDK (com.umeng.umsdk:apm), which is not served here: only the
// member the app calls. Nothing is recorded.
package com.umeng.umcrash;

public class UMCrash {
    public static void enableLogBackup(boolean enable) {
    }
}

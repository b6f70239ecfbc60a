/*
 * Reports whether the app runs as an instant app and caches one answer per application context.
 * When the version check passes it asks the package manager; otherwise it tries to load a
 * supervisor runtime class and treats its presence as instant.
 */
package app.instant;

import platform.PlatformVersion;

import android.content.Context;

public abstract class InstantAppsUtil
{
    private static Context appContext;
    private static Boolean cachedInstantResult;

    public static synchronized boolean isInstantApp(Context context)
    {
        Context appContext = context.getApplicationContext();
        // The cache is used only when the same application context instance asked last; any other
        // context recomputes and replaces it.
        if (InstantAppsUtil.appContext != null && cachedInstantResult != null && InstantAppsUtil.appContext == appContext)
            return cachedInstantResult;
        cachedInstantResult = null;
        if (PlatformVersion.isAtLeastO())
            cachedInstantResult = appContext.getPackageManager().isInstantApp();
        else
        {
            try
            {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantResult = true;
            }
            catch (ClassNotFoundException e)
            {
                cachedInstantResult = false;
            }
        }
        InstantAppsUtil.appContext = appContext;
        return cachedInstantResult;
    }
}

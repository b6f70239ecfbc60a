/*
 * Looks up the installed version name of a package through the package manager of the context from
 * OssTaskRegistry.getContext(). It returns an empty string when there is no context or the lookup
 * fails.
 */
package app.helpers;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class PackageVersion
{
  private static final String TAG = "h";
  
  public static String getAppVersion(String packageName)
  {
    Context context = OssTaskRegistry.getContext();
    if (context == null) {
      return "";
    }
    
    // Every exception or error, an unknown package name included, is logged under tag h and then
    // falls through to the empty string below.
    try
    {
      return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      PrefixedLogger.logError(TAG, "getVersion NameNotFoundException : " + e.getMessage());
    }
    catch (Exception e)
    {
      PrefixedLogger.logError(TAG, "getVersion: " + e.getMessage());
    }
    catch (Throwable e)
    {
      PrefixedLogger.logError(TAG, "throwable");
    }
    
    return "";
  }
}

package app.helpers;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class PackageVersion
{
  private static final String TAG = "h";
  
  /**
   * Returns the versionName of packageName. Returns an empty string when no context is registered,
   * or when a lookup error or other throwable is caught.
   */
  public static String getAppVersion(String packageName)
  {
    Context context = OssTaskRegistry.getContext();
    if (context == null) {
      return "";
    }
    
    try
    {
      return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      Logger2.logError(TAG, "getVersion NameNotFoundException : " + e.getMessage());
    }
    catch (Exception e)
    {
      Logger2.logError(TAG, "getVersion: " + e.getMessage());
    }
    catch (Throwable e)
    {
      Logger2.logError(TAG, "throwable");
    }
    
    return "";
  }
}

/*
 * Reads and writes string settings in one private preferences file named aegis, kept in device
 * protected storage. The file is cached in a static field after first use.
 */
package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsStore
{
  private static SharedPreferences prefs;
  
  public static String getString2(String key, String defaultValue, Context context)
  {
    SharedPreferences sharedPreferences = getPrefs(context);
    return sharedPreferences.getString(key, defaultValue);
  }
  
  /**
   * Synchronized so that concurrent first calls create only one instance; from then on the context
   * argument is ignored.
   */
  public static synchronized SharedPreferences getPrefs(Context context)
  {
    if (prefs == null)
    {
      // Device protected storage, readable before the user unlocks the device
      prefs = context.createDeviceProtectedStorageContext().getSharedPreferences("aegis", 0);
    }
    return prefs;
  }
  
  public static void putString2(String key, String value, Context context)
  {
    SharedPreferences.Editor editor = getPrefs(context).edit();
    editor.putString(key, value).apply();
  }
}

/*
 * Writes error, info and warning lines to the Android log under tags that all carry one fixed
 * prefix, and drops debug calls.
 */
package app.helpers;

import android.util.Log;

public abstract class PrefixedLogger
{
  /**
   * Joins prefix and tag as "prefix: tag", so tag h becomes "SecurityComp10200300: h".
   */
  private static String buildTag(String tag)
  {
    String prefix = "SecurityComp10200300";
    tag = String.format("%s: %s", new Object[] { prefix, tag });
    return tag;
  }
  
  // Debug output is switched off.
  public static void logDebug(String tag, String message) {}
  
  public static void logErrorThrowable(String tag, String message, Throwable throwable)
  {
    tag = buildTag(tag);
    Log.e(tag, message, throwable);
  }
  
  public static void logError(String tag, String message)
  {
    tag = buildTag(tag);
    Log.e(tag, message);
  }
  
  public static void logInfo(String tag, String message)
  {
    tag = buildTag(tag);
    Log.i(tag, message);
  }
  
  public static void logWarning(String tag, String message)
  {
    tag = buildTag(tag);
    Log.w(tag, message);
  }
}

/*
 * Meizu push receiver under this app's package that adds nothing to MeizuPushReceiver.
 */
package com.fenredex.paint.push;

import org.android.agoo.mezu.MeizuPushReceiver;

public final class MfrMzMessageReceiver extends MeizuPushReceiver {
}

/*
 * Asks the Cocos message bridge to capture a PaintActivity's canvas into a PNG file. Any argument
 * left null gets a default: each offset falls back to half the archive's width or height, or 0
 * when there is no archive or size. The path falls back to a file named after the archive UUID,
 * placed next to the activity's pcp file.
 */
package com.fenredex.paint.ui.paint;

import kotlin.jvm.internal.Intrinsics;

import com.selratec.tools.bridge.CocosMessageBridge;

import java.io.File;

import dalledor.Common;
import dalledor.PofiCreateArchiveOuterClass;

public final class CanvasCaptureHelper {
   public static final CanvasCaptureHelper Instance = new CanvasCaptureHelper();

   private CanvasCaptureHelper() {
   }

   public final void saveCanvasPng(PaintActivity activity, Integer xOffset, Integer yOffset, String filePath) {
      Intrinsics.checkNotNullParameter(activity, "<this>");
      CocosMessageBridge.Companion bridge = CocosMessageBridge.Companion;
      int value;
      if (xOffset != null) {
         value = xOffset;
      } else {
         // Defaults to half the archive width.
         int halfWidth = 0;
         PofiCreateArchiveOuterClass.PofiCreateArchive archive = activity.getPaintArchive();
         if (archive != null) {
            Common.Size size = archive.getArchiveSize();
            if (size != null) {
               // The width is cast to int before halving, so integer division drops the remainder:
               // a width of 1081 gives an offset of 540.
               halfWidth = (int)size.getWidth() / 2;
            }
         }

         value = halfWidth;
      }

      int x = value;
      if (yOffset != null) {
         value = yOffset;
      } else {
         // Defaults to half the archive height.
         int halfHeight = 0;
         PofiCreateArchiveOuterClass.PofiCreateArchive archive = activity.getPaintArchive();
         if (archive != null) {
            Common.Size size = archive.getArchiveSize();
            if (size != null) {
               halfHeight = (int)size.getHeight() / 2;
            }
         }

         value = halfHeight;
      }

      int y = value;
      String path = filePath;
      // The default path needs a pcp file with a parent directory, or checkNotNull throws.
      // Example: pcp /d/abc/pcp with UUID abc gives /d/abc/abc.png, while a null archive yields a
      // file named "null.png".
      if (filePath == null) {
         File pcpFile = activity.getPcpFile();
         String parent = pcpFile != null ? pcpFile.getParent() : null;
         Intrinsics.checkNotNull(parent);
         String separator = File.separator;
         PofiCreateArchiveOuterClass.PofiCreateArchive archive = activity.getPaintArchive();
         path = parent + separator + (archive != null ? archive.getArchiveUUID() : null) + ".png";
      }

      bridge.captureCanvas(x, y, true, path);
   }
}

/*
 * Creates, saves and serializes paint archives, which are protocol-buffer messages kept on disk.
 * The static methods on the outer class only forward to the Companion singleton, which does the
 * work. createArchive reserves a fresh directory named from a UUID and hands construction to
 * PaintDirUtilsKt. saveArchive finds the same directory from the archive's own UUID and has
 * writeArchiveFile store the serialized message in a file named "pcp" inside it.
 * completePageStructureIfNeeded saves through saveArchive, and only when it added pages to a
 * comic.
 */
package com.fenredex.paint.ui.paint;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


import app.common.LogKt;

import android.content.Context;

import java.io.File;
import java.util.UUID;

import dalledor.Common;
import dalledor.PofiCreateArchiveOuterClass;

import kotlin.io.FilesKt;

public abstract class ArchiveFileUtils {
   /**
    * Single shared Companion; the marker argument is ignored, so passing null is fine.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   /**
    * Same behaviour and null checks as Companion.createArchive, reached without naming Companion.
    */
   public static final PofiCreateArchiveOuterClass.PofiCreateArchive createArchive(Context context, String pofiArchiveUUID, PofiCreateArchiveOuterClass.PofiCreateArchive.ArchiveType archiveType, Common.Size archiveSize) {
      return Companion.createArchive(context, pofiArchiveUUID, archiveType, archiveSize);
   }

   public static final void saveArchive(PofiCreateArchiveOuterClass.PofiCreateArchive archive) {
      Companion.saveArchive(archive);
   }

   public static final void writeArchiveFile(PofiCreateArchiveOuterClass.PofiCreateArchive archive, File file) {
      Companion.writeArchiveFile(archive, file);
   }

   /**
    * A comic lists one page per paint archive. Paint archives with no page of their own get one,
    * appended in paint order, and the archive is saved; anything else is left as it is.
    */
   public static final void completePageStructureIfNeeded(PofiCreateArchiveOuterClass.PofiCreateArchive archive) {
      if (archive.getArchiveType() != PofiCreateArchiveOuterClass.PofiCreateArchive.ArchiveType.NormalComic) {
         return;
      }
      PofiCreateArchiveOuterClass.PofiCreateArchive.Builder builder = archive.toBuilder();
      // Seeded with the UUIDs of the existing pages, so a paint that already has a page is
      // skipped.
      java.util.HashSet<String> pages = new java.util.HashSet<>();
      for (PofiCreateArchiveOuterClass.PofiCreateArchive.PageArchive page : archive.getPageArchivesList()) {
         pages.add(page.getPageUUID());
      }
      for (String paintUUID : archive.getPaintArchivesList()) {
         // HashSet.add returns false for a UUID already present, which also drops repeats among
         // the paints. Example: pages [A] and paints [A, B, B] add one page, B.
         if (pages.add(paintUUID)) {
            builder.addPageArchives(PofiCreateArchiveOuterClass.PofiCreateArchive.PageArchive.newBuilder().setPageUUID(paintUUID));
         }
      }
      // The builder only ever gains pages, so a differing count means something was added; 1 page
      // growing to 2 in the example triggers the save.
      if (builder.getPageArchivesCount() != archive.getPageArchivesCount()) {
         Companion.saveArchive(builder.build());
      }
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Builds the archive in the directory for pofiArchiveUUID. If that directory already exists,
       * it recurses with a new random UUID, so it only returns once it reaches a
       * directory that did not exist.
       */
      public final PofiCreateArchiveOuterClass.PofiCreateArchive createArchive(Context context, String pofiArchiveUUID, PofiCreateArchiveOuterClass.PofiCreateArchive.ArchiveType archiveType, Common.Size archiveSize) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(pofiArchiveUUID, "pofiArchiveUUID");
         Intrinsics.checkNotNullParameter(archiveType, "archiveType");
         Intrinsics.checkNotNullParameter(archiveSize, "archiveSize");
         // The directory path depends only on the UUID, so a taken UUID shows up as an existing
         // directory.
         File file = new File(PaintDirUtilsKt.getArchiveDirectory(pofiArchiveUUID));
         if (!file.exists()) {
            file.mkdirs();
            return PaintDirUtilsKt.createArchive(context, file, pofiArchiveUUID, archiveSize, archiveType);
         } else {
            // The directory is already taken, so try again with another UUID.
            return this.createArchive(context, UUID.randomUUID().toString(), archiveType, archiveSize);
         }
      }

      public final void saveArchive(PofiCreateArchiveOuterClass.PofiCreateArchive archive) {
         Intrinsics.checkNotNullParameter(archive, "<this>");
         String archiveUUID = archive.getArchiveUUID();
         Intrinsics.checkNotNullExpressionValue(archiveUUID, "getArchiveUUID(...)");
         String path = PaintDirUtilsKt.getArchiveDirectory(archiveUUID);
         // The file sits directly in the archive directory; the directory itself is not created
         // here, since createArchive makes it.
         File file = new File(path, "pcp");
         if (file.getParentFile() != null) {
            this.writeArchiveFile(archive, file);
         }

      }

      public final void writeArchiveFile(PofiCreateArchiveOuterClass.PofiCreateArchive archive, File file) {
         Intrinsics.checkNotNullParameter(archive, "<this>");
         Intrinsics.checkNotNullParameter(file, "file");
         // The whole message is serialized, and writeBytes replaces any existing content rather
         // than appending.
         byte[] bytes = archive.toByteArray();
         Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(...)");
         FilesKt.writeBytes(file, bytes);
         PofiCreateArchiveOuterClass.PofiCreateArchive.ArchiveType archiveType = archive.getArchiveType();
         // Each write logs the full message text and its type.
         LogKt.log("overWriteOver, PCPFile Content:\n" + archive + "\nPCPTYPE:" + archiveType);
      }

      /**
       * Synthetic constructor used only for the Companion field; the marker is ignored.
       */
      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}

/*
 * Recursive searches over a tree of LayerModel nodes in which each node may hold child layers. A
 * null child list counts as empty, so leaves end the recursion. findLayer returns the first match,
 * and countLayersOfType adds up matches at every depth.
 */
package com.fenredex.paint.ui.paint;

import kotlin.jvm.internal.Intrinsics;

import com.renlefen.data.LayerModel;
import com.renlefen.data.LayerTranslationDataKt;
import com.renlefen.data.LayerType;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LayerTreeUtils {
   public static final LayerTreeUtils INSTANCE = new LayerTreeUtils();

   private LayerTreeUtils() {
   }

   // Depth-first search for the layer whose mapping id equals the given UUID.
   public final LayerModel findLayer(List layerModel, String layerUUID) {
      Intrinsics.checkNotNullParameter(layerModel, "layerModel");
      Intrinsics.checkNotNullParameter(layerUUID, "layerUUID");

      // Each node is checked before its children, so a match higher up or earlier in list order
      // wins over one deeper down; the result is null when nothing matches.
      for(Object item : layerModel) {
         LayerModel it = (LayerModel)item;
         if (Intrinsics.areEqual(it.getMappingId(), layerUUID)) {
            return it;
         }

         List children = it.getChildren();
         // A null child list becomes empty, so no recursive call is made for it.
         children = children != null ? children : CollectionsKt.emptyList();
         if (!((Collection)children).isEmpty()) {
            LayerModel found = this.findLayer(children, layerUUID);
            if (found != null) {
               return found;
            }
         }
      }

      return null;
   }

   /**
    * Example: a group of the given type that holds two layers of that type counts as 3.
    */
   public final int countLayersOfType(List layerModel, LayerType layerType) {
      Intrinsics.checkNotNullParameter(layerModel, "layerModel");
      Intrinsics.checkNotNullParameter(layerType, "layerType");
      int count = 0;

      for(Object item : layerModel) {
         LayerModel it = (LayerModel)item;
         if (LayerTranslationDataKt.getTranslationLayerType(it) == layerType) {
            ++count;
         }

         List children = it.getChildren();
         children = children != null ? children : CollectionsKt.emptyList();
         if (!((Collection)children).isEmpty()) {
            count += INSTANCE.countLayersOfType(children, layerType);
         }
      }

      return count;
   }
}

/*
 * Tells whether a layer tree holds at least one leaf layer that is not flat 3D. Groups, sequences
 * and comic groups are only searched through and are never counted themselves. A container with
 * null or empty children adds nothing, and an empty list gives false.
 */
package app.paint.layer;

import com.renlefen.data.LayerModel;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class LayerTreeUtils {
    public static final boolean containsNonFlat3DLayer(ArrayList arrayList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "list");
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            LayerModel layerModel = (LayerModel) it.next();
            if (layerModel.isGroup() || layerModel.isSequence() || layerModel.isComicGroup()) {
                ArrayList<LayerModel> children = layerModel.getChildren();
                if (children != null && containsNonFlat3DLayer(children)) {
                    return true;
                }
            } else if (!layerModel.isFlat3D()) {
                return true;
            }
        }
        return false;
    }
}

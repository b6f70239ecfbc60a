/*
 * Holds one color palette row for ObjectBox: a name, a fixed key, a list of integer colors, a
 * weight, an official flag, a user id and a product id. The nested ColorArrayConvert turns the
 * color list into a JSON string for the store and back again, using ColorArrayTypeToken so the
 * numbers return as Integers. toColorPieceData hands the same values to a ColorPieceData along
 * with a copied color list. equals and hashCode compare every field, including id.
 */
package com.fenredex.paint.database;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.renlefen.data.ColorPieceData;

import io.objectbox.annotation.Entity;
import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;

@Entity
public final class ToolsColorPlaneDB {
    private final String colorPieceKey;
    private String colorPieceName;

    /**
     * Never null through the constructor or setColors; the list reference is kept as passed, so
     * later changes made through the caller's list show up here.
     */
    private ArrayList<Integer> colors;

    /**
     * Zero until stored; the cursor's put replaces it with the assigned id.
     */
    private long id;
    private boolean isOfficial;
    private int productId;
    private long userId;
    private int weights;

    public ToolsColorPlaneDB(long id, String colorPieceName, String colorPieceKey, ArrayList<Integer> colors, int weights, boolean isOfficial, long userId, int productId) {
        Intrinsics.checkNotNullParameter(colorPieceName, "colorPieceName");
        Intrinsics.checkNotNullParameter(colorPieceKey, "colorPieceKey");
        Intrinsics.checkNotNullParameter(colors, "colors");
        this.id = id;
        this.colorPieceName = colorPieceName;
        this.colorPieceKey = colorPieceKey;
        this.colors = colors;
        this.weights = weights;
        this.isOfficial = isOfficial;
        this.userId = userId;
        this.productId = productId;
    }

    /**
     * ToolsColorPlaneDBCursor uses this converter to write colors; null maps to null in both
     * directions, so an absent value stays absent.
     */
    public static final class ColorArrayConvert implements PropertyConverter<ArrayList<Integer>, String> {
        @Override
        public String convertToDatabaseValue(ArrayList<Integer> arrayList) {
            if (arrayList == null) {
                return null;
            }
            // Gson writes the list as a JSON array, so [1, 2] becomes "[1,2]".
            return new Gson().toJson(arrayList);
        }

        @Override
        public ArrayList<Integer> convertToEntityProperty(String str) {
            if (str == null) {
                return null;
            }
            // Without the type token Gson would read the numbers as Doubles, and the cast would
            // yield a list whose elements are not Integers; with it, "[1,2]" reads back as [1, 2].
            return (ArrayList) new Gson().fromJson(str, new ColorArrayTypeToken().getType());
        }
    }

    public final ColorPieceData toColorPieceData(long id) {
        // The ColorPieceData receives its own ArrayList rather than this entity's, and the other
        // fields pass through in constructor order.
        return new ColorPieceData(id, this.colorPieceName, this.colorPieceKey, new ArrayList(this.colors), this.weights, this.isOfficial, this.productId);
    }

    // Default-argument form: bit 0 of mask uses this entity's own id
    public static ColorPieceData toColorPieceData$default(ToolsColorPlaneDB toolsColorPlaneDB, long id, int mask, Object marker) {
        // With bit 0 set the caller's id is ignored: mask 1 and id 99 on an entity whose id is 5
        // gives data with id 5.
        if ((mask & 1) != 0) {
            id = toolsColorPlaneDB.id;
        }
        return toolsColorPlaneDB.toColorPieceData(id);
    }

    public final String getColorPieceKey() {
        return this.colorPieceKey;
    }

    public final String getColorPieceName() {
        return this.colorPieceName;
    }

    public final ArrayList<Integer> getColors() {
        return this.colors;
    }

    public final long getId() {
        return this.id;
    }

    public final int getProductId() {
        return this.productId;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final int getWeights() {
        return this.weights;
    }

    public final boolean isOfficial() {
        return this.isOfficial;
    }

    public final void setColorPieceName(String colorPieceName) {
        Intrinsics.checkNotNullParameter(colorPieceName, "<set-?>");
        this.colorPieceName = colorPieceName;
    }

    public final void setColors(ArrayList<Integer> colors) {
        Intrinsics.checkNotNullParameter(colors, "<set-?>");
        this.colors = colors;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setWeights(int weights) {
        this.weights = weights;
    }

    // Default-argument constructor: bit 0 of mask defaults id to 0
    public ToolsColorPlaneDB(long id, String colorPieceName, String colorPieceKey, ArrayList colors, int weights, boolean isOfficial, long userId, int productId, int mask, DefaultConstructorMarker marker) {
        // Bit 0 of mask replaces id with 0, so mask 1 creates an entity the store treats as new;
        // the target constructor's null checks still apply.
        this((mask & 1) != 0 ? 0L : id, colorPieceName, colorPieceKey, colors, weights, isOfficial, userId, productId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolsColorPlaneDB)) {
            return false;
        }
        ToolsColorPlaneDB toolsColorPlaneDB = (ToolsColorPlaneDB) obj;
        // Colors compare by list equality, so two palettes with the same colors in a different
        // order are unequal.
        return this.id == toolsColorPlaneDB.id && Intrinsics.areEqual(this.colorPieceName, toolsColorPlaneDB.colorPieceName) && Intrinsics.areEqual(this.colorPieceKey, toolsColorPlaneDB.colorPieceKey) && Intrinsics.areEqual(this.colors, toolsColorPlaneDB.colors) && this.weights == toolsColorPlaneDB.weights && this.isOfficial == toolsColorPlaneDB.isOfficial && this.userId == toolsColorPlaneDB.userId && this.productId == toolsColorPlaneDB.productId;
    }

    @Override
    public int hashCode() {
        // Changing the colors list changes this hash, and so does a put that moves id from 0 to
        // the stored id, so neither should happen while the object is a hash key.
        int hashCode = ((((((((Long.hashCode(this.id) * 31) + this.colorPieceName.hashCode()) * 31) + this.colorPieceKey.hashCode()) * 31) + this.colors.hashCode()) * 31) + Integer.hashCode(this.weights)) * 31;
        return ((((hashCode + Boolean.hashCode(this.isOfficial)) * 31) + Long.hashCode(this.userId)) * 31) + Integer.hashCode(this.productId);
    }

    @Override
    public String toString() {
        long id = this.id;
        String colorPieceName = this.colorPieceName;
        String colorPieceKey = this.colorPieceKey;
        ArrayList<Integer> colors = this.colors;
        int weights = this.weights;
        boolean isOfficial = this.isOfficial;
        long userId = this.userId;
        int productId = this.productId;
        return "ToolsColorPlaneDB(id=" + id + ", colorPieceName=" + colorPieceName + ", colorPieceKey=" + colorPieceKey + ", colors=" + colors + ", weights=" + weights + ", isOfficial=" + isOfficial + ", userId=" + userId + ", productId=" + productId + ")";
    }
}

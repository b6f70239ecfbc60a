/*
 * Converts a BrushTexture to and from a JSON string column for ObjectBox using a new Gson instance
 * per call. A null texture is stored as null, and a null column reads back as null.
 */
package com.fenredex.paint.database;

import com.google.gson.Gson;
import com.renlefen.data.BrushTexture;

import io.objectbox.converter.PropertyConverter;

public final class BrushTextureConvert implements PropertyConverter<BrushTexture, String> {
    @Override
    public String convertToDatabaseValue(BrushTexture texture) {
        if (texture == null) return null;
        Gson gson = new Gson();
        return gson.toJson(texture);
    }

    @Override
    public BrushTexture convertToEntityProperty(String s) {
        if (s == null)
            return null;
        Gson gson = new Gson();
        // Gson throws JsonSyntaxException if the stored text is not valid JSON.
        return (BrushTexture) gson.fromJson(s, BrushTexture.class);
    }
}

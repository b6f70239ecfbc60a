/*
 * ObjectBox converter that turns a BrushRandom into a JSON string with Gson for storage and parses
 * that string back into a BrushRandom on load. Null maps to null both ways, using a new Gson each
 * time.
 */
package com.fenredex.paint.database;

import com.google.gson.Gson;
import com.renlefen.data.BrushRandom;

import io.objectbox.converter.PropertyConverter;

public final class BrushRandomConvert implements PropertyConverter<BrushRandom,String> {
    @Override
    public String convertToDatabaseValue(BrushRandom random) {
        if (random == null) return null;
        Gson gson = new Gson();
        return gson.toJson(random);
    }

    @Override
    public BrushRandom convertToEntityProperty(String  s) {
        if (s == null)
            return null;
        Gson gson = new Gson();
        // Unparseable JSON causes Gson to throw JsonSyntaxException.
        return (BrushRandom) gson.fromJson(s, BrushRandom.class);
    }
}

/*
 * Stores a BrushPressure entity property as a Gson JSON string in ObjectBox and rebuilds it from
 * that string on read. Null passes through as null in both directions, and a new Gson instance is
 * created for each conversion.
 */
package com.fenredex.paint.database;

import com.google.gson.Gson;
import com.renlefen.data.BrushPressure;

import io.objectbox.converter.PropertyConverter;

public final class BrushPressureConvert implements PropertyConverter<BrushPressure, String> {
    @Override
    public String convertToDatabaseValue(BrushPressure pressure) {
        if (pressure == null) return null;
        Gson gson = new Gson();
        return gson.toJson(pressure);
    }

    @Override
    public BrushPressure convertToEntityProperty(String s) {
        if (s == null)
            return null;
        Gson gson = new Gson();
        // Text that is not valid JSON raises JsonSyntaxException from Gson.
        return (BrushPressure) gson.fromJson(s, BrushPressure.class);
    }
}

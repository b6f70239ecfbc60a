/*
 * ObjectBox property converter that stores a BrushBasicProperties value as a JSON string built by
 * Gson and reads it back the same way. A null value maps to a null column and back, and a new Gson
 * instance is made on each call.
 */
package com.fenredex.paint.database;

import com.google.gson.Gson;
import com.renlefen.data.BrushBasicProperties;

import io.objectbox.converter.PropertyConverter;

public final class BrushBasicPropertiesConvert implements PropertyConverter<BrushBasicProperties, String> {
    @Override
    public String convertToDatabaseValue(BrushBasicProperties properties) {
        if (properties == null) return null;
        Gson gson = new Gson();
        return gson.toJson(properties);
    }

    @Override
    public BrushBasicProperties convertToEntityProperty(String s) {
        if (s == null)
            return null;
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw JsonSyntaxException, which propagates to the ObjectBox
        // read.
        return (BrushBasicProperties) gson.fromJson(s, BrushBasicProperties.class);
    }
}

/*
 * ObjectBox converter that keeps a BrushNib in its column as Gson JSON and parses it back on load.
 * A null nib and a null string each map to null, and a new Gson is made per call.
 */
package com.fenredex.paint.database;

import com.google.gson.Gson;
import com.renlefen.data.BrushNib;

import io.objectbox.converter.PropertyConverter;

public final class BrushNibConvert implements PropertyConverter<BrushNib, String> {
    @Override
    public String convertToDatabaseValue(BrushNib nib) {
        if (nib == null) return null;
        Gson gson = new Gson();
        return gson.toJson(nib);
    }

    @Override
    public BrushNib convertToEntityProperty(String s) {
        if (s == null)
            return null;
        Gson gson = new Gson();
        // Gson throws JsonSyntaxException on text it cannot parse.
        return (BrushNib) gson.fromJson(s, BrushNib.class);
    }
}

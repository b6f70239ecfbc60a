package com.fenredex.paint.database;

import static org.junit.Assert.assertEquals;

import com.renlefen.data.BrushNib;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** Brush data and colour planes are stored as JSON text and read back unchanged. */
public class ConvertTest {
    @Test
    public void brushNibAndColoursReadBackAsWritten() {
        BrushNib nib = new BrushNib();
        BrushNibConvert nibConvert = new BrushNibConvert();
        assertEquals(nib, nibConvert.convertToEntityProperty(nibConvert.convertToDatabaseValue(nib)));

        ToolsColorPlaneDB.ColorArrayConvert colorConvert = new ToolsColorPlaneDB.ColorArrayConvert();
        ArrayList<Integer> colors = new ArrayList<>(Arrays.asList(0xFF112233, 0, 255));
        ArrayList<Integer> read = colorConvert.convertToEntityProperty(colorConvert.convertToDatabaseValue(colors));
        assertEquals(colors, read);
        assertEquals(Integer.valueOf(255), read.get(2));
    }
}

package com.fenredex.paint.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlefen.data.BrushNib;
import com.renlefen.data.LayerModel;
import com.renlefen.data.LayerModelKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Brush, colour-plane and layer data read back from the JSON forms the app stores and the engine gives. */
public class ConvertTest {
    @Test
    public void brushColoursAndLayersReadBackAsWritten() {
        BrushNib nib = new BrushNib();
        BrushNibConvert nibConvert = new BrushNibConvert();
        assertEquals(nib, nibConvert.convertToEntityProperty(nibConvert.convertToDatabaseValue(nib)));

        ToolsColorPlaneDB.ColorArrayConvert colorConvert = new ToolsColorPlaneDB.ColorArrayConvert();
        ArrayList<Integer> colors = new ArrayList<>(Arrays.asList(0xFF112233, 0, 255));
        ArrayList<Integer> read = colorConvert.convertToEntityProperty(colorConvert.convertToDatabaseValue(colors));
        assertEquals(colors, read);
        assertEquals(Integer.valueOf(255), read.get(2));

        List<LayerModel> layers = new Gson().fromJson(
                "[{\"id\":3,\"name\":\"__Quad_Top_GroupZz\",\"isGroup\":true,\"children\":[{\"id\":4,\"isBackground\":true,\"color\":[10,20,30]}]}]",
                new TypeToken<List<LayerModel>>() { }.getType());
        assertTrue(LayerModelKt.isTopQuadGroup(layers.get(0)));
        LayerModel background = layers.get(0).getChildren().get(0);
        assertTrue(LayerModelKt.isABackground(background));
        assertEquals(Integer.valueOf(20), background.getColor().get(1));
    }
}

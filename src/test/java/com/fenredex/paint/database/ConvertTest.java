/*
 * Round-trips app data through the forms it is stored in, under Robolectric. The first test
 * converts a default BrushNib and a colour list to database values and back. It also parses a
 * layer tree from JSON and checks the top-quad-group and background predicates. The second test
 * writes a swatch template as swatches.json, zips it into a .pcs and reads it back through
 * SwatchImporter. It then builds a version 1 .aco file by hand and checks the colours the importer
 * derives from it.
 */
package com.fenredex.paint.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import app.common.GsonHolder;
import app.paint.layer.SwatchImporter;
import app.view.FileUtilsKt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlefen.data.BrushNib;
import com.renlefen.data.LayerModel;
import com.renlefen.data.LayerModelKt;
import com.renlefen.data.PofiColorSwatches;
import com.renlefen.data.PofiColorSwatchesTemplate;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** Brush, colour-plane, swatch and layer data read back from the JSON and file forms the app stores and the engine gives. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    @Test
    public void brushColoursAndLayersReadBackAsWritten() {
        BrushNib nib = new BrushNib();
        BrushNibConvert nibConvert = new BrushNibConvert();
        // The converter pair has to be inverse: the value written to the database must read back
        // to a BrushNib equal to the original.
        assertEquals(nib, nibConvert.convertToEntityProperty(nibConvert.convertToDatabaseValue(nib)));

        ToolsColorPlaneDB.ColorArrayConvert colorConvert = new ToolsColorPlaneDB.ColorArrayConvert();
        // 0xFF112233 is a negative int, so the list covers a value with the sign bit set, zero and
        // 255.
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
        // The background's color array is [10, 20, 30], so index 1 is 20.
        assertEquals(Integer.valueOf(20), background.getColor().get(1));
    }

    @Test
    public void swatchFilesReadBackAsTheAppWritesThemAndPhotoshopSwatchesConvert() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A .pcs as the colour group export writes it: swatches.json zipped, read back by the import.
        PofiColorSwatchesTemplate written = new PofiColorSwatchesTemplate("Warm", 1,
                Arrays.asList(new PofiColorSwatches(255, 128, 0, 1), new PofiColorSwatches(-1, -1, -1, 1)), -1, "");
        File json = new File(context.getCacheDir(), "export/swatches.json");
        json.getParentFile().mkdirs();
        FilesKt.writeText(json, GsonHolder.Companion.getGson().toJson(written), Charsets.UTF_8);
        File pcs = new File(context.getCacheDir(), "Warm.pcs");
        // zipFile packs the single swatches.json into the .pcs archive that the import opens.
        FileUtilsKt.zipFile(json.getAbsolutePath(), pcs.getAbsolutePath());
        PofiColorSwatchesTemplate read = SwatchImporter.INSTANCE.parseSwatchFile(context, pcs);
        assertEquals(written.getSwatches(), read.getSwatches());
        // The name "Warm" comes back from the file's contents, which match the .pcs file name.
        assertEquals("Warm", read.getName());

        // A version 1 .aco: one RGB colour and one HSB colour, 16-bit channels.
        ByteBuffer aco = ByteBuffer.allocate(4 + 2 * 10);
        aco.putShort((short) 1).putShort((short) 2);
        // First colour: space 0 (RGB) with channels 0xFFFF, 0, 0x8080 and an unused 0. Dividing by
        // 257 or taking the high byte both give 255 and 128, hence the expected (255, 0, 128).
        aco.putShort((short) 0).putShort((short) 0xFFFF).putShort((short) 0).putShort((short) 0x8080).putShort((short) 0);
        // Second colour: space 1 (HSB) with hue 0xFFFF/3 = 21845, one third of the circle or 120
        // degrees, and full saturation and brightness. That is pure green, compared below through
        // Color.rgb.
        aco.putShort((short) 1).putShort((short) (0xFFFF / 3)).putShort((short) 0xFFFF).putShort((short) 0xFFFF).putShort((short) 0);
        File acoFile = new File(context.getCacheDir(), "Photo.aco");
        FilesKt.writeBytes(acoFile, aco.array());
        List<PofiColorSwatches> colors = SwatchImporter.INSTANCE.parseSwatchFile(context, acoFile).getSwatches();
        assertEquals(new PofiColorSwatches(255, 0, 128, 1), colors.get(0));
        assertEquals(Color.GREEN, Color.rgb(colors.get(1).getRed(), colors.get(1).getGreen(), colors.get(1).getBlue()));
    }
}

/*
 * Builds palette files on disk and checks what SwatchImporter.parseSwatchFile makes of them. The
 * .aco case writes a big-endian header and colour records by hand; the .pcs and .swatches cases
 * pack JSON into a zip built by the zip helper. Results are compared as strings from the rgb
 * helper, and files that cannot be read must give null.
 */
package app.paint.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.renlefen.data.PofiColorSwatches;
import com.renlefen.data.PofiColorSwatchesTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Palette import: the .aco, .pcs and .swatches files the user picks, read into a swatch template. */
@RunWith(RobolectricTestRunner.class)
public class SwatchImporterTest {
    /**
     * The Robolectric application, whose files directory holds every file the cases write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void acoColourSpacesBecomeRgb() throws IOException {
        // version 1, 5 colours announced, 4 present: RGB, HSB (120°), CMYK (full cyan), grey 50 %
        ByteBuffer aco = ByteBuffer.allocate(4 + 4 * 10);
        aco.putShort((short) 1).putShort((short) 5);
        aco.putShort((short) 0).putShort((short) 0xFFFF).putShort((short) 0x8080).putShort((short) 0).putShort((short) 0);
        aco.putShort((short) 1).putShort((short) 21845).putShort((short) 0xFFFF).putShort((short) 0xFFFF).putShort((short) 0);
        aco.putShort((short) 2).putShort((short) 0).putShort((short) 0xFFFF).putShort((short) 0xFFFF).putShort((short) 0xFFFF);
        aco.putShort((short) 8).putShort((short) 5000).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        PofiColorSwatchesTemplate t = SwatchImporter.INSTANCE.parseSwatchFile(context, write("Warm.ACO", aco.array()));
        assertEquals("Warm", t.getName());
        assertEquals("[255,128,0, 0,255,0, 0,255,255, 127,127,127]", rgb(t.getSwatches()));

        // 14 bytes: version 2, a count of 1, then ten zero bytes; the result is an empty list, not
        // null.
        ByteBuffer v2 = ByteBuffer.allocate(14).putShort((short) 2).putShort((short) 1);
        assertEquals("[]", rgb(SwatchImporter.INSTANCE.parseSwatchFile(context, write("v2.aco", v2.array())).getSwatches()));
        // Only a header announcing one colour, with no record after it, gives null.
        assertNull(SwatchImporter.INSTANCE.parseSwatchFile(context, write("short.aco", new byte[]{0, 1, 0, 1})));
        // The same bytes as Warm.ACO with a .txt name give null, so the name's extension picks the
        // format; "Warm.ACO" shows the extension is matched without regard to case and is cut from
        // the template name.
        assertNull(SwatchImporter.INSTANCE.parseSwatchFile(context, write("colours.txt", aco.array())));
    }

    @Test
    public void pcsTemplateKeepsItsColoursAndBrushProduct() throws IOException {
        File pcs = write("mine.pcs", zip("swatches.json",
                "{\"name\":\"Mine\",\"version\":1,\"swatches\":[{\"red\":1,\"green\":2,\"blue\":3,\"colorType\":1}]}",
                "brush_product_id", "7"));
        PofiColorSwatchesTemplate t = SwatchImporter.INSTANCE.parseSwatchFile(context, pcs);
        assertEquals("Mine", t.getName());
        assertEquals(7, t.getBrushProductId());
        assertEquals("[1,2,3]", rgb(t.getSwatches()));
        // readSwatchColors packs each colour as an ARGB int with full alpha: red 1, green 2, blue
        // 3 become 0xFF010203.
        assertEquals(List.of(0xFF010203), SwatchImporter.INSTANCE.readSwatchColors(context, pcs));
    }

    @Test
    public void swatchesFileReadsHsbAndKeepsEmptySlots() throws IOException {
        File file = write("sea.swatches", zip("Swatches.json",
                "{\"name\":\"Sea\",\"swatches\":[{\"hue\":0.5,\"saturation\":1,\"brightness\":1,\"version\":\"5\"},null]}"));
        PofiColorSwatchesTemplate t = SwatchImporter.INSTANCE.parseSwatchFile(context, file);
        assertEquals("Sea", t.getName());
        // Hue 0.5 with full saturation and brightness is cyan; the null slot is kept as a swatch
        // with -1 in each channel.
        assertEquals("[0,255,255, -1,-1,-1]", rgb(t.getSwatches()));
        // A zip whose JSON is cut short after "{" gives null rather than an empty template.
        assertNull(SwatchImporter.INSTANCE.parseSwatchFile(context, write("bad.swatches", zip("Swatches.json", "{"))));
    }

    /**
     * Writes into the app's files directory and replaces a file of the same name.
     */
    private File write(String name, byte[] bytes) throws IOException {
        File file = new File(context.getFilesDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * The entries alternate name and content, so an even count is needed; each content is stored
     * as UTF-8.
     */
    private static byte[] zip(String... entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /**
     * Each swatch becomes "r,g,b" and List.toString joins them with ", ", e.g. two swatches give
     * "[1,2,3, 4,5,6]".
     */
    private static String rgb(List<PofiColorSwatches> swatches) {
        List<String> parts = new ArrayList<>();
        for (PofiColorSwatches s : swatches) parts.add(s.getRed() + "," + s.getGreen() + "," + s.getBlue());
        return parts.toString();
    }
}

/*
 * Round-trips protobuf messages through bytes, including a command whose details are packed in an
 * Any and read back by type URL. Then exercises PaintDirUtilsKt's per-archive storage, keyed by an
 * archive uuid and a layer id, where null stands for the archive-wide entry. It covers layer JSON,
 * the name-mapping file written beside it, and layer operation protos.
 */
package dalledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.paint.PaintDirUtilsKt;
import com.google.gson.Gson;
import com.google.protobuf.Any;
import com.renlefen.data.PofiLayerNameMapping;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** The archive (pcp), engine command and layer protos load their descriptors and read back what the app writes. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveProtoTest {
    @Test
    public void archiveAndCommandRoundTrip() throws Exception {
        PofiCreateArchiveOuterClass.PofiCreateArchive archive = PofiCreateArchiveOuterClass.PofiCreateArchive.newBuilder()
                .setArchiveType(PofiCreateArchiveOuterClass.PofiCreateArchive.ArchiveType.Paint2D)
                .setArchiveUUID("a1")
                .setArchiveSize(Common.Size.newBuilder().setWidth(1080).setHeight(1920))
                .addPaintArchives("p1")
                .build();
        // Protobuf message equality compares every field, so passing this check means each set
        // field, including the repeated paintArchives entry, survived serialisation.
        PofiCreateArchiveOuterClass.PofiCreateArchive read = PofiCreateArchiveOuterClass.PofiCreateArchive.parseFrom(archive.toByteArray());
        assertEquals(archive, read);
        assertEquals(1920, (int) read.getArchiveSize().getHeight());

        CommandOuterClass.Command command = CommandOuterClass.Command.newBuilder()
                .setMain(CommandOuterClass.Command.Method.OperHistory)
                .setDetails(Any.pack(OperationOuterClass.OperHistory.newBuilder().setOperType(OperationOuterClass.OperHistory.OperType.Next).build()))
                .build();
        CommandOuterClass.Command back = CommandOuterClass.Command.parseFrom(command.toByteArray());
        // Any.pack builds the URL as the type.googleapis.com prefix plus the message's full proto
        // name, so this also pins the proto package.
        assertEquals("type.googleapis.com/pofi3.OperHistory", back.getDetails().getTypeUrl());
        // unpack checks the stored type URL against the requested class and throws if they differ,
        // which is why the test declares Exception.
        assertEquals(OperationOuterClass.OperHistory.OperType.Next, back.getDetails().unpack(OperationOuterClass.OperHistory.class).getOperType());
    }

    @Test
    public void layersAndTheirOperationsAreSavedAndLoadedPerLayer() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh random uuid keeps this test's files apart from any others written under the same
        // data directory.
        String uuid = UUID.randomUUID().toString();
        String layers = "[{\"name\":\"default #2\",\"mappingId\":\"m1\",\"children\":[{\"name\":\"x\",\"isBackground\":true,\"mappingId\":\"m2\"}]}]";
        // The returned File is the written layer file; its parent directory is where the
        // .pofilayermapping file is looked up below.
        File saved = PaintDirUtilsKt.saveLayerData(uuid, null, layers);
        assertEquals(layers, PaintDirUtilsKt.loadLayerData(uuid, null));
        // Beside it, the layers' shown names, in the user's language, depth first.
        PofiLayerNameMapping[] names = new Gson().fromJson(FilesKt.readText(new File(saved.getParent(), uuid + ".pofilayermapping"), Charsets.UTF_8), PofiLayerNameMapping[].class);
        // For the layer named "default #2", the expected shown name is the localised first-layer
        // string plus " ·2", with "layer" replaced by the localised word. The child flagged
        // isBackground takes the localised background name.
        assertEquals(Arrays.asList(new PofiLayerNameMapping("m1", (context.getString(R.string.co_layer_1_for_2d) + " ·2").replace("layer", context.getString(R.string.co_layer))),
                new PofiLayerNameMapping("m2", context.getString(R.string.co_background))), Arrays.asList(names));
        // Blank layer data is refused; an unknown layer has none.
        assertNull(PaintDirUtilsKt.saveLayerData(uuid, "L1", " "));
        // The refused save wrote nothing for L1, and L1 is a separate key from the null-id entry
        // saved above, so there is nothing to load.
        assertNull(PaintDirUtilsKt.loadLayerData(uuid, "L1"));

        ClientLayerOperateOuterClass.ClientLayerOperateSaveData operations = ClientLayerOperateOuterClass.ClientLayerOperateSaveData.newBuilder()
                .addOperateList(ClientLayerOperateOuterClass.ClientLayerOperate.newBuilder()
                        .setOperateType(ClientLayerOperateOuterClass.ClientLayerOperate.ClientLayerOperateType.OPACITY)
                        .setOperateContent("{\"opacity\":0.5}"))
                .build();
        PaintDirUtilsKt.saveLayerOperateData(uuid, "L1", operations);
        assertEquals(operations, PaintDirUtilsKt.loadLayerOperateData(uuid, "L1"));
        // Unlike loadLayerData, a layer with no saved operations yields the empty default message
        // rather than null.
        assertEquals(ClientLayerOperateOuterClass.ClientLayerOperateSaveData.getDefaultInstance(), PaintDirUtilsKt.loadLayerOperateData(uuid, "L2"));
    }
}

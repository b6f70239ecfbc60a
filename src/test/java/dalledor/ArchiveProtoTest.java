package dalledor;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.Any;

import org.junit.Test;

/** The archive (pcp) and engine command protos load their descriptors and read back what they write. */
public class ArchiveProtoTest {
    @Test
    public void archiveAndCommandRoundTrip() throws Exception {
        PofiCreateArchiveOuterClass.PofiCreateArchive archive = PofiCreateArchiveOuterClass.PofiCreateArchive.newBuilder()
                .setArchiveType(PofiCreateArchiveOuterClass.PofiCreateArchive.ArchiveType.Paint2D)
                .setArchiveUUID("a1")
                .setArchiveSize(Common.Size.newBuilder().setWidth(1080).setHeight(1920))
                .addPaintArchives("p1")
                .build();
        PofiCreateArchiveOuterClass.PofiCreateArchive read = PofiCreateArchiveOuterClass.PofiCreateArchive.parseFrom(archive.toByteArray());
        assertEquals(archive, read);
        assertEquals(1920, (int) read.getArchiveSize().getHeight());

        CommandOuterClass.Command command = CommandOuterClass.Command.newBuilder()
                .setMain(CommandOuterClass.Command.Method.OperHistory)
                .setDetails(Any.pack(OperationOuterClass.OperHistory.newBuilder().setOperType(OperationOuterClass.OperHistory.OperType.Next).build()))
                .build();
        CommandOuterClass.Command back = CommandOuterClass.Command.parseFrom(command.toByteArray());
        assertEquals("type.googleapis.com/pofi3.OperHistory", back.getDetails().getTypeUrl());
        assertEquals(OperationOuterClass.OperHistory.OperType.Next, back.getDetails().unpack(OperationOuterClass.OperHistory.class).getOperType());
    }
}

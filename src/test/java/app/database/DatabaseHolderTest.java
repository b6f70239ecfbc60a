package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB_;
import com.fenredex.paint.database.PaintBrushDB;
import com.fenredex.paint.database.PaintBrushDB_;
import com.fenredex.paint.database.TagArchiveDB;
import com.fenredex.paint.database.TagArchiveDB_;
import com.fenredex.paint.database.ToolsColorPlaneDB;
import com.fenredex.paint.database.ToolsColorPlaneDB_;
import com.renlefen.data.BrushBasicProperties;
import com.renlefen.data.BrushNib;
import com.renlefen.data.BrushPressure;
import com.renlefen.data.BrushRandom;
import com.renlefen.data.BrushTexture;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Archives, tags, brushes and colour planes are stored, queried by the conditions the app uses, and removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHolderTest {
    @Test
    public void storesQueriesAndRemoves() {
        DatabaseHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        Box<TagArchiveDB> tags = DatabaseHolder.INSTANCE.getStore().boxFor(TagArchiveDB.class);
        Box<PaintArchiveDB> archives = DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class);
        long userId = 7001L;
        long tagId = tags.put(new TagArchiveDB(0L, "Default", 1, userId, null, true));
        tags.put(new TagArchiveDB(0L, "Other", 2, userId, 55L, false));
        TagArchiveDB defaultTag = tags.query(TagArchiveDB_.userId.equal(userId).and(TagArchiveDB_.isDefaultTag.equal(true))).build().findFirst();
        assertEquals(tagId, defaultTag.getId());
        assertEquals("Other", tags.query().equal(TagArchiveDB_.userId, userId).order(TagArchiveDB_.weight, QueryBuilder.DESCENDING).build().findFirst().getName());

        archives.put(new PaintArchiveDB(0L, "a", 1080, 1920, tagId, "", "c.png", "uuid-1", 1L, 2L, 3L, 0, userId, null, null));
        archives.put(new PaintArchiveDB(0L, "b", 10, 20, tagId, "", "", "uuid-2", 1L, 2L, 3L, 0, userId, 99L, "f"));
        QueryBuilder<PaintArchiveDB> local = archives.query().equal(PaintArchiveDB_.userId, userId).and().isNull(PaintArchiveDB_.remoteId);
        assertEquals(1, local.build().count());
        PaintArchiveDB read = archives.query().equal(PaintArchiveDB_.archiveUUID, "UUID-1", QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        assertEquals(1920, read.getArchiveHeight());
        archives.remove(read);
        assertNull(archives.query().equal(PaintArchiveDB_.archiveUUID, "uuid-1", QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst());

        Box<ToolsColorPlaneDB> planes = DatabaseHolder.INSTANCE.getStore().boxFor(ToolsColorPlaneDB.class);
        planes.put(new ToolsColorPlaneDB(0L, "Warm", "key-1", new ArrayList<>(Arrays.asList(0xFFFF0000, 0xFF00FF00)), 1, false, userId, 0));
        ToolsColorPlaneDB plane = planes.query().equal(ToolsColorPlaneDB_.colorPieceKey, "key-1", QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
        assertEquals(Integer.valueOf(0xFF00FF00), plane.getColors().get(1));

        Box<PaintBrushDB> brushes = DatabaseHolder.INSTANCE.getStore().boxFor(PaintBrushDB.class);
        BrushBasicProperties basic = new BrushBasicProperties();
        basic.setOpacity(0.25f);
        brushes.put(new PaintBrushDB(0L, "", "Pencil", "brush-1", 3, 0, 5L, basic, new BrushNib(), new BrushTexture(),
                new BrushPressure(), new BrushPressure(), new BrushPressure(), new BrushRandom(), true, false, 0, 1, "me", 9L));
        PaintBrushDB brush = brushes.query().equal(PaintBrushDB_.groupId, 5L).and().notEqual(PaintBrushDB_.productType, 2L).build().findFirst();
        assertEquals("brush-1", brush.getBrushKey());
        assertEquals(0.25f, brush.getBasicProperties().getOpacity(), 0f);
    }
}

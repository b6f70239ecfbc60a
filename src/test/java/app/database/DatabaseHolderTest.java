package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB_;
import com.fenredex.paint.database.TagArchiveDB;
import com.fenredex.paint.database.TagArchiveDB_;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Archives and tags go into the app's store, come back by the conditions the code queries them with, and go. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHolderTest {
    @Test
    public void putsQueriesAndRemovesArchivesAndTags() {
        DatabaseHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        Box<TagArchiveDB> tags = DatabaseHolder.INSTANCE.getStore().boxFor(TagArchiveDB.class);
        Box<PaintArchiveDB> archives = DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class);

        TagArchiveDB tag = new TagArchiveDB(0, "Sketches", 1, 7L, null, true);
        long tagId = tags.put(tag);
        PaintArchiveDB older = new PaintArchiveDB(0, "Cat", 1080, 1920, tagId, "3", "c1.png", "uuid-1", 100, 200, 300, 1, 7L, null, null);
        PaintArchiveDB newer = new PaintArchiveDB(0, "Dog", 800, 600, tagId, "0", "c2.png", "uuid-2", 110, 900, 310, 0, 7L, 42L, "up");
        archives.put(Arrays.asList(older, newer));

        assertEquals(tagId, tags.query().equal(TagArchiveDB_.isDefaultTag, true).and().equal(TagArchiveDB_.userId, 7L)
                .build().findUniqueId());
        assertEquals(tag, tags.query(TagArchiveDB_.userId.equal(7L).and(TagArchiveDB_.remoteCategoryId.isNull())).build().findFirst());
        assertEquals(Arrays.asList(newer, older), archives.query().equal(PaintArchiveDB_.tagId, tagId)
                .orderDesc(PaintArchiveDB_.lastModifyTime).build().find());
        assertEquals(older, archives.query().equal(PaintArchiveDB_.groupId, "3", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .and().isNull(PaintArchiveDB_.remoteId).build().findUnique());
        assertEquals(newer, archives.query().equal(PaintArchiveDB_.archiveUUID, "uuid-2", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().findFirst());
        assertNull(archives.query().equal(PaintArchiveDB_.archiveUUID, "UUID-2", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().findFirst());
        assertEquals(Arrays.asList(older, newer), archives.query().order(PaintArchiveDB_.name).build().find());

        assertEquals(1, archives.query().equal(PaintArchiveDB_.groupId, "0", QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove());
        archives.remove(older.getId());
        tags.remove(tag);
        assertEquals(0, archives.count());
        assertEquals(0, tags.query().equal(TagArchiveDB_.userId, 7L).build().count());
    }
}

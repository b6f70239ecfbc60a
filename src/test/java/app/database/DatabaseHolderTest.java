/*
 * Tests against the ObjectBox store reached through DatabaseHolder.INSTANCE.getStore(). The first
 * starts MainActivity, opens the create tab and seeds a group and five archives around the first
 * list page's tag. It then posts sort events on EventBus and reads tile names from the page's
 * adapter, and finally deletes one archive through ArchiveSyncManager and checks both its row and
 * its folder. The second puts rows into each box directly and reads them back with the conditions,
 * string orders and orderings the app's queries use.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.camera.event.RefreshSortRuleEvent;
import app.common.ArchiveSyncManager;
import app.common.PofiUtils;
import app.home.ArchiveListFragment;
import app.start.Program;
import app.ui.adapter.ArchiveListAdapter;
import app.ui.adapter.SortAdapter;

import com.fenredex.paint.database.GroupArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB_;
import com.fenredex.paint.database.PaintBrushDB;
import com.fenredex.paint.database.PaintBrushDB_;
import com.fenredex.paint.database.PaintBrushGroupDB;
import com.fenredex.paint.database.PaintBrushGroupDB_;
import com.fenredex.paint.database.TagArchiveDB;
import com.fenredex.paint.database.TagArchiveDB_;
import com.fenredex.paint.database.ToolsColorPlaneDB;
import com.fenredex.paint.database.ToolsColorPlaneDB_;
import com.fenredex.paint.database.UnityResourceDB;
import com.fenredex.paint.database.UnityResourceDB_;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.paint.PaintDirUtilsKt;
import com.renlefen.data.BrushBasicProperties;
import com.renlefen.data.BrushNib;
import com.renlefen.data.BrushPressure;
import com.renlefen.data.BrushRandom;
import com.renlefen.data.BrushTexture;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;

import kotlin.Unit;
import kotlin.io.FilesKt;
import org.robolectric.RobolectricTestRunner;

/** Archives, tags, groups, brushes and colour planes are stored, queried by the conditions the app uses, and removed. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHolderTest {
    /**
     * Drives the real create tab, so the expected list comes from the app's own grouping and
     * sorting code rather than from a query written here.
     */
    @Test
    public void createTabListsTheTagsArchivesWithTheirGroupsInTheChosenOrder() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        // The match is the label text; the loop below climbs to the first ancestor with a click
        // listener, which is what actually switches tabs.
        View create = Program.findText(main.getWindow().getDecorView(), "Create");
        while (!create.hasOnClickListeners()) create = (View) create.getParent();
        create.performClick();
        // Gives queued work a second to run so the CREATE fragment and its first page exist before
        // they are looked up.
        Program.run(1000);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("CREATE");
        // ViewPager2 tags each page fragment with "f" plus its item id, so this is the page whose
        // item id is 0.
        ArchiveListFragment list = (ArchiveListFragment) home.getChildFragmentManager().findFragmentByTag("f0");

        BoxStore store = DatabaseHolder.INSTANCE.getStore();
        long uid = PofiUtils.getCurrentUid(main);
        // Every seeded archive except e uses this page's tag so it lands on this page; e uses
        // tagId + 1 to stay off it.
        long tagId = list.getWithTagId();
        // Id 0 makes put assign a new id and return it; that id becomes c's group id below.
        long groupId = store.boxFor(GroupArchiveDB.class).put(new GroupArchiveDB(0L, "Folder", tagId, 1L, uid, null));
        Box<PaintArchiveDB> archives = store.boxFor(PaintArchiveDB.class);
        // Each triple is name, tag id and group id as a string: empty means no group, groupId puts
        // c inside the folder, and 999 refers to a group that does not exist.
        for (Object[] a : new Object[][] {{"b", tagId, ""}, {"a", tagId, ""}, {"c", tagId, "" + groupId}, {"d", tagId, "999"}, {"e", tagId + 1, ""}}) {
            archives.put(new PaintArchiveDB(0L, (String) a[0], 10, 20, (Long) a[1], (String) a[2], "", "uuid-" + a[0], 1L, 2L, 3L, 0, uid, null, null));
        }
        // Re-sorting is triggered by the same event type the sort choice sends, then given half a
        // second to apply.
        EventBus.getDefault().post(new RefreshSortRuleEvent(SortAdapter.SortType.NAME));
        Program.run(500);
        // Tag e is another tag's; c shows as its folder's tile; d's folder is gone, so d leaves it. By name,
        // capitals first.
        assertEquals("[Folder, a, b, d]", names(list));
        // The test expects d's stored group id to be reset to empty, so the missing group is
        // dropped in the database and not only hidden in the list.
        assertEquals("", archives.query().equal(PaintArchiveDB_.name, "d", QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst().getGroupId());
        EventBus.getDefault().post(new RefreshSortRuleEvent(SortAdapter.SortType.NAME_DESC));
        Program.run(500);
        // Descending order reverses the whole list, folder tile included, so the capitalised
        // Folder now comes last.
        assertEquals("[d, b, a, Folder]", names(list));

        // Deleting a: its row goes and its folder moves to the recycle bin (the create folder of the negated uid).
        File folder = new File(PaintDirUtilsKt.getArchiveCreateDirectory(main, "uuid-a", uid));
        folder.mkdirs();
        FilesKt.writeBytes(new File(folder, "pcp"), new byte[] {1});
        boolean[] done = {false};
        // After the descending sort the items are [d, b, a, Folder], so index 2 is archive a.
        ArchiveSyncManager.INSTANCE.deleteArchives(Arrays.asList(list.getArchiveAdapter().getItems().get(2)), () -> { done[0] = true; return Unit.INSTANCE; });
        // Checking done right after the call requires the completion callback to have run by the
        // time deleteArchives returns.
        assertTrue(done[0]);
        assertNull(archives.query().equal(PaintArchiveDB_.archiveUUID, "uuid-a", QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst());
        // The same pcp file now sits in the create directory computed for the negated uid.
        assertTrue(new File(PaintDirUtilsKt.getArchiveCreateDirectory(main, "uuid-a", -uid), "pcp").isFile());
        assertTrue(!folder.exists());
    }

    /**
     * Tile names in adapter order as one list string, for example [Folder, a, b, d], so a whole
     * ordering is compared in a single assertion.
     */
    private static String names(ArchiveListFragment list) {
        List<String> names = new ArrayList<>();
        for (ArchiveListAdapter.IndexArchiveData item : list.getArchiveAdapter().getItems()) names.add(item.getName());
        return names.toString();
    }
    /**
     * No activity is started; rows are written and queried directly under user id 7001, which the
     * queries filter on.
     */
    @Test
    public void storesQueriesAndRemoves() {

        Box<TagArchiveDB> tags = DatabaseHolder.INSTANCE.getStore().boxFor(TagArchiveDB.class);
        Box<PaintArchiveDB> archives = DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class);
        long userId = 7001L;
        // Only this first tag has the default flag set, so the and-query on user and flag must
        // return it although both tags share the user.
        long tagId = tags.put(new TagArchiveDB(0L, "Default", 1, userId, null, true));
        tags.put(new TagArchiveDB(0L, "Other", 2, userId, 55L, false));
        TagArchiveDB defaultTag = tags.query(TagArchiveDB_.userId.equal(userId).and(TagArchiveDB_.isDefaultTag.equal(true))).build().findFirst();
        assertEquals(tagId, defaultTag.getId());
        // Descending weight order picks Other (weight 2) ahead of Default (weight 1).
        assertEquals("Other", tags.query().equal(TagArchiveDB_.userId, userId).order(TagArchiveDB_.weight, QueryBuilder.DESCENDING).build().findFirst().getName());

        archives.put(new PaintArchiveDB(0L, "a", 1080, 1920, tagId, "", "c.png", "uuid-1", 1L, 2L, 3L, 0, userId, null, null));
        archives.put(new PaintArchiveDB(0L, "b", 10, 20, tagId, "", "", "uuid-2", 1L, 2L, 3L, 0, userId, 99L, "f"));
        // a has a null remote id while b has 99, so only a counts as local and the count is 1.
        QueryBuilder<PaintArchiveDB> local = archives.query().equal(PaintArchiveDB_.userId, userId).and().isNull(PaintArchiveDB_.remoteId);
        assertEquals(1, local.build().count());
        // The case-insensitive match lets UUID-1 find uuid-1; the height read back is the fourth
        // constructor argument, 1920.
        PaintArchiveDB read = archives.query().equal(PaintArchiveDB_.archiveUUID, "UUID-1", QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        assertEquals(1920, read.getArchiveHeight());
        archives.remove(read);
        // The case-sensitive lookup after remove returns null, showing the row is gone.
        assertNull(archives.query().equal(PaintArchiveDB_.archiveUUID, "uuid-1", QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst());

        Box<ToolsColorPlaneDB> planes = DatabaseHolder.INSTANCE.getStore().boxFor(ToolsColorPlaneDB.class);
        // Colours are stored as a list of ARGB ints; reading index 1 checks the list comes back in
        // order.
        planes.put(new ToolsColorPlaneDB(0L, "Warm", "key-1", new ArrayList<>(Arrays.asList(0xFFFF0000, 0xFF00FF00)), 1, false, userId, 0));
        ToolsColorPlaneDB plane = planes.query().equal(ToolsColorPlaneDB_.colorPieceKey, "key-1", QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
        assertEquals(Integer.valueOf(0xFF00FF00), plane.getColors().get(1));

        Box<PaintBrushDB> brushes = DatabaseHolder.INSTANCE.getStore().boxFor(PaintBrushDB.class);
        BrushBasicProperties basic = new BrushBasicProperties();
        basic.setOpacity(0.25f);
        brushes.put(new PaintBrushDB(0L, "", "Pencil", "brush-1", 3, 0, 5L, basic, new BrushNib(), new BrushTexture(),
                new BrushPressure(), new BrushPressure(), new BrushPressure(), new BrushRandom(), true, false, 0, 1, "me", 9L));
        // The brush matches group id 5 and passes the notEqual filter on productType; both
        // conditions must hold for findFirst to return it.
        PaintBrushDB brush = brushes.query().equal(PaintBrushDB_.groupId, 5L).and().notEqual(PaintBrushDB_.productType, 2L).build().findFirst();
        assertEquals("brush-1", brush.getBrushKey());
        // The opacity set on the nested BrushBasicProperties comes back, so the embedded
        // properties are stored together with the brush.
        assertEquals(0.25f, brush.getBasicProperties().getOpacity(), 0f);

        // Brush groups by key and in weight order (the brush picker's moves), 3D resources by pack id (the pose panels).
        Box<PaintBrushGroupDB> brushGroups = DatabaseHolder.INSTANCE.getStore().boxFor(PaintBrushGroupDB.class);
        brushGroups.put(Arrays.asList(new PaintBrushGroupDB(0L, "Ink", "group-1", true, "", 2, "me", 1L),
                new PaintBrushGroupDB(0L, "Paint", "group-2", false, "", 1, "me", 2L)));
        // From weight 1 upward in ascending order, Paint (weight 1) comes before Ink (weight 2).
        assertEquals("Paint", brushGroups.query().greaterOrEqual(PaintBrushGroupDB_.weights, 1).order(PaintBrushGroupDB_.weights).build().findFirst().getBrushGroupName());
        brushGroups.remove(brushGroups.query().equal(PaintBrushGroupDB_.brushGroupKey, "GROUP-1", QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst());
        // The upper-case key still finds group-1 case-insensitively, and after its removal the
        // test expects one group left in the box.
        assertEquals(1, brushGroups.count());
        Box<UnityResourceDB> resources = DatabaseHolder.INSTANCE.getStore().boxFor(UnityResourceDB.class);
        resources.put(new UnityResourceDB(0L, "prns-7", 2, "/mold/7"));
        // Resources are looked up by pack id ignoring case, so PRNS-7 finds the row stored as
        // prns-7.
        assertEquals("/mold/7", resources.query().equal(UnityResourceDB_.prnsId, "PRNS-7", QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst().getPath());
    }
}

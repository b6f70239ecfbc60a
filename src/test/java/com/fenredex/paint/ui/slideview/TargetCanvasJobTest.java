package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.common.SettingsKt;
import app.home.HomeFragment;
import app.start.Program;
import app.ui.binding.DetailPanelBinding;
import app.ui.binding.TabbedPanelBinding;

import com.fenredex.paint.R;
import com.fenredex.paint.data.PofiCreateOpenToolsInfo;
import com.fenredex.paint.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A new canvas from the create tab of a signed-in user: the daily target's exercise type is offered and handed to the paint screen. */
@RunWith(RobolectricTestRunner.class)
public class TargetCanvasJobTest {
    @Test
    public void createsACanvasWithTheTargetsExercise() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, "cara@example.org");
        String key = SettingsKt.getPreference(main, "loginKey", "");
        Mine.post(key, "/api/goal/add", "strokes", "300", "targetMin", "30", "type", "2", "typeMin", "25", "color", "[]");

        // Back on the create tab: the pages that sign-in rebuilt while the tab was hidden are laid out.
        main.findViewById(R.id.create).performClick();
        Program.run(1000);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        home.getBinding().ivNewPaint.performClick();
        Program.run(1500);
        DrawTargetView slide = (DrawTargetView) main.getSlideViewStack().peek();
        DetailPanelBinding panel = slide.getBinding();
        Mine.until(() -> panel.type.getText().length() > 0);
        assertEquals("Figure study", panel.type.getText().toString());
        panel.itemList.getChildAt(1).performClick(); // the 1:1 preset
        Program.run(2000);

        Intent paint = Shadows.shadowOf(main).getNextStartedActivity();
        PofiCreateOpenToolsInfo info = (PofiCreateOpenToolsInfo) paint.getSerializableExtra("openToolsInfo");
        assertEquals(2, info.getDrawTargetType());
        assertEquals(30, info.getDrawTargetMin());
    }
}

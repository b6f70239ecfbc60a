package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.SettingsKt;
import app.home.SetDailyTargetFragment;
import app.start.Program;
import app.ui.adapter.TargetRecordAdapter;
import app.ui.binding.ConstraintRecyclerBinding;
import app.ui.binding.FlexInputBinding;
import app.ui.binding.TabbedPanelBinding;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.MainActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The challenge tab's goal page: the daily target set on its three pages and sent; the calendar's day and a drawing session of it. */
@RunWith(RobolectricTestRunner.class)
public class TargetJobTest {
    @Test
    public void setsTheDailyTargetAndReadsTheDaysSessions() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, "tara@example.org");
        main.findViewById(R.id.challenge).performClick();
        Program.run(1000);
        ((LinearLayout) main.getSupportFragmentManager().findFragmentByTag("CHALLENGE").getView()).getChildAt(0).performClick();
        Program.run(1500);
        ConstraintRecyclerBinding page = (ConstraintRecyclerBinding) ((TargetPage) main.getSlideViewStack().peek()).getBinding();
        page.labelTwo.performClick();
        Program.run(1500);
        String[] values = {"500", "60", "20"}; // strokes, minutes, minutes of a session
        for (String value : values) {
            FlexInputBinding form = shownForm(main);
            form.getValue().setText(value);
            form.getSubmit().performClick();
            Program.run(1500);
        }
        String key = SettingsKt.getPreference(main, "loginKey", "");
        JsonObject goal = Mine.post(key, "/api/goal/now").getAsJsonObject("data");
        assertEquals(500, goal.get("strokes").getAsInt());
        assertEquals(60, goal.get("targetMin").getAsInt());
        assertEquals(20, goal.get("typeMin").getAsInt());

        // A session the paint screen reported, with its pen speeds; the calendar lists it under today and opens it.
        long now = System.currentTimeMillis();
        Mine.post(key, "/api/goal/draw", "strokes", "120", "flowTime", "1800000", "startTime", String.valueOf(now - 1800000),
                "endTime", String.valueOf(now), "location", "", "ext", "{\"data\":[{\"max\":9,\"min\":2},{\"max\":7,\"min\":1}]}");
        page.imageThree.performClick();
        Program.run(2000);
        TargetDaySlide calendar = (TargetDaySlide) main.getSlideViewStack().peek();
        RecyclerView[] sessions = new RecyclerView[1];
        Mine.until(() -> (sessions[0] = list(calendar, TargetRecordAdapter.class)) != null && sessions[0].findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, sessions[0].getAdapter().getItemCount());
        sessions[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Program.run(1500);
        assertEquals(TargetRecordSlideView.class, main.getSlideViewStack().peek().getClass());
    }

    /** The shown list whose adapter is of the type. */
    private static RecyclerView list(View v, Class<?> adapter) {
        if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter()) && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) v).getChildAt(i), adapter);
                if (found != null) return found;
            }
        return null;
    }

    /** The target page the dialog's pager shows. */
    private static FlexInputBinding shownForm(MainActivity main) throws Exception {
        FlexInputBinding[] found = new FlexInputBinding[1];
        Mine.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof SetDailyTargetFragment && f.isResumed() && f.getView() != null && f.getView().isShown())
                    found[0] = (FlexInputBinding) ((SetDailyTargetFragment) f).getBinding();
            return found[0] != null;
        });
        return found[0];
    }
}

/*
 * Exercises the challenge tab's daily-goal pages against the server that Mine.post reaches, with
 * each test signed in under its own account. Most tests go through calendar, which signs in, posts
 * a goal and one session timed by sessionStart, and opens the day calendar. list and shownForm
 * then find the shown RecyclerView or form fragment, and Mine.until polls them because the pages
 * fill in after the click that opens them. close pops the slides at the end so that the calendar
 * of one test hears no events from the next.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.SettingsKt;
import app.home.SetDailyTargetFragment;
import app.start.Program;
import app.ui.adapter.DetailViewHolder;
import app.ui.adapter.TargetDayAdapter;
import app.ui.adapter.TargetRecordAdapter;
import app.ui.binding.ViewTabPagerBinding;
import app.ui.binding.TargetProgressBinding;
import app.ui.binding.ConstraintRecyclerBinding;
import app.ui.binding.FlexInputBinding;
import app.ui.binding.TargetMonthViewSlideViewBinding;
import app.ui.binding.ScrollDetailBinding2;
import app.ui.binding.TabbedPanelBinding;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.MainActivity;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/** The challenge tab's goal page: the daily target set on its three pages and sent; the calendar's day and a drawing session of it; the month calendar. */
@RunWith(RobolectricTestRunner.class)
public class TargetJobTest {
    @Test
    public void setsTheDailyTargetAndReadsTheDaysSessions() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, "tara@example.org");
        // After the tab switch, the first child of the challenge fragment's LinearLayout root is
        // clicked to open the goal page.
        main.findViewById(R.id.challenge).performClick();
        Program.run(1000);
        ((LinearLayout) main.getSupportFragmentManager().findFragmentByTag("CHALLENGE").getView()).getChildAt(0).performClick();
        Program.run(1500);
        ConstraintRecyclerBinding page = (ConstraintRecyclerBinding) ((TargetPage) main.getSlideViewStack().peek()).getBinding();
        page.labelTwo.performClick();
        Program.run(1500);
        String[] values = {"500", "60", "20"}; // strokes, minutes, minutes of a session
        for (String value : values) {
            // shownForm is called again on each round, because the form on show changes after each
            // submit; the three values go in as strokes, minutes and session minutes.
            FlexInputBinding form = shownForm(main);
            form.getValue().setText(value);
            form.getSubmit().performClick();
            Program.run(1500);
        }
        String key = SettingsKt.getPreference(main, "loginKey", "");
        // The server's current goal is expected to echo each submitted value in its own field:
        // strokes, targetMin and typeMin.
        JsonObject goal = Mine.post(key, "/api/goal/now").getAsJsonObject("data");
        assertEquals(500, goal.get("strokes").getAsInt());
        assertEquals(60, goal.get("targetMin").getAsInt());
        assertEquals(20, goal.get("typeMin").getAsInt());

        // A session the paint screen reported, with its pen speeds; the calendar lists it under today and opens it.
        long now = System.currentTimeMillis();
        // startTime is half an hour back, clipped to local midnight by sessionStart, so the
        // session always falls on today; flowTime 1800000 ms is the same half hour.
        Mine.post(key, "/api/goal/draw", "strokes", "120", "flowTime", "1800000", "startTime", String.valueOf(sessionStart(now)),
                "endTime", String.valueOf(now), "location", "", "ext", "{\"data\":[{\"max\":9,\"min\":2},{\"max\":7,\"min\":1}]}");
        page.imageThree.performClick();
        Program.run(2000);
        TargetDaySlide calendar = (TargetDaySlide) main.getSlideViewStack().peek();
        RecyclerView[] sessions = new RecyclerView[1];
        // The one-element array lets the lambda hand back the list it found. The wait ends only
        // once that list is shown and its first row has a view holder.
        Mine.until(() -> (sessions[0] = list(calendar, TargetRecordAdapter.class)) != null && sessions[0].findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, sessions[0].getAdapter().getItemCount());
        // today's page counts the session drawn before the goal was set: the server's days start at local midnight
        assertNotNull(Program.findText(((ScrollDetailBinding2) calendar.getBinding()).flexboxLayout, "120/500  strokes goal"));
        sessions[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Program.run(1500);
        assertEquals(TargetRecordSlideView.class, main.getSlideViewStack().peek().getClass());
    }

    @Test
    public void anEmptiedStrokesValueStepsUpToTheLeastValue() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        Mine.logIn(main, Mine.open(main), "empty@example.org");
        main.findViewById(R.id.challenge).performClick();
        Program.run(1000);
        ((LinearLayout) main.getSupportFragmentManager().findFragmentByTag("CHALLENGE").getView()).getChildAt(0).performClick();
        Program.run(1500);
        ((ConstraintRecyclerBinding) ((TargetPage) main.getSlideViewStack().peek()).getBinding()).labelTwo.performClick();
        Program.run(1500);
        FlexInputBinding form = shownForm(main);
        form.getValue().setText(""); // every digit deleted
        long now = SystemClock.uptimeMillis();
        // A down followed by an up on the plus icon makes one tap; with the field emptied, the
        // expected value is 10.
        form.getIvAdd().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        form.getIvAdd().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("10", form.getValue().getText().toString());
        close(main);
    }

    @Test
    public void picksADrawTargetTypeByItsTab() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        // The location is posted as an empty string, so this session carries no place.
        TargetDaySlide calendar = calendar(main, "tabs@example.org", "");
        RecyclerView[] days = new RecyclerView[1];
        Mine.until(() -> (days[0] = list(calendar, TargetDayAdapter.class)) != null && days[0].findViewHolderForAdapterPosition(0) != null);
        ((TargetProgressBinding) ((DetailViewHolder) days[0].findViewHolderForAdapterPosition(0)).getBinding()).ivMore.performClick();
        Program.run(1500);
        DrawTargetDialog dialog = (DrawTargetDialog) main.getSlideViewStack().peek();
        ViewTabPagerBinding tabs = dialog.getBinding();
        assertEquals(5, tabs.linearLayout.getChildCount()); // two fixed tabs and the server's three exercise types
        Program.findText(tabs.linearLayout, "Figure study").performClick();
        Program.run(1000);
        // Tab index 3 is the two fixed tabs plus the second of the server's exercise types, and
        // the pager is expected to move to the same index.
        assertEquals(3, tabs.viewPager.getCurrentItem());
        // FragmentStateAdapter tags each page fragment with "f" plus its item id, which is how the
        // page at index 3 is found. Its type argument 2 is the type the goal posted.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + tabs.viewPager.getAdapter().getItemId(3));
        assertEquals(2, page.requireArguments().getInt("type"));
        close(main);
    }

    @Test
    public void opensTheMapWhereASessionWasDrawn() throws Exception {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        MainActivity main = Program.start(MainActivity.class);
        // The location is posted as 120.15,30.28; the geo: URI asserted below carries the same
        // numbers in the other order, 30.28,120.15.
        TargetDaySlide calendar = calendar(main, "map@example.org", "120.15,30.28");
        RecyclerView[] sessions = new RecyclerView[1];
        Mine.until(() -> (sessions[0] = list(calendar, TargetRecordAdapter.class)) != null && sessions[0].findViewHolderForAdapterPosition(0) != null);
        sessions[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Program.run(1500);
        ((TargetRecordSlideView) main.getSlideViewStack().peek()).getBinding().iconSeventh.performClick();
        Program.run(1500);
        // No map app installed: the point goes to any geo: handler, latitude first.
        assertEquals("geo:30.28,120.15", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
        close(main);
    }

    @Test
    public void theMonthCalendarOpensADayWithRecords() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TargetDaySlide calendar = calendar(main, "months@example.org", "");
        // list is called twice per poll, and each call searches the view tree again.
        Mine.until(() -> list(calendar, TargetDayAdapter.class) != null && list(calendar, TargetDayAdapter.class).findViewHolderForAdapterPosition(0) != null);
        ((ScrollDetailBinding2) calendar.getBinding()).ivCalendar.performClick();
        Program.run(1500);
        RecyclerView month = ((TargetMonthViewSlideViewBinding) ((TargetCalendarPopup) main.getSlideViewStack().peek()).getBinding()).recyclerView;
        // findText finds the label of today's day number, and the loop below walks up its parents
        // to the first one with a click listener, which is the cell that opens the day.
        View today = Program.findText(month, String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)));
        while (!today.hasOnClickListeners()) today = (View) today.getParent();
        today.performClick();
        Program.run(1500);

        // only a day with records opens its day page
        assertEquals(TargetDaySlide.class, main.getSlideViewStack().peek().getClass());
        // A new TargetDaySlide instance on top of the calendar, rather than the calendar itself,
        // shows that the day page was opened.
        assertNotSame(calendar, main.getSlideViewStack().peek());
        close(main);
    }

    @Test
    public void theDaysChartHoldsTheDrawingTimeOfASessionWithManyPenSamples() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        // a pen speed sample about every 0.6 s of a half-hour session
        StringBuilder samples = new StringBuilder("{\"max\":9,\"min\":2}");
        // 3000 samples in all (one before the loop and 2999 appended), about one for every 0.6 s
        // of an 1800 s session.
        for (int i = 1; i < 3000; i++) samples.append(",{\"max\":9,\"min\":2}");
        long now = System.currentTimeMillis();
        TargetDaySlide calendar = calendar(main, "pens@example.org", "", "{\"data\":[" + samples + "]}");
        Mine.until(() -> list(calendar, TargetRecordAdapter.class) != null && list(calendar, TargetRecordAdapter.class).findViewHolderForAdapterPosition(0) != null);
        Program.run(1000);
        // The second child of the flexbox holds the drawing-time chart. Its private records field
        // is read by reflection, and each slot's value is added up as seconds.
        View drawingTime = ((ViewGroup) ((ScrollDetailBinding2) calendar.getBinding()).flexboxLayout.getChildAt(1)).findViewById(R.id.tt_draw_time);
        int seconds = 0;
        for (Object slot : (java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(drawingTime, "records"))
            seconds += ((com.fenredex.paint.ui.widget.DrawTimeView.DrawRecordData) slot).getValue();
        // The sum must come within 10 s of the session's span. For a full half hour that means at
        // least 1790 s; it is less if sessionStart clipped the start to midnight.
        assertTrue(seconds + " s", seconds >= (now - sessionStart(now)) / 1000 - 10);
        close(main);
    }

    /** Signed up with a daily target, a session with the location reported, the goal page's calendar opened. */
    private static TargetDaySlide calendar(MainActivity main, String email, String location) throws Exception {
        // Delegates with a single pen-speed sample.
        return calendar(main, email, location, "{\"data\":[{\"max\":9,\"min\":2}]}");
    }

    /** The same, the session with these pen speed samples. */
    private static TargetDaySlide calendar(MainActivity main, String email, String location, String ext) throws Exception {
        Mine.logIn(main, Mine.open(main), email);
        long now = System.currentTimeMillis();
        String key = SettingsKt.getPreference(main, "loginKey", "");
        // The goal is 300 strokes and 30 minutes, with 25 minutes of type 2; the 120-stroke
        // session is posted after it.
        Mine.post(key, "/api/goal/add", "strokes", "300", "targetMin", "30", "type", "2", "typeMin", "25", "color", "[]");
        Mine.post(key, "/api/goal/draw", "strokes", "120", "flowTime", "1800000",
                "startTime", String.valueOf(sessionStart(now)), "endTime", String.valueOf(now), "location", location, "ext", ext);
        main.findViewById(R.id.challenge).performClick();
        Program.run(1000);
        ((LinearLayout) main.getSupportFragmentManager().findFragmentByTag("CHALLENGE").getView()).getChildAt(0).performClick();
        Program.run(1500);
        ((ConstraintRecyclerBinding) ((TargetPage) main.getSlideViewStack().peek()).getBinding()).imageThree.performClick();
        Program.run(2000);
        return (TargetDaySlide) main.getSlideViewStack().peek();
    }

    /** Half an hour ago, or today's midnight if that was yesterday, so the session is listed under today. */
    private static long sessionStart(long now) {
        ZoneId zone = ZoneId.systemDefault();
        // For example, at 00:10 local time, now minus 30 minutes is 23:40 yesterday, so midnight
        // is the later instant and wins; at 15:00 the start is 14:30.
        return Math.max(now - 1800000, Instant.ofEpochMilli(now).atZone(zone).toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli());
    }

    /** Every slide closed, so the calendar hears no events of the next test (the event bus outlives a test). */
    private static void close(MainActivity main) throws Exception {
        // There are at most ten back presses, each followed by 800 ms, so a slide that never
        // closes cannot keep the loop going. The cast holds only while every slide on the stack is
        // a PaintSlideView.
        for (int i = 0; i < 10 && !main.getSlideViewStack().isEmpty(); i++) {
            ((ui.slide.PaintSlideView<?>) main.getSlideViewStack().peek()).onBackPressed2();
            Program.run(800);
        }
    }

    /** The shown list whose adapter is of the type. */
    private static RecyclerView list(View v, Class<?> adapter) {
        // The search is depth first: a RecyclerView matches only when it is shown and its adapter
        // is an instance of the class, and otherwise its children are searched. The first match in
        // child order wins, and null means none is shown yet, which the callers' waits retry on.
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
        // Each poll scans all fragments and keeps the last SetDailyTargetFragment that is resumed
        // and shown, because several of them can exist while only one is on screen.
        Mine.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof SetDailyTargetFragment && f.isResumed() && f.getView() != null && f.getView().isShown())
                    found[0] = (FlexInputBinding) ((SetDailyTargetFragment) f).getBinding();
            return found[0] != null;
        });
        return found[0];
    }
}

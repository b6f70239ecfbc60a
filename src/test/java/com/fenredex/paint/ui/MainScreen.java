package com.fenredex.paint.ui;

import app.start.Program;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * MainActivity as the program opens it (against the server PaintApi points at: Program.server()), with its window made visible as a device's window manager makes it
 * (Robolectric leaves the window GONE, so the splash animation would never play and the start-up calls never run).
 */
final class MainScreen {
    private MainScreen() {
    }

    static MainActivity open() throws Exception {
        return open(null);
    }

    static MainActivity open(android.content.Intent intent) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ClassParameter.from(boolean.class, true));
        Program.run(3000);
        return activity;
    }
}

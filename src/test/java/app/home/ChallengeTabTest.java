/*
 * Starts MainActivity signed out, taps the challenge button and expects a TabbedDialog on top of
 * the slide-view stack. No CHALLENGE fragment may exist afterwards, and the CREATE fragment must
 * stay visible.
 */
package app.home;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.start.Program;
import com.fenredex.paint.R;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.slideview.TabbedDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The challenge tab from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTabTest {
    @Test
    public void aSignedOutUserGetsTheLoginPanelAndStaysOnTheCreateTab() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        main.findViewById(R.id.challenge).performClick();
        // A second of queued work lets the tap's outcome settle before the checks.
        Program.run(1000);
        assertTrue(main.getSlideViewStack().peek() instanceof TabbedDialog);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("CHALLENGE"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("CREATE").isVisible());
    }
}

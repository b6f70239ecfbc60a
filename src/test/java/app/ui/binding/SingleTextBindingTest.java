/*
 * Inflates SingleTextBinding under a plain Application and checks that fixed integer resource ids
 * still resolve to the bound view, to the resource entry "tab" and to the string "Use". Code that
 * hard-codes these ids keeps working only while the linked resources keep them.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources aapt2 links keep the numbers that the first commit's code uses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleTextBindingTest {
    @Test
    public void inflatesTheLayoutAndFindsTheViewByTheirNumbers() {
        Context context = RuntimeEnvironment.getApplication();
        SingleTextBinding binding = SingleTextBinding.inflate(LayoutInflater.from(context));
        // The ids are compared as literal ints, so any renumbering of resources fails these
        // asserts.
        assertEquals(2131297890, binding.messageText.getId());
        assertEquals("tab", context.getResources().getResourceEntryName(2131493228));
        assertEquals("Use", context.getString(2131822223));
    }
}

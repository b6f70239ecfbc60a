/*
 * Tests PaintApi's goal and order calls against the local PaintServer through Calls, which signs a
 * user in and then blocks until an API callback hands back a bean. One test sets a daily goal and
 * reads it back by querying a two-second window around the moment it was set. The other creates an
 * order and expects the payment request for it to fail. Each test signs in a different address, so
 * goals and orders from one test never show up in the other.
 */
package app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.api.PaintApi;

import com.fenredex.paint.net.data.CreateOrderBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.TargetDayBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A daily goal set and read back for the day; an order created and never paid (payment is not rebuilt). */
@RunWith(RobolectricTestRunner.class)
public class GoalAndOrderTest {
    private final PaintApi api = PaintApi.holder.getInstance();

    @Test
    public void dailyGoalIsSetAndTheDayReturnsIt() throws Exception {
        Calls.signIn(RuntimeEnvironment.getApplication(), "cat@example.org");
        long now = System.currentTimeMillis();
        // The same now is passed as the goal's time and later bounds the query, so this single
        // goal falls inside now-1000..now+1000 and the query below expects exactly one day back.
        Calls.await(GlobalBean.class, cb -> api.addGoal(List.of(0xff3d6fd8), 300, 60, 0, 1, now, "UTC", cb));
        List<TargetDayBean.TargetDayData> days = Calls.await(TargetDayBean.class, cb -> api.queryGoalDay(now - 1000, now + 1000, cb)).getData();
        assertEquals(1, days.size());
        // Strokes, minutes and type are compared as one list, so a mismatch reports all three
        // values at once.
        assertEquals(List.of(300, 60, 1), List.of(days.get(0).getGoalStrokes(), days.get(0).getGoalTargetMin(), days.get(0).getGoalType()));
    }

    @Test
    public void orderIsCreatedAndStaysUnpaid() throws Exception {
        Calls.signIn(RuntimeEnvironment.getApplication(), "dan@example.org");
        String order = Calls.await(CreateOrderBean.class, cb -> api.createOrder("coins_60", 1, cb)).getData().getOrderId();
        assertTrue(order, !order.isEmpty());
        // The payment is expected to fail: Calls.await is expected to turn the failed answer into
        // an AssertionError whose message begins with the server's code 73 and a space.
        AssertionError unpaid = assertThrows(AssertionError.class, () -> Calls.await(GlobalBean.class, cb -> api.orderWechat(order, 1, cb)));
        assertTrue(unpaid.getMessage(), unpaid.getMessage().startsWith("73 "));
    }
}

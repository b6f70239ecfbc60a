/*
 * Builds a load-more footer for SmartRefreshLayout from two views centred in the component: a
 * progress spinner and a text view that starts hidden. The refresh layout calls setNoMoreData,
 * which shows one of the two and hides the other. emptyText is static and is read on each call, so
 * it must be set before the no-more state is reached.
 */
package app.refresh.footer;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The app's default load-more footer: a spinner while loading, emptyText when there is no more
 * data.
 */
public class AppRefreshFooter extends SimpleComponent implements RefreshFooter {
    /** Shown when the list has no more data. */
    public static String emptyText = "";
    private final ProgressBar progress;
    private final TextView text;

    public AppRefreshFooter(Context context) {
        super(context, null, 0);
        // 32 dp in pixels. For example, at density 2.0 the spinner is 64 px square and the footer
        // is at least 128 px tall.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        progress = new ProgressBar(context);
        addView(progress, params);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2, -2);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        text = new TextView(context);
        text.setVisibility(View.GONE);
        addView(text, textParams);
        setMinimumHeight(size * 2);
    }

    /** The index of the SmartRefreshLayout spinner style (0 = Translate). */
    public void setStyle(int style) {
        // An index outside SpinnerStyle.values throws ArrayIndexOutOfBoundsException.
        mSpinnerStyle = SpinnerStyle.values[style];
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        text.setText(emptyText);
        text.setVisibility(noMoreData ? View.VISIBLE : View.GONE);
        progress.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
        // Returning true tells the refresh layout that the footer handled the no-more-data state
        // itself.
        return true;
    }
}

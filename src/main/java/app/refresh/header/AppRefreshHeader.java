/*
 * Builds a pull-to-refresh header for SmartRefreshLayout that holds a single progress spinner. The
 * spinner is 32 dp square and centred, and the header's minimum height is twice that size.
 */
package app.refresh.header;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The app's default pull-to-refresh header: a spinner in the middle.
 */
public class AppRefreshHeader extends SimpleComponent implements RefreshHeader {
    public AppRefreshHeader(Context context) {
        super(context, null, 0);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(new ProgressBar(context), params);
        setMinimumHeight(size * 2);
    }
}

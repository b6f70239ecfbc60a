package app.layers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The update progress of a brush group row, set in percent as a float (BrushGroupAdapter). */
public class UpdateProgressBar extends ProgressBar {
    public UpdateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float percent) {
        setProgress(Math.round(percent));
    }
}

package app.ui.panel;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A relative layout that reports each size change to one optional listener.
 */
public class ResizableLayout extends RelativeLayout {

    public interface OnResizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }

    public ResizableLayout(Context context) {
        super(context);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // super runs first, then the listener gets the new and old sizes. With no listener set,
        // nothing more happens.
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onResize(w, h, oldw, oldh);
        }
    }

    public OnResizeListener listener;

    /**
     * Replaces any earlier listener, and null stops the callbacks.
     */
    public void setOnResizeListener(OnResizeListener l) {
        listener = l;
    }

}

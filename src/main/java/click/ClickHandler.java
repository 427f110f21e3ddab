package click;

/**
 * A click listener that passes each click on to its listener together with the source id it was
 * made with, so one binding can tell its clickable views apart.
 */
public final class ClickHandler implements android.view.View.OnClickListener {
    final ClickListener mListener;
    final int mSourceId;

    public ClickHandler(ClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }

    public interface ClickListener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}

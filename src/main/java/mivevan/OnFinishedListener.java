package mivevan;

/**
 * Callback with no arguments, used to signal that an operation has finished.
 */
public interface OnFinishedListener {
    void onFinished();
}

/*
 * Steps through a list of strings on an Android Handler, giving each non-null, non-empty value to
 * a callback and calling onFinish once the list is exhausted. The callback advances by calling
 * next() on the handler it receives; if handle throws, the error is logged and the next value is
 * tried at once.
 */
package de.velmerix.passworddepot.fragment.web.handler;

import android.os.Handler;

import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;

import java.util.List;

public class AutoCompleteHandler implements IHandler {
    private final Handler handler;
    /**
     * One Runnable instance is reused so that removeCallbacks in stop() can cancel a pending step.
     */
    private final Runnable delayedRunnable = this::nextImpl;

    private final List<String> values;
    private int currentIndex = -1;

    private final IHandlerCallback callback;

    public AutoCompleteHandler(List<String> values, IHandlerCallback callback) {
        this.values = values;
        this.callback = callback;
        handler = new Handler();
    }

    public void start() {
        stop();

        currentIndex = -1;
        next();
    }

    public void stop() {
        handler.removeCallbacks(delayedRunnable);
    }

    @Override
    public void next() {
        next(50);
    }

    @Override
    public void next(long delay) {
        handler.postDelayed(delayedRunnable, delay);
    }

    private void nextImpl() {
        while (++currentIndex < values.size()) {
            String username = values.get(currentIndex);
            if (username != null && !username.isEmpty()) {
                try {
                    callback.handle(this, username);
                    return;
                } catch (Exception e) {
                    LoggerFactory.INSTANCE.getLogger().logException(e);
                }
            }
        }

        //Callback about finish
        callback.onFinish();
    }
}

package com.app.mobile.datasaku.android.ui;

import android.content.Context;

import timber.log.Timber;

/**
 * A simple {@link AsyncLoader} implementation that catches exceptions,
 * allowing one to implement an AsyncTask loader
 *
 * @param <D> loader data
 */
public abstract class ThrowableLoader<D> extends AsyncLoader<D> {

    /**
     * Fallback value returned by loadInBackground whenever loadData throws.
     */
    private final D data;

    private Exception exception;

    /**
     * Create throwable loader with data
     *
     * @param context
     * @param data data returned when loading fails
     */
    public ThrowableLoader(Context context, D data) {
        super(context);
        this.data = data;
    }

    @Override
    public D loadInBackground() {
        // Reset first so an exception from an earlier load is not reported after a later
        // successful one.
        exception = null;
        D result;
        try {
            result = loadData();
        } catch (Exception e) {
            Timber.d(e, "Exception loading data");
            // Any Exception is swallowed and the fallback returned. Callers tell failure apart
            // only through getException(). Errors that are not Exceptions still propagate.
            exception = e;
            result = data;
        }
        return result;
    }

    /**
     * Load data
     *
     * @return data
     * @throws Exception
     */
    public abstract D loadData() throws Exception;

    /**
     * Get latest exception
     *
     * @return exception
     */
    public Exception getException() {
        return exception;
    }

    /**
     * Clear exception
     *
     * @return exception
     */
    public Exception clearException() {
        // Returns and resets in one step, so each failure is reported only once.
        Exception result = exception;
        exception = null;
        return result;
    }
}

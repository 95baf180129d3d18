/*
 * Caching base for support-library loaders. Subclasses supply loadInBackground, and this class
 * keeps each delivered result so a restart can reuse it.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loader that keeps the data it loaded: starting again delivers it at once, or loads when there
 * is none yet.
 *
 * @param <D> loader data
 */
public abstract class AsyncLoader<D> extends AsyncTaskLoader<D> {

    private D data;

    public AsyncLoader(final Context context) {
        super(context);
    }

    @Override
    public void deliverResult(final D data) {
        // A result that arrives after reset is dropped, so it neither reaches listeners nor gets
        // cached.
        if (isReset()) {
            return;
        }
        this.data = data;
        super.deliverResult(data);
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            deliverResult(data);
        }
        // Even with cached data, a pending content change forces a fresh load after the cached
        // value has been delivered.
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        // Clearing the cache makes the next start load again.
        data = null;
    }
}

/*
 * Callable-based background task. execute runs onPreExecute at once on the caller's thread,
 * submits call to a shared pool, and posts each later callback to the main looper. The success or
 * exception callback is posted from try or catch, and onFinally from finally, so the main thread
 * always runs the outcome first and onFinally last.
 */
package com.app.mobile.datasaku.android.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import timber.log.Timber;

/**
 * Runs {@link #call()} off the main thread and its callbacks on it: {@link #onPreExecute()} before
 * the call, then {@link #onSuccess(Object)} or {@link #onException(Exception)}, then always
 * {@link #onFinally()}. An exception thrown by a callback is logged, not thrown.
 * {@link #execute()} is called on the main thread.
 *
 * @param <ResultT> the result of the call
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {

    /**
     * One cached pool serves every task in the process: idle threads are reused and new ones are
     * made on demand, so tasks running at the same time do not queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Bound to the main looper when the task is constructed, so callbacks land on the main thread
     * whichever thread created the task.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Future<?> future;

    public void execute() {
        // onPreExecute runs synchronously before the submit, so its UI changes happen before call
        // can start.
        runCallback(new Runnable() {
            @Override
            public void run() {
                onPreExecute();
            }
        });
        future = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final ResultT result = call();
                    // result is final so the posted callback can capture it; onSuccess is skipped
                    // whenever call throws.
                    postCallback(new Callback() {
                        @Override
                        public void run() throws Exception {
                            onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    postCallback(new Callback() {
                        @Override
                        public void run() throws Exception {
                            onException(e);
                        }
                    });
                } finally {
                    // Posted after the success or exception callback, so onFinally runs last on
                    // the main thread.
                    postCallback(new Callback() {
                        @Override
                        public void run() throws Exception {
                            onFinally();
                        }
                    });
                }
            }
        });
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        // Returns false if execute was never called. Cancelling before the runnable starts
        // prevents call and all posted callbacks; once it is running, the finally block still
        // posts onFinally.
        return future != null && future.cancel(mayInterruptIfRunning);
    }

    protected void onPreExecute() {
    }

    /**
     * @param t the result of {@link #call()}
     * @throws Exception captured and logged
     */
    protected void onSuccess(ResultT t) throws Exception {
    }

    /**
     * @param e the exception thrown by {@link #call()}
     * @throws RuntimeException captured and logged
     */
    protected void onException(Exception e) throws RuntimeException {
        // The default only logs, so an override that skips super loses this log line.
        Timber.e(e, "Exception caught during background processing");
    }

    /**
     * @throws RuntimeException captured and logged
     */
    protected void onFinally() throws RuntimeException {
    }

    /**
     * Unlike Runnable, run may throw checked exceptions, which postCallback catches.
     */
    private interface Callback {
        void run() throws Exception;
    }

    private void postCallback(final Callback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.run();
                } catch (Exception e) {
                    // The Exception is caught on the main thread and logged with the task's
                    // toString, so it does not propagate into the looper.
                    Timber.e(e, "Exception in a callback of %s", SafeAsyncTask.this);
                }
            }
        });
    }

    /**
     * Runs the runnable at once on the caller's thread, unlike postCallback, with the same
     * catch-and-log.
     */
    private void runCallback(final Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            Timber.e(e, "Exception in a callback of %s", this);
        }
    }
}

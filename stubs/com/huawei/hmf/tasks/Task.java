/* Stand-in for the HMS task API (com.huawei.hmf.tasks) that ML Kit answers through, which is not served here.
 * A task holds a finished result or failure; each listener hears it on the main thread. */
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Task<T> {
    private final T result;
    private final Exception failure;

    private Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    /** The stand-in's own factory: the work is already done when the task is handed out. */
    public static <T> Task<T> finished(java.util.concurrent.Callable<T> work) {
        try {
            return new Task<>(work.call(), null);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (failure == null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (failure != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(failure));
        }
        return this;
    }
}

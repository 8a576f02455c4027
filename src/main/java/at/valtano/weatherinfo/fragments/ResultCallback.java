/*
 * Turns the untyped onResult into typed success and failure calls for subclasses.
 */
package at.valtano.weatherinfo.fragments;

import at.valtano.weatherinfo.DataCallback;

import org.apache.http.HttpResponse;

/**
 * Hands a loaded result on to onSuccess and a missing one (null) to onFailure.
 */
abstract class ResultCallback<T> implements DataCallback {

    public abstract void onSuccess(T result, HttpResponse response);

    public abstract void onFailure(Exception e);

    @Override
    @SuppressWarnings("unchecked")
    public final void onResult(Object result) {
        if (result != null) {
            // The cast is unchecked, so a result of another type fails only where the subclass
            // uses it; no HttpResponse exists here, so response is always null.
            onSuccess((T) result, null);
        } else {
            // The load's own exception is not available here, so failures always get this new one.
            onFailure(new Exception("Nothing loaded"));
        }
    }
}

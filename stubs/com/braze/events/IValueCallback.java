// Stand-in for the Braze SDK's IValueCallback: an asynchronous answer.
package com.braze.events;

public interface IValueCallback<T> {
    void onSuccess(T value);

    void onError();
}

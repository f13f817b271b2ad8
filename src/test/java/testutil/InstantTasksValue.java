/*
 * Attaches an empty observer that is never removed so the LiveData turns active, then reads
 * getValue at once.
 */
package testutil;

import androidx.lifecycle.LiveData;

/**
 * The current value of a LiveData, observed once so that Room computes it.
 */
public final class InstantTasksValue {
    private InstantTasksValue() {
    }

    public static <T> T of(LiveData<T> liveData) {
        liveData.observeForever(value -> { });
        return liveData.getValue();
    }
}

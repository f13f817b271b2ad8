/*
 * Contract for an object that supplies text, either directly or as a LiveText, and accepts a
 * nullable listener.
 */
package app.contract;

import androidx.annotation.Nullable;

import observable.LiveText;

public interface TextSource {

    interface TextListener { }

    String getText();

    void setListener(@Nullable TextListener listener);

    LiveText<String> getTextLiveData();
}

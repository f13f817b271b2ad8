/*
 * A callback that is handed an Activity through onActivityCreated.
 */
package internal;

import android.app.Activity;

public interface ActivityCallback {
    void onActivityCreated(Activity activity);
}

/*
 * Turns an object into a JSONObject and lets org.json's JSONException pass through.
 */
package internal;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonConverter {
    JSONObject toJson(Object obj) throws JSONException;
}

/*
 * Turns a settings JSONObject, together with its TimeProvider, into SettingsData; malformed input
 * surfaces as JSONException.
 */
package settings;

import org.json.JSONException;
import org.json.JSONObject;

import config.SettingsData;
import internal.TimeProvider;

public interface SettingsParser {
    SettingsData parseSettings(TimeProvider settingsRequest, JSONObject settingsJson) throws JSONException;
}

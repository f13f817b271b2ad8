/*
 * Groups one settings snapshot: an expiry time in milliseconds, the app settings, the session
 * settings, the feature flags, a version number and a cache duration. Every field is final and
 * stored as given, with no checks or defaults.
 */
package config;

import session.SessionSettings;

public class SettingsData {
    public final long expiresAtMillis;
    public final AppSettings app;
    public final SessionSettings session;
    public final FeatureFlags features;
    public final int settingsVersion;
    public final int cacheDuration;

    public SettingsData(long expiresAtMillis, AppSettings app, SessionSettings session, FeatureFlags features,
            int settingsVersion, int cacheDuration) {
        this.expiresAtMillis = expiresAtMillis;
        this.app = app;
        this.session = session;
        this.features = features;
        this.settingsVersion = settingsVersion;
        this.cacheDuration = cacheDuration;
    }
}

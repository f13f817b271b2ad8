package app.core;

/**
 * Marks a settings helper; it declares no members.
 */
public interface SettingsCallback {
}

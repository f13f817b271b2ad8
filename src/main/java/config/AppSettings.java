/*
 * An immutable group of app settings: a status, a URL, two report URLs and whether an update is
 * required. Every value is stored as given, without checks.
 */
package config;

public class AppSettings {
    public final String status;
    public final String url;
    public final String reportsUrl;
    public final String ndkReportsUrl;
    public final boolean updateRequired;

    public AppSettings(String status, String url, String reportsUrl, String ndkReportsUrl, boolean updateRequired) {
        this.status = status;
        this.url = url;
        this.reportsUrl = reportsUrl;
        this.ndkReportsUrl = ndkReportsUrl;
        this.updateRequired = updateRequired;
    }
}

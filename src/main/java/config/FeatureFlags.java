/*
 * An immutable pair of switches, for collecting reports and for collecting ANRs, fixed at
 * construction.
 */
package config;

public class FeatureFlags {
    public final boolean collectReports;
    public final boolean collectAnrs;

    public FeatureFlags(boolean collectReports, boolean collectAnrs) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
    }
}

// Stand-in for a crash reporter's feature switches (kept dead branch of perf.log.EventHandler).
package i3;

public class FeatureSettings {
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public FeatureSettings(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}

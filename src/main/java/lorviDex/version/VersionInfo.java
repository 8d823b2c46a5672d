package lorviDex.version;

/**
 * The app's own version, as the platform reports it.
 */
public class VersionInfo {
    public String version;
    public int versionCode;

    @Override
    public String toString() {
        return "Version " + version + " (" + versionCode + ")";
    }
}

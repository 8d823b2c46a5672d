package lorviDex.remote;

/**
 * The address a state is published at, e.g. /state/view/id.
 */
public final class RemotePath {
    public final String path;

    public RemotePath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RemotePath && ((RemotePath) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}

/*
 * Carries one Resources object in a public final field set by the constructor.
 */
package lorviDex.config;

import lorviDex.storage.Resources;

public final class ResourceHolder {

    public final Resources resources;

    public ResourceHolder(final Resources resources) {
        super();
        this.resources = resources;
    }

}

/*
 * Describes one release by id, versionCode and version string. Its nested ReleaseTrackDto is
 * created empty by default.
 */
package org.dranevik.protocols.web.backend.dto.update;

import lorviDex.annotation.FieldOptions;

public class AppVersionDto {

    @FieldOptions
    public long id, versionCode;

    @FieldOptions
    public String version;

    @FieldOptions
    public ReleaseTrackDto track = new ReleaseTrackDto();
}

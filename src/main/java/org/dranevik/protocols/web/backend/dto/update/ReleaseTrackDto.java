/*
 * Names a release track by a numeric id and a name. Each AppVersionDto embeds one.
 */
package org.dranevik.protocols.web.backend.dto.update;

import lorviDex.annotation.FieldOptions;

public class ReleaseTrackDto {
    @FieldOptions
    public long id;

    @FieldOptions
    public String name;
}

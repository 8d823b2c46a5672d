/*
 * Wraps the releases list of AppVersionDto. PackageInfoDto embeds this class as its data field.
 */
package org.dranevik.protocols.web.backend.dto.update;

import lorviDex.annotation.FieldOptions;

import java.util.ArrayList;
import java.util.List;

public class AppVersionsDto {

    @FieldOptions
    public List<AppVersionDto> releases = new ArrayList<>();
}

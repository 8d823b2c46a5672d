/*
 * Pairs an error string with an AppVersionsDto payload. The data field starts as an empty
 * instance, so it is non-null until it is reassigned.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.annotation.FieldOptions;

import org.dranevik.protocols.web.backend.dto.update.AppVersionsDto;

public class PackageInfoDto {

    @FieldOptions
    public String error;

    @FieldOptions
    public AppVersionsDto data = new AppVersionsDto();
}

/*
 * Bundles a list of features with email, response, hardwareId and validationKey strings. The
 * features field stays null unless it is assigned.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.annotation.FieldOptions;

import java.util.List;

public class MigrateAndroidLicensesDto {
    @FieldOptions
    public List<String> features;

    @FieldOptions
    public String email, response, hardwareId, validationKey;
}

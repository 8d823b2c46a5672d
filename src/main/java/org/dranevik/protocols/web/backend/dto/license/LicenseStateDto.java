/*
 * Pairs a license uid with an hwid string in one annotated object.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.annotation.FieldOptions;

public class LicenseStateDto {
    @FieldOptions
    public String uid;

    @FieldOptions
    public String hwid;
}

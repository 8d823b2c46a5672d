/*
 * Describes one license by a numeric id plus uid, feature and reference strings, all as public
 * annotated fields.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.annotation.FieldOptions;

public class LicenseDto {
    @FieldOptions
    public long id;

    @FieldOptions
    public String uid;

    @FieldOptions
    public String feature;

    @FieldOptions
    public String reference;
}

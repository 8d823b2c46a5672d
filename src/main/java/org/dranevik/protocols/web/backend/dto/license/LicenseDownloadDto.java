/*
 * Holds a list of license strings. The no-argument constructor fills it with an empty ArrayList,
 * so the list starts non-null.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.annotation.FieldOptions;

import java.util.ArrayList;
import java.util.List;

public class LicenseDownloadDto {
    @FieldOptions
    public List<String> licenses;

    public LicenseDownloadDto() {
        this.licenses = new ArrayList<>();
    }
}

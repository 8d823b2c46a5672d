/*
 * Wraps a final list of LicenseStateDto, so the list reference cannot be replaced, but its
 * contents can still change.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.annotation.FieldOptions;

import java.util.ArrayList;
import java.util.List;

public class LicenseStatesDto {
    @FieldOptions
    public final List<LicenseStateDto> states = new ArrayList<>();
}

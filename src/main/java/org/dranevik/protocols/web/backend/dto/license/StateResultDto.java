/*
 * Pairs a uid string with a boolean isActive flag.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.annotation.FieldOptions;

public class StateResultDto {
    @FieldOptions
    public String uid;

    @FieldOptions
    public boolean isActive;
}

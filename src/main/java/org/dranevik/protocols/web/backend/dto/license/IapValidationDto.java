/*
 * Groups six string fields: token, productId, userId, store, email and hwid.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.annotation.FieldOptions;

public class IapValidationDto {
    @FieldOptions
    public String token, productId, userId, store, email, hwid;

}

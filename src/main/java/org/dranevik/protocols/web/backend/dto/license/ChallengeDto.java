/*
 * Carries one request string as the only annotated field of this type.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.annotation.FieldOptions;

public class ChallengeDto {
    @FieldOptions
    public String request;
}

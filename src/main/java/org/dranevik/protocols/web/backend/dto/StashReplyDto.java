/*
 * Holds a single targetUrl string as its only annotated field.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.annotation.FieldOptions;

public class StashReplyDto {
    @FieldOptions
    public String targetUrl;
}

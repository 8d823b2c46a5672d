/*
 * Adds an integer featureBitmap field to the shared item fields inherited from SharedItemDto.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.annotation.FieldOptions;

public class AppSettingDto extends SharedItemDto {
    @FieldOptions
    public int featureBitmap;
}

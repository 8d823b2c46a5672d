/*
 * Adds console model, type, typeStr and consoleId fields to the shared item fields that PresetDto
 * inherits.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.annotation.FieldOptions;

public class PresetDto extends SharedItemDto {
    @FieldOptions
    public String consoleModel, type, typeStr;

    @FieldOptions
    public int consoleId;
}

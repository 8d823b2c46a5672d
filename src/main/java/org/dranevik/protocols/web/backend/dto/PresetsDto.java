/*
 * Wraps a list of PresetDto items, which starts as an empty list rather than null.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.annotation.FieldOptions;

import java.util.ArrayList;
import java.util.List;

public class PresetsDto {
    @FieldOptions
    public List<PresetDto> items = new ArrayList<>();
}

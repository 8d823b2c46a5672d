/*
 * Wraps a list of AppSettingDto entries, which starts as an empty list rather than null.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.annotation.FieldOptions;

import java.util.ArrayList;
import java.util.List;

public class AppSettingsDto {
    @FieldOptions
    public List<AppSettingDto> settings = new ArrayList<>();
}

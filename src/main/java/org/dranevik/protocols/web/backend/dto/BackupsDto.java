/*
 * Wraps a list of BackupDto entries, which starts empty, so callers can add to it without a null
 * check.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.annotation.FieldOptions;

import java.util.ArrayList;
import java.util.List;

public class BackupsDto {
    @FieldOptions
    public List<BackupDto> items = new ArrayList<>();
}

/*
 * Holds one backup's created value, numeric id and name, each as a public annotated field.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.annotation.FieldOptions;

public class BackupDto {
    @FieldOptions
    public long created;

    @FieldOptions
    public long id;

    @FieldOptions
    public String name;
}

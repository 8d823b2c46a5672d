/*
 * Base fields extended by PresetDto and AppSettingDto: name, description, owner, rating,
 * timestamps, id, revision and a public access flag.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.annotation.FieldOptions;

public class SharedItemDto {

    @FieldOptions
    public String name, description;

    /**
     * Stays null until it is assigned, because no default UserDto is created here.
     */
    @FieldOptions
    public UserDto owner;

    @FieldOptions
    public float rating;

    @FieldOptions
    public long created, updated, id;

    @FieldOptions
    public int revision;

    @FieldOptions
    public boolean publicAccess;
}

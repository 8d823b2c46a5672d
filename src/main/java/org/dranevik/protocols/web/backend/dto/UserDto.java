/*
 * Describes a user by name, email, email confirmation flag and integer permission value.
 * LoginReplyDto extends this class.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.annotation.FieldOptions;

public class UserDto {
    @FieldOptions
    public String name, email;

    @FieldOptions
    public boolean emailConfirmed;

    @FieldOptions
    public int permission;
}

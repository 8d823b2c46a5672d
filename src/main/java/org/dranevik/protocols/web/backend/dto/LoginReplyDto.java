/*
 * Extends the user fields from UserDto with a sid string and a long end value.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.annotation.FieldOptions;

public class LoginReplyDto extends UserDto {
    @FieldOptions
    public String sid;

    @FieldOptions
    public long end;
}

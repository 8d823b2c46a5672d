/*
 * Carries a user name and password pair. The only constructor sets both fields, so building an
 * instance requires both values.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.annotation.FieldOptions;

public class LoginDto {
    @FieldOptions
    public String user, password;

    public LoginDto(String user, String password) {
        this.user = user;
        this.password = password;
    }
}

/*
 * Holds a long count beside a list of LicenseDto items. The count is set separately from the list,
 * which the constructor starts empty.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.annotation.FieldOptions;

import java.util.ArrayList;
import java.util.List;

public class LicensesDto{
    @FieldOptions
    public long count;
    @FieldOptions
    public List<LicenseDto> items;

    public LicensesDto() {
        this.items = new ArrayList<>(0);
    }
}

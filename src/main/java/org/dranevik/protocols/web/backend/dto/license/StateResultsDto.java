/*
 * Wraps a list of StateResultDto entries, like LicenseStatesDto but with a field that is not
 * final.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.annotation.FieldOptions;

import java.util.ArrayList;
import java.util.List;

public class StateResultsDto {
    @FieldOptions
    public List<StateResultDto> states = new ArrayList<>();
}

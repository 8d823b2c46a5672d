/*
 * Final subclass of GlobalSettings that adds no members of its own.
 */
package lorviDex.config;

import lorviDex.settings3.GlobalSettings;

public final class DefaultSettings extends GlobalSettings {

}

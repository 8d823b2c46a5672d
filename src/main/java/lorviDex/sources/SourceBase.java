/*
 * Empty final module type that adds nothing to ModuleBase.
 */
package lorviDex.sources;

import lorviDex.module.ModuleBase;

public final class SourceBase extends ModuleBase {}

package lorviDex.module;

/**
 * Common base of a console module's model classes; it holds nothing itself.
 */
public class ModuleBase {
}

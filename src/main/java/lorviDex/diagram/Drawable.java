/*
 * Combines the collapsible, layout child and renderer roles for diagram widgets.
 */
package lorviDex.diagram;

import lorviDex.node.Child;
import lorviDex.ui.Collapsible;

public interface Drawable extends Collapsible, Child, Renderer {
}

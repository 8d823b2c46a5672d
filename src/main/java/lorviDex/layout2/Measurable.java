/*
 * Single-method contract for producing a LayoutNode through build.
 */
package lorviDex.layout2;

public interface Measurable {

    LayoutNode build();
}

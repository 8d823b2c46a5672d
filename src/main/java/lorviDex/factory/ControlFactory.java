/*
 * Hands out a new ShapeSegment built from the stored int, and passes the other constructor
 * argument to ControlProvider.
 */
package lorviDex.factory;

import lorviDex.controls.ControlProvider;
import lorviDex.shape.ShapeSegment;

public final class ControlFactory extends ControlProvider
{
    private final int value;

    public ControlFactory(int i, int value)
    {
        super(i);
        this.value = value;
    }

    @Override
    public final ShapeSegment create()
    {
        return new ShapeSegment(value);
    }
}

/*
 * Read-only integer property computed from two integer properties: the left operand is the base
 * class's source, and the right operand is kept here. Each read applies the subclass's apply to
 * the current values of both operands. attach and detach register this property on the right
 * operand in addition to the base subscription, so it hears changes from both sides. Writes are
 * ignored, and getKey gives null. Sum, quotient and difference are the three final variants.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

public abstract class BinaryIntOperation extends ConvertingProperty
{
    private final Property<Integer> right;

    @Override
    public void setValue(final Object newValue, final Object src)
    {
    }

    @Override
    public final String getKey()
    {
        return null;
    }

    @Override
    public Object getValue()
    {
        return compute();
    }

    public BinaryIntOperation(final Property<Integer> leftOperand, final Property<Integer> rightOperand)
    {
        super(leftOperand);
        right = rightOperand;
    }

    public final Integer compute()
    {
        // Both operands are unboxed, so a null value on either side throws NullPointerException.
        // Nothing is cached: each call reads both operands afresh.
        int x = (Integer) source.getValue();
        int y = right.getValue();
        return apply(x, y);
    }

    @Override
    protected final void attach()
    {
        super.attach();
        // Paired with the removal in detach; without it, changes to the right operand would go
        // unheard.
        right.addListener(this);
    }

    @Override
    protected final void detach()
    {
        super.detach();
        right.removeListener(this);
    }

    protected abstract int apply(int x, int y);

    public static final class SumOperation extends BinaryIntOperation
    {

        @Override
        public final Object getValue()
        {
            return super.compute();
        }

        @Override
        public final void setValue(final Object newValue, final Object src)
        {
        }

        public SumOperation(final Property<Integer> leftOp, final Property<Integer> rightOp)
        {
            super(leftOp, rightOp);
        }

        @Override
        protected final int apply(final int x, final int y)
        {
            // Overflow wraps as Java int arithmetic does, e.g. Integer.MAX_VALUE + 1 gives
            // Integer.MIN_VALUE.
            return x + y;
        }
    }

    public static final class QuotientOperation extends BinaryIntOperation
    {

        @Override
        public final Object getValue()
        {
            return super.compute();
        }

        @Override
        public final void setValue(final Object newValue, final Object src)
        {
        }

        public QuotientOperation(final Property<Integer> leftOp, final Property<Integer> rightOp)
        {
            super(leftOp, rightOp);
        }

        @Override
        protected final int apply(final int x, final int y)
        {
            // Integer division truncates toward zero (7 / 2 = 3, -7 / 2 = -3), and a right operand
            // of 0 throws ArithmeticException.
            return x / y;
        }
    }

    public static final class DifferenceOperation extends BinaryIntOperation
    {

        @Override
        public final Object getValue()
        {
            return super.compute();
        }

        @Override
        public final void setValue(final Object newValue, final Object src)
        {
        }

        public DifferenceOperation(final Property<Integer> leftOp, final Property<Integer> rightOp)
        {
            super(leftOp, rightOp);
        }

        @Override
        protected final int apply(final int x, final int y)
        {
            return x - y;
        }
    }
}

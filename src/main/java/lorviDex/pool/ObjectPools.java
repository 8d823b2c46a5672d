/*
 * Fixed-capacity last-in-first-out pools of reusable instances, with a plain version and a
 * lock-guarded subclass that wraps both operations. acquire returns the most recently released
 * instance, or null when the pool is empty. release throws if the same reference is already held,
 * and returns false, keeping nothing, once all 12 slots are full.
 */
package lorviDex.pool;

public final class ObjectPools
{
    public interface Pool<T>
    {
        T acquire();

        boolean release(T instance);
    }

    public static class SimplePool<T> implements Pool<T>
    {
        /**
         * Capacity is 12. Slots at or above size are always null, because acquire clears the slot
         * it empties.
         */
        private final Object[] pool = new Object[12];
        private int size;

        @SuppressWarnings("unchecked")
        @Override
        public T acquire()
        {
            if (size > 0)
            {
                final int i = size - 1;
                final Object[] pool = this.pool;
                final Object ret = pool[i];
                // Clearing the slot means the pool no longer holds a reference to an instance that
                // has been handed out.
                pool[i] = null;
                size--;
                return (T) ret;
            }
            return null;
        }

        @Override
        public boolean release(T elem)
        {
            boolean contains = false;

            // The duplicate test compares references, not equals, so two distinct but equal
            // objects can both be stored.
            for (int i = 0; i < size; i++)
            {
                if (pool[i] == elem)
                {
                    contains = true;
                    break;
                }
            }
            if (contains)
            {
                throw new IllegalStateException("Already in the pool!");
            }
            if (size < pool.length)
            {
                pool[size] = elem;
                size++;
                return true;
            }
            return false;
        }
    }

    public static final class SynchronizedPool<T> extends SimplePool<T>
    {
        /**
         * A private lock means outside code that synchronizes on the pool instance does not
         * contend with acquire or release.
         */
        private final Object lock = new Object();

        @Override
        public T acquire()
        {
            synchronized (lock)
            {
                return super.acquire();
            }
        }

        @Override
        public boolean release(T element)
        {
            synchronized (lock)
            {
                return super.release(element);
            }
        }
    }
}

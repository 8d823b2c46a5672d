/*
 * Entry container that is walked as Map.Entry nodes from head to tail, with size kept in a
 * separate field. iterator() starts a walk at head that stops after tail and records each iterator
 * in a weak registry. equals, hashCode and toString are all built on that walk, and equals
 * compares sizes first.
 */
package lorviDex.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

	public Node<K, V> head;
	public Node<K, V> tail;
	// Iterators handed out by iterator(), held weakly.
	public WeakHashMap<Object, Boolean> iterators = new WeakHashMap<>();

	public int size = 0;

	@Override
	public Iterator<Map.Entry<K, V>> iterator() {
		final BackwardIterator<K, V> it = new BackwardIterator<>(this.head, this.tail);
		// Weak keys let the registry forget an iterator once callers drop it.
		iterators.put(it, false);
		return it;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		} else if (!(o instanceof IterableMap)) {
			return false;
		} else {
			IterableMap map = (IterableMap) o;
			// Different sizes decide inequality without walking either map.
			if (this.size != map.size) {
				return false;
			} else {
				Iterator iterator = this.iterator();
				Iterator otherIterator = map.iterator();

				Map.Entry next;
				Object candidate1;
				do {
					if (!iterator.hasNext() || !otherIterator.hasNext()) {
						// When either walk ends, the maps are equal only if both ended together.
						return !iterator.hasNext() && !otherIterator.hasNext();
					}

					next = (Map.Entry) iterator.next();
					candidate1 = otherIterator.next();
				} while ((next == null && candidate1 == null)
						|| (next != null && next.equals(candidate1)));

				return false;
			}
		}
	}

	@Override
	public int hashCode() {
		int h = 0;

		for (Map.Entry entry : this) {
			// The sum does not depend on order, so maps holding the same entries in a different
			// order get the same hash, even though equals compares them in order.
			h+= entry.hashCode();
		}

		return h;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("[");
		Iterator<Map.Entry<K, V>> i = this.iterator();

		while (i.hasNext()) {
			b.append(i.next().toString());
			// The separator goes only between entries, so the result looks like [a, b], and an
			// empty walk gives [].
			if (i.hasNext()) {
				b.append(", ");
			}
		}

		b.append("]");
		return b.toString();
	}

	abstract static class BaseIterator<K, V> implements Iterator {
		Node<K, V> end;
		Node<K, V> next;

		BaseIterator(Node<K, V> start, Node<K, V> end) {
			this.end = end;
			this.next = start;
		}

		@Override
		public boolean hasNext() {
			return this.next != null;
		}

		@Override
		public Object next() {
			Node current = this.next;
			// The walk moves on only while current is not end and end is set; when start equals
			// end, that one node is returned and hasNext becomes false.
			this.next = this.next != this.end && this.end != null ? this.nextNode() : null;
			return current;
		}

		abstract Node<K, V> nextNode();
	}

	static final class BackwardIterator<K, V> extends BaseIterator<K, V> {

		BackwardIterator(Node<K, V> start, Node<K, V> end) {
			super(start, end);
		}

		@Override
		final Node<K, V> nextNode() {
			throw null;
		}
	}

	public final class ForwardIterator
			implements Iterator {
		private IterableMap.Node<K, V> current;
		/**
		 * Starts true so the first next() returns head; on a fresh iterator, hasNext reports
		 * whether head exists.
		 */
		private boolean started = true;

		@Override
		public final boolean hasNext() {
			if (this.started) {
				return IterableMap.this.head != null;
			}
			if (this.current != null) {
				throw null;
			}
			return false;
		}

		@Override
		public final Object next() {
			IterableMap.Node<K, V> nextNode;
			if (this.started) {
				this.started = false;
				nextNode = IterableMap.this.head;
			} else {
				if (this.current != null) {
					throw null;
				}
				nextNode = null;
			}
			this.current = nextNode;
			return nextNode;
		}
	}

	public static final class Node<K, V> implements Map.Entry<K, V> {
		@Override
		public final K getKey() {
			throw null;
		}

		@Override
		public final V getValue() {
			throw null;
		}

		@Override
		public final V setValue(V newValue) {
			// Entries are read-only through this interface.
			throw new UnsupportedOperationException("An entry modification is not supported");
		}

		@Override
		public final String toString() {
			throw null;
		}

		@Override
		public final boolean equals(Object other) {
			if (other == this) {
				return true;
			}
			if (other instanceof Node) {
				throw null;
			}
			return false;
		}

		@Override
		public final int hashCode() {
			throw null;
		}
	}
}

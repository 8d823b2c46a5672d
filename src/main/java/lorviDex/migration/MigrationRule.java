/*
 * Defines single-key rewrites of an InfoTable that a MigrationStep runs in order. Each rule reads
 * the value under key and either rewrites the table or, for IntSettingRule, passes the number to a
 * callback.
 */
package lorviDex.migration;

import lorviDex.info.InfoTable;
import lorviDex.info.InfoValue;

public abstract class MigrationRule {
	final String key;

	public MigrationRule(String key) {
		this.key = key;
	}

	public abstract void apply(InfoTable t);

	public interface ValueSetter<T> {
		void set(T value);
	}

	public static final class SetIntRule extends MigrationRule {
		private final String targetKey;

		public SetIntRule(String key, String target) {
			super(key);
			targetKey = target;
		}

		@Override
		public final void apply(InfoTable t) {
			// -1 is passed as the fallback, and the result is stored under targetKey as a
			// one-element value, so a stored 3 becomes [3].
			final int current = t.getInt(key,-1);
			final InfoValue attributes = new InfoValue();
			attributes.add(current);
			t.putValue(targetKey,attributes);
		}
	}

	public static final class DefaultBoolRule extends MigrationRule {
		private final boolean value;

		public DefaultBoolRule(String key) {
			super(key);
			value = false;
		}

		@Override
		public final void apply(InfoTable t) {
			// Writes false only when the key holds no value, so an existing setting is left as
			// stored.
			if (t.getValue(key) == null) {
				t.putBoolean(key,value);
			}
		}
	}

	public static final class IntSettingRule extends MigrationRule {
		private final ValueSetter<Integer> setter;

		public IntSettingRule(String key, ValueSetter<Integer> valueSetter) {
			super(key);
			setter = valueSetter;
		}

		@Override
		public final void apply(InfoTable t) {
			final InfoValue val = t.getValue(key);
			if (val == null) {
				return;
			}
			final int intVal;
			// The float flag is tested before the String flag, and a float is truncated toward
			// zero, so 3.7 gives 3; a String that is not a whole number makes parseInt throw
			// NumberFormatException.
			if ((val.flags & 2) != 0) { //float
				intVal = (int) (float) val.values.get(0);
			} else if ((val.flags & 8) != 0) { //String.
				intVal = Integer.parseInt((String) val.values.get(0));
			} else {
				intVal = val.get(0,Integer.class);
			}
			setter.set(intVal);
		}
	}

	public static final class ReplaceIntRule extends MigrationRule {
		private final int from;
		private final int to;

		public ReplaceIntRule(String key, int from, int to) {
			super(key);
			this.from = from;
			this.to = to;
		}

		@Override
		public final void apply(InfoTable t) {
			// The fallback equals from, so a lookup that falls back counts as a match and is also
			// rewritten to to.
			if (t.getInt(key,from) == from) {
				t.putInt(key,to);
			}
		}
	}

	public static final class BoolToIntRule extends MigrationRule {
		public BoolToIntRule(String key) {
			super(key);
		}

		@Override
		public final void apply(InfoTable t) {
			// The int reading becomes the fallback for the boolean read, and the outcome is
			// written back as 1 or 0.
			boolean val = t.getInt(key,0) > 0;
			t.putInt(key,t.getBoolean(key,val) ? 1 : 0);
		}
	}
}

package lorviDex.q;

import lorviDex.k.Environment2;
import lorviDex.l.Loader;

import com.badlogic.gdx.utils.a;

import java.util.HashMap;
import java.util.Map;

public final class CubemapManager extends Texture {

	private static Loader loader;
	/**
	 * One array per environment; describe prints one number for each.
	 */
	static final Map<Environment2, a<CubemapManager>> instances = new HashMap<>();

	protected CubemapManager() {
		// Starts with handle 0, so dispose returns at once until a handle is assigned.
		super(0);
	}

	@Override
	public final void dispose() {
		if (handle == 0) {
			return;
		}
		release();
		throw null;
	}

	public static void remove(Environment2 env) {
		// Only drops the map entry for env.
		instances.remove(env);
	}

	public static void invalidate(Environment2 env) {
		a<CubemapManager> managedTextureArray = instances.get(env);
		if (managedTextureArray == null) return;
		if (loader != null) {
			throw null;
		} else {
			int n = managedTextureArray.b_3;
			if (n > 0) {
				managedTextureArray.a(0);
				throw null;
			}
		}
	}

	public static String describe() {
		StringBuilder builder = new StringBuilder();
		builder.append("Managed cubemap/app: { ");
		// HashMap order, so entries come in no fixed order. Output looks like "Managed
		// cubemap/app: { 3 1 }".
		for (Environment2 env : instances.keySet()) {
			builder.append(instances.get(env).b_3);
			builder.append(" ");
		}
		builder.append("}");
		return builder.toString();
	}

}

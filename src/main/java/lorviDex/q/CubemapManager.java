/*
 * Holds a per-application registry of cubemap textures keyed by Application, with helpers to drop
 * one application's entry and to print each application's count.
 */
package lorviDex.q;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public final class CubemapManager extends Texture {

	private static AssetManager loader;
	static final Map<Application, Array<CubemapManager>> instances = new HashMap<>();

	protected CubemapManager() {
		super(0);
	}

	@Override
	public final void dispose() {
		// A handle of 0 means no GL texture is held, so there is nothing to delete.
		if (handle == 0) {
			return;
		}
		release();
	}

	public static void remove(Application env) {
		instances.remove(env);
	}

	public static void invalidate(Application env) {
		Array<CubemapManager> managedTextureArray = instances.get(env);
		if (managedTextureArray == null) return;
		if (loader != null) {
			throw null;
		} else {
			int n = managedTextureArray.size;
			if (n > 0) {
				managedTextureArray.get(0);
				throw null;
			}
		}
	}

	public static String describe() {
		StringBuilder builder = new StringBuilder();
		builder.append("Managed cubemap/app: { ");
		// Prints one count per registered application in map iteration order; for example, two
		// apps holding 3 and 0 give "Managed cubemap/app: { 3 0 }".
		for (Application env : instances.keySet()) {
			builder.append(instances.get(env).size);
			builder.append(" ");
		}
		builder.append("}");
		return builder.toString();
	}

}

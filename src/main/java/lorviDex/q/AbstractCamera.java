package lorviDex.q;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.b;
import com.badlogic.gdx.math.collision.Ray;

public abstract class AbstractCamera {

	public final Vector3 position, direction, up;
	public final Matrix4 projection, view, combined, invProjectionView;
	public float near, far, zoom, offset;
	public final b frustum;
	private final Vector3 tmp;
	private final Ray ray;

	public AbstractCamera() {
		position = new Vector3();
		// By default the camera looks down negative z, with positive y up.
		direction = new Vector3(0, 0, -1);
		up = new Vector3(0, 1, 0);
		projection = new Matrix4();
		view = new Matrix4();
		combined = new Matrix4();
		invProjectionView = new Matrix4();
		near = 1;
		far = 100;
		zoom = 0;
		offset = 0;
		frustum = new b();
		tmp = new Vector3();
		ray = new Ray(new Vector3(), new Vector3());
	}

	public abstract void update();

	/** Converts the given screen coordinates in place to world space through the inverse projection-view matrix.
	 *
	 * @return the given vector with its contents mutated */
	public final Vector3 project(Vector3 vec, float viewportX, float viewportY, float viewportWidth, float viewportHeight) {
		float x = vec.x, y = vec.y;
		// Flips y against Gdx.graphics.getHeight(), since screen y grows downward while device
		// coordinates grow upward.
		y = Gdx.graphics.getHeight() - y - viewportY;
		// Maps into -1..1. For example, x 400 in an 800-wide viewport starting at 0 gives 0.
		vec.x = (2 * (x - viewportX) / viewportWidth) - 1;
		vec.y = (2 * y / viewportHeight) - 1;
		// Depth 0..1 becomes -1..1.
		vec.z = (2 * vec.z - 1);
		vec.prj(this.invProjectionView);
		return vec;
	}

	/** Converts the given world coordinates in place to screen coordinates through the combined matrix. */
	public final Vector3 unproject(Vector3 vec, float viewportX, float viewportY, float viewportWidth, float viewportHeight) {
		vec.prj(this.combined);
		// Reverses that mapping: -1 gives viewportX and 1 gives viewportX + viewportWidth.
		vec.x = viewportWidth * (vec.x + 1) / 2 + viewportX;
		vec.y = viewportHeight * (vec.y + 1) / 2 + viewportY;
		vec.z = (vec.z + 1) / 2;
		return vec;
	}

}

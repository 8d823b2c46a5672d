/*
 * Builds eight corner points and six planes from a matrix. Method a copies the corners of the unit
 * cube, which span −1 to 1 on each axis, into scratch coordinates. It projects them through the
 * matrix, stores the results in corners and builds each plane from three corners. The planes and
 * corners are reused objects that each call overwrites.
 */
package com.badlogic.gdx.math;

public final class b {
   /**
    * Corners 0–3 lie on z = −1 and corners 4–7 on z = +1, each set in the same order around the
    * face, starting at (−1, −1).
    */
   protected static final Vector3[] unitCorners = new Vector3[]{new Vector3(-1.0F, -1.0F, -1.0F), new Vector3(1.0F, -1.0F, -1.0F), new Vector3(1.0F, 1.0F, -1.0F), new Vector3(-1.0F, 1.0F, -1.0F), new Vector3(-1.0F, -1.0F, 1.0F), new Vector3(1.0F, -1.0F, 1.0F), new Vector3(1.0F, 1.0F, 1.0F), new Vector3(-1.0F, 1.0F, 1.0F)};
   /**
    * The corners flattened as x, y, z triples, 8 × 3 = 24 floats, filled by the static block.
    */
   protected static final float[] unitCornerCoords = new float[24];
   private static final Vector3 tmp;
   public final Plane[] planes = new Plane[6];
   public final Vector3[] corners = new Vector3[]{new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3()};
   protected final float[] tmpCoords = new float[24];

   static {
      int floatOffset = 0;
      Vector3[] frustumCorner = unitCorners;
      int n = frustumCorner.length;

      for(int i = 0; i < n; ++i) {
         Vector3 vertCoord = frustumCorner[i];
         unitCornerCoords[floatOffset++] = vertCoord.x;
         unitCornerCoords[floatOffset++] = vertCoord.y;
         unitCornerCoords[floatOffset++] = vertCoord.z;
      }

      tmp = new Vector3();
   }

   public b() {
      for(int i = 0; i < this.planes.length; ++i) {
         this.planes[i] = new Plane(new Vector3(), 0);
      }

   }

   public final void a(Matrix4 matrix) {
      // Working on a copy keeps unitCornerCoords unchanged across calls.
      System.arraycopy(unitCornerCoords, 0, this.tmpCoords, 0, unitCornerCoords.length);
      // Projects the 8 points in place, reading 3 floats per point starting at offset 0.
      Matrix4.prj(matrix.val, this.tmpCoords, 0, 8, 3);
      int floatOffset = 0;

      for(int i = 0; i < 8; ++i) {
         Vector3 vertex = this.corners[i];
         vertex.x = this.tmpCoords[floatOffset++];
         vertex.y = this.tmpCoords[floatOffset++];
         vertex.z = this.tmpCoords[floatOffset++];
      }

      // Planes, in order: 0 is the z = −1 face, 1 z = +1, 2 x = −1, 3 x = +1, 4 y = +1 and 5 y =
      // −1. The order of the three corners sets which way each plane's normal points.
      this.planes[0].set(this.corners[1], this.corners[0], this.corners[2]);
      this.planes[1].set(this.corners[4], this.corners[5], this.corners[7]);
      this.planes[2].set(this.corners[0], this.corners[4], this.corners[3]);
      this.planes[3].set(this.corners[5], this.corners[1], this.corners[6]);
      this.planes[4].set(this.corners[2], this.corners[3], this.corners[6]);
      this.planes[5].set(this.corners[4], this.corners[0], this.corners[1]);
   }
}

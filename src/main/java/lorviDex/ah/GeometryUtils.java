package lorviDex.ah;

import lorviDex.geom.PointF;

/**
 * Calculation functions.
 */
public final class GeometryUtils {

    /**
     * Rounds up to whole bytes, e.g. 9 bits need 2 bytes, 8 need 1 and 0 need 0.
     */
    public static int bytesForBits(int numBits) {
        return (int)Math.ceil((double)numBits / 8);
    }

    /**
     * Returns 0.3833 / multiplier * 10^(|distSquared| / 80).
     */
    public static double attenuation(double distSquared, double multiplier) {
        // Example: distSquared 80 gives 10^1 = 10, so with multiplier 1 the result is 3.833. A
        // negative input gives the same result as its absolute value.
        final double rootDist = Math.pow(10, Math.abs(distSquared) / 80);
        final double vel = 0.3833;
        return 1 / multiplier * vel * rootDist;
    }

    /**
     * Rounds <code>value</code> to the nearest <code>step</code>.
     */
     public static float roundToStep(float value, float step) {
       // Halves round upward via Math.round, e.g. value 7.5 with step 5 gives round(1.5) = 2, so
       // 10.
       return Math.round(value / step) * step;
     }

    /**
     * Determines the intersection point of the line segment defined by points (ax1, ay1) and (ax2, ay2), and the segment
     * defined by points (bx1, by1) and (bx2, by2). The point is written into <code>result</code>.
     * 
     * @return <code>result</code>, or null if the segments do not intersect
     */
    public static PointF segmentIntersection(float ax1, float ay1, float ax2, float ay2, float bx1, float by1, float bx2, float by2,
            PointF result) {
        float x, y;
        float s1x, s1y, s2x, s2y;
        s1x = ax2 - ax1;
        s1y = ay2 - ay1;
        s2x = bx2 - bx1;
        s2y = by2 - by1;
        float s, t;
        // t is the position along segment a and s along segment b, both in 0..1 when on the
        // segment. Parallel segments make the denominator zero, so s and t become infinite or NaN
        // and fail the range test, giving null.
        s = (-s1y * (ax1 - bx1) + s1x * (ay1 - by1)) / (-s2x * s1y + s1x * s2y);
        t = (s2x * (ay1 - by1) - s2y * (ax1 - bx1)) / (-s2x * s1y + s1x * s2y);

        if (s >= 0 && s <= 1 && t >= 0 && t <= 1) {
            // collision!
            // find the point of intersection...

            x = ax1 + t * s1x;
            y = ay1 + t * s1y;

            // store the point...
            result.x = x;
            // result is written before the line checks, so it is modified even when null is
            // returned.
            result.y = y;

            // check that the point lies on both lines
            if (!isOnLine(x, y, ax1, ay1, ax2, ay2))
                return null;
            if (!isOnLine(x, y, bx1, by1, bx2, by2))
                return null;

            return result;
        }

        return null;
    }

    /**
     * Returns whether (x, y) lies within 0.001 of the line through (a1x, a1y) and (a2x, a2y); returns true without
     * checking when |a1x - a2x| is below 0.001.
     */
    private static boolean isOnLine(float x, float y, float a1x, float a1y, float a2x, float a2y) {
        if (Math.abs(a1x - a2x) < 0.001f)
            return true;
        float slope = (a2y - a1y) / (a2x - a1x);
        float yInterc = a1y - (slope * a1x);
        float err = Math.abs(y - (slope * x + yInterc));
        return err < 0.001f;
    }

}

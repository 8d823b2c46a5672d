package lorviDex.range;

public abstract class ParameterRange implements RangeModel {

  public float step;

  public ParameterRange(float step) {
    this.step = step;
  }

  /**
   * Rounds the value to the nearest multiple of the step.
   */
  @Override
  public float snap(float value) {
    // Example: with step 0.25, 0.3 becomes 0.25 and 0.4 becomes 0.5.
    return (float)(Math.round(value / this.step)) * this.step;
  }

  public float snapToStep(float value) {
    // Only clamps into 0..1; no step rounding happens here.
    return clamp01(value);
  }

  /**
   * The position as a count of the scale's marks (getSteps), fractional between two marks.
   */
  public float toSteps(float value) {
    RangeStep[] marks = getSteps();
    int i = 1;
    while (i < marks.length - 1 && value > marks[i].position) {
      i++;
    }
    return i - 1 + (value - marks[i - 1].position) / (marks[i].position - marks[i - 1].position);
  }

  /**
   * The position at a count of the scale's marks, kept within 0..1.
   */
  public float fromSteps(float steps) {
    RangeStep[] marks = getSteps();
    int i = Math.max(0, Math.min(marks.length - 2, (int) Math.floor(steps)));
    return clamp01(marks[i].position + (steps - i) * (marks[i + 1].position - marks[i].position));
  }

  public float scaleFromDelta(float delta, float normalized) {
    // Divides the real value by delta, maps it back to normalized and clamps the result.
    return clamp01(this.interpolateValue(this.lookup(normalized) / delta));
  }
  
  public static float ceilHalf(float value) {
    // Rounds up to the next half, e.g. 1.2 becomes 1.5 and 1.5 stays 1.5.
    return (float)(Math.ceil(value * 2.0F) / 2.0);
  }

  public static float clamp01(float value) {
    return Math.min(1.0F, Math.max(0.0F, value));
  }

  @Override
  public float fromNormalized(float value) {
    return value;
  }

  @Override
  public float getDefault() {
    return 0.5F;
  }

  @Override
  public float toNormalized(float value) {
    return value;
  }
}

package lorviDex.range;

public abstract class ConfigurableRange extends ParameterRange {

  /**
   * value is the default position, returned as-is by getDefault; unit holds the range's name and
   * is returned by getLabel; an unset unit is null.
   */
  public float value;
  public String unit;
  public boolean fixed;

  public ConfigurableRange(float step) {
    super(step);
  }

  @Override
  public final boolean isFixed() {
    return fixed;
  }

  @Override
  public String getLabel() {
    return unit;
  }

  @Override
  public float getDefault() {
    return value;
  }
}

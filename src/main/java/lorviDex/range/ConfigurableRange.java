package lorviDex.range;

public abstract class ConfigurableRange extends ParameterRange {

  /**
   * Returned as-is by getValue, getUnit and isFixed; an unset unit is null.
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
  public String getUnit() {
    return unit;
  }

  @Override
  public float getValue() {
    return value;
  }
}

/*
 * Holds 100 floats, all starting as one fill value; write and read each keep their own cursor,
 * wrapping at the array ends.
 */
package lorviDex.buffer;

/**
 * A fixed-size ring buffer of floats; writes step forwards, reads step backwards
 */
public final class FloatRingBuffer
{
  public float[] samples = new float[100];
  public int readIndex;
  /**
   * Starts on the last slot so the first write wraps to slot 0.
   */
  public int writeIndex = samples.length - 1;

  public FloatRingBuffer(float fillValue)
  {
    for (int i = 0; i < samples.length; i++)
    {
      samples[i] = fillValue;
    }
  }

  public float read()
  {
    float v = samples[readIndex];
    if (readIndex == 0) readIndex = samples.length - 1;
    else readIndex--;
    return v;
  }

  public void write(float value)
  {
    if (writeIndex + 1 == samples.length) writeIndex = 0;
    else writeIndex++;
    samples[writeIndex] = value;
  }
}

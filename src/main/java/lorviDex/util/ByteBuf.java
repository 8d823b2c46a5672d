package lorviDex.util;

/**
 * A byte array with independent read and write cursors. Only the array's own bounds are checked,
 * so running past the end throws ArrayIndexOutOfBoundsException.
 */
public class ByteBuf
{
  protected byte[] data;
  protected int readPos, writePos;

  public ByteBuf(int size)
  {
    data = new byte[size];
  }

  public ByteBuf(byte[] data)
  {
    setData(data);
  }

  public final void skipRead(int i)
  {
    this.readPos += i;
  }

  public final void skipWrite(int i)
  {
    this.writePos += i;
  }

  /**
   * Reset the write pos to the start of the buffer
   */
  public final void rewind()
  {
    // readPos is left unchanged.
    writePos = 0;
  }

  public final void setReadPos(int readPos)
  {
    this.readPos = readPos;
  }

  public final int getReadPos()
  {
    return readPos;
  }

  public final int getWritePos()
  {
    return writePos;
  }

  public final int getCapacity()
  {
    return data.length;
  }

  /**
   * Grow by {@code l} bytes
   */
  public final void grow(int l)
  {
    byte[] d = data;
    // Positions are unchanged and the added bytes are zero.
    byte[] nd = new byte[d.length + l];
    System.arraycopy(d, 0, nd, 0, d.length);
    this.data = nd;
  }

  /**
   * Replaces the backing array and resets read/write position
   */
  public final void setData(byte[] data)
  {
    this.data = data;
    writePos = 0;
    readPos = 0;
  }

  public final void compact(int unusedFromStart)
  {
    // The last unusedFromStart bytes keep their old contents. Positions inside the dropped prefix
    // clamp to 0. For example, dropping 10 bytes moves readPos 4 to 0 and writePos 30 to 20.
    System.arraycopy(data, unusedFromStart, data, 0, data.length - unusedFromStart);
    readPos = Math.max(0, readPos - unusedFromStart);
    writePos = Math.max(0, writePos - unusedFromStart);
  }

  public final byte[] getData()
  {
    return data;
  }

  public final byte readByte()
  {
    return data[readPos++];
  }

  public final void writeByte(byte b)
  {
    data[writePos++] = b;
  }

  public final void writeBytes(byte[] b)
  {
    writePrefix(b, b.length);
  }

  public final void writeSlice(byte[] b, int offset, int length)
  {
    System.arraycopy(b, offset, this.data, this.writePos, length);
    this.writePos += length;
  }

  public final void writePrefix(byte[] b, int length)
  {
    System.arraycopy(b, 0, data, writePos, length);
    writePos += length;
  }

  public final void writeBytesAdvance(byte[] bytes, int advance)
  {
    System.arraycopy(bytes, 0, data, writePos, bytes.length);
    // All of bytes is copied, but writePos moves by advance. For example, 3 bytes with advance 4
    // moves writePos by 4.
    writePos += advance;
  }

  public final void writePadding(int amount)
  {
    for (int i = 0; i < amount; i++)
    {
      // Padding bytes are 0xFF.
      data[writePos++] = (byte) 0xFF;
    }
  }

  public final byte[] readBytes(int length)
  {
    byte[] b = new byte[length];
    System.arraycopy(data, readPos, b, 0, length);
    readPos += length;
    return b;
  }

  /**
   * Advances the read position until the first 4 of {@code bytes} have been read in a row.
   *
   * @return false if the end of the data is reached first
   */
  public final boolean startsWith(byte... bytes)
  {
    // A mismatch restarts the count one byte after where the partial match began, and only
    // bytes[0..3] are compared. For example, with {1,2,3,4} and data 9,1,2,3,4, this returns true
    // with readPos at 5.
    for (int i = 0; i < 4; i++)
    {
      if (readByte() != bytes[i])
      {
        readPos -= i;
        i = -1;
        if (readPos >= data.length) return false;
      }
    }
    return true;
  }

  /**
   * Get the # of bytes between the read and write positions
   */
  public final int remaining()
  {
    // Negative if reads have passed writes.
    return writePos - readPos;
  }

  public final static class BigEndian
  {
    public static int readUnsignedShort(ByteBuf data)
    {
      // Java evaluates operands left to right, so the first byte read is the high byte. For
      // example, 0x12, 0x34 gives 0x1234, always in 0..65535.
      return ((data.readByte() & 0xFF) << 8) | (data.readByte() & 0xFF);
    }

    public static void writeShort(ByteBuf buf, int v)
    {
      putShort(buf.getData(), buf.getWritePos(), v);
      buf.skipWrite(2);
    }

    public static void putShort(byte[] dst, int offset, int i)
    {
      // Only the low 16 bits of i are stored.
      dst[offset] = (byte) (i >> 8);
      dst[offset + 1] = (byte) i;
    }

    public static int readInt(ByteBuf data)
    {
      return ((data.readByte() & 0xFF) << 24) |
              ((data.readByte() & 0xFF) << 16) |
              ((data.readByte() & 0xFF) << 8) |
              ((data.readByte() & 0xFF));
    }

    public static void putInt(byte[] dst, int offset, int i)
    {
      dst[offset++] = (byte) (i >>> 24);
      dst[offset++] = (byte) (i >> 16);
      dst[offset++] = (byte) (i >> 8);
      dst[offset] = (byte) i;
    }
  }

  public final static class LittleEndian
  {
    public static int readInt(ByteBuf buf)
    {
      // Low byte first, so 0x01, 0x00, 0x00, 0x00 gives 1.
      return (buf.readByte() & 0xFF)
              | ((buf.readByte() & 0xFF) << 8)
              | ((buf.readByte() & 0xFF) << 16)
              | ((buf.readByte() & 0xFF) << 24);
    }

    /**
     * Reads straight from the array and moves no cursor.
     */
    public static int readInt(byte[] data, int offset)
    {
      return (data[offset++] & 0xFF)
              | ((data[offset++] & 0xFF) << 8)
              | ((data[offset++] & 0xFF) << 16)
              | ((data[offset] & 0xFF) << 24);
    }

    public static int readShort(ByteBuf data)
    {
      return (data.readByte() & 0xFF)
              | ((data.readByte() & 0xFF) << 8);
    }
  }
}

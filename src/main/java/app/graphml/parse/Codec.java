package app.graphml.parse;

/**
 * Converts byte[] values to a string representation and back.
 */
public class Codec {

  /**
   * All members are static, so no instances are needed.
   */
  private Codec() {
  }

  /**
   * Converts the given bytes to their string representation
   */
  public static final String toStringValue(byte[] bytes) {
    // A new converter is made for each call, so no state is shared between calls or threads here.
    return new ByteStringConverter().encode(bytes);
  }

  /**
   * Retrieves the bytes that were encoded in the given string
   */
  public static final byte[] toBytes(String content) {
    return new ByteStringConverter().decode(content);
  }
}

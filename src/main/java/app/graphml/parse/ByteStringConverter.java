package app.graphml.parse;

import java.util.Base64;

/**
 * Converts bytes to Base64 text and back.
 */
class ByteStringConverter {

  public String encode(byte[] bytes) {
    return Base64.getEncoder().encodeToString(bytes);
  }

  public byte[] decode(String content) {
    // Throws IllegalArgumentException when the text is not valid Base64.
    return Base64.getDecoder().decode(content);
  }
}

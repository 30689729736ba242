/*
 * Checks that Codec turns bytes into a string and back unchanged, including an empty array.
 */
package app.graphml.parse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CodecTest {

  @Test
  public void codecRoundTripsBytes() {
    assertEquals("AQID", Codec.toStringValue(new byte[]{1, 2, 3}));
    assertArrayEquals(new byte[]{1, 2, 3}, Codec.toBytes("AQID"));
    assertArrayEquals(new byte[0], Codec.toBytes(Codec.toStringValue(new byte[0])));
  }
}

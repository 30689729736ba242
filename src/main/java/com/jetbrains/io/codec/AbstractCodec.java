/*
 * Base class for codecs that compare and write themselves through subclass hooks. Equality and
 * matching unpack three values from a per-class seed and pass them, with another codec, to
 * equalsFields. Both write methods pack their arguments into one long, split it, and hand the
 * parts to CodecOutput.encode along with this codec. A static string table shared by all
 * subclasses is created at class load if empty.
 */
package com.jetbrains.io.codec;

import app.table.Pack;

import java.io.IOException;
import java.io.OutputStream;

public abstract class AbstractCodec extends Codec
{
   /**
    * Computed once at class initialization; equals and matches both XOR their derived arguments
    * with it.
    */
   private static final long seed = Pack.create(7015985082901950863L, 735886982938498559L, null).advance(108783038741724L);
   
   /**
    * One array for the whole hierarchy; the static block gives it two slots if nothing has set it.
    */
   private static String[] stringTable;

   AbstractCodec() {}
   
   @Override
   public abstract int hashCode();

   abstract int size() throws IOException;

   abstract void writeFields(final int n, final CodecOutput output, final int length, final char c, final boolean b) throws IOException;

   /**
    * Receives the other codec plus three values that equals and matches unpack from the seed.
    */
   abstract boolean equalsFields(final AbstractCodec abstractCodec, final int start, final int length, final char c);

   @Override
   public final boolean equals(final Object other) {
      // arguments for the comparison are derived from the class seed
      final long n = AbstractCodec.seed ^ 0x1F82608DD297L;
      final long n2 = n ^ 0x1C3AB769D45EL;
      // The high 32 bits, the next 16 bits and the low 16 bits become the three equalsFields
      // arguments.
      final int n3 = (int)(n2 >>> 32);
      final int n4 = (int)(n2 << 32 >>> 48);
      final int n5 = (int)(n2 << 48 >>> 48);
      final long n9 = n ^ 0x2681195D43DBL;
      // Splits into top 16 bits, next 16 bits and low 32 bits, which are passed to resolve.
      final int n6 = (int)(n9 >>> 48);
      final int n7 = (int)(n9 << 16 >>> 48);
      final int n8 = (int)(n9 << 32 >>> 32);
      final String[] names = Codec.getNames();
      Object target = this;
      // With no names, identical references match at once and the type test moves to the other
      // object.
      if (names == null) {
         if (this == other) {
            return true;
         }
         target = other;
      }
      boolean b = target instanceof CodecEntry;
      if (names != null) {
         return b;
      }
      if (!b) {
         return false;
      }
      final CodecEntry obj = (CodecEntry)other;
      // The other entry is resolved to a codec first, then compared field by field.
      return equalsFields(obj.resolve((short)n6, (short)n7, n8), n3, n4, (char)n5);
   }

   public final boolean matches(final long n, final char c, final AbstractCodec codec) {
      // c fills the low 16 bits, so the top 16 bits of n are shifted out.
      final long n2 = (n << 16 | (long)c << 48 >>> 48) ^ AbstractCodec.seed ^ 0x17FCB7B91163L;
      final int n3 = (int)(n2 >>> 32);
      final int n4 = (int)(n2 << 32 >>> 48);
      final int n5 = (int)(n2 << 48 >>> 48);
      final String[] names = Codec.getNames();
      if (names == null) {
         if (this == codec) {
            return true;
         }
      }
      return this.equalsFields(codec, n3, n4, (char)n5);
   }

    @Override
    public void write(final OutputStream outputStream, final byte b, final long n) throws IOException {
        // b goes into the top byte and n keeps its low 56 bits; encode gets the upper 56 bits and
        // low byte.
        final long n2 = ((long)b << 56 | n << 8 >>> 8) ^ 0x91E77C876FFL;
        final CodecOutput output = CodecOutput.forStream(outputStream);
        final long n5 = n2 >>> 8;
        final int n6 = (int)(n2 << 56 >>> 56);
        output.encode(n5, (byte)n6, this);
    }

    @Override
    public void writeRecord(final long n, final short n2, final OutputStream outputStream, final String s) throws IOException {
        final long n3 = n << 16 | (long)n2 << 48 >>> 48;
        final long n4 = n3 ^ 0x4F5FFE0406CDL;
        final long n5 = n4 >>> 8;
        final int n6 = (int)(n4 << 56 >>> 56);
        final long n7 = n3 ^ 0x6B5DBCB0237AL;
        // The second key's upper 48 bits and low 16 bits configure the record output.
        final CodecOutput output = CodecOutput.forRecord(outputStream, n7 >>> 16, s, (short)n7);
        output.encode(n5, (byte)n6, this);
    }

    @Override
   public final AbstractCodec resolve(final short n, final short n2, final int n3) {
      return this;
   }

   AbstractCodec getThis() {
      return this;
   }

   AbstractCodec getSelf() {
      return this;
   }

    public static void setStringTable(String[] stringTable) {
        AbstractCodec.stringTable = stringTable;
    }

    public static String[] getStringTable() {
        return AbstractCodec.stringTable;
    }
    
    static {
        if (getStringTable() == null) {
            setStringTable(new String[2]);
        }
    }

}

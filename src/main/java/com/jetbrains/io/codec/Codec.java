package com.jetbrains.io.codec;

import java.io.IOException;
import java.io.OutputStream;

/** Obfuscator machinery: the base of the codec scaffold. It decodes nothing. */
public abstract class Codec implements CodecEntry
{
   private static String[] names;

   /**
    * Returns the stored array itself, not a copy.
    */
   public static String[] getNames() {
      return names;
   }

   public abstract void write(final OutputStream outputStream, final byte b, final long n) throws IOException;

   public abstract void writeRecord(final long n, final short n2, final OutputStream outputStream, final String s) throws IOException;
}

package com.jetbrains.io.codec;

import java.io.IOException;
import java.io.OutputStream;

/** Obfuscator machinery: the output side of the codec scaffold. It encodes nothing. */
final class CodecOutput
{
   /**
    * Instances come only from the factories below, which ignore their arguments.
    */
   private CodecOutput() {}

   static CodecOutput forStream(final OutputStream outputStream) {
      return new CodecOutput();
   }

   static CodecOutput forRecord(final OutputStream outputStream, final long n, final String s, final short n2) {
      return new CodecOutput();
   }

   void encode(final long n, final byte b, final AbstractCodec codec) throws IOException {
   }
}

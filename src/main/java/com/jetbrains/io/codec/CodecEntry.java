package com.jetbrains.io.codec;

/** Obfuscator machinery: an entry of the codec scaffold. */
public interface CodecEntry
{
   AbstractCodec resolve(final short n, final short n2, final int n3);
}

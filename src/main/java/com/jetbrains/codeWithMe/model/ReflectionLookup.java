package com.jetbrains.codeWithMe.model;

public class ReflectionLookup {

  private static final Object[] cache;

  private static final String[] decodedStrings;

  // Derives an index and a XOR key from the two arguments, decodes the string at that index once and caches it.
  private static int decodeEntry(long id, long fieldIdSeed) {
    // The index is the top 18 bits of the mixed key, so it is never negative but can reach 262143;
    // both arrays must be at least that long.
    int i = (int)((id ^ (fieldIdSeed << 48 | fieldIdSeed)) >>> 46);
    // Each entry is decoded at most once; later calls return the cached index.
    if (decodedStrings[i] != null)
      return i;
    Object obj = cache[i];
    // Entries that are not strings are left as they are, and their decoded slot stays null.
    if (!(obj instanceof String))
      return i;
    String encodedStr = (String)obj;
    long longKey = id ^ (fieldIdSeed << 48 | fieldIdSeed);
    // Bits 42 to 47 give a value from 0 to 63 that selects the offset below.
    int subDiff = (int)(longKey >>> 42L) & 0x3F;
    byte b2 = switch (subDiff) { case 4 -> (byte)14; case 46 -> (byte)8; case 28 -> (byte)35; case 6 -> (byte)39; case 25 -> (byte)17; case 10 -> (byte)2; case 27 -> (byte)24; case 40 -> (byte)54; case 37 -> (byte)13; case 49 -> (byte)12; case 35 -> (byte)10; case 59 -> (byte)3; case 22 -> (byte)62; case 7 -> (byte)22; case 61 -> (byte)5; case 0 -> (byte)33; case 58 -> (byte)60; case 43 -> (byte)58; case 34 -> (byte)51; case 60 -> (byte)34; case 23 -> (byte)44; case 12 -> (byte)45; case 51 -> (byte)53; case 39 -> (byte)43; case 18 -> (byte)52; case 20 -> (byte)28; case 38 -> (byte)23; case 47 -> (byte)4; case 1 -> (byte)55; case 19 -> (byte)25; case 21 -> (byte)31; case 9 -> (byte)41; case 33 -> (byte)61; case 53 -> (byte)30; case 45 -> (byte)40; case 55 -> (byte)32; case 31 -> (byte)46; case 56 -> (byte)57; case 62 -> (byte)0; case 52 -> (byte)6; case 24 -> (byte)49; case 26 -> (byte)63; case 11 -> (byte)18; case 8 -> (byte)9; case 14 -> (byte)38; case 5 -> (byte)29; case 30 -> (byte)27; case 57 -> (byte)56; case 36 -> (byte)36; case 15 -> (byte)19; case 29 -> (byte)47; case 32 -> (byte)48; case 16 -> (byte)37; case 42 -> (byte)42; case 41 -> (byte)11; case 50 -> (byte)21; case 54 -> (byte)15; case 2 -> (byte)1; case 3 -> (byte)59; case 44 -> (byte)16; case 17 -> (byte)20; case 13 -> (byte)26; case 48 -> (byte)50; default -> (byte)7; };
    int xorKey = b2;
    int[] keyElems = new int[6];
    for (int i1 = 0; i1 < 6; i1++) {
      // Takes six 7-bit groups from the low 42 bits, highest group first.
      int diff = (int)(longKey >>> (5 - i1) * 7L) & 0x7F;
      int adj = diff - xorKey;
      // Wraps the difference back into the range 0 to 127.
      if (adj < 0)
        adj += 128;
      keyElems[i1] = adj;
    }
    char[] strChars = encodedStr.toCharArray();
    for (int j = 0; j < strChars.length; j++) {
      int keyElem = keyElems[j % keyElems.length];
      // A zero key element ends decoding, so any later characters stay encoded.
      if (keyElem == 0)
        break;
      strChars[j] = (char)(strChars[j] ^ keyElem);
    }
    decodedStrings[i] = new String(strChars);
    return i;
  }

}

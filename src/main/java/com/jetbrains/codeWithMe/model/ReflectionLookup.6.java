package com.jetbrains.codeWithMe.model;

/**
 * Holds encoded string slots together with a lazily filled cache of their decoded forms, plus
 * overloads that box mixed primitive and object arguments into an Object array.
 */
public class ReflectionLookup {

  /**
   * Initialised elsewhere in the class, since a static final field must be assigned exactly once.
   */
  private static final Object[] cache;
  private static final String[] strings;
  private static final String[] encodedStrings;
  /**
   * The array is indexed by the same slot as encodedStrings. A null entry means the slot has not
   * been decoded yet.
   */
  private static final String[] decodedStrings;


  /**
   * Each pack overload boxes its primitives (long to Long, int to Integer, boolean to Boolean,
   * char to Character, byte to Byte) and keeps the argument order in the array. The many
   * signatures let callers pass primitives without boxing them first.
   */
  public static Object[] pack(long a, int b, boolean c) {
    return new Object[] { a, b, c };
  }

  public static Object[] pack(Object a, Object b, boolean c, long d) {
    return new Object[] { a, b, c, d };
  }
  
  public static Object[] pack(Object a, Object b, Object c, Object d, Object e, long f, Object g, boolean h) {
    return new Object[] { a, b, c, d, e, f, g, h };
  }
  
  public static Object[] pack(Object a, Object b, Object c, Object d, long e, int f) {
    return new Object[] { a, b, c, d, e, f };
  }
  
  public static Object[] pack(Object a, Object b, long c, Object d, Object e, Object f) {
    return new Object[] { a, b, c, d, e, f };
  }
  
  public static Object[] pack(long a, Object b, Object c, Object d, Object e, Object f) {
    return new Object[] { a, b, c, d, e, f };
  }
  
  public static Object[] pack(Object a, Object b, Object c, Object d, boolean e, long f) {
    return new Object[] { a, b, c, d, e, f };
  }
  
  public static Object[] pack(Object a, Object b, int c, int d, long e, boolean f, Object g) {
    return new Object[] { a, b, c, d, e, f, g };
  }
  
  public static Object[] pack(long a, Object b, Object c, int d, Object e, Object f) {
    return new Object[] { a, b, c, d, e, f };
  }
  
  public static Object[] pack(Object a, int b, long c) {
    return new Object[] { a, b, c };
  }
  
  public static Object[] pack(Object a, Object b, Object c, Object d, int e, boolean f, Object g) {
    return new Object[] { a, b, c, d, e, f, g };
  }
  
  public static Object[] pack(Object a, Object b, Object c, Object d, Object e, long f) {
    return new Object[] { a, b, c, d, e, f };
  }
  
  public static Object[] pack(long a, Object b, char c, int d) {
    return new Object[] { a, b, c, d };
  }
  
  public static Object[] pack(Object a, long b, Object c, Object d, Object e, Object f) {
    return new Object[] { a, b, c, d, e, f };
  }
  
  public static Object[] pack(Object a, long b, boolean c, int d) {
    return new Object[] { a, b, c, d };
  }
  
  public static Object[] pack(Object a, int b, long c, int d) {
    return new Object[] { a, b, c, d };
  }

  public static Object[] pack(long a, Object b, int c, int d) {
    return new Object[] { a, b, c, d };
  }

  /**
   * A char argument ends up as a Character element, for example pack(5L, 'x') yields {Long 5,
   * Character 'x'}.
   */
  public static Object[] pack(long a, char b) {
    return new Object[] {a, b};
  }
  
  public static Object[] pack(Object a, Object b, int c, int d, int e, int f) {
    return new Object[] { a, b, c, d, e, f };
  }
  
  public static Object[] pack(Object a, int b, Object c, int d, int e) {
    return new Object[] { a, b, c, d, e };
  }
  
  /**
   * byte and char arguments are boxed as Byte and Character, not widened to Integer, so readers of
   * the array must cast to those exact wrapper types.
   */
  public static Object[] pack(Object a, byte b) {
    return new Object[] { a, b };
  }
  
  public static Object[] pack(Object a, int b, int c, byte d) {
    return new Object[] { a, b, c, d };
  }
  
  public static Object[] pack(int a, long b, Object c) {
    return new Object[] { a, b, c };
  }
  
  public static Object[] pack(int a, long b, Object c, int d) {
    return new Object[] { a, b, c, d };
  }
  
  public static Object[] pack(long a, int b, int c, Object d) {
    return new Object[] { a, b, c, d };
  }
  
  public static Object[] pack(int a, Object b, Object c) {
    return new Object[] { a, b, c };
  }

  public static Object[] pack(Object a, int b, int c, long d) {
    return new Object[] { a, b, c, d };
  }
  
  public static Object[] pack(boolean a, long b, boolean c) {
    return new Object[] { a, b, c };
  }
  
  public static Object[] pack(int a, Object b, long c, Object d) {
    return new Object[] { a, b, c, d };
  }
  
  public static Object[] pack(int a, int b, long c, int d, Object e) {
    return new Object[] { a, b, c, d, e };
  }
  
  public static Object[] pack(int a, Object b, Object c, Object d, int e, Object f, long g) {
    return new Object[] { a, b, c, d, e, f, g };
  }

  public static Object[] pack(int a, long b, Object c, Object d, Object e) {
    return new Object[] { a, b, c, d, e };
  }

  public static Object[] pack(int a, int b, Object c, long d, Object e) {
    return new Object[] { a, b, c, d, e };
  }

  public static Object[] pack(int a, Object b, Object c, long d) {
    return new Object[] { a, b, c, d };
  }

  public static Object[] pack(long a, int b, int c) {
    return new Object[] { a, b, c };
  }

  public static Object[] pack(int a, Object b, int c, long d) {
    return new Object[] { a, b, c, d };
  }

  public static Object[] pack(int a, int b, int c, Object d, long e) {
    return new Object[] { a, b, c, d, e };
  }

  public static Object[] pack(int a, Object b, long c) {
    return new Object[] { a, b, c };
  }

  public static Object[] pack(int a, int b, long c, int d) {
    return new Object[] { a, b, c, d };
  }

  public static Object[] pack(int a, int b, int c, Object d) {
    return new Object[] { a, b, c, d };
  }
  
  public static Object[] pack(Object a, long b, int c, long d) {
    return new Object[] { a, b, c, d };
  }
  
  public static Object[] pack(boolean a, int b, long c) {
    return new Object[] { a, b, c };
  }
  
  public static Object[] pack(boolean a, long b, int c, Object d) {
    return new Object[] { a, b, c, d };
  }
  
  public static Object[] pack(int a, long b, int c) {
    return new Object[] { a, b, c };
  }
  
  public static Object[] pack(long a, int b, boolean c, Object d) {
    return new Object[] { a, b, c, d };
  }

  public static Object[] pack(long a, int b, int c, int d) {
    return new Object[] { a, b, c, d };
  }

  public static Object[] pack(int a, Object b, int c) {
    return new Object[] { a, b, c };
  }
  
  public static Object[] pack(Object a, long b, byte c, int d) {
    return new Object[] { a, b, c, d };
  }
  
  public static Object[] pack(Object a, int b, long c, int d, int e) {
    return new Object[] { a, b, c, d, e };
  }
  
  public static Object[] pack(boolean a, long b, int c, Object d, int e, int f, byte g) {
    return new Object[] { a, b, c, d, e, f, g };
  }
  
  public static Object[] pack(byte a, long b) {
    return new Object[] { a, b };
  }
  
  public static Object[] pack(int a, int b, int c) {
    return new Object[] { a, b, c };
  }
  
  public static Object[] pack(Object a, int b, Object c, long d) {
    return new Object[] { a, b, c, d };
  }
  
  public static Object[] pack(long a, long b, int c, Object d, int e) {
    return new Object[] { a, b, c, d, e };
  }

  public static Object[] pack(long a, Object b, int c, int d, Object e, int f) {
    return new Object[] { a, b, c, d, e, f };
  }

  public static Object[] pack(Object a, int b, int c, Object d, long e, int f) {
    return new Object[] { a, b, c, d, e, f };
  }
  
  
  public static Object[] pack(Object a, char b, long c) {
    return new Object[] { a, b, c };
  }
  
  
  public static Object[] pack(int a, Object b, Object c, Object d) {
    return new Object[] { a, b, c, d };
  }

  // Decodes the encoded string at the given slot with the given key and caches the result.
  private static String decodeString(int offset, int key) {
    // The slot is derived from offset by XORing with a fixed constant and keeping the low 16 bits,
    // so the slot always lies in 0..65535. It must still be smaller than both encodedStrings and
    // decodedStrings, or the array access throws.
    int index = (offset ^ 0x51b6) & 0xffff;
    // Each slot is decoded only once and later calls return the cached value. This is a plain
    // check-then-write without locking, so concurrent first calls may each decode the slot. Both
    // writes store the same interned string, so the result does not change.
    if (decodedStrings[index] == null) {
      // toCharArray gives a private copy, so decoding in place leaves the encoded source string
      // unchanged.
      char[] buf = ReflectionLookup.encodedStrings[index].toCharArray();
      int breakOffset;
      // Only the low 8 bits of the first encoded character select the table entry, so characters
      // that differ only above bit 7 pick the same breakOffset. An empty encoded string throws
      // ArrayIndexOutOfBoundsException here.
      switch (buf[0] & 255) {
        case 0:
          breakOffset = 241;
          break;
        case 1:
          breakOffset = 190;
          break;
        case 2:
          breakOffset = 9;
          break;
        case 3:
          breakOffset = 231;
          break;
        case 4:
          breakOffset = 17;
          break;
        case 5:
          breakOffset = 11;
          break;
        case 6:
          breakOffset = 127;
          break;
        case 7:
          breakOffset = 186;
          break;
        case 8:
          breakOffset = 217;
          break;
        case 9:
          breakOffset = 150;
          break;
        case 10:
          breakOffset = 52;
          break;
        case 11:
          breakOffset = 216;
          break;
        case 12:
          breakOffset = 99;
          break;
        case 13:
          breakOffset = 166;
          break;
        case 14:
          breakOffset = 111;
          break;
        case 15:
          breakOffset = 49;
          break;
        case 16:
          breakOffset = 75;
          break;
        case 17:
          breakOffset = 247;
          break;
        case 18:
          breakOffset = 81;
          break;
        case 19:
          breakOffset = 35;
          break;
        case 20:
          breakOffset = 132;
          break;
        case 21:
          breakOffset = 65;
          break;
        case 22:
          breakOffset = 220;
          break;
        case 23:
          breakOffset = 137;
          break;
        case 24:
          breakOffset = 82;
          break;
        case 25:
          breakOffset = 0;
          break;
        case 26:
          breakOffset = 250;
          break;
        case 27:
          breakOffset = 39;
          break;
        case 28:
          breakOffset = 46;
          break;
        case 29:
          breakOffset = 213;
          break;
        case 30:
          breakOffset = 64;
          break;
        case 31:
          breakOffset = 227;
          break;
        case 32:
          breakOffset = 103;
          break;
        case 33:
          breakOffset = 3;
          break;
        case 34:
          breakOffset = 178;
          break;
        case 35:
          breakOffset = 240;
          break;
        case 36:
          breakOffset = 153;
          break;
        case 37:
          breakOffset = 235;
          break;
        case 38:
          breakOffset = 170;
          break;
        case 39:
          breakOffset = 184;
          break;
        case 40:
          breakOffset = 214;
          break;
        case 41:
          breakOffset = 58;
          break;
        case 42:
          breakOffset = 176;
          break;
        case 43:
          breakOffset = 118;
          break;
        case 44:
          breakOffset = 15;
          break;
        case 45:
          breakOffset = 160;
          break;
        case 46:
          breakOffset = 73;
          break;
        case 47:
          breakOffset = 105;
          break;
        case 48:
          breakOffset = 182;
          break;
        case 49:
          breakOffset = 30;
          break;
        case 50:
          breakOffset = 43;
          break;
        case 51:
          breakOffset = 117;
          break;
        case 52:
          breakOffset = 154;
          break;
        case 53:
          breakOffset = 234;
          break;
        case 54:
          breakOffset = 37;
          break;
        case 55:
          breakOffset = 208;
          break;
        case 56:
          breakOffset = 205;
          break;
        case 57:
          breakOffset = 98;
          break;
        case 58:
          breakOffset = 188;
          break;
        case 59:
          breakOffset = 180;
          break;
        case 60:
          breakOffset = 45;
          break;
        case 61:
          breakOffset = 89;
          break;
        case 62:
          breakOffset = 110;
          break;
        case 63:
          breakOffset = 131;
          break;
        case 64:
          breakOffset = 80;
          break;
        case 65:
          breakOffset = 229;
          break;
        case 66:
          breakOffset = 133;
          break;
        case 67:
          breakOffset = 28;
          break;
        case 68:
          breakOffset = 6;
          break;
        case 69:
          breakOffset = 224;
          break;
        case 70:
          breakOffset = 63;
          break;
        case 71:
          breakOffset = 242;
          break;
        case 72:
          breakOffset = 87;
          break;
        case 73:
          breakOffset = 142;
          break;
        case 74:
          breakOffset = 40;
          break;
        case 75:
          breakOffset = 66;
          break;
        case 76:
          breakOffset = 156;
          break;
        case 77:
          breakOffset = 193;
          break;
        case 78:
          breakOffset = 68;
          break;
        case 79:
          breakOffset = 67;
          break;
        case 80:
          breakOffset = 10;
          break;
        case 81:
          breakOffset = 181;
          break;
        case 82:
          breakOffset = 88;
          break;
        case 83:
          breakOffset = 239;
          break;
        case 84:
          breakOffset = 141;
          break;
        case 85:
          breakOffset = 1;
          break;
        case 86:
          breakOffset = 194;
          break;
        case 87:
          breakOffset = 144;
          break;
        case 88:
          breakOffset = 164;
          break;
        case 89:
          breakOffset = 19;
          break;
        case 90:
          breakOffset = 191;
          break;
        case 91:
          breakOffset = 22;
          break;
        case 92:
          breakOffset = 145;
          break;
        case 93:
          breakOffset = 211;
          break;
        case 94:
          breakOffset = 152;
          break;
        case 95:
          breakOffset = 140;
          break;
        case 96:
          breakOffset = 189;
          break;
        case 97:
          breakOffset = 96;
          break;
        case 98:
          breakOffset = 179;
          break;
        case 99:
          breakOffset = 157;
          break;
        case 100:
          breakOffset = 255;
          break;
        case 101:
          breakOffset = 33;
          break;
        case 102:
          breakOffset = 187;
          break;
        case 103:
          breakOffset = 159;
          break;
        case 104:
          breakOffset = 100;
          break;
        case 105:
          breakOffset = 149;
          break;
        case 106:
          breakOffset = 83;
          break;
        case 107:
          breakOffset = 221;
          break;
        case 108:
          breakOffset = 185;
          break;
        case 109:
          breakOffset = 86;
          break;
        case 110:
          breakOffset = 41;
          break;
        case 111:
          breakOffset = 192;
          break;
        case 112:
          breakOffset = 253;
          break;
        case 113:
          breakOffset = 93;
          break;
        case 114:
          breakOffset = 183;
          break;
        case 115:
          breakOffset = 29;
          break;
        case 116:
          breakOffset = 135;
          break;
        case 117:
          breakOffset = 34;
          break;
        case 118:
          breakOffset = 124;
          break;
        case 119:
          breakOffset = 101;
          break;
        case 120:
          breakOffset = 120;
          break;
        case 121:
          breakOffset = 71;
          break;
        case 122:
          breakOffset = 207;
          break;
        case 123:
          breakOffset = 109;
          break;
        case 124:
          breakOffset = 57;
          break;
        case 125:
          breakOffset = 230;
          break;
        case 126:
          breakOffset = 90;
          break;
        case 127:
          breakOffset = 25;
          break;
        case 128:
          breakOffset = 197;
          break;
        case 129:
          breakOffset = 218;
          break;
        case 130:
          breakOffset = 162;
          break;
        case 131:
          breakOffset = 223;
          break;
        case 132:
          breakOffset = 92;
          break;
        case 133:
          breakOffset = 215;
          break;
        case 134:
          breakOffset = 173;
          break;
        case 135:
          breakOffset = 209;
          break;
        case 136:
          breakOffset = 138;
          break;
        case 137:
          breakOffset = 78;
          break;
        case 138:
          breakOffset = 38;
          break;
        case 139:
          breakOffset = 107;
          break;
        case 140:
          breakOffset = 31;
          break;
        case 141:
          breakOffset = 175;
          break;
        case 142:
          breakOffset = 70;
          break;
        case 143:
          breakOffset = 245;
          break;
        case 144:
          breakOffset = 219;
          break;
        case 145:
          breakOffset = 112;
          break;
        case 146:
          breakOffset = 21;
          break;
        case 147:
          breakOffset = 251;
          break;
        case 148:
          breakOffset = 72;
          break;
        case 149:
          breakOffset = 198;
          break;
        case 150:
          breakOffset = 244;
          break;
        case 151:
          breakOffset = 155;
          break;
        case 152:
          breakOffset = 27;
          break;
        case 153:
          breakOffset = 60;
          break;
        case 154:
          breakOffset = 5;
          break;
        case 155:
          breakOffset = 171;
          break;
        case 156:
          breakOffset = 228;
          break;
        case 157:
          breakOffset = 177;
          break;
        case 158:
          breakOffset = 129;
          break;
        case 159:
          breakOffset = 122;
          break;
        case 160:
          breakOffset = 7;
          break;
        case 161:
          breakOffset = 94;
          break;
        case 162:
          breakOffset = 252;
          break;
        case 163:
          breakOffset = 254;
          break;
        case 164:
          breakOffset = 212;
          break;
        case 165:
          breakOffset = 2;
          break;
        case 166:
          breakOffset = 16;
          break;
        case 167:
          breakOffset = 23;
          break;
        case 168:
          breakOffset = 106;
          break;
        case 169:
          breakOffset = 24;
          break;
        case 170:
          breakOffset = 226;
          break;
        case 171:
          breakOffset = 102;
          break;
        case 172:
          breakOffset = 203;
          break;
        case 173:
          breakOffset = 42;
          break;
        case 174:
          breakOffset = 158;
          break;
        case 175:
          breakOffset = 85;
          break;
        case 176:
          breakOffset = 69;
          break;
        case 177:
          breakOffset = 134;
          break;
        case 178:
          breakOffset = 74;
          break;
        case 179:
          breakOffset = 146;
          break;
        case 180:
          breakOffset = 199;
          break;
        case 181:
          breakOffset = 147;
          break;
        case 182:
          breakOffset = 238;
          break;
        case 183:
          breakOffset = 206;
          break;
        case 184:
          breakOffset = 47;
          break;
        case 185:
          breakOffset = 196;
          break;
        case 186:
          breakOffset = 195;
          break;
        case 187:
          breakOffset = 222;
          break;
        case 188:
          breakOffset = 151;
          break;
        case 189:
          breakOffset = 56;
          break;
        case 190:
          breakOffset = 108;
          break;
        case 191:
          breakOffset = 62;
          break;
        case 192:
          breakOffset = 18;
          break;
        case 193:
          breakOffset = 243;
          break;
        case 194:
          breakOffset = 12;
          break;
        case 195:
          breakOffset = 79;
          break;
        case 196:
          breakOffset = 172;
          break;
        case 197:
          breakOffset = 113;
          break;
        case 198:
          breakOffset = 139;
          break;
        case 199:
          breakOffset = 116;
          break;
        case 200:
          breakOffset = 53;
          break;
        case 201:
          breakOffset = 95;
          break;
        case 202:
          breakOffset = 125;
          break;
        case 203:
          breakOffset = 13;
          break;
        case 204:
          breakOffset = 200;
          break;
        case 205:
          breakOffset = 104;
          break;
        case 206:
          breakOffset = 61;
          break;
        case 207:
          breakOffset = 161;
          break;
        case 208:
          breakOffset = 115;
          break;
        case 209:
          breakOffset = 126;
          break;
        case 210:
          breakOffset = 148;
          break;
        case 211:
          breakOffset = 143;
          break;
        case 212:
          breakOffset = 59;
          break;
        case 213:
          breakOffset = 26;
          break;
        case 214:
          breakOffset = 201;
          break;
        case 215:
          breakOffset = 54;
          break;
        case 216:
          breakOffset = 48;
          break;
        case 217:
          breakOffset = 232;
          break;
        case 218:
          breakOffset = 121;
          break;
        case 219:
          breakOffset = 91;
          break;
        case 220:
          breakOffset = 114;
          break;
        case 221:
          breakOffset = 50;
          break;
        case 222:
          breakOffset = 168;
          break;
        case 223:
          breakOffset = 202;
          break;
        case 224:
          breakOffset = 32;
          break;
        case 225:
          breakOffset = 128;
          break;
        case 226:
          breakOffset = 8;
          break;
        case 227:
          breakOffset = 20;
          break;
        case 228:
          breakOffset = 76;
          break;
        case 229:
          breakOffset = 174;
          break;
        case 230:
          breakOffset = 77;
          break;
        case 231:
          breakOffset = 169;
          break;
        case 232:
          breakOffset = 167;
          break;
        case 233:
          breakOffset = 14;
          break;
        case 234:
          breakOffset = 123;
          break;
        case 235:
          breakOffset = 136;
          break;
        case 236:
          breakOffset = 44;
          break;
        case 237:
          breakOffset = 249;
          break;
        case 238:
          breakOffset = 204;
          break;
        case 239:
          breakOffset = 36;
          break;
        case 240:
          breakOffset = 233;
          break;
        case 241:
          breakOffset = 51;
          break;
        case 242:
          breakOffset = 119;
          break;
        case 243:
          breakOffset = 210;
          break;
        case 244:
          breakOffset = 130;
          break;
        case 245:
          breakOffset = 163;
          break;
        case 246:
          breakOffset = 237;
          break;
        case 247:
          breakOffset = 246;
          break;
        case 248:
          breakOffset = 97;
          break;
        case 249:
          breakOffset = 248;
          break;
        case 250:
          breakOffset = 84;
          break;
        case 251:
          breakOffset = 236;
          break;
        case 252:
          breakOffset = 55;
          break;
        case 253:
          breakOffset = 165;
          break;
        case 254:
          breakOffset = 4;
          break;
        // The explicit cases cover 0..254 and the masked value can only be 0..255, so this branch
        // is reached only for 255.
        default:
          breakOffset = 225;
          break;
      }
      // The even-position key starts as the low byte of key minus the table value, wrapped into
      // 0..255. For example, a low byte of 0x10 with breakOffset 20 gives 16 - 20 = -4, which
      // becomes 252.
      int xor_1 = (key & 0xff) - breakOffset;
      // A single addition of 0x100 is enough, because both operands lie in 0..255, so the
      // difference is never below -255.
      if (xor_1 < 0) {
        xor_1 += 0x100;
      }
      // The odd-position key starts from the second byte of key (bits 8..15); higher bits of key
      // are ignored. It uses the same subtraction and wrap-around as the even-position key.
      int mask2 = ((key & 0xffff) >>> 8) - breakOffset;
      if (mask2 < 0) {
        mask2 += 0x100;
      }
      // Characters are processed in pairs: even positions use xor_1 and odd positions use mask2,
      // so the two key streams advance independently, one step per character of their own parity.
      for (int i = 0; i < buf.length; i++) {
        switch (i % 2) {
          case 0:
            buf[i] = (char) (buf[i] ^ xor_1);

            // The next even-position key comes from rotating the 8-bit value right by 3 (the shift
            // left by 5 covers the bits that wrap), then XORing with the decoded character just
            // written; the mask keeps it in 0..255. Because the decoded character feeds the key,
            // changing any one character changes every later even-position character.
            xor_1 = (((xor_1 >>> 3) | (xor_1 << 5)) ^ buf[i]) & 0xFF;
            break;
          case 1:
            buf[i] = (char) (buf[i] ^ mask2);

            // This is the same update as for even positions, applied to the odd-position key and
            // fed by the decoded odd character.
            mask2 = (((mask2 >>> 3) | (mask2 << 5)) ^ buf[i]) & 0xFF;
            break;
        }
      }
      // Interning makes repeated decodes of equal text resolve to one shared String instance.
      decodedStrings[index] = new String(buf).intern();
    }
    return decodedStrings[index];
  }

}

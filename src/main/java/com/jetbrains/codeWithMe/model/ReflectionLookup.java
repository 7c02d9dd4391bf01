package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Holds two parallel static tables that share one index space. Each slot of cache holds either a
 * decoded string or a primitive Class object. decodedStrings is filled only at the indexes where
 * cache holds a primitive Class.
 */
/**
 * Holds two static arrays. The method shown here writes only to cache and never touches
 * decodedStrings.
 */
/**
 * Holds static lookup tables. Slots of cache are only filled by explicit initializer methods such
 * as initCachedValues, so a slot read before its initializer has run is null.
 */
/**
 * Holds encoded string slots together with a lazily filled cache of their decoded forms, plus
 * overloads that box mixed primitive and object arguments into an Object array.
 */
public class ReflectionLookup {

    /**
     * The array length must exceed 2262, the highest index that populate writes. A shorter array
     * makes populate throw ArrayIndexOutOfBoundsException partway through the fill.
     */
  /**
   * Must hold at least 4518 elements before initStrings runs. The highest slot written is 4517, so
   * a shorter array throws ArrayIndexOutOfBoundsException partway through and leaves the later
   * slots unset.
   */
  /**
   * Must be allocated with a length of at least 5873 before initCachedValues runs. A shorter array
   * throws ArrayIndexOutOfBoundsException partway through, leaving some slots filled and the rest
   * null.
   */
  /**
   * Initialised elsewhere in the class, since a static final field must be assigned exactly once.
   */
  private static final Object[] cache;
    /**
     * This array is indexed like cache, but populate writes only slots 4, 7, 8, 12, 524, 835 and
     * 1235. Every other slot keeps whatever value it was given when the array was created.
     */
  /**
   * The array is indexed by the same slot as encodedStrings. A null entry means the slot has not
   * been decoded yet.
   */
  private static final String[] decodedStrings;
  private static final String[] classNames;
  private static final String[] decodedStrings2;
  private static final String[] decodedStrings3;
  private static final String[] strings;
  private static final String[] encodedStrings;

  // The tables hold no data of their own: encodedStrings is empty here, so the first decodeString
  // call of populate fails and the class does not load. The fillers run in slot order.
  static {
    cache = new Object[262144];
    decodedStrings = new String[262144];
    classNames = new String[0];
    decodedStrings2 = new String[0];
    decodedStrings3 = new String[0];
    strings = new String[0];
    encodedStrings = new String[65536];
    populate();
    initStrings();
    initCachedValues();
  }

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

    // Fills the lookup table with decoded entries; primitive type slots also get their decoded name.
    private static void populate() {
        // Each slot gets exactly one assignment, in ascending index order from 0. The pair of int
        // arguments selects what decodeString returns, so moving or swapping an argument pair
        // changes the value that readers of that index see.
        cache[0] = decodeString(20918, -13010);
        cache[1] = decodeString(20919, 21103);
        cache[2] = decodeString(20916, -1706);
        cache[3] = decodeString(20917, 28527);
        // Primitive types get their Class object here because they cannot be loaded by name the
        // way ordinary classes can. Their decoded text goes into decodedStrings at the same index,
        // so a reader has both forms under one index.
        cache[4] = long.class;
        // This index must match the index on the line above. A mismatch would pair the Class in
        // one slot with the text of a different slot.
        decodedStrings[4] = decodeString(20914, -31381);
        cache[5] = decodeString(20915, -28736);
        cache[6] = decodeString(20912, -19366);
        // The same pairing rule applies here: the Class goes in cache and the decoded text goes in
        // decodedStrings under index 7.
        cache[7] = boolean.class;
        decodedStrings[7] = decodeString(20913, -24783);
        // void.class is a Class object like the other primitives, so it is stored the same way.
        // Its decoded text goes under index 8.
        cache[8] = void.class;
        decodedStrings[8] = decodeString(20926, -8899);
        cache[9] = decodeString(20927, 22100);
        cache[10] = decodeString(20924, -8583);
        cache[11] = decodeString(20925, 20679);
        // The same pairing rule applies here: the Class goes in cache and the decoded text goes in
        // decodedStrings under index 12.
        cache[12] = int.class;
        decodedStrings[12] = decodeString(20922, -10256);
        cache[13] = decodeString(20923, 27068);
        cache[14] = decodeString(20920, -26329);
        cache[15] = decodeString(20921, -2878);
        cache[16] = decodeString(20902, -8116);
        cache[17] = decodeString(20903, -13671);
        cache[18] = decodeString(20900, 23050);
        cache[19] = decodeString(20901, 15000);
        cache[20] = decodeString(20898, 1668);
        cache[21] = decodeString(20899, -8446);
        cache[22] = decodeString(20896, -32070);
        cache[23] = decodeString(20897, -18390);
        cache[24] = decodeString(20910, -16510);
        cache[25] = decodeString(20911, 18831);
        cache[26] = decodeString(20908, 16499);
        cache[27] = decodeString(20909, 10753);
        cache[28] = decodeString(20906, 18836);
        cache[29] = decodeString(20907, 14443);
        cache[30] = decodeString(20904, 1250);
        cache[31] = decodeString(20905, 31468);
        cache[32] = decodeString(20886, -11345);
        cache[33] = decodeString(20887, -10341);
        cache[34] = decodeString(20884, -7323);
        cache[35] = decodeString(20885, -9577);
        cache[36] = decodeString(20882, 7328);
        cache[37] = decodeString(20883, -17548);
        cache[38] = decodeString(20880, -6397);
        cache[39] = decodeString(20881, 23616);
        cache[40] = decodeString(20894, 8849);
        cache[41] = decodeString(20895, -4499);
        cache[42] = decodeString(20892, -22878);
        cache[43] = decodeString(20893, 29607);
        cache[44] = decodeString(20890, 10180);
        cache[45] = decodeString(20891, -23435);
        cache[46] = decodeString(20888, -7856);
        cache[47] = decodeString(20889, 11916);
        cache[48] = decodeString(20870, 15080);
        cache[49] = decodeString(20871, -10267);
        cache[50] = decodeString(20868, 17353);
        cache[51] = decodeString(20869, -22804);
        cache[52] = decodeString(20866, 4069);
        cache[53] = decodeString(20867, -4076);
        cache[54] = decodeString(20864, 15970);
        cache[55] = decodeString(20865, -26734);
        cache[56] = decodeString(20878, 20802);
        cache[57] = decodeString(20879, 7612);
        cache[58] = decodeString(20876, 25152);
        cache[59] = decodeString(20877, 5427);
        cache[60] = decodeString(20874, 17982);
        cache[61] = decodeString(20875, 19496);
        cache[62] = decodeString(20872, -28637);
        cache[63] = decodeString(20873, 29585);
        cache[64] = decodeString(20982, 21061);
        cache[65] = decodeString(20983, 17563);
        cache[66] = decodeString(20980, 519);
        cache[67] = decodeString(20981, 26826);
        cache[68] = decodeString(20978, 6222);
        cache[69] = decodeString(20979, -7800);
        cache[70] = decodeString(20976, 17136);
        cache[71] = decodeString(20977, -17194);
        cache[72] = decodeString(20990, -14923);
        cache[73] = decodeString(20991, 4620);
        cache[74] = decodeString(20988, -19680);
        cache[75] = decodeString(20989, 29898);
        cache[76] = decodeString(20986, 18701);
        cache[77] = decodeString(20987, 15851);
        cache[78] = decodeString(20984, -12626);
        cache[79] = decodeString(20985, 30248);
        cache[80] = decodeString(20966, -19854);
        cache[81] = decodeString(20967, 21422);
        cache[82] = decodeString(20964, -7919);
        cache[83] = decodeString(20965, 19098);
        cache[84] = decodeString(20962, -253);
        cache[85] = decodeString(20963, -690);
        cache[86] = decodeString(20960, -24928);
        cache[87] = decodeString(20961, 32539);
        cache[88] = decodeString(20974, 1845);
        cache[89] = decodeString(20975, -5952);
        cache[90] = decodeString(20972, 23870);
        cache[91] = decodeString(20973, 32397);
        cache[92] = decodeString(20970, 5616);
        cache[93] = decodeString(20971, -21490);
        cache[94] = decodeString(20968, 23019);
        cache[95] = decodeString(20969, -28753);
        cache[96] = decodeString(20950, -3919);
        cache[97] = decodeString(20951, 19565);
        cache[98] = decodeString(20948, 19624);
        cache[99] = decodeString(20949, 672);
        cache[100] = decodeString(20946, -26739);
        cache[101] = decodeString(20947, -21866);
        cache[102] = decodeString(20944, -12333);
        cache[103] = decodeString(20945, 24112);
        cache[104] = decodeString(20958, 2596);
        cache[105] = decodeString(20959, 2261);
        cache[106] = decodeString(20956, -15677);
        cache[107] = decodeString(20957, -22315);
        cache[108] = decodeString(20954, 15065);
        cache[109] = decodeString(20955, -12826);
        cache[110] = decodeString(20952, -26704);
        cache[111] = decodeString(20953, 25834);
        cache[112] = decodeString(20934, 5982);
        cache[113] = decodeString(20935, -23419);
        cache[114] = decodeString(20932, 10020);
        cache[115] = decodeString(20933, 23557);
        cache[116] = decodeString(20930, 4091);
        cache[117] = decodeString(20931, -24365);
        cache[118] = decodeString(20928, 15490);
        cache[119] = decodeString(20929, -22212);
        cache[120] = decodeString(20942, -2837);
        cache[121] = decodeString(20943, 20750);
        cache[122] = decodeString(20940, -19082);
        cache[123] = decodeString(20941, -28154);
        cache[124] = decodeString(20938, -19795);
        cache[125] = decodeString(20939, 13248);
        cache[126] = decodeString(20936, 13382);
        cache[127] = decodeString(20937, 21206);
        cache[128] = decodeString(20790, 25201);
        cache[129] = decodeString(20791, 7372);
        cache[130] = decodeString(20788, -27370);
        cache[131] = decodeString(20789, -12343);
        cache[132] = decodeString(20786, 2521);
        cache[133] = decodeString(20787, 5429);
        cache[134] = decodeString(20784, -8907);
        cache[135] = decodeString(20785, 6210);
        cache[136] = decodeString(20798, -13210);
        cache[137] = decodeString(20799, -29663);
        cache[138] = decodeString(20796, 24877);
        cache[139] = decodeString(20797, -2146);
        cache[140] = decodeString(20794, 31274);
        cache[141] = decodeString(20795, -27827);
        cache[142] = decodeString(20792, -18112);
        cache[143] = decodeString(20793, 17287);
        cache[144] = decodeString(20774, 9877);
        cache[145] = decodeString(20775, -29617);
        cache[146] = decodeString(20772, -26731);
        cache[147] = decodeString(20773, 20739);
        cache[148] = decodeString(20770, -1388);
        cache[149] = decodeString(20771, -9121);
        cache[150] = decodeString(20768, 26859);
        cache[151] = decodeString(20769, 19475);
        cache[152] = decodeString(20782, 4286);
        cache[153] = decodeString(20783, 27934);
        cache[154] = decodeString(20780, 14861);
        cache[155] = decodeString(20781, 8135);
        cache[156] = decodeString(20778, 17612);
        cache[157] = decodeString(20779, 11253);
        cache[158] = decodeString(20776, 9143);
        cache[159] = decodeString(20777, -23695);
        cache[160] = decodeString(20758, -11243);
        cache[161] = decodeString(20759, 7327);
        cache[162] = decodeString(20756, -6002);
        cache[163] = decodeString(20757, 13318);
        cache[164] = decodeString(20754, 24497);
        cache[165] = decodeString(20755, 7394);
        cache[166] = decodeString(20752, -26528);
        cache[167] = decodeString(20753, 31956);
        cache[168] = decodeString(20766, 941);
        cache[169] = decodeString(20767, 6691);
        cache[170] = decodeString(20764, 14580);
        cache[171] = decodeString(20765, 2440);
        cache[172] = decodeString(20762, 30502);
        cache[173] = decodeString(20763, -31809);
        cache[174] = decodeString(20760, 11900);
        cache[175] = decodeString(20761, 8965);
        cache[176] = decodeString(20742, 32450);
        cache[177] = decodeString(20743, -19720);
        cache[178] = decodeString(20740, -8182);
        cache[179] = decodeString(20741, 11433);
        cache[180] = decodeString(20738, 25504);
        cache[181] = decodeString(20739, -21620);
        cache[182] = decodeString(20736, 29096);
        cache[183] = decodeString(20737, -13141);
        cache[184] = decodeString(20750, 13413);
        cache[185] = decodeString(20751, -258);
        cache[186] = decodeString(20748, 31773);
        cache[187] = decodeString(20749, -24323);
        cache[188] = decodeString(20746, 16483);
        cache[189] = decodeString(20747, 6470);
        cache[190] = decodeString(20744, -18244);
        cache[191] = decodeString(20745, -1979);
        cache[192] = decodeString(20854, -2277);
        cache[193] = decodeString(20855, 4288);
        cache[194] = decodeString(20852, 14862);
        cache[195] = decodeString(20853, 7259);
        cache[196] = decodeString(20850, -25687);
        cache[197] = decodeString(20851, -13992);
        cache[198] = decodeString(20848, -10892);
        cache[199] = decodeString(20849, -18703);
        cache[200] = decodeString(20862, -30789);
        cache[201] = decodeString(20863, 21309);
        cache[202] = decodeString(20860, -22717);
        cache[203] = decodeString(20861, -25823);
        cache[204] = decodeString(20858, 13674);
        cache[205] = decodeString(20859, 14358);
        cache[206] = decodeString(20856, 14872);
        cache[207] = decodeString(20857, 30747);
        cache[208] = decodeString(20838, -23119);
        cache[209] = decodeString(20839, 15142);
        cache[210] = decodeString(20836, 22243);
        cache[211] = decodeString(20837, 18036);
        cache[212] = decodeString(20834, -471);
        cache[213] = decodeString(20835, 16357);
        cache[214] = decodeString(20832, -32756);
        cache[215] = decodeString(20833, -13783);
        cache[216] = decodeString(20846, 18115);
        cache[217] = decodeString(20847, -19450);
        cache[218] = decodeString(20844, -5292);
        cache[219] = decodeString(20845, 31422);
        cache[220] = decodeString(20842, -3575);
        cache[221] = decodeString(20843, 10911);
        cache[222] = decodeString(20840, -17030);
        cache[223] = decodeString(20841, -2189);
        cache[224] = decodeString(20822, 2779);
        cache[225] = decodeString(20823, 18882);
        cache[226] = decodeString(20820, 7362);
        cache[227] = decodeString(20821, 21356);
        cache[228] = decodeString(20818, -14113);
        cache[229] = decodeString(20819, -21928);
        cache[230] = decodeString(20816, 23031);
        cache[231] = decodeString(20817, 20556);
        cache[232] = decodeString(20830, 25426);
        cache[233] = decodeString(20831, 29264);
        cache[234] = decodeString(20828, 1261);
        cache[235] = decodeString(20829, -14971);
        cache[236] = decodeString(20826, -25306);
        cache[237] = decodeString(20827, -280);
        cache[238] = decodeString(20824, 6809);
        cache[239] = decodeString(20825, 11573);
        cache[240] = decodeString(20806, 10707);
        cache[241] = decodeString(20807, -1881);
        cache[242] = decodeString(20804, 20941);
        cache[243] = decodeString(20805, 13756);
        cache[244] = decodeString(20802, 17436);
        cache[245] = decodeString(20803, -30673);
        cache[246] = decodeString(20800, -25652);
        cache[247] = decodeString(20801, -5480);
        cache[248] = decodeString(20814, 31167);
        cache[249] = decodeString(20815, -20041);
        cache[250] = decodeString(20812, 26585);
        cache[251] = decodeString(20813, 30526);
        cache[252] = decodeString(20810, -16300);
        cache[253] = decodeString(20811, 22129);
        cache[254] = decodeString(20808, 15567);
        cache[255] = decodeString(20809, 25514);
        cache[256] = decodeString(20662, 4763);
        cache[257] = decodeString(20663, 1039);
        cache[258] = decodeString(20660, 29022);
        cache[259] = decodeString(20661, -10828);
        cache[260] = decodeString(20658, 14522);
        cache[261] = decodeString(20659, 13370);
        cache[262] = decodeString(20656, 7025);
        cache[263] = decodeString(20657, -886);
        cache[264] = decodeString(20670, 16823);
        cache[265] = decodeString(20671, 17565);
        cache[266] = decodeString(20668, 18725);
        cache[267] = decodeString(20669, 27409);
        cache[268] = decodeString(20666, 12936);
        cache[269] = decodeString(20667, 19847);
        cache[270] = decodeString(20664, 31574);
        cache[271] = decodeString(20665, 5789);
        cache[272] = decodeString(20646, -11317);
        cache[273] = decodeString(20647, -21831);
        cache[274] = decodeString(20644, 25361);
        cache[275] = decodeString(20645, 2644);
        cache[276] = decodeString(20642, 13317);
        cache[277] = decodeString(20643, -22);
        cache[278] = decodeString(20640, -22576);
        cache[279] = decodeString(20641, 10852);
        cache[280] = decodeString(20654, -8072);
        cache[281] = decodeString(20655, 24833);
        cache[282] = decodeString(20652, -22733);
        cache[283] = decodeString(20653, 31806);
        cache[284] = decodeString(20650, -8244);
        cache[285] = decodeString(20651, 7523);
        cache[286] = decodeString(20648, -29834);
        cache[287] = decodeString(20649, 2681);
        cache[288] = decodeString(20630, 11714);
        cache[289] = decodeString(20631, -19012);
        cache[290] = decodeString(20628, 32476);
        cache[291] = decodeString(20629, 27171);
        cache[292] = decodeString(20626, -24198);
        cache[293] = decodeString(20627, 6037);
        cache[294] = decodeString(20624, -11199);
        cache[295] = decodeString(20625, -937);
        cache[296] = decodeString(20638, 24779);
        cache[297] = decodeString(20639, -28394);
        cache[298] = decodeString(20636, -32328);
        cache[299] = decodeString(20637, -17383);
        cache[300] = decodeString(20634, -667);
        cache[301] = decodeString(20635, -7504);
        cache[302] = decodeString(20632, -11680);
        cache[303] = decodeString(20633, -15300);
        cache[304] = decodeString(20614, -20530);
        cache[305] = decodeString(20615, -9440);
        cache[306] = decodeString(20612, -9381);
        cache[307] = decodeString(20613, -10608);
        cache[308] = decodeString(20610, 2505);
        cache[309] = decodeString(20611, 28664);
        cache[310] = decodeString(20608, 5024);
        cache[311] = decodeString(20609, -17854);
        cache[312] = decodeString(20622, 13731);
        cache[313] = decodeString(20623, 22911);
        cache[314] = decodeString(20620, 7572);
        cache[315] = decodeString(20621, -25403);
        cache[316] = decodeString(20618, -31137);
        cache[317] = decodeString(20619, 5362);
        cache[318] = decodeString(20616, 4810);
        cache[319] = decodeString(20617, -11097);
        cache[320] = decodeString(20726, -4857);
        cache[321] = decodeString(20727, -19727);
        cache[322] = decodeString(20724, 13174);
        cache[323] = decodeString(20725, -20975);
        cache[324] = decodeString(20722, 20720);
        cache[325] = decodeString(20723, 14716);
        cache[326] = decodeString(20720, -6453);
        cache[327] = decodeString(20721, 22040);
        cache[328] = decodeString(20734, 30212);
        cache[329] = decodeString(20735, 13140);
        cache[330] = decodeString(20732, 30144);
        cache[331] = decodeString(20733, 25670);
        cache[332] = decodeString(20730, -6315);
        cache[333] = decodeString(20731, 4167);
        cache[334] = decodeString(20728, 24076);
        cache[335] = decodeString(20729, 32344);
        cache[336] = decodeString(20710, -9253);
        cache[337] = decodeString(20711, 7030);
        cache[338] = decodeString(20708, 17243);
        cache[339] = decodeString(20709, -12323);
        cache[340] = decodeString(20706, 23489);
        cache[341] = decodeString(20707, 26560);
        cache[342] = decodeString(20704, -25090);
        cache[343] = decodeString(20705, 23452);
        cache[344] = decodeString(20718, 1889);
        cache[345] = decodeString(20719, -1659);
        cache[346] = decodeString(20716, -19197);
        cache[347] = decodeString(20717, 12547);
        cache[348] = decodeString(20714, 6596);
        cache[349] = decodeString(20715, -11938);
        cache[350] = decodeString(20712, -15783);
        cache[351] = decodeString(20713, 5605);
        cache[352] = decodeString(20694, -508);
        cache[353] = decodeString(20695, 4192);
        cache[354] = decodeString(20692, -22580);
        cache[355] = decodeString(20693, -29258);
        cache[356] = decodeString(20690, -11093);
        cache[357] = decodeString(20691, 18006);
        cache[358] = decodeString(20688, 19647);
        cache[359] = decodeString(20689, 31551);
        cache[360] = decodeString(20702, -19307);
        cache[361] = decodeString(20703, 31205);
        cache[362] = decodeString(20700, -21626);
        cache[363] = decodeString(20701, -3267);
        cache[364] = decodeString(20698, -10877);
        cache[365] = decodeString(20699, 4676);
        cache[366] = decodeString(20696, -30234);
        cache[367] = decodeString(20697, -22307);
        cache[368] = decodeString(20678, 7069);
        cache[369] = decodeString(20679, 13980);
        cache[370] = decodeString(20676, 15045);
        cache[371] = decodeString(20677, 4337);
        cache[372] = decodeString(20674, -3961);
        cache[373] = decodeString(20675, -10859);
        cache[374] = decodeString(20672, -1706);
        cache[375] = decodeString(20673, -24588);
        cache[376] = decodeString(20686, -27223);
        cache[377] = decodeString(20687, 12353);
        cache[378] = decodeString(20684, 24917);
        cache[379] = decodeString(20685, -17968);
        cache[380] = decodeString(20682, 25328);
        cache[381] = decodeString(20683, 9700);
        cache[382] = decodeString(20680, 8953);
        cache[383] = decodeString(20681, 7587);
        cache[384] = decodeString(20534, 6387);
        cache[385] = decodeString(20535, 28853);
        cache[386] = decodeString(20532, 26594);
        cache[387] = decodeString(20533, -24203);
        cache[388] = decodeString(20530, 9862);
        cache[389] = decodeString(20531, 17836);
        cache[390] = decodeString(20528, -9822);
        cache[391] = decodeString(20529, 32253);
        cache[392] = decodeString(20542, -24480);
        cache[393] = decodeString(20543, 14653);
        cache[394] = decodeString(20540, 27765);
        cache[395] = decodeString(20541, -1051);
        cache[396] = decodeString(20538, -20358);
        cache[397] = decodeString(20539, 9801);
        cache[398] = decodeString(20536, -24073);
        cache[399] = decodeString(20537, -18403);
        cache[400] = decodeString(20518, -5398);
        cache[401] = decodeString(20519, 12227);
        cache[402] = decodeString(20516, 21101);
        cache[403] = decodeString(20517, 15334);
        cache[404] = decodeString(20514, -22051);
        cache[405] = decodeString(20515, -1935);
        cache[406] = decodeString(20512, -27824);
        cache[407] = decodeString(20513, -10278);
        cache[408] = decodeString(20526, -15130);
        cache[409] = decodeString(20527, -23981);
        cache[410] = decodeString(20524, 24805);
        cache[411] = decodeString(20525, -15265);
        cache[412] = decodeString(20522, 12282);
        cache[413] = decodeString(20523, -18840);
        cache[414] = decodeString(20520, 28912);
        cache[415] = decodeString(20521, 10090);
        cache[416] = decodeString(20502, -366);
        cache[417] = decodeString(20503, -4822);
        cache[418] = decodeString(20500, -11226);
        cache[419] = decodeString(20501, 23556);
        cache[420] = decodeString(20498, 20462);
        cache[421] = decodeString(20499, 28759);
        cache[422] = decodeString(20496, 1766);
        cache[423] = decodeString(20497, -6458);
        cache[424] = decodeString(20510, 11824);
        cache[425] = decodeString(20511, -22409);
        cache[426] = decodeString(20508, -9443);
        cache[427] = decodeString(20509, 16083);
        cache[428] = decodeString(20506, -19922);
        cache[429] = decodeString(20507, -26317);
        cache[430] = decodeString(20504, -11443);
        cache[431] = decodeString(20505, 27870);
        cache[432] = decodeString(20486, 18138);
        cache[433] = decodeString(20487, 17317);
        cache[434] = decodeString(20484, -6601);
        cache[435] = decodeString(20485, -25906);
        cache[436] = decodeString(20482, -14091);
        cache[437] = decodeString(20483, 4453);
        cache[438] = decodeString(20480, 12351);
        cache[439] = decodeString(20481, 12585);
        cache[440] = decodeString(20494, -22503);
        cache[441] = decodeString(20495, -32007);
        cache[442] = decodeString(20492, 14838);
        cache[443] = decodeString(20493, -2583);
        cache[444] = decodeString(20490, 8215);
        cache[445] = decodeString(20491, -6059);
        cache[446] = decodeString(20488, 13469);
        cache[447] = decodeString(20489, -26792);
        cache[448] = decodeString(20598, 9906);
        cache[449] = decodeString(20599, -15142);
        cache[450] = decodeString(20596, -2572);
        cache[451] = decodeString(20597, -28446);
        cache[452] = decodeString(20594, 12550);
        cache[453] = decodeString(20595, 17611);
        cache[454] = decodeString(20592, 28602);
        cache[455] = decodeString(20593, 21094);
        cache[456] = decodeString(20606, -8724);
        cache[457] = decodeString(20607, 10765);
        cache[458] = decodeString(20604, -5095);
        cache[459] = decodeString(20605, 10490);
        cache[460] = decodeString(20602, -19201);
        cache[461] = decodeString(20603, -19311);
        cache[462] = decodeString(20600, 27327);
        cache[463] = decodeString(20601, 11928);
        cache[464] = decodeString(20582, -14520);
        cache[465] = decodeString(20583, 26397);
        cache[466] = decodeString(20580, -14854);
        cache[467] = decodeString(20581, 1297);
        cache[468] = decodeString(20578, 11950);
        cache[469] = decodeString(20579, -29558);
        cache[470] = decodeString(20576, -11829);
        cache[471] = decodeString(20577, 17569);
        cache[472] = decodeString(20590, -2845);
        cache[473] = decodeString(20591, -21858);
        cache[474] = decodeString(20588, -31761);
        cache[475] = decodeString(20589, 612);
        cache[476] = decodeString(20586, -1988);
        cache[477] = decodeString(20587, 11770);
        cache[478] = decodeString(20584, 1608);
        cache[479] = decodeString(20585, -18618);
        cache[480] = decodeString(20566, -5325);
        cache[481] = decodeString(20567, -17466);
        cache[482] = decodeString(20564, -6989);
        cache[483] = decodeString(20565, -1833);
        cache[484] = decodeString(20562, 8146);
        cache[485] = decodeString(20563, -28059);
        cache[486] = decodeString(20560, -17609);
        cache[487] = decodeString(20561, 26028);
        cache[488] = decodeString(20574, 24678);
        cache[489] = decodeString(20575, 21942);
        cache[490] = decodeString(20572, 2472);
        cache[491] = decodeString(20573, 5409);
        cache[492] = decodeString(20570, -13278);
        cache[493] = decodeString(20571, -9147);
        cache[494] = decodeString(20568, 32310);
        cache[495] = decodeString(20569, 17517);
        cache[496] = decodeString(20550, -28132);
        cache[497] = decodeString(20551, -16182);
        cache[498] = decodeString(20548, 26344);
        cache[499] = decodeString(20549, 2315);
        cache[500] = decodeString(20546, 29346);
        cache[501] = decodeString(20547, -9833);
        cache[502] = decodeString(20544, -23629);
        cache[503] = decodeString(20545, -14150);
        cache[504] = decodeString(20558, 30118);
        cache[505] = decodeString(20559, 25341);
        cache[506] = decodeString(20556, 991);
        cache[507] = decodeString(20557, 18638);
        cache[508] = decodeString(20554, -1891);
        cache[509] = decodeString(20555, -19901);
        cache[510] = decodeString(20552, -875);
        cache[511] = decodeString(20553, 26816);
        cache[512] = decodeString(21430, -9930);
        cache[513] = decodeString(21431, -10186);
        cache[514] = decodeString(21428, -27328);
        cache[515] = decodeString(21429, 23313);
        cache[516] = decodeString(21426, -4933);
        cache[517] = decodeString(21427, 13181);
        cache[518] = decodeString(21424, -26705);
        cache[519] = decodeString(21425, -25683);
        cache[520] = decodeString(21438, 13320);
        cache[521] = decodeString(21439, 2156);
        cache[522] = decodeString(21436, 27360);
        cache[523] = decodeString(21437, -10592);
        // This is the only primitive slot between 13 and 834. Its text goes into decodedStrings at
        // index 524.
        cache[524] = char.class;
        // An index taken from cache and used against decodedStrings gives a non-null result only
        // at the seven primitive slots, and only if those slots were not pre-filled elsewhere.
        decodedStrings[524] = decodeString(21434, 21850);
        cache[525] = decodeString(21435, 31469);
        cache[526] = decodeString(21432, 3403);
        cache[527] = decodeString(21433, -19470);
        cache[528] = decodeString(21414, -23300);
        cache[529] = decodeString(21415, -19644);
        cache[530] = decodeString(21412, 27692);
        cache[531] = decodeString(21413, -29931);
        cache[532] = decodeString(21410, -26661);
        cache[533] = decodeString(21411, -5580);
        cache[534] = decodeString(21408, 15834);
        cache[535] = decodeString(21409, 27016);
        cache[536] = decodeString(21422, -769);
        cache[537] = decodeString(21423, 21108);
        cache[538] = decodeString(21420, 28594);
        cache[539] = decodeString(21421, -30304);
        cache[540] = decodeString(21418, -6131);
        cache[541] = decodeString(21419, 20383);
        cache[542] = decodeString(21416, 25949);
        cache[543] = decodeString(21417, -25382);
        cache[544] = decodeString(21398, -19189);
        cache[545] = decodeString(21399, -21081);
        cache[546] = decodeString(21396, 12021);
        cache[547] = decodeString(21397, 13754);
        cache[548] = decodeString(21394, -17701);
        cache[549] = decodeString(21395, -27622);
        cache[550] = decodeString(21392, -22297);
        cache[551] = decodeString(21393, 15977);
        cache[552] = decodeString(21406, -16627);
        cache[553] = decodeString(21407, -16223);
        cache[554] = decodeString(21404, 28169);
        cache[555] = decodeString(21405, -23164);
        cache[556] = decodeString(21402, 2515);
        cache[557] = decodeString(21403, 2690);
        cache[558] = decodeString(21400, -2095);
        cache[559] = decodeString(21401, 8408);
        cache[560] = decodeString(21382, -23192);
        cache[561] = decodeString(21383, 20645);
        cache[562] = decodeString(21380, 8092);
        cache[563] = decodeString(21381, -23829);
        cache[564] = decodeString(21378, 22557);
        cache[565] = decodeString(21379, 17093);
        cache[566] = decodeString(21376, 15268);
        cache[567] = decodeString(21377, 3346);
        cache[568] = decodeString(21390, 10556);
        cache[569] = decodeString(21391, -15942);
        cache[570] = decodeString(21388, 2622);
        cache[571] = decodeString(21389, 24568);
        cache[572] = decodeString(21386, -17716);
        cache[573] = decodeString(21387, -9376);
        cache[574] = decodeString(21384, 8446);
        cache[575] = decodeString(21385, -11260);
        cache[576] = decodeString(21494, -16579);
        cache[577] = decodeString(21495, -10515);
        cache[578] = decodeString(21492, 6772);
        cache[579] = decodeString(21493, 14448);
        cache[580] = decodeString(21490, -3471);
        cache[581] = decodeString(21491, -4989);
        cache[582] = decodeString(21488, -15970);
        cache[583] = decodeString(21489, -6446);
        cache[584] = decodeString(21502, -20466);
        cache[585] = decodeString(21503, -8341);
        cache[586] = decodeString(21500, -26766);
        cache[587] = decodeString(21501, -31443);
        cache[588] = decodeString(21498, 29007);
        cache[589] = decodeString(21499, -11637);
        cache[590] = decodeString(21496, -15322);
        cache[591] = decodeString(21497, -10033);
        cache[592] = decodeString(21478, -16118);
        cache[593] = decodeString(21479, -24053);
        cache[594] = decodeString(21476, -5789);
        cache[595] = decodeString(21477, 6543);
        cache[596] = decodeString(21474, 5582);
        cache[597] = decodeString(21475, -24368);
        cache[598] = decodeString(21472, 1949);
        cache[599] = decodeString(21473, -22459);
        cache[600] = decodeString(21486, 7581);
        cache[601] = decodeString(21487, 24052);
        cache[602] = decodeString(21484, 22609);
        cache[603] = decodeString(21485, 30084);
        cache[604] = decodeString(21482, -24095);
        cache[605] = decodeString(21483, 19170);
        cache[606] = decodeString(21480, -5172);
        cache[607] = decodeString(21481, -20504);
        cache[608] = decodeString(21462, -9814);
        cache[609] = decodeString(21463, -4655);
        cache[610] = decodeString(21460, 4687);
        cache[611] = decodeString(21461, 23375);
        cache[612] = decodeString(21458, -4076);
        cache[613] = decodeString(21459, 12653);
        cache[614] = decodeString(21456, -30078);
        cache[615] = decodeString(21457, 2294);
        cache[616] = decodeString(21470, 22112);
        cache[617] = decodeString(21471, 707);
        cache[618] = decodeString(21468, 1001);
        cache[619] = decodeString(21469, -21533);
        cache[620] = decodeString(21466, -18503);
        cache[621] = decodeString(21467, 15614);
        cache[622] = decodeString(21464, 9543);
        cache[623] = decodeString(21465, -13740);
        cache[624] = decodeString(21446, 4195);
        cache[625] = decodeString(21447, 19019);
        cache[626] = decodeString(21444, -10321);
        cache[627] = decodeString(21445, -29205);
        cache[628] = decodeString(21442, 11599);
        cache[629] = decodeString(21443, 475);
        cache[630] = decodeString(21440, 31963);
        cache[631] = decodeString(21441, 18189);
        cache[632] = decodeString(21454, 26859);
        cache[633] = decodeString(21455, 3837);
        cache[634] = decodeString(21452, -12567);
        cache[635] = decodeString(21453, -28618);
        cache[636] = decodeString(21450, -24089);
        cache[637] = decodeString(21451, 2024);
        cache[638] = decodeString(21448, 31261);
        cache[639] = decodeString(21449, -6460);
        cache[640] = decodeString(21302, -16249);
        cache[641] = decodeString(21303, 31395);
        cache[642] = decodeString(21300, 6584);
        cache[643] = decodeString(21301, -5648);
        cache[644] = decodeString(21298, -21818);
        cache[645] = decodeString(21299, 17263);
        cache[646] = decodeString(21296, -1040);
        cache[647] = decodeString(21297, -7809);
        cache[648] = decodeString(21310, -22713);
        cache[649] = decodeString(21311, 25545);
        cache[650] = decodeString(21308, -15373);
        cache[651] = decodeString(21309, 13253);
        cache[652] = decodeString(21306, 26522);
        cache[653] = decodeString(21307, 22857);
        cache[654] = decodeString(21304, 27086);
        cache[655] = decodeString(21305, -7713);
        cache[656] = decodeString(21286, -2664);
        cache[657] = decodeString(21287, -5754);
        cache[658] = decodeString(21284, 7257);
        cache[659] = decodeString(21285, -22412);
        cache[660] = decodeString(21282, 10279);
        cache[661] = decodeString(21283, 16567);
        cache[662] = decodeString(21280, -7477);
        cache[663] = decodeString(21281, 29648);
        cache[664] = decodeString(21294, 12601);
        cache[665] = decodeString(21295, -9300);
        cache[666] = decodeString(21292, 2241);
        cache[667] = decodeString(21293, 20434);
        cache[668] = decodeString(21290, 21775);
        cache[669] = decodeString(21291, -27851);
        cache[670] = decodeString(21288, -20312);
        cache[671] = decodeString(21289, -30478);
        cache[672] = decodeString(21270, 574);
        cache[673] = decodeString(21271, 11542);
        cache[674] = decodeString(21268, 27161);
        cache[675] = decodeString(21269, -18799);
        cache[676] = decodeString(21266, 7401);
        cache[677] = decodeString(21267, -8905);
        cache[678] = decodeString(21264, -16983);
        cache[679] = decodeString(21265, -31150);
        cache[680] = decodeString(21278, -20614);
        cache[681] = decodeString(21279, -17270);
        cache[682] = decodeString(21276, 29014);
        cache[683] = decodeString(21277, -26760);
        cache[684] = decodeString(21274, 22471);
        cache[685] = decodeString(21275, 14641);
        cache[686] = decodeString(21272, 21845);
        cache[687] = decodeString(21273, 25108);
        cache[688] = decodeString(21254, -12679);
        cache[689] = decodeString(21255, 23690);
        cache[690] = decodeString(21252, 27002);
        cache[691] = decodeString(21253, -15029);
        cache[692] = decodeString(21250, 61);
        cache[693] = decodeString(21251, 28086);
        cache[694] = decodeString(21248, 787);
        cache[695] = decodeString(21249, -29991);
        cache[696] = decodeString(21262, 2639);
        cache[697] = decodeString(21263, -2493);
        cache[698] = decodeString(21260, 7197);
        cache[699] = decodeString(21261, -18401);
        cache[700] = decodeString(21258, -17362);
        cache[701] = decodeString(21259, -29013);
        cache[702] = decodeString(21256, 17702);
        cache[703] = decodeString(21257, 10095);
        cache[704] = decodeString(21366, 20639);
        cache[705] = decodeString(21367, -1789);
        cache[706] = decodeString(21364, -23826);
        cache[707] = decodeString(21365, -2843);
        cache[708] = decodeString(21362, 29926);
        cache[709] = decodeString(21363, 28584);
        cache[710] = decodeString(21360, 13352);
        cache[711] = decodeString(21361, -17147);
        cache[712] = decodeString(21374, -2385);
        cache[713] = decodeString(21375, -28370);
        cache[714] = decodeString(21372, 6116);
        cache[715] = decodeString(21373, 29975);
        cache[716] = decodeString(21370, -10426);
        cache[717] = decodeString(21371, 14237);
        cache[718] = decodeString(21368, 30812);
        cache[719] = decodeString(21369, -26802);
        cache[720] = decodeString(21350, 488);
        cache[721] = decodeString(21351, -28211);
        cache[722] = decodeString(21348, -20924);
        cache[723] = decodeString(21349, -4686);
        cache[724] = decodeString(21346, -25250);
        cache[725] = decodeString(21347, 17614);
        cache[726] = decodeString(21344, -15876);
        cache[727] = decodeString(21345, -5475);
        cache[728] = decodeString(21358, 14489);
        cache[729] = decodeString(21359, 13649);
        cache[730] = decodeString(21356, -31457);
        cache[731] = decodeString(21357, -14559);
        cache[732] = decodeString(21354, -19604);
        cache[733] = decodeString(21355, -1140);
        cache[734] = decodeString(21352, -20146);
        cache[735] = decodeString(21353, -30496);
        cache[736] = decodeString(21334, 11360);
        cache[737] = decodeString(21335, -30844);
        cache[738] = decodeString(21332, -26550);
        cache[739] = decodeString(21333, 13572);
        cache[740] = decodeString(21330, 24565);
        cache[741] = decodeString(21331, -9246);
        cache[742] = decodeString(21328, -25589);
        cache[743] = decodeString(21329, 4225);
        cache[744] = decodeString(21342, 16495);
        cache[745] = decodeString(21343, -12411);
        cache[746] = decodeString(21340, -444);
        cache[747] = decodeString(21341, 14108);
        cache[748] = decodeString(21338, 17063);
        cache[749] = decodeString(21339, 30627);
        cache[750] = decodeString(21336, -27586);
        cache[751] = decodeString(21337, 24302);
        cache[752] = decodeString(21318, -9962);
        cache[753] = decodeString(21319, 5663);
        cache[754] = decodeString(21316, 8519);
        cache[755] = decodeString(21317, 9920);
        cache[756] = decodeString(21314, -4790);
        cache[757] = decodeString(21315, 29110);
        cache[758] = decodeString(21312, 32667);
        cache[759] = decodeString(21313, 23088);
        cache[760] = decodeString(21326, -31345);
        cache[761] = decodeString(21327, -5141);
        cache[762] = decodeString(21324, 28540);
        cache[763] = decodeString(21325, -27119);
        cache[764] = decodeString(21322, -10904);
        cache[765] = decodeString(21323, -9963);
        cache[766] = decodeString(21320, 963);
        cache[767] = decodeString(21321, 24485);
        cache[768] = decodeString(21174, 30095);
        cache[769] = decodeString(21175, 9859);
        cache[770] = decodeString(21172, 23423);
        cache[771] = decodeString(21173, 20554);
        cache[772] = decodeString(21170, 7598);
        cache[773] = decodeString(21171, -11297);
        cache[774] = decodeString(21168, 30155);
        cache[775] = decodeString(21169, 24109);
        cache[776] = decodeString(21182, -19875);
        cache[777] = decodeString(21183, -15652);
        cache[778] = decodeString(21180, 3634);
        cache[779] = decodeString(21181, 30962);
        cache[780] = decodeString(21178, -28090);
        cache[781] = decodeString(21179, 18271);
        cache[782] = decodeString(21176, -5371);
        cache[783] = decodeString(21177, -15650);
        cache[784] = decodeString(21158, -24323);
        cache[785] = decodeString(21159, -7790);
        cache[786] = decodeString(21156, 25535);
        cache[787] = decodeString(21157, -10155);
        cache[788] = decodeString(21154, -13670);
        cache[789] = decodeString(21155, -21314);
        cache[790] = decodeString(21152, 1676);
        cache[791] = decodeString(21153, -17128);
        cache[792] = decodeString(21166, -23886);
        cache[793] = decodeString(21167, 24207);
        cache[794] = decodeString(21164, -24105);
        cache[795] = decodeString(21165, 1957);
        cache[796] = decodeString(21162, -24167);
        cache[797] = decodeString(21163, -13776);
        cache[798] = decodeString(21160, 29859);
        cache[799] = decodeString(21161, -30369);
        cache[800] = decodeString(21142, -12588);
        cache[801] = decodeString(21143, -3961);
        cache[802] = decodeString(21140, 13004);
        cache[803] = decodeString(21141, 31591);
        cache[804] = decodeString(21138, 5921);
        cache[805] = decodeString(21139, 2020);
        cache[806] = decodeString(21136, -18622);
        cache[807] = decodeString(21137, -12947);
        cache[808] = decodeString(21150, 25569);
        cache[809] = decodeString(21151, 25644);
        cache[810] = decodeString(21148, -15252);
        cache[811] = decodeString(21149, 27544);
        cache[812] = decodeString(21146, 13806);
        cache[813] = decodeString(21147, 4472);
        cache[814] = decodeString(21144, 20495);
        cache[815] = decodeString(21145, 20144);
        cache[816] = decodeString(21126, -29276);
        cache[817] = decodeString(21127, 30160);
        cache[818] = decodeString(21124, 26530);
        cache[819] = decodeString(21125, 8392);
        cache[820] = decodeString(21122, 27438);
        cache[821] = decodeString(21123, -41);
        cache[822] = decodeString(21120, -27186);
        cache[823] = decodeString(21121, 23204);
        cache[824] = decodeString(21134, -22344);
        cache[825] = decodeString(21135, 25365);
        cache[826] = decodeString(21132, -10612);
        cache[827] = decodeString(21133, -4355);
        cache[828] = decodeString(21130, 15695);
        cache[829] = decodeString(21131, 32736);
        cache[830] = decodeString(21128, -12791);
        cache[831] = decodeString(21129, 13428);
        cache[832] = decodeString(21238, -16018);
        cache[833] = decodeString(21239, -31722);
        cache[834] = decodeString(21236, -22245);
        // The same pairing rule applies here: the Class goes in cache and the decoded text goes in
        // decodedStrings under index 835.
        cache[835] = byte.class;
        decodedStrings[835] = decodeString(21237, -14389);
        cache[836] = decodeString(21234, 3705);
        cache[837] = decodeString(21235, -7287);
        cache[838] = decodeString(21232, 28818);
        cache[839] = decodeString(21233, 5262);
        cache[840] = decodeString(21246, -22635);
        cache[841] = decodeString(21247, -29640);
        cache[842] = decodeString(21244, -4524);
        cache[843] = decodeString(21245, -10040);
        cache[844] = decodeString(21242, -17870);
        cache[845] = decodeString(21243, -21262);
        cache[846] = decodeString(21240, 29412);
        cache[847] = decodeString(21241, -23030);
        cache[848] = decodeString(21222, 10984);
        cache[849] = decodeString(21223, -18675);
        cache[850] = decodeString(21220, 3181);
        cache[851] = decodeString(21221, -3187);
        cache[852] = decodeString(21218, 18446);
        cache[853] = decodeString(21219, 11976);
        cache[854] = decodeString(21216, -5738);
        cache[855] = decodeString(21217, 14426);
        cache[856] = decodeString(21230, 10793);
        cache[857] = decodeString(21231, -29096);
        cache[858] = decodeString(21228, 12675);
        cache[859] = decodeString(21229, 24474);
        cache[860] = decodeString(21226, 22990);
        cache[861] = decodeString(21227, -28897);
        cache[862] = decodeString(21224, -16280);
        cache[863] = decodeString(21225, -16310);
        cache[864] = decodeString(21206, 602);
        cache[865] = decodeString(21207, -696);
        cache[866] = decodeString(21204, -24140);
        cache[867] = decodeString(21205, 4754);
        cache[868] = decodeString(21202, 4984);
        cache[869] = decodeString(21203, -28927);
        cache[870] = decodeString(21200, 679);
        cache[871] = decodeString(21201, -16495);
        cache[872] = decodeString(21214, -5323);
        cache[873] = decodeString(21215, -28916);
        cache[874] = decodeString(21212, -7912);
        cache[875] = decodeString(21213, -25157);
        cache[876] = decodeString(21210, 30430);
        cache[877] = decodeString(21211, -24333);
        cache[878] = decodeString(21208, -4137);
        cache[879] = decodeString(21209, -25450);
        cache[880] = decodeString(21190, -19915);
        cache[881] = decodeString(21191, 23707);
        cache[882] = decodeString(21188, -18197);
        cache[883] = decodeString(21189, -5774);
        cache[884] = decodeString(21186, 30140);
        cache[885] = decodeString(21187, -9970);
        cache[886] = decodeString(21184, -31900);
        cache[887] = decodeString(21185, -15944);
        cache[888] = decodeString(21198, -4418);
        cache[889] = decodeString(21199, -20209);
        cache[890] = decodeString(21196, -2718);
        cache[891] = decodeString(21197, -11195);
        cache[892] = decodeString(21194, 17575);
        cache[893] = decodeString(21195, 15021);
        cache[894] = decodeString(21192, -14972);
        cache[895] = decodeString(21193, 25394);
        cache[896] = decodeString(21046, 8663);
        cache[897] = decodeString(21047, -20937);
        cache[898] = decodeString(21044, 16618);
        cache[899] = decodeString(21045, -18908);
        cache[900] = decodeString(21042, -22507);
        cache[901] = decodeString(21043, -15064);
        cache[902] = decodeString(21040, 9371);
        cache[903] = decodeString(21041, 5550);
        cache[904] = decodeString(21054, -14633);
        cache[905] = decodeString(21055, 31006);
        cache[906] = decodeString(21052, -14614);
        cache[907] = decodeString(21053, 7618);
        cache[908] = decodeString(21050, 29332);
        cache[909] = decodeString(21051, -9730);
        cache[910] = decodeString(21048, -1999);
        cache[911] = decodeString(21049, -3697);
        cache[912] = decodeString(21030, 3038);
        cache[913] = decodeString(21031, -8449);
        cache[914] = decodeString(21028, 24679);
        cache[915] = decodeString(21029, 21297);
        cache[916] = decodeString(21026, 8381);
        cache[917] = decodeString(21027, 8010);
        cache[918] = decodeString(21024, 21879);
        cache[919] = decodeString(21025, -14521);
        cache[920] = decodeString(21038, 32401);
        cache[921] = decodeString(21039, 1113);
        cache[922] = decodeString(21036, -2444);
        cache[923] = decodeString(21037, 24279);
        cache[924] = decodeString(21034, 14407);
        cache[925] = decodeString(21035, 25593);
        cache[926] = decodeString(21032, -24275);
        cache[927] = decodeString(21033, 28666);
        cache[928] = decodeString(21014, 16672);
        cache[929] = decodeString(21015, 3417);
        cache[930] = decodeString(21012, 16425);
        cache[931] = decodeString(21013, 1596);
        cache[932] = decodeString(21010, 12583);
        cache[933] = decodeString(21011, 7743);
        cache[934] = decodeString(21008, 10431);
        cache[935] = decodeString(21009, 28361);
        cache[936] = decodeString(21022, -28472);
        cache[937] = decodeString(21023, -9644);
        cache[938] = decodeString(21020, -26459);
        cache[939] = decodeString(21021, 18567);
        cache[940] = decodeString(21018, 12145);
        cache[941] = decodeString(21019, 2511);
        cache[942] = decodeString(21016, 13118);
        cache[943] = decodeString(21017, 11726);
        cache[944] = decodeString(20998, 21546);
        cache[945] = decodeString(20999, 23497);
        cache[946] = decodeString(20996, 31055);
        cache[947] = decodeString(20997, -18806);
        cache[948] = decodeString(20994, -19740);
        cache[949] = decodeString(20995, 11089);
        cache[950] = decodeString(20992, 24172);
        cache[951] = decodeString(20993, -3525);
        cache[952] = decodeString(21006, 32761);
        cache[953] = decodeString(21007, 5816);
        cache[954] = decodeString(21004, 26240);
        cache[955] = decodeString(21005, 11466);
        cache[956] = decodeString(21002, 1875);
        cache[957] = decodeString(21003, -11524);
        cache[958] = decodeString(21000, -9903);
        cache[959] = decodeString(21001, 5741);
        cache[960] = decodeString(21110, -25208);
        cache[961] = decodeString(21111, -30368);
        cache[962] = decodeString(21108, -21993);
        cache[963] = decodeString(21109, 7932);
        cache[964] = decodeString(21106, -11920);
        cache[965] = decodeString(21107, -17801);
        cache[966] = decodeString(21104, 21094);
        cache[967] = decodeString(21105, -32374);
        cache[968] = decodeString(21118, -22951);
        cache[969] = decodeString(21119, -6192);
        cache[970] = decodeString(21116, 23948);
        cache[971] = decodeString(21117, -28743);
        cache[972] = decodeString(21114, 15542);
        cache[973] = decodeString(21115, 20816);
        cache[974] = decodeString(21112, -21842);
        cache[975] = decodeString(21113, 14938);
        cache[976] = decodeString(21094, -28947);
        cache[977] = decodeString(21095, -30630);
        cache[978] = decodeString(21092, -2069);
        cache[979] = decodeString(21093, -6309);
        cache[980] = decodeString(21090, -14691);
        cache[981] = decodeString(21091, -16508);
        cache[982] = decodeString(21088, 6145);
        cache[983] = decodeString(21089, -26781);
        cache[984] = decodeString(21102, -11061);
        cache[985] = decodeString(21103, 13457);
        cache[986] = decodeString(21100, 23190);
        cache[987] = decodeString(21101, -9757);
        cache[988] = decodeString(21098, 32590);
        cache[989] = decodeString(21099, 17551);
        cache[990] = decodeString(21096, -23333);
        cache[991] = decodeString(21097, -20289);
        cache[992] = decodeString(21078, -6059);
        cache[993] = decodeString(21079, 479);
        cache[994] = decodeString(21076, 3219);
        cache[995] = decodeString(21077, -21339);
        cache[996] = decodeString(21074, 12409);
        cache[997] = decodeString(21075, -26201);
        cache[998] = decodeString(21072, 29104);
        cache[999] = decodeString(21073, 16692);
        cache[1000] = decodeString(21086, -10319);
        cache[1001] = decodeString(21087, 17558);
        cache[1002] = decodeString(21084, -20625);
        cache[1003] = decodeString(21085, -25251);
        cache[1004] = decodeString(21082, -25667);
        cache[1005] = decodeString(21083, -28887);
        cache[1006] = decodeString(21080, 19910);
        cache[1007] = decodeString(21081, -18882);
        cache[1008] = decodeString(21062, 55);
        cache[1009] = decodeString(21063, 32228);
        cache[1010] = decodeString(21060, -29803);
        cache[1011] = decodeString(21061, -10338);
        cache[1012] = decodeString(21058, 6992);
        cache[1013] = decodeString(21059, -27180);
        cache[1014] = decodeString(21056, 26113);
        cache[1015] = decodeString(21057, -25187);
        cache[1016] = decodeString(21070, -406);
        cache[1017] = decodeString(21071, -32496);
        cache[1018] = decodeString(21068, -27004);
        cache[1019] = decodeString(21069, -16887);
        cache[1020] = decodeString(21066, 31954);
        cache[1021] = decodeString(21067, -23246);
        cache[1022] = decodeString(21064, -279);
        cache[1023] = decodeString(21065, -4921);
        cache[1024] = decodeString(21942, -7358);
        cache[1025] = decodeString(21943, 17955);
        cache[1026] = decodeString(21940, 29287);
        cache[1027] = decodeString(21941, 17578);
        cache[1028] = decodeString(21938, 19968);
        cache[1029] = decodeString(21939, 22223);
        cache[1030] = decodeString(21936, -5323);
        cache[1031] = decodeString(21937, 29158);
        cache[1032] = decodeString(21950, 14620);
        cache[1033] = decodeString(21951, -6246);
        cache[1034] = decodeString(21948, -3689);
        cache[1035] = decodeString(21949, -26509);
        cache[1036] = decodeString(21946, -30658);
        cache[1037] = decodeString(21947, 796);
        cache[1038] = decodeString(21944, -19349);
        cache[1039] = decodeString(21945, 22598);
        cache[1040] = decodeString(21926, 31410);
        cache[1041] = decodeString(21927, 1268);
        cache[1042] = decodeString(21924, -29812);
        cache[1043] = decodeString(21925, 9829);
        cache[1044] = decodeString(21922, -20853);
        cache[1045] = decodeString(21923, 18960);
        cache[1046] = decodeString(21920, -9644);
        cache[1047] = decodeString(21921, 14065);
        cache[1048] = decodeString(21934, 31583);
        cache[1049] = decodeString(21935, 25924);
        cache[1050] = decodeString(21932, -31522);
        cache[1051] = decodeString(21933, -14879);
        cache[1052] = decodeString(21930, -20170);
        cache[1053] = decodeString(21931, 21749);
        cache[1054] = decodeString(21928, 3781);
        cache[1055] = decodeString(21929, 4082);
        cache[1056] = decodeString(21910, 4797);
        cache[1057] = decodeString(21911, -9460);
        cache[1058] = decodeString(21908, -24993);
        cache[1059] = decodeString(21909, 218);
        cache[1060] = decodeString(21906, -1228);
        cache[1061] = decodeString(21907, 14466);
        cache[1062] = decodeString(21904, 13594);
        cache[1063] = decodeString(21905, -18482);
        cache[1064] = decodeString(21918, -25076);
        cache[1065] = decodeString(21919, -1362);
        cache[1066] = decodeString(21916, 26938);
        cache[1067] = decodeString(21917, 4074);
        cache[1068] = decodeString(21914, -5765);
        cache[1069] = decodeString(21915, 7387);
        cache[1070] = decodeString(21912, -9889);
        cache[1071] = decodeString(21913, -17783);
        cache[1072] = decodeString(21894, 10453);
        cache[1073] = decodeString(21895, -31147);
        cache[1074] = decodeString(21892, -19514);
        cache[1075] = decodeString(21893, -27344);
        cache[1076] = decodeString(21890, 25205);
        cache[1077] = decodeString(21891, 8274);
        cache[1078] = decodeString(21888, -3378);
        cache[1079] = decodeString(21889, -26329);
        cache[1080] = decodeString(21902, -10425);
        cache[1081] = decodeString(21903, 16051);
        cache[1082] = decodeString(21900, 21545);
        cache[1083] = decodeString(21901, -2733);
        cache[1084] = decodeString(21898, 29060);
        cache[1085] = decodeString(21899, 13585);
        cache[1086] = decodeString(21896, 24660);
        cache[1087] = decodeString(21897, 22973);
        cache[1088] = decodeString(22006, -148);
        cache[1089] = decodeString(22007, -16516);
        cache[1090] = decodeString(22004, -3459);
        cache[1091] = decodeString(22005, -1526);
        cache[1092] = decodeString(22002, -32585);
        cache[1093] = decodeString(22003, 29159);
        cache[1094] = decodeString(22000, 30484);
        cache[1095] = decodeString(22001, -15448);
        cache[1096] = decodeString(22014, 10795);
        cache[1097] = decodeString(22015, -27347);
        cache[1098] = decodeString(22012, -15482);
        cache[1099] = decodeString(22013, -16935);
        cache[1100] = decodeString(22010, 7594);
        cache[1101] = decodeString(22011, 21987);
        cache[1102] = decodeString(22008, -12891);
        cache[1103] = decodeString(22009, 17905);
        cache[1104] = decodeString(21990, -22856);
        cache[1105] = decodeString(21991, -14633);
        cache[1106] = decodeString(21988, -11661);
        cache[1107] = decodeString(21989, 27922);
        cache[1108] = decodeString(21986, 26377);
        cache[1109] = decodeString(21987, -12260);
        cache[1110] = decodeString(21984, -26692);
        cache[1111] = decodeString(21985, 26876);
        cache[1112] = decodeString(21998, -7915);
        cache[1113] = decodeString(21999, -2719);
        cache[1114] = decodeString(21996, 22606);
        cache[1115] = decodeString(21997, 4637);
        cache[1116] = decodeString(21994, 20272);
        cache[1117] = decodeString(21995, 17148);
        cache[1118] = decodeString(21992, 3944);
        cache[1119] = decodeString(21993, -14452);
        cache[1120] = decodeString(21974, -31048);
        cache[1121] = decodeString(21975, -8848);
        cache[1122] = decodeString(21972, -27528);
        cache[1123] = decodeString(21973, -24407);
        cache[1124] = decodeString(21970, -21486);
        cache[1125] = decodeString(21971, 880);
        cache[1126] = decodeString(21968, 3176);
        cache[1127] = decodeString(21969, -23449);
        cache[1128] = decodeString(21982, 4515);
        cache[1129] = decodeString(21983, 20859);
        cache[1130] = decodeString(21980, 23170);
        cache[1131] = decodeString(21981, -32013);
        cache[1132] = decodeString(21978, -1651);
        cache[1133] = decodeString(21979, -21742);
        cache[1134] = decodeString(21976, -8101);
        cache[1135] = decodeString(21977, -26829);
        cache[1136] = decodeString(21958, 13325);
        cache[1137] = decodeString(21959, -21154);
        cache[1138] = decodeString(21956, -32388);
        cache[1139] = decodeString(21957, -5427);
        cache[1140] = decodeString(21954, 13298);
        cache[1141] = decodeString(21955, -30046);
        cache[1142] = decodeString(21952, -1122);
        cache[1143] = decodeString(21953, 5477);
        cache[1144] = decodeString(21966, 6764);
        cache[1145] = decodeString(21967, -15887);
        cache[1146] = decodeString(21964, 31261);
        cache[1147] = decodeString(21965, 24464);
        cache[1148] = decodeString(21962, 11850);
        cache[1149] = decodeString(21963, 26071);
        cache[1150] = decodeString(21960, -11256);
        cache[1151] = decodeString(21961, -12670);
        cache[1152] = decodeString(21814, 23965);
        cache[1153] = decodeString(21815, -23230);
        cache[1154] = decodeString(21812, 28680);
        cache[1155] = decodeString(21813, 10854);
        cache[1156] = decodeString(21810, 22928);
        cache[1157] = decodeString(21811, 27977);
        cache[1158] = decodeString(21808, 7663);
        cache[1159] = decodeString(21809, -20357);
        cache[1160] = decodeString(21822, -27497);
        cache[1161] = decodeString(21823, 18140);
        cache[1162] = decodeString(21820, 30942);
        cache[1163] = decodeString(21821, 2479);
        cache[1164] = decodeString(21818, -8900);
        cache[1165] = decodeString(21819, 18238);
        cache[1166] = decodeString(21816, 20249);
        cache[1167] = decodeString(21817, 15911);
        cache[1168] = decodeString(21798, 29081);
        cache[1169] = decodeString(21799, -8555);
        cache[1170] = decodeString(21796, 61);
        cache[1171] = decodeString(21797, 1618);
        cache[1172] = decodeString(21794, 10015);
        cache[1173] = decodeString(21795, 28302);
        cache[1174] = decodeString(21792, -22224);
        cache[1175] = decodeString(21793, -3973);
        cache[1176] = decodeString(21806, -2820);
        cache[1177] = decodeString(21807, -15438);
        cache[1178] = decodeString(21804, -25151);
        cache[1179] = decodeString(21805, 7695);
        cache[1180] = decodeString(21802, 21425);
        cache[1181] = decodeString(21803, -25837);
        cache[1182] = decodeString(21800, -15520);
        cache[1183] = decodeString(21801, 21138);
        cache[1184] = decodeString(21782, 24110);
        cache[1185] = decodeString(21783, 5207);
        cache[1186] = decodeString(21780, -21078);
        cache[1187] = decodeString(21781, -31907);
        cache[1188] = decodeString(21778, -448);
        cache[1189] = decodeString(21779, -21468);
        cache[1190] = decodeString(21776, 22080);
        cache[1191] = decodeString(21777, 940);
        cache[1192] = decodeString(21790, 22775);
        cache[1193] = decodeString(21791, 14748);
        cache[1194] = decodeString(21788, 19835);
        cache[1195] = decodeString(21789, -18525);
        cache[1196] = decodeString(21786, -32131);
        cache[1197] = decodeString(21787, 5097);
        cache[1198] = decodeString(21784, 29647);
        cache[1199] = decodeString(21785, -11649);
        cache[1200] = decodeString(21766, 15575);
        cache[1201] = decodeString(21767, 11400);
        cache[1202] = decodeString(21764, -755);
        cache[1203] = decodeString(21765, 535);
        cache[1204] = decodeString(21762, -26468);
        cache[1205] = decodeString(21763, -14723);
        cache[1206] = decodeString(21760, -13413);
        cache[1207] = decodeString(21761, -15644);
        cache[1208] = decodeString(21774, -6272);
        cache[1209] = decodeString(21775, -1289);
        cache[1210] = decodeString(21772, 1593);
        cache[1211] = decodeString(21773, 30181);
        cache[1212] = decodeString(21770, -19314);
        cache[1213] = decodeString(21771, 29559);
        cache[1214] = decodeString(21768, 10434);
        cache[1215] = decodeString(21769, 5638);
        cache[1216] = decodeString(21878, 7533);
        cache[1217] = decodeString(21879, -8451);
        cache[1218] = decodeString(21876, 30918);
        cache[1219] = decodeString(21877, 4881);
        cache[1220] = decodeString(21874, 11462);
        cache[1221] = decodeString(21875, 1229);
        cache[1222] = decodeString(21872, -15620);
        cache[1223] = decodeString(21873, 31841);
        cache[1224] = decodeString(21886, 23553);
        cache[1225] = decodeString(21887, 12670);
        cache[1226] = decodeString(21884, 16451);
        cache[1227] = decodeString(21885, 31185);
        cache[1228] = decodeString(21882, 27110);
        cache[1229] = decodeString(21883, 28402);
        cache[1230] = decodeString(21880, -326);
        cache[1231] = decodeString(21881, 27598);
        cache[1232] = decodeString(21862, -22359);
        cache[1233] = decodeString(21863, -2771);
        cache[1234] = decodeString(21860, -3715);
        // This is the last primitive slot written. After it, every remaining index up to 2262
        // holds a decoded string.
        cache[1235] = float.class;
        decodedStrings[1235] = decodeString(21861, 12674);
        cache[1236] = decodeString(21858, -31440);
        cache[1237] = decodeString(21859, 3417);
        cache[1238] = decodeString(21856, 9321);
        cache[1239] = decodeString(21857, -15698);
        cache[1240] = decodeString(21870, -7625);
        cache[1241] = decodeString(21871, -20496);
        cache[1242] = decodeString(21868, -12836);
        cache[1243] = decodeString(21869, 15116);
        cache[1244] = decodeString(21866, -8884);
        cache[1245] = decodeString(21867, -17831);
        cache[1246] = decodeString(21864, 18858);
        cache[1247] = decodeString(21865, 732);
        cache[1248] = decodeString(21846, -8062);
        cache[1249] = decodeString(21847, -28891);
        cache[1250] = decodeString(21844, 17715);
        cache[1251] = decodeString(21845, 15910);
        cache[1252] = decodeString(21842, 1849);
        cache[1253] = decodeString(21843, -12096);
        cache[1254] = decodeString(21840, 11681);
        cache[1255] = decodeString(21841, -20221);
        cache[1256] = decodeString(21854, -4438);
        cache[1257] = decodeString(21855, -1223);
        cache[1258] = decodeString(21852, -4398);
        cache[1259] = decodeString(21853, -26121);
        cache[1260] = decodeString(21850, -27605);
        cache[1261] = decodeString(21851, 2174);
        cache[1262] = decodeString(21848, -3838);
        cache[1263] = decodeString(21849, 21720);
        cache[1264] = decodeString(21830, 30622);
        cache[1265] = decodeString(21831, 14759);
        cache[1266] = decodeString(21828, 3596);
        cache[1267] = decodeString(21829, -6754);
        cache[1268] = decodeString(21826, 2482);
        cache[1269] = decodeString(21827, 12758);
        cache[1270] = decodeString(21824, 17059);
        cache[1271] = decodeString(21825, 29942);
        cache[1272] = decodeString(21838, -27333);
        cache[1273] = decodeString(21839, -12441);
        cache[1274] = decodeString(21836, -15028);
        cache[1275] = decodeString(21837, -15883);
        cache[1276] = decodeString(21834, 1741);
        cache[1277] = decodeString(21835, 28706);
        cache[1278] = decodeString(21832, 26078);
        cache[1279] = decodeString(21833, -27305);
        cache[1280] = decodeString(21686, -29968);
        cache[1281] = decodeString(21687, 2453);
        cache[1282] = decodeString(21684, 456);
        cache[1283] = decodeString(21685, 2117);
        cache[1284] = decodeString(21682, -8923);
        cache[1285] = decodeString(21683, -18648);
        cache[1286] = decodeString(21680, -17262);
        cache[1287] = decodeString(21681, -2487);
        cache[1288] = decodeString(21694, 30715);
        cache[1289] = decodeString(21695, 1325);
        cache[1290] = decodeString(21692, -16004);
        cache[1291] = decodeString(21693, 26284);
        cache[1292] = decodeString(21690, 20624);
        cache[1293] = decodeString(21691, -18472);
        cache[1294] = decodeString(21688, -6983);
        cache[1295] = decodeString(21689, -3310);
        cache[1296] = decodeString(21670, -23502);
        cache[1297] = decodeString(21671, -11355);
        cache[1298] = decodeString(21668, 3530);
        cache[1299] = decodeString(21669, 26835);
        cache[1300] = decodeString(21666, 27637);
        cache[1301] = decodeString(21667, -3802);
        cache[1302] = decodeString(21664, -19209);
        cache[1303] = decodeString(21665, 26773);
        cache[1304] = decodeString(21678, 26980);
        cache[1305] = decodeString(21679, -2242);
        cache[1306] = decodeString(21676, -24394);
        cache[1307] = decodeString(21677, 1709);
        cache[1308] = decodeString(21674, -11428);
        cache[1309] = decodeString(21675, -13625);
        cache[1310] = decodeString(21672, -22114);
        cache[1311] = decodeString(21673, 21630);
        cache[1312] = decodeString(21654, 12133);
        cache[1313] = decodeString(21655, -12837);
        cache[1314] = decodeString(21652, 25334);
        cache[1315] = decodeString(21653, -24107);
        cache[1316] = decodeString(21650, 5062);
        cache[1317] = decodeString(21651, -5911);
        cache[1318] = decodeString(21648, -8581);
        cache[1319] = decodeString(21649, -450);
        cache[1320] = decodeString(21662, -6418);
        cache[1321] = decodeString(21663, -19798);
        cache[1322] = decodeString(21660, -3584);
        cache[1323] = decodeString(21661, -7032);
        cache[1324] = decodeString(21658, -9687);
        cache[1325] = decodeString(21659, 25955);
        cache[1326] = decodeString(21656, 19405);
        cache[1327] = decodeString(21657, -11192);
        cache[1328] = decodeString(21638, -979);
        cache[1329] = decodeString(21639, 25970);
        cache[1330] = decodeString(21636, 18240);
        cache[1331] = decodeString(21637, -10912);
        cache[1332] = decodeString(21634, -25298);
        cache[1333] = decodeString(21635, -20722);
        cache[1334] = decodeString(21632, -11664);
        cache[1335] = decodeString(21633, -16276);
        cache[1336] = decodeString(21646, -10573);
        cache[1337] = decodeString(21647, -26636);
        cache[1338] = decodeString(21644, -30607);
        cache[1339] = decodeString(21645, 20603);
        cache[1340] = decodeString(21642, -10173);
        cache[1341] = decodeString(21643, -18199);
        cache[1342] = decodeString(21640, 18931);
        cache[1343] = decodeString(21641, 22990);
        cache[1344] = decodeString(21750, 12818);
        cache[1345] = decodeString(21751, 1015);
        cache[1346] = decodeString(21748, -14859);
        cache[1347] = decodeString(21749, 5615);
        cache[1348] = decodeString(21746, 1111);
        cache[1349] = decodeString(21747, -3272);
        cache[1350] = decodeString(21744, 25043);
        cache[1351] = decodeString(21745, 7126);
        cache[1352] = decodeString(21758, 21148);
        cache[1353] = decodeString(21759, 21451);
        cache[1354] = decodeString(21756, -7071);
        cache[1355] = decodeString(21757, -17001);
        cache[1356] = decodeString(21754, -19500);
        cache[1357] = decodeString(21755, 15055);
        cache[1358] = decodeString(21752, -13808);
        cache[1359] = decodeString(21753, 2196);
        cache[1360] = decodeString(21734, -22803);
        cache[1361] = decodeString(21735, 10231);
        cache[1362] = decodeString(21732, -3199);
        cache[1363] = decodeString(21733, 19811);
        cache[1364] = decodeString(21730, -2424);
        cache[1365] = decodeString(21731, 20500);
        cache[1366] = decodeString(21728, 24853);
        cache[1367] = decodeString(21729, -21053);
        cache[1368] = decodeString(21742, -24445);
        cache[1369] = decodeString(21743, -31326);
        cache[1370] = decodeString(21740, -14664);
        cache[1371] = decodeString(21741, -18096);
        cache[1372] = decodeString(21738, 3436);
        cache[1373] = decodeString(21739, 16308);
        cache[1374] = decodeString(21736, -6606);
        cache[1375] = decodeString(21737, -22111);
        cache[1376] = decodeString(21718, -3681);
        cache[1377] = decodeString(21719, -5774);
        cache[1378] = decodeString(21716, 233);
        cache[1379] = decodeString(21717, 12403);
        cache[1380] = decodeString(21714, -25334);
        cache[1381] = decodeString(21715, -1126);
        cache[1382] = decodeString(21712, 24642);
        cache[1383] = decodeString(21713, -2562);
        cache[1384] = decodeString(21726, 9182);
        cache[1385] = decodeString(21727, -13044);
        cache[1386] = decodeString(21724, -20478);
        cache[1387] = decodeString(21725, 12212);
        cache[1388] = decodeString(21722, 5458);
        cache[1389] = decodeString(21723, 23780);
        cache[1390] = decodeString(21720, 23053);
        cache[1391] = decodeString(21721, 23342);
        cache[1392] = decodeString(21702, -16193);
        cache[1393] = decodeString(21703, 17465);
        cache[1394] = decodeString(21700, -17522);
        cache[1395] = decodeString(21701, 20955);
        cache[1396] = decodeString(21698, -40);
        cache[1397] = decodeString(21699, 24797);
        cache[1398] = decodeString(21696, 26779);
        cache[1399] = decodeString(21697, 18687);
        cache[1400] = decodeString(21710, 26403);
        cache[1401] = decodeString(21711, -17625);
        cache[1402] = decodeString(21708, -15674);
        cache[1403] = decodeString(21709, -5996);
        cache[1404] = decodeString(21706, 11725);
        cache[1405] = decodeString(21707, 8971);
        cache[1406] = decodeString(21704, -11898);
        cache[1407] = decodeString(21705, -9230);
        cache[1408] = decodeString(21558, 18417);
        cache[1409] = decodeString(21559, -31288);
        cache[1410] = decodeString(21556, 11520);
        cache[1411] = decodeString(21557, 20502);
        cache[1412] = decodeString(21554, -23890);
        cache[1413] = decodeString(21555, -31614);
        cache[1414] = decodeString(21552, 8679);
        cache[1415] = decodeString(21553, 18870);
        cache[1416] = decodeString(21566, 28721);
        cache[1417] = decodeString(21567, 22511);
        cache[1418] = decodeString(21564, -2536);
        cache[1419] = decodeString(21565, -3086);
        cache[1420] = decodeString(21562, 25935);
        cache[1421] = decodeString(21563, -2410);
        cache[1422] = decodeString(21560, -3224);
        cache[1423] = decodeString(21561, 7622);
        cache[1424] = decodeString(21542, -10461);
        cache[1425] = decodeString(21543, -15505);
        cache[1426] = decodeString(21540, 16560);
        cache[1427] = decodeString(21541, 31009);
        cache[1428] = decodeString(21538, -32116);
        cache[1429] = decodeString(21539, -18382);
        cache[1430] = decodeString(21536, -25896);
        cache[1431] = decodeString(21537, -15968);
        cache[1432] = decodeString(21550, 14948);
        cache[1433] = decodeString(21551, -26426);
        cache[1434] = decodeString(21548, 7663);
        cache[1435] = decodeString(21549, -262);
        cache[1436] = decodeString(21546, 25678);
        cache[1437] = decodeString(21547, -29762);
        cache[1438] = decodeString(21544, -1019);
        cache[1439] = decodeString(21545, -22523);
        cache[1440] = decodeString(21526, 24122);
        cache[1441] = decodeString(21527, -19444);
        cache[1442] = decodeString(21524, 25729);
        cache[1443] = decodeString(21525, -4308);
        cache[1444] = decodeString(21522, -14293);
        cache[1445] = decodeString(21523, 14806);
        cache[1446] = decodeString(21520, -31678);
        cache[1447] = decodeString(21521, -15809);
        cache[1448] = decodeString(21534, 17022);
        cache[1449] = decodeString(21535, -15322);
        cache[1450] = decodeString(21532, 29120);
        cache[1451] = decodeString(21533, 21025);
        cache[1452] = decodeString(21530, 21805);
        cache[1453] = decodeString(21531, -13167);
        cache[1454] = decodeString(21528, 5897);
        cache[1455] = decodeString(21529, 8235);
        cache[1456] = decodeString(21510, -25034);
        cache[1457] = decodeString(21511, -20658);
        cache[1458] = decodeString(21508, 20596);
        cache[1459] = decodeString(21509, -21294);
        cache[1460] = decodeString(21506, -8996);
        cache[1461] = decodeString(21507, -29884);
        cache[1462] = decodeString(21504, 30402);
        cache[1463] = decodeString(21505, 6873);
        cache[1464] = decodeString(21518, -20301);
        cache[1465] = decodeString(21519, 16123);
        cache[1466] = decodeString(21516, -22861);
        cache[1467] = decodeString(21517, -27008);
        cache[1468] = decodeString(21514, -25815);
        cache[1469] = decodeString(21515, 14150);
        cache[1470] = decodeString(21512, 23879);
        cache[1471] = decodeString(21513, -1645);
        cache[1472] = decodeString(21622, 5529);
        cache[1473] = decodeString(21623, -19673);
        cache[1474] = decodeString(21620, -9940);
        cache[1475] = decodeString(21621, -18461);
        cache[1476] = decodeString(21618, 17006);
        cache[1477] = decodeString(21619, -20346);
        cache[1478] = decodeString(21616, -1392);
        cache[1479] = decodeString(21617, 6552);
        cache[1480] = decodeString(21630, -8487);
        cache[1481] = decodeString(21631, -8733);
        cache[1482] = decodeString(21628, 156);
        cache[1483] = decodeString(21629, -25397);
        cache[1484] = decodeString(21626, 21272);
        cache[1485] = decodeString(21627, -5369);
        cache[1486] = decodeString(21624, -18998);
        cache[1487] = decodeString(21625, 2085);
        cache[1488] = decodeString(21606, -5769);
        cache[1489] = decodeString(21607, 12886);
        cache[1490] = decodeString(21604, 30236);
        cache[1491] = decodeString(21605, -3743);
        cache[1492] = decodeString(21602, -29899);
        cache[1493] = decodeString(21603, -24518);
        cache[1494] = decodeString(21600, -8963);
        cache[1495] = decodeString(21601, -18947);
        cache[1496] = decodeString(21614, -9711);
        cache[1497] = decodeString(21615, -2490);
        cache[1498] = decodeString(21612, -16332);
        cache[1499] = decodeString(21613, -2413);
        cache[1500] = decodeString(21610, 7091);
        cache[1501] = decodeString(21611, 4568);
        cache[1502] = decodeString(21608, 23813);
        cache[1503] = decodeString(21609, -4131);
        cache[1504] = decodeString(21590, -18148);
        cache[1505] = decodeString(21591, 7545);
        cache[1506] = decodeString(21588, -12401);
        cache[1507] = decodeString(21589, 24433);
        cache[1508] = decodeString(21586, -3591);
        cache[1509] = decodeString(21587, 3308);
        cache[1510] = decodeString(21584, -26528);
        cache[1511] = decodeString(21585, 19982);
        cache[1512] = decodeString(21598, 12926);
        cache[1513] = decodeString(21599, -11470);
        cache[1514] = decodeString(21596, -7003);
        cache[1515] = decodeString(21597, 25821);
        cache[1516] = decodeString(21594, -32110);
        cache[1517] = decodeString(21595, -13107);
        cache[1518] = decodeString(21592, -26240);
        cache[1519] = decodeString(21593, -571);
        cache[1520] = decodeString(21574, 985);
        cache[1521] = decodeString(21575, 10377);
        cache[1522] = decodeString(21572, 6011);
        cache[1523] = decodeString(21573, 31191);
        cache[1524] = decodeString(21570, -10547);
        cache[1525] = decodeString(21571, -29265);
        cache[1526] = decodeString(21568, -15746);
        cache[1527] = decodeString(21569, 32121);
        cache[1528] = decodeString(21582, 15367);
        cache[1529] = decodeString(21583, 27583);
        cache[1530] = decodeString(21580, -4142);
        cache[1531] = decodeString(21581, -32380);
        cache[1532] = decodeString(21578, 7944);
        cache[1533] = decodeString(21579, 4318);
        cache[1534] = decodeString(21576, 25309);
        cache[1535] = decodeString(21577, -26744);
        cache[1536] = decodeString(22454, -5913);
        cache[1537] = decodeString(22455, -21687);
        cache[1538] = decodeString(22452, 7891);
        cache[1539] = decodeString(22453, 14786);
        cache[1540] = decodeString(22450, -11590);
        cache[1541] = decodeString(22451, -29911);
        cache[1542] = decodeString(22448, -6212);
        cache[1543] = decodeString(22449, -31886);
        cache[1544] = decodeString(22462, 7564);
        cache[1545] = decodeString(22463, -3450);
        cache[1546] = decodeString(22460, -12081);
        cache[1547] = decodeString(22461, -22449);
        cache[1548] = decodeString(22458, 13981);
        cache[1549] = decodeString(22459, -30557);
        cache[1550] = decodeString(22456, 7788);
        cache[1551] = decodeString(22457, -16874);
        cache[1552] = decodeString(22438, 9733);
        cache[1553] = decodeString(22439, 8590);
        cache[1554] = decodeString(22436, 7300);
        cache[1555] = decodeString(22437, -16992);
        cache[1556] = decodeString(22434, 10711);
        cache[1557] = decodeString(22435, -3017);
        cache[1558] = decodeString(22432, 4959);
        cache[1559] = decodeString(22433, 23076);
        cache[1560] = decodeString(22446, -24192);
        cache[1561] = decodeString(22447, 21825);
        cache[1562] = decodeString(22444, 11143);
        cache[1563] = decodeString(22445, -27310);
        cache[1564] = decodeString(22442, -7098);
        cache[1565] = decodeString(22443, -5333);
        cache[1566] = decodeString(22440, -10117);
        cache[1567] = decodeString(22441, 11508);
        cache[1568] = decodeString(22422, 10756);
        cache[1569] = decodeString(22423, -18461);
        cache[1570] = decodeString(22420, -19570);
        cache[1571] = decodeString(22421, 405);
        cache[1572] = decodeString(22418, -1186);
        cache[1573] = decodeString(22419, -24569);
        cache[1574] = decodeString(22416, -11354);
        cache[1575] = decodeString(22417, 1142);
        cache[1576] = decodeString(22430, 31644);
        cache[1577] = decodeString(22431, -26454);
        cache[1578] = decodeString(22428, 4795);
        cache[1579] = decodeString(22429, 3025);
        cache[1580] = decodeString(22426, 25286);
        cache[1581] = decodeString(22427, -13785);
        cache[1582] = decodeString(22424, 11236);
        cache[1583] = decodeString(22425, -2041);
        cache[1584] = decodeString(22406, -8333);
        cache[1585] = decodeString(22407, -4744);
        cache[1586] = decodeString(22404, -27998);
        cache[1587] = decodeString(22405, -11605);
        cache[1588] = decodeString(22402, -3773);
        cache[1589] = decodeString(22403, 11355);
        cache[1590] = decodeString(22400, -28757);
        cache[1591] = decodeString(22401, 20533);
        cache[1592] = decodeString(22414, 23302);
        cache[1593] = decodeString(22415, -2497);
        cache[1594] = decodeString(22412, 5179);
        cache[1595] = decodeString(22413, 8263);
        cache[1596] = decodeString(22410, 21842);
        cache[1597] = decodeString(22411, -20970);
        cache[1598] = decodeString(22408, -17819);
        cache[1599] = decodeString(22409, 27040);
        cache[1600] = decodeString(22518, 31024);
        cache[1601] = decodeString(22519, -24645);
        cache[1602] = decodeString(22516, 20698);
        cache[1603] = decodeString(22517, -17530);
        cache[1604] = decodeString(22514, 22390);
        cache[1605] = decodeString(22515, -23176);
        cache[1606] = decodeString(22512, -30132);
        cache[1607] = decodeString(22513, 27435);
        cache[1608] = decodeString(22526, 25468);
        cache[1609] = decodeString(22527, -27906);
        cache[1610] = decodeString(22524, -8041);
        cache[1611] = decodeString(22525, 14253);
        cache[1612] = decodeString(22522, 22659);
        cache[1613] = decodeString(22523, -16177);
        cache[1614] = decodeString(22520, -17780);
        cache[1615] = decodeString(22521, -22171);
        cache[1616] = decodeString(22502, 2605);
        cache[1617] = decodeString(22503, 31161);
        cache[1618] = decodeString(22500, -518);
        cache[1619] = decodeString(22501, -18076);
        cache[1620] = decodeString(22498, -30838);
        cache[1621] = decodeString(22499, -2679);
        cache[1622] = decodeString(22496, -21966);
        cache[1623] = decodeString(22497, -18083);
        cache[1624] = decodeString(22510, 28917);
        cache[1625] = decodeString(22511, 27528);
        cache[1626] = decodeString(22508, 3299);
        cache[1627] = decodeString(22509, -19210);
        cache[1628] = decodeString(22506, 27744);
        cache[1629] = decodeString(22507, 1622);
        cache[1630] = decodeString(22504, -13486);
        cache[1631] = decodeString(22505, 17159);
        cache[1632] = decodeString(22486, -17761);
        cache[1633] = decodeString(22487, 2625);
        cache[1634] = decodeString(22484, 25457);
        cache[1635] = decodeString(22485, 23803);
        cache[1636] = decodeString(22482, 29347);
        cache[1637] = decodeString(22483, 30966);
        cache[1638] = decodeString(22480, 12611);
        cache[1639] = decodeString(22481, 6104);
        cache[1640] = decodeString(22494, 1935);
        cache[1641] = decodeString(22495, -11490);
        cache[1642] = decodeString(22492, 20143);
        cache[1643] = decodeString(22493, -20981);
        cache[1644] = decodeString(22490, 30344);
        cache[1645] = decodeString(22491, -1577);
        cache[1646] = decodeString(22488, 17271);
        cache[1647] = decodeString(22489, -27409);
        cache[1648] = decodeString(22470, 7387);
        cache[1649] = decodeString(22471, -15795);
        cache[1650] = decodeString(22468, -2627);
        cache[1651] = decodeString(22469, -4097);
        cache[1652] = decodeString(22466, 25281);
        cache[1653] = decodeString(22467, -8501);
        cache[1654] = decodeString(22464, 25935);
        cache[1655] = decodeString(22465, -10199);
        cache[1656] = decodeString(22478, 20523);
        cache[1657] = decodeString(22479, -2833);
        cache[1658] = decodeString(22476, -17122);
        cache[1659] = decodeString(22477, -28603);
        cache[1660] = decodeString(22474, 4331);
        cache[1661] = decodeString(22475, -4041);
        cache[1662] = decodeString(22472, -24195);
        cache[1663] = decodeString(22473, 1482);
        cache[1664] = decodeString(22326, -25335);
        cache[1665] = decodeString(22327, -14471);
        cache[1666] = decodeString(22324, 19029);
        cache[1667] = decodeString(22325, -16320);
        cache[1668] = decodeString(22322, -8108);
        cache[1669] = decodeString(22323, -29857);
        cache[1670] = decodeString(22320, -13873);
        cache[1671] = decodeString(22321, -25414);
        cache[1672] = decodeString(22334, -11410);
        cache[1673] = decodeString(22335, -15343);
        cache[1674] = decodeString(22332, -28110);
        cache[1675] = decodeString(22333, 8902);
        cache[1676] = decodeString(22330, -9197);
        cache[1677] = decodeString(22331, -31390);
        cache[1678] = decodeString(22328, 30596);
        cache[1679] = decodeString(22329, -9593);
        cache[1680] = decodeString(22310, -13781);
        cache[1681] = decodeString(22311, -13876);
        cache[1682] = decodeString(22308, -23161);
        cache[1683] = decodeString(22309, 3806);
        cache[1684] = decodeString(22306, -25604);
        cache[1685] = decodeString(22307, -15991);
        cache[1686] = decodeString(22304, 11965);
        cache[1687] = decodeString(22305, -8214);
        cache[1688] = decodeString(22318, -15105);
        cache[1689] = decodeString(22319, -17016);
        cache[1690] = decodeString(22316, 560);
        cache[1691] = decodeString(22317, 30276);
        cache[1692] = decodeString(22314, 26930);
        cache[1693] = decodeString(22315, 29659);
        cache[1694] = decodeString(22312, -15649);
        cache[1695] = decodeString(22313, 31488);
        cache[1696] = decodeString(22294, -22009);
        cache[1697] = decodeString(22295, -23684);
        cache[1698] = decodeString(22292, 25887);
        cache[1699] = decodeString(22293, 2360);
        cache[1700] = decodeString(22290, -2573);
        cache[1701] = decodeString(22291, -26514);
        cache[1702] = decodeString(22288, 17008);
        cache[1703] = decodeString(22289, -17320);
        cache[1704] = decodeString(22302, -23901);
        cache[1705] = decodeString(22303, 13868);
        cache[1706] = decodeString(22300, -19590);
        cache[1707] = decodeString(22301, 19132);
        cache[1708] = decodeString(22298, -2011);
        cache[1709] = decodeString(22299, 24307);
        cache[1710] = decodeString(22296, -30359);
        cache[1711] = decodeString(22297, -5967);
        cache[1712] = decodeString(22278, 26344);
        cache[1713] = decodeString(22279, 29632);
        cache[1714] = decodeString(22276, -12945);
        cache[1715] = decodeString(22277, -2969);
        cache[1716] = decodeString(22274, -11697);
        cache[1717] = decodeString(22275, -154);
        cache[1718] = decodeString(22272, 26852);
        cache[1719] = decodeString(22273, 29663);
        cache[1720] = decodeString(22286, -7580);
        cache[1721] = decodeString(22287, 16239);
        cache[1722] = decodeString(22284, 13646);
        cache[1723] = decodeString(22285, -22602);
        cache[1724] = decodeString(22282, 32033);
        cache[1725] = decodeString(22283, 25918);
        cache[1726] = decodeString(22280, -19548);
        cache[1727] = decodeString(22281, 12770);
        cache[1728] = decodeString(22390, 564);
        cache[1729] = decodeString(22391, -16974);
        cache[1730] = decodeString(22388, 16416);
        cache[1731] = decodeString(22389, 27124);
        cache[1732] = decodeString(22386, 7913);
        cache[1733] = decodeString(22387, 1283);
        cache[1734] = decodeString(22384, -4766);
        cache[1735] = decodeString(22385, 17556);
        cache[1736] = decodeString(22398, -25611);
        cache[1737] = decodeString(22399, 1816);
        cache[1738] = decodeString(22396, -16855);
        cache[1739] = decodeString(22397, -28752);
        cache[1740] = decodeString(22394, -13686);
        cache[1741] = decodeString(22395, 14019);
        cache[1742] = decodeString(22392, 2950);
        cache[1743] = decodeString(22393, 12052);
        cache[1744] = decodeString(22374, 26178);
        cache[1745] = decodeString(22375, -14706);
        cache[1746] = decodeString(22372, -9763);
        cache[1747] = decodeString(22373, 5131);
        cache[1748] = decodeString(22370, -12939);
        cache[1749] = decodeString(22371, 13196);
        cache[1750] = decodeString(22368, -23487);
        cache[1751] = decodeString(22369, 2694);
        cache[1752] = decodeString(22382, -7281);
        cache[1753] = decodeString(22383, 3882);
        cache[1754] = decodeString(22380, 2087);
        cache[1755] = decodeString(22381, 7951);
        cache[1756] = decodeString(22378, 31656);
        cache[1757] = decodeString(22379, -5450);
        cache[1758] = decodeString(22376, 14545);
        cache[1759] = decodeString(22377, 4167);
        cache[1760] = decodeString(22358, -20980);
        cache[1761] = decodeString(22359, -25212);
        cache[1762] = decodeString(22356, 22443);
        cache[1763] = decodeString(22357, -13896);
        cache[1764] = decodeString(22354, -19504);
        cache[1765] = decodeString(22355, -10441);
        cache[1766] = decodeString(22352, -22299);
        cache[1767] = decodeString(22353, -12168);
        cache[1768] = decodeString(22366, 11065);
        cache[1769] = decodeString(22367, -17745);
        cache[1770] = decodeString(22364, -11086);
        cache[1771] = decodeString(22365, 6535);
        cache[1772] = decodeString(22362, -22253);
        cache[1773] = decodeString(22363, 19036);
        cache[1774] = decodeString(22360, 6848);
        cache[1775] = decodeString(22361, -15339);
        cache[1776] = decodeString(22342, -25932);
        cache[1777] = decodeString(22343, 112);
        cache[1778] = decodeString(22340, 9601);
        cache[1779] = decodeString(22341, 30143);
        cache[1780] = decodeString(22338, -1323);
        cache[1781] = decodeString(22339, 21124);
        cache[1782] = decodeString(22336, -9236);
        cache[1783] = decodeString(22337, 1740);
        cache[1784] = decodeString(22350, -28425);
        cache[1785] = decodeString(22351, -2880);
        cache[1786] = decodeString(22348, -14444);
        cache[1787] = decodeString(22349, -20611);
        cache[1788] = decodeString(22346, 23183);
        cache[1789] = decodeString(22347, 9937);
        cache[1790] = decodeString(22344, -22983);
        cache[1791] = decodeString(22345, 30558);
        cache[1792] = decodeString(22198, 3757);
        cache[1793] = decodeString(22199, -21456);
        cache[1794] = decodeString(22196, 7561);
        cache[1795] = decodeString(22197, -23907);
        cache[1796] = decodeString(22194, 10097);
        cache[1797] = decodeString(22195, -30591);
        cache[1798] = decodeString(22192, 25997);
        cache[1799] = decodeString(22193, 10181);
        cache[1800] = decodeString(22206, 24456);
        cache[1801] = decodeString(22207, 20453);
        cache[1802] = decodeString(22204, -3744);
        cache[1803] = decodeString(22205, -2613);
        cache[1804] = decodeString(22202, -2154);
        cache[1805] = decodeString(22203, -238);
        cache[1806] = decodeString(22200, 29370);
        cache[1807] = decodeString(22201, 2968);
        cache[1808] = decodeString(22182, 22402);
        cache[1809] = decodeString(22183, 20401);
        cache[1810] = decodeString(22180, 14470);
        cache[1811] = decodeString(22181, -23671);
        cache[1812] = decodeString(22178, 6453);
        cache[1813] = decodeString(22179, -13530);
        cache[1814] = decodeString(22176, -8629);
        cache[1815] = decodeString(22177, 8035);
        cache[1816] = decodeString(22190, -9885);
        cache[1817] = decodeString(22191, -8092);
        cache[1818] = decodeString(22188, -611);
        cache[1819] = decodeString(22189, 29466);
        cache[1820] = decodeString(22186, 23020);
        cache[1821] = decodeString(22187, -2839);
        cache[1822] = decodeString(22184, 12555);
        cache[1823] = decodeString(22185, -32575);
        cache[1824] = decodeString(22166, -1006);
        cache[1825] = decodeString(22167, 7606);
        cache[1826] = decodeString(22164, -23099);
        cache[1827] = decodeString(22165, -22613);
        cache[1828] = decodeString(22162, 30402);
        cache[1829] = decodeString(22163, -21460);
        cache[1830] = decodeString(22160, 27222);
        cache[1831] = decodeString(22161, -15326);
        cache[1832] = decodeString(22174, -30909);
        cache[1833] = decodeString(22175, 25034);
        cache[1834] = decodeString(22172, -9797);
        cache[1835] = decodeString(22173, -10085);
        cache[1836] = decodeString(22170, 22557);
        cache[1837] = decodeString(22171, -82);
        cache[1838] = decodeString(22168, -20465);
        cache[1839] = decodeString(22169, -15177);
        cache[1840] = decodeString(22150, -14329);
        cache[1841] = decodeString(22151, 14203);
        cache[1842] = decodeString(22148, 5513);
        cache[1843] = decodeString(22149, 19231);
        cache[1844] = decodeString(22146, -16318);
        cache[1845] = decodeString(22147, -25539);
        cache[1846] = decodeString(22144, 7647);
        cache[1847] = decodeString(22145, -10977);
        cache[1848] = decodeString(22158, -10543);
        cache[1849] = decodeString(22159, 24497);
        cache[1850] = decodeString(22156, -3659);
        cache[1851] = decodeString(22157, 23763);
        cache[1852] = decodeString(22154, 19837);
        cache[1853] = decodeString(22155, 29934);
        cache[1854] = decodeString(22152, -26344);
        cache[1855] = decodeString(22153, -30132);
        cache[1856] = decodeString(22262, 5754);
        cache[1857] = decodeString(22263, -22260);
        cache[1858] = decodeString(22260, 4268);
        cache[1859] = decodeString(22261, -6372);
        cache[1860] = decodeString(22258, 24175);
        cache[1861] = decodeString(22259, -17421);
        cache[1862] = decodeString(22256, -10594);
        cache[1863] = decodeString(22257, -5131);
        cache[1864] = decodeString(22270, 11996);
        cache[1865] = decodeString(22271, 14943);
        cache[1866] = decodeString(22268, -5513);
        cache[1867] = decodeString(22269, -2428);
        cache[1868] = decodeString(22266, 9992);
        cache[1869] = decodeString(22267, 25988);
        cache[1870] = decodeString(22264, 6349);
        cache[1871] = decodeString(22265, 20068);
        cache[1872] = decodeString(22246, 25036);
        cache[1873] = decodeString(22247, -26915);
        cache[1874] = decodeString(22244, -22070);
        cache[1875] = decodeString(22245, -2196);
        cache[1876] = decodeString(22242, 54);
        cache[1877] = decodeString(22243, 31298);
        cache[1878] = decodeString(22240, -1557);
        cache[1879] = decodeString(22241, -31351);
        cache[1880] = decodeString(22254, -24567);
        cache[1881] = decodeString(22255, 13959);
        cache[1882] = decodeString(22252, 16726);
        cache[1883] = decodeString(22253, 12166);
        cache[1884] = decodeString(22250, 23740);
        cache[1885] = decodeString(22251, 315);
        cache[1886] = decodeString(22248, 28088);
        cache[1887] = decodeString(22249, -31460);
        cache[1888] = decodeString(22230, -26556);
        cache[1889] = decodeString(22231, 8997);
        cache[1890] = decodeString(22228, 12727);
        cache[1891] = decodeString(22229, 23861);
        cache[1892] = decodeString(22226, -23382);
        cache[1893] = decodeString(22227, -26703);
        cache[1894] = decodeString(22224, 19632);
        cache[1895] = decodeString(22225, 1451);
        cache[1896] = decodeString(22238, 7169);
        cache[1897] = decodeString(22239, 20455);
        cache[1898] = decodeString(22236, -27801);
        cache[1899] = decodeString(22237, 5408);
        cache[1900] = decodeString(22234, -22765);
        cache[1901] = decodeString(22235, 14169);
        cache[1902] = decodeString(22232, 30069);
        cache[1903] = decodeString(22233, -18781);
        cache[1904] = decodeString(22214, 6453);
        cache[1905] = decodeString(22215, 31117);
        cache[1906] = decodeString(22212, -7421);
        cache[1907] = decodeString(22213, 21410);
        cache[1908] = decodeString(22210, -13216);
        cache[1909] = decodeString(22211, -8681);
        cache[1910] = decodeString(22208, -32341);
        cache[1911] = decodeString(22209, 3548);
        cache[1912] = decodeString(22222, 21071);
        cache[1913] = decodeString(22223, -12100);
        cache[1914] = decodeString(22220, 12629);
        cache[1915] = decodeString(22221, -32516);
        cache[1916] = decodeString(22218, 4938);
        cache[1917] = decodeString(22219, -4042);
        cache[1918] = decodeString(22216, -25076);
        cache[1919] = decodeString(22217, -5313);
        cache[1920] = decodeString(22070, -2697);
        cache[1921] = decodeString(22071, -15429);
        cache[1922] = decodeString(22068, -25121);
        cache[1923] = decodeString(22069, 11470);
        cache[1924] = decodeString(22066, -20374);
        cache[1925] = decodeString(22067, -20590);
        cache[1926] = decodeString(22064, -10347);
        cache[1927] = decodeString(22065, 15173);
        cache[1928] = decodeString(22078, 10407);
        cache[1929] = decodeString(22079, -171);
        cache[1930] = decodeString(22076, -4444);
        cache[1931] = decodeString(22077, -5119);
        cache[1932] = decodeString(22074, 27276);
        cache[1933] = decodeString(22075, -30767);
        cache[1934] = decodeString(22072, -24399);
        cache[1935] = decodeString(22073, 31875);
        cache[1936] = decodeString(22054, -22990);
        cache[1937] = decodeString(22055, -5939);
        cache[1938] = decodeString(22052, -5524);
        cache[1939] = decodeString(22053, 16151);
        cache[1940] = decodeString(22050, 10853);
        cache[1941] = decodeString(22051, 12487);
        cache[1942] = decodeString(22048, 31917);
        cache[1943] = decodeString(22049, 688);
        cache[1944] = decodeString(22062, 8501);
        cache[1945] = decodeString(22063, -25945);
        cache[1946] = decodeString(22060, -1481);
        cache[1947] = decodeString(22061, 6751);
        cache[1948] = decodeString(22058, -13922);
        cache[1949] = decodeString(22059, 1686);
        cache[1950] = decodeString(22056, -30559);
        cache[1951] = decodeString(22057, -18880);
        cache[1952] = decodeString(22038, -22388);
        cache[1953] = decodeString(22039, 6074);
        cache[1954] = decodeString(22036, 32704);
        cache[1955] = decodeString(22037, 23133);
        cache[1956] = decodeString(22034, -13263);
        cache[1957] = decodeString(22035, 29874);
        cache[1958] = decodeString(22032, 29053);
        cache[1959] = decodeString(22033, -14454);
        cache[1960] = decodeString(22046, -15163);
        cache[1961] = decodeString(22047, -27122);
        cache[1962] = decodeString(22044, -22795);
        cache[1963] = decodeString(22045, -31840);
        cache[1964] = decodeString(22042, 9221);
        cache[1965] = decodeString(22043, -8889);
        cache[1966] = decodeString(22040, 6141);
        cache[1967] = decodeString(22041, 28444);
        cache[1968] = decodeString(22022, 12130);
        cache[1969] = decodeString(22023, 11153);
        cache[1970] = decodeString(22020, 17828);
        cache[1971] = decodeString(22021, 2133);
        cache[1972] = decodeString(22018, 5175);
        cache[1973] = decodeString(22019, 3172);
        cache[1974] = decodeString(22016, -25475);
        cache[1975] = decodeString(22017, 18179);
        cache[1976] = decodeString(22030, -12868);
        cache[1977] = decodeString(22031, -10942);
        cache[1978] = decodeString(22028, -2200);
        cache[1979] = decodeString(22029, 19103);
        cache[1980] = decodeString(22026, 23585);
        cache[1981] = decodeString(22027, 32085);
        cache[1982] = decodeString(22024, -29769);
        cache[1983] = decodeString(22025, 27633);
        cache[1984] = decodeString(22134, -11532);
        cache[1985] = decodeString(22135, 7647);
        cache[1986] = decodeString(22132, -6887);
        cache[1987] = decodeString(22133, 5509);
        cache[1988] = decodeString(22130, 18639);
        cache[1989] = decodeString(22131, -17003);
        cache[1990] = decodeString(22128, 32540);
        cache[1991] = decodeString(22129, -20287);
        cache[1992] = decodeString(22142, -28378);
        cache[1993] = decodeString(22143, 93);
        cache[1994] = decodeString(22140, 98);
        cache[1995] = decodeString(22141, -18585);
        cache[1996] = decodeString(22138, 5255);
        cache[1997] = decodeString(22139, 4593);
        cache[1998] = decodeString(22136, -6970);
        cache[1999] = decodeString(22137, 26496);
        cache[2000] = decodeString(22118, -4559);
        cache[2001] = decodeString(22119, 449);
        cache[2002] = decodeString(22116, -3443);
        cache[2003] = decodeString(22117, -22759);
        cache[2004] = decodeString(22114, 27943);
        cache[2005] = decodeString(22115, -30992);
        cache[2006] = decodeString(22112, 31991);
        cache[2007] = decodeString(22113, 20710);
        cache[2008] = decodeString(22126, 16298);
        cache[2009] = decodeString(22127, -22170);
        cache[2010] = decodeString(22124, -30436);
        cache[2011] = decodeString(22125, -622);
        cache[2012] = decodeString(22122, 11895);
        cache[2013] = decodeString(22123, -13501);
        cache[2014] = decodeString(22120, 9462);
        cache[2015] = decodeString(22121, -12858);
        cache[2016] = decodeString(22102, -31377);
        cache[2017] = decodeString(22103, -22);
        cache[2018] = decodeString(22100, -7875);
        cache[2019] = decodeString(22101, 14315);
        cache[2020] = decodeString(22098, 24019);
        cache[2021] = decodeString(22099, 20947);
        cache[2022] = decodeString(22096, 1220);
        cache[2023] = decodeString(22097, 16901);
        cache[2024] = decodeString(22110, 13939);
        cache[2025] = decodeString(22111, 10376);
        cache[2026] = decodeString(22108, 22828);
        cache[2027] = decodeString(22109, 1562);
        cache[2028] = decodeString(22106, -12482);
        cache[2029] = decodeString(22107, -25186);
        cache[2030] = decodeString(22104, 23363);
        cache[2031] = decodeString(22105, 15834);
        cache[2032] = decodeString(22086, 13127);
        cache[2033] = decodeString(22087, -21185);
        cache[2034] = decodeString(22084, 15587);
        cache[2035] = decodeString(22085, -5553);
        cache[2036] = decodeString(22082, -29837);
        cache[2037] = decodeString(22083, -13934);
        cache[2038] = decodeString(22080, -18481);
        cache[2039] = decodeString(22081, 5328);
        cache[2040] = decodeString(22094, 24089);
        cache[2041] = decodeString(22095, -19802);
        cache[2042] = decodeString(22092, 14707);
        cache[2043] = decodeString(22093, -25383);
        cache[2044] = decodeString(22090, 10212);
        cache[2045] = decodeString(22091, -32555);
        cache[2046] = decodeString(22088, 10583);
        cache[2047] = decodeString(22089, -349);
        cache[2048] = decodeString(22966, -8959);
        cache[2049] = decodeString(22967, 4890);
        cache[2050] = decodeString(22964, 19745);
        cache[2051] = decodeString(22965, 18558);
        cache[2052] = decodeString(22962, -23907);
        cache[2053] = decodeString(22963, 17552);
        cache[2054] = decodeString(22960, -4705);
        cache[2055] = decodeString(22961, -25140);
        cache[2056] = decodeString(22974, 1800);
        cache[2057] = decodeString(22975, -31970);
        cache[2058] = decodeString(22972, -10997);
        cache[2059] = decodeString(22973, -325);
        cache[2060] = decodeString(22970, 2060);
        cache[2061] = decodeString(22971, -23531);
        cache[2062] = decodeString(22968, -17087);
        cache[2063] = decodeString(22969, -26771);
        cache[2064] = decodeString(22950, 16353);
        cache[2065] = decodeString(22951, -17745);
        cache[2066] = decodeString(22948, -10715);
        cache[2067] = decodeString(22949, 8075);
        cache[2068] = decodeString(22946, -13572);
        cache[2069] = decodeString(22947, 5688);
        cache[2070] = decodeString(22944, -14384);
        cache[2071] = decodeString(22945, 9526);
        cache[2072] = decodeString(22958, 12093);
        cache[2073] = decodeString(22959, 26344);
        cache[2074] = decodeString(22956, -27281);
        cache[2075] = decodeString(22957, 13341);
        cache[2076] = decodeString(22954, -811);
        cache[2077] = decodeString(22955, -13192);
        cache[2078] = decodeString(22952, 3084);
        cache[2079] = decodeString(22953, 522);
        cache[2080] = decodeString(22934, -11318);
        cache[2081] = decodeString(22935, 26687);
        cache[2082] = decodeString(22932, 16392);
        cache[2083] = decodeString(22933, -20741);
        cache[2084] = decodeString(22930, 5876);
        cache[2085] = decodeString(22931, 9677);
        cache[2086] = decodeString(22928, -2714);
        cache[2087] = decodeString(22929, -15133);
        cache[2088] = decodeString(22942, 13408);
        cache[2089] = decodeString(22943, 16097);
        cache[2090] = decodeString(22940, 6510);
        cache[2091] = decodeString(22941, 22092);
        cache[2092] = decodeString(22938, 12288);
        cache[2093] = decodeString(22939, 31740);
        cache[2094] = decodeString(22936, -2556);
        cache[2095] = decodeString(22937, -12386);
        cache[2096] = decodeString(22918, 29813);
        cache[2097] = decodeString(22919, -2204);
        cache[2098] = decodeString(22916, 31218);
        cache[2099] = decodeString(22917, -7770);
        cache[2100] = decodeString(22914, -16755);
        cache[2101] = decodeString(22915, 25804);
        cache[2102] = decodeString(22912, 32184);
        cache[2103] = decodeString(22913, -3019);
        cache[2104] = decodeString(22926, 23727);
        cache[2105] = decodeString(22927, 22246);
        cache[2106] = decodeString(22924, 31529);
        cache[2107] = decodeString(22925, 17646);
        cache[2108] = decodeString(22922, -31587);
        cache[2109] = decodeString(22923, -31111);
        cache[2110] = decodeString(22920, -10219);
        cache[2111] = decodeString(22921, 3866);
        cache[2112] = decodeString(23030, 11239);
        cache[2113] = decodeString(23031, 12952);
        cache[2114] = decodeString(23028, -2373);
        cache[2115] = decodeString(23029, 9388);
        cache[2116] = decodeString(23026, -23516);
        cache[2117] = decodeString(23027, -8873);
        cache[2118] = decodeString(23024, -25008);
        cache[2119] = decodeString(23025, -1103);
        cache[2120] = decodeString(23038, -17865);
        cache[2121] = decodeString(23039, 21917);
        cache[2122] = decodeString(23036, 15588);
        cache[2123] = decodeString(23037, 3680);
        cache[2124] = decodeString(23034, -31172);
        cache[2125] = decodeString(23035, -23511);
        cache[2126] = decodeString(23032, -4680);
        cache[2127] = decodeString(23033, 18306);
        cache[2128] = decodeString(23014, 21276);
        cache[2129] = decodeString(23015, 26714);
        cache[2130] = decodeString(23012, 8715);
        cache[2131] = decodeString(23013, -1183);
        cache[2132] = decodeString(23010, -15242);
        cache[2133] = decodeString(23011, 1154);
        cache[2134] = decodeString(23008, 13525);
        cache[2135] = decodeString(23009, 29590);
        cache[2136] = decodeString(23022, -19814);
        cache[2137] = decodeString(23023, 21132);
        cache[2138] = decodeString(23020, 28483);
        cache[2139] = decodeString(23021, -1020);
        cache[2140] = decodeString(23018, 19535);
        cache[2141] = decodeString(23019, -3925);
        cache[2142] = decodeString(23016, 21021);
        cache[2143] = decodeString(23017, 21766);
        cache[2144] = decodeString(22998, 12575);
        cache[2145] = decodeString(22999, 28417);
        cache[2146] = decodeString(22996, -23395);
        cache[2147] = decodeString(22997, 23646);
        cache[2148] = decodeString(22994, 10393);
        cache[2149] = decodeString(22995, -28210);
        cache[2150] = decodeString(22992, -13435);
        cache[2151] = decodeString(22993, 31456);
        cache[2152] = decodeString(23006, -6588);
        cache[2153] = decodeString(23007, 31680);
        cache[2154] = decodeString(23004, -6706);
        cache[2155] = decodeString(23005, -9943);
        cache[2156] = decodeString(23002, 1214);
        cache[2157] = decodeString(23003, -6107);
        cache[2158] = decodeString(23000, 31896);
        cache[2159] = decodeString(23001, 19681);
        cache[2160] = decodeString(22982, 7343);
        cache[2161] = decodeString(22983, 1512);
        cache[2162] = decodeString(22980, 26992);
        cache[2163] = decodeString(22981, -31394);
        cache[2164] = decodeString(22978, -3173);
        cache[2165] = decodeString(22979, -20363);
        cache[2166] = decodeString(22976, 19419);
        cache[2167] = decodeString(22977, -31551);
        cache[2168] = decodeString(22990, 30150);
        cache[2169] = decodeString(22991, 4067);
        cache[2170] = decodeString(22988, -5845);
        cache[2171] = decodeString(22989, 3875);
        cache[2172] = decodeString(22986, 12725);
        cache[2173] = decodeString(22987, -24795);
        cache[2174] = decodeString(22984, 31108);
        cache[2175] = decodeString(22985, -10092);
        cache[2176] = decodeString(22838, 1833);
        cache[2177] = decodeString(22839, -12978);
        cache[2178] = decodeString(22836, -2960);
        cache[2179] = decodeString(22837, 17641);
        cache[2180] = decodeString(22834, 8744);
        cache[2181] = decodeString(22835, 20598);
        cache[2182] = decodeString(22832, -27422);
        cache[2183] = decodeString(22833, 8950);
        cache[2184] = decodeString(22846, -30049);
        cache[2185] = decodeString(22847, -24404);
        cache[2186] = decodeString(22844, -20671);
        cache[2187] = decodeString(22845, 7158);
        cache[2188] = decodeString(22842, 5086);
        cache[2189] = decodeString(22843, -27459);
        cache[2190] = decodeString(22840, -27342);
        cache[2191] = decodeString(22841, -30242);
        cache[2192] = decodeString(22822, 29921);
        cache[2193] = decodeString(22823, -26719);
        cache[2194] = decodeString(22820, 11480);
        cache[2195] = decodeString(22821, 15936);
        cache[2196] = decodeString(22818, 28638);
        cache[2197] = decodeString(22819, 10732);
        cache[2198] = decodeString(22816, -9978);
        cache[2199] = decodeString(22817, -1939);
        cache[2200] = decodeString(22830, 13608);
        cache[2201] = decodeString(22831, -27060);
        cache[2202] = decodeString(22828, 17766);
        cache[2203] = decodeString(22829, 14174);
        cache[2204] = decodeString(22826, 14838);
        cache[2205] = decodeString(22827, -31608);
        cache[2206] = decodeString(22824, 16099);
        cache[2207] = decodeString(22825, -22884);
        cache[2208] = decodeString(22806, 29632);
        cache[2209] = decodeString(22807, 20056);
        cache[2210] = decodeString(22804, -15972);
        cache[2211] = decodeString(22805, -8171);
        cache[2212] = decodeString(22802, -30266);
        cache[2213] = decodeString(22803, -1609);
        cache[2214] = decodeString(22800, 10847);
        cache[2215] = decodeString(22801, 31579);
        cache[2216] = decodeString(22814, 7303);
        cache[2217] = decodeString(22815, 11387);
        cache[2218] = decodeString(22812, 10344);
        cache[2219] = decodeString(22813, 11269);
        cache[2220] = decodeString(22810, 766);
        cache[2221] = decodeString(22811, 27437);
        cache[2222] = decodeString(22808, -16990);
        cache[2223] = decodeString(22809, -10863);
        cache[2224] = decodeString(22790, -11983);
        cache[2225] = decodeString(22791, -16987);
        cache[2226] = decodeString(22788, 935);
        cache[2227] = decodeString(22789, -25085);
        cache[2228] = decodeString(22786, 21115);
        cache[2229] = decodeString(22787, 1938);
        cache[2230] = decodeString(22784, -3021);
        cache[2231] = decodeString(22785, -32698);
        cache[2232] = decodeString(22798, 19036);
        cache[2233] = decodeString(22799, 9187);
        cache[2234] = decodeString(22796, -22222);
        cache[2235] = decodeString(22797, 1359);
        cache[2236] = decodeString(22794, 24001);
        cache[2237] = decodeString(22795, -25613);
        cache[2238] = decodeString(22792, 25247);
        cache[2239] = decodeString(22793, 4805);
        cache[2240] = decodeString(22902, 1008);
        cache[2241] = decodeString(22903, -14352);
        cache[2242] = decodeString(22900, -16813);
        cache[2243] = decodeString(22901, 5033);
        cache[2244] = decodeString(22898, 32035);
        // This is the final assignment. A slot above 2262 that the array allocates stays null, so
        // code that reads a higher index must handle null.
        cache[2245] = decodeString(22899, 31301);
        cache[2246] = decodeString(22896, 30991);
        cache[2247] = decodeString(22897, 568);
        cache[2248] = decodeString(22910, 5821);
        cache[2249] = decodeString(22911, 27932);
        cache[2250] = decodeString(22908, -31008);
        cache[2251] = decodeString(22909, -22084);
        cache[2252] = decodeString(22906, 9479);
        cache[2253] = decodeString(22907, 3207);
        cache[2254] = decodeString(22904, -21683);
        cache[2255] = decodeString(22905, -16341);
        cache[2256] = decodeString(22886, -4645);
        cache[2257] = decodeString(22887, -29013);
        cache[2258] = decodeString(22884, -9495);
        cache[2259] = decodeString(22885, -16280);
        cache[2260] = decodeString(22882, 9431);
        cache[2261] = decodeString(22883, -8917);
        cache[2262] = decodeString(22880, -19669);
    }

  // Fills cache slots 2263 to 4517 with decoded strings.
  private static void initStrings() {
    // The slot index is fixed per line and is not computed from either argument. Moving a line to
    // another slot changes what lookups by that index return.
    cache[2263] = decodeString(22881, -8480);
    // First arguments come in adjacent pairs that differ only in the lowest bit, such as 22894 and
    // 22895. Consecutive slots do not map to consecutive first arguments.
    cache[2264] = decodeString(22894, -18444);
    cache[2265] = decodeString(22895, 22115);
    cache[2266] = decodeString(22892, 28248);
    cache[2267] = decodeString(22893, -17634);
    cache[2268] = decodeString(22890, 10290);
    cache[2269] = decodeString(22891, 6483);
    cache[2270] = decodeString(22888, -19636);
    cache[2271] = decodeString(22889, 29380);
    cache[2272] = decodeString(22870, 763);
    cache[2273] = decodeString(22871, -14609);
    cache[2274] = decodeString(22868, 26500);
    cache[2275] = decodeString(22869, 26408);
    cache[2276] = decodeString(22866, 6981);
    cache[2277] = decodeString(22867, 1129);
    cache[2278] = decodeString(22864, 369);
    cache[2279] = decodeString(22865, -29240);
    cache[2280] = decodeString(22878, -15908);
    cache[2281] = decodeString(22879, -27123);
    cache[2282] = decodeString(22876, 26041);
    cache[2283] = decodeString(22877, 23832);
    cache[2284] = decodeString(22874, 31093);
    cache[2285] = decodeString(22875, -25140);
    cache[2286] = decodeString(22872, -19975);
    cache[2287] = decodeString(22873, 3066);
    cache[2288] = decodeString(22854, -11006);
    cache[2289] = decodeString(22855, -14411);
    cache[2290] = decodeString(22852, 24048);
    cache[2291] = decodeString(22853, -10536);
    cache[2292] = decodeString(22850, 26183);
    cache[2293] = decodeString(22851, -11017);
    cache[2294] = decodeString(22848, -11626);
    cache[2295] = decodeString(22849, -16301);
    cache[2296] = decodeString(22862, -16639);
    cache[2297] = decodeString(22863, 31000);
    cache[2298] = decodeString(22860, 19880);
    cache[2299] = decodeString(22861, 13388);
    cache[2300] = decodeString(22858, -8159);
    cache[2301] = decodeString(22859, 15250);
    cache[2302] = decodeString(22856, 4804);
    cache[2303] = decodeString(22857, -6971);
    cache[2304] = decodeString(22710, -17328);
    cache[2305] = decodeString(22711, 10947);
    cache[2306] = decodeString(22708, 6931);
    cache[2307] = decodeString(22709, -19117);
    cache[2308] = decodeString(22706, 22822);
    cache[2309] = decodeString(22707, -23838);
    cache[2310] = decodeString(22704, 18527);
    cache[2311] = decodeString(22705, -13477);
    cache[2312] = decodeString(22718, -19712);
    cache[2313] = decodeString(22719, 31351);
    cache[2314] = decodeString(22716, 24651);
    cache[2315] = decodeString(22717, -21724);
    cache[2316] = decodeString(22714, 11755);
    cache[2317] = decodeString(22715, 7841);
    cache[2318] = decodeString(22712, -179);
    cache[2319] = decodeString(22713, -1584);
    cache[2320] = decodeString(22694, -9451);
    cache[2321] = decodeString(22695, -7629);
    cache[2322] = decodeString(22692, -23340);
    cache[2323] = decodeString(22693, 13442);
    cache[2324] = decodeString(22690, 15203);
    cache[2325] = decodeString(22691, 28697);
    cache[2326] = decodeString(22688, -12249);
    cache[2327] = decodeString(22689, 694);
    cache[2328] = decodeString(22702, 22103);
    cache[2329] = decodeString(22703, 7331);
    cache[2330] = decodeString(22700, 14765);
    cache[2331] = decodeString(22701, 3020);
    cache[2332] = decodeString(22698, -27620);
    cache[2333] = decodeString(22699, -27891);
    cache[2334] = decodeString(22696, -24724);
    cache[2335] = decodeString(22697, 3949);
    cache[2336] = decodeString(22678, -17076);
    cache[2337] = decodeString(22679, -17270);
    cache[2338] = decodeString(22676, -16721);
    cache[2339] = decodeString(22677, 13926);
    cache[2340] = decodeString(22674, -6260);
    cache[2341] = decodeString(22675, -9084);
    cache[2342] = decodeString(22672, 21576);
    cache[2343] = decodeString(22673, -21714);
    cache[2344] = decodeString(22686, -2000);
    cache[2345] = decodeString(22687, -27859);
    cache[2346] = decodeString(22684, 28776);
    cache[2347] = decodeString(22685, -10769);
    cache[2348] = decodeString(22682, 6665);
    cache[2349] = decodeString(22683, 180);
    cache[2350] = decodeString(22680, 20606);
    cache[2351] = decodeString(22681, -21422);
    cache[2352] = decodeString(22662, 25298);
    cache[2353] = decodeString(22663, 31626);
    cache[2354] = decodeString(22660, -13634);
    cache[2355] = decodeString(22661, -26966);
    cache[2356] = decodeString(22658, -27605);
    cache[2357] = decodeString(22659, 16115);
    cache[2358] = decodeString(22656, 18582);
    cache[2359] = decodeString(22657, -28163);
    cache[2360] = decodeString(22670, 7820);
    cache[2361] = decodeString(22671, 32395);
    cache[2362] = decodeString(22668, -18284);
    cache[2363] = decodeString(22669, -4737);
    cache[2364] = decodeString(22666, 13707);
    cache[2365] = decodeString(22667, 25128);
    cache[2366] = decodeString(22664, 29066);
    cache[2367] = decodeString(22665, 268);
    cache[2368] = decodeString(22774, -3168);
    cache[2369] = decodeString(22775, 13166);
    cache[2370] = decodeString(22772, -23922);
    cache[2371] = decodeString(22773, -14121);
    cache[2372] = decodeString(22770, -4833);
    cache[2373] = decodeString(22771, 2815);
    cache[2374] = decodeString(22768, 9625);
    cache[2375] = decodeString(22769, 13522);
    cache[2376] = decodeString(22782, -16258);
    cache[2377] = decodeString(22783, 3675);
    cache[2378] = decodeString(22780, -376);
    cache[2379] = decodeString(22781, -18956);
    cache[2380] = decodeString(22778, 13169);
    cache[2381] = decodeString(22779, 6777);
    cache[2382] = decodeString(22776, 7062);
    cache[2383] = decodeString(22777, -18847);
    cache[2384] = decodeString(22758, 8239);
    cache[2385] = decodeString(22759, -10631);
    cache[2386] = decodeString(22756, -18948);
    cache[2387] = decodeString(22757, -30954);
    cache[2388] = decodeString(22754, -5474);
    cache[2389] = decodeString(22755, 29886);
    cache[2390] = decodeString(22752, -28756);
    cache[2391] = decodeString(22753, -16530);
    cache[2392] = decodeString(22766, 8598);
    cache[2393] = decodeString(22767, 9453);
    cache[2394] = decodeString(22764, -18045);
    cache[2395] = decodeString(22765, -838);
    cache[2396] = decodeString(22762, -27189);
    cache[2397] = decodeString(22763, 2052);
    cache[2398] = decodeString(22760, 2924);
    cache[2399] = decodeString(22761, -32708);
    cache[2400] = decodeString(22742, -13653);
    cache[2401] = decodeString(22743, 15388);
    cache[2402] = decodeString(22740, 15331);
    cache[2403] = decodeString(22741, 14598);
    cache[2404] = decodeString(22738, 24339);
    cache[2405] = decodeString(22739, -11287);
    cache[2406] = decodeString(22736, 1265);
    cache[2407] = decodeString(22737, 11369);
    cache[2408] = decodeString(22750, 32666);
    cache[2409] = decodeString(22751, 8052);
    cache[2410] = decodeString(22748, 18994);
    cache[2411] = decodeString(22749, -7188);
    cache[2412] = decodeString(22746, 222);
    cache[2413] = decodeString(22747, -31814);
    cache[2414] = decodeString(22744, 22643);
    cache[2415] = decodeString(22745, -28312);
    cache[2416] = decodeString(22726, -7194);
    cache[2417] = decodeString(22727, 805);
    cache[2418] = decodeString(22724, 9305);
    cache[2419] = decodeString(22725, 29183);
    cache[2420] = decodeString(22722, -30498);
    cache[2421] = decodeString(22723, 18663);
    cache[2422] = decodeString(22720, -26223);
    cache[2423] = decodeString(22721, -2210);
    cache[2424] = decodeString(22734, 18254);
    cache[2425] = decodeString(22735, 25652);
    cache[2426] = decodeString(22732, -23493);
    cache[2427] = decodeString(22733, -64);
    cache[2428] = decodeString(22730, -14164);
    cache[2429] = decodeString(22731, 26396);
    cache[2430] = decodeString(22728, 16359);
    cache[2431] = decodeString(22729, -23859);
    cache[2432] = decodeString(22582, -7585);
    cache[2433] = decodeString(22583, 21743);
    cache[2434] = decodeString(22580, 8625);
    cache[2435] = decodeString(22581, 9616);
    cache[2436] = decodeString(22578, 9398);
    cache[2437] = decodeString(22579, 11322);
    cache[2438] = decodeString(22576, 13244);
    cache[2439] = decodeString(22577, 5943);
    cache[2440] = decodeString(22590, -32272);
    cache[2441] = decodeString(22591, -20854);
    cache[2442] = decodeString(22588, 4521);
    cache[2443] = decodeString(22589, 24370);
    cache[2444] = decodeString(22586, 1304);
    cache[2445] = decodeString(22587, 204);
    cache[2446] = decodeString(22584, -22520);
    cache[2447] = decodeString(22585, 14525);
    cache[2448] = decodeString(22566, -7562);
    cache[2449] = decodeString(22567, -14116);
    cache[2450] = decodeString(22564, 17401);
    cache[2451] = decodeString(22565, -26114);
    cache[2452] = decodeString(22562, -10669);
    cache[2453] = decodeString(22563, 17765);
    cache[2454] = decodeString(22560, -16396);
    cache[2455] = decodeString(22561, 3732);
    cache[2456] = decodeString(22574, 18254);
    cache[2457] = decodeString(22575, 14850);
    cache[2458] = decodeString(22572, 4684);
    cache[2459] = decodeString(22573, 15035);
    cache[2460] = decodeString(22570, 27079);
    cache[2461] = decodeString(22571, 25616);
    cache[2462] = decodeString(22568, 9994);
    cache[2463] = decodeString(22569, 8038);
    cache[2464] = decodeString(22550, 31463);
    cache[2465] = decodeString(22551, 24053);
    cache[2466] = decodeString(22548, -29687);
    cache[2467] = decodeString(22549, -28569);
    cache[2468] = decodeString(22546, 23029);
    cache[2469] = decodeString(22547, -5025);
    cache[2470] = decodeString(22544, 10321);
    cache[2471] = decodeString(22545, 32115);
    cache[2472] = decodeString(22558, -15130);
    cache[2473] = decodeString(22559, -32492);
    cache[2474] = decodeString(22556, -19419);
    cache[2475] = decodeString(22557, 10498);
    cache[2476] = decodeString(22554, 11536);
    cache[2477] = decodeString(22555, 7787);
    cache[2478] = decodeString(22552, 27054);
    cache[2479] = decodeString(22553, 12151);
    cache[2480] = decodeString(22534, -17183);
    cache[2481] = decodeString(22535, 21676);
    cache[2482] = decodeString(22532, -266);
    cache[2483] = decodeString(22533, 10255);
    cache[2484] = decodeString(22530, 10322);
    cache[2485] = decodeString(22531, 28387);
    cache[2486] = decodeString(22528, -9062);
    cache[2487] = decodeString(22529, 13397);
    cache[2488] = decodeString(22542, 2131);
    cache[2489] = decodeString(22543, 13383);
    cache[2490] = decodeString(22540, -14422);
    cache[2491] = decodeString(22541, 12465);
    cache[2492] = decodeString(22538, -18495);
    cache[2493] = decodeString(22539, 15152);
    cache[2494] = decodeString(22536, 6573);
    cache[2495] = decodeString(22537, 13756);
    cache[2496] = decodeString(22646, -12986);
    cache[2497] = decodeString(22647, 14557);
    cache[2498] = decodeString(22644, -1926);
    cache[2499] = decodeString(22645, 27823);
    cache[2500] = decodeString(22642, -20443);
    cache[2501] = decodeString(22643, 15666);
    cache[2502] = decodeString(22640, -21500);
    cache[2503] = decodeString(22641, 7181);
    cache[2504] = decodeString(22654, 7051);
    cache[2505] = decodeString(22655, 12674);
    cache[2506] = decodeString(22652, -24267);
    cache[2507] = decodeString(22653, 13094);
    cache[2508] = decodeString(22650, -27607);
    cache[2509] = decodeString(22651, -28965);
    cache[2510] = decodeString(22648, -20684);
    cache[2511] = decodeString(22649, -8020);
    cache[2512] = decodeString(22630, -28035);
    cache[2513] = decodeString(22631, 23657);
    cache[2514] = decodeString(22628, -23996);
    cache[2515] = decodeString(22629, 8818);
    cache[2516] = decodeString(22626, -12023);
    cache[2517] = decodeString(22627, -8883);
    cache[2518] = decodeString(22624, -25067);
    cache[2519] = decodeString(22625, 13729);
    cache[2520] = decodeString(22638, -24789);
    cache[2521] = decodeString(22639, 21822);
    cache[2522] = decodeString(22636, 26329);
    cache[2523] = decodeString(22637, 18782);
    cache[2524] = decodeString(22634, -13428);
    cache[2525] = decodeString(22635, -9439);
    cache[2526] = decodeString(22632, -7332);
    cache[2527] = decodeString(22633, -25389);
    cache[2528] = decodeString(22614, 25556);
    cache[2529] = decodeString(22615, 1447);
    cache[2530] = decodeString(22612, 21251);
    cache[2531] = decodeString(22613, 30505);
    cache[2532] = decodeString(22610, -18525);
    cache[2533] = decodeString(22611, 21805);
    cache[2534] = decodeString(22608, 23171);
    cache[2535] = decodeString(22609, 9081);
    cache[2536] = decodeString(22622, -19834);
    cache[2537] = decodeString(22623, -5470);
    cache[2538] = decodeString(22620, -24535);
    cache[2539] = decodeString(22621, 26017);
    cache[2540] = decodeString(22618, 93);
    cache[2541] = decodeString(22619, -3480);
    cache[2542] = decodeString(22616, 15876);
    cache[2543] = decodeString(22617, 25083);
    cache[2544] = decodeString(22598, -24251);
    cache[2545] = decodeString(22599, -29714);
    cache[2546] = decodeString(22596, 5952);
    cache[2547] = decodeString(22597, 15223);
    cache[2548] = decodeString(22594, -21019);
    cache[2549] = decodeString(22595, 19828);
    cache[2550] = decodeString(22592, 13528);
    cache[2551] = decodeString(22593, 21555);
    cache[2552] = decodeString(22606, 107);
    cache[2553] = decodeString(22607, 21973);
    cache[2554] = decodeString(22604, 9523);
    cache[2555] = decodeString(22605, 12736);
    cache[2556] = decodeString(22602, -29572);
    cache[2557] = decodeString(22603, 13674);
    cache[2558] = decodeString(22600, 29353);
    cache[2559] = decodeString(22601, 25393);
    cache[2560] = decodeString(23478, -23273);
    cache[2561] = decodeString(23479, -17013);
    cache[2562] = decodeString(23476, -25210);
    cache[2563] = decodeString(23477, -15341);
    cache[2564] = decodeString(23474, 25520);
    cache[2565] = decodeString(23475, -6559);
    cache[2566] = decodeString(23472, 14693);
    cache[2567] = decodeString(23473, 11068);
    cache[2568] = decodeString(23486, 22757);
    cache[2569] = decodeString(23487, 30541);
    cache[2570] = decodeString(23484, 23178);
    cache[2571] = decodeString(23485, -8275);
    cache[2572] = decodeString(23482, 25932);
    cache[2573] = decodeString(23483, 11905);
    cache[2574] = decodeString(23480, 4581);
    cache[2575] = decodeString(23481, -11078);
    cache[2576] = decodeString(23462, 13449);
    cache[2577] = decodeString(23463, 28151);
    cache[2578] = decodeString(23460, 10807);
    cache[2579] = decodeString(23461, 32011);
    cache[2580] = decodeString(23458, 15238);
    cache[2581] = decodeString(23459, 11538);
    cache[2582] = decodeString(23456, -11485);
    cache[2583] = decodeString(23457, -9447);
    cache[2584] = decodeString(23470, 603);
    cache[2585] = decodeString(23471, 5687);
    cache[2586] = decodeString(23468, -25795);
    cache[2587] = decodeString(23469, 27362);
    cache[2588] = decodeString(23466, 5319);
    cache[2589] = decodeString(23467, 4747);
    cache[2590] = decodeString(23464, -2833);
    cache[2591] = decodeString(23465, 574);
    cache[2592] = decodeString(23446, 3874);
    cache[2593] = decodeString(23447, 10087);
    cache[2594] = decodeString(23444, -32219);
    cache[2595] = decodeString(23445, 5646);
    cache[2596] = decodeString(23442, 26914);
    cache[2597] = decodeString(23443, 24885);
    cache[2598] = decodeString(23440, 27574);
    cache[2599] = decodeString(23441, 28592);
    cache[2600] = decodeString(23454, -12844);
    cache[2601] = decodeString(23455, -27048);
    cache[2602] = decodeString(23452, -24183);
    cache[2603] = decodeString(23453, -9407);
    cache[2604] = decodeString(23450, -31101);
    cache[2605] = decodeString(23451, -7429);
    cache[2606] = decodeString(23448, 24076);
    cache[2607] = decodeString(23449, 27866);
    cache[2608] = decodeString(23430, 17985);
    cache[2609] = decodeString(23431, -25818);
    cache[2610] = decodeString(23428, 17514);
    cache[2611] = decodeString(23429, -6573);
    cache[2612] = decodeString(23426, -6443);
    cache[2613] = decodeString(23427, 7239);
    cache[2614] = decodeString(23424, 29236);
    cache[2615] = decodeString(23425, 29728);
    cache[2616] = decodeString(23438, 2736);
    cache[2617] = decodeString(23439, -15587);
    cache[2618] = decodeString(23436, 1914);
    cache[2619] = decodeString(23437, 31538);
    cache[2620] = decodeString(23434, 24126);
    cache[2621] = decodeString(23435, -15380);
    cache[2622] = decodeString(23432, 21634);
    cache[2623] = decodeString(23433, -14074);
    cache[2624] = decodeString(23542, 16874);
    cache[2625] = decodeString(23543, 16749);
    cache[2626] = decodeString(23540, 29730);
    cache[2627] = decodeString(23541, -877);
    cache[2628] = decodeString(23538, 8620);
    cache[2629] = decodeString(23539, -27511);
    cache[2630] = decodeString(23536, 18691);
    cache[2631] = decodeString(23537, 13832);
    cache[2632] = decodeString(23550, -6838);
    cache[2633] = decodeString(23551, -18695);
    cache[2634] = decodeString(23548, 25568);
    cache[2635] = decodeString(23549, -10761);
    cache[2636] = decodeString(23546, 24438);
    cache[2637] = decodeString(23547, -22787);
    cache[2638] = decodeString(23544, 13569);
    cache[2639] = decodeString(23545, -16897);
    cache[2640] = decodeString(23526, 27579);
    cache[2641] = decodeString(23527, 1589);
    cache[2642] = decodeString(23524, -21862);
    cache[2643] = decodeString(23525, -27712);
    cache[2644] = decodeString(23522, 18223);
    cache[2645] = decodeString(23523, 2756);
    cache[2646] = decodeString(23520, -16489);
    cache[2647] = decodeString(23521, 16893);
    cache[2648] = decodeString(23534, -12493);
    cache[2649] = decodeString(23535, -31337);
    cache[2650] = decodeString(23532, 20203);
    cache[2651] = decodeString(23533, -11626);
    cache[2652] = decodeString(23530, 8279);
    cache[2653] = decodeString(23531, -18757);
    cache[2654] = decodeString(23528, 24437);
    cache[2655] = decodeString(23529, 15841);
    cache[2656] = decodeString(23510, -27119);
    cache[2657] = decodeString(23511, -10440);
    cache[2658] = decodeString(23508, -5138);
    cache[2659] = decodeString(23509, 17640);
    cache[2660] = decodeString(23506, -31962);
    cache[2661] = decodeString(23507, 11189);
    cache[2662] = decodeString(23504, 4593);
    cache[2663] = decodeString(23505, -20047);
    cache[2664] = decodeString(23518, -2585);
    cache[2665] = decodeString(23519, -29453);
    cache[2666] = decodeString(23516, 15738);
    cache[2667] = decodeString(23517, 23172);
    cache[2668] = decodeString(23514, -7722);
    cache[2669] = decodeString(23515, -19077);
    cache[2670] = decodeString(23512, 11098);
    cache[2671] = decodeString(23513, -10648);
    cache[2672] = decodeString(23494, 28641);
    cache[2673] = decodeString(23495, -16231);
    cache[2674] = decodeString(23492, -1585);
    cache[2675] = decodeString(23493, -1219);
    cache[2676] = decodeString(23490, 18264);
    cache[2677] = decodeString(23491, 15306);
    cache[2678] = decodeString(23488, 21966);
    cache[2679] = decodeString(23489, 24284);
    cache[2680] = decodeString(23502, -27388);
    cache[2681] = decodeString(23503, 5830);
    cache[2682] = decodeString(23500, -5745);
    cache[2683] = decodeString(23501, -18277);
    cache[2684] = decodeString(23498, 28114);
    cache[2685] = decodeString(23499, -8312);
    cache[2686] = decodeString(23496, 126);
    cache[2687] = decodeString(23497, 32564);
    cache[2688] = decodeString(23350, 3078);
    cache[2689] = decodeString(23351, 3493);
    cache[2690] = decodeString(23348, -15283);
    cache[2691] = decodeString(23349, -20419);
    cache[2692] = decodeString(23346, -10075);
    cache[2693] = decodeString(23347, -26380);
    cache[2694] = decodeString(23344, -15360);
    cache[2695] = decodeString(23345, -11574);
    cache[2696] = decodeString(23358, -14754);
    cache[2697] = decodeString(23359, 32432);
    cache[2698] = decodeString(23356, 27500);
    cache[2699] = decodeString(23357, -14809);
    cache[2700] = decodeString(23354, -19728);
    cache[2701] = decodeString(23355, -1547);
    cache[2702] = decodeString(23352, 32020);
    cache[2703] = decodeString(23353, -2437);
    cache[2704] = decodeString(23334, -12669);
    cache[2705] = decodeString(23335, -26879);
    cache[2706] = decodeString(23332, 20157);
    cache[2707] = decodeString(23333, 18039);
    cache[2708] = decodeString(23330, 3651);
    cache[2709] = decodeString(23331, -1578);
    cache[2710] = decodeString(23328, 13616);
    cache[2711] = decodeString(23329, 32533);
    cache[2712] = decodeString(23342, -29714);
    cache[2713] = decodeString(23343, 19327);
    cache[2714] = decodeString(23340, -1035);
    cache[2715] = decodeString(23341, -28971);
    cache[2716] = decodeString(23338, 16489);
    cache[2717] = decodeString(23339, -17772);
    cache[2718] = decodeString(23336, -13775);
    cache[2719] = decodeString(23337, -29185);
    cache[2720] = decodeString(23318, -13370);
    cache[2721] = decodeString(23319, -13923);
    cache[2722] = decodeString(23316, 21300);
    cache[2723] = decodeString(23317, -31053);
    cache[2724] = decodeString(23314, -24921);
    cache[2725] = decodeString(23315, -28571);
    cache[2726] = decodeString(23312, -32298);
    cache[2727] = decodeString(23313, -15077);
    cache[2728] = decodeString(23326, -23811);
    cache[2729] = decodeString(23327, -17681);
    cache[2730] = decodeString(23324, -29246);
    cache[2731] = decodeString(23325, -21820);
    cache[2732] = decodeString(23322, -12394);
    cache[2733] = decodeString(23323, -32609);
    cache[2734] = decodeString(23320, -3048);
    cache[2735] = decodeString(23321, -29845);
    cache[2736] = decodeString(23302, -15970);
    cache[2737] = decodeString(23303, -23090);
    cache[2738] = decodeString(23300, -12562);
    cache[2739] = decodeString(23301, -103);
    cache[2740] = decodeString(23298, 7087);
    cache[2741] = decodeString(23299, 15670);
    cache[2742] = decodeString(23296, -26898);
    cache[2743] = decodeString(23297, 29227);
    cache[2744] = decodeString(23310, -14524);
    cache[2745] = decodeString(23311, 18670);
    cache[2746] = decodeString(23308, 22992);
    cache[2747] = decodeString(23309, 16005);
    cache[2748] = decodeString(23306, -31851);
    cache[2749] = decodeString(23307, 4346);
    cache[2750] = decodeString(23304, 15721);
    cache[2751] = decodeString(23305, -31747);
    cache[2752] = decodeString(23414, -4923);
    cache[2753] = decodeString(23415, 28622);
    cache[2754] = decodeString(23412, -23669);
    cache[2755] = decodeString(23413, -25073);
    cache[2756] = decodeString(23410, -26670);
    cache[2757] = decodeString(23411, 19035);
    cache[2758] = decodeString(23408, -5601);
    cache[2759] = decodeString(23409, 19167);
    cache[2760] = decodeString(23422, 22009);
    cache[2761] = decodeString(23423, 1243);
    cache[2762] = decodeString(23420, 3423);
    cache[2763] = decodeString(23421, -14880);
    cache[2764] = decodeString(23418, 26983);
    cache[2765] = decodeString(23419, 31923);
    cache[2766] = decodeString(23416, -30222);
    cache[2767] = decodeString(23417, -16959);
    cache[2768] = decodeString(23398, 17062);
    cache[2769] = decodeString(23399, 25836);
    cache[2770] = decodeString(23396, 11202);
    cache[2771] = decodeString(23397, 5545);
    cache[2772] = decodeString(23394, 23725);
    cache[2773] = decodeString(23395, -8595);
    cache[2774] = decodeString(23392, -24341);
    cache[2775] = decodeString(23393, 16722);
    cache[2776] = decodeString(23406, -2557);
    cache[2777] = decodeString(23407, 1543);
    cache[2778] = decodeString(23404, -29718);
    cache[2779] = decodeString(23405, -20072);
    cache[2780] = decodeString(23402, 12965);
    cache[2781] = decodeString(23403, 3386);
    cache[2782] = decodeString(23400, 27542);
    cache[2783] = decodeString(23401, -23723);
    cache[2784] = decodeString(23382, -13658);
    cache[2785] = decodeString(23383, -28948);
    cache[2786] = decodeString(23380, -12959);
    cache[2787] = decodeString(23381, -19749);
    cache[2788] = decodeString(23378, -19551);
    cache[2789] = decodeString(23379, 13566);
    cache[2790] = decodeString(23376, -17392);
    cache[2791] = decodeString(23377, 8591);
    cache[2792] = decodeString(23390, 20960);
    cache[2793] = decodeString(23391, -13294);
    cache[2794] = decodeString(23388, -15142);
    cache[2795] = decodeString(23389, 27282);
    cache[2796] = decodeString(23386, -31671);
    cache[2797] = decodeString(23387, -22233);
    cache[2798] = decodeString(23384, -18826);
    cache[2799] = decodeString(23385, -20420);
    cache[2800] = decodeString(23366, -17505);
    cache[2801] = decodeString(23367, 6530);
    cache[2802] = decodeString(23364, -11393);
    cache[2803] = decodeString(23365, -27865);
    cache[2804] = decodeString(23362, 12649);
    cache[2805] = decodeString(23363, -4414);
    cache[2806] = decodeString(23360, 526);
    cache[2807] = decodeString(23361, 13479);
    cache[2808] = decodeString(23374, -25368);
    cache[2809] = decodeString(23375, -6507);
    cache[2810] = decodeString(23372, 7826);
    cache[2811] = decodeString(23373, 10333);
    cache[2812] = decodeString(23370, -7021);
    cache[2813] = decodeString(23371, -11568);
    cache[2814] = decodeString(23368, -23527);
    cache[2815] = decodeString(23369, 18487);
    cache[2816] = decodeString(23222, -6216);
    cache[2817] = decodeString(23223, -18741);
    cache[2818] = decodeString(23220, -22877);
    cache[2819] = decodeString(23221, 12420);
    cache[2820] = decodeString(23218, -10784);
    cache[2821] = decodeString(23219, 11226);
    cache[2822] = decodeString(23216, 12959);
    cache[2823] = decodeString(23217, -20222);
    cache[2824] = decodeString(23230, 6707);
    cache[2825] = decodeString(23231, -15861);
    cache[2826] = decodeString(23228, -28690);
    cache[2827] = decodeString(23229, 19198);
    cache[2828] = decodeString(23226, 14934);
    cache[2829] = decodeString(23227, 23404);
    cache[2830] = decodeString(23224, -3686);
    cache[2831] = decodeString(23225, -6892);
    cache[2832] = decodeString(23206, 16834);
    cache[2833] = decodeString(23207, 14711);
    cache[2834] = decodeString(23204, -24845);
    cache[2835] = decodeString(23205, -21444);
    cache[2836] = decodeString(23202, -8897);
    cache[2837] = decodeString(23203, -30432);
    cache[2838] = decodeString(23200, -25408);
    cache[2839] = decodeString(23201, -4988);
    cache[2840] = decodeString(23214, -14841);
    cache[2841] = decodeString(23215, 20714);
    cache[2842] = decodeString(23212, 21243);
    cache[2843] = decodeString(23213, 12005);
    cache[2844] = decodeString(23210, -24985);
    cache[2845] = decodeString(23211, -11529);
    cache[2846] = decodeString(23208, -8216);
    cache[2847] = decodeString(23209, -25049);
    cache[2848] = decodeString(23190, 29690);
    cache[2849] = decodeString(23191, -8944);
    cache[2850] = decodeString(23188, 831);
    cache[2851] = decodeString(23189, 29642);
    cache[2852] = decodeString(23186, -2912);
    cache[2853] = decodeString(23187, 17253);
    cache[2854] = decodeString(23184, 11823);
    cache[2855] = decodeString(23185, 31235);
    cache[2856] = decodeString(23198, 19671);
    cache[2857] = decodeString(23199, -13709);
    cache[2858] = decodeString(23196, -7046);
    cache[2859] = decodeString(23197, 19176);
    cache[2860] = decodeString(23194, 14057);
    cache[2861] = decodeString(23195, 7990);
    cache[2862] = decodeString(23192, -22417);
    cache[2863] = decodeString(23193, -21795);
    cache[2864] = decodeString(23174, -8338);
    cache[2865] = decodeString(23175, -23867);
    cache[2866] = decodeString(23172, 30981);
    cache[2867] = decodeString(23173, -12441);
    cache[2868] = decodeString(23170, -16479);
    cache[2869] = decodeString(23171, -2989);
    cache[2870] = decodeString(23168, -3206);
    cache[2871] = decodeString(23169, 24542);
    cache[2872] = decodeString(23182, -868);
    cache[2873] = decodeString(23183, 12944);
    cache[2874] = decodeString(23180, 6924);
    cache[2875] = decodeString(23181, -4203);
    cache[2876] = decodeString(23178, -15061);
    cache[2877] = decodeString(23179, 32006);
    cache[2878] = decodeString(23176, 2556);
    cache[2879] = decodeString(23177, -598);
    cache[2880] = decodeString(23286, -22809);
    cache[2881] = decodeString(23287, -2053);
    cache[2882] = decodeString(23284, 28938);
    cache[2883] = decodeString(23285, -24474);
    cache[2884] = decodeString(23282, 13748);
    cache[2885] = decodeString(23283, 17978);
    cache[2886] = decodeString(23280, -24279);
    cache[2887] = decodeString(23281, -28378);
    cache[2888] = decodeString(23294, 28207);
    cache[2889] = decodeString(23295, -21480);
    cache[2890] = decodeString(23292, 27207);
    cache[2891] = decodeString(23293, 23685);
    cache[2892] = decodeString(23290, 3101);
    cache[2893] = decodeString(23291, 31925);
    cache[2894] = decodeString(23288, -28296);
    cache[2895] = decodeString(23289, -13561);
    cache[2896] = decodeString(23270, 26811);
    cache[2897] = decodeString(23271, -9272);
    cache[2898] = decodeString(23268, -29316);
    cache[2899] = decodeString(23269, 12394);
    cache[2900] = decodeString(23266, 8541);
    cache[2901] = decodeString(23267, 20327);
    cache[2902] = decodeString(23264, -8777);
    cache[2903] = decodeString(23265, -12211);
    cache[2904] = decodeString(23278, -13414);
    cache[2905] = decodeString(23279, -31964);
    cache[2906] = decodeString(23276, 29558);
    cache[2907] = decodeString(23277, 8379);
    cache[2908] = decodeString(23274, 30962);
    cache[2909] = decodeString(23275, 12647);
    cache[2910] = decodeString(23272, 13815);
    cache[2911] = decodeString(23273, -4208);
    cache[2912] = decodeString(23254, -23897);
    cache[2913] = decodeString(23255, 28507);
    cache[2914] = decodeString(23252, -4970);
    cache[2915] = decodeString(23253, 3149);
    cache[2916] = decodeString(23250, -5217);
    cache[2917] = decodeString(23251, -9870);
    cache[2918] = decodeString(23248, 804);
    cache[2919] = decodeString(23249, 18920);
    cache[2920] = decodeString(23262, 10197);
    cache[2921] = decodeString(23263, -5480);
    cache[2922] = decodeString(23260, 19915);
    cache[2923] = decodeString(23261, 10066);
    cache[2924] = decodeString(23258, 1993);
    cache[2925] = decodeString(23259, 31640);
    cache[2926] = decodeString(23256, 10530);
    cache[2927] = decodeString(23257, -31352);
    cache[2928] = decodeString(23238, 14102);
    cache[2929] = decodeString(23239, 5204);
    cache[2930] = decodeString(23236, 12425);
    cache[2931] = decodeString(23237, 25669);
    cache[2932] = decodeString(23234, -14703);
    cache[2933] = decodeString(23235, 7907);
    cache[2934] = decodeString(23232, -29643);
    cache[2935] = decodeString(23233, 11371);
    cache[2936] = decodeString(23246, -18519);
    cache[2937] = decodeString(23247, 11151);
    cache[2938] = decodeString(23244, 31168);
    cache[2939] = decodeString(23245, 9041);
    cache[2940] = decodeString(23242, -4894);
    cache[2941] = decodeString(23243, -29747);
    cache[2942] = decodeString(23240, 10283);
    cache[2943] = decodeString(23241, -18238);
    cache[2944] = decodeString(23094, 9474);
    cache[2945] = decodeString(23095, 22380);
    cache[2946] = decodeString(23092, 10398);
    cache[2947] = decodeString(23093, 15763);
    cache[2948] = decodeString(23090, -28803);
    cache[2949] = decodeString(23091, -19443);
    cache[2950] = decodeString(23088, -26899);
    cache[2951] = decodeString(23089, 14146);
    cache[2952] = decodeString(23102, -4132);
    cache[2953] = decodeString(23103, -1692);
    cache[2954] = decodeString(23100, -15363);
    cache[2955] = decodeString(23101, -7413);
    cache[2956] = decodeString(23098, 3218);
    cache[2957] = decodeString(23099, -29348);
    cache[2958] = decodeString(23096, -13866);
    cache[2959] = decodeString(23097, 27029);
    cache[2960] = decodeString(23078, 15374);
    cache[2961] = decodeString(23079, -88);
    cache[2962] = decodeString(23076, 10404);
    cache[2963] = decodeString(23077, 23960);
    cache[2964] = decodeString(23074, 8271);
    cache[2965] = decodeString(23075, 18317);
    cache[2966] = decodeString(23072, 4025);
    cache[2967] = decodeString(23073, 4821);
    cache[2968] = decodeString(23086, -26217);
    cache[2969] = decodeString(23087, -16354);
    cache[2970] = decodeString(23084, 431);
    cache[2971] = decodeString(23085, -24771);
    cache[2972] = decodeString(23082, -2194);
    cache[2973] = decodeString(23083, 26679);
    cache[2974] = decodeString(23080, 9965);
    cache[2975] = decodeString(23081, -27959);
    cache[2976] = decodeString(23062, 27036);
    cache[2977] = decodeString(23063, 21314);
    cache[2978] = decodeString(23060, 10670);
    cache[2979] = decodeString(23061, 24523);
    cache[2980] = decodeString(23058, -17692);
    cache[2981] = decodeString(23059, -22988);
    cache[2982] = decodeString(23056, -29596);
    cache[2983] = decodeString(23057, -13359);
    cache[2984] = decodeString(23070, -11486);
    cache[2985] = decodeString(23071, -28942);
    cache[2986] = decodeString(23068, -11141);
    cache[2987] = decodeString(23069, 8355);
    cache[2988] = decodeString(23066, -2700);
    cache[2989] = decodeString(23067, -31551);
    cache[2990] = decodeString(23064, -25622);
    cache[2991] = decodeString(23065, 27496);
    cache[2992] = decodeString(23046, 22919);
    cache[2993] = decodeString(23047, -28875);
    cache[2994] = decodeString(23044, 28917);
    cache[2995] = decodeString(23045, 30231);
    cache[2996] = decodeString(23042, -12657);
    cache[2997] = decodeString(23043, -6178);
    cache[2998] = decodeString(23040, -13631);
    cache[2999] = decodeString(23041, 7311);
    cache[3000] = decodeString(23054, 6621);
    cache[3001] = decodeString(23055, -700);
    cache[3002] = decodeString(23052, 13251);
    cache[3003] = decodeString(23053, 32242);
    cache[3004] = decodeString(23050, 2035);
    cache[3005] = decodeString(23051, 15154);
    cache[3006] = decodeString(23048, 13134);
    cache[3007] = decodeString(23049, -8911);
    cache[3008] = decodeString(23158, -21310);
    cache[3009] = decodeString(23159, -15977);
    cache[3010] = decodeString(23156, -29801);
    cache[3011] = decodeString(23157, -1112);
    cache[3012] = decodeString(23154, -30149);
    cache[3013] = decodeString(23155, -20612);
    cache[3014] = decodeString(23152, 30129);
    cache[3015] = decodeString(23153, -22634);
    cache[3016] = decodeString(23166, 27598);
    cache[3017] = decodeString(23167, -1055);
    cache[3018] = decodeString(23164, -13474);
    cache[3019] = decodeString(23165, 27134);
    cache[3020] = decodeString(23162, -30750);
    cache[3021] = decodeString(23163, 18936);
    cache[3022] = decodeString(23160, 2836);
    cache[3023] = decodeString(23161, -26947);
    cache[3024] = decodeString(23142, 21368);
    cache[3025] = decodeString(23143, -31661);
    cache[3026] = decodeString(23140, -6506);
    cache[3027] = decodeString(23141, 24027);
    cache[3028] = decodeString(23138, -25969);
    cache[3029] = decodeString(23139, 14254);
    cache[3030] = decodeString(23136, 26292);
    cache[3031] = decodeString(23137, -1004);
    cache[3032] = decodeString(23150, 28263);
    cache[3033] = decodeString(23151, 27297);
    cache[3034] = decodeString(23148, 25835);
    cache[3035] = decodeString(23149, -14607);
    cache[3036] = decodeString(23146, -13289);
    cache[3037] = decodeString(23147, -29353);
    cache[3038] = decodeString(23144, -25571);
    cache[3039] = decodeString(23145, 30786);
    cache[3040] = decodeString(23126, -6805);
    cache[3041] = decodeString(23127, 9661);
    cache[3042] = decodeString(23124, 24409);
    cache[3043] = decodeString(23125, -1843);
    cache[3044] = decodeString(23122, 258);
    cache[3045] = decodeString(23123, 18282);
    cache[3046] = decodeString(23120, -31173);
    cache[3047] = decodeString(23121, -5149);
    cache[3048] = decodeString(23134, 10037);
    cache[3049] = decodeString(23135, -7285);
    cache[3050] = decodeString(23132, 5491);
    cache[3051] = decodeString(23133, -10056);
    cache[3052] = decodeString(23130, 9377);
    cache[3053] = decodeString(23131, -15626);
    cache[3054] = decodeString(23128, 9665);
    cache[3055] = decodeString(23129, 11966);
    cache[3056] = decodeString(23110, 30799);
    cache[3057] = decodeString(23111, 27715);
    cache[3058] = decodeString(23108, 25168);
    cache[3059] = decodeString(23109, -6514);
    cache[3060] = decodeString(23106, 27451);
    cache[3061] = decodeString(23107, 25006);
    cache[3062] = decodeString(23104, 13951);
    cache[3063] = decodeString(23105, -18274);
    cache[3064] = decodeString(23118, 14723);
    cache[3065] = decodeString(23119, 31347);
    cache[3066] = decodeString(23116, 31944);
    cache[3067] = decodeString(23117, -7761);
    cache[3068] = decodeString(23114, 22414);
    cache[3069] = decodeString(23115, -7142);
    cache[3070] = decodeString(23112, -7338);
    cache[3071] = decodeString(23113, -19677);
    cache[3072] = decodeString(23990, 22815);
    cache[3073] = decodeString(23991, -5887);
    cache[3074] = decodeString(23988, -26178);
    cache[3075] = decodeString(23989, 31409);
    cache[3076] = decodeString(23986, 3532);
    cache[3077] = decodeString(23987, 18576);
    cache[3078] = decodeString(23984, 15887);
    cache[3079] = decodeString(23985, 13779);
    cache[3080] = decodeString(23998, 11576);
    cache[3081] = decodeString(23999, -24778);
    cache[3082] = decodeString(23996, 26041);
    cache[3083] = decodeString(23997, 4409);
    cache[3084] = decodeString(23994, 9055);
    cache[3085] = decodeString(23995, 2345);
    cache[3086] = decodeString(23992, -12988);
    cache[3087] = decodeString(23993, -14895);
    cache[3088] = decodeString(23974, 14964);
    cache[3089] = decodeString(23975, 942);
    cache[3090] = decodeString(23972, -4242);
    cache[3091] = decodeString(23973, -29338);
    cache[3092] = decodeString(23970, 1105);
    cache[3093] = decodeString(23971, -32723);
    cache[3094] = decodeString(23968, 27659);
    cache[3095] = decodeString(23969, 5529);
    cache[3096] = decodeString(23982, 20920);
    cache[3097] = decodeString(23983, 6512);
    cache[3098] = decodeString(23980, -23493);
    cache[3099] = decodeString(23981, 3253);
    cache[3100] = decodeString(23978, 14575);
    cache[3101] = decodeString(23979, -20293);
    cache[3102] = decodeString(23976, -7231);
    cache[3103] = decodeString(23977, -8531);
    cache[3104] = decodeString(23958, -6516);
    cache[3105] = decodeString(23959, -28312);
    cache[3106] = decodeString(23956, 24766);
    cache[3107] = decodeString(23957, -31735);
    cache[3108] = decodeString(23954, 4269);
    cache[3109] = decodeString(23955, 8949);
    cache[3110] = decodeString(23952, -5331);
    cache[3111] = decodeString(23953, -16660);
    cache[3112] = decodeString(23966, 28393);
    cache[3113] = decodeString(23967, -2131);
    cache[3114] = decodeString(23964, 11325);
    cache[3115] = decodeString(23965, -19370);
    cache[3116] = decodeString(23962, 15408);
    cache[3117] = decodeString(23963, -5793);
    cache[3118] = decodeString(23960, 29077);
    cache[3119] = decodeString(23961, 12135);
    cache[3120] = decodeString(23942, 21537);
    cache[3121] = decodeString(23943, 24299);
    cache[3122] = decodeString(23940, -10401);
    cache[3123] = decodeString(23941, -31871);
    cache[3124] = decodeString(23938, -9041);
    cache[3125] = decodeString(23939, -6645);
    cache[3126] = decodeString(23936, -9414);
    cache[3127] = decodeString(23937, 265);
    cache[3128] = decodeString(23950, -29285);
    cache[3129] = decodeString(23951, 21714);
    cache[3130] = decodeString(23948, 12848);
    cache[3131] = decodeString(23949, 22323);
    cache[3132] = decodeString(23946, -17516);
    cache[3133] = decodeString(23947, 25416);
    cache[3134] = decodeString(23944, -25540);
    cache[3135] = decodeString(23945, -19156);
    cache[3136] = decodeString(24054, 18709);
    cache[3137] = decodeString(24055, 23019);
    cache[3138] = decodeString(24052, 28412);
    cache[3139] = decodeString(24053, 30267);
    cache[3140] = decodeString(24050, -9176);
    cache[3141] = decodeString(24051, 20418);
    cache[3142] = decodeString(24048, -17343);
    cache[3143] = decodeString(24049, -4039);
    cache[3144] = decodeString(24062, 22225);
    cache[3145] = decodeString(24063, 13089);
    cache[3146] = decodeString(24060, 22829);
    cache[3147] = decodeString(24061, -7953);
    cache[3148] = decodeString(24058, 21407);
    cache[3149] = decodeString(24059, -19944);
    cache[3150] = decodeString(24056, -18968);
    cache[3151] = decodeString(24057, -27208);
    cache[3152] = decodeString(24038, -29438);
    cache[3153] = decodeString(24039, 8506);
    cache[3154] = decodeString(24036, 24865);
    cache[3155] = decodeString(24037, -18845);
    cache[3156] = decodeString(24034, 8636);
    cache[3157] = decodeString(24035, -4811);
    cache[3158] = decodeString(24032, 30114);
    cache[3159] = decodeString(24033, -16703);
    cache[3160] = decodeString(24046, 27005);
    cache[3161] = decodeString(24047, -24089);
    cache[3162] = decodeString(24044, 21274);
    cache[3163] = decodeString(24045, 283);
    cache[3164] = decodeString(24042, -1959);
    cache[3165] = decodeString(24043, 28306);
    cache[3166] = decodeString(24040, -12591);
    cache[3167] = decodeString(24041, -19223);
    cache[3168] = decodeString(24022, 30849);
    cache[3169] = decodeString(24023, -25749);
    cache[3170] = decodeString(24020, -18295);
    cache[3171] = decodeString(24021, 31405);
    cache[3172] = decodeString(24018, -1436);
    cache[3173] = decodeString(24019, 29583);
    cache[3174] = decodeString(24016, 30763);
    cache[3175] = decodeString(24017, 2944);
    cache[3176] = decodeString(24030, -2145);
    cache[3177] = decodeString(24031, -16484);
    cache[3178] = decodeString(24028, -27523);
    cache[3179] = decodeString(24029, -29316);
    cache[3180] = decodeString(24026, -13792);
    cache[3181] = decodeString(24027, 21528);
    cache[3182] = decodeString(24024, 32453);
    cache[3183] = decodeString(24025, -12039);
    cache[3184] = decodeString(24006, 8545);
    cache[3185] = decodeString(24007, -5037);
    cache[3186] = decodeString(24004, 5646);
    cache[3187] = decodeString(24005, -27883);
    cache[3188] = decodeString(24002, 9799);
    cache[3189] = decodeString(24003, 17861);
    cache[3190] = decodeString(24000, -899);
    cache[3191] = decodeString(24001, 8616);
    cache[3192] = decodeString(24014, 19147);
    cache[3193] = decodeString(24015, 22245);
    cache[3194] = decodeString(24012, -22920);
    cache[3195] = decodeString(24013, 15727);
    cache[3196] = decodeString(24010, -29692);
    cache[3197] = decodeString(24011, -1058);
    cache[3198] = decodeString(24008, -31298);
    cache[3199] = decodeString(24009, -15323);
    cache[3200] = decodeString(23862, -11657);
    cache[3201] = decodeString(23863, -131);
    cache[3202] = decodeString(23860, -4978);
    cache[3203] = decodeString(23861, 18542);
    cache[3204] = decodeString(23858, -406);
    cache[3205] = decodeString(23859, -17147);
    cache[3206] = decodeString(23856, 18555);
    cache[3207] = decodeString(23857, -5257);
    cache[3208] = decodeString(23870, -88);
    cache[3209] = decodeString(23871, 13548);
    cache[3210] = decodeString(23868, -18000);
    cache[3211] = decodeString(23869, 32528);
    cache[3212] = decodeString(23866, 14844);
    cache[3213] = decodeString(23867, -5544);
    cache[3214] = decodeString(23864, 10028);
    cache[3215] = decodeString(23865, -22443);
    cache[3216] = decodeString(23846, 29360);
    cache[3217] = decodeString(23847, 30610);
    cache[3218] = decodeString(23844, -8022);
    cache[3219] = decodeString(23845, 17609);
    cache[3220] = decodeString(23842, 25328);
    cache[3221] = decodeString(23843, 28431);
    cache[3222] = decodeString(23840, -3629);
    cache[3223] = decodeString(23841, -25923);
    cache[3224] = decodeString(23854, -28649);
    cache[3225] = decodeString(23855, -13220);
    cache[3226] = decodeString(23852, -10168);
    cache[3227] = decodeString(23853, 30780);
    cache[3228] = decodeString(23850, 7034);
    cache[3229] = decodeString(23851, 27481);
    cache[3230] = decodeString(23848, -12113);
    cache[3231] = decodeString(23849, -28503);
    cache[3232] = decodeString(23830, 14297);
    cache[3233] = decodeString(23831, 6551);
    cache[3234] = decodeString(23828, -23678);
    cache[3235] = decodeString(23829, 4356);
    cache[3236] = decodeString(23826, -8343);
    cache[3237] = decodeString(23827, -16936);
    cache[3238] = decodeString(23824, 7576);
    cache[3239] = decodeString(23825, 29645);
    cache[3240] = decodeString(23838, -23184);
    cache[3241] = decodeString(23839, -19775);
    cache[3242] = decodeString(23836, -22249);
    cache[3243] = decodeString(23837, -27933);
    cache[3244] = decodeString(23834, 11309);
    cache[3245] = decodeString(23835, -10840);
    cache[3246] = decodeString(23832, -11537);
    cache[3247] = decodeString(23833, 18986);
    cache[3248] = decodeString(23814, -27693);
    cache[3249] = decodeString(23815, 24794);
    cache[3250] = decodeString(23812, -11262);
    cache[3251] = decodeString(23813, 21732);
    cache[3252] = decodeString(23810, -18726);
    cache[3253] = decodeString(23811, -22696);
    cache[3254] = decodeString(23808, -26175);
    cache[3255] = decodeString(23809, 7187);
    cache[3256] = decodeString(23822, -30928);
    cache[3257] = decodeString(23823, -3290);
    cache[3258] = decodeString(23820, -25128);
    cache[3259] = decodeString(23821, -24181);
    cache[3260] = decodeString(23818, -8986);
    cache[3261] = decodeString(23819, -29893);
    cache[3262] = decodeString(23816, 17334);
    cache[3263] = decodeString(23817, -11929);
    cache[3264] = decodeString(23926, -30561);
    cache[3265] = decodeString(23927, -13045);
    cache[3266] = decodeString(23924, 27752);
    cache[3267] = decodeString(23925, 16659);
    cache[3268] = decodeString(23922, 30503);
    cache[3269] = decodeString(23923, 13022);
    cache[3270] = decodeString(23920, 23337);
    cache[3271] = decodeString(23921, 4895);
    cache[3272] = decodeString(23934, -7327);
    cache[3273] = decodeString(23935, -19348);
    cache[3274] = decodeString(23932, 3550);
    cache[3275] = decodeString(23933, 32292);
    cache[3276] = decodeString(23930, 14521);
    cache[3277] = decodeString(23931, -17123);
    cache[3278] = decodeString(23928, -710);
    cache[3279] = decodeString(23929, 12219);
    cache[3280] = decodeString(23910, -30922);
    cache[3281] = decodeString(23911, -8625);
    cache[3282] = decodeString(23908, -27162);
    cache[3283] = decodeString(23909, 10649);
    cache[3284] = decodeString(23906, 13404);
    cache[3285] = decodeString(23907, 792);
    cache[3286] = decodeString(23904, 23888);
    cache[3287] = decodeString(23905, 549);
    cache[3288] = decodeString(23918, -31861);
    cache[3289] = decodeString(23919, -2589);
    cache[3290] = decodeString(23916, -17817);
    cache[3291] = decodeString(23917, 21476);
    cache[3292] = decodeString(23914, 30218);
    cache[3293] = decodeString(23915, -790);
    cache[3294] = decodeString(23912, -8910);
    cache[3295] = decodeString(23913, 22173);
    cache[3296] = decodeString(23894, -22248);
    cache[3297] = decodeString(23895, -7128);
    cache[3298] = decodeString(23892, 20303);
    cache[3299] = decodeString(23893, -8451);
    cache[3300] = decodeString(23890, -15287);
    cache[3301] = decodeString(23891, 12917);
    cache[3302] = decodeString(23888, -5579);
    cache[3303] = decodeString(23889, 82);
    cache[3304] = decodeString(23902, 14634);
    cache[3305] = decodeString(23903, -30425);
    cache[3306] = decodeString(23900, -6786);
    cache[3307] = decodeString(23901, -4115);
    cache[3308] = decodeString(23898, 13201);
    cache[3309] = decodeString(23899, 22153);
    cache[3310] = decodeString(23896, 2772);
    cache[3311] = decodeString(23897, 2682);
    cache[3312] = decodeString(23878, -2089);
    cache[3313] = decodeString(23879, -19982);
    cache[3314] = decodeString(23876, 11519);
    cache[3315] = decodeString(23877, -29900);
    cache[3316] = decodeString(23874, 28837);
    cache[3317] = decodeString(23875, 26797);
    cache[3318] = decodeString(23872, 24313);
    cache[3319] = decodeString(23873, -273);
    cache[3320] = decodeString(23886, -12792);
    cache[3321] = decodeString(23887, 16209);
    cache[3322] = decodeString(23884, -15739);
    cache[3323] = decodeString(23885, 9609);
    cache[3324] = decodeString(23882, 3149);
    cache[3325] = decodeString(23883, -15412);
    cache[3326] = decodeString(23880, 10946);
    cache[3327] = decodeString(23881, 31413);
    cache[3328] = decodeString(23734, 5854);
    cache[3329] = decodeString(23735, -1814);
    cache[3330] = decodeString(23732, -5323);
    cache[3331] = decodeString(23733, 23379);
    cache[3332] = decodeString(23730, 23652);
    cache[3333] = decodeString(23731, -14411);
    cache[3334] = decodeString(23728, 26985);
    cache[3335] = decodeString(23729, 17110);
    cache[3336] = decodeString(23742, -32100);
    cache[3337] = decodeString(23743, -6166);
    cache[3338] = decodeString(23740, 11867);
    cache[3339] = decodeString(23741, -3014);
    cache[3340] = decodeString(23738, 17643);
    cache[3341] = decodeString(23739, -18507);
    cache[3342] = decodeString(23736, 7475);
    cache[3343] = decodeString(23737, -6398);
    cache[3344] = decodeString(23718, -12165);
    cache[3345] = decodeString(23719, 28768);
    cache[3346] = decodeString(23716, 10562);
    cache[3347] = decodeString(23717, 13132);
    cache[3348] = decodeString(23714, 30561);
    cache[3349] = decodeString(23715, -28238);
    cache[3350] = decodeString(23712, 8842);
    cache[3351] = decodeString(23713, -13526);
    cache[3352] = decodeString(23726, 7728);
    cache[3353] = decodeString(23727, 28936);
    cache[3354] = decodeString(23724, -21267);
    cache[3355] = decodeString(23725, 22027);
    cache[3356] = decodeString(23722, -7074);
    cache[3357] = decodeString(23723, -1153);
    cache[3358] = decodeString(23720, -32142);
    cache[3359] = decodeString(23721, -19563);
    cache[3360] = decodeString(23702, -11739);
    cache[3361] = decodeString(23703, -12877);
    cache[3362] = decodeString(23700, -26391);
    cache[3363] = decodeString(23701, -9412);
    cache[3364] = decodeString(23698, 29023);
    cache[3365] = decodeString(23699, -20863);
    cache[3366] = decodeString(23696, 22969);
    cache[3367] = decodeString(23697, 28295);
    cache[3368] = decodeString(23710, -705);
    cache[3369] = decodeString(23711, -13540);
    cache[3370] = decodeString(23708, 25353);
    cache[3371] = decodeString(23709, 1387);
    cache[3372] = decodeString(23706, -30095);
    cache[3373] = decodeString(23707, 6917);
    cache[3374] = decodeString(23704, 20004);
    cache[3375] = decodeString(23705, 29038);
    cache[3376] = decodeString(23686, -6399);
    cache[3377] = decodeString(23687, -23933);
    cache[3378] = decodeString(23684, -26153);
    cache[3379] = decodeString(23685, -20835);
    cache[3380] = decodeString(23682, -19228);
    cache[3381] = decodeString(23683, -30189);
    cache[3382] = decodeString(23680, -29506);
    cache[3383] = decodeString(23681, 6429);
    cache[3384] = decodeString(23694, 3370);
    cache[3385] = decodeString(23695, 10289);
    cache[3386] = decodeString(23692, -29401);
    cache[3387] = decodeString(23693, 2324);
    cache[3388] = decodeString(23690, 28506);
    cache[3389] = decodeString(23691, 8705);
    cache[3390] = decodeString(23688, 17837);
    cache[3391] = decodeString(23689, -17382);
    cache[3392] = decodeString(23798, 907);
    cache[3393] = decodeString(23799, -20954);
    cache[3394] = decodeString(23796, 2261);
    cache[3395] = decodeString(23797, 27853);
    cache[3396] = decodeString(23794, -3421);
    cache[3397] = decodeString(23795, 19622);
    cache[3398] = decodeString(23792, 19539);
    cache[3399] = decodeString(23793, 883);
    cache[3400] = decodeString(23806, 7577);
    cache[3401] = decodeString(23807, -16227);
    cache[3402] = decodeString(23804, 26983);
    cache[3403] = decodeString(23805, -13909);
    cache[3404] = decodeString(23802, -22390);
    cache[3405] = decodeString(23803, -7066);
    cache[3406] = decodeString(23800, 14950);
    cache[3407] = decodeString(23801, 31942);
    cache[3408] = decodeString(23782, 29648);
    cache[3409] = decodeString(23783, -252);
    cache[3410] = decodeString(23780, -23721);
    cache[3411] = decodeString(23781, 7405);
    cache[3412] = decodeString(23778, 1790);
    cache[3413] = decodeString(23779, 24287);
    cache[3414] = decodeString(23776, 30136);
    cache[3415] = decodeString(23777, 18288);
    cache[3416] = decodeString(23790, 29);
    cache[3417] = decodeString(23791, -11006);
    cache[3418] = decodeString(23788, -12593);
    cache[3419] = decodeString(23789, -28875);
    cache[3420] = decodeString(23786, 14368);
    cache[3421] = decodeString(23787, 486);
    cache[3422] = decodeString(23784, 21513);
    cache[3423] = decodeString(23785, -4422);
    cache[3424] = decodeString(23766, -9506);
    cache[3425] = decodeString(23767, -24697);
    cache[3426] = decodeString(23764, 18284);
    cache[3427] = decodeString(23765, 13125);
    cache[3428] = decodeString(23762, -18063);
    cache[3429] = decodeString(23763, -30486);
    cache[3430] = decodeString(23760, 13354);
    cache[3431] = decodeString(23761, 15297);
    cache[3432] = decodeString(23774, -18893);
    cache[3433] = decodeString(23775, 23544);
    cache[3434] = decodeString(23772, -6570);
    cache[3435] = decodeString(23773, -30422);
    cache[3436] = decodeString(23770, -28499);
    cache[3437] = decodeString(23771, -17447);
    cache[3438] = decodeString(23768, -6439);
    cache[3439] = decodeString(23769, -11056);
    cache[3440] = decodeString(23750, 2919);
    cache[3441] = decodeString(23751, -22422);
    cache[3442] = decodeString(23748, 3915);
    cache[3443] = decodeString(23749, 28847);
    cache[3444] = decodeString(23746, -16379);
    cache[3445] = decodeString(23747, 26254);
    cache[3446] = decodeString(23744, 26850);
    cache[3447] = decodeString(23745, 606);
    cache[3448] = decodeString(23758, -1503);
    cache[3449] = decodeString(23759, -26712);
    cache[3450] = decodeString(23756, -27330);
    cache[3451] = decodeString(23757, 9801);
    cache[3452] = decodeString(23754, 24885);
    cache[3453] = decodeString(23755, 15386);
    cache[3454] = decodeString(23752, 32016);
    cache[3455] = decodeString(23753, -22347);
    cache[3456] = decodeString(23606, -27510);
    cache[3457] = decodeString(23607, -15492);
    cache[3458] = decodeString(23604, 29804);
    cache[3459] = decodeString(23605, 7061);
    cache[3460] = decodeString(23602, -7468);
    cache[3461] = decodeString(23603, 24877);
    cache[3462] = decodeString(23600, 8533);
    cache[3463] = decodeString(23601, 26895);
    cache[3464] = decodeString(23614, 15242);
    cache[3465] = decodeString(23615, 962);
    cache[3466] = decodeString(23612, -6633);
    cache[3467] = decodeString(23613, 30876);
    cache[3468] = decodeString(23610, 8130);
    cache[3469] = decodeString(23611, -26327);
    cache[3470] = decodeString(23608, -9610);
    cache[3471] = decodeString(23609, 13385);
    cache[3472] = decodeString(23590, -30416);
    cache[3473] = decodeString(23591, -12911);
    cache[3474] = decodeString(23588, -16980);
    cache[3475] = decodeString(23589, -8993);
    cache[3476] = decodeString(23586, -21254);
    cache[3477] = decodeString(23587, 14575);
    cache[3478] = decodeString(23584, -21730);
    cache[3479] = decodeString(23585, -23405);
    cache[3480] = decodeString(23598, -20845);
    cache[3481] = decodeString(23599, 17523);
    cache[3482] = decodeString(23596, -23396);
    cache[3483] = decodeString(23597, -29507);
    cache[3484] = decodeString(23594, 610);
    cache[3485] = decodeString(23595, 31831);
    cache[3486] = decodeString(23592, 27528);
    cache[3487] = decodeString(23593, -3958);
    cache[3488] = decodeString(23574, -8597);
    cache[3489] = decodeString(23575, 24152);
    cache[3490] = decodeString(23572, -27606);
    cache[3491] = decodeString(23573, -29429);
    cache[3492] = decodeString(23570, -5824);
    cache[3493] = decodeString(23571, 9992);
    cache[3494] = decodeString(23568, -9652);
    cache[3495] = decodeString(23569, -8604);
    cache[3496] = decodeString(23582, -9767);
    cache[3497] = decodeString(23583, -32307);
    cache[3498] = decodeString(23580, -8687);
    cache[3499] = decodeString(23581, -12683);
    cache[3500] = decodeString(23578, 26190);
    cache[3501] = decodeString(23579, -10310);
    cache[3502] = decodeString(23576, 9008);
    cache[3503] = decodeString(23577, 21315);
    cache[3504] = decodeString(23558, 363);
    cache[3505] = decodeString(23559, 25666);
    cache[3506] = decodeString(23556, -9966);
    cache[3507] = decodeString(23557, -18097);
    cache[3508] = decodeString(23554, 25052);
    cache[3509] = decodeString(23555, 29411);
    cache[3510] = decodeString(23552, -18866);
    cache[3511] = decodeString(23553, 2950);
    cache[3512] = decodeString(23566, -8039);
    cache[3513] = decodeString(23567, -15809);
    cache[3514] = decodeString(23564, -3634);
    cache[3515] = decodeString(23565, -31316);
    cache[3516] = decodeString(23562, 30561);
    cache[3517] = decodeString(23563, -17779);
    cache[3518] = decodeString(23560, -30006);
    cache[3519] = decodeString(23561, -3276);
    cache[3520] = decodeString(23670, -30735);
    cache[3521] = decodeString(23671, -21409);
    cache[3522] = decodeString(23668, 8108);
    cache[3523] = decodeString(23669, 17417);
    cache[3524] = decodeString(23666, -376);
    cache[3525] = decodeString(23667, 3050);
    cache[3526] = decodeString(23664, -31955);
    cache[3527] = decodeString(23665, 338);
    cache[3528] = decodeString(23678, 16024);
    cache[3529] = decodeString(23679, -27321);
    cache[3530] = decodeString(23676, -23414);
    cache[3531] = decodeString(23677, 18584);
    cache[3532] = decodeString(23674, -17345);
    cache[3533] = decodeString(23675, 18786);
    cache[3534] = decodeString(23672, -1660);
    cache[3535] = decodeString(23673, 32510);
    cache[3536] = decodeString(23654, -25615);
    cache[3537] = decodeString(23655, -20345);
    cache[3538] = decodeString(23652, 14619);
    cache[3539] = decodeString(23653, -12970);
    cache[3540] = decodeString(23650, 15296);
    cache[3541] = decodeString(23651, 16616);
    cache[3542] = decodeString(23648, -3513);
    cache[3543] = decodeString(23649, 19142);
    cache[3544] = decodeString(23662, -10801);
    cache[3545] = decodeString(23663, -25818);
    cache[3546] = decodeString(23660, 2822);
    cache[3547] = decodeString(23661, 13039);
    cache[3548] = decodeString(23658, 26667);
    cache[3549] = decodeString(23659, 17469);
    cache[3550] = decodeString(23656, -17980);
    cache[3551] = decodeString(23657, 1784);
    cache[3552] = decodeString(23638, 27522);
    cache[3553] = decodeString(23639, -32345);
    cache[3554] = decodeString(23636, 29064);
    cache[3555] = decodeString(23637, 7880);
    cache[3556] = decodeString(23634, -11473);
    cache[3557] = decodeString(23635, 16038);
    cache[3558] = decodeString(23632, -11381);
    cache[3559] = decodeString(23633, 21505);
    cache[3560] = decodeString(23646, -16057);
    cache[3561] = decodeString(23647, -29962);
    cache[3562] = decodeString(23644, 19270);
    cache[3563] = decodeString(23645, -10456);
    cache[3564] = decodeString(23642, 23407);
    cache[3565] = decodeString(23643, -8523);
    cache[3566] = decodeString(23640, -26072);
    cache[3567] = decodeString(23641, 26636);
    cache[3568] = decodeString(23622, -22451);
    cache[3569] = decodeString(23623, 23464);
    cache[3570] = decodeString(23620, -5136);
    cache[3571] = decodeString(23621, 28514);
    cache[3572] = decodeString(23618, 11177);
    cache[3573] = decodeString(23619, 8134);
    cache[3574] = decodeString(23616, -29516);
    cache[3575] = decodeString(23617, 23848);
    cache[3576] = decodeString(23630, -15652);
    cache[3577] = decodeString(23631, 11470);
    cache[3578] = decodeString(23628, -2);
    cache[3579] = decodeString(23629, -5478);
    cache[3580] = decodeString(23626, -15799);
    cache[3581] = decodeString(23627, -3892);
    cache[3582] = decodeString(23624, 18274);
    cache[3583] = decodeString(23625, 18898);
    cache[3584] = decodeString(24502, -19425);
    cache[3585] = decodeString(24503, -9186);
    cache[3586] = decodeString(24500, 178);
    cache[3587] = decodeString(24501, -11802);
    cache[3588] = decodeString(24498, -17375);
    cache[3589] = decodeString(24499, 24661);
    cache[3590] = decodeString(24496, -31602);
    cache[3591] = decodeString(24497, -28584);
    cache[3592] = decodeString(24510, -31660);
    cache[3593] = decodeString(24511, 9908);
    cache[3594] = decodeString(24508, -23868);
    cache[3595] = decodeString(24509, 25465);
    cache[3596] = decodeString(24506, 3605);
    cache[3597] = decodeString(24507, -2523);
    cache[3598] = decodeString(24504, -1113);
    cache[3599] = decodeString(24505, -1179);
    cache[3600] = decodeString(24486, -18005);
    cache[3601] = decodeString(24487, 30987);
    cache[3602] = decodeString(24484, -25678);
    cache[3603] = decodeString(24485, -11869);
    cache[3604] = decodeString(24482, 12312);
    cache[3605] = decodeString(24483, 32567);
    cache[3606] = decodeString(24480, 20775);
    cache[3607] = decodeString(24481, -10755);
    cache[3608] = decodeString(24494, 11280);
    cache[3609] = decodeString(24495, 2774);
    cache[3610] = decodeString(24492, 4578);
    cache[3611] = decodeString(24493, -28171);
    cache[3612] = decodeString(24490, 23750);
    cache[3613] = decodeString(24491, -13699);
    cache[3614] = decodeString(24488, -1552);
    cache[3615] = decodeString(24489, -21950);
    cache[3616] = decodeString(24470, 1549);
    cache[3617] = decodeString(24471, -3881);
    cache[3618] = decodeString(24468, 26614);
    cache[3619] = decodeString(24469, -31756);
    cache[3620] = decodeString(24466, -25037);
    cache[3621] = decodeString(24467, -25868);
    cache[3622] = decodeString(24464, 21903);
    cache[3623] = decodeString(24465, -26124);
    cache[3624] = decodeString(24478, 19604);
    cache[3625] = decodeString(24479, -8894);
    cache[3626] = decodeString(24476, 14344);
    cache[3627] = decodeString(24477, 28382);
    cache[3628] = decodeString(24474, -23792);
    cache[3629] = decodeString(24475, 31938);
    cache[3630] = decodeString(24472, 15539);
    cache[3631] = decodeString(24473, 4201);
    cache[3632] = decodeString(24454, -5339);
    cache[3633] = decodeString(24455, 4737);
    cache[3634] = decodeString(24452, 29275);
    cache[3635] = decodeString(24453, -1682);
    cache[3636] = decodeString(24450, 31551);
    cache[3637] = decodeString(24451, 3624);
    cache[3638] = decodeString(24448, 9623);
    cache[3639] = decodeString(24449, 19992);
    cache[3640] = decodeString(24462, -18091);
    cache[3641] = decodeString(24463, -4374);
    cache[3642] = decodeString(24460, -28049);
    cache[3643] = decodeString(24461, 1957);
    cache[3644] = decodeString(24458, -16307);
    cache[3645] = decodeString(24459, 26350);
    cache[3646] = decodeString(24456, 22220);
    cache[3647] = decodeString(24457, 27541);
    cache[3648] = decodeString(24566, 1738);
    cache[3649] = decodeString(24567, -17142);
    cache[3650] = decodeString(24564, 9535);
    cache[3651] = decodeString(24565, -6275);
    cache[3652] = decodeString(24562, -23198);
    cache[3653] = decodeString(24563, 12397);
    cache[3654] = decodeString(24560, -26301);
    cache[3655] = decodeString(24561, -25513);
    cache[3656] = decodeString(24574, 7321);
    cache[3657] = decodeString(24575, -25687);
    cache[3658] = decodeString(24572, 31346);
    cache[3659] = decodeString(24573, -32712);
    cache[3660] = decodeString(24570, 24874);
    cache[3661] = decodeString(24571, -25410);
    cache[3662] = decodeString(24568, -10188);
    cache[3663] = decodeString(24569, 11233);
    cache[3664] = decodeString(24550, -27807);
    cache[3665] = decodeString(24551, -15911);
    cache[3666] = decodeString(24548, 4274);
    cache[3667] = decodeString(24549, 24403);
    cache[3668] = decodeString(24546, -8323);
    cache[3669] = decodeString(24547, 10779);
    cache[3670] = decodeString(24544, -6278);
    cache[3671] = decodeString(24545, 25158);
    cache[3672] = decodeString(24558, -17151);
    cache[3673] = decodeString(24559, -25152);
    cache[3674] = decodeString(24556, -2232);
    cache[3675] = decodeString(24557, -8975);
    cache[3676] = decodeString(24554, -1725);
    cache[3677] = decodeString(24555, 14780);
    cache[3678] = decodeString(24552, -23370);
    cache[3679] = decodeString(24553, 27907);
    cache[3680] = decodeString(24534, 10057);
    cache[3681] = decodeString(24535, -31269);
    cache[3682] = decodeString(24532, 8862);
    cache[3683] = decodeString(24533, -7285);
    cache[3684] = decodeString(24530, -2523);
    cache[3685] = decodeString(24531, -28393);
    cache[3686] = decodeString(24528, -9213);
    cache[3687] = decodeString(24529, -27540);
    cache[3688] = decodeString(24542, 22139);
    cache[3689] = decodeString(24543, 32401);
    cache[3690] = decodeString(24540, -31398);
    cache[3691] = decodeString(24541, -11831);
    cache[3692] = decodeString(24538, -29841);
    cache[3693] = decodeString(24539, 10869);
    cache[3694] = decodeString(24536, 15811);
    cache[3695] = decodeString(24537, 4070);
    cache[3696] = decodeString(24518, 4170);
    cache[3697] = decodeString(24519, 27491);
    cache[3698] = decodeString(24516, -21128);
    cache[3699] = decodeString(24517, 19916);
    cache[3700] = decodeString(24514, 10447);
    cache[3701] = decodeString(24515, -22283);
    cache[3702] = decodeString(24512, -19421);
    cache[3703] = decodeString(24513, 26257);
    cache[3704] = decodeString(24526, -9583);
    cache[3705] = decodeString(24527, -6612);
    cache[3706] = decodeString(24524, 2668);
    cache[3707] = decodeString(24525, 3135);
    cache[3708] = decodeString(24522, -17852);
    cache[3709] = decodeString(24523, 16201);
    cache[3710] = decodeString(24520, 23996);
    cache[3711] = decodeString(24521, -16386);
    cache[3712] = decodeString(24374, -13697);
    cache[3713] = decodeString(24375, 487);
    cache[3714] = decodeString(24372, -17709);
    cache[3715] = decodeString(24373, 4377);
    cache[3716] = decodeString(24370, 6488);
    cache[3717] = decodeString(24371, 30298);
    cache[3718] = decodeString(24368, -20411);
    cache[3719] = decodeString(24369, -23048);
    cache[3720] = decodeString(24382, 12296);
    cache[3721] = decodeString(24383, -8483);
    cache[3722] = decodeString(24380, -28365);
    cache[3723] = decodeString(24381, 26754);
    cache[3724] = decodeString(24378, 23283);
    cache[3725] = decodeString(24379, 32539);
    cache[3726] = decodeString(24376, 17157);
    cache[3727] = decodeString(24377, 23481);
    cache[3728] = decodeString(24358, 5711);
    cache[3729] = decodeString(24359, 21206);
    cache[3730] = decodeString(24356, -24604);
    cache[3731] = decodeString(24357, -24708);
    cache[3732] = decodeString(24354, -8290);
    cache[3733] = decodeString(24355, -18481);
    cache[3734] = decodeString(24352, 21581);
    cache[3735] = decodeString(24353, -17375);
    cache[3736] = decodeString(24366, -2843);
    cache[3737] = decodeString(24367, -4725);
    cache[3738] = decodeString(24364, -2692);
    cache[3739] = decodeString(24365, 3516);
    cache[3740] = decodeString(24362, -23113);
    cache[3741] = decodeString(24363, -12325);
    cache[3742] = decodeString(24360, 14480);
    cache[3743] = decodeString(24361, -32286);
    cache[3744] = decodeString(24342, -7288);
    cache[3745] = decodeString(24343, 23964);
    cache[3746] = decodeString(24340, 26231);
    cache[3747] = decodeString(24341, 28071);
    cache[3748] = decodeString(24338, 5617);
    cache[3749] = decodeString(24339, 6487);
    cache[3750] = decodeString(24336, 24803);
    cache[3751] = decodeString(24337, -14527);
    cache[3752] = decodeString(24350, -24745);
    cache[3753] = decodeString(24351, 29289);
    cache[3754] = decodeString(24348, 19633);
    cache[3755] = decodeString(24349, 20833);
    cache[3756] = decodeString(24346, 15336);
    cache[3757] = decodeString(24347, -29062);
    cache[3758] = decodeString(24344, 4458);
    cache[3759] = decodeString(24345, 25594);
    cache[3760] = decodeString(24326, -27320);
    cache[3761] = decodeString(24327, 20848);
    cache[3762] = decodeString(24324, -13026);
    cache[3763] = decodeString(24325, -18299);
    cache[3764] = decodeString(24322, 25838);
    cache[3765] = decodeString(24323, 15699);
    cache[3766] = decodeString(24320, -18499);
    cache[3767] = decodeString(24321, 6922);
    cache[3768] = decodeString(24334, 31401);
    cache[3769] = decodeString(24335, 22521);
    cache[3770] = decodeString(24332, -10860);
    cache[3771] = decodeString(24333, -9195);
    cache[3772] = decodeString(24330, -9550);
    cache[3773] = decodeString(24331, 14193);
    cache[3774] = decodeString(24328, -6218);
    cache[3775] = decodeString(24329, -17003);
    cache[3776] = decodeString(24438, -23894);
    cache[3777] = decodeString(24439, 12428);
    cache[3778] = decodeString(24436, 30780);
    cache[3779] = decodeString(24437, 7145);
    cache[3780] = decodeString(24434, -20785);
    cache[3781] = decodeString(24435, -25911);
    cache[3782] = decodeString(24432, 17172);
    cache[3783] = decodeString(24433, -16103);
    cache[3784] = decodeString(24446, 6981);
    cache[3785] = decodeString(24447, 14992);
    cache[3786] = decodeString(24444, -89);
    cache[3787] = decodeString(24445, -22370);
    cache[3788] = decodeString(24442, 19170);
    cache[3789] = decodeString(24443, -3653);
    cache[3790] = decodeString(24440, -29310);
    cache[3791] = decodeString(24441, 6587);
    cache[3792] = decodeString(24422, -2163);
    cache[3793] = decodeString(24423, 8980);
    cache[3794] = decodeString(24420, -23243);
    cache[3795] = decodeString(24421, 31715);
    cache[3796] = decodeString(24418, 1151);
    cache[3797] = decodeString(24419, 18462);
    cache[3798] = decodeString(24416, 31712);
    cache[3799] = decodeString(24417, 21914);
    cache[3800] = decodeString(24430, -9217);
    cache[3801] = decodeString(24431, 27039);
    cache[3802] = decodeString(24428, 7660);
    cache[3803] = decodeString(24429, -9471);
    cache[3804] = decodeString(24426, -29479);
    cache[3805] = decodeString(24427, 21381);
    cache[3806] = decodeString(24424, 2506);
    cache[3807] = decodeString(24425, -26490);
    cache[3808] = decodeString(24406, -16085);
    cache[3809] = decodeString(24407, 3154);
    cache[3810] = decodeString(24404, 13706);
    cache[3811] = decodeString(24405, -17657);
    cache[3812] = decodeString(24402, 15906);
    cache[3813] = decodeString(24403, 1669);
    cache[3814] = decodeString(24400, 17810);
    cache[3815] = decodeString(24401, -25510);
    cache[3816] = decodeString(24414, 5782);
    cache[3817] = decodeString(24415, -17667);
    cache[3818] = decodeString(24412, 12135);
    cache[3819] = decodeString(24413, 11374);
    cache[3820] = decodeString(24410, 1120);
    cache[3821] = decodeString(24411, -970);
    cache[3822] = decodeString(24408, -8093);
    cache[3823] = decodeString(24409, -19053);
    cache[3824] = decodeString(24390, 4335);
    cache[3825] = decodeString(24391, -2636);
    cache[3826] = decodeString(24388, -27500);
    cache[3827] = decodeString(24389, -3185);
    cache[3828] = decodeString(24386, 27228);
    cache[3829] = decodeString(24387, -13694);
    cache[3830] = decodeString(24384, -23628);
    cache[3831] = decodeString(24385, 20699);
    cache[3832] = decodeString(24398, 8011);
    cache[3833] = decodeString(24399, 19968);
    cache[3834] = decodeString(24396, 23520);
    cache[3835] = decodeString(24397, -17965);
    cache[3836] = decodeString(24394, -32712);
    cache[3837] = decodeString(24395, 22049);
    cache[3838] = decodeString(24392, -3921);
    cache[3839] = decodeString(24393, 11083);
    cache[3840] = decodeString(24246, 8786);
    cache[3841] = decodeString(24247, 17843);
    cache[3842] = decodeString(24244, -23319);
    cache[3843] = decodeString(24245, 32107);
    cache[3844] = decodeString(24242, -19381);
    cache[3845] = decodeString(24243, -30197);
    cache[3846] = decodeString(24240, 1053);
    cache[3847] = decodeString(24241, 27570);
    cache[3848] = decodeString(24254, 417);
    cache[3849] = decodeString(24255, -26735);
    cache[3850] = decodeString(24252, 21076);
    cache[3851] = decodeString(24253, 18243);
    cache[3852] = decodeString(24250, 4929);
    cache[3853] = decodeString(24251, 24825);
    cache[3854] = decodeString(24248, -5045);
    cache[3855] = decodeString(24249, -28626);
    cache[3856] = decodeString(24230, -28304);
    cache[3857] = decodeString(24231, 24967);
    cache[3858] = decodeString(24228, 6996);
    cache[3859] = decodeString(24229, 26424);
    cache[3860] = decodeString(24226, 15010);
    cache[3861] = decodeString(24227, -9287);
    cache[3862] = decodeString(24224, -15116);
    cache[3863] = decodeString(24225, 15016);
    cache[3864] = decodeString(24238, -18996);
    cache[3865] = decodeString(24239, -4270);
    cache[3866] = decodeString(24236, -32080);
    cache[3867] = decodeString(24237, -9010);
    cache[3868] = decodeString(24234, -12640);
    cache[3869] = decodeString(24235, 1432);
    cache[3870] = decodeString(24232, -3798);
    cache[3871] = decodeString(24233, -16040);
    cache[3872] = decodeString(24214, 28418);
    cache[3873] = decodeString(24215, 24513);
    cache[3874] = decodeString(24212, 25458);
    cache[3875] = decodeString(24213, 9441);
    cache[3876] = decodeString(24210, 6865);
    cache[3877] = decodeString(24211, 22415);
    cache[3878] = decodeString(24208, -2171);
    cache[3879] = decodeString(24209, 11903);
    cache[3880] = decodeString(24222, 21912);
    cache[3881] = decodeString(24223, -25465);
    cache[3882] = decodeString(24220, 6555);
    cache[3883] = decodeString(24221, 12370);
    cache[3884] = decodeString(24218, 11066);
    cache[3885] = decodeString(24219, -22575);
    cache[3886] = decodeString(24216, 21919);
    cache[3887] = decodeString(24217, 17213);
    cache[3888] = decodeString(24198, -15419);
    cache[3889] = decodeString(24199, -3972);
    cache[3890] = decodeString(24196, -11263);
    cache[3891] = decodeString(24197, 13407);
    cache[3892] = decodeString(24194, 12895);
    cache[3893] = decodeString(24195, -6149);
    cache[3894] = decodeString(24192, 12223);
    cache[3895] = decodeString(24193, 26178);
    cache[3896] = decodeString(24206, 12965);
    cache[3897] = decodeString(24207, 22888);
    cache[3898] = decodeString(24204, -14380);
    cache[3899] = decodeString(24205, -28477);
    cache[3900] = decodeString(24202, 12872);
    cache[3901] = decodeString(24203, 29370);
    cache[3902] = decodeString(24200, -31429);
    cache[3903] = decodeString(24201, 21957);
    cache[3904] = decodeString(24310, 10978);
    cache[3905] = decodeString(24311, 14154);
    cache[3906] = decodeString(24308, 25428);
    cache[3907] = decodeString(24309, -14817);
    cache[3908] = decodeString(24306, 17274);
    cache[3909] = decodeString(24307, 13277);
    cache[3910] = decodeString(24304, 6175);
    cache[3911] = decodeString(24305, -30585);
    cache[3912] = decodeString(24318, 29137);
    cache[3913] = decodeString(24319, -7131);
    cache[3914] = decodeString(24316, -811);
    cache[3915] = decodeString(24317, 31100);
    cache[3916] = decodeString(24314, -20716);
    cache[3917] = decodeString(24315, 5790);
    cache[3918] = decodeString(24312, 31585);
    cache[3919] = decodeString(24313, -4855);
    cache[3920] = decodeString(24294, -6445);
    cache[3921] = decodeString(24295, -8089);
    cache[3922] = decodeString(24292, -30398);
    cache[3923] = decodeString(24293, -13875);
    cache[3924] = decodeString(24290, 27733);
    cache[3925] = decodeString(24291, 12832);
    cache[3926] = decodeString(24288, 8620);
    cache[3927] = decodeString(24289, 5131);
    cache[3928] = decodeString(24302, 18542);
    cache[3929] = decodeString(24303, 27218);
    cache[3930] = decodeString(24300, 564);
    cache[3931] = decodeString(24301, -970);
    cache[3932] = decodeString(24298, 32253);
    cache[3933] = decodeString(24299, 31526);
    cache[3934] = decodeString(24296, 1902);
    cache[3935] = decodeString(24297, -13394);
    cache[3936] = decodeString(24278, 2216);
    cache[3937] = decodeString(24279, 30372);
    cache[3938] = decodeString(24276, 29272);
    cache[3939] = decodeString(24277, -2517);
    cache[3940] = decodeString(24274, 22370);
    cache[3941] = decodeString(24275, 492);
    cache[3942] = decodeString(24272, -7388);
    cache[3943] = decodeString(24273, -9988);
    cache[3944] = decodeString(24286, -1055);
    cache[3945] = decodeString(24287, 29582);
    cache[3946] = decodeString(24284, 8446);
    cache[3947] = decodeString(24285, -24726);
    cache[3948] = decodeString(24282, -26252);
    cache[3949] = decodeString(24283, 340);
    cache[3950] = decodeString(24280, -7935);
    cache[3951] = decodeString(24281, 15249);
    cache[3952] = decodeString(24262, -23050);
    cache[3953] = decodeString(24263, 7565);
    cache[3954] = decodeString(24260, 22809);
    cache[3955] = decodeString(24261, 29829);
    cache[3956] = decodeString(24258, 607);
    cache[3957] = decodeString(24259, -19659);
    cache[3958] = decodeString(24256, 19556);
    cache[3959] = decodeString(24257, 10408);
    cache[3960] = decodeString(24270, 32432);
    cache[3961] = decodeString(24271, -5847);
    cache[3962] = decodeString(24268, 1091);
    cache[3963] = decodeString(24269, 1452);
    cache[3964] = decodeString(24266, -8492);
    cache[3965] = decodeString(24267, -27717);
    cache[3966] = decodeString(24264, 13635);
    cache[3967] = decodeString(24265, 26006);
    cache[3968] = decodeString(24118, 11685);
    cache[3969] = decodeString(24119, -26699);
    cache[3970] = decodeString(24116, 24003);
    cache[3971] = decodeString(24117, -22402);
    cache[3972] = decodeString(24114, -2311);
    cache[3973] = decodeString(24115, 31446);
    cache[3974] = decodeString(24112, -8613);
    cache[3975] = decodeString(24113, -3431);
    cache[3976] = decodeString(24126, 32147);
    cache[3977] = decodeString(24127, -27129);
    cache[3978] = decodeString(24124, 29671);
    cache[3979] = decodeString(24125, -26362);
    cache[3980] = decodeString(24122, 2477);
    cache[3981] = decodeString(24123, -11487);
    cache[3982] = decodeString(24120, -25592);
    cache[3983] = decodeString(24121, 28890);
    cache[3984] = decodeString(24102, -9834);
    cache[3985] = decodeString(24103, 24548);
    cache[3986] = decodeString(24100, 11979);
    cache[3987] = decodeString(24101, 19227);
    cache[3988] = decodeString(24098, -448);
    cache[3989] = decodeString(24099, 2911);
    cache[3990] = decodeString(24096, 4237);
    cache[3991] = decodeString(24097, 26316);
    cache[3992] = decodeString(24110, 11537);
    cache[3993] = decodeString(24111, -25513);
    cache[3994] = decodeString(24108, -31238);
    cache[3995] = decodeString(24109, 15218);
    cache[3996] = decodeString(24106, 9670);
    cache[3997] = decodeString(24107, 31127);
    cache[3998] = decodeString(24104, 30412);
    cache[3999] = decodeString(24105, 17682);
    cache[4000] = decodeString(24086, 15888);
    cache[4001] = decodeString(24087, 596);
    cache[4002] = decodeString(24084, 10948);
    cache[4003] = decodeString(24085, -30454);
    cache[4004] = decodeString(24082, -31794);
    cache[4005] = decodeString(24083, -14869);
    cache[4006] = decodeString(24080, -32035);
    cache[4007] = decodeString(24081, -28290);
    cache[4008] = decodeString(24094, 11481);
    cache[4009] = decodeString(24095, 3395);
    cache[4010] = decodeString(24092, -20299);
    cache[4011] = decodeString(24093, 16589);
    cache[4012] = decodeString(24090, 13159);
    cache[4013] = decodeString(24091, -19975);
    cache[4014] = decodeString(24088, -29597);
    cache[4015] = decodeString(24089, 9565);
    cache[4016] = decodeString(24070, -25429);
    cache[4017] = decodeString(24071, -23044);
    cache[4018] = decodeString(24068, 27188);
    cache[4019] = decodeString(24069, -18828);
    cache[4020] = decodeString(24066, 16279);
    cache[4021] = decodeString(24067, -22257);
    cache[4022] = decodeString(24064, 1706);
    cache[4023] = decodeString(24065, -9874);
    cache[4024] = decodeString(24078, 29153);
    cache[4025] = decodeString(24079, -3106);
    cache[4026] = decodeString(24076, 30770);
    cache[4027] = decodeString(24077, -28460);
    cache[4028] = decodeString(24074, 11875);
    cache[4029] = decodeString(24075, -11769);
    cache[4030] = decodeString(24072, 18875);
    cache[4031] = decodeString(24073, -24056);
    cache[4032] = decodeString(24182, 5056);
    cache[4033] = decodeString(24183, -13338);
    cache[4034] = decodeString(24180, 15807);
    cache[4035] = decodeString(24181, 3853);
    cache[4036] = decodeString(24178, 26970);
    cache[4037] = decodeString(24179, -26503);
    cache[4038] = decodeString(24176, -19364);
    cache[4039] = decodeString(24177, -24885);
    cache[4040] = decodeString(24190, -6169);
    cache[4041] = decodeString(24191, 18645);
    cache[4042] = decodeString(24188, 12568);
    cache[4043] = decodeString(24189, -19380);
    cache[4044] = decodeString(24186, 31627);
    cache[4045] = decodeString(24187, -8269);
    cache[4046] = decodeString(24184, -22588);
    cache[4047] = decodeString(24185, -2233);
    cache[4048] = decodeString(24166, -8527);
    cache[4049] = decodeString(24167, 31669);
    cache[4050] = decodeString(24164, -21425);
    cache[4051] = decodeString(24165, 419);
    cache[4052] = decodeString(24162, -19690);
    cache[4053] = decodeString(24163, -1477);
    cache[4054] = decodeString(24160, -5277);
    cache[4055] = decodeString(24161, 20022);
    cache[4056] = decodeString(24174, -20921);
    cache[4057] = decodeString(24175, -5644);
    cache[4058] = decodeString(24172, -6299);
    cache[4059] = decodeString(24173, -22551);
    cache[4060] = decodeString(24170, -25906);
    cache[4061] = decodeString(24171, -13457);
    cache[4062] = decodeString(24168, -3942);
    cache[4063] = decodeString(24169, 28036);
    cache[4064] = decodeString(24150, 15224);
    cache[4065] = decodeString(24151, 14816);
    cache[4066] = decodeString(24148, 21645);
    cache[4067] = decodeString(24149, -9160);
    cache[4068] = decodeString(24146, 20155);
    cache[4069] = decodeString(24147, -15666);
    cache[4070] = decodeString(24144, -29492);
    cache[4071] = decodeString(24145, -27802);
    cache[4072] = decodeString(24158, -18716);
    cache[4073] = decodeString(24159, -8238);
    cache[4074] = decodeString(24156, -13909);
    cache[4075] = decodeString(24157, -29639);
    cache[4076] = decodeString(24154, 14015);
    cache[4077] = decodeString(24155, 21369);
    cache[4078] = decodeString(24152, 29743);
    cache[4079] = decodeString(24153, 28163);
    cache[4080] = decodeString(24134, 19958);
    cache[4081] = decodeString(24135, 31529);
    cache[4082] = decodeString(24132, -13608);
    cache[4083] = decodeString(24133, 12777);
    cache[4084] = decodeString(24130, -1243);
    cache[4085] = decodeString(24131, -26474);
    cache[4086] = decodeString(24128, 8274);
    cache[4087] = decodeString(24129, 29282);
    cache[4088] = decodeString(24142, -7873);
    cache[4089] = decodeString(24143, 16357);
    cache[4090] = decodeString(24140, 21516);
    cache[4091] = decodeString(24141, 828);
    cache[4092] = decodeString(24138, -24107);
    cache[4093] = decodeString(24139, -23251);
    cache[4094] = decodeString(24136, -14907);
    cache[4095] = decodeString(24137, -32526);
    // The first argument drops here from 24137 to 16822 while the slot index keeps rising by one.
    // This shows again that the index is independent of the arguments.
    cache[4096] = decodeString(16822, 30299);
    cache[4097] = decodeString(16823, -20589);
    cache[4098] = decodeString(16820, 27795);
    cache[4099] = decodeString(16821, -1381);
    cache[4100] = decodeString(16818, 22649);
    cache[4101] = decodeString(16819, -22708);
    cache[4102] = decodeString(16816, 16915);
    cache[4103] = decodeString(16817, 13321);
    cache[4104] = decodeString(16830, 23698);
    cache[4105] = decodeString(16831, -20197);
    cache[4106] = decodeString(16828, -7296);
    cache[4107] = decodeString(16829, 7350);
    cache[4108] = decodeString(16826, 11958);
    cache[4109] = decodeString(16827, 32335);
    cache[4110] = decodeString(16824, 8240);
    cache[4111] = decodeString(16825, 8182);
    cache[4112] = decodeString(16806, -30416);
    cache[4113] = decodeString(16807, 2262);
    cache[4114] = decodeString(16804, -1481);
    cache[4115] = decodeString(16805, 25961);
    cache[4116] = decodeString(16802, 7339);
    cache[4117] = decodeString(16803, -26119);
    cache[4118] = decodeString(16800, -16525);
    cache[4119] = decodeString(16801, 21816);
    cache[4120] = decodeString(16814, 913);
    cache[4121] = decodeString(16815, 17029);
    cache[4122] = decodeString(16812, 23864);
    cache[4123] = decodeString(16813, 13688);
    cache[4124] = decodeString(16810, 32674);
    cache[4125] = decodeString(16811, -7156);
    cache[4126] = decodeString(16808, 7622);
    cache[4127] = decodeString(16809, -3424);
    cache[4128] = decodeString(16790, 26224);
    cache[4129] = decodeString(16791, -8621);
    cache[4130] = decodeString(16788, 9300);
    cache[4131] = decodeString(16789, -21189);
    cache[4132] = decodeString(16786, 31069);
    cache[4133] = decodeString(16787, -31694);
    cache[4134] = decodeString(16784, 27179);
    cache[4135] = decodeString(16785, -21307);
    cache[4136] = decodeString(16798, 12119);
    cache[4137] = decodeString(16799, -16532);
    cache[4138] = decodeString(16796, 20322);
    cache[4139] = decodeString(16797, 28758);
    cache[4140] = decodeString(16794, -10198);
    cache[4141] = decodeString(16795, 26892);
    cache[4142] = decodeString(16792, -3247);
    cache[4143] = decodeString(16793, 9627);
    cache[4144] = decodeString(16774, 16901);
    cache[4145] = decodeString(16775, 31028);
    cache[4146] = decodeString(16772, 30416);
    cache[4147] = decodeString(16773, 17852);
    cache[4148] = decodeString(16770, -16070);
    cache[4149] = decodeString(16771, 5607);
    cache[4150] = decodeString(16768, -9552);
    cache[4151] = decodeString(16769, 23753);
    cache[4152] = decodeString(16782, 9633);
    cache[4153] = decodeString(16783, 16727);
    cache[4154] = decodeString(16780, -18044);
    cache[4155] = decodeString(16781, 2327);
    cache[4156] = decodeString(16778, -24272);
    cache[4157] = decodeString(16779, -21005);
    cache[4158] = decodeString(16776, -8037);
    cache[4159] = decodeString(16777, 28450);
    cache[4160] = decodeString(16886, 28794);
    cache[4161] = decodeString(16887, 13769);
    cache[4162] = decodeString(16884, -19551);
    cache[4163] = decodeString(16885, -29720);
    cache[4164] = decodeString(16882, 20428);
    cache[4165] = decodeString(16883, -28845);
    cache[4166] = decodeString(16880, -13120);
    cache[4167] = decodeString(16881, -27042);
    cache[4168] = decodeString(16894, 7262);
    cache[4169] = decodeString(16895, -23823);
    cache[4170] = decodeString(16892, 15432);
    cache[4171] = decodeString(16893, 6877);
    cache[4172] = decodeString(16890, -5579);
    cache[4173] = decodeString(16891, -4520);
    cache[4174] = decodeString(16888, -27264);
    cache[4175] = decodeString(16889, 14376);
    cache[4176] = decodeString(16870, 24726);
    cache[4177] = decodeString(16871, 20313);
    cache[4178] = decodeString(16868, -27442);
    cache[4179] = decodeString(16869, 6744);
    cache[4180] = decodeString(16866, -10286);
    cache[4181] = decodeString(16867, -11438);
    cache[4182] = decodeString(16864, 25386);
    cache[4183] = decodeString(16865, 1430);
    cache[4184] = decodeString(16878, 22005);
    cache[4185] = decodeString(16879, -22448);
    cache[4186] = decodeString(16876, -25750);
    cache[4187] = decodeString(16877, -19451);
    cache[4188] = decodeString(16874, -14165);
    cache[4189] = decodeString(16875, -24566);
    cache[4190] = decodeString(16872, 20492);
    cache[4191] = decodeString(16873, -2499);
    cache[4192] = decodeString(16854, -2039);
    cache[4193] = decodeString(16855, -20290);
    cache[4194] = decodeString(16852, 23361);
    cache[4195] = decodeString(16853, 1408);
    cache[4196] = decodeString(16850, -21274);
    cache[4197] = decodeString(16851, 16096);
    cache[4198] = decodeString(16848, 9944);
    cache[4199] = decodeString(16849, 4300);
    cache[4200] = decodeString(16862, 16733);
    cache[4201] = decodeString(16863, -8743);
    cache[4202] = decodeString(16860, 6820);
    cache[4203] = decodeString(16861, -7696);
    cache[4204] = decodeString(16858, 16381);
    cache[4205] = decodeString(16859, 27687);
    cache[4206] = decodeString(16856, 5429);
    cache[4207] = decodeString(16857, -7821);
    cache[4208] = decodeString(16838, 18470);
    cache[4209] = decodeString(16839, -10742);
    cache[4210] = decodeString(16836, -22588);
    cache[4211] = decodeString(16837, -9262);
    cache[4212] = decodeString(16834, -973);
    cache[4213] = decodeString(16835, -24068);
    cache[4214] = decodeString(16832, -4800);
    cache[4215] = decodeString(16833, 27379);
    cache[4216] = decodeString(16846, -9709);
    cache[4217] = decodeString(16847, -17853);
    cache[4218] = decodeString(16844, 10157);
    cache[4219] = decodeString(16845, 16012);
    cache[4220] = decodeString(16842, -25007);
    cache[4221] = decodeString(16843, -8430);
    cache[4222] = decodeString(16840, -21799);
    cache[4223] = decodeString(16841, -12564);
    cache[4224] = decodeString(16694, 11834);
    cache[4225] = decodeString(16695, 18541);
    cache[4226] = decodeString(16692, -6239);
    cache[4227] = decodeString(16693, 14722);
    cache[4228] = decodeString(16690, 12943);
    cache[4229] = decodeString(16691, -12666);
    cache[4230] = decodeString(16688, -15569);
    cache[4231] = decodeString(16689, 26925);
    cache[4232] = decodeString(16702, 7395);
    cache[4233] = decodeString(16703, 26877);
    cache[4234] = decodeString(16700, -17405);
    cache[4235] = decodeString(16701, 13185);
    cache[4236] = decodeString(16698, 26885);
    cache[4237] = decodeString(16699, 25905);
    cache[4238] = decodeString(16696, 29946);
    cache[4239] = decodeString(16697, -12076);
    cache[4240] = decodeString(16678, -23477);
    cache[4241] = decodeString(16679, 29554);
    cache[4242] = decodeString(16676, -23813);
    cache[4243] = decodeString(16677, 17719);
    cache[4244] = decodeString(16674, -28152);
    cache[4245] = decodeString(16675, 5190);
    cache[4246] = decodeString(16672, -26143);
    cache[4247] = decodeString(16673, 18406);
    cache[4248] = decodeString(16686, 16947);
    cache[4249] = decodeString(16687, -4379);
    cache[4250] = decodeString(16684, -4661);
    cache[4251] = decodeString(16685, -29989);
    cache[4252] = decodeString(16682, -3592);
    cache[4253] = decodeString(16683, 18149);
    cache[4254] = decodeString(16680, -22058);
    cache[4255] = decodeString(16681, 14905);
    cache[4256] = decodeString(16662, 17345);
    cache[4257] = decodeString(16663, 7832);
    cache[4258] = decodeString(16660, 32224);
    cache[4259] = decodeString(16661, -26007);
    cache[4260] = decodeString(16658, 17664);
    cache[4261] = decodeString(16659, 16362);
    cache[4262] = decodeString(16656, -12956);
    cache[4263] = decodeString(16657, -32101);
    cache[4264] = decodeString(16670, 8983);
    cache[4265] = decodeString(16671, -7098);
    cache[4266] = decodeString(16668, -12039);
    cache[4267] = decodeString(16669, -8305);
    cache[4268] = decodeString(16666, 21145);
    cache[4269] = decodeString(16667, 16765);
    cache[4270] = decodeString(16664, 13857);
    cache[4271] = decodeString(16665, 25171);
    cache[4272] = decodeString(16646, 3067);
    cache[4273] = decodeString(16647, -20841);
    cache[4274] = decodeString(16644, -22855);
    cache[4275] = decodeString(16645, -924);
    cache[4276] = decodeString(16642, -17173);
    cache[4277] = decodeString(16643, -24503);
    cache[4278] = decodeString(16640, -29880);
    cache[4279] = decodeString(16641, 29051);
    cache[4280] = decodeString(16654, 13245);
    cache[4281] = decodeString(16655, 20707);
    cache[4282] = decodeString(16652, 21601);
    cache[4283] = decodeString(16653, -29776);
    cache[4284] = decodeString(16650, 28413);
    cache[4285] = decodeString(16651, 27589);
    cache[4286] = decodeString(16648, 2317);
    cache[4287] = decodeString(16649, -24191);
    cache[4288] = decodeString(16758, -15299);
    cache[4289] = decodeString(16759, 27250);
    cache[4290] = decodeString(16756, 7806);
    cache[4291] = decodeString(16757, -9889);
    cache[4292] = decodeString(16754, 25224);
    cache[4293] = decodeString(16755, 12833);
    cache[4294] = decodeString(16752, -31733);
    cache[4295] = decodeString(16753, -12164);
    cache[4296] = decodeString(16766, 26);
    cache[4297] = decodeString(16767, -15864);
    cache[4298] = decodeString(16764, 4282);
    cache[4299] = decodeString(16765, -16705);
    cache[4300] = decodeString(16762, 24759);
    cache[4301] = decodeString(16763, 2015);
    cache[4302] = decodeString(16760, 23764);
    cache[4303] = decodeString(16761, -32736);
    cache[4304] = decodeString(16742, 21824);
    cache[4305] = decodeString(16743, 30487);
    cache[4306] = decodeString(16740, 18232);
    cache[4307] = decodeString(16741, 30774);
    cache[4308] = decodeString(16738, -30328);
    cache[4309] = decodeString(16739, 21686);
    cache[4310] = decodeString(16736, 27867);
    cache[4311] = decodeString(16737, 27450);
    cache[4312] = decodeString(16750, -21462);
    cache[4313] = decodeString(16751, 31363);
    cache[4314] = decodeString(16748, 17601);
    cache[4315] = decodeString(16749, -31200);
    cache[4316] = decodeString(16746, -10293);
    cache[4317] = decodeString(16747, 15434);
    cache[4318] = decodeString(16744, 12264);
    cache[4319] = decodeString(16745, 770);
    cache[4320] = decodeString(16726, -19680);
    cache[4321] = decodeString(16727, 26735);
    cache[4322] = decodeString(16724, 4610);
    cache[4323] = decodeString(16725, -9747);
    cache[4324] = decodeString(16722, -28259);
    cache[4325] = decodeString(16723, -18684);
    cache[4326] = decodeString(16720, -9453);
    cache[4327] = decodeString(16721, 1939);
    cache[4328] = decodeString(16734, 26370);
    cache[4329] = decodeString(16735, 1252);
    cache[4330] = decodeString(16732, 32226);
    cache[4331] = decodeString(16733, -18071);
    cache[4332] = decodeString(16730, -7361);
    cache[4333] = decodeString(16731, -24297);
    cache[4334] = decodeString(16728, -10858);
    cache[4335] = decodeString(16729, -2683);
    cache[4336] = decodeString(16710, 10035);
    cache[4337] = decodeString(16711, -31513);
    cache[4338] = decodeString(16708, -8006);
    cache[4339] = decodeString(16709, 31802);
    cache[4340] = decodeString(16706, -16521);
    cache[4341] = decodeString(16707, -19032);
    cache[4342] = decodeString(16704, 1306);
    cache[4343] = decodeString(16705, -25544);
    cache[4344] = decodeString(16718, 12751);
    cache[4345] = decodeString(16719, 28973);
    cache[4346] = decodeString(16716, 27954);
    cache[4347] = decodeString(16717, -1548);
    cache[4348] = decodeString(16714, 13395);
    cache[4349] = decodeString(16715, 6082);
    cache[4350] = decodeString(16712, -21672);
    cache[4351] = decodeString(16713, -8222);
    cache[4352] = decodeString(16566, 23164);
    cache[4353] = decodeString(16567, -1070);
    cache[4354] = decodeString(16564, 14202);
    cache[4355] = decodeString(16565, 14638);
    cache[4356] = decodeString(16562, 6655);
    cache[4357] = decodeString(16563, 8082);
    cache[4358] = decodeString(16560, 31660);
    cache[4359] = decodeString(16561, 3142);
    cache[4360] = decodeString(16574, 8460);
    cache[4361] = decodeString(16575, 23067);
    cache[4362] = decodeString(16572, -4513);
    cache[4363] = decodeString(16573, 20757);
    cache[4364] = decodeString(16570, -25026);
    cache[4365] = decodeString(16571, 26909);
    cache[4366] = decodeString(16568, -1843);
    cache[4367] = decodeString(16569, 14159);
    cache[4368] = decodeString(16550, -3502);
    cache[4369] = decodeString(16551, 17332);
    cache[4370] = decodeString(16548, 3490);
    cache[4371] = decodeString(16549, 20519);
    cache[4372] = decodeString(16546, 30429);
    cache[4373] = decodeString(16547, -14392);
    cache[4374] = decodeString(16544, 13546);
    cache[4375] = decodeString(16545, -32740);
    cache[4376] = decodeString(16558, 18957);
    cache[4377] = decodeString(16559, -18647);
    cache[4378] = decodeString(16556, -3690);
    cache[4379] = decodeString(16557, 8883);
    cache[4380] = decodeString(16554, -5795);
    cache[4381] = decodeString(16555, 29994);
    cache[4382] = decodeString(16552, -30023);
    cache[4383] = decodeString(16553, 7734);
    cache[4384] = decodeString(16534, 7851);
    cache[4385] = decodeString(16535, -26226);
    cache[4386] = decodeString(16532, -11130);
    cache[4387] = decodeString(16533, -1454);
    cache[4388] = decodeString(16530, -1593);
    cache[4389] = decodeString(16531, 28395);
    cache[4390] = decodeString(16528, 19243);
    cache[4391] = decodeString(16529, 4133);
    cache[4392] = decodeString(16542, 15106);
    cache[4393] = decodeString(16543, -3374);
    cache[4394] = decodeString(16540, -6863);
    cache[4395] = decodeString(16541, 24811);
    cache[4396] = decodeString(16538, -2933);
    cache[4397] = decodeString(16539, 28367);
    cache[4398] = decodeString(16536, 8719);
    cache[4399] = decodeString(16537, 14568);
    cache[4400] = decodeString(16518, 24784);
    cache[4401] = decodeString(16519, -17872);
    cache[4402] = decodeString(16516, 25170);
    cache[4403] = decodeString(16517, 16868);
    cache[4404] = decodeString(16514, -31128);
    cache[4405] = decodeString(16515, -9222);
    cache[4406] = decodeString(16512, -12576);
    cache[4407] = decodeString(16513, 14567);
    cache[4408] = decodeString(16526, -25170);
    cache[4409] = decodeString(16527, 26004);
    cache[4410] = decodeString(16524, -14390);
    cache[4411] = decodeString(16525, 12270);
    cache[4412] = decodeString(16522, -12086);
    cache[4413] = decodeString(16523, 23593);
    cache[4414] = decodeString(16520, 820);
    cache[4415] = decodeString(16521, -16373);
    cache[4416] = decodeString(16630, 23305);
    cache[4417] = decodeString(16631, -23076);
    cache[4418] = decodeString(16628, 615);
    cache[4419] = decodeString(16629, 25528);
    cache[4420] = decodeString(16626, 18187);
    cache[4421] = decodeString(16627, -27998);
    cache[4422] = decodeString(16624, 3899);
    cache[4423] = decodeString(16625, -29112);
    cache[4424] = decodeString(16638, 28929);
    cache[4425] = decodeString(16639, -14950);
    cache[4426] = decodeString(16636, -27691);
    cache[4427] = decodeString(16637, -26646);
    cache[4428] = decodeString(16634, 28634);
    cache[4429] = decodeString(16635, -30765);
    cache[4430] = decodeString(16632, -28034);
    cache[4431] = decodeString(16633, 17437);
    cache[4432] = decodeString(16614, 13593);
    cache[4433] = decodeString(16615, -5769);
    cache[4434] = decodeString(16612, 23560);
    cache[4435] = decodeString(16613, 21092);
    cache[4436] = decodeString(16610, -27424);
    cache[4437] = decodeString(16611, 19975);
    cache[4438] = decodeString(16608, 12816);
    cache[4439] = decodeString(16609, 29708);
    cache[4440] = decodeString(16622, -736);
    cache[4441] = decodeString(16623, 2905);
    cache[4442] = decodeString(16620, 18601);
    cache[4443] = decodeString(16621, -14304);
    cache[4444] = decodeString(16618, 5366);
    cache[4445] = decodeString(16619, 12331);
    cache[4446] = decodeString(16616, -9568);
    cache[4447] = decodeString(16617, 7934);
    cache[4448] = decodeString(16598, -23746);
    cache[4449] = decodeString(16599, 3794);
    cache[4450] = decodeString(16596, -19133);
    cache[4451] = decodeString(16597, -22965);
    cache[4452] = decodeString(16594, 12690);
    cache[4453] = decodeString(16595, -3949);
    cache[4454] = decodeString(16592, 26809);
    cache[4455] = decodeString(16593, -5197);
    cache[4456] = decodeString(16606, -8590);
    cache[4457] = decodeString(16607, -26019);
    cache[4458] = decodeString(16604, 11612);
    cache[4459] = decodeString(16605, -5407);
    cache[4460] = decodeString(16602, 4867);
    cache[4461] = decodeString(16603, -20482);
    cache[4462] = decodeString(16600, -26892);
    cache[4463] = decodeString(16601, 30788);
    cache[4464] = decodeString(16582, -662);
    cache[4465] = decodeString(16583, -16479);
    cache[4466] = decodeString(16580, 5784);
    cache[4467] = decodeString(16581, -28680);
    cache[4468] = decodeString(16578, 30702);
    cache[4469] = decodeString(16579, -13179);
    cache[4470] = decodeString(16576, -27721);
    cache[4471] = decodeString(16577, -21368);
    cache[4472] = decodeString(16590, 5398);
    cache[4473] = decodeString(16591, 3387);
    cache[4474] = decodeString(16588, -10659);
    cache[4475] = decodeString(16589, 30804);
    cache[4476] = decodeString(16586, 722);
    cache[4477] = decodeString(16587, 23470);
    cache[4478] = decodeString(16584, -21198);
    cache[4479] = decodeString(16585, 4617);
    cache[4480] = decodeString(16438, 31059);
    cache[4481] = decodeString(16439, -6920);
    cache[4482] = decodeString(16436, -24472);
    cache[4483] = decodeString(16437, 31863);
    cache[4484] = decodeString(16434, 2633);
    cache[4485] = decodeString(16435, -7459);
    cache[4486] = decodeString(16432, 4736);
    cache[4487] = decodeString(16433, -8203);
    cache[4488] = decodeString(16446, 22486);
    cache[4489] = decodeString(16447, -15563);
    cache[4490] = decodeString(16444, -1946);
    cache[4491] = decodeString(16445, -28322);
    cache[4492] = decodeString(16442, -21795);
    cache[4493] = decodeString(16443, -20507);
    cache[4494] = decodeString(16440, 12747);
    cache[4495] = decodeString(16441, -4809);
    cache[4496] = decodeString(16422, -5073);
    cache[4497] = decodeString(16423, 743);
    cache[4498] = decodeString(16420, -7456);
    cache[4499] = decodeString(16421, -16146);
    cache[4500] = decodeString(16418, 7462);
    cache[4501] = decodeString(16419, 8098);
    cache[4502] = decodeString(16416, 11774);
    cache[4503] = decodeString(16417, 27913);
    cache[4504] = decodeString(16430, -29543);
    cache[4505] = decodeString(16431, 6499);
    cache[4506] = decodeString(16428, -25544);
    cache[4507] = decodeString(16429, -7102);
    cache[4508] = decodeString(16426, 8178);
    cache[4509] = decodeString(16427, -17653);
    cache[4510] = decodeString(16424, 2248);
    cache[4511] = decodeString(16425, -7555);
    cache[4512] = decodeString(16406, -23052);
    cache[4513] = decodeString(16407, 11421);
    cache[4514] = decodeString(16404, -17411);
    cache[4515] = decodeString(16405, -21584);
    cache[4516] = decodeString(16402, -14909);
    // This is the last slot this method fills. Code reading cache beyond 4517 gets nothing from
    // this method.
    cache[4517] = decodeString(16403, 25438);
  }

  // Fills cache slots 4518..5872 with decoded values.
  private static void initCachedValues() {
    // Slot 4518 is the first one filled here. Because 4518 is not a multiple of 16, this opening
    // block has only 10 entries, 4518 to 4527, before slot 4528 starts a full aligned run.
    cache[4518] = decodeString(16400, -28646);
    cache[4519] = decodeString(16401, 32475);
    cache[4520] = decodeString(16414, -13671);
    cache[4521] = decodeString(16415, 8001);
    cache[4522] = decodeString(16412, -3674);
    cache[4523] = decodeString(16413, -7252);
    cache[4524] = decodeString(16410, 7640);
    cache[4525] = decodeString(16411, -1926);
    cache[4526] = decodeString(16408, -3790);
    cache[4527] = decodeString(16409, -19389);
    cache[4528] = decodeString(16390, 883);
    cache[4529] = decodeString(16391, 16542);
    cache[4530] = decodeString(16388, -31915);
    cache[4531] = decodeString(16389, -30614);
    cache[4532] = decodeString(16386, -5121);
    cache[4533] = decodeString(16387, -18663);
    cache[4534] = decodeString(16384, 9627);
    cache[4535] = decodeString(16385, 15825);
    cache[4536] = decodeString(16398, 20681);
    cache[4537] = decodeString(16399, -18539);
    cache[4538] = decodeString(16396, 24629);
    cache[4539] = decodeString(16397, 27983);
    cache[4540] = decodeString(16394, 14766);
    cache[4541] = decodeString(16395, -12855);
    cache[4542] = decodeString(16392, 21804);
    cache[4543] = decodeString(16393, -7913);
    cache[4544] = decodeString(16502, 22556);
    cache[4545] = decodeString(16503, -16735);
    cache[4546] = decodeString(16500, -32588);
    cache[4547] = decodeString(16501, 20522);
    cache[4548] = decodeString(16498, 4827);
    cache[4549] = decodeString(16499, -18417);
    cache[4550] = decodeString(16496, 11365);
    cache[4551] = decodeString(16497, 8977);
    cache[4552] = decodeString(16510, 20836);
    cache[4553] = decodeString(16511, -11205);
    cache[4554] = decodeString(16508, -30635);
    cache[4555] = decodeString(16509, -14059);
    cache[4556] = decodeString(16506, 8174);
    cache[4557] = decodeString(16507, 30941);
    cache[4558] = decodeString(16504, -2046);
    cache[4559] = decodeString(16505, 6498);
    cache[4560] = decodeString(16486, 6733);
    cache[4561] = decodeString(16487, 20178);
    cache[4562] = decodeString(16484, 16930);
    cache[4563] = decodeString(16485, 26500);
    cache[4564] = decodeString(16482, 24066);
    cache[4565] = decodeString(16483, 18928);
    cache[4566] = decodeString(16480, 30924);
    cache[4567] = decodeString(16481, -934);
    cache[4568] = decodeString(16494, -10805);
    cache[4569] = decodeString(16495, 21142);
    cache[4570] = decodeString(16492, -29624);
    cache[4571] = decodeString(16493, 4544);
    cache[4572] = decodeString(16490, 29946);
    cache[4573] = decodeString(16491, 12698);
    cache[4574] = decodeString(16488, -27871);
    cache[4575] = decodeString(16489, -9252);
    cache[4576] = decodeString(16470, -13159);
    cache[4577] = decodeString(16471, 30277);
    cache[4578] = decodeString(16468, 21178);
    cache[4579] = decodeString(16469, 24570);
    cache[4580] = decodeString(16466, 6020);
    cache[4581] = decodeString(16467, -22791);
    cache[4582] = decodeString(16464, -31807);
    cache[4583] = decodeString(16465, -27886);
    cache[4584] = decodeString(16478, -24406);
    cache[4585] = decodeString(16479, 26972);
    cache[4586] = decodeString(16476, 21920);
    cache[4587] = decodeString(16477, 3373);
    cache[4588] = decodeString(16474, 9684);
    cache[4589] = decodeString(16475, -4456);
    cache[4590] = decodeString(16472, 6586);
    cache[4591] = decodeString(16473, 28173);
    cache[4592] = decodeString(16454, -28929);
    cache[4593] = decodeString(16455, 16194);
    cache[4594] = decodeString(16452, -19233);
    cache[4595] = decodeString(16453, -2651);
    cache[4596] = decodeString(16450, -21521);
    cache[4597] = decodeString(16451, -7476);
    cache[4598] = decodeString(16448, -26334);
    cache[4599] = decodeString(16449, 31537);
    cache[4600] = decodeString(16462, -14307);
    cache[4601] = decodeString(16463, -27182);
    cache[4602] = decodeString(16460, -28436);
    cache[4603] = decodeString(16461, -26802);
    cache[4604] = decodeString(16458, 31574);
    cache[4605] = decodeString(16459, -11800);
    cache[4606] = decodeString(16456, 26842);
    cache[4607] = decodeString(16457, -3198);
    // At slot 4608 (0x1200) the upper bits of the slot change, so the first argument jumps from
    // the 164xx range to 17334. The XOR rule still holds here.
    cache[4608] = decodeString(17334, 17658);
    cache[4609] = decodeString(17335, 23252);
    cache[4610] = decodeString(17332, 27137);
    cache[4611] = decodeString(17333, -12579);
    cache[4612] = decodeString(17330, 26048);
    cache[4613] = decodeString(17331, 24256);
    cache[4614] = decodeString(17328, 26488);
    cache[4615] = decodeString(17329, -18021);
    cache[4616] = decodeString(17342, 9706);
    cache[4617] = decodeString(17343, -29968);
    cache[4618] = decodeString(17340, -19722);
    cache[4619] = decodeString(17341, -3795);
    cache[4620] = decodeString(17338, 14131);
    cache[4621] = decodeString(17339, 2995);
    cache[4622] = decodeString(17336, -7323);
    cache[4623] = decodeString(17337, 10844);
    cache[4624] = decodeString(17318, -22847);
    cache[4625] = decodeString(17319, 16990);
    cache[4626] = decodeString(17316, 26678);
    cache[4627] = decodeString(17317, 16647);
    cache[4628] = decodeString(17314, -7826);
    cache[4629] = decodeString(17315, -205);
    cache[4630] = decodeString(17312, 17503);
    cache[4631] = decodeString(17313, 20747);
    cache[4632] = decodeString(17326, 313);
    cache[4633] = decodeString(17327, -1733);
    cache[4634] = decodeString(17324, -22224);
    cache[4635] = decodeString(17325, -29305);
    cache[4636] = decodeString(17322, 14682);
    cache[4637] = decodeString(17323, -20958);
    cache[4638] = decodeString(17320, 19565);
    cache[4639] = decodeString(17321, -4035);
    cache[4640] = decodeString(17302, 1397);
    cache[4641] = decodeString(17303, -19889);
    cache[4642] = decodeString(17300, -19029);
    cache[4643] = decodeString(17301, -2230);
    cache[4644] = decodeString(17298, -30148);
    cache[4645] = decodeString(17299, -11584);
    cache[4646] = decodeString(17296, 12731);
    cache[4647] = decodeString(17297, 8686);
    cache[4648] = decodeString(17310, 6387);
    cache[4649] = decodeString(17311, -12040);
    cache[4650] = decodeString(17308, -30054);
    cache[4651] = decodeString(17309, 2243);
    cache[4652] = decodeString(17306, -25471);
    cache[4653] = decodeString(17307, 11363);
    cache[4654] = decodeString(17304, 16139);
    cache[4655] = decodeString(17305, 1827);
    cache[4656] = decodeString(17286, -14501);
    cache[4657] = decodeString(17287, 2483);
    cache[4658] = decodeString(17284, -2325);
    cache[4659] = decodeString(17285, 4633);
    cache[4660] = decodeString(17282, 21245);
    cache[4661] = decodeString(17283, 30884);
    cache[4662] = decodeString(17280, -31598);
    cache[4663] = decodeString(17281, 31654);
    cache[4664] = decodeString(17294, 8148);
    cache[4665] = decodeString(17295, 17951);
    cache[4666] = decodeString(17292, -23900);
    cache[4667] = decodeString(17293, 14619);
    cache[4668] = decodeString(17290, 6588);
    cache[4669] = decodeString(17291, -18189);
    cache[4670] = decodeString(17288, 23306);
    cache[4671] = decodeString(17289, 3089);
    cache[4672] = decodeString(17398, -27392);
    cache[4673] = decodeString(17399, -32131);
    cache[4674] = decodeString(17396, -3422);
    cache[4675] = decodeString(17397, -24314);
    cache[4676] = decodeString(17394, 32452);
    cache[4677] = decodeString(17395, 32367);
    cache[4678] = decodeString(17392, -7350);
    cache[4679] = decodeString(17393, -3443);
    cache[4680] = decodeString(17406, 12478);
    cache[4681] = decodeString(17407, 14185);
    cache[4682] = decodeString(17404, 14895);
    cache[4683] = decodeString(17405, 29734);
    cache[4684] = decodeString(17402, -27114);
    cache[4685] = decodeString(17403, 17119);
    cache[4686] = decodeString(17400, 29067);
    cache[4687] = decodeString(17401, 8468);
    cache[4688] = decodeString(17382, 6453);
    cache[4689] = decodeString(17383, 23961);
    cache[4690] = decodeString(17380, -8775);
    cache[4691] = decodeString(17381, 12009);
    cache[4692] = decodeString(17378, 21553);
    cache[4693] = decodeString(17379, 32724);
    cache[4694] = decodeString(17376, -2688);
    cache[4695] = decodeString(17377, -8573);
    cache[4696] = decodeString(17390, -11306);
    cache[4697] = decodeString(17391, -12110);
    cache[4698] = decodeString(17388, 23590);
    cache[4699] = decodeString(17389, 22785);
    cache[4700] = decodeString(17386, -22855);
    cache[4701] = decodeString(17387, -19026);
    cache[4702] = decodeString(17384, -21334);
    cache[4703] = decodeString(17385, -426);
    cache[4704] = decodeString(17366, 17362);
    cache[4705] = decodeString(17367, -25461);
    cache[4706] = decodeString(17364, 14725);
    cache[4707] = decodeString(17365, 26945);
    cache[4708] = decodeString(17362, 16625);
    cache[4709] = decodeString(17363, -8556);
    cache[4710] = decodeString(17360, -3090);
    cache[4711] = decodeString(17361, -1278);
    cache[4712] = decodeString(17374, 20032);
    cache[4713] = decodeString(17375, 21300);
    cache[4714] = decodeString(17372, 5637);
    cache[4715] = decodeString(17373, 29315);
    cache[4716] = decodeString(17370, -19782);
    cache[4717] = decodeString(17371, -18118);
    cache[4718] = decodeString(17368, -12746);
    cache[4719] = decodeString(17369, 31556);
    cache[4720] = decodeString(17350, 10850);
    cache[4721] = decodeString(17351, -7425);
    cache[4722] = decodeString(17348, -31675);
    cache[4723] = decodeString(17349, 743);
    cache[4724] = decodeString(17346, -8976);
    cache[4725] = decodeString(17347, 24717);
    cache[4726] = decodeString(17344, -7213);
    cache[4727] = decodeString(17345, 7184);
    cache[4728] = decodeString(17358, 18792);
    cache[4729] = decodeString(17359, -24697);
    cache[4730] = decodeString(17356, 7261);
    cache[4731] = decodeString(17357, 25362);
    cache[4732] = decodeString(17354, -20480);
    cache[4733] = decodeString(17355, 25038);
    cache[4734] = decodeString(17352, 25201);
    cache[4735] = decodeString(17353, 3669);
    cache[4736] = decodeString(17206, -11025);
    cache[4737] = decodeString(17207, -16198);
    cache[4738] = decodeString(17204, -30778);
    cache[4739] = decodeString(17205, -6577);
    cache[4740] = decodeString(17202, -25359);
    cache[4741] = decodeString(17203, -12207);
    cache[4742] = decodeString(17200, 15859);
    cache[4743] = decodeString(17201, 16946);
    cache[4744] = decodeString(17214, 25725);
    cache[4745] = decodeString(17215, -6229);
    cache[4746] = decodeString(17212, 25534);
    cache[4747] = decodeString(17213, -27101);
    cache[4748] = decodeString(17210, -12281);
    cache[4749] = decodeString(17211, 7416);
    cache[4750] = decodeString(17208, -9293);
    cache[4751] = decodeString(17209, 22658);
    cache[4752] = decodeString(17190, 15451);
    cache[4753] = decodeString(17191, 12440);
    cache[4754] = decodeString(17188, 21045);
    cache[4755] = decodeString(17189, -24570);
    cache[4756] = decodeString(17186, -28424);
    cache[4757] = decodeString(17187, 1394);
    cache[4758] = decodeString(17184, -6966);
    cache[4759] = decodeString(17185, -18695);
    cache[4760] = decodeString(17198, -5536);
    cache[4761] = decodeString(17199, 10658);
    cache[4762] = decodeString(17196, -20187);
    cache[4763] = decodeString(17197, -16720);
    cache[4764] = decodeString(17194, -22569);
    cache[4765] = decodeString(17195, -2824);
    cache[4766] = decodeString(17192, -7867);
    cache[4767] = decodeString(17193, -23213);
    cache[4768] = decodeString(17174, -32232);
    cache[4769] = decodeString(17175, 31703);
    cache[4770] = decodeString(17172, -30250);
    cache[4771] = decodeString(17173, -18338);
    cache[4772] = decodeString(17170, -29199);
    cache[4773] = decodeString(17171, 19865);
    cache[4774] = decodeString(17168, 6878);
    cache[4775] = decodeString(17169, 11339);
    cache[4776] = decodeString(17182, -15362);
    cache[4777] = decodeString(17183, -11707);
    cache[4778] = decodeString(17180, 19210);
    cache[4779] = decodeString(17181, -24038);
    cache[4780] = decodeString(17178, 10397);
    cache[4781] = decodeString(17179, -28298);
    cache[4782] = decodeString(17176, 15321);
    cache[4783] = decodeString(17177, -31319);
    cache[4784] = decodeString(17158, 4398);
    cache[4785] = decodeString(17159, 547);
    cache[4786] = decodeString(17156, -3993);
    cache[4787] = decodeString(17157, 7486);
    cache[4788] = decodeString(17154, 28440);
    cache[4789] = decodeString(17155, -27449);
    cache[4790] = decodeString(17152, -9379);
    cache[4791] = decodeString(17153, 23225);
    cache[4792] = decodeString(17166, 8889);
    cache[4793] = decodeString(17167, -32015);
    cache[4794] = decodeString(17164, -31280);
    cache[4795] = decodeString(17165, 27321);
    cache[4796] = decodeString(17162, -17140);
    cache[4797] = decodeString(17163, -27690);
    cache[4798] = decodeString(17160, -13792);
    cache[4799] = decodeString(17161, -27555);
    cache[4800] = decodeString(17270, 24848);
    cache[4801] = decodeString(17271, -20664);
    cache[4802] = decodeString(17268, -31843);
    cache[4803] = decodeString(17269, 19676);
    cache[4804] = decodeString(17266, -20323);
    cache[4805] = decodeString(17267, 10127);
    cache[4806] = decodeString(17264, 18667);
    cache[4807] = decodeString(17265, 6934);
    cache[4808] = decodeString(17278, -18281);
    cache[4809] = decodeString(17279, 23740);
    cache[4810] = decodeString(17276, 26327);
    cache[4811] = decodeString(17277, 9667);
    cache[4812] = decodeString(17274, -1995);
    cache[4813] = decodeString(17275, -6669);
    cache[4814] = decodeString(17272, 11258);
    cache[4815] = decodeString(17273, 1348);
    cache[4816] = decodeString(17254, -30068);
    cache[4817] = decodeString(17255, -17163);
    cache[4818] = decodeString(17252, -19630);
    cache[4819] = decodeString(17253, -8455);
    cache[4820] = decodeString(17250, 7686);
    cache[4821] = decodeString(17251, 21129);
    cache[4822] = decodeString(17248, -17904);
    cache[4823] = decodeString(17249, -16958);
    cache[4824] = decodeString(17262, 1490);
    cache[4825] = decodeString(17263, 319);
    cache[4826] = decodeString(17260, 14070);
    cache[4827] = decodeString(17261, -11306);
    cache[4828] = decodeString(17258, 2522);
    cache[4829] = decodeString(17259, 18048);
    cache[4830] = decodeString(17256, -9917);
    cache[4831] = decodeString(17257, -4706);
    cache[4832] = decodeString(17238, -9465);
    cache[4833] = decodeString(17239, 14156);
    cache[4834] = decodeString(17236, 5793);
    cache[4835] = decodeString(17237, -18452);
    cache[4836] = decodeString(17234, -19560);
    cache[4837] = decodeString(17235, 10852);
    cache[4838] = decodeString(17232, -20103);
    cache[4839] = decodeString(17233, 24513);
    cache[4840] = decodeString(17246, -23387);
    cache[4841] = decodeString(17247, 28947);
    cache[4842] = decodeString(17244, -27657);
    cache[4843] = decodeString(17245, -13564);
    cache[4844] = decodeString(17242, 7535);
    cache[4845] = decodeString(17243, -32409);
    cache[4846] = decodeString(17240, 4940);
    cache[4847] = decodeString(17241, -21452);
    cache[4848] = decodeString(17222, -22227);
    cache[4849] = decodeString(17223, 15590);
    cache[4850] = decodeString(17220, -7603);
    cache[4851] = decodeString(17221, 30221);
    cache[4852] = decodeString(17218, -11054);
    cache[4853] = decodeString(17219, 10526);
    cache[4854] = decodeString(17216, 4261);
    cache[4855] = decodeString(17217, -6149);
    cache[4856] = decodeString(17230, -4418);
    cache[4857] = decodeString(17231, -9938);
    cache[4858] = decodeString(17228, 12369);
    cache[4859] = decodeString(17229, -4897);
    cache[4860] = decodeString(17226, -24372);
    cache[4861] = decodeString(17227, 24407);
    cache[4862] = decodeString(17224, -23983);
    cache[4863] = decodeString(17225, -25218);
    cache[4864] = decodeString(17078, 1237);
    cache[4865] = decodeString(17079, 9415);
    cache[4866] = decodeString(17076, 26038);
    cache[4867] = decodeString(17077, 18592);
    cache[4868] = decodeString(17074, 17778);
    cache[4869] = decodeString(17075, -11592);
    cache[4870] = decodeString(17072, 25478);
    cache[4871] = decodeString(17073, 7268);
    cache[4872] = decodeString(17086, -14070);
    cache[4873] = decodeString(17087, 10480);
    cache[4874] = decodeString(17084, 19737);
    cache[4875] = decodeString(17085, -21911);
    cache[4876] = decodeString(17082, -11036);
    cache[4877] = decodeString(17083, 10556);
    cache[4878] = decodeString(17080, -2763);
    cache[4879] = decodeString(17081, -31216);
    cache[4880] = decodeString(17062, -6762);
    cache[4881] = decodeString(17063, -15293);
    cache[4882] = decodeString(17060, 3283);
    cache[4883] = decodeString(17061, -31295);
    cache[4884] = decodeString(17058, -21824);
    cache[4885] = decodeString(17059, 13339);
    cache[4886] = decodeString(17056, -10509);
    cache[4887] = decodeString(17057, 6896);
    cache[4888] = decodeString(17070, 4735);
    cache[4889] = decodeString(17071, 8318);
    cache[4890] = decodeString(17068, -32058);
    cache[4891] = decodeString(17069, 9283);
    cache[4892] = decodeString(17066, -4897);
    cache[4893] = decodeString(17067, -11059);
    cache[4894] = decodeString(17064, -7945);
    cache[4895] = decodeString(17065, 440);
    cache[4896] = decodeString(17046, 23206);
    cache[4897] = decodeString(17047, 2587);
    cache[4898] = decodeString(17044, 26560);
    cache[4899] = decodeString(17045, -18230);
    cache[4900] = decodeString(17042, -26312);
    cache[4901] = decodeString(17043, 776);
    cache[4902] = decodeString(17040, 15884);
    cache[4903] = decodeString(17041, -9102);
    cache[4904] = decodeString(17054, 778);
    cache[4905] = decodeString(17055, -29125);
    cache[4906] = decodeString(17052, -1560);
    cache[4907] = decodeString(17053, 1997);
    cache[4908] = decodeString(17050, 26396);
    cache[4909] = decodeString(17051, -5842);
    cache[4910] = decodeString(17048, -22429);
    cache[4911] = decodeString(17049, 26294);
    cache[4912] = decodeString(17030, -8144);
    cache[4913] = decodeString(17031, 1523);
    cache[4914] = decodeString(17028, 23005);
    cache[4915] = decodeString(17029, 31412);
    cache[4916] = decodeString(17026, -17419);
    cache[4917] = decodeString(17027, 22534);
    cache[4918] = decodeString(17024, 6070);
    cache[4919] = decodeString(17025, 28591);
    cache[4920] = decodeString(17038, 24982);
    cache[4921] = decodeString(17039, -5249);
    cache[4922] = decodeString(17036, -11374);
    cache[4923] = decodeString(17037, -7724);
    cache[4924] = decodeString(17034, 31001);
    cache[4925] = decodeString(17035, -11413);
    cache[4926] = decodeString(17032, -18299);
    cache[4927] = decodeString(17033, -10299);
    cache[4928] = decodeString(17142, -6142);
    cache[4929] = decodeString(17143, 25117);
    cache[4930] = decodeString(17140, -13033);
    cache[4931] = decodeString(17141, -10691);
    cache[4932] = decodeString(17138, 17234);
    cache[4933] = decodeString(17139, -16368);
    cache[4934] = decodeString(17136, -26325);
    cache[4935] = decodeString(17137, 18989);
    cache[4936] = decodeString(17150, -2140);
    cache[4937] = decodeString(17151, 24485);
    cache[4938] = decodeString(17148, 7903);
    cache[4939] = decodeString(17149, 30309);
    cache[4940] = decodeString(17146, -29567);
    cache[4941] = decodeString(17147, 31439);
    cache[4942] = decodeString(17144, -18901);
    cache[4943] = decodeString(17145, 14071);
    cache[4944] = decodeString(17126, 15364);
    cache[4945] = decodeString(17127, -26104);
    cache[4946] = decodeString(17124, -27352);
    cache[4947] = decodeString(17125, -9410);
    cache[4948] = decodeString(17122, 29391);
    cache[4949] = decodeString(17123, 26429);
    cache[4950] = decodeString(17120, -21060);
    cache[4951] = decodeString(17121, -1107);
    cache[4952] = decodeString(17134, 29813);
    cache[4953] = decodeString(17135, 22323);
    cache[4954] = decodeString(17132, 8041);
    cache[4955] = decodeString(17133, 22192);
    cache[4956] = decodeString(17130, -32731);
    cache[4957] = decodeString(17131, -12837);
    cache[4958] = decodeString(17128, 2796);
    cache[4959] = decodeString(17129, -30967);
    cache[4960] = decodeString(17110, 14406);
    cache[4961] = decodeString(17111, -21724);
    cache[4962] = decodeString(17108, -26240);
    cache[4963] = decodeString(17109, -28358);
    cache[4964] = decodeString(17106, 29448);
    cache[4965] = decodeString(17107, -10702);
    cache[4966] = decodeString(17104, 4219);
    cache[4967] = decodeString(17105, 7116);
    cache[4968] = decodeString(17118, 32223);
    cache[4969] = decodeString(17119, -8833);
    cache[4970] = decodeString(17116, -25084);
    cache[4971] = decodeString(17117, 32467);
    cache[4972] = decodeString(17114, 3424);
    cache[4973] = decodeString(17115, 29877);
    cache[4974] = decodeString(17112, -4162);
    cache[4975] = decodeString(17113, 22582);
    cache[4976] = decodeString(17094, -3439);
    cache[4977] = decodeString(17095, -23878);
    cache[4978] = decodeString(17092, 6561);
    cache[4979] = decodeString(17093, -3577);
    cache[4980] = decodeString(17090, 14061);
    cache[4981] = decodeString(17091, 18992);
    cache[4982] = decodeString(17088, -21364);
    cache[4983] = decodeString(17089, -1018);
    cache[4984] = decodeString(17102, 12072);
    cache[4985] = decodeString(17103, 2118);
    cache[4986] = decodeString(17100, -7325);
    cache[4987] = decodeString(17101, -24410);
    cache[4988] = decodeString(17098, -30976);
    cache[4989] = decodeString(17099, -24118);
    cache[4990] = decodeString(17096, -24694);
    cache[4991] = decodeString(17097, -21369);
    cache[4992] = decodeString(16950, -13737);
    cache[4993] = decodeString(16951, 8598);
    cache[4994] = decodeString(16948, 24929);
    cache[4995] = decodeString(16949, 14224);
    cache[4996] = decodeString(16946, -4731);
    cache[4997] = decodeString(16947, -26855);
    cache[4998] = decodeString(16944, -75);
    cache[4999] = decodeString(16945, 10365);
    cache[5000] = decodeString(16958, -10194);
    cache[5001] = decodeString(16959, 12437);
    cache[5002] = decodeString(16956, 14531);
    cache[5003] = decodeString(16957, -9727);
    cache[5004] = decodeString(16954, -31094);
    cache[5005] = decodeString(16955, 20559);
    cache[5006] = decodeString(16952, -28981);
    cache[5007] = decodeString(16953, 4505);
    cache[5008] = decodeString(16934, 17082);
    cache[5009] = decodeString(16935, -15205);
    cache[5010] = decodeString(16932, 4922);
    cache[5011] = decodeString(16933, 10138);
    cache[5012] = decodeString(16930, 17983);
    cache[5013] = decodeString(16931, 3555);
    cache[5014] = decodeString(16928, 25831);
    cache[5015] = decodeString(16929, 3575);
    cache[5016] = decodeString(16942, 20182);
    cache[5017] = decodeString(16943, -18445);
    cache[5018] = decodeString(16940, -20238);
    cache[5019] = decodeString(16941, 10143);
    cache[5020] = decodeString(16938, -18515);
    cache[5021] = decodeString(16939, 27954);
    cache[5022] = decodeString(16936, 1807);
    cache[5023] = decodeString(16937, 31828);
    cache[5024] = decodeString(16918, 20213);
    cache[5025] = decodeString(16919, -8098);
    cache[5026] = decodeString(16916, 28210);
    cache[5027] = decodeString(16917, 6751);
    cache[5028] = decodeString(16914, 30776);
    cache[5029] = decodeString(16915, -28387);
    cache[5030] = decodeString(16912, 10860);
    cache[5031] = decodeString(16913, 13842);
    cache[5032] = decodeString(16926, -19801);
    cache[5033] = decodeString(16927, -26982);
    cache[5034] = decodeString(16924, -11738);
    cache[5035] = decodeString(16925, 22059);
    cache[5036] = decodeString(16922, -15269);
    cache[5037] = decodeString(16923, 6667);
    cache[5038] = decodeString(16920, 6312);
    cache[5039] = decodeString(16921, 15507);
    cache[5040] = decodeString(16902, -17164);
    cache[5041] = decodeString(16903, -23967);
    cache[5042] = decodeString(16900, 7353);
    cache[5043] = decodeString(16901, -18346);
    cache[5044] = decodeString(16898, -4452);
    cache[5045] = decodeString(16899, 28664);
    cache[5046] = decodeString(16896, -13571);
    cache[5047] = decodeString(16897, -9000);
    cache[5048] = decodeString(16910, 24245);
    cache[5049] = decodeString(16911, 32396);
    cache[5050] = decodeString(16908, 18706);
    cache[5051] = decodeString(16909, -12149);
    cache[5052] = decodeString(16906, -15087);
    cache[5053] = decodeString(16907, 11992);
    cache[5054] = decodeString(16904, -22201);
    cache[5055] = decodeString(16905, -7221);
    cache[5056] = decodeString(17014, -15071);
    cache[5057] = decodeString(17015, -9182);
    cache[5058] = decodeString(17012, 19988);
    cache[5059] = decodeString(17013, 20238);
    cache[5060] = decodeString(17010, 21769);
    cache[5061] = decodeString(17011, -566);
    cache[5062] = decodeString(17008, -9861);
    cache[5063] = decodeString(17009, -16004);
    cache[5064] = decodeString(17022, -25504);
    cache[5065] = decodeString(17023, -19065);
    cache[5066] = decodeString(17020, -27049);
    cache[5067] = decodeString(17021, -18438);
    cache[5068] = decodeString(17018, 21828);
    cache[5069] = decodeString(17019, -18818);
    cache[5070] = decodeString(17016, -11063);
    cache[5071] = decodeString(17017, 9093);
    cache[5072] = decodeString(16998, -4454);
    cache[5073] = decodeString(16999, -11683);
    cache[5074] = decodeString(16996, 22175);
    cache[5075] = decodeString(16997, -21255);
    cache[5076] = decodeString(16994, 998);
    cache[5077] = decodeString(16995, 18260);
    cache[5078] = decodeString(16992, -25591);
    cache[5079] = decodeString(16993, -12570);
    cache[5080] = decodeString(17006, -11880);
    cache[5081] = decodeString(17007, 6504);
    cache[5082] = decodeString(17004, 13502);
    cache[5083] = decodeString(17005, -17327);
    cache[5084] = decodeString(17002, 26147);
    cache[5085] = decodeString(17003, -24796);
    cache[5086] = decodeString(17000, -21201);
    cache[5087] = decodeString(17001, 17530);
    cache[5088] = decodeString(16982, 28416);
    cache[5089] = decodeString(16983, 14532);
    cache[5090] = decodeString(16980, 13407);
    cache[5091] = decodeString(16981, 1732);
    cache[5092] = decodeString(16978, 24390);
    cache[5093] = decodeString(16979, -28531);
    cache[5094] = decodeString(16976, 14499);
    cache[5095] = decodeString(16977, 4734);
    cache[5096] = decodeString(16990, 22260);
    cache[5097] = decodeString(16991, 27386);
    cache[5098] = decodeString(16988, -7444);
    cache[5099] = decodeString(16989, 6356);
    cache[5100] = decodeString(16986, 4082);
    cache[5101] = decodeString(16987, -21361);
    cache[5102] = decodeString(16984, -24053);
    cache[5103] = decodeString(16985, -24429);
    cache[5104] = decodeString(16966, -31168);
    cache[5105] = decodeString(16967, -7293);
    cache[5106] = decodeString(16964, 1723);
    cache[5107] = decodeString(16965, 19322);
    cache[5108] = decodeString(16962, 29568);
    cache[5109] = decodeString(16963, -11490);
    cache[5110] = decodeString(16960, 28946);
    cache[5111] = decodeString(16961, -712);
    cache[5112] = decodeString(16974, 9622);
    cache[5113] = decodeString(16975, 2920);
    cache[5114] = decodeString(16972, -14785);
    cache[5115] = decodeString(16973, 32658);
    cache[5116] = decodeString(16970, 2467);
    cache[5117] = decodeString(16971, -24987);
    cache[5118] = decodeString(16968, -32657);
    cache[5119] = decodeString(16969, 9977);
    // At slot 5120 (0x1400) the first argument moves up into the 178xx range, following the same
    // XOR with 0x51B6.
    cache[5120] = decodeString(17846, 4558);
    cache[5121] = decodeString(17847, 25856);
    cache[5122] = decodeString(17844, 31651);
    cache[5123] = decodeString(17845, -25002);
    cache[5124] = decodeString(17842, 6934);
    cache[5125] = decodeString(17843, 16793);
    cache[5126] = decodeString(17840, -26646);
    cache[5127] = decodeString(17841, -4389);
    cache[5128] = decodeString(17854, 11233);
    cache[5129] = decodeString(17855, -23330);
    cache[5130] = decodeString(17852, -17107);
    cache[5131] = decodeString(17853, 17732);
    cache[5132] = decodeString(17850, -11610);
    cache[5133] = decodeString(17851, -8031);
    cache[5134] = decodeString(17848, 7233);
    cache[5135] = decodeString(17849, 28834);
    cache[5136] = decodeString(17830, 23043);
    cache[5137] = decodeString(17831, -27999);
    cache[5138] = decodeString(17828, -17301);
    cache[5139] = decodeString(17829, 24208);
    cache[5140] = decodeString(17826, -6982);
    cache[5141] = decodeString(17827, 21490);
    cache[5142] = decodeString(17824, -3123);
    cache[5143] = decodeString(17825, -9640);
    cache[5144] = decodeString(17838, -12694);
    cache[5145] = decodeString(17839, 23772);
    cache[5146] = decodeString(17836, 28610);
    cache[5147] = decodeString(17837, 4419);
    cache[5148] = decodeString(17834, 1411);
    cache[5149] = decodeString(17835, -9621);
    cache[5150] = decodeString(17832, -18129);
    cache[5151] = decodeString(17833, -26485);
    cache[5152] = decodeString(17814, 19726);
    cache[5153] = decodeString(17815, -1849);
    cache[5154] = decodeString(17812, -9339);
    cache[5155] = decodeString(17813, -2203);
    cache[5156] = decodeString(17810, -5367);
    cache[5157] = decodeString(17811, -25498);
    cache[5158] = decodeString(17808, 5755);
    cache[5159] = decodeString(17809, -29513);
    cache[5160] = decodeString(17822, 15562);
    cache[5161] = decodeString(17823, -7003);
    cache[5162] = decodeString(17820, -11817);
    cache[5163] = decodeString(17821, 13974);
    cache[5164] = decodeString(17818, -9682);
    cache[5165] = decodeString(17819, -5822);
    cache[5166] = decodeString(17816, -8990);
    cache[5167] = decodeString(17817, 10257);
    cache[5168] = decodeString(17798, 13188);
    cache[5169] = decodeString(17799, 5556);
    cache[5170] = decodeString(17796, 15763);
    cache[5171] = decodeString(17797, 28756);
    cache[5172] = decodeString(17794, 11829);
    cache[5173] = decodeString(17795, 3732);
    cache[5174] = decodeString(17792, 17590);
    cache[5175] = decodeString(17793, 15941);
    cache[5176] = decodeString(17806, 4566);
    cache[5177] = decodeString(17807, -14834);
    cache[5178] = decodeString(17804, -25710);
    cache[5179] = decodeString(17805, -17123);
    cache[5180] = decodeString(17802, 24497);
    cache[5181] = decodeString(17803, -23503);
    cache[5182] = decodeString(17800, -26248);
    cache[5183] = decodeString(17801, -4594);
    cache[5184] = decodeString(17910, -24794);
    cache[5185] = decodeString(17911, -3312);
    cache[5186] = decodeString(17908, 456);
    cache[5187] = decodeString(17909, 11001);
    cache[5188] = decodeString(17906, -24822);
    cache[5189] = decodeString(17907, -23121);
    cache[5190] = decodeString(17904, -978);
    cache[5191] = decodeString(17905, -22996);
    cache[5192] = decodeString(17918, 2047);
    cache[5193] = decodeString(17919, -30365);
    cache[5194] = decodeString(17916, 25831);
    cache[5195] = decodeString(17917, -11615);
    cache[5196] = decodeString(17914, -15238);
    cache[5197] = decodeString(17915, 27635);
    cache[5198] = decodeString(17912, 30838);
    cache[5199] = decodeString(17913, -20001);
    cache[5200] = decodeString(17894, -5552);
    cache[5201] = decodeString(17895, -24717);
    cache[5202] = decodeString(17892, -3557);
    cache[5203] = decodeString(17893, 15874);
    cache[5204] = decodeString(17890, -21495);
    cache[5205] = decodeString(17891, 69);
    cache[5206] = decodeString(17888, 19714);
    cache[5207] = decodeString(17889, 31101);
    cache[5208] = decodeString(17902, -18486);
    cache[5209] = decodeString(17903, 5841);
    cache[5210] = decodeString(17900, -21681);
    cache[5211] = decodeString(17901, -5116);
    cache[5212] = decodeString(17898, 1157);
    cache[5213] = decodeString(17899, -13656);
    cache[5214] = decodeString(17896, -16671);
    cache[5215] = decodeString(17897, 2931);
    cache[5216] = decodeString(17878, 22574);
    cache[5217] = decodeString(17879, -7563);
    cache[5218] = decodeString(17876, -17379);
    cache[5219] = decodeString(17877, -13946);
    cache[5220] = decodeString(17874, 25761);
    cache[5221] = decodeString(17875, 13058);
    cache[5222] = decodeString(17872, 13606);
    cache[5223] = decodeString(17873, 12649);
    cache[5224] = decodeString(17886, -12834);
    cache[5225] = decodeString(17887, -22682);
    cache[5226] = decodeString(17884, -767);
    cache[5227] = decodeString(17885, -11318);
    cache[5228] = decodeString(17882, -3673);
    cache[5229] = decodeString(17883, -6315);
    cache[5230] = decodeString(17880, -5780);
    cache[5231] = decodeString(17881, -26960);
    cache[5232] = decodeString(17862, -8305);
    cache[5233] = decodeString(17863, -25722);
    cache[5234] = decodeString(17860, -12329);
    cache[5235] = decodeString(17861, -3969);
    cache[5236] = decodeString(17858, 21184);
    cache[5237] = decodeString(17859, -25566);
    cache[5238] = decodeString(17856, -15524);
    cache[5239] = decodeString(17857, 27654);
    cache[5240] = decodeString(17870, 10751);
    cache[5241] = decodeString(17871, 14830);
    cache[5242] = decodeString(17868, 8561);
    cache[5243] = decodeString(17869, -10933);
    cache[5244] = decodeString(17866, -15161);
    cache[5245] = decodeString(17867, 27505);
    cache[5246] = decodeString(17864, -14573);
    cache[5247] = decodeString(17865, -12177);
    cache[5248] = decodeString(17718, -7453);
    cache[5249] = decodeString(17719, -29071);
    cache[5250] = decodeString(17716, -22196);
    cache[5251] = decodeString(17717, -5419);
    cache[5252] = decodeString(17714, 4006);
    cache[5253] = decodeString(17715, -18276);
    cache[5254] = decodeString(17712, -29623);
    cache[5255] = decodeString(17713, 8943);
    cache[5256] = decodeString(17726, -29754);
    cache[5257] = decodeString(17727, 28255);
    cache[5258] = decodeString(17724, 11031);
    cache[5259] = decodeString(17725, 3422);
    cache[5260] = decodeString(17722, 29832);
    cache[5261] = decodeString(17723, -24193);
    cache[5262] = decodeString(17720, -1297);
    cache[5263] = decodeString(17721, -14004);
    cache[5264] = decodeString(17702, -449);
    cache[5265] = decodeString(17703, -27785);
    cache[5266] = decodeString(17700, 10101);
    cache[5267] = decodeString(17701, -13197);
    cache[5268] = decodeString(17698, 12204);
    cache[5269] = decodeString(17699, -15675);
    cache[5270] = decodeString(17696, 14230);
    cache[5271] = decodeString(17697, 3053);
    cache[5272] = decodeString(17710, 23395);
    cache[5273] = decodeString(17711, -27993);
    cache[5274] = decodeString(17708, -26227);
    cache[5275] = decodeString(17709, 2782);
    cache[5276] = decodeString(17706, 15545);
    cache[5277] = decodeString(17707, -30654);
    cache[5278] = decodeString(17704, 15787);
    cache[5279] = decodeString(17705, 14786);
    cache[5280] = decodeString(17686, 32556);
    cache[5281] = decodeString(17687, 32092);
    cache[5282] = decodeString(17684, 13772);
    cache[5283] = decodeString(17685, -6503);
    cache[5284] = decodeString(17682, -29953);
    cache[5285] = decodeString(17683, 23988);
    cache[5286] = decodeString(17680, 15600);
    cache[5287] = decodeString(17681, -25282);
    cache[5288] = decodeString(17694, -29263);
    cache[5289] = decodeString(17695, -28268);
    cache[5290] = decodeString(17692, 26627);
    cache[5291] = decodeString(17693, 30121);
    cache[5292] = decodeString(17690, 299);
    cache[5293] = decodeString(17691, -7270);
    cache[5294] = decodeString(17688, 7217);
    cache[5295] = decodeString(17689, -14477);
    cache[5296] = decodeString(17670, 18689);
    cache[5297] = decodeString(17671, -1144);
    cache[5298] = decodeString(17668, 5610);
    cache[5299] = decodeString(17669, -1971);
    cache[5300] = decodeString(17666, 9859);
    cache[5301] = decodeString(17667, 17769);
    cache[5302] = decodeString(17664, -27933);
    cache[5303] = decodeString(17665, -12130);
    cache[5304] = decodeString(17678, -4173);
    cache[5305] = decodeString(17679, -15149);
    cache[5306] = decodeString(17676, 18716);
    cache[5307] = decodeString(17677, -21252);
    cache[5308] = decodeString(17674, 25808);
    cache[5309] = decodeString(17675, 28749);
    cache[5310] = decodeString(17672, -6542);
    cache[5311] = decodeString(17673, -5891);
    cache[5312] = decodeString(17782, 15297);
    cache[5313] = decodeString(17783, 11318);
    cache[5314] = decodeString(17780, -15758);
    cache[5315] = decodeString(17781, -16215);
    cache[5316] = decodeString(17778, -21791);
    cache[5317] = decodeString(17779, -10640);
    cache[5318] = decodeString(17776, 26769);
    cache[5319] = decodeString(17777, -12777);
    cache[5320] = decodeString(17790, 22030);
    cache[5321] = decodeString(17791, -13788);
    cache[5322] = decodeString(17788, 8817);
    cache[5323] = decodeString(17789, 23629);
    cache[5324] = decodeString(17786, -22727);
    cache[5325] = decodeString(17787, 32722);
    cache[5326] = decodeString(17784, 12696);
    cache[5327] = decodeString(17785, -11829);
    cache[5328] = decodeString(17766, -21970);
    cache[5329] = decodeString(17767, 15031);
    cache[5330] = decodeString(17764, 13121);
    cache[5331] = decodeString(17765, -23352);
    cache[5332] = decodeString(17762, -12517);
    cache[5333] = decodeString(17763, -6249);
    cache[5334] = decodeString(17760, -6850);
    cache[5335] = decodeString(17761, -5604);
    cache[5336] = decodeString(17774, -11623);
    cache[5337] = decodeString(17775, -12999);
    cache[5338] = decodeString(17772, 5349);
    cache[5339] = decodeString(17773, -28414);
    cache[5340] = decodeString(17770, 815);
    cache[5341] = decodeString(17771, -22784);
    cache[5342] = decodeString(17768, 6310);
    cache[5343] = decodeString(17769, -20423);
    cache[5344] = decodeString(17750, -5390);
    cache[5345] = decodeString(17751, 30345);
    cache[5346] = decodeString(17748, -20987);
    cache[5347] = decodeString(17749, -13449);
    cache[5348] = decodeString(17746, -10294);
    cache[5349] = decodeString(17747, 30496);
    cache[5350] = decodeString(17744, -4930);
    cache[5351] = decodeString(17745, -7185);
    cache[5352] = decodeString(17758, 9543);
    cache[5353] = decodeString(17759, 20808);
    cache[5354] = decodeString(17756, 8962);
    cache[5355] = decodeString(17757, 15392);
    cache[5356] = decodeString(17754, -17800);
    cache[5357] = decodeString(17755, -29326);
    cache[5358] = decodeString(17752, 7363);
    cache[5359] = decodeString(17753, 9938);
    cache[5360] = decodeString(17734, 18011);
    cache[5361] = decodeString(17735, 14934);
    cache[5362] = decodeString(17732, 20046);
    cache[5363] = decodeString(17733, -31035);
    cache[5364] = decodeString(17730, 4067);
    cache[5365] = decodeString(17731, -4785);
    cache[5366] = decodeString(17728, -13939);
    cache[5367] = decodeString(17729, 10712);
    cache[5368] = decodeString(17742, -8761);
    cache[5369] = decodeString(17743, 27969);
    cache[5370] = decodeString(17740, 2494);
    cache[5371] = decodeString(17741, -9336);
    cache[5372] = decodeString(17738, 299);
    cache[5373] = decodeString(17739, 30844);
    cache[5374] = decodeString(17736, -23612);
    cache[5375] = decodeString(17737, 8684);
    cache[5376] = decodeString(17590, 8781);
    cache[5377] = decodeString(17591, 17828);
    cache[5378] = decodeString(17588, 4748);
    cache[5379] = decodeString(17589, 3149);
    cache[5380] = decodeString(17586, -15976);
    cache[5381] = decodeString(17587, -1747);
    cache[5382] = decodeString(17584, -15689);
    cache[5383] = decodeString(17585, 25793);
    cache[5384] = decodeString(17598, 22306);
    cache[5385] = decodeString(17599, 23439);
    cache[5386] = decodeString(17596, -12441);
    cache[5387] = decodeString(17597, -2690);
    cache[5388] = decodeString(17594, -5503);
    cache[5389] = decodeString(17595, 6392);
    cache[5390] = decodeString(17592, 6990);
    cache[5391] = decodeString(17593, -26073);
    cache[5392] = decodeString(17574, 6973);
    cache[5393] = decodeString(17575, 9423);
    cache[5394] = decodeString(17572, -27915);
    cache[5395] = decodeString(17573, 16639);
    cache[5396] = decodeString(17570, 22260);
    cache[5397] = decodeString(17571, 2475);
    cache[5398] = decodeString(17568, 990);
    cache[5399] = decodeString(17569, 32291);
    cache[5400] = decodeString(17582, -4716);
    cache[5401] = decodeString(17583, -12330);
    cache[5402] = decodeString(17580, -12724);
    cache[5403] = decodeString(17581, -17979);
    cache[5404] = decodeString(17578, -19287);
    cache[5405] = decodeString(17579, -5004);
    cache[5406] = decodeString(17576, 10963);
    cache[5407] = decodeString(17577, -19921);
    cache[5408] = decodeString(17558, 11353);
    cache[5409] = decodeString(17559, -5513);
    cache[5410] = decodeString(17556, 21354);
    cache[5411] = decodeString(17557, -12108);
    cache[5412] = decodeString(17554, 11441);
    cache[5413] = decodeString(17555, -27314);
    cache[5414] = decodeString(17552, -29152);
    cache[5415] = decodeString(17553, -13801);
    cache[5416] = decodeString(17566, 23217);
    cache[5417] = decodeString(17567, 18650);
    cache[5418] = decodeString(17564, -14651);
    cache[5419] = decodeString(17565, 22505);
    cache[5420] = decodeString(17562, -25679);
    cache[5421] = decodeString(17563, -4788);
    cache[5422] = decodeString(17560, 17341);
    cache[5423] = decodeString(17561, -342);
    cache[5424] = decodeString(17542, -14426);
    cache[5425] = decodeString(17543, -6352);
    cache[5426] = decodeString(17540, -9868);
    cache[5427] = decodeString(17541, 5903);
    cache[5428] = decodeString(17538, 23990);
    cache[5429] = decodeString(17539, -8203);
    cache[5430] = decodeString(17536, -30678);
    cache[5431] = decodeString(17537, -13322);
    cache[5432] = decodeString(17550, 20182);
    cache[5433] = decodeString(17551, 23184);
    cache[5434] = decodeString(17548, 20475);
    cache[5435] = decodeString(17549, 5316);
    cache[5436] = decodeString(17546, -5566);
    cache[5437] = decodeString(17547, -11750);
    cache[5438] = decodeString(17544, 8539);
    cache[5439] = decodeString(17545, 6234);
    cache[5440] = decodeString(17654, 24493);
    cache[5441] = decodeString(17655, 17986);
    cache[5442] = decodeString(17652, -4939);
    cache[5443] = decodeString(17653, 10185);
    cache[5444] = decodeString(17650, -21991);
    cache[5445] = decodeString(17651, 20997);
    cache[5446] = decodeString(17648, -18098);
    cache[5447] = decodeString(17649, -6689);
    cache[5448] = decodeString(17662, -1127);
    cache[5449] = decodeString(17663, 16055);
    cache[5450] = decodeString(17660, -23481);
    cache[5451] = decodeString(17661, -10283);
    cache[5452] = decodeString(17658, 17706);
    cache[5453] = decodeString(17659, 18123);
    cache[5454] = decodeString(17656, -18660);
    cache[5455] = decodeString(17657, -28001);
    cache[5456] = decodeString(17638, -1217);
    cache[5457] = decodeString(17639, -18002);
    cache[5458] = decodeString(17636, 20269);
    cache[5459] = decodeString(17637, 1762);
    cache[5460] = decodeString(17634, -13735);
    cache[5461] = decodeString(17635, -20219);
    cache[5462] = decodeString(17632, 23763);
    cache[5463] = decodeString(17633, 9778);
    cache[5464] = decodeString(17646, 12259);
    cache[5465] = decodeString(17647, -31559);
    cache[5466] = decodeString(17644, -15535);
    cache[5467] = decodeString(17645, 632);
    cache[5468] = decodeString(17642, -25568);
    cache[5469] = decodeString(17643, 15231);
    cache[5470] = decodeString(17640, 24016);
    cache[5471] = decodeString(17641, 25173);
    cache[5472] = decodeString(17622, 3215);
    cache[5473] = decodeString(17623, 27315);
    cache[5474] = decodeString(17620, 3169);
    cache[5475] = decodeString(17621, 30106);
    cache[5476] = decodeString(17618, -23849);
    cache[5477] = decodeString(17619, -5981);
    cache[5478] = decodeString(17616, 27242);
    cache[5479] = decodeString(17617, 18260);
    cache[5480] = decodeString(17630, -30926);
    cache[5481] = decodeString(17631, 13361);
    cache[5482] = decodeString(17628, 18737);
    cache[5483] = decodeString(17629, 15718);
    cache[5484] = decodeString(17626, 8995);
    cache[5485] = decodeString(17627, 18736);
    cache[5486] = decodeString(17624, -17790);
    cache[5487] = decodeString(17625, -5293);
    cache[5488] = decodeString(17606, 32183);
    cache[5489] = decodeString(17607, 28933);
    cache[5490] = decodeString(17604, -10244);
    cache[5491] = decodeString(17605, 13183);
    cache[5492] = decodeString(17602, 23017);
    cache[5493] = decodeString(17603, -17861);
    cache[5494] = decodeString(17600, 19474);
    cache[5495] = decodeString(17601, 28441);
    cache[5496] = decodeString(17614, -25612);
    cache[5497] = decodeString(17615, -11880);
    cache[5498] = decodeString(17612, 7858);
    cache[5499] = decodeString(17613, -7322);
    cache[5500] = decodeString(17610, -3562);
    cache[5501] = decodeString(17611, -19793);
    cache[5502] = decodeString(17608, -8623);
    cache[5503] = decodeString(17609, -18301);
    cache[5504] = decodeString(17462, -7896);
    cache[5505] = decodeString(17463, 26185);
    cache[5506] = decodeString(17460, 14193);
    cache[5507] = decodeString(17461, 29447);
    cache[5508] = decodeString(17458, -3082);
    cache[5509] = decodeString(17459, 28187);
    cache[5510] = decodeString(17456, -5118);
    cache[5511] = decodeString(17457, 20089);
    cache[5512] = decodeString(17470, 11240);
    cache[5513] = decodeString(17471, 26896);
    cache[5514] = decodeString(17468, -27544);
    cache[5515] = decodeString(17469, -8766);
    cache[5516] = decodeString(17466, 13692);
    cache[5517] = decodeString(17467, 27225);
    cache[5518] = decodeString(17464, 2002);
    cache[5519] = decodeString(17465, 7911);
    cache[5520] = decodeString(17446, -20071);
    cache[5521] = decodeString(17447, -3613);
    cache[5522] = decodeString(17444, -22275);
    cache[5523] = decodeString(17445, 12952);
    cache[5524] = decodeString(17442, -24870);
    cache[5525] = decodeString(17443, 12072);
    cache[5526] = decodeString(17440, 28198);
    cache[5527] = decodeString(17441, -8219);
    cache[5528] = decodeString(17454, 7391);
    cache[5529] = decodeString(17455, 1028);
    cache[5530] = decodeString(17452, -20670);
    cache[5531] = decodeString(17453, 22633);
    cache[5532] = decodeString(17450, -22233);
    cache[5533] = decodeString(17451, -4490);
    cache[5534] = decodeString(17448, -17669);
    cache[5535] = decodeString(17449, -396);
    cache[5536] = decodeString(17430, -23951);
    cache[5537] = decodeString(17431, -7496);
    cache[5538] = decodeString(17428, -10709);
    cache[5539] = decodeString(17429, -23678);
    cache[5540] = decodeString(17426, 1515);
    cache[5541] = decodeString(17427, -4938);
    cache[5542] = decodeString(17424, 30865);
    cache[5543] = decodeString(17425, 29277);
    cache[5544] = decodeString(17438, -19743);
    cache[5545] = decodeString(17439, 26082);
    cache[5546] = decodeString(17436, -23157);
    cache[5547] = decodeString(17437, -31429);
    cache[5548] = decodeString(17434, -3425);
    cache[5549] = decodeString(17435, 1920);
    cache[5550] = decodeString(17432, -11297);
    cache[5551] = decodeString(17433, -17510);
    cache[5552] = decodeString(17414, 9185);
    cache[5553] = decodeString(17415, -17242);
    cache[5554] = decodeString(17412, -3780);
    cache[5555] = decodeString(17413, 5517);
    cache[5556] = decodeString(17410, -659);
    cache[5557] = decodeString(17411, -16488);
    cache[5558] = decodeString(17408, -2376);
    cache[5559] = decodeString(17409, 22119);
    cache[5560] = decodeString(17422, 31983);
    cache[5561] = decodeString(17423, 5775);
    cache[5562] = decodeString(17420, -2078);
    cache[5563] = decodeString(17421, 23780);
    cache[5564] = decodeString(17418, 17329);
    cache[5565] = decodeString(17419, -22947);
    cache[5566] = decodeString(17416, 28142);
    cache[5567] = decodeString(17417, 20594);
    cache[5568] = decodeString(17526, 15910);
    cache[5569] = decodeString(17527, -24290);
    cache[5570] = decodeString(17524, -11054);
    cache[5571] = decodeString(17525, -10045);
    cache[5572] = decodeString(17522, 11822);
    cache[5573] = decodeString(17523, 15000);
    cache[5574] = decodeString(17520, -20277);
    cache[5575] = decodeString(17521, -6718);
    cache[5576] = decodeString(17534, -2446);
    cache[5577] = decodeString(17535, 9036);
    cache[5578] = decodeString(17532, -31183);
    cache[5579] = decodeString(17533, -21150);
    cache[5580] = decodeString(17530, -23555);
    cache[5581] = decodeString(17531, 26243);
    cache[5582] = decodeString(17528, 3381);
    cache[5583] = decodeString(17529, -19229);
    cache[5584] = decodeString(17510, 28412);
    cache[5585] = decodeString(17511, -8317);
    cache[5586] = decodeString(17508, 16301);
    cache[5587] = decodeString(17509, 14420);
    cache[5588] = decodeString(17506, 18828);
    cache[5589] = decodeString(17507, -30858);
    cache[5590] = decodeString(17504, 9407);
    cache[5591] = decodeString(17505, 2519);
    cache[5592] = decodeString(17518, 31341);
    cache[5593] = decodeString(17519, -15609);
    cache[5594] = decodeString(17516, -5116);
    cache[5595] = decodeString(17517, -25112);
    cache[5596] = decodeString(17514, 28667);
    cache[5597] = decodeString(17515, -19921);
    cache[5598] = decodeString(17512, 12775);
    cache[5599] = decodeString(17513, 1805);
    cache[5600] = decodeString(17494, 26443);
    cache[5601] = decodeString(17495, 7653);
    cache[5602] = decodeString(17492, 3646);
    cache[5603] = decodeString(17493, 25977);
    cache[5604] = decodeString(17490, -12311);
    cache[5605] = decodeString(17491, -3599);
    cache[5606] = decodeString(17488, -9163);
    cache[5607] = decodeString(17489, -28447);
    cache[5608] = decodeString(17502, 24865);
    cache[5609] = decodeString(17503, -18915);
    cache[5610] = decodeString(17500, 23123);
    cache[5611] = decodeString(17501, -16041);
    cache[5612] = decodeString(17498, -9467);
    cache[5613] = decodeString(17499, 17550);
    cache[5614] = decodeString(17496, -26555);
    cache[5615] = decodeString(17497, -13768);
    cache[5616] = decodeString(17478, -26254);
    cache[5617] = decodeString(17479, 16632);
    cache[5618] = decodeString(17476, -32174);
    cache[5619] = decodeString(17477, -28227);
    cache[5620] = decodeString(17474, -17813);
    cache[5621] = decodeString(17475, 7825);
    cache[5622] = decodeString(17472, 17815);
    cache[5623] = decodeString(17473, -22994);
    cache[5624] = decodeString(17486, 12987);
    cache[5625] = decodeString(17487, 22158);
    cache[5626] = decodeString(17484, 30653);
    cache[5627] = decodeString(17485, 20690);
    cache[5628] = decodeString(17482, -27879);
    cache[5629] = decodeString(17483, -127);
    cache[5630] = decodeString(17480, -46);
    cache[5631] = decodeString(17481, 29333);
    // At slot 5632 (0x1600) the first argument moves up into the 183xx range. The XOR rule is
    // unchanged.
    cache[5632] = decodeString(18358, 14116);
    cache[5633] = decodeString(18359, 15269);
    cache[5634] = decodeString(18356, -16554);
    cache[5635] = decodeString(18357, 22157);
    cache[5636] = decodeString(18354, 13922);
    cache[5637] = decodeString(18355, 27090);
    cache[5638] = decodeString(18352, 17128);
    cache[5639] = decodeString(18353, -27646);
    cache[5640] = decodeString(18366, -20975);
    cache[5641] = decodeString(18367, -937);
    cache[5642] = decodeString(18364, -8000);
    cache[5643] = decodeString(18365, 28017);
    cache[5644] = decodeString(18362, 13856);
    cache[5645] = decodeString(18363, 9730);
    cache[5646] = decodeString(18360, 11975);
    cache[5647] = decodeString(18361, 12992);
    cache[5648] = decodeString(18342, -28986);
    cache[5649] = decodeString(18343, -3196);
    cache[5650] = decodeString(18340, 22032);
    cache[5651] = decodeString(18341, -27851);
    cache[5652] = decodeString(18338, 30339);
    cache[5653] = decodeString(18339, 3662);
    cache[5654] = decodeString(18336, 22268);
    cache[5655] = decodeString(18337, -29391);
    cache[5656] = decodeString(18350, 29472);
    cache[5657] = decodeString(18351, -24900);
    cache[5658] = decodeString(18348, -10623);
    cache[5659] = decodeString(18349, 27379);
    cache[5660] = decodeString(18346, -26982);
    cache[5661] = decodeString(18347, 21383);
    cache[5662] = decodeString(18344, 22711);
    cache[5663] = decodeString(18345, 14406);
    cache[5664] = decodeString(18326, -16556);
    cache[5665] = decodeString(18327, -31637);
    cache[5666] = decodeString(18324, -16473);
    cache[5667] = decodeString(18325, 27161);
    cache[5668] = decodeString(18322, -21287);
    cache[5669] = decodeString(18323, -12858);
    cache[5670] = decodeString(18320, 32066);
    cache[5671] = decodeString(18321, 28957);
    cache[5672] = decodeString(18334, -13364);
    cache[5673] = decodeString(18335, -1568);
    cache[5674] = decodeString(18332, 1815);
    cache[5675] = decodeString(18333, -10688);
    cache[5676] = decodeString(18330, -17480);
    cache[5677] = decodeString(18331, -16122);
    cache[5678] = decodeString(18328, -32732);
    cache[5679] = decodeString(18329, -3423);
    cache[5680] = decodeString(18310, -14162);
    cache[5681] = decodeString(18311, -30506);
    cache[5682] = decodeString(18308, 11878);
    cache[5683] = decodeString(18309, 30739);
    cache[5684] = decodeString(18306, -23026);
    cache[5685] = decodeString(18307, 13558);
    cache[5686] = decodeString(18304, -29940);
    cache[5687] = decodeString(18305, -25019);
    cache[5688] = decodeString(18318, -420);
    cache[5689] = decodeString(18319, -19924);
    cache[5690] = decodeString(18316, -5162);
    cache[5691] = decodeString(18317, -26388);
    cache[5692] = decodeString(18314, 5954);
    cache[5693] = decodeString(18315, -17823);
    cache[5694] = decodeString(18312, 32394);
    cache[5695] = decodeString(18313, 14247);
    cache[5696] = decodeString(18422, -32766);
    cache[5697] = decodeString(18423, 27657);
    cache[5698] = decodeString(18420, -13477);
    cache[5699] = decodeString(18421, 16935);
    cache[5700] = decodeString(18418, -8261);
    cache[5701] = decodeString(18419, 6130);
    cache[5702] = decodeString(18416, -25155);
    cache[5703] = decodeString(18417, -29907);
    cache[5704] = decodeString(18430, 2658);
    cache[5705] = decodeString(18431, 232);
    cache[5706] = decodeString(18428, 9710);
    cache[5707] = decodeString(18429, 18202);
    cache[5708] = decodeString(18426, -9147);
    cache[5709] = decodeString(18427, -25962);
    cache[5710] = decodeString(18424, -13274);
    cache[5711] = decodeString(18425, -8970);
    cache[5712] = decodeString(18406, 1498);
    cache[5713] = decodeString(18407, -22545);
    cache[5714] = decodeString(18404, -22285);
    cache[5715] = decodeString(18405, 28388);
    cache[5716] = decodeString(18402, -25740);
    cache[5717] = decodeString(18403, -27331);
    cache[5718] = decodeString(18400, 15751);
    cache[5719] = decodeString(18401, -26117);
    cache[5720] = decodeString(18414, -12453);
    cache[5721] = decodeString(18415, -22783);
    cache[5722] = decodeString(18412, 1955);
    cache[5723] = decodeString(18413, -4693);
    cache[5724] = decodeString(18410, 19554);
    cache[5725] = decodeString(18411, -20174);
    cache[5726] = decodeString(18408, -30778);
    cache[5727] = decodeString(18409, -19153);
    cache[5728] = decodeString(18390, 2316);
    cache[5729] = decodeString(18391, -26278);
    cache[5730] = decodeString(18388, -23538);
    cache[5731] = decodeString(18389, 23628);
    cache[5732] = decodeString(18386, 11423);
    cache[5733] = decodeString(18387, -22061);
    cache[5734] = decodeString(18384, -17824);
    cache[5735] = decodeString(18385, 6859);
    cache[5736] = decodeString(18398, -19244);
    cache[5737] = decodeString(18399, 1681);
    cache[5738] = decodeString(18396, -9564);
    cache[5739] = decodeString(18397, -18306);
    cache[5740] = decodeString(18394, -16511);
    cache[5741] = decodeString(18395, -13670);
    cache[5742] = decodeString(18392, 31385);
    cache[5743] = decodeString(18393, 17800);
    cache[5744] = decodeString(18374, -8779);
    cache[5745] = decodeString(18375, 8125);
    cache[5746] = decodeString(18372, -29539);
    cache[5747] = decodeString(18373, 22847);
    cache[5748] = decodeString(18370, 13803);
    cache[5749] = decodeString(18371, -15024);
    cache[5750] = decodeString(18368, -7144);
    cache[5751] = decodeString(18369, 11363);
    cache[5752] = decodeString(18382, -7079);
    cache[5753] = decodeString(18383, 7479);
    cache[5754] = decodeString(18380, 31007);
    cache[5755] = decodeString(18381, -25463);
    cache[5756] = decodeString(18378, 2926);
    cache[5757] = decodeString(18379, 9225);
    cache[5758] = decodeString(18376, -20135);
    cache[5759] = decodeString(18377, -25867);
    cache[5760] = decodeString(18230, -1618);
    cache[5761] = decodeString(18231, 8608);
    cache[5762] = decodeString(18228, 16302);
    cache[5763] = decodeString(18229, 16743);
    cache[5764] = decodeString(18226, 19398);
    cache[5765] = decodeString(18227, 12625);
    cache[5766] = decodeString(18224, -28109);
    cache[5767] = decodeString(18225, -8796);
    cache[5768] = decodeString(18238, -784);
    cache[5769] = decodeString(18239, -20418);
    cache[5770] = decodeString(18236, 26284);
    cache[5771] = decodeString(18237, -30303);
    cache[5772] = decodeString(18234, 29111);
    cache[5773] = decodeString(18235, -20453);
    cache[5774] = decodeString(18232, -9169);
    cache[5775] = decodeString(18233, 27172);
    cache[5776] = decodeString(18214, 17668);
    cache[5777] = decodeString(18215, 31803);
    cache[5778] = decodeString(18212, 17998);
    cache[5779] = decodeString(18213, 12860);
    cache[5780] = decodeString(18210, -9540);
    cache[5781] = decodeString(18211, -21189);
    cache[5782] = decodeString(18208, 5790);
    cache[5783] = decodeString(18209, 9325);
    cache[5784] = decodeString(18222, -2565);
    cache[5785] = decodeString(18223, -27196);
    cache[5786] = decodeString(18220, -7518);
    cache[5787] = decodeString(18221, 17632);
    cache[5788] = decodeString(18218, 7360);
    cache[5789] = decodeString(18219, -27672);
    cache[5790] = decodeString(18216, 19744);
    cache[5791] = decodeString(18217, -31676);
    cache[5792] = decodeString(18198, -8701);
    cache[5793] = decodeString(18199, -23666);
    cache[5794] = decodeString(18196, 5500);
    cache[5795] = decodeString(18197, 12778);
    cache[5796] = decodeString(18194, 25050);
    cache[5797] = decodeString(18195, -7649);
    cache[5798] = decodeString(18192, -8098);
    cache[5799] = decodeString(18193, -12580);
    cache[5800] = decodeString(18206, -17692);
    cache[5801] = decodeString(18207, 4768);
    cache[5802] = decodeString(18204, 26163);
    cache[5803] = decodeString(18205, 11510);
    cache[5804] = decodeString(18202, -6478);
    cache[5805] = decodeString(18203, 32039);
    cache[5806] = decodeString(18200, 2139);
    cache[5807] = decodeString(18201, 32674);
    cache[5808] = decodeString(18182, 30455);
    cache[5809] = decodeString(18183, 497);
    cache[5810] = decodeString(18180, 10582);
    cache[5811] = decodeString(18181, 25840);
    cache[5812] = decodeString(18178, 1539);
    cache[5813] = decodeString(18179, -4862);
    cache[5814] = decodeString(18176, 31882);
    cache[5815] = decodeString(18177, -16260);
    cache[5816] = decodeString(18190, -11507);
    cache[5817] = decodeString(18191, -16468);
    cache[5818] = decodeString(18188, 9207);
    cache[5819] = decodeString(18189, -5008);
    cache[5820] = decodeString(18186, -2580);
    cache[5821] = decodeString(18187, -20912);
    cache[5822] = decodeString(18184, 5319);
    cache[5823] = decodeString(18185, -30768);
    cache[5824] = decodeString(18294, -29444);
    cache[5825] = decodeString(18295, 11848);
    cache[5826] = decodeString(18292, -1396);
    cache[5827] = decodeString(18293, 20384);
    cache[5828] = decodeString(18290, 13556);
    cache[5829] = decodeString(18291, 25043);
    cache[5830] = decodeString(18288, -20657);
    cache[5831] = decodeString(18289, -6510);
    cache[5832] = decodeString(18302, -27822);
    cache[5833] = decodeString(18303, -15344);
    cache[5834] = decodeString(18300, 9840);
    cache[5835] = decodeString(18301, 16669);
    cache[5836] = decodeString(18298, 2514);
    cache[5837] = decodeString(18299, 14658);
    cache[5838] = decodeString(18296, 15304);
    cache[5839] = decodeString(18297, 26013);
    cache[5840] = decodeString(18278, 4442);
    cache[5841] = decodeString(18279, 32081);
    cache[5842] = decodeString(18276, -30270);
    cache[5843] = decodeString(18277, 5836);
    cache[5844] = decodeString(18274, 22283);
    cache[5845] = decodeString(18275, -19945);
    cache[5846] = decodeString(18272, -15615);
    cache[5847] = decodeString(18273, 3310);
    cache[5848] = decodeString(18286, -24288);
    cache[5849] = decodeString(18287, 12679);
    cache[5850] = decodeString(18284, 6041);
    cache[5851] = decodeString(18285, 18931);
    cache[5852] = decodeString(18282, -23278);
    cache[5853] = decodeString(18283, -13151);
    cache[5854] = decodeString(18280, 55);
    cache[5855] = decodeString(18281, -4881);
    cache[5856] = decodeString(18262, 15396);
    cache[5857] = decodeString(18263, 16226);
    cache[5858] = decodeString(18260, 27606);
    cache[5859] = decodeString(18261, -26311);
    cache[5860] = decodeString(18258, 12631);
    cache[5861] = decodeString(18259, 23965);
    cache[5862] = decodeString(18256, -11512);
    cache[5863] = decodeString(18257, 26846);
    cache[5864] = decodeString(18270, 22400);
    cache[5865] = decodeString(18271, 27491);
    cache[5866] = decodeString(18268, -5427);
    cache[5867] = decodeString(18269, -5866);
    cache[5868] = decodeString(18266, 30409);
    cache[5869] = decodeString(18267, 29832);
    cache[5870] = decodeString(18264, 7089);
    cache[5871] = decodeString(18265, 26912);
    // Slot 5872 (0x16F0) is the last one filled, and 5872 XOR 0x51B6 gives 18246. This entry opens
    // an aligned run of 16 slots, but only its first slot is assigned here, so slots 5873 and
    // above are not touched by this method.
    cache[5872] = decodeString(18246, 29217);
  }

/**
 * Looks up the class for an entry and caches it. A String in the cache slot means the entry has
 * not been resolved yet; any other value is the Class loaded earlier, so later calls skip
 * Class.forName.
 */
private static Class resolveClass(long annotation0, long annotation1)
{
	int entry = decodeEntry(annotation0, annotation1);
	Object cached = cache[entry];
	try
	{
		// Only the first call for an entry loads the class. The loaded Class then replaces the
		// String in the cache, so the instanceof test fails on every later call.
		if (cached instanceof String) 
		{
			// Will throw an exception on failure
			String className = decodedStrings[entry];
			cached = Class.forName(className);
			cache[entry] = cached;
		}
	}
	catch (Exception e) {throw new RuntimeException(e.toString());}
	return (Class)cached;
}
/**
 * Searches only the fields declared directly on this class, not inherited ones. Both the name and
 * the exact type must match, so a field with the same name but a different type is skipped.
 * Returns null when nothing matches.
 */
private static Field findDeclaredField(Class origin, String fieldName, Class fieldType)
{
	Field[] fields = origin.getDeclaredFields();
	for (Field field : fields)
	{
		if (field.getName().equals(fieldName) && field.getType() == fieldType)
			return field;
	}
	return null;
}
/**
 * Depth-first search of the class and then each of its superinterfaces in declaration order, where
 * interface constants live. Superclasses are not walked here; resolveField does that itself.
 */
private static Field findField(Class origin, String fieldName, Class fieldType)
{
	Field field;
	Class[] interfaces;
	field = findDeclaredField(origin, fieldName, fieldType);
	if (field != null)
		return field;
	interfaces = origin.getInterfaces();
	if (interfaces != null)
	{
		for (int i = 0; i < interfaces.length; i++)
		{
			field = findField(interfaces[i], fieldName, fieldType);
			if (field != null)
				return field;
		}	
	}
	return null;
}
/**
 * Resolves an entry to a Field and caches it in the same slot the raw String held. Later calls
 * return the cached Field without parsing again.
 */
public static Field resolveField(long annotation0, long annotation1)
{
	int entry = decodeEntry(annotation0, annotation1);
	Object cached = cache[entry];
	if (cached instanceof String) 
	{
		// Entry layout: owner class key, field name and field type key, separated by '\b'; keys are base 36
		String annotation = decodedStrings[entry];
		// The first '\b' ends the owner key. A missing separator makes indexOf return -1 and
		// substring throw, so every entry must hold two separators.
		int nextEnd = annotation.indexOf(8);
		String className = annotation.substring(0, nextEnd);
		// Keys are parsed as base 36 longs and passed back into resolveClass as a lookup key. For
		// example "z" parses to 35 and "10" parses to 36.
		Class origin = resolveClass(Long.parseLong(className, 36), 0);
		int nextStart = nextEnd + 1;
		nextEnd = annotation.indexOf(8, nextStart);
		String fieldName = annotation.substring(nextStart, nextEnd);
		nextStart = nextEnd + 1;
		// The type key runs to the end of the string, so unlike the method layout it has no
		// trailing '\b'.
		String fieldType = annotation.substring(nextStart);
		Class fieldClass = resolveClass(Long.parseLong(fieldType, 36), 0);
		// Walks up the superclass chain. At each level it checks the declared fields first, then
		// the fields reachable through that level's interfaces, so a nearer class wins over a
		// farther one.
		Class scan = origin;
		Class[] interfaces;
		while (true)
		{
			Field field = findDeclaredField(scan, fieldName, fieldClass);
			if (field != null)
			{
				cached = field;
				cache[entry] = cached;
				return field;
			}
			interfaces = scan.getInterfaces();
			if (interfaces != null)
			{
				for (int i = 0; i < interfaces.length; i++)
				{
					field = findField(interfaces[i], fieldName, fieldClass);
					if (field != null)
					{
						cached = field;
						cache[entry] = cached;
						return field;
					}
				}	
			}
			// Reaching java.lang.Object with no match ends the search. The message names the
			// owner, the type and the field.
			if (scan.getName().equals("java.lang.Object"))
			{
				StringBuffer errmsg = new StringBuffer();
				errmsg.append("NoSuchFieldException in ");
				errmsg.append(origin.getName()).append(' ').append(fieldClass.getName()).append(' ').append(fieldName);
				throw new RuntimeException(errmsg.toString());
			}
			scan = scan.getSuperclass();
			// getSuperclass returns null for interfaces and primitives. The walk then continues
			// from the class resolved from this fixed key instead of stopping, so the loop still
			// reaches the java.lang.Object test.
			if (scan == null) scan = resolveClass(128741158097692L, 0);
		}
	}
	return (Field)cached;
}
/**
 * Matches the name, the exact return type and each parameter type by identity. A subtype or a
 * boxed type does not count as equal. The args array may be longer than argsLength; only the first
 * argsLength slots are compared.
 */
private static Method findDeclaredMethod(Class origin, String methodName, Class returnType, int argsLength, Class[] args)
{
	Method[] methods = origin.getDeclaredMethods();
	loop: for (Method method : methods)
	{
		if (!method.getName().equals(methodName)) continue loop;
		if (method.getReturnType() != returnType) continue loop;
		Class[] margs = method.getParameterTypes();
		if (margs.length != argsLength) continue loop;
		for (int i = 0; i < argsLength; i++)
		{
			// The labelled continue skips to the next candidate method, not just the next
			// parameter.
			if (margs[i] != args[i]) continue loop;
		}
		return method;
	}
	return null;
}
/**
 * Declared methods first, then each superinterface recursively, depth first and in declaration
 * order.
 */
private static Method findMethod(Class origin, String methodName, Class returnType, int argsLength, Class[] args)
{
	Method method;
	Class[] interfaces;
	method = findDeclaredMethod(origin, methodName, returnType, argsLength, args);
	if (method != null)
		return method;
	interfaces = origin.getInterfaces();
	if (interfaces != null)
	{
		for (int i = 0; i < interfaces.length; i++)
		{
			method = findMethod(interfaces[i], methodName, returnType, argsLength, args);
			if (method != null)
				return method;
		}	
	}
	return null;
}
/**
 * Resolves an entry to a Method and caches it in place of the String.
 */
public static Method resolveMethod(long annotation0, long annotation1)
{
	int entry = decodeEntry(annotation0, annotation1);
	Object cached = cache[entry];
	if (cached instanceof String) 
	{
		// Entry layout: owner class key, method name, then parameter type keys and the return type key, each ended by '\b'
		String annotation = decodedStrings[entry];
		int nextEnd = annotation.indexOf(8);
		String className = annotation.substring(0, nextEnd);
		Class origin = resolveClass(Long.parseLong(className, 36), 0);
		int nextStart = nextEnd + 1;
		nextEnd = annotation.indexOf(8, nextStart);
		String methodName = annotation.substring(nextStart, nextEnd);
		nextStart = nextEnd + 1;
		// Counts the type keys after the method name, and each must be ended by '\b'. Take
		// "C\bm\bp\br\b": the name ends at index 3, separators follow at 5 and 7, so argsLength is
		// 2, meaning one parameter plus the return type. For "C\bm\br\b" argsLength is 1 and there
		// are no parameters.
		int argsLength = -1;
		do
		{
			nextEnd += 1;
			argsLength += 1;
		}
		while ((nextEnd = annotation.indexOf(8, nextEnd)) > -1);
		// One slot fewer than argsLength, because the last key is the return type.
		Class[] args = new Class[argsLength - 1];
		Class returnType = null;
		for (int i = 0; i < argsLength; i++)
		{
			nextEnd = annotation.indexOf(8, nextStart);
			String className2 = annotation.substring(nextStart, nextEnd);
			// Every key passes through returnType. After the loop it holds the last key, which is
			// the return type; the earlier keys are also copied into args.
			returnType = resolveClass(Long.parseLong(className2, 36), 0);
			if (i < argsLength - 1)
			{
				args[i] = returnType;
			}
			nextStart = nextEnd + 1;
		}
		// First pass: the class and its superclasses, looking at declared methods only. This way a
		// class's own method is preferred over one found through an interface.
		Class scan = origin;
		while (true)
		{
			Method method = findDeclaredMethod(scan, methodName, returnType, argsLength - 1, args);
			if (method != null)
			{
				cached = method;
				cache[entry] = cached;
				return method;
			}
			if (scan.getName().equals("java.lang.Object"))
				break;
			scan = scan.getSuperclass();
			if (scan == null)
			{
				resolveClass(128741158097692L, 0);
				break;
			}
		}
		// Second pass: starting again from the owner, it tries the interfaces of each class in the
		// chain. This is reached only when the first pass found nothing.
		Class[] interfaces;
		scan = origin;
		while (true)
		{
			interfaces = scan.getInterfaces();
			if (interfaces != null)
			{
				for (int i = 0; i < interfaces.length; i++)
				{
					Method method = findMethod(interfaces[i], methodName, returnType, argsLength - 1, args);
					if (method != null)
					{
						cached = method;
						cache[entry] = cached;
						return method;
					}
				}	
			}
			if (scan.getName().equals("java.lang.Object"))
				break;
			scan = scan.getSuperclass();
			// Interfaces have no superclass. The walk continues from the class resolved from this
			// fixed key so that it ends at the java.lang.Object test.
			if (scan == null) scan = resolveClass(128741158097692L, 0);
		}
		// The message lists the owner, the return type, the name and the comma-separated parameter
		// types.
		StringBuffer errmsg = new StringBuffer();
		errmsg.append("NoSuchMethodException in ");
		errmsg.append(origin.getName()).append(' ').append(returnType.getName()).append(' ').append(methodName).append('(');
		// The index is advanced inside the body, so the comma is written only between names and
		// not after the last one.
		for (int i = 0; i < argsLength - 1; )
		{
			errmsg.append(args[i].getName());
			if ((++i) < argsLength - 1) errmsg.append(", ");
		}
		errmsg.append(')');
		throw new RuntimeException(errmsg.toString());
	}
	return (Method)cached;
}
/**
 * The packArgs overloads build the Object[] passed to a reflective call. Each primitive is boxed
 * (long to Long, int to Integer, boolean to Boolean) and kept in the same position as its
 * parameter. Callers pick the overload by the static types of their arguments, so the order of the
 * types in each signature must match the target method's parameters.
 */
public static Object[] packArgs(Object a1)
{
	Object[] args = new Object[1];
	args[0] = a1;return args;
}

public static Object[] packArgs(Object a1, long a2)
{
	Object[] args = new Object[2];
	args[0] = a1;args[1] = (long)a2;return args;
}

public static Object[] packArgs(long a1, Object a2)
{
	Object[] args = new Object[2];
	args[0] = (long)a1;args[1] = a2;return args;
}

public static Object[] packArgs(long a1)
{
	Object[] args = new Object[1];
	args[0] = (long)a1;return args;
}

/**
 * Returns a new empty array on each call, for methods that take no parameters.
 */
public static Object[] packArgs()
{
	Object[] args = new Object[0];
	return args;
}

public static Object[] packArgs(Object a1, Object a2)
{
	Object[] args = new Object[2];
	args[0] = a1;args[1] = a2;return args;
}

public static Object[] packArgs(int a1)
{
	Object[] args = new Object[1];
	args[0] = (int)a1;return args;
}

public static Object[] packArgs(boolean a1)
{
	Object[] args = new Object[1];
	args[0] = (boolean)a1;return args;
}

public static Object[] packArgs(long a1, int a2, Object a3, Object a4, Object a5, Object a6, Object a7)
{
	Object[] args = new Object[7];
	args[0] = (long)a1;args[1] = (int)a2;args[2] = a3;args[3] = a4;args[4] = a5;args[5] = a6;args[6] = a7;return args;
}

public static Object[] packArgs(Object a1, long a2, int a3, Object a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = (long)a2;args[2] = (int)a3;args[3] = a4;args[4] = a5;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;return args;
}

public static Object[] packArgs(long a1, long a2)
{
	Object[] args = new Object[2];
	args[0] = (long)a1;args[1] = (long)a2;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;return args;
}

public static Object[] packArgs(long a1, int a2)
{
	Object[] args = new Object[2];
	args[0] = (long)a1;args[1] = (int)a2;return args;
}

public static Object[] packArgs(boolean a1, long a2)
{
	Object[] args = new Object[2];
	args[0] = (boolean)a1;args[1] = (long)a2;return args;
}

public static Object[] packArgs(Object a1, boolean a2)
{
	Object[] args = new Object[2];
	args[0] = a1;args[1] = (boolean)a2;return args;
}

public static Object[] packArgs(long a1, Object a2, int a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = a2;args[2] = (int)a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = a4;return args;
}

public static Object[] packArgs(Object a1, int a2, Object a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = (int)a2;args[2] = a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, long a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = (long)a4;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, Object a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = a4;args[4] = a5;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = a4;return args;
}

public static Object[] packArgs(long a1, long a2, Object a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = (long)a2;args[2] = a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, Object a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = a4;args[4] = a5;return args;
}

public static Object[] packArgs(Object a1, long a2, boolean a3, boolean a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (long)a2;args[2] = (boolean)a3;args[3] = (boolean)a4;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, Object a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = a5;return args;
}

public static Object[] packArgs(long a1, int a2, Object a3, boolean a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = (int)a2;args[2] = a3;args[3] = (boolean)a4;return args;
}

public static Object[] packArgs(Object a1, boolean a2, boolean a3, long a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (boolean)a2;args[2] = (boolean)a3;args[3] = (long)a4;return args;
}

public static Object[] packArgs(long a1, Object a2, boolean a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = a2;args[2] = (boolean)a3;return args;
}

public static Object[] packArgs(long a1, boolean a2, int a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = (boolean)a2;args[2] = (int)a3;return args;
}

public static Object[] packArgs(boolean a1, long a2, int a3)
{
	Object[] args = new Object[3];
	args[0] = (boolean)a1;args[1] = (long)a2;args[2] = (int)a3;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, int a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = (int)a4;return args;
}

public static Object[] packArgs(long a1, int a2, Object a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = (int)a2;args[2] = a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, int a4, Object a5, Object a6, Object a7)
{
	Object[] args = new Object[7];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = (int)a4;args[4] = a5;args[5] = a6;args[6] = a7;return args;
}

public static Object[] packArgs(Object a1, long a2, int a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (long)a2;args[2] = (int)a3;args[3] = a4;return args;
}

public static Object[] packArgs(boolean a1, Object a2, long a3)
{
	Object[] args = new Object[3];
	args[0] = (boolean)a1;args[1] = a2;args[2] = (long)a3;return args;
}

public static Object[] packArgs(int a1, int a2)
{
	Object[] args = new Object[2];
	args[0] = (int)a1;args[1] = (int)a2;return args;
}

public static Object[] packArgs(Object a1, boolean a2, long a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = (boolean)a2;args[2] = (long)a3;return args;
}

public static Object[] packArgs(Object a1, long a2, int a3, boolean a4, boolean a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = (long)a2;args[2] = (int)a3;args[3] = (boolean)a4;args[4] = (boolean)a5;return args;
}

public static Object[] packArgs(Object a1, long a2, int a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = (long)a2;args[2] = (int)a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = a4;return args;
}

public static Object[] packArgs(Object a1, int a2, long a3, Object a4, long a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = (int)a2;args[2] = (long)a3;args[3] = a4;args[4] = (long)a5;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, int a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = (int)a4;args[4] = a5;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, Object a4, long a5, Object a6, Object a7, long a8, boolean a9)
{
	Object[] args = new Object[9];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = (long)a5;args[5] = a6;args[6] = a7;args[7] = (long)a8;args[8] = (boolean)a9;return args;
}

public static Object[] packArgs(Object a1, Object a2, int a3, long a4, Object a5, long a6, Object a7)
{
	Object[] args = new Object[7];
	args[0] = a1;args[1] = a2;args[2] = (int)a3;args[3] = (long)a4;args[4] = a5;args[5] = (long)a6;args[6] = a7;return args;
}

public static Object[] packArgs(Object a1, Object a2, int a3, Object a4, long a5, Object a6, long a7, Object a8)
{
	Object[] args = new Object[8];
	args[0] = a1;args[1] = a2;args[2] = (int)a3;args[3] = a4;args[4] = (long)a5;args[5] = a6;args[6] = (long)a7;args[7] = a8;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, Object a4, int a5)
{
	Object[] args = new Object[5];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = (int)a5;return args;
}

public static Object[] packArgs(Object a1, Object a2, boolean a3, long a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = a2;args[2] = (boolean)a3;args[3] = (long)a4;args[4] = a5;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, Object a4, long a5, Object a6, Object a7)
{
	Object[] args = new Object[7];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = (long)a5;args[5] = a6;args[6] = a7;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, Object a4, int a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = a4;args[4] = (int)a5;return args;
}

public static Object[] packArgs(Object a1, Object a2, int a3, long a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = a2;args[2] = (int)a3;args[3] = (long)a4;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, Object a4, Object a5, int a6, int a7)
{
	Object[] args = new Object[7];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = a5;args[5] = (int)a6;args[6] = (int)a7;return args;
}

public static Object[] packArgs(long a1, int a2, Object a3, Object a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = (long)a1;args[1] = (int)a2;args[2] = a3;args[3] = a4;args[4] = a5;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, int a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = (int)a4;args[4] = a5;return args;
}

public static Object[] packArgs(Object a1, long a2, int a3, int a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (long)a2;args[2] = (int)a3;args[3] = (int)a4;return args;
}

public static Object[] packArgs(long a1, boolean a2)
{
	Object[] args = new Object[2];
	args[0] = (long)a1;args[1] = (boolean)a2;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, Object a4, int a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = a4;args[4] = (int)a5;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, int a4, Object a5, long a6, int a7)
{
	Object[] args = new Object[7];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = (int)a4;args[4] = a5;args[5] = (long)a6;args[6] = (int)a7;return args;
}

public static Object[] packArgs(Object a1, Object a2, int a3, long a4, Object a5, long a6, int a7, Object a8)
{
	Object[] args = new Object[8];
	args[0] = a1;args[1] = a2;args[2] = (int)a3;args[3] = (long)a4;args[4] = a5;args[5] = (long)a6;args[6] = (int)a7;args[7] = a8;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, int a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = (int)a4;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, Object a4, Object a5, Object a6, int a7)
{
	Object[] args = new Object[7];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = a5;args[5] = a6;args[6] = (int)a7;return args;
}

public static Object[] packArgs(boolean a1, boolean a2, boolean a3, int a4)
{
	Object[] args = new Object[4];
	args[0] = (boolean)a1;args[1] = (boolean)a2;args[2] = (boolean)a3;args[3] = (int)a4;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = a4;return args;
}

public static Object[] packArgs(Object a1, boolean a2, long a3, int a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (boolean)a2;args[2] = (long)a3;args[3] = (int)a4;return args;
}

public static Object[] packArgs(Object a1, long a2, int a3, boolean a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (long)a2;args[2] = (int)a3;args[3] = (boolean)a4;return args;
}

public static Object[] packArgs(Object a1, long a2, boolean a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = (long)a2;args[2] = (boolean)a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, Object a4, Object a5, long a6)
{
	Object[] args = new Object[6];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = a4;args[4] = a5;args[5] = (long)a6;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, long a4, long a5, Object a6, Object a7, Object a8)
{
	Object[] args = new Object[8];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = (long)a4;args[4] = (long)a5;args[5] = a6;args[6] = a7;args[7] = a8;return args;
}

public static Object[] packArgs(Object a1, long a2, long a3, Object a4, Object a5, int a6, Object a7, Object a8, Object a9)
{
	Object[] args = new Object[9];
	args[0] = a1;args[1] = (long)a2;args[2] = (long)a3;args[3] = a4;args[4] = a5;args[5] = (int)a6;args[6] = a7;args[7] = a8;args[8] = a9;return args;
}

public static Object[] packArgs(Object a1, int a2)
{
	Object[] args = new Object[2];
	args[0] = a1;args[1] = (int)a2;return args;
}

public static Object[] packArgs(Object a1, long a2, long a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (long)a2;args[2] = (long)a3;args[3] = a4;return args;
}

public static Object[] packArgs(long a1, int a2, Object a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = (int)a2;args[2] = a3;args[3] = a4;return args;
}

public static Object[] packArgs(Object a1, long a2, long a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = (long)a2;args[2] = (long)a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, Object a4, long a5, Object a6)
{
	Object[] args = new Object[6];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = (long)a5;args[5] = a6;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, boolean a4, Object a5, Object a6, Object a7)
{
	Object[] args = new Object[7];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = (boolean)a4;args[4] = a5;args[5] = a6;args[6] = a7;return args;
}

public static Object[] packArgs(boolean a1, long a2, Object a3)
{
	Object[] args = new Object[3];
	args[0] = (boolean)a1;args[1] = (long)a2;args[2] = a3;return args;
}

public static Object[] packArgs(Object a1, boolean a2, long a3, Object a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = (boolean)a2;args[2] = (long)a3;args[3] = a4;args[4] = a5;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, int a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = (int)a4;args[4] = a5;return args;
}

public static Object[] packArgs(int a1, long a2)
{
	Object[] args = new Object[2];
	args[0] = (int)a1;args[1] = (long)a2;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, int a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = (int)a4;return args;
}

public static Object[] packArgs(Object a1, Object a2, int a3, boolean a4, long a5, boolean a6)
{
	Object[] args = new Object[6];
	args[0] = a1;args[1] = a2;args[2] = (int)a3;args[3] = (boolean)a4;args[4] = (long)a5;args[5] = (boolean)a6;return args;
}

public static Object[] packArgs(int a1, Object a2)
{
	Object[] args = new Object[2];
	args[0] = (int)a1;args[1] = a2;return args;
}

public static Object[] packArgs(Object a1, Object a2, boolean a3, long a4, int a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = a2;args[2] = (boolean)a3;args[3] = (long)a4;args[4] = (int)a5;return args;
}

public static Object[] packArgs(boolean a1, boolean a2)
{
	Object[] args = new Object[2];
	args[0] = (boolean)a1;args[1] = (boolean)a2;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, Object a4, long a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = (long)a5;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, Object a4, long a5, boolean a6)
{
	Object[] args = new Object[6];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = (long)a5;args[5] = (boolean)a6;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, Object a4, Object a5, int a6)
{
	Object[] args = new Object[6];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = a4;args[4] = a5;args[5] = (int)a6;return args;
}

public static Object[] packArgs(long a1, boolean a2, boolean a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = (boolean)a2;args[2] = (boolean)a3;return args;
}

public static Object[] packArgs(boolean a1, boolean a2, long a3)
{
	Object[] args = new Object[3];
	args[0] = (boolean)a1;args[1] = (boolean)a2;args[2] = (long)a3;return args;
}

public static Object[] packArgs(long a1, Object a2, boolean a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = a2;args[2] = (boolean)a3;args[3] = a4;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, long a4, boolean a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = (long)a4;args[4] = (boolean)a5;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = a2;args[2] = a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, long a4, int a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = (long)a4;args[4] = (int)a5;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, Object a4, boolean a5, Object a6, boolean a7, Object a8, boolean a9)
{
	Object[] args = new Object[9];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = a4;args[4] = (boolean)a5;args[5] = a6;args[6] = (boolean)a7;args[7] = a8;args[8] = (boolean)a9;return args;
}

public static Object[] packArgs(long a1, Object a2, int a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = a2;args[2] = (int)a3;args[3] = a4;return args;
}

public static Object[] packArgs(long a1, Object a2, int a3, long a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = a2;args[2] = (int)a3;args[3] = (long)a4;return args;
}

public static Object[] packArgs(long a1, long a2, long a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = (long)a2;args[2] = (long)a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, Object a4, Object a5, int a6, int a7, Object a8, long a9)
{
	Object[] args = new Object[9];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = a4;args[4] = a5;args[5] = (int)a6;args[6] = (int)a7;args[7] = a8;args[8] = (long)a9;return args;
}

public static Object[] packArgs(Object a1, long a2, boolean a3, boolean a4, int a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = (long)a2;args[2] = (boolean)a3;args[3] = (boolean)a4;args[4] = (int)a5;return args;
}

public static Object[] packArgs(Object a1, Object a2, boolean a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = a2;args[2] = (boolean)a3;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, boolean a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = (boolean)a4;args[4] = a5;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, boolean a4, Object a5, Object a6)
{
	Object[] args = new Object[6];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = (boolean)a4;args[4] = a5;args[5] = a6;return args;
}

public static Object[] packArgs(Object a1, boolean a2, long a3, Object a4, boolean a5, Object a6)
{
	Object[] args = new Object[6];
	args[0] = a1;args[1] = (boolean)a2;args[2] = (long)a3;args[3] = a4;args[4] = (boolean)a5;args[5] = a6;return args;
}

public static Object[] packArgs(Object a1, boolean a2, Object a3, long a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (boolean)a2;args[2] = a3;args[3] = (long)a4;return args;
}

public static Object[] packArgs(Object a1, boolean a2, Object a3, Object a4, boolean a5, long a6, Object a7)
{
	Object[] args = new Object[7];
	args[0] = a1;args[1] = (boolean)a2;args[2] = a3;args[3] = a4;args[4] = (boolean)a5;args[5] = (long)a6;args[6] = a7;return args;
}

public static Object[] packArgs(long a1, boolean a2, boolean a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = (boolean)a2;args[2] = (boolean)a3;args[3] = a4;return args;
}

public static Object[] packArgs(boolean a1, long a2, boolean a3, boolean a4)
{
	Object[] args = new Object[4];
	args[0] = (boolean)a1;args[1] = (long)a2;args[2] = (boolean)a3;args[3] = (boolean)a4;return args;
}

public static Object[] packArgs(boolean a1, long a2, Object a3, Object a4, int a5, Object a6)
{
	Object[] args = new Object[6];
	args[0] = (boolean)a1;args[1] = (long)a2;args[2] = a3;args[3] = a4;args[4] = (int)a5;args[5] = a6;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, long a4, Object a5, int a6, boolean a7)
{
	Object[] args = new Object[7];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = (long)a4;args[4] = a5;args[5] = (int)a6;args[6] = (boolean)a7;return args;
}

public static Object[] packArgs(Object a1, long a2, int a3, Object a4, Object a5, int a6, Object a7, long a8)
{
	Object[] args = new Object[8];
	args[0] = a1;args[1] = (long)a2;args[2] = (int)a3;args[3] = a4;args[4] = a5;args[5] = (int)a6;args[6] = a7;args[7] = (long)a8;return args;
}

public static Object[] packArgs(Object a1, boolean a2, Object a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = (boolean)a2;args[2] = a3;return args;
}

public static Object[] packArgs(long a1, Object a2, long a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = a2;args[2] = (long)a3;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, Object a4, Object a5, boolean a6, Object a7, Object a8, int a9, Object a10, Object a11, Object a12)
{
	Object[] args = new Object[12];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = a4;args[4] = a5;args[5] = (boolean)a6;args[6] = a7;args[7] = a8;args[8] = (int)a9;args[9] = a10;args[10] = a11;args[11] = a12;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, boolean a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = (boolean)a4;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, boolean a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = (boolean)a4;return args;
}

public static Object[] packArgs(Object a1, int a2, int a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = (int)a2;args[2] = (int)a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, boolean a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = (boolean)a4;return args;
}

public static Object[] packArgs(long a1, Object a2, boolean a3, int a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = a2;args[2] = (boolean)a3;args[3] = (int)a4;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6)
{
	Object[] args = new Object[6];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = a5;args[5] = a6;return args;
}

public static Object[] packArgs(boolean a1, Object a2, long a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = (boolean)a1;args[1] = a2;args[2] = (long)a3;args[3] = a4;return args;
}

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

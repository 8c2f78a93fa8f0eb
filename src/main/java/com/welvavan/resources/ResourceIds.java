/*
 * Gives each named item its own int identifier, held in a public static field, with no methods or
 * instance state. Every value has the same top half, 0x7f05. The bottom half goes up by one per
 * field in the order the fields are declared, from 0x0000 at the first to 0x0252 at the last. That
 * gives 595 consecutive values with no gaps or repeats. The fields, and so their numbers, follow
 * the alphabetical order of the names: a run of ali_ fields, a run of emoji_ fields, four single
 * names, then a run of write_face_ fields.
 */
package com.welvavan.resources;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so it still gets the
 * implicit public no-argument one, but an instance would carry nothing because every member is
 * static. The fields are static but not final, so they are not constant expressions. They cannot
 * serve as switch case labels, and each read fetches the current value at run time. An assignment
 * from any code in the program changes what every later reader sees, and could leave two names
 * holding one number.
 */
public final class ResourceIds {
	/**
	 * The ali_ run has 70 fields and follows ali_NNN = 0x7f050000 + (NNN - 1), with NNN read as a
	 * decimal number. For example, ali_001 is 0x7f050000 and ali_070 is 0x7f050000 + 69 =
	 * 0x7f050045. The three-digit zero padding makes string order match numeric order, so ali_010
	 * sorts after ali_009 rather than straight after ali_001.
	 */
	public static int ali_001 = 0x7f050000;
	public static int ali_002 = 0x7f050001;
	public static int ali_003 = 0x7f050002;
	public static int ali_004 = 0x7f050003;
	public static int ali_005 = 0x7f050004;
	public static int ali_006 = 0x7f050005;
	public static int ali_007 = 0x7f050006;
	public static int ali_008 = 0x7f050007;
	public static int ali_009 = 0x7f050008;
	public static int ali_010 = 0x7f050009;
	/**
	 * Here the decimal suffix and the hex value visibly differ. ali_011 is the eleventh field, at
	 * index 10, which is 0x0a in the low bits, not 0x11. Going from name to value therefore needs
	 * a decimal-to-hex step: 11 - 1 = 10 = 0x0a.
	 */
	public static int ali_011 = 0x7f05000a;
	public static int ali_012 = 0x7f05000b;
	public static int ali_013 = 0x7f05000c;
	public static int ali_014 = 0x7f05000d;
	public static int ali_015 = 0x7f05000e;
	public static int ali_016 = 0x7f05000f;
	/**
	 * ali_017 is the first value whose low byte needs a second hex digit above zero: index 16 is
	 * 0x10. Nothing else changes at this boundary, because the values are plain ints and the
	 * 0x7f05 prefix stays fixed.
	 */
	public static int ali_017 = 0x7f050010;
	public static int ali_018 = 0x7f050011;
	public static int ali_019 = 0x7f050012;
	public static int ali_020 = 0x7f050013;
	public static int ali_021 = 0x7f050014;
	public static int ali_022 = 0x7f050015;
	public static int ali_023 = 0x7f050016;
	public static int ali_024 = 0x7f050017;
	public static int ali_025 = 0x7f050018;
	public static int ali_026 = 0x7f050019;
	public static int ali_027 = 0x7f05001a;
	public static int ali_028 = 0x7f05001b;
	public static int ali_029 = 0x7f05001c;
	public static int ali_030 = 0x7f05001d;
	public static int ali_031 = 0x7f05001e;
	public static int ali_032 = 0x7f05001f;
	public static int ali_033 = 0x7f050020;
	public static int ali_034 = 0x7f050021;
	public static int ali_035 = 0x7f050022;
	public static int ali_036 = 0x7f050023;
	public static int ali_037 = 0x7f050024;
	public static int ali_038 = 0x7f050025;
	public static int ali_039 = 0x7f050026;
	public static int ali_040 = 0x7f050027;
	public static int ali_041 = 0x7f050028;
	public static int ali_042 = 0x7f050029;
	public static int ali_043 = 0x7f05002a;
	public static int ali_044 = 0x7f05002b;
	public static int ali_045 = 0x7f05002c;
	public static int ali_046 = 0x7f05002d;
	public static int ali_047 = 0x7f05002e;
	public static int ali_048 = 0x7f05002f;
	public static int ali_049 = 0x7f050030;
	public static int ali_050 = 0x7f050031;
	public static int ali_051 = 0x7f050032;
	public static int ali_052 = 0x7f050033;
	public static int ali_053 = 0x7f050034;
	public static int ali_054 = 0x7f050035;
	public static int ali_055 = 0x7f050036;
	public static int ali_056 = 0x7f050037;
	public static int ali_057 = 0x7f050038;
	public static int ali_058 = 0x7f050039;
	public static int ali_059 = 0x7f05003a;
	public static int ali_060 = 0x7f05003b;
	public static int ali_061 = 0x7f05003c;
	public static int ali_062 = 0x7f05003d;
	public static int ali_063 = 0x7f05003e;
	public static int ali_064 = 0x7f05003f;
	public static int ali_065 = 0x7f050040;
	public static int ali_066 = 0x7f050041;
	public static int ali_067 = 0x7f050042;
	public static int ali_068 = 0x7f050043;
	public static int ali_069 = 0x7f050044;
	/**
	 * This is the last ali_ field, at index 69. The emoji_ run starts at the very next number,
	 * 0x7f050046, with no gap left between the runs. A 71st ali_ field placed in name order would
	 * therefore push every later value up by one.
	 */
	public static int ali_070 = 0x7f050045;
	/**
	 * The emoji_ run holds 471 fields, from 0x7f050046 to 0x7f05021c inclusive (0x21c - 0x46 + 1 =
	 * 540 - 70 + 1 = 471). The suffixes are hex-digit strings used as they stand. The fields
	 * appear in ascending character order of those strings, not by numeric value or by length. The
	 * id of any one emoji_ name can therefore only be found from its position in this list, not
	 * computed from the name.
	 */
	public static int emoji_23e283a3 = 0x7f050046;
	public static int emoji_30e283a3 = 0x7f050047;
	public static int emoji_31e283a3 = 0x7f050048;
	public static int emoji_32e283a3 = 0x7f050049;
	public static int emoji_33e283a3 = 0x7f05004a;
	public static int emoji_34e283a3 = 0x7f05004b;
	public static int emoji_35e283a3 = 0x7f05004c;
	public static int emoji_36e283a3 = 0x7f05004d;
	public static int emoji_37e283a3 = 0x7f05004e;
	public static int emoji_38e283a3 = 0x7f05004f;
	public static int emoji_39e283a3 = 0x7f050050;
	/**
	 * emoji_c2a9 follows emoji_39e283a3 even though its suffix is shorter, because ordering
	 * compares character by character and '3' sorts before 'c' whatever follows. A new suffix
	 * inserted at its place in that order would take the value now held here and shift every later
	 * field up by one.
	 */
	public static int emoji_c2a9 = 0x7f050051;
	public static int emoji_c2ae = 0x7f050052;
	public static int emoji_e020 = 0x7f050053;
	public static int emoji_e021 = 0x7f050054;
	public static int emoji_e284a2 = 0x7f050055;
	public static int emoji_e28696 = 0x7f050056;
	public static int emoji_e28697 = 0x7f050057;
	public static int emoji_e28698 = 0x7f050058;
	public static int emoji_e28699 = 0x7f050059;
	public static int emoji_e28fa9 = 0x7f05005a;
	public static int emoji_e28faa = 0x7f05005b;
	public static int emoji_e296b6 = 0x7f05005c;
	public static int emoji_e29780 = 0x7f05005d;
	public static int emoji_e29880 = 0x7f05005e;
	public static int emoji_e29881 = 0x7f05005f;
	public static int emoji_e2988e = 0x7f050060;
	public static int emoji_e29894 = 0x7f050061;
	public static int emoji_e29895 = 0x7f050062;
	public static int emoji_e2989d = 0x7f050063;
	public static int emoji_e298ba = 0x7f050064;
	public static int emoji_e29988 = 0x7f050065;
	public static int emoji_e29989 = 0x7f050066;
	public static int emoji_e2998a = 0x7f050067;
	public static int emoji_e2998b = 0x7f050068;
	public static int emoji_e2998c = 0x7f050069;
	public static int emoji_e2998d = 0x7f05006a;
	public static int emoji_e2998e = 0x7f05006b;
	public static int emoji_e2998f = 0x7f05006c;
	public static int emoji_e29990 = 0x7f05006d;
	public static int emoji_e29991 = 0x7f05006e;
	public static int emoji_e29992 = 0x7f05006f;
	public static int emoji_e29993 = 0x7f050070;
	public static int emoji_e299a0 = 0x7f050071;
	public static int emoji_e299a3 = 0x7f050072;
	public static int emoji_e299a5 = 0x7f050073;
	public static int emoji_e299a6 = 0x7f050074;
	public static int emoji_e299a8 = 0x7f050075;
	public static int emoji_e299bf = 0x7f050076;
	public static int emoji_e29aa0 = 0x7f050077;
	public static int emoji_e29aa1 = 0x7f050078;
	public static int emoji_e29abd = 0x7f050079;
	public static int emoji_e29abe = 0x7f05007a;
	public static int emoji_e29b84 = 0x7f05007b;
	public static int emoji_e29b8e = 0x7f05007c;
	public static int emoji_e29baa = 0x7f05007d;
	public static int emoji_e29bb2 = 0x7f05007e;
	public static int emoji_e29bb3 = 0x7f05007f;
	public static int emoji_e29bb5 = 0x7f050080;
	public static int emoji_e29bba = 0x7f050081;
	public static int emoji_e29bbd = 0x7f050082;
	public static int emoji_e29c82 = 0x7f050083;
	public static int emoji_e29c88 = 0x7f050084;
	public static int emoji_e29c8a = 0x7f050085;
	public static int emoji_e29c8b = 0x7f050086;
	public static int emoji_e29c8c = 0x7f050087;
	public static int emoji_e29ca8 = 0x7f050088;
	public static int emoji_e29cb3 = 0x7f050089;
	public static int emoji_e29cb4 = 0x7f05008a;
	public static int emoji_e29d8c = 0x7f05008b;
	public static int emoji_e29d94 = 0x7f05008c;
	public static int emoji_e29d95 = 0x7f05008d;
	public static int emoji_e29da4 = 0x7f05008e;
	public static int emoji_e29ea1 = 0x7f05008f;
	public static int emoji_e29ebf = 0x7f050090;
	public static int emoji_e2ac85 = 0x7f050091;
	public static int emoji_e2ac86 = 0x7f050092;
	public static int emoji_e2ac87 = 0x7f050093;
	public static int emoji_e2ad95 = 0x7f050094;
	/**
	 * The order is again by characters. e32f comes after e2ad95 because '3' is greater than '2' in
	 * the second position, and before e380bd because '2' is less than '8' in the third. Length
	 * would only decide the order if one suffix were a prefix of another.
	 */
	public static int emoji_e32f = 0x7f050095;
	public static int emoji_e380bd = 0x7f050096;
	public static int emoji_e38a97 = 0x7f050097;
	public static int emoji_e38a99 = 0x7f050098;
	public static int emoji_e50a = 0x7f050099;
	/**
	 * From here to the end of the emoji_ run, every suffix starts with f09f. That block covers 387
	 * fields, from 0x7f05009a to 0x7f05021c (0x21c - 0x9a + 1 = 540 - 154 + 1 = 387).
	 */
	public static int emoji_f09f8084 = 0x7f05009a;
	public static int emoji_f09f85b0 = 0x7f05009b;
	public static int emoji_f09f85b1 = 0x7f05009c;
	public static int emoji_f09f85be = 0x7f05009d;
	public static int emoji_f09f85bf = 0x7f05009e;
	public static int emoji_f09f868e = 0x7f05009f;
	public static int emoji_f09f8692 = 0x7f0500a0;
	public static int emoji_f09f8694 = 0x7f0500a1;
	public static int emoji_f09f8695 = 0x7f0500a2;
	public static int emoji_f09f8697 = 0x7f0500a3;
	public static int emoji_f09f8699 = 0x7f0500a4;
	public static int emoji_f09f869a = 0x7f0500a5;
	/**
	 * The ten 16-digit suffixes from here to 0x7f0500af take one slot each, just like the 8-digit
	 * ones, because a field's number depends only on its position, never on the length of its
	 * name. They sort after f09f869a and before f09f8881 because of the sixth character: '6' comes
	 * before '7', and '7' before '8'.
	 */
	public static int emoji_f09f87a8f09f87b3 = 0x7f0500a6;
	public static int emoji_f09f87a9f09f87aa = 0x7f0500a7;
	public static int emoji_f09f87aaf09f87b8 = 0x7f0500a8;
	public static int emoji_f09f87abf09f87b7 = 0x7f0500a9;
	public static int emoji_f09f87acf09f87a7 = 0x7f0500aa;
	public static int emoji_f09f87aef09f87b9 = 0x7f0500ab;
	public static int emoji_f09f87aff09f87b5 = 0x7f0500ac;
	public static int emoji_f09f87b0f09f87b7 = 0x7f0500ad;
	public static int emoji_f09f87b7f09f87ba = 0x7f0500ae;
	public static int emoji_f09f87baf09f87b8 = 0x7f0500af;
	public static int emoji_f09f8881 = 0x7f0500b0;
	public static int emoji_f09f8882 = 0x7f0500b1;
	public static int emoji_f09f889a = 0x7f0500b2;
	public static int emoji_f09f88af = 0x7f0500b3;
	public static int emoji_f09f88b3 = 0x7f0500b4;
	public static int emoji_f09f88b5 = 0x7f0500b5;
	public static int emoji_f09f88b6 = 0x7f0500b6;
	public static int emoji_f09f88b7 = 0x7f0500b7;
	public static int emoji_f09f88b8 = 0x7f0500b8;
	public static int emoji_f09f88b9 = 0x7f0500b9;
	public static int emoji_f09f88ba = 0x7f0500ba;
	public static int emoji_f09f8990 = 0x7f0500bb;
	public static int emoji_f09f8c80 = 0x7f0500bc;
	public static int emoji_f09f8c82 = 0x7f0500bd;
	public static int emoji_f09f8c83 = 0x7f0500be;
	public static int emoji_f09f8c84 = 0x7f0500bf;
	public static int emoji_f09f8c85 = 0x7f0500c0;
	public static int emoji_f09f8c86 = 0x7f0500c1;
	public static int emoji_f09f8c87 = 0x7f0500c2;
	public static int emoji_f09f8c88 = 0x7f0500c3;
	public static int emoji_f09f8c8a = 0x7f0500c4;
	public static int emoji_f09f8c99 = 0x7f0500c5;
	public static int emoji_f09f8c9f = 0x7f0500c6;
	public static int emoji_f09f8cb4 = 0x7f0500c7;
	public static int emoji_f09f8cb5 = 0x7f0500c8;
	public static int emoji_f09f8cb7 = 0x7f0500c9;
	public static int emoji_f09f8cb8 = 0x7f0500ca;
	public static int emoji_f09f8cb9 = 0x7f0500cb;
	public static int emoji_f09f8cba = 0x7f0500cc;
	public static int emoji_f09f8cbb = 0x7f0500cd;
	public static int emoji_f09f8cbe = 0x7f0500ce;
	public static int emoji_f09f8d80 = 0x7f0500cf;
	public static int emoji_f09f8d81 = 0x7f0500d0;
	public static int emoji_f09f8d82 = 0x7f0500d1;
	public static int emoji_f09f8d83 = 0x7f0500d2;
	public static int emoji_f09f8d85 = 0x7f0500d3;
	public static int emoji_f09f8d86 = 0x7f0500d4;
	public static int emoji_f09f8d89 = 0x7f0500d5;
	public static int emoji_f09f8d8a = 0x7f0500d6;
	public static int emoji_f09f8d8e = 0x7f0500d7;
	public static int emoji_f09f8d93 = 0x7f0500d8;
	public static int emoji_f09f8d94 = 0x7f0500d9;
	public static int emoji_f09f8d98 = 0x7f0500da;
	public static int emoji_f09f8d99 = 0x7f0500db;
	public static int emoji_f09f8d9a = 0x7f0500dc;
	public static int emoji_f09f8d9b = 0x7f0500dd;
	public static int emoji_f09f8d9c = 0x7f0500de;
	public static int emoji_f09f8d9d = 0x7f0500df;
	public static int emoji_f09f8d9e = 0x7f0500e0;
	public static int emoji_f09f8d9f = 0x7f0500e1;
	public static int emoji_f09f8da1 = 0x7f0500e2;
	public static int emoji_f09f8da2 = 0x7f0500e3;
	public static int emoji_f09f8da3 = 0x7f0500e4;
	public static int emoji_f09f8da6 = 0x7f0500e5;
	public static int emoji_f09f8da7 = 0x7f0500e6;
	public static int emoji_f09f8db0 = 0x7f0500e7;
	public static int emoji_f09f8db1 = 0x7f0500e8;
	public static int emoji_f09f8db2 = 0x7f0500e9;
	public static int emoji_f09f8db3 = 0x7f0500ea;
	public static int emoji_f09f8db4 = 0x7f0500eb;
	public static int emoji_f09f8db5 = 0x7f0500ec;
	public static int emoji_f09f8db6 = 0x7f0500ed;
	public static int emoji_f09f8db8 = 0x7f0500ee;
	public static int emoji_f09f8dba = 0x7f0500ef;
	public static int emoji_f09f8dbb = 0x7f0500f0;
	public static int emoji_f09f8e80 = 0x7f0500f1;
	public static int emoji_f09f8e81 = 0x7f0500f2;
	public static int emoji_f09f8e82 = 0x7f0500f3;
	public static int emoji_f09f8e83 = 0x7f0500f4;
	public static int emoji_f09f8e84 = 0x7f0500f5;
	public static int emoji_f09f8e85 = 0x7f0500f6;
	public static int emoji_f09f8e86 = 0x7f0500f7;
	public static int emoji_f09f8e87 = 0x7f0500f8;
	public static int emoji_f09f8e88 = 0x7f0500f9;
	public static int emoji_f09f8e89 = 0x7f0500fa;
	public static int emoji_f09f8e8c = 0x7f0500fb;
	public static int emoji_f09f8e8d = 0x7f0500fc;
	public static int emoji_f09f8e8e = 0x7f0500fd;
	public static int emoji_f09f8e8f = 0x7f0500fe;
	public static int emoji_f09f8e90 = 0x7f0500ff;
	/**
	 * The low byte wraps here. The previous field holds 0x7f0500ff and this one 0x7f050100, which
	 * are indexes 255 and 256. The count simply carries into the next hex digit. The 0x7f05 prefix
	 * is never touched, since the highest index used, 594, stays far below 0x10000.
	 */
	public static int emoji_f09f8e91 = 0x7f050100;
	public static int emoji_f09f8e92 = 0x7f050101;
	public static int emoji_f09f8e93 = 0x7f050102;
	public static int emoji_f09f8ea1 = 0x7f050103;
	public static int emoji_f09f8ea2 = 0x7f050104;
	public static int emoji_f09f8ea4 = 0x7f050105;
	public static int emoji_f09f8ea5 = 0x7f050106;
	public static int emoji_f09f8ea6 = 0x7f050107;
	public static int emoji_f09f8ea7 = 0x7f050108;
	public static int emoji_f09f8ea8 = 0x7f050109;
	public static int emoji_f09f8ea9 = 0x7f05010a;
	public static int emoji_f09f8eab = 0x7f05010b;
	public static int emoji_f09f8eac = 0x7f05010c;
	public static int emoji_f09f8eaf = 0x7f05010d;
	public static int emoji_f09f8eb0 = 0x7f05010e;
	public static int emoji_f09f8eb1 = 0x7f05010f;
	public static int emoji_f09f8eb5 = 0x7f050110;
	public static int emoji_f09f8eb6 = 0x7f050111;
	public static int emoji_f09f8eb7 = 0x7f050112;
	public static int emoji_f09f8eb8 = 0x7f050113;
	public static int emoji_f09f8eba = 0x7f050114;
	public static int emoji_f09f8ebe = 0x7f050115;
	public static int emoji_f09f8ebf = 0x7f050116;
	public static int emoji_f09f8f80 = 0x7f050117;
	public static int emoji_f09f8f81 = 0x7f050118;
	public static int emoji_f09f8f83 = 0x7f050119;
	public static int emoji_f09f8f84 = 0x7f05011a;
	public static int emoji_f09f8f86 = 0x7f05011b;
	public static int emoji_f09f8f88 = 0x7f05011c;
	public static int emoji_f09f8f8a = 0x7f05011d;
	public static int emoji_f09f8fa0 = 0x7f05011e;
	public static int emoji_f09f8fa2 = 0x7f05011f;
	public static int emoji_f09f8fa3 = 0x7f050120;
	public static int emoji_f09f8fa5 = 0x7f050121;
	public static int emoji_f09f8fa6 = 0x7f050122;
	public static int emoji_f09f8fa7 = 0x7f050123;
	public static int emoji_f09f8fa8 = 0x7f050124;
	public static int emoji_f09f8fa9 = 0x7f050125;
	public static int emoji_f09f8faa = 0x7f050126;
	/**
	 * A spot check of the rule value = 0x7f050000 + index: emoji_f09f8fab is the 296th field, at
	 * index 295 = 0x127, and it holds 0x7f050127. The same relation holds at every line, so a
	 * value seen at run time can be traced back to its field by counting down the list.
	 */
	public static int emoji_f09f8fab = 0x7f050127;
	public static int emoji_f09f8fac = 0x7f050128;
	public static int emoji_f09f8fad = 0x7f050129;
	public static int emoji_f09f8faf = 0x7f05012a;
	public static int emoji_f09f8fb0 = 0x7f05012b;
	public static int emoji_f09f908d = 0x7f05012c;
	public static int emoji_f09f908e = 0x7f05012d;
	public static int emoji_f09f9091 = 0x7f05012e;
	public static int emoji_f09f9092 = 0x7f05012f;
	public static int emoji_f09f9094 = 0x7f050130;
	public static int emoji_f09f9097 = 0x7f050131;
	public static int emoji_f09f9098 = 0x7f050132;
	public static int emoji_f09f9099 = 0x7f050133;
	public static int emoji_f09f909a = 0x7f050134;
	public static int emoji_f09f909b = 0x7f050135;
	public static int emoji_f09f909f = 0x7f050136;
	public static int emoji_f09f90a0 = 0x7f050137;
	public static int emoji_f09f90a4 = 0x7f050138;
	public static int emoji_f09f90a6 = 0x7f050139;
	public static int emoji_f09f90a7 = 0x7f05013a;
	public static int emoji_f09f90a8 = 0x7f05013b;
	public static int emoji_f09f90ab = 0x7f05013c;
	public static int emoji_f09f90ac = 0x7f05013d;
	public static int emoji_f09f90ad = 0x7f05013e;
	public static int emoji_f09f90ae = 0x7f05013f;
	public static int emoji_f09f90af = 0x7f050140;
	public static int emoji_f09f90b0 = 0x7f050141;
	public static int emoji_f09f90b1 = 0x7f050142;
	public static int emoji_f09f90b3 = 0x7f050143;
	public static int emoji_f09f90b4 = 0x7f050144;
	public static int emoji_f09f90b5 = 0x7f050145;
	public static int emoji_f09f90b6 = 0x7f050146;
	public static int emoji_f09f90b7 = 0x7f050147;
	public static int emoji_f09f90b8 = 0x7f050148;
	public static int emoji_f09f90b9 = 0x7f050149;
	public static int emoji_f09f90ba = 0x7f05014a;
	public static int emoji_f09f90bb = 0x7f05014b;
	public static int emoji_f09f9180 = 0x7f05014c;
	public static int emoji_f09f9182 = 0x7f05014d;
	public static int emoji_f09f9183 = 0x7f05014e;
	public static int emoji_f09f9184 = 0x7f05014f;
	public static int emoji_f09f9186 = 0x7f050150;
	public static int emoji_f09f9187 = 0x7f050151;
	public static int emoji_f09f9188 = 0x7f050152;
	public static int emoji_f09f9189 = 0x7f050153;
	public static int emoji_f09f918a = 0x7f050154;
	public static int emoji_f09f918b = 0x7f050155;
	public static int emoji_f09f918c = 0x7f050156;
	public static int emoji_f09f918d = 0x7f050157;
	public static int emoji_f09f918e = 0x7f050158;
	public static int emoji_f09f918f = 0x7f050159;
	public static int emoji_f09f9190 = 0x7f05015a;
	public static int emoji_f09f9191 = 0x7f05015b;
	public static int emoji_f09f9192 = 0x7f05015c;
	public static int emoji_f09f9194 = 0x7f05015d;
	public static int emoji_f09f9195 = 0x7f05015e;
	public static int emoji_f09f9197 = 0x7f05015f;
	public static int emoji_f09f9198 = 0x7f050160;
	public static int emoji_f09f9199 = 0x7f050161;
	public static int emoji_f09f919c = 0x7f050162;
	public static int emoji_f09f919f = 0x7f050163;
	public static int emoji_f09f91a0 = 0x7f050164;
	public static int emoji_f09f91a1 = 0x7f050165;
	public static int emoji_f09f91a2 = 0x7f050166;
	public static int emoji_f09f91a3 = 0x7f050167;
	public static int emoji_f09f91a6 = 0x7f050168;
	public static int emoji_f09f91a7 = 0x7f050169;
	public static int emoji_f09f91a8 = 0x7f05016a;
	public static int emoji_f09f91a9 = 0x7f05016b;
	public static int emoji_f09f91ab = 0x7f05016c;
	public static int emoji_f09f91ae = 0x7f05016d;
	public static int emoji_f09f91af = 0x7f05016e;
	public static int emoji_f09f91b1 = 0x7f05016f;
	public static int emoji_f09f91b2 = 0x7f050170;
	public static int emoji_f09f91b3 = 0x7f050171;
	public static int emoji_f09f91b4 = 0x7f050172;
	public static int emoji_f09f91b5 = 0x7f050173;
	public static int emoji_f09f91b6 = 0x7f050174;
	public static int emoji_f09f91b7 = 0x7f050175;
	public static int emoji_f09f91b8 = 0x7f050176;
	public static int emoji_f09f91bb = 0x7f050177;
	public static int emoji_f09f91bc = 0x7f050178;
	public static int emoji_f09f91bd = 0x7f050179;
	public static int emoji_f09f91be = 0x7f05017a;
	public static int emoji_f09f91bf = 0x7f05017b;
	public static int emoji_f09f9280 = 0x7f05017c;
	public static int emoji_f09f9281 = 0x7f05017d;
	public static int emoji_f09f9282 = 0x7f05017e;
	public static int emoji_f09f9283 = 0x7f05017f;
	public static int emoji_f09f9284 = 0x7f050180;
	public static int emoji_f09f9285 = 0x7f050181;
	public static int emoji_f09f9286 = 0x7f050182;
	public static int emoji_f09f9287 = 0x7f050183;
	public static int emoji_f09f9288 = 0x7f050184;
	public static int emoji_f09f9289 = 0x7f050185;
	public static int emoji_f09f928a = 0x7f050186;
	public static int emoji_f09f928b = 0x7f050187;
	public static int emoji_f09f928d = 0x7f050188;
	public static int emoji_f09f928e = 0x7f050189;
	public static int emoji_f09f928f = 0x7f05018a;
	public static int emoji_f09f9290 = 0x7f05018b;
	public static int emoji_f09f9291 = 0x7f05018c;
	public static int emoji_f09f9292 = 0x7f05018d;
	public static int emoji_f09f9293 = 0x7f05018e;
	public static int emoji_f09f9294 = 0x7f05018f;
	public static int emoji_f09f9297 = 0x7f050190;
	public static int emoji_f09f9298 = 0x7f050191;
	public static int emoji_f09f9299 = 0x7f050192;
	public static int emoji_f09f929a = 0x7f050193;
	public static int emoji_f09f929b = 0x7f050194;
	public static int emoji_f09f929c = 0x7f050195;
	public static int emoji_f09f929d = 0x7f050196;
	public static int emoji_f09f929f = 0x7f050197;
	public static int emoji_f09f92a1 = 0x7f050198;
	public static int emoji_f09f92a2 = 0x7f050199;
	public static int emoji_f09f92a3 = 0x7f05019a;
	public static int emoji_f09f92a4 = 0x7f05019b;
	public static int emoji_f09f92a6 = 0x7f05019c;
	public static int emoji_f09f92a8 = 0x7f05019d;
	public static int emoji_f09f92a9 = 0x7f05019e;
	public static int emoji_f09f92aa = 0x7f05019f;
	public static int emoji_f09f92b0 = 0x7f0501a0;
	public static int emoji_f09f92b1 = 0x7f0501a1;
	public static int emoji_f09f92b9 = 0x7f0501a2;
	public static int emoji_f09f92ba = 0x7f0501a3;
	public static int emoji_f09f92bb = 0x7f0501a4;
	public static int emoji_f09f92bc = 0x7f0501a5;
	public static int emoji_f09f92bd = 0x7f0501a6;
	public static int emoji_f09f92bf = 0x7f0501a7;
	public static int emoji_f09f9380 = 0x7f0501a8;
	public static int emoji_f09f9396 = 0x7f0501a9;
	public static int emoji_f09f939d = 0x7f0501aa;
	public static int emoji_f09f93a0 = 0x7f0501ab;
	public static int emoji_f09f93a1 = 0x7f0501ac;
	public static int emoji_f09f93a2 = 0x7f0501ad;
	public static int emoji_f09f93a3 = 0x7f0501ae;
	public static int emoji_f09f93a9 = 0x7f0501af;
	public static int emoji_f09f93ab = 0x7f0501b0;
	public static int emoji_f09f93ae = 0x7f0501b1;
	public static int emoji_f09f93b1 = 0x7f0501b2;
	public static int emoji_f09f93b2 = 0x7f0501b3;
	public static int emoji_f09f93b3 = 0x7f0501b4;
	public static int emoji_f09f93b4 = 0x7f0501b5;
	public static int emoji_f09f93b6 = 0x7f0501b6;
	public static int emoji_f09f93b7 = 0x7f0501b7;
	public static int emoji_f09f93ba = 0x7f0501b8;
	public static int emoji_f09f93bb = 0x7f0501b9;
	public static int emoji_f09f93bc = 0x7f0501ba;
	public static int emoji_f09f948a = 0x7f0501bb;
	public static int emoji_f09f948d = 0x7f0501bc;
	public static int emoji_f09f9491 = 0x7f0501bd;
	public static int emoji_f09f9492 = 0x7f0501be;
	public static int emoji_f09f9493 = 0x7f0501bf;
	public static int emoji_f09f9494 = 0x7f0501c0;
	public static int emoji_f09f949d = 0x7f0501c1;
	public static int emoji_f09f949e = 0x7f0501c2;
	public static int emoji_f09f94a5 = 0x7f0501c3;
	public static int emoji_f09f94a8 = 0x7f0501c4;
	public static int emoji_f09f94ab = 0x7f0501c5;
	public static int emoji_f09f94af = 0x7f0501c6;
	public static int emoji_f09f94b0 = 0x7f0501c7;
	public static int emoji_f09f94b1 = 0x7f0501c8;
	public static int emoji_f09f94b2 = 0x7f0501c9;
	public static int emoji_f09f94b3 = 0x7f0501ca;
	public static int emoji_f09f94b4 = 0x7f0501cb;
	public static int emoji_f09f9590 = 0x7f0501cc;
	public static int emoji_f09f9591 = 0x7f0501cd;
	public static int emoji_f09f9592 = 0x7f0501ce;
	public static int emoji_f09f9593 = 0x7f0501cf;
	public static int emoji_f09f9594 = 0x7f0501d0;
	public static int emoji_f09f9595 = 0x7f0501d1;
	public static int emoji_f09f9596 = 0x7f0501d2;
	public static int emoji_f09f9597 = 0x7f0501d3;
	public static int emoji_f09f9598 = 0x7f0501d4;
	public static int emoji_f09f9599 = 0x7f0501d5;
	public static int emoji_f09f959a = 0x7f0501d6;
	public static int emoji_f09f959b = 0x7f0501d7;
	public static int emoji_f09f97bb = 0x7f0501d8;
	public static int emoji_f09f97bc = 0x7f0501d9;
	public static int emoji_f09f97bd = 0x7f0501da;
	public static int emoji_f09f9881 = 0x7f0501db;
	public static int emoji_f09f9882 = 0x7f0501dc;
	public static int emoji_f09f9883 = 0x7f0501dd;
	public static int emoji_f09f9884 = 0x7f0501de;
	public static int emoji_f09f9889 = 0x7f0501df;
	public static int emoji_f09f988a = 0x7f0501e0;
	public static int emoji_f09f988c = 0x7f0501e1;
	public static int emoji_f09f988d = 0x7f0501e2;
	public static int emoji_f09f988f = 0x7f0501e3;
	public static int emoji_f09f9892 = 0x7f0501e4;
	public static int emoji_f09f9893 = 0x7f0501e5;
	public static int emoji_f09f9894 = 0x7f0501e6;
	public static int emoji_f09f9896 = 0x7f0501e7;
	public static int emoji_f09f9898 = 0x7f0501e8;
	public static int emoji_f09f989a = 0x7f0501e9;
	public static int emoji_f09f989c = 0x7f0501ea;
	public static int emoji_f09f989d = 0x7f0501eb;
	public static int emoji_f09f989e = 0x7f0501ec;
	public static int emoji_f09f98a0 = 0x7f0501ed;
	public static int emoji_f09f98a1 = 0x7f0501ee;
	public static int emoji_f09f98a2 = 0x7f0501ef;
	public static int emoji_f09f98a3 = 0x7f0501f0;
	public static int emoji_f09f98a5 = 0x7f0501f1;
	public static int emoji_f09f98a8 = 0x7f0501f2;
	public static int emoji_f09f98aa = 0x7f0501f3;
	public static int emoji_f09f98ad = 0x7f0501f4;
	public static int emoji_f09f98b0 = 0x7f0501f5;
	public static int emoji_f09f98b1 = 0x7f0501f6;
	public static int emoji_f09f98b2 = 0x7f0501f7;
	public static int emoji_f09f98b3 = 0x7f0501f8;
	public static int emoji_f09f98b7 = 0x7f0501f9;
	public static int emoji_f09f9985 = 0x7f0501fa;
	public static int emoji_f09f9986 = 0x7f0501fb;
	public static int emoji_f09f9987 = 0x7f0501fc;
	public static int emoji_f09f998c = 0x7f0501fd;
	public static int emoji_f09f998f = 0x7f0501fe;
	public static int emoji_f09f9a80 = 0x7f0501ff;
	/**
	 * Another carry, from 0x7f0501ff to 0x7f050200 (index 511 to 512). The low 16 bits have needed
	 * more than one byte since emoji_f09f8e91, and from here on they are at 0x02xx.
	 */
	public static int emoji_f09f9a83 = 0x7f050200;
	public static int emoji_f09f9a84 = 0x7f050201;
	public static int emoji_f09f9a85 = 0x7f050202;
	public static int emoji_f09f9a87 = 0x7f050203;
	public static int emoji_f09f9a89 = 0x7f050204;
	public static int emoji_f09f9a8c = 0x7f050205;
	public static int emoji_f09f9a8f = 0x7f050206;
	public static int emoji_f09f9a91 = 0x7f050207;
	public static int emoji_f09f9a92 = 0x7f050208;
	public static int emoji_f09f9a93 = 0x7f050209;
	public static int emoji_f09f9a95 = 0x7f05020a;
	public static int emoji_f09f9a97 = 0x7f05020b;
	public static int emoji_f09f9a99 = 0x7f05020c;
	public static int emoji_f09f9a9a = 0x7f05020d;
	public static int emoji_f09f9aa2 = 0x7f05020e;
	public static int emoji_f09f9aa4 = 0x7f05020f;
	public static int emoji_f09f9aa5 = 0x7f050210;
	public static int emoji_f09f9aa7 = 0x7f050211;
	public static int emoji_f09f9aac = 0x7f050212;
	public static int emoji_f09f9aad = 0x7f050213;
	public static int emoji_f09f9ab2 = 0x7f050214;
	public static int emoji_f09f9ab6 = 0x7f050215;
	public static int emoji_f09f9ab9 = 0x7f050216;
	public static int emoji_f09f9aba = 0x7f050217;
	public static int emoji_f09f9abb = 0x7f050218;
	public static int emoji_f09f9abc = 0x7f050219;
	public static int emoji_f09f9abd = 0x7f05021a;
	public static int emoji_f09f9abe = 0x7f05021b;
	/**
	 * This is the last emoji_ field, at index 540 with value 0x7f05021c. The runs that follow
	 * continue from 0x7f05021d with no gap.
	 */
	public static int emoji_f09f9b80 = 0x7f05021c;
	/**
	 * Four single names sit between the emoji_ and write_face_ runs, holding 0x7f05021d through
	 * 0x7f050220. They are placed by the same alphabetical rule: icon_emot_del, msg, relief and
	 * screen each sort after every emoji_ name and before write_face_01.
	 */
	public static int icon_emot_del = 0x7f05021d;
	public static int msg = 0x7f05021e;
	public static int relief = 0x7f05021f;
	/**
	 * screen holds 0x7f050220, which is exactly the base that the write_face_ values below are
	 * counted from by their decimal suffix.
	 */
	public static int screen = 0x7f050220;
	/**
	 * write_face_NN = 0x7f050220 + NN, for NN from 01 to 50. So write_face_01 is 0x7f050221, and
	 * write_face_50 is 0x7f050220 + 50 = 0x7f050220 + 0x32 = 0x7f050252. The two-digit zero
	 * padding again keeps name order and numeric order the same.
	 */
	public static int write_face_01 = 0x7f050221;
	public static int write_face_02 = 0x7f050222;
	public static int write_face_03 = 0x7f050223;
	public static int write_face_04 = 0x7f050224;
	public static int write_face_05 = 0x7f050225;
	public static int write_face_06 = 0x7f050226;
	public static int write_face_07 = 0x7f050227;
	public static int write_face_08 = 0x7f050228;
	public static int write_face_09 = 0x7f050229;
	/**
	 * write_face_10 is 0x7f05022a, not 0x7f050230, because the suffix 10 is decimal and adds 0x0a
	 * to the base. The field that lands on 0x7f050230 is write_face_16.
	 */
	public static int write_face_10 = 0x7f05022a;
	public static int write_face_11 = 0x7f05022b;
	public static int write_face_12 = 0x7f05022c;
	public static int write_face_13 = 0x7f05022d;
	public static int write_face_14 = 0x7f05022e;
	public static int write_face_15 = 0x7f05022f;
	public static int write_face_16 = 0x7f050230;
	public static int write_face_17 = 0x7f050231;
	public static int write_face_18 = 0x7f050232;
	public static int write_face_19 = 0x7f050233;
	public static int write_face_20 = 0x7f050234;
	public static int write_face_21 = 0x7f050235;
	public static int write_face_22 = 0x7f050236;
	public static int write_face_23 = 0x7f050237;
	public static int write_face_24 = 0x7f050238;
	public static int write_face_25 = 0x7f050239;
	public static int write_face_26 = 0x7f05023a;
	public static int write_face_27 = 0x7f05023b;
	public static int write_face_28 = 0x7f05023c;
	public static int write_face_29 = 0x7f05023d;
	public static int write_face_30 = 0x7f05023e;
	public static int write_face_31 = 0x7f05023f;
	public static int write_face_32 = 0x7f050240;
	public static int write_face_33 = 0x7f050241;
	public static int write_face_34 = 0x7f050242;
	public static int write_face_35 = 0x7f050243;
	public static int write_face_36 = 0x7f050244;
	public static int write_face_37 = 0x7f050245;
	public static int write_face_38 = 0x7f050246;
	public static int write_face_39 = 0x7f050247;
	public static int write_face_40 = 0x7f050248;
	public static int write_face_41 = 0x7f050249;
	public static int write_face_42 = 0x7f05024a;
	public static int write_face_43 = 0x7f05024b;
	public static int write_face_44 = 0x7f05024c;
	public static int write_face_45 = 0x7f05024d;
	public static int write_face_46 = 0x7f05024e;
	public static int write_face_47 = 0x7f05024f;
	public static int write_face_48 = 0x7f050250;
	public static int write_face_49 = 0x7f050251;
	/**
	 * This is the highest value in the table, 0x7f050252, at index 594, so the fields span 595
	 * values. Subtracting 0x7f050000 from any value here gives its zero-based position in the
	 * list. A new name that sorts after write_face_50 could take 0x7f050253 without moving
	 * anything. Under this ordering, a name that sorts earlier would renumber every field from its
	 * position onward.
	 */
	public static int write_face_50 = 0x7f050252;
}

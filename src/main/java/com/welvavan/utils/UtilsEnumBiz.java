package com.welvavan.utils;

/**
 * The business types of a resource (GameInfo.businessType): a game package, a movie, an online
 * resource, or a ROM for one of the emulator plug-ins. An emulator type also names its plug-in: the
 * file name the plug-in downloads to and its id on the tools server.
 */
public enum UtilsEnumBiz {
    GAME(1, "game", null, 0),
    MOVIE(2, "movie", null, 0),
    ONLINE(3, "online", null, 0),
    GBA(4, "gba", "GBA模拟器.apk", 1001),
    GBC(5, "gbc", "GBC模拟器.apk", 1002),
    NDS(6, "nds", "NDS模拟器.apk", 1003),
    NES(7, "nes", "FC模拟器.apk", 1004),
    SFC(8, "sfc", "SFC模拟器.apk", 1005),
    SMD(9, "smd", "MD模拟器.apk", 1006),
    N64(10, "n64", "N64模拟器.apk", 1007),
    NGP(11, "ngp", "NGP模拟器.apk", 1008),
    MAME(12, "mame", "街机模拟器.apk", 1009),
    ISO(13, "psp", "PSP模拟器.apk", 1010);

    private final int index;
    private final String name;
    private final String toolName;
    private final long toolId;

    UtilsEnumBiz(int index, String name, String toolName, long toolId) {
        this.index = index;
        this.name = name;
        this.toolName = toolName;
        this.toolId = toolId;
    }

    public int getIndex() {
        return index;
    }

    /** The short name, as the app's "hlx:" links name an emulator. */
    public String getName() {
        return name;
    }

    public static boolean isGameApk(int businessType) {
        return businessType == GAME.index;
    }

    public static boolean isMovie(int businessType) {
        return businessType == MOVIE.index;
    }

    /** Whether the system browser may fetch a resource of this type: games and movies. */
    public static boolean isBrowser(int businessType) {
        return isGameApk(businessType) || isMovie(businessType);
    }

    /** The plug-in file name of an emulator type; null for any other index. */
    public static String getGameToolName(int index) {
        UtilsEnumBiz biz = of(index);
        return biz == null ? null : biz.toolName;
    }

    /** The plug-in's id on the tools server; 0 for an index that is no emulator. */
    public static long getGameToolId(int index) {
        UtilsEnumBiz biz = of(index);
        return biz == null ? 0 : biz.toolId;
    }

    private static UtilsEnumBiz of(int index) {
        for (UtilsEnumBiz biz : values()) {
            if (biz.index == index) {
                return biz;
            }
        }
        return null;
    }
}

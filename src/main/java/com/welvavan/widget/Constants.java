package com.welvavan.widget;

/**
 * Value sets shared by the app's screens: the device maker, the build's product type, the MIUI
 * version and the colour states of a download button.
 */
public final class Constants {

    private Constants() {
    }

    /** The device maker, as Build.MANUFACTURER names it. */
    public enum Model {
        XIAOMI, HUAWEI, OTHER
    }

    /** The product type the server is told in device bind requests. */
    public enum AppType {
        FLOOR(1), TOOL(2);

        private final int value;

        AppType(int value) {
            this.value = value;
        }

        public int Value() {
            return value;
        }
    }

    /** The MIUI version of the device: nomi outside MIUI, mi for a MIUI other than V6 and V7. */
    public enum MiVer {
        nomi, mi, miv6, miv7
    }

    /** Colour state of a download button. */
    public enum BtnColor {
        Green, Red, Gray, GrayFull
    }
}

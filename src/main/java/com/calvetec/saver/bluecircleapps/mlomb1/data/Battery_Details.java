package com.calvetec.saver.bluecircleapps.mlomb1.data;

/**
 * Battery details read from JSON with Gson. batterymAH is the rated capacity in mAh, kept as the
 * text that callers parse as a whole number.
 */
public class Battery_Details {
    String batterymAH;

    public String getBatterymAH() {
        return batterymAH;
    }
}

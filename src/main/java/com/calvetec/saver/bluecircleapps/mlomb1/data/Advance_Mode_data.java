/*
 * Mutable holder for one set of advanced-mode choices: two int levels (brightness and standby
 * time) and seven on/off flags, each reached through its own plain getter and setter. Nothing here
 * applies the values to the device; the object only carries them between callers.
 */
package com.calvetec.saver.bluecircleapps.mlomb1.data;

public class Advance_Mode_data {
    /**
     * All fields are package-private, so classes in this package can also read and write them
     * without the setters. Every field starts at 0 or false, and no setter checks ranges.
     */
    int brightness;
    int standbytime;
    boolean advancemode;
    boolean autosave;
    boolean wifi;
    boolean bluetooth;
    boolean mute;
    boolean vibrate;
    boolean synch;

    public boolean isAdvancemode() {
        return advancemode;
    }

    public void setAdvancemode(boolean advancemode) {
        this.advancemode = advancemode;
    }

    public boolean isAutosave() {
        return autosave;
    }

    public void setAutosave(boolean autosave) {
        this.autosave = autosave;
    }

    public boolean isWifi() {
        return wifi;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public boolean isBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isSynch() {
        return synch;
    }

    public void setSynch(boolean synch) {
        this.synch = synch;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getStandbytime() {
        return standbytime;
    }

    public void setStandbytime(int standbytime) {
        this.standbytime = standbytime;
    }
}

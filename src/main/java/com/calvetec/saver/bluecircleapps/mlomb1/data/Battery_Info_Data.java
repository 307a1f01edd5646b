/*
 * Each setter stores its argument unchanged with no range check. The fields are package-private,
 * so other classes of the data package can also read and write them directly.
 */
package com.calvetec.saver.bluecircleapps.mlomb1.data;

/**
 * Plain holder for the last battery broadcast: the raw extras of ACTION_BATTERY_CHANGED, stored as
 * given. Until set, every int reads 0 and technology reads null.
 */
public class Battery_Info_Data {
    int health;
    /**
     * Relative to scale rather than a percent: a level of 90 with a scale of 200 is half charge.
     */
    int level;
    int plugged;
    int scale;
    int status;
    /**
     * Tenths of a degree Celsius as the broadcast sends them, so 315 means 31.5 degrees.
     */
    int temperature;
    /**
     * Millivolts, as the broadcast sends them.
     */
    int voltage;
    String technology;

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPlugged() {
        return plugged;
    }

    public void setPlugged(int plugged) {
        this.plugged = plugged;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }
}

package com.calvetec.saver.bluecircleapps.mlomb1.data;

/**
 * One device model of the device table: makename is the model's name and data holds its data
 * values in file order.
 */
public class MakedataModel {

    private String makename;
    private String[] data;

    public String getMakename() {
        return makename;
    }

    public void setMakename(String makename) {
        this.makename = makename;
    }

    public String[] getData() {
        return data;
    }

    public void setData(String[] data) {
        this.data = data;
    }

}

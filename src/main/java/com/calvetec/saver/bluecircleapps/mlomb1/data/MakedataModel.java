package com.calvetec.saver.bluecircleapps.mlomb1.data;

/**
 * One device model of the device table: makename is the model's name and modelname holds its data
 * values in file order.
 */
public class MakedataModel {

    private String makename;
    private String[] modelname;

    public String getMakename() {
        return makename;
    }

    public void setMakename(String makename) {
        this.makename = makename;
    }

    public String[] getModelname() {
        return modelname;
    }

    public void setModelname(String[] modelname) {
        this.modelname = modelname;
    }

}

package com.calvetec.saver.bluecircleapps.mlomb1.data;

import java.util.ArrayList;

/**
 * Groups models under one yearname. model starts as an empty list, and getModel returns that same
 * list, so callers' changes affect this object.
 */
public class Manufacture {

    private String yearname;
    private ArrayList<MakedataModel> model = new ArrayList<MakedataModel>();

    public String getYearname() {
        return yearname;
    }

    public void setYearname(String yearname) {
        this.yearname = yearname;
    }

    public ArrayList<MakedataModel> getModel() {
        return model;
    }

    public void setModel(ArrayList<MakedataModel> model) {
        this.model = model;
    }

}

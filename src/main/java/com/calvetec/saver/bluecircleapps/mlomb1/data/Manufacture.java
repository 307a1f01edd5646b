package com.calvetec.saver.bluecircleapps.mlomb1.data;

import java.util.ArrayList;

/**
 * Groups models under one company name. model starts as an empty list, and getModel returns that
 * same list, so callers' changes affect this object.
 */
public class Manufacture {

    private String companyname;
    private ArrayList<MakedataModel> model = new ArrayList<MakedataModel>();

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public ArrayList<MakedataModel> getModel() {
        return model;
    }

    public void setModel(ArrayList<MakedataModel> model) {
        this.model = model;
    }

}

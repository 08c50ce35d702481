/*
 * Holds one department parsed by Gson from the department list reply. Its field names ID and
 * DepartmentName must equal the JSON keys, since nothing remaps them.
 */
package com.app.bopufit_vendor.add_doctor;

import java.io.Serializable;

public class DepartmentModel implements Serializable{
    private String ID;
    private String DepartmentName;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }
}

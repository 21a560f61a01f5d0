/*
 * Wraps one description string, given at construction or by the setter and read by the getter.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes;

public class descriptionItem_getset {


    public String getDes_item() {
        return des_item;
    }

    public void setDes_item(String des_item) {
        this.des_item = des_item;
    }

    private  String des_item;

    public descriptionItem_getset(String des_item) {
        this.des_item = des_item;
    }

    /**
     * Leaves des_item null until the setter runs.
     */
    public descriptionItem_getset(){}
}

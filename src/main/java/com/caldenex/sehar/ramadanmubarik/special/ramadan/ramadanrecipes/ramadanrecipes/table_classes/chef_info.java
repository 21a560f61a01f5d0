/*
 * Holds one chef record, which the database maps through the no-argument constructor and the
 * setters.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes;

/**
 * A chef as stored under Chef_Info/<email with '.' as ','>.
 */
public class chef_info {

    private String name;
    /**
     * Keeps the address as typed, with its dots; only the key swaps them for commas.
     */
    private String email;

    public chef_info(){}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}

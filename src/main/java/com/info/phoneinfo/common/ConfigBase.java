/*
 * Holds the name and hint shared by single values and lists. The one-argument constructor sets the
 * hint to an empty string.
 */
package com.info.phoneinfo.common;

public class ConfigBase {
    protected String name = "";
    protected String hint = "";
    public ConfigBase(String name, String hint){
        this.name = name;
        this.hint = hint;
    }

    public ConfigBase(String name){
        this(name, "");
    }

    public String getName(){
        return this.name;
    }

    public String getHint(){
        return this.hint;
    }
}

/*
 * A named configuration entry that holds one string value; the two-argument constructor sets the
 * hint to an empty string.
 */
package com.info.phoneinfo.common;

public class Config extends ConfigBase{
    public String value;

    public Config(String name, String value, String hint){
        super(name, hint);
        this.value = value;
    }

    public Config(String name, String value){
        this(name, value, "");
    }

    public String getValue(){
        return value;
    }
}

/*
 * Groups configuration entries under one name; items are typed as the shared base, so they can mix
 * values and nested lists.
 */
package com.info.phoneinfo.common;

import java.util.ArrayList;
import java.util.List;

public class ConfigList extends ConfigBase {
    protected List<ConfigBase> items = new ArrayList<>();

    public ConfigList(String name, String hint){
        super(name, hint);
    }

    public ConfigList(String name){
        this(name, "");
    }

    /**
     * Returns the field itself, so callers add entries through it.
     */
    public List<ConfigBase> getItems(){
        return items;
    }
}

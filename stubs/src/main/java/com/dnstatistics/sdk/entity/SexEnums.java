// Stand-in for the dnstatistics analytics SDK: user sex.
package com.dnstatistics.sdk.entity;

public enum SexEnums {
    MAN, WOMAN, UNKNOW
}

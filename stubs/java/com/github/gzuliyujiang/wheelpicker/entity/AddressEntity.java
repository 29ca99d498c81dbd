package com.github.gzuliyujiang.wheelpicker.entity;

/** Stand-in for the gzuliyujiang AddressPicker AddressEntity (not on Maven Central): an area's code and name. */
public class AddressEntity {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

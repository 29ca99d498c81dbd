package com.github.gzuliyujiang.wheelpicker.contract;

/** Stand-in for the gzuliyujiang AddressPicker AddressLoader (not on Maven Central): loads the address data for the picker (receiver) with its parser. */
public interface AddressLoader {
    void loadJson(AddressReceiver receiver, AddressParser parser);
}

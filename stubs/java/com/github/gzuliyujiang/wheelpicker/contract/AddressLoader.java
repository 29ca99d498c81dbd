package com.github.gzuliyujiang.wheelpicker.contract;

/** Stand-in for the gzuliyujiang AddressPicker AddressLoader (not on Maven Central); the app calls none of its methods. */
public interface AddressLoader {
}

package com.github.gzuliyujiang.wheelpicker.contract;

/** Stand-in for the gzuliyujiang AddressPicker AddressParser (not on Maven Central); the app calls none of its methods. */
public interface AddressParser {
}

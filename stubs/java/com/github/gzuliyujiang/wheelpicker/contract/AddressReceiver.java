package com.github.gzuliyujiang.wheelpicker.contract;

/** Stand-in for the gzuliyujiang AddressPicker AddressReceiver (not on Maven Central); the app calls none of its methods. */
public interface AddressReceiver {
}

package com.github.gzuliyujiang.wheelpicker.entity;

/** Stand-in for the gzuliyujiang AddressPicker CountyEntity (not on Maven Central). */
public class CountyEntity extends AddressEntity {
}

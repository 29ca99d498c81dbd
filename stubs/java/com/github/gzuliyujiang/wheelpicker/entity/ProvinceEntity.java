package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.List;

/** Stand-in for the gzuliyujiang AddressPicker ProvinceEntity (not on Maven Central): a province and its cities. */
public class ProvinceEntity extends AddressEntity {
    private List<CityEntity> cityList;

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityEntity> cityList) {
        this.cityList = cityList;
    }
}

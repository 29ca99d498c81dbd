/*
 * Serves a province, city and county tree to the wheel picker's three linked columns. The picker
 * reads provinces from provideFirstData, the cities of a province from linkageSecondData and the
 * counties of a city from linkageThirdData, which itself goes through linkageSecondData. The
 * find*Index methods map a preset value back to a column position, and depth decides which outer
 * columns are shown.
 */
package app.address.picker;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

import com.github.gzuliyujiang.wheelpicker.entity.AddressEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

public final class AddressDataSource implements LinkageProvider {
    public final List<ProvinceEntity> provinces;
    public final int depth;

    @Override
    public final int findSecondIndex(int i, Object cityObj) {
        if (cityObj == null) {
            return -1;
        }
        // Anything other than a CityEntity is matched as text: the first city whose code equals
        // its toString(), or whose name contains it, wins. A partial name therefore picks the
        // earliest match in list order.
        if (!(cityObj instanceof CityEntity)) {
            List<CityEntity> cities = linkageSecondData(i);
            int size = cities.size();
            for (int cityName = 0; cityName < size; cityName++) {
                CityEntity city = cities.get(cityName);
                if (city.getCode().equals(cityObj.toString()) || city.getName().contains(cityObj.toString())) {
                    return cityName;
                }
            }
            return -1;
        }
        // A CityEntity is located by List.indexOf, that is by CityEntity.equals, giving -1 if it
        // is absent.
        return linkageSecondData(i).indexOf(cityObj);
    }

    @Override
    public final int findFirstIndex(Object provinceObj) {
        if (provinceObj == null) {
            return -1;
        }
        if (!(provinceObj instanceof ProvinceEntity)) {
            int size = provinces.size();
            for (int i2 = 0; i2 < size; i2++) {
                AddressEntity province = provinces.get(i2);
                if (province.getCode().equals(provinceObj.toString()) || province.getName().contains(provinceObj.toString())) {
                    return i2;
                }
            }
            return -1;
        }
        return provinces.indexOf(provinceObj);
    }

    @Override
    public final int findThirdIndex(int i, int i2, Object districtObj) {
        if (districtObj == null) {
            return -1;
        }
        // Text match over the counties of city i2 in province i, by the same rule as
        // findSecondIndex.
        if (!(districtObj instanceof CountyEntity)) {
            List<CountyEntity> districts = linkageThirdData(i, i2);
            int size = districts.size();
            for (int districtName = 0; districtName < size; districtName++) {
                CountyEntity district = districts.get(districtName);
                if (district.getCode().equals(districtObj.toString()) || district.getName().contains(districtObj.toString())) {
                    return districtName;
                }
            }
            return -1;
        }
        return linkageThirdData(i, i2).indexOf(districtObj);
    }

    public AddressDataSource(List<ProvinceEntity> provinces, int depth) {
        this.provinces = provinces;
        this.depth = depth;
    }

    @Override
    public final List<ProvinceEntity> provideFirstData() {
        return provinces;
    }

    @Override
    public final boolean thirdLevelVisible() {
        // depth 0 shows all three levels; depth 2 (city and county) also shows the county level,
        // and depth 1 (province and city) the province level, as seen in firstLevelVisible.
        return depth == 0 || depth == 2;
    }

    @Override
    public final List<CountyEntity> linkageThirdData(int i, int i2) {
        List<CityEntity> cities = linkageSecondData(i);
        // With no cities a fresh empty list is returned and not stored, so nothing is indexed.
        if (cities.size() == 0) {
            return new ArrayList<>();
        }
        // -1 is read as 0, the first city; any other index outside the list makes List.get throw.
        CityEntity city = cities.get(i2 == -1 ? 0 : i2);
        // A null county list is replaced in place by an empty one, so later calls return that same
        // list.
        if (city.getCountyList() == null) {
            city.setCountyList(new ArrayList<>());
        }
        return city.getCountyList();
    }

    @Override
    public final List<CityEntity> linkageSecondData(int i) {
        if (provinces.size() == 0) {
            return new ArrayList<>();
        }
        // Same rules one level up: -1 means the first province, and a null city list is stored
        // back as an empty list.
        ProvinceEntity province = provinces.get(i == -1 ? 0 : i);
        if (province.getCityList() == null) {
            province.setCityList(new ArrayList<>());
        }
        return province.getCityList();
    }

    @Override
    public final boolean firstLevelVisible() {
        return depth == 0 || depth == 1;
    }
}

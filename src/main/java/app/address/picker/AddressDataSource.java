package app.address.picker;

import addresscontract.IndexedAdapter;

import addressentity.AddressItem;
import addressentity.City;
import addressentity.District;
import addressentity.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookups accept either an entity, matched with indexOf, or any other object, matched by toString
 * against the name or aliases. A null argument or no match gives -1.
 */
public final class AddressDataSource implements IndexedAdapter {
    public final List<Province> provinces;
    public final int depth;

    @Override
    public final int indexOfCity(int i, Object cityObj) {
        if (cityObj == null) {
            return -1;
        }
        // Returns the first city whose name or one of whose aliases equals the argument's
        // toString.
        if (!(cityObj instanceof City)) {
            List<City> cities = getCities(i);
            int size = cities.size();
            for (int cityName = 0; cityName < size; cityName++) {
                City city = cities.get(cityName);
                if (city.name.equals(cityObj.toString()) || city.aliases.contains(cityObj.toString())) {
                    return cityName;
                }
            }
            return -1;
        }
        return getCities(i).indexOf(cityObj);
    }

    @Override
    public final int indexOfProvince(Object provinceObj) {
        if (provinceObj == null) {
            return -1;
        }
        if (!(provinceObj instanceof Province)) {
            int size = provinces.size();
            for (int i2 = 0; i2 < size; i2++) {
                AddressItem province = provinces.get(i2);
                if (province.name.equals(provinceObj.toString()) || province.aliases.contains(provinceObj.toString())) {
                    return i2;
                }
            }
            return -1;
        }
        return provinces.indexOf(provinceObj);
    }

    @Override
    public final int indexOfDistrict(int i, int i2, Object districtObj) {
        if (districtObj == null) {
            return -1;
        }
        if (!(districtObj instanceof District)) {
            List<District> districts = getDistricts(i, i2);
            int size = districts.size();
            for (int districtName = 0; districtName < size; districtName++) {
                District district = districts.get(districtName);
                if (district.name.equals(districtObj.toString()) || district.aliases.contains(districtObj.toString())) {
                    return districtName;
                }
            }
            return -1;
        }
        return getDistricts(i, i2).indexOf(districtObj);
    }

    public AddressDataSource(List<Province> provinces, int depth) {
        this.provinces = provinces;
        this.depth = depth;
    }

    @Override
    public final List<Province> getProvinces() {
        return provinces;
    }

    @Override
    public final boolean hasCityLevel() {
        // depth 0 shows both levels. depth 2 shows cities only and depth 1 shows districts only,
        // as seen in hasDistrictLevel.
        return depth == 0 || depth == 2;
    }

    @Override
    public final List<District> getDistricts(int i, int i2) {
        List<City> cities = getCities(i);
        // An empty city list yields a new empty list that is not stored anywhere.
        if (cities.size() == 0) {
            return new ArrayList<>();
        }
        // An index of -1 falls back to the first entry. Any other out-of-range index throws from
        // List.get.
        City city = cities.get(i2 == -1 ? 0 : i2);
        // A missing child list is replaced by an empty list stored on the entity, so callers never
        // get null and repeat calls return the same list.
        if (city.districts == null) {
            city.districts = new ArrayList<>();
        }
        return city.districts;
    }

    @Override
    public final List<City> getCities(int i) {
        if (provinces.size() == 0) {
            return new ArrayList<>();
        }
        Province province = provinces.get(i == -1 ? 0 : i);
        if (province.cities == null) {
            province.cities = new ArrayList<>();
        }
        return province.cities;
    }

    @Override
    public final boolean hasDistrictLevel() {
        return depth == 0 || depth == 1;
    }
}

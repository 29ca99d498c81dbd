package com.github.gzuliyujiang.wheelpicker.utility;

import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the gzuliyujiang AddressPicker AddressJsonParser (not on Maven Central): reads
 * provinces from a JSON array whose objects hold "code", "name" and the children under "city"
 * (provinces) and "area" (cities).
 */
public class AddressJsonParser implements AddressParser {
    public List<ProvinceEntity> parse(JSONArray provinces) throws JSONException {
        List<ProvinceEntity> result = new ArrayList<>();
        for (int i = 0; i < provinces.length(); i++) {
            JSONObject p = provinces.getJSONObject(i);
            ProvinceEntity province = new ProvinceEntity();
            province.setCode(p.optString("code"));
            province.setName(p.optString("name"));
            List<CityEntity> cities = new ArrayList<>();
            JSONArray cityArray = p.optJSONArray("city");
            for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                JSONObject c = cityArray.getJSONObject(j);
                CityEntity city = new CityEntity();
                city.setCode(c.optString("code"));
                city.setName(c.optString("name"));
                List<CountyEntity> counties = new ArrayList<>();
                JSONArray areaArray = c.optJSONArray("area");
                for (int k = 0; areaArray != null && k < areaArray.length(); k++) {
                    JSONObject a = areaArray.getJSONObject(k);
                    CountyEntity county = new CountyEntity();
                    county.setCode(a.optString("code"));
                    county.setName(a.optString("name"));
                    counties.add(county);
                }
                city.setCountyList(counties);
                cities.add(city);
            }
            province.setCityList(cities);
            result.add(province);
        }
        return result;
    }
}

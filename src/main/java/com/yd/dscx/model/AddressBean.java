/*
 * A three-level tree of names. Each AddressBean holds a name and a list of CityListBean, and each
 * CityListBean holds a name and a list of AreaListBean leaves. Readers walk it from the top down,
 * through getCityList and then getAreaList.
 */
package com.yd.dscx.model;

import java.util.List;

public class AddressBean {
    private String name;
    /**
     * Null until set. The setter keeps the reference it is given, so the caller and this object
     * share the same list instance.
     */
    private List<CityListBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public static class CityListBean {
        private String name;
        private List<AreaListBean> areaList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        public static class AreaListBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

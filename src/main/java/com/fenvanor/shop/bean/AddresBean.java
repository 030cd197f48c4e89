/*
 * Jackson target for the address list. Unknown JSON keys are skipped, and each DataBean holds one
 * contact with its region and street parts.
 */
package com.fenvanor.shop.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 地址列表 as the address screen shows it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddresBean {
    /**
     * Null when the response lacks a data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Repeated because the annotation does not carry over to nested classes.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String username;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String address;

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }
}

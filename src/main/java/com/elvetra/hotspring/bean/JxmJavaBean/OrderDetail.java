/*
 * Plain data for one order's detail: a system time string, the order record, goods lines, express
 * records, log entries and a delivery address. Lombok @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import java.util.ArrayList;

import lombok.Data;

@Data
public class OrderDetail {

    private String system_time;
    private OrderInfo order;
    /**
     * The lists start empty, so getters return an empty list rather than null until a setter
     * replaces them.
     */
    private ArrayList<CartData> goods = new ArrayList<>();
    private ArrayList<Expres> express = new ArrayList<>();
    private ArrayList<Log> log = new ArrayList<>();
    private Address address;

    /**
     * Address, Log and Expres are non-static inner classes, so creating one needs an enclosing
     * OrderDetail instance.
     */
    @Data
    public class Address {

        private String name;
        private String phone;
        private String p_name;
        private String c_name;
        private String a_name;
        private String address_detail;
    }

    @Data
    public class Log {

        private String content;
        private String create_at;
        private String operator;
    }

    @Data
    public class Expres {

        private String express_no;
        private String create_at;
        private String express_company;
        private String type;
        private String express_company_name;
    }
}

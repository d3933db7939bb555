/*
 * Holds one order's details as plain strings in a Lombok @Data bean, which generates accessors,
 * equals, hashCode and toString; money amounts and times stay as unparsed text.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import java.util.ArrayList;

import lombok.Data;

@Data
public class OrderInfo {
    private String  o_id;
    private String  after_status;
    private String  order_no;
    private String  total_money;
    private String  real_money;
    private String  express_money;
    private String  discount_money;
    private String  name;
    private String  phone;
    private String  address;
    private String  status;
    private String  create_at;
    private String  pay_at;
    private String  send_at;
    private String  remark;
    private String  third_order_no;
    private String  pay_status;
    private String  pay_method;
    private String  shop_name;
    private String  shop_phone;
    private String  s_id;
    private String  op_id;
    /**
     * Both item lists start empty rather than null, so callers can iterate them before any setter
     * runs, though a setter can still assign null.
     */
    private ArrayList<CartData> goods = new ArrayList<>();
    private ArrayList<CartData> order_goods = new ArrayList<>();
}

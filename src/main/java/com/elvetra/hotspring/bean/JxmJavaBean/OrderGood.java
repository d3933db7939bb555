/*
 * Plain Lombok @Data holder for one shop's share of an order: shop id, name, goods money as text,
 * cart lines, coupons, a coupon id and card, and a remark.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import java.util.ArrayList;

import lombok.Data;

@Data
public class OrderGood {

    private String s_id;
    private String shop_name;
    private String shop_goods_money;
    private ArrayList<CartData> carts=new ArrayList<>();
    private ArrayList<YouHuiCard> coupons=new ArrayList<>();
    private String youhui_id;
    private String remark;
    private YouHuiCard youHuiCard;
}

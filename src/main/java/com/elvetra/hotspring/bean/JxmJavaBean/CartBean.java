package com.elvetra.hotspring.bean.JxmJavaBean;

import java.util.ArrayList;

import lombok.Data;

/**
 * One cart group; carts starts empty, so it is non-null until a setter replaces it.
 */
@Data
public class CartBean {
    // 购物车商品
    private ArrayList<CartsBean> carts = new ArrayList<>();

    /**
     * price and num are Strings and must be parsed before arithmetic.
     */
    @Data
    public static class CartsBean {
        // 购物车索引
        private String c_id;
        // 图片
        private String pic;
        // 商品名称
        private String goods_name;
        // 型号
        private String properties_name;
        // 单价
        private String price;
        // 数量
        private String num;
    }
}

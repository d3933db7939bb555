package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

/**
 * Prices are Strings and must be parsed before arithmetic.
 */
@Data
public class GoodListShowInfo {
    // 商品Id
    private String g_id;
    // 商品名称
    private String goods_name;
    // 简介
    private String intro;
    // 图片
    private String pic;
    // 价格
    private String price;
    // 原价
    private String origin_price;
    // 累计销量
    private String total_sales;
}

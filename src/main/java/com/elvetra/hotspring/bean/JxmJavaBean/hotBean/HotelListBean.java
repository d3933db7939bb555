/*
 * One hotel list row: its id, name, intro, price and picture, all kept as Strings.
 */
package com.elvetra.hotspring.bean.JxmJavaBean.hotBean;

import lombok.Data;

@Data
public class HotelListBean {
    // 酒店索引
    private String h_id;
    // 酒店名称
    private String name;
    // 简介
    private String intro;
    // 价格
    private String price;
    // 图片
    private String pic;
}

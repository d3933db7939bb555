package com.elvetra.hotspring.bean.JxmJavaBean;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * Serializable because the review screen gets the order as "orderData" and its goods as "data".
 */
@Data
public class OrderBean implements Serializable {
    // 订单索引
    private String o_id;
    // 支付单索引
    private String op_id;
    // 订单编号
    private String order_no;
    // 订单状态
    private String status;
    // 实付金额
    private String real_money;
    // 订单商品, starts empty
    private ArrayList<GoodsBean> goods = new ArrayList<>();

    @Data
    public static class GoodsBean implements Serializable {
        // 图片
        private String pic;
        // 商品名称
        private String goods_name;
        // 型号信息
        private String goods_info;
        // 数量
        private String num;
        // 1 可评价
        private int can_settlement;
    }
}

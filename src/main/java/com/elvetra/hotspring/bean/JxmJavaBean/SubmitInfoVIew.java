/*
 * Summarises an order before submission: a freight total, a goods total, a credits figure and the
 * list of goods lines, with amounts kept as strings such as 10.00 rather than numbers.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import java.util.ArrayList;

import lombok.Data;

@Data
public class SubmitInfoVIew {
    /**
     * total_freight : 10.00
     * goods_money : 1.00
     * pre_credits : 0
     * order_goods : [{"createtime":1535940981,"goodsprice":0.01,"pic":"upload/goods/2018/09/79e7pqe.png","prize":0,"store_id":116,"freight":5,"sale_unit":"件","goodsnum":1,"id":6127,"goodsname":"足浴包","food_stock":0,"freight_id":6}]
     */

    private String total_freight;
    private String goods_money;
    private String pre_credits;
    /**
     * Starts as an empty list, so a new instance's getter yields an empty list rather than null.
     */
    private ArrayList<OrderGood> order_goods = new ArrayList<>();

    public String getTotal_freight() {
        return total_freight;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public String getPre_credits() {
        return pre_credits;
    }

    public ArrayList<OrderGood> getOrder_goods() {
        return order_goods;
    }
}

package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

/**
 * Amounts and dates such as discount, reach_line and reach_at are kept as Strings.
 */
@Data
public class CouponInfo {
    // 优惠券索引
    private String uc_id;
    // 类型
    private String type;
    // 优惠券折扣
    private String discount;
    // 优惠券名称
    private String name;
    // 优惠券获取时间
    private String create_at;
    // 可使用到的时间
    private String reach_at;
    // 最低可使用的价格
    private String reach_line;
    // 使用状态
    private String status;
    // 商铺名
    private String shop_name;
    // 商铺Id
    private String s_id;

}

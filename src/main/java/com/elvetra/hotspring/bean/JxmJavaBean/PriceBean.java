/*
 * Holds price, stock, picture and sku fields as strings in a Lombok @Data bean, so numbers stay
 * unparsed.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

@Data
public class PriceBean {
    private String price;
    private String activity_price;
    private String gp_id;
    private String origin_price;
    private String stock;
    private String pic;
    private String sku_no;
    private String sku_name;
    private String sku_ids;
}

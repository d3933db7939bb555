/*
 * Lombok value holder; @AllArgsConstructor takes the city code, then the name, in field order.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CityData {
    // 城市编号
    private String c_code;
    // 城市名称
    private String name;
}

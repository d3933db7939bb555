/*
 * Lombok @Data holder for one consumption log entry: type, count, title, time and inc.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

@Data
public class Creditlog {
    // 消耗类型
    private String type;
    // 消耗数量
    private String num;
    // 消耗标题
    private String title;
    // 消耗时间
    private String create_at;
    // 增减
    private String inc;
}

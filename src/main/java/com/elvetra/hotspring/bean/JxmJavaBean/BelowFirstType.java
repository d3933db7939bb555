/*
 * Lombok @Data category node; its third list of FirstType starts as an empty list, not null.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import java.util.ArrayList;

import lombok.Data;

@Data
public class BelowFirstType {
    // 索引
    private String gc_id;
    // 名字
    private String name;
    // 第三层分类
    private ArrayList<FirstType> third = new ArrayList<>();
}

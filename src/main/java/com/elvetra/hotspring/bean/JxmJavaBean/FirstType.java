/*
 * A goods category, holding its id and its display name.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

@Data
public class FirstType {
    // 索引
    private String gc_id;
    // 名字
    private String name;
}

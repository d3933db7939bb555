/*
 * A home category tile: its name, picture path and category id.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

@Data
public class HomeKind {
    // 分类名称
    private String name;
    // 分类图片
    private String pic;
    // 分类索引
    private String gc_id;
}

package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

/**
 * The tag shows val, while title is the keyword that is searched.
 */
@Data
public class KeyWord {
    // 显示文字
    private String val;
    // 搜索关键词
    private String title;
}

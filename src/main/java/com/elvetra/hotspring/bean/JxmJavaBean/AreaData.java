package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The constructor takes its arguments in field order: a_code, then name.
 */
@Data
@AllArgsConstructor
public class AreaData {
    // 区县编号
    private String a_code;
    // 区县名称
    private String name;
}

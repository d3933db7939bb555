/*
 * One help entry, of which only the title is held.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

@Data
public class HelpInfo {
    // 帮助标题
    private String title;
}

/*
 * Lombok @Data holder for one article's index, title and picture, all strings.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

@Data
public class ArticleBean {
    // 文章索引
    private String a_id;
    // 文章标题
    private String title;
    // 文章图片
    private String pic;
}

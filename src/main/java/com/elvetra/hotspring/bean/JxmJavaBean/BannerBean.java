/*
 * Lombok @Data holder for a home banner image, its click link and type.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

@Data
public class BannerBean {
    // 首页banner图
    private String pic;
    // 点击之后的链接
    private String url;
    // 类型
    private String type;
}

/*
 * Holds one goods detail reply. Lombok @Data generates the getters, setters, equals, hashCode and
 * toString. The three lists start empty rather than null until a setter replaces them, while shop
 * stays null unless it is set.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import java.util.ArrayList;

import lombok.Data;

@Data
public class GoodDetail {
    // 商品名称
    private String goods_name;
    // 简介
    private String intro;
    // 价格
    private String price;
    // 原价
    private String origin_price;
    // 主图
    private String pic;
    // 视频路径, "" 为无视频
    private String video_path;
    // "1" 已收藏
    private String is_collect;
    // 轮播图
    private ArrayList<PicsBean> pics = new ArrayList<>();
    // 详情图路径
    private ArrayList<String> detail_pics = new ArrayList<>();
    // 规格组
    private ArrayList<PropertiesBean> properties = new ArrayList<>();
    // 店铺
    private ShopBean shop;

    /**
     * One carousel picture, given as a path.
     */
    @Data
    public static class PicsBean {
        private String pic;
    }

    /**
     * The shop that sells the goods. It is null until it is set.
     */
    @Data
    public static class ShopBean {
        private String s_id;
        private String phone;
    }

    /**
     * gpt_id is parsed as an int by the spec dialog.
     */
    @Data
    public static class PropertiesBean {
        private String gpt_id;
        private String name;
        /**
         * Starts empty, so a spec group with no items loops zero times instead of failing.
         */
        private ArrayList<ItemsBean> items = new ArrayList<>();

        @Data
        public static class ItemsBean {
            private String gpn_id;
            private String name;
        }
    }
}

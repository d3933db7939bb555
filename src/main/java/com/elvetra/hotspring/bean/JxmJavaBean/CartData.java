/*
 * Cart line item whose string fields Lombok @Data exposes, made Parcelable so it can travel in an
 * Android Parcel. writeToParcel and the Parcel constructor must cover the same fields in the same
 * order, since Parcel reads are positional. CREATOR calls that constructor to rebuild instances.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class CartData implements Parcelable {
    // 购物车索引
    private String c_id;
    // 图片
    private String pic;
    // 商品名称
    private String goods_name;
    // 型号
    private String properties_name;
    // 单价
    private String price;
    // 数量
    private String num;
    // 型号index
    private String gp_id;
    // 是否参加活动
    private String is_activity;
    // 是否可结算
    private String can_settlement;
    // 积分数
    private String credits;
    // 库存状态
    private String status;
    // 商品Id
    private String g_id;
    private String og_id;
    // 商品详情 JSONString
    private String goods_info;
    // 合计价格
    private String total_price;

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is zero.
        return 0;
    }

    // is_activity、can_settlement、credits、status 不写入 Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.c_id);
        dest.writeString(this.pic);
        dest.writeString(this.goods_name);
        dest.writeString(this.properties_name);
        dest.writeString(this.price);
        dest.writeString(this.num);
        dest.writeString(this.gp_id);
        dest.writeString(this.g_id);
        dest.writeString(this.og_id);
        dest.writeString(this.goods_info);
        dest.writeString(this.total_price);
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a field added to one must go at the same
     * place in the other or later strings land in the wrong fields; is_activity, can_settlement,
     * credits and status stay null after a round trip.
     */
    protected CartData(Parcel in) {
        this.c_id = in.readString();
        this.pic = in.readString();
        this.goods_name = in.readString();
        this.properties_name = in.readString();
        this.price = in.readString();
        this.num = in.readString();
        this.gp_id = in.readString();
        this.g_id = in.readString();
        this.og_id = in.readString();
        this.goods_info = in.readString();
        this.total_price = in.readString();
    }

    /**
     * Android finds this static field by name when unparceling CartData.
     */
    public static final Creator<CartData> CREATOR = new Creator<CartData>() {
        @Override
        public CartData createFromParcel(Parcel source) {
            return new CartData(source);
        }

        @Override
        public CartData[] newArray(int size) {
            return new CartData[size];
        }
    };
}

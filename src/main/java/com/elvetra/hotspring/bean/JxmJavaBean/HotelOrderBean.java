/*
 * Carries one hotel reservation between screens inside a Parcel. writeToParcel writes the nine
 * String fields in declaration order, and the protected constructor reads them back in that same
 * order. CREATOR is the hook Android uses to rebuild the object on the receiving side, and @Data
 * adds the accessors that both ends use.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * A hotel reservation; Parcelable because UseCodeActivity receives it as "hotelInfo".
 */
@Data
public class HotelOrderBean implements Parcelable {
    // 预订索引
    private String ho_id;
    // 酒店名称
    private String title;
    // 酒店地址
    private String hotel_address;
    // 图片
    private String pic;
    // 入住时间
    private String in_at;
    // 房间数量
    private String room_num;
    // 总价
    private String total_price;
    // 状态 0 待付款 1 待使用 2/3 已完成 4 已退订
    private String status;
    // 使用码
    private String use_code;

    /**
     * The public no-argument constructor builds an empty bean that the setters fill. The Parcel
     * constructor is the other way to create one.
     */
    public HotelOrderBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeString(this.ho_id);
        dest.writeString(this.title);
        dest.writeString(this.hotel_address);
        dest.writeString(this.pic);
        dest.writeString(this.in_at);
        dest.writeString(this.room_num);
        dest.writeString(this.total_price);
        dest.writeString(this.status);
        dest.writeString(this.use_code);
    }

    /**
     * The reads must match the write order exactly. A field added to only one of the two methods
     * would shift every later field.
     */
    protected HotelOrderBean(Parcel in) {
        this.ho_id = in.readString();
        this.title = in.readString();
        this.hotel_address = in.readString();
        this.pic = in.readString();
        this.in_at = in.readString();
        this.room_num = in.readString();
        this.total_price = in.readString();
        this.status = in.readString();
        this.use_code = in.readString();
    }

    /**
     * Android looks this field up by the exact name CREATOR. newArray builds typed arrays when
     * several beans are read together.
     */
    public static final Creator<HotelOrderBean> CREATOR = new Creator<HotelOrderBean>() {
        @Override
        public HotelOrderBean createFromParcel(Parcel source) {
            return new HotelOrderBean(source);
        }

        @Override
        public HotelOrderBean[] newArray(int size) {
            return new HotelOrderBean[size];
        }
    };
}

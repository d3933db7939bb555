/*
 * Packs a hotel booking request into a Parcel so it can travel as an Intent extra. writeToParcel
 * writes the six String fields in declaration order, the protected constructor reads them back in
 * the same order, and CREATOR lets Android rebuild the object in the receiving activity.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * A hotel booking request, passed to PayActivity as the "HotelYDInfo" extra.
 */
@Data
public class HotelYDInfo implements Parcelable {
    // 房型索引
    private String hr_id;
    // 入住时间
    private String in_at;
    // 离店时间
    private String out_at;
    // 房间数量
    private String room_num;
    // 入住人
    private String name;
    // 电话
    private String phone;

    public HotelYDInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeString(this.hr_id);
        dest.writeString(this.in_at);
        dest.writeString(this.out_at);
        dest.writeString(this.room_num);
        dest.writeString(this.name);
        dest.writeString(this.phone);
    }

    /**
     * A field that was null when written is read back as null.
     */
    protected HotelYDInfo(Parcel in) {
        this.hr_id = in.readString();
        this.in_at = in.readString();
        this.out_at = in.readString();
        this.room_num = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
    }

    /**
     * Uses the name CREATOR because Android requires it for a Parcelable. It passes each Parcel to
     * the constructor above.
     */
    public static final Creator<HotelYDInfo> CREATOR = new Creator<HotelYDInfo>() {
        @Override
        public HotelYDInfo createFromParcel(Parcel source) {
            return new HotelYDInfo(source);
        }

        @Override
        public HotelYDInfo[] newArray(int size) {
            return new HotelYDInfo[size];
        }
    };
}

/*
 * Carries one saved address as Strings: contact, phone, province, city and district codes and
 * names, the detail text and the default flag. It moves between screens as a Parcelable.
 * writeToParcel writes the eleven fields, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * Parcelable because ChooseAddressActivity returns it as the "address" result extra.
 */
@Data
public class AddressDetail implements Parcelable {
    // 地址索引
    private String ua_id;
    // 联系人
    private String name;
    // 电话
    private String phone;
    // 省编号、省名
    private String p_code;
    private String p_name;
    // 市编号、市名
    private String c_code;
    private String c_name;
    // 区编号、区名
    private String a_code;
    private String a_name;
    // 详细地址
    private String address_detail;
    // "1" 默认地址
    private String is_default;

    /**
     * Needed beside the Parcel constructor so that an empty instance can be created and then
     * filled through its setters.
     */
    public AddressDetail() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeString(this.ua_id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.p_code);
        dest.writeString(this.p_name);
        dest.writeString(this.c_code);
        dest.writeString(this.c_name);
        dest.writeString(this.a_code);
        dest.writeString(this.a_name);
        dest.writeString(this.address_detail);
        dest.writeString(this.is_default);
    }

    /**
     * A new field must be added here and in writeToParcel at the same position; otherwise every
     * later field reads a shifted value.
     */
    protected AddressDetail(Parcel in) {
        this.ua_id = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.p_code = in.readString();
        this.p_name = in.readString();
        this.c_code = in.readString();
        this.c_name = in.readString();
        this.a_code = in.readString();
        this.a_name = in.readString();
        this.address_detail = in.readString();
        this.is_default = in.readString();
    }

    /**
     * Android's Parcelable mechanism finds this public static CREATOR field by name in order to
     * rebuild instances.
     */
    public static final Creator<AddressDetail> CREATOR = new Creator<AddressDetail>() {
        @Override
        public AddressDetail createFromParcel(Parcel source) {
            return new AddressDetail(source);
        }

        @Override
        public AddressDetail[] newArray(int size) {
            // Used for typed arrays; every slot starts as null.
            return new AddressDetail[size];
        }
    };
}

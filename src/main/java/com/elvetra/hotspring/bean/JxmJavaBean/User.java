/*
 * Holds a user's profile and account values as strings, plus an int is_password flag, and lets
 * them travel between Android components as a Parcelable. writeToParcel writes every field in a
 * fixed order, and the Parcel constructor reads them back in that same order. CREATOR calls that
 * constructor when the platform rebuilds an instance. The no-argument constructor leaves every
 * field null or zero for the setters generated by Lombok's @Data to fill.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class User implements Parcelable {
    /**
     * id : 85
     * uname :
     * rname :
     * addtime : 1527498681
     * summoney : 0.00
     * sumtimes : null
     * status : 0
     * tel :
     * rand : 495348
     * sex : 男
     * province : null
     * city : null
     * pic : img/user/1545034635422.jpg
     * balance : 5.00
     * integral : 0
     * level_id : 1
     * pid : 0
     * wxopenid : null
     * qqopenid : null
     * email : null
     * idcard : null
     * fximgurl : null
     * birthday :
     * is_password : 1
     */

    private String id;
    private String uname;
    private String rname;
    private String addtime;
    /**
     * Money amounts such as summoney and balance are strings like 0.00 and must be parsed before
     * any arithmetic.
     */
    private String summoney;
    private String sumtimes;
    private String status;
    private String tel;
    private String rand;
    private String sex;
    private String province;
    private String city;
    private String pic;
    private String balance;
    private String integral;
    private String level_id;
    private String pid;
    private String wxopenid;
    private String qqopenid;
    private String email;
    private String idcard;
    private String fximgurl;
    private String birthday;
    /**
     * The only int field; it is written and read with writeInt and readInt, while every other
     * field uses the string calls.
     */
    private int is_password;

    public String getId() {
        return id;
    }

    public String getUname() {
        return uname;
    }

    public String getRname() {
        return rname;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getSummoney() {
        return summoney;
    }

    public String getSumtimes() {
        return sumtimes;
    }

    public String getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public String getRand() {
        return rand;
    }

    public String getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getPic() {
        return pic;
    }

    public String getBalance() {
        return balance;
    }

    public String getIntegral() {
        return integral;
    }

    public String getLevel_id() {
        return level_id;
    }

    public String getPid() {
        return pid;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public String getQqopenid() {
        return qqopenid;
    }

    public String getEmail() {
        return email;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getFximgurl() {
        return fximgurl;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getIs_password() {
        return is_password;
    }

    /**
     * Needed alongside the protected Parcel constructor, since declaring that one stops Java from
     * supplying a default constructor.
     */
    public User() {
    }
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Android looks up this static CREATOR field by name to rebuild User objects from a Parcel, so
     * it must stay public static final.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format: sex is written after fximgurl rather than where
        // it is declared, and the Parcel constructor must read in exactly this order or values
        // land in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.uname);
        dest.writeString(this.rname);
        dest.writeString(this.addtime);
        dest.writeString(this.summoney);
        dest.writeString(this.sumtimes);
        dest.writeString(this.status);
        dest.writeString(this.tel);
        dest.writeString(this.rand);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.pic);
        dest.writeString(this.balance);
        dest.writeString(this.integral);
        dest.writeString(this.level_id);
        dest.writeString(this.pid);
        dest.writeString(this.wxopenid);
        dest.writeString(this.qqopenid);
        dest.writeString(this.email);
        dest.writeString(this.idcard);
        dest.writeString(this.fximgurl);
        dest.writeString(this.sex);
        dest.writeString(this.birthday);
        dest.writeInt(this.is_password);
    }

    /**
     * Restores a User by reading values in the order writeToParcel wrote them, so adding a field
     * means adding a write and a read at the same position in both methods.
     */
    protected User(Parcel in) {
        this.id = in.readString();
        this.uname = in.readString();
        this.rname = in.readString();
        this.addtime = in.readString();
        this.summoney = in.readString();
        this.sumtimes = in.readString();
        this.status = in.readString();
        this.tel = in.readString();
        this.rand = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.pic = in.readString();
        this.balance = in.readString();
        this.integral = in.readString();
        this.level_id = in.readString();
        this.pid = in.readString();
        this.wxopenid = in.readString();
        this.qqopenid = in.readString();
        this.email = in.readString();
        this.idcard = in.readString();
        this.fximgurl = in.readString();
        this.sex = in.readString();
        this.birthday = in.readString();
        // Read last, matching the final writeInt in writeToParcel, so any new field must sit at
        // the same point relative to it in both methods.
        this.is_password = in.readInt();
    }
}

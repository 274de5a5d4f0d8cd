/*
 * Display entry for one selectable participant that can be packed into a Parcel. It carries the
 * participant's id, name, nickname, sort letters, avatar, mobile and registration flag. All seven
 * fields are written and read in the same order, the two ints with writeInt and readInt and the
 * rest as strings, so writeToParcel and the Parcel constructor must always change together.
 */
package net.peltevan.app.bean.schedule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择参与人员列表展示实体类
 */
public class SelectListUser implements Parcelable {
    //用户ID
    private int userId;
    private String name;
    private String nickName;
    //首字母
    private String sortLetters;
    //头像url
    private String avatarImg;
    //手机号码
    private String mobile;
    //是否是注册用户 1是
    private int isRegistered;

    public SelectListUser() {
    }

    /**
     * nickName is not among the parameters, so it stays null until setNickName is called; the
     * other values are stored as given, without checks.
     */
    public SelectListUser(int userId,String name,String sortLetters,String avatarImg,String mobile,int isRegistered){
        this.userId=userId;
        this.name=name;
        this.sortLetters=sortLetters;
        this.avatarImg=avatarImg;
        this.mobile=mobile;
        this.isRegistered=isRegistered;
    }



    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(int isRegistered) {
        this.isRegistered = isRegistered;
    }

    @Override
    public String toString() {
        // Covers the six constructor fields; nickName is not part of the text.
        return "SelectListUser{" +
                "userId=" + userId +
                ", name='" + name + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                ", avatarImg='" + avatarImg + '\'' +
                ", mobile='" + mobile + '\'' +
                ", isRegistered=" + isRegistered +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userId and isRegistered are primitives, so an unset value travels as 0 rather than null;
        // a user built with isRegistered 1 reads back as 1, and one made with the empty
        // constructor as 0.
        dest.writeInt(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.nickName);
        dest.writeString(this.sortLetters);
        dest.writeString(this.avatarImg);
        dest.writeString(this.mobile);
        dest.writeInt(this.isRegistered);
    }

    protected SelectListUser(Parcel in) {
        this.userId = in.readInt();
        this.name = in.readString();
        this.nickName = in.readString();
        this.sortLetters = in.readString();
        this.avatarImg = in.readString();
        this.mobile = in.readString();
        this.isRegistered = in.readInt();
    }

    /**
     * Found by name by the framework; createFromParcel delegates to the protected Parcel
     * constructor above.
     */
    public static final Creator<SelectListUser> CREATOR = new Creator<SelectListUser>() {
        @Override
        public SelectListUser createFromParcel(Parcel source) {
            return new SelectListUser(source);
        }

        @Override
        public SelectListUser[] newArray(int size) {
            return new SelectListUser[size];
        }
    };
}

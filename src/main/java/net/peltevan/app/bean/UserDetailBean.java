/*
 * Holds one user's profile as boxed numbers and strings, and can travel between Android components
 * as a Parcelable. writeToParcel writes all fifteen fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR calls that constructor for the
 * framework. Numeric fields go through writeValue and readValue so a null survives the round trip,
 * while strings use writeString and readString. Adding, removing or reordering a field means
 * changing both methods together.
 */
package net.peltevan.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDetailBean implements Parcelable {
    private Long id;
    private Integer userId; //api用户ID
    private String userName;
    private String mobile;
    private String email;
    private Integer sex;
    private String avatarImg;
    private String avatarImg_b;
    private String avatarImg_s;
    private String signature;
    private Long addTime;
    private Integer isRegistered;
    private String chatUserId;
    private String nickName;
    private String sortLetters;

    /**
     * The no-argument constructor leaves every field null until the setters fill it.
     */
    public UserDetailBean() {
    }

    public Long getId() {
        return id;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public String getAvatarImg_b() {
        return avatarImg_b;
    }

    public void setAvatarImg_b(String avatarImg_b) {
        this.avatarImg_b = avatarImg_b;
    }

    public String getAvatarImg_s() {
        return avatarImg_s;
    }

    public void setAvatarImg_s(String avatarImg_s) {
        this.avatarImg_s = avatarImg_s;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Integer getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(Integer isRegistered) {
        this.isRegistered = isRegistered;
    }

    public String getChatUserId() {
        return chatUserId;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a bean with id 7L and sex null writes a tagged Long 7, then userId and three
        // strings, then a null marker for sex, which readValue later turns back into null rather
        // than 0.
        dest.writeValue(this.id);
        dest.writeValue(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.mobile);
        dest.writeString(this.email);
        dest.writeValue(this.sex);
        dest.writeString(this.avatarImg);
        dest.writeString(this.avatarImg_b);
        dest.writeString(this.avatarImg_s);
        dest.writeString(this.signature);
        dest.writeValue(this.addTime);
        dest.writeValue(this.isRegistered);
        dest.writeString(this.chatUserId);
        dest.writeString(this.nickName);
        dest.writeString(this.sortLetters);
    }

    /**
     * Each read must line up with the write at the same position; reading sex with readString, for
     * instance, would shift and misread every later field.
     */
    protected UserDetailBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userName = in.readString();
        this.mobile = in.readString();
        this.email = in.readString();
        this.sex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.avatarImg = in.readString();
        this.avatarImg_b = in.readString();
        this.avatarImg_s = in.readString();
        this.signature = in.readString();
        this.addTime = (Long) in.readValue(Long.class.getClassLoader());
        this.isRegistered = (Integer) in.readValue(Integer.class.getClassLoader());
        this.chatUserId = in.readString();
        this.nickName = in.readString();
        this.sortLetters = in.readString();
    }

    /**
     * The framework finds this field by the exact name CREATOR; newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<UserDetailBean> CREATOR = new Parcelable.Creator<UserDetailBean>() {
        @Override
        public UserDetailBean createFromParcel(Parcel source) {
            return new UserDetailBean(source);
        }

        @Override
        public UserDetailBean[] newArray(int size) {
            return new UserDetailBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints all fifteen fields, wrapping strings in single quotes, so a null string shows as
        // 'null'.
        return "UserDetailBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", sex=" + sex +
                ", avatarImg='" + avatarImg + '\'' +
                ", avatarImg_b='" + avatarImg_b + '\'' +
                ", avatarImg_s='" + avatarImg_s + '\'' +
                ", signature='" + signature + '\'' +
                ", addTime=" + addTime +
                ", isRegistered=" + isRegistered +
                ", chatUserId='" + chatUserId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                '}';
    }
}

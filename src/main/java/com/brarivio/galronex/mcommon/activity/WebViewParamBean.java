/*
 * Parcelable bundle of parameters for opening a web page: title, URL, token and share flags, link
 * icon and text, and a key. Parcel writing and reading mirror each other field by field, so
 * instances can be passed between Android components and rebuilt intact.
 */
package com.brarivio.galronex.mcommon.activity;

import android.os.Parcel;
import android.os.Parcelable;

public class WebViewParamBean implements Parcelable {

    private String title;       // 标题
    private boolean needToken;  // 是否需要添加token
    private String url;         // 链接地址

    private boolean catched;

    // linkLogo  图标
    private String linkLogo;
    // linkContent 内容
    private String linkContent;
    private String coopKey;

    private boolean needShare;

    public String getCoopKey() {
        return coopKey;
    }

    public void setCoopKey(String coopKey) {
        this.coopKey = coopKey;
    }

    public String getLinkLogo() {
        return linkLogo;
    }

    public void setLinkLogo(String linkLogo) {
        this.linkLogo = linkLogo;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public boolean isNeedShare() {
        return needShare;
    }

    public void setNeedShare(boolean needShare) {
        this.needShare = needShare;
    }

    public boolean isNeedToken() {
        return needToken;
    }

    public void setNeedToken(boolean needToken) {
        this.needToken = needToken;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCatched() {
        return catched;
    }

    public void setCatched(boolean catched) {
        this.catched = catched;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in exactly
        // the same order. A new field must be added at the same position in both places, or every
        // later field will be read from the wrong slot.
        dest.writeString(this.title);
        // Booleans take one byte each: 1 for true, 0 for false.
        dest.writeByte(this.needToken ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeByte(this.catched ? (byte) 1 : (byte) 0);
        dest.writeString(this.linkLogo);
        dest.writeString(this.linkContent);
        dest.writeString(this.coopKey);
        dest.writeByte((byte)(needShare?1:0));
    }

    /**
     * Android calls this creator to rebuild instances, and arrays of them, from a parcel.
     */
    public static final Creator<WebViewParamBean> CREATOR = new Creator<WebViewParamBean>() {
        @Override
        public WebViewParamBean createFromParcel(Parcel in) {
            return new WebViewParamBean(in);
        }

        @Override
        public WebViewParamBean[] newArray(int size) {
            // The returned array holds only nulls.
            return new WebViewParamBean[size];
        }
    };

    public WebViewParamBean(Parcel in) {
        this.title = in.readString();
        // Any byte other than 1 reads back as false.
        this.needToken = in.readByte() == 1;
        this.url = in.readString();
        this.catched = in.readByte() == 1;
        this.linkLogo = in.readString();
        this.linkContent = in.readString();
        this.coopKey = in.readString();
        this.needShare = in.readByte()==1;
    }

    /**
     * This shorter constructor leaves linkLogo, linkContent and coopKey null and needShare false.
     */
    public WebViewParamBean(String title, boolean needToken, String url, boolean catched) {
        this.title = title;
        this.needToken = needToken;
        this.url = url;
        this.catched = catched;
    }

    public WebViewParamBean(String title, boolean needToken, String url, boolean catched, String linkLogo, String linkContent, String coopKey, boolean needShare) {
        this.title = title;
        this.needToken = needToken;
        this.url = url;
        this.catched = catched;
        this.linkLogo = linkLogo;
        this.linkContent = linkContent;
        this.coopKey = coopKey;
        this.needShare = needShare;
    }

    @Override
    public String toString() {
        // The text shows only catched, title, needToken and url. The link fields, coopKey and
        // needShare are left out.
        return "WebViewParamBean{" +
                "catched=" + catched +
                ", title='" + title + '\'' +
                ", needToken=" + needToken +
                ", url='" + url + '\'' +
                '}';
    }
}

/*
 * Carries an app's signing details between processes as a Parcelable: root CA id and owner,
 * signing certificate id, signer, and a list of extended permission names. writeToParcel and
 * readFromParcel must keep the same field order, four strings then the list, or values land in the
 * wrong fields. CREATOR makes a fresh instance and fills it through readFromParcel.
 */
package com.brirara.apiservice.aidl.system.application;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Xpos应用签名信息
 */
public class AppSignInfo implements Parcelable {
    /**
     * 根证书ID
     */
    private String rootCAId;
    /**
     * 根证书所有者
     */
    private String rootCAOwer;
    /**
     * 签名证书ID
     */
    private String CAId;
    /**
     * 签名者
     */
    private String signer;
    /**
     * 支持的扩展权限列表
     */
    private List<String> extendPermissions;


    public String getCAId() {
        return CAId;
    }

    public List<String> getExtendPermissions() {
        return extendPermissions;
    }

    public String getRootCAId() {
        return rootCAId;
    }

    public String getRootCAOwer() {
        return rootCAOwer;
    }

    public String getSigner() {
        return signer;
    }

    public AppSignInfo() {
        // The list starts empty rather than null because readFromParcel fills it in place.
        extendPermissions = new ArrayList<String>();
    }

    public void setRootCAId(String rootCAId) {
        this.rootCAId = rootCAId;
    }

    public void setRootCAOwer(String rootCAOwer) {
        this.rootCAOwer = rootCAOwer;
    }

    public void setCAId(String CAId) {
        this.CAId = CAId;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public void setExtendPermissions(List<String> extendPermissions) {
        this.extendPermissions = extendPermissions;
    }

    /**
     * build Object from parcel object
     */
    public void readFromParcel(Parcel parcel) {
        this.rootCAId = parcel.readString();
        this.rootCAOwer = parcel.readString();
        this.CAId = parcel.readString();
        this.signer = parcel.readString();
        // readStringList fills the existing list object instead of creating one; CREATOR always
        // passes a freshly built, empty list.
        parcel.readStringList(this.extendPermissions);
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rootCAId);
        dest.writeString(rootCAOwer);
        dest.writeString(CAId);
        dest.writeString(signer);
        dest.writeStringList(extendPermissions);
    }

    public static final Parcelable.Creator<AppSignInfo> CREATOR = new Parcelable.Creator<AppSignInfo>() {
        public AppSignInfo createFromParcel(Parcel source) {
            AppSignInfo signInfo = new AppSignInfo();
            signInfo.readFromParcel(source);
            return signInfo;
        }

        public AppSignInfo[] newArray(int size) {
            // Returns an array of the given size holding only nulls.
            return new AppSignInfo[size];
        }
    };
}

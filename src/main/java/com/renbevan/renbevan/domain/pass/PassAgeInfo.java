/*
 * Value object that Gson fills from three JSON keys and that can also be passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order. readFromParcel,
 * called by the Parcel constructor that CREATOR uses, reads them back in that same order.
 */
package com.renbevan.renbevan.domain.pass;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PassAgeInfo implements Parcelable {
    @SerializedName("h_cmtr_utl_age_cd")
    private String cmtrUrlAgeCd;

    @SerializedName("h_comn_cd_nm")
    private String comnCdNm;

    @SerializedName("h_cmtr_knd_cd")
    private String cmtrKndCd;

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel. newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<PassAgeInfo> CREATOR = new Parcelable.Creator<PassAgeInfo>() {
        @Override
        public PassAgeInfo createFromParcel(Parcel in) {
            return new PassAgeInfo(in);
        }

        @Override
        public PassAgeInfo[] newArray(int size) {
            return new PassAgeInfo[size];
        }
    };

    public PassAgeInfo( Parcel in ) {
        readFromParcel( in );
    }

    public String getCmtrKndCd() {
        return cmtrKndCd;
    }

    public String getCmtrUrlAgeCd() {
        return cmtrUrlAgeCd;
    }

    public String getComnCdNm() {
        return comnCdNm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in exactly the order writeToParcel writes, because a Parcel stores values without
     * names. Swapping two of these lines would silently put each value into the wrong field.
     */
    public void readFromParcel( Parcel in ) {
        cmtrUrlAgeCd = in.readString();
        comnCdNm     = in.readString();
        cmtrKndCd    = in.readString();
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( cmtrUrlAgeCd );
        dest.writeString( comnCdNm );
        dest.writeString( cmtrKndCd );

    }
}

/*
 * Counterpart of PassAgeInfo for period entries. Gson fills three String fields, and the
 * Parcelable methods let instances cross Android component boundaries. writeToParcel and
 * readFromParcel must keep the same field order, cmtrUrlTrmCd, comnCdNm, cmtrKndCd, because a
 * Parcel stores only values and not names.
 */
package com.renbevan.renbevan.domain.pass;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PassPeriodInfo implements Parcelable{

    @SerializedName("h_cmtr_utl_trm_cd")
    private String cmtrUrlTrmCd;

    @SerializedName("h_comn_cd_nm")
    private String comnCdNm;

    @SerializedName("h_cmtr_knd_cd")
    private String cmtrKndCd;



    public static final Parcelable.Creator<PassPeriodInfo> CREATOR = new Parcelable.Creator<PassPeriodInfo>() {
        @Override
        public PassPeriodInfo createFromParcel(Parcel in) {
            return new PassPeriodInfo(in);
        }

        @Override
        public PassPeriodInfo[] newArray(int size) {
            return new PassPeriodInfo[size];
        }
    };

    /**
     * Restores every field by delegating to readFromParcel. A field added to the class must
     * therefore be added to both readFromParcel and writeToParcel.
     */
    public PassPeriodInfo( Parcel in ){
        readFromParcel( in );
    }



    public String getCmtrKndCd() {
        return cmtrKndCd;
    }

    public String getCmtrUrlTrmCd() {
        return cmtrUrlTrmCd;
    }

    public String getComnCdNm() {
        return comnCdNm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel( Parcel in ) {
        cmtrUrlTrmCd = in.readString();
        comnCdNm     = in.readString();
        cmtrKndCd    = in.readString();
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( cmtrUrlTrmCd );
        dest.writeString( comnCdNm );
        dest.writeString( cmtrKndCd );

    }

}

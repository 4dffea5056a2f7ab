/*
 * Loads the intro's banner data in one call and holds the parsed answer. executeDao needs no
 * request object, since the service call takes no parameters, and isPending is always false. Each
 * of the thirty response fields maps one JSON key to a list of AdInfo. The intro reads each list
 * through a getter of its own, and a key the server leaves out keeps its field null.
 */
package com.renbevan.renbevan.dao.common;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.domain.KTCommonDomain;

import java.util.List;

/**
 * Fetches the banner ads of the intro: thirty lists AD00..AD09, BD00..BD09 and CD00..CD09, each of
 * AdInfo entries.
 */
public class AdDataDao extends KTCommonDao {
    private AdDataResponse mResponse;

    @Override
    public int getId() {
        return R.id.dao_ad_data;
    }

    @Override
    protected void executeDao() {
        // Builds a fresh adapter and service on each run and blocks until the parsed response
        // returns; processDomain then handles it, and getResponse stays null until this has run.
        mResponse = getRestAdapterBuilder().build().create(CommonService.class).getAdData();
        processDomain(mResponse);
    }

    @Override
    public boolean isPending() {
        // Fixed false, unlike the cart daos, whose flag starts true and can be set.
        return false;
    }

    public AdDataResponse getResponse() {
        return mResponse;
    }

    /**
     * One banner: the image file name on the server, how long it shows (ms) and the page it opens.
     * The group id is set by the intro from the list the entry came in.
     */
    public class AdInfo {
        /**
         * Gson fills these three from the keys named; a missing key leaves the strings null and
         * duration 0.
         */
        @SerializedName("ad_img_sv_fle_nm")
        private String ad_img_sv_fle_nm;
        @SerializedName("duration")
        private long duration;
        @SerializedName("url")
        private String url;
        /**
         * Null until setGroupId is called.
         */
        private String groupId;

        public String getAd_img_sv_fle_nm() {
            return ad_img_sv_fle_nm;
        }

        public long getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }

    /**
     * Keys run in three series of ten, AD, BD and CD with suffixes 00 to 09; each field is named
     * after its key in lower case.
     */
    public class AdDataResponse extends KTCommonDomain {
        /**
         * Entries keep their JSON array order; the field is null when the key is absent and empty
         * when the server sends an empty array.
         */
        @SerializedName("AD00")
        private List<AdInfo> ad00List;

        @SerializedName("AD01")
        private List<AdInfo> ad01List;

        @SerializedName("AD02")
        private List<AdInfo> ad02List;

        @SerializedName("AD03")
        private List<AdInfo> ad03List;

        @SerializedName("AD04")
        private List<AdInfo> ad04List;

        @SerializedName("AD05")
        private List<AdInfo> ad05List;

        @SerializedName("AD06")
        private List<AdInfo> ad06List;

        @SerializedName("AD07")
        private List<AdInfo> ad07List;

        @SerializedName("AD08")
        private List<AdInfo> ad08List;

        @SerializedName("AD09")
        private List<AdInfo> ad09List;

        /**
         * Second series, BD00 to BD09, mapped the same way as the AD series.
         */
        @SerializedName("BD00")
        private List<AdInfo> bd00List;

        @SerializedName("BD01")
        private List<AdInfo> bd01List;

        @SerializedName("BD02")
        private List<AdInfo> bd02List;

        @SerializedName("BD03")
        private List<AdInfo> bd03List;

        @SerializedName("BD04")
        private List<AdInfo> bd04List;

        @SerializedName("BD05")
        private List<AdInfo> bd05List;

        @SerializedName("BD06")
        private List<AdInfo> bd06List;

        @SerializedName("BD07")
        private List<AdInfo> bd07List;

        @SerializedName("BD08")
        private List<AdInfo> bd08List;

        @SerializedName("BD09")
        private List<AdInfo> bd09List;

        /**
         * Third series, CD00 to CD09, mapped the same way.
         */
        @SerializedName("CD00")
        private List<AdInfo> cd00List;

        @SerializedName("CD01")
        private List<AdInfo> cd01List;

        @SerializedName("CD02")
        private List<AdInfo> cd02List;

        @SerializedName("CD03")
        private List<AdInfo> cd03List;

        @SerializedName("CD04")
        private List<AdInfo> cd04List;

        @SerializedName("CD05")
        private List<AdInfo> cd05List;

        @SerializedName("CD06")
        private List<AdInfo> cd06List;

        @SerializedName("CD07")
        private List<AdInfo> cd07List;

        @SerializedName("CD08")
        private List<AdInfo> cd08List;

        @SerializedName("CD09")
        private List<AdInfo> cd09List;

        /**
         * Each getter returns the parsed list itself, not a copy, so changes made through it, such
         * as setGroupId on its entries, persist in the response.
         */
        public List<AdInfo> getAD00List() {
            return ad00List;
        }

        public List<AdInfo> getAD01List() {
            return ad01List;
        }

        public List<AdInfo> getAD02List() {
            return ad02List;
        }

        public List<AdInfo> getAD03List() {
            return ad03List;
        }

        public List<AdInfo> getAD04List() {
            return ad04List;
        }

        public List<AdInfo> getAD05List() {
            return ad05List;
        }

        public List<AdInfo> getAD06List() {
            return ad06List;
        }

        public List<AdInfo> getAD07List() {
            return ad07List;
        }

        public List<AdInfo> getAD08List() {
            return ad08List;
        }

        public List<AdInfo> getAD09List() {
            return ad09List;
        }

        /**
         * The BD getters follow the same pattern; check for null before iterating, as a missing
         * key gives null.
         */
        public List<AdInfo> getBD00List() {
            return bd00List;
        }

        public List<AdInfo> getBD01List() {
            return bd01List;
        }

        public List<AdInfo> getBD02List() {
            return bd02List;
        }

        public List<AdInfo> getBD03List() {
            return bd03List;
        }

        public List<AdInfo> getBD04List() {
            return bd04List;
        }

        public List<AdInfo> getBD05List() {
            return bd05List;
        }

        public List<AdInfo> getBD06List() {
            return bd06List;
        }

        public List<AdInfo> getBD07List() {
            return bd07List;
        }

        public List<AdInfo> getBD08List() {
            return bd08List;
        }

        public List<AdInfo> getBD09List() {
            return bd09List;
        }

        /**
         * The CD getters likewise return the field as parsed, null included.
         */
        public List<AdInfo> getCD00List() {
            return cd00List;
        }

        public List<AdInfo> getCD01List() {
            return cd01List;
        }

        public List<AdInfo> getCD02List() {
            return cd02List;
        }

        public List<AdInfo> getCD03List() {
            return cd03List;
        }

        public List<AdInfo> getCD04List() {
            return cd04List;
        }

        public List<AdInfo> getCD05List() {
            return cd05List;
        }

        public List<AdInfo> getCD06List() {
            return cd06List;
        }

        public List<AdInfo> getCD07List() {
            return cd07List;
        }

        public List<AdInfo> getCD08List() {
            return cd08List;
        }

        /**
         * Last of the thirty getters; like the others it may return null.
         */
        public List<AdInfo> getCD09List() {
            return cd09List;
        }
    }
}

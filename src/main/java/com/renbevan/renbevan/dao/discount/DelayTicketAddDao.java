/*
 * Checks a delayed ticket and returns the matching ticket rows. The caller fills a
 * DelayTicketAddRequest, sets it and runs the DAO. executeDao makes one DiscountService call with
 * eight values and hands the reply to processDomain. The reply nests the rows as disc_infos, then
 * disc_info, then a list of DiscInfo, so readers walk
 * getResponse().getDiscInfos().getDcInfoList().
 */
package com.renbevan.renbevan.dao.discount;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

import java.util.List;

/**
 * 지연할인 승차권 확인: the four parts of a delayed ticket's return number are checked and the ticket
 * comes back.
 */
public class DelayTicketAddDao extends KTCommonDao {
    private DelayTicketAddRequest mRequest;
    private DelayTicketAddResponse mResponse;

    @Override
    public int getId() {
        return R.id.dao_delay_ticket_add;
    }

    @Override
    protected void executeDao() {
        // The values are sent as count, sale date, window number, sale sequence number, then
        // password, which is not the order the getters are declared in. DiscountService takes them
        // by position, so this call fixes the order and must match its parameters.
        mResponse = getRestAdapterBuilder().build().create(DiscountService.class)
                .addDelayTicket(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey(), mRequest.getH_dlay_disc_cnt(),
                        mRequest.getH_orgtk_ret_sale_dt(), mRequest.getH_orgtk_wct_no(), mRequest.getH_orgtk_sale_sqno(),
                        mRequest.getH_orgtk_ret_pwd());
        processDomain(mResponse);
    }

    public DelayTicketAddResponse getResponse() {
        return mResponse;
    }

    public void setRequest(DelayTicketAddRequest request) {
        mRequest = request;
    }

    public class DelayTicketAddRequest extends KTCommonRequest {
        // 지연할인 매수
        private String h_dlay_disc_cnt;
        /**
         * In the reply, the date and password use different names (h_orgtk_sale_dt and
         * h_orgtk_tk_ret_pwd). Code that copies fields by name between request and reply would
         * therefore miss these two.
         */
        private String h_orgtk_ret_sale_dt;
        private String h_orgtk_wct_no;
        private String h_orgtk_sale_sqno;
        private String h_orgtk_ret_pwd;

        public String getH_dlay_disc_cnt() {
            return h_dlay_disc_cnt;
        }

        public String getH_orgtk_ret_pwd() {
            return h_orgtk_ret_pwd;
        }

        public String getH_orgtk_ret_sale_dt() {
            return h_orgtk_ret_sale_dt;
        }

        public String getH_orgtk_sale_sqno() {
            return h_orgtk_sale_sqno;
        }

        public String getH_orgtk_wct_no() {
            return h_orgtk_wct_no;
        }

        public void setH_dlay_disc_cnt(String h_dlay_disc_cnt) {
            this.h_dlay_disc_cnt = h_dlay_disc_cnt;
        }

        public void setH_orgtk_ret_pwd(String h_orgtk_ret_pwd) {
            this.h_orgtk_ret_pwd = h_orgtk_ret_pwd;
        }

        public void setH_orgtk_ret_sale_dt(String h_orgtk_ret_sale_dt) {
            this.h_orgtk_ret_sale_dt = h_orgtk_ret_sale_dt;
        }

        public void setH_orgtk_sale_sqno(String h_orgtk_sale_sqno) {
            this.h_orgtk_sale_sqno = h_orgtk_sale_sqno;
        }

        public void setH_orgtk_wct_no(String h_orgtk_wct_no) {
            this.h_orgtk_wct_no = h_orgtk_wct_no;
        }
    }

    /**
     * Gson fills the three nested levels from the disc_infos and disc_info keys. Any level missing
     * from the reply stays null, so callers must check each getter before reaching the list.
     */
    public class DelayTicketAddResponse extends KTCommonDomain {
        @SerializedName("disc_infos")
        private DiscInfos discInfos;

        public DiscInfos getDiscInfos() {
            return discInfos;
        }

        /**
         * DiscInfos and DiscInfo are non-static classes nested inside the response.
         * DelayTicketListDao, by contrast, uses the shared domain DiscInfo type.
         */
        public class DiscInfos {
            @SerializedName("disc_info")
            private List<DiscInfo> dcInfoList;

            public List<DiscInfo> getDcInfoList() {
                return dcInfoList;
            }

            public class DiscInfo {
                @SerializedName("h_orgtk_wct_no")
                private String h_orgtk_wct_no;
                @SerializedName("h_orgtk_sale_dt")
                private String h_orgtk_sale_dt;
                @SerializedName("h_orgtk_sale_sqno")
                private String h_orgtk_sale_sqno;
                @SerializedName("h_orgtk_tk_ret_pwd")
                private String h_orgtk_tk_ret_pwd;

                public String getH_orgtk_sale_dt() {
                    return h_orgtk_sale_dt;
                }

                public String getH_orgtk_sale_sqno() {
                    return h_orgtk_sale_sqno;
                }

                public String getH_orgtk_tk_ret_pwd() {
                    return h_orgtk_tk_ret_pwd;
                }

                public String getH_orgtk_wct_no() {
                    return h_orgtk_wct_no;
                }
            }
        }
    }
}

/*
 * Runs a product inquiry in place of the plain reservation inquiry, reusing all of RsvInquiryDao's
 * request, response, paging and next-time logic.
 */
package com.renbevan.renbevan.dao.reservation;

import java.io.Serializable;

public class RsvProductInquiryDao extends RsvInquiryDao implements Serializable {

    public RsvProductInquiryDao() {

    }

    @Override
    protected void executeDao() {

        // Sends the same request fields as the parent call except txtCertNo, and stores the result
        // in the inherited mResponse. isMore, isTransfer and the next-time helpers therefore work
        // on it unchanged. getId is not overridden, so it returns the parent's id.
        mResponse = getRestAdapterBuilder().build().create(ReservationService.class).getRsvProductInquiry(
            mRequest.getDevice(),
            mRequest.getVersion(),
            mRequest.getTxtSeatAttCd_4(),
            mRequest.getTxtSeatAttCd_3(),
            mRequest.getTxtSeatAttCd_2(),
            mRequest.getTxtCardPsgCnt(),
            mRequest.getTxtPsgFlg_5(),
            mRequest.getTxtPsgFlg_4(),
            mRequest.getTxtPsgFlg_3(),
            mRequest.getTxtPsgFlg_2(),
            mRequest.getTxtPsgFlg_1(),
            mRequest.getTxtGoHour(),
            mRequest.getSelGoTrain(),
            mRequest.getTxtGoStart(),
            mRequest.getTxtGoEnd(),
            mRequest.getTxtGoAbrdDt(),
            mRequest.getTxtJobDv(),
            mRequest.getTxtMenuId(),
            mRequest.getTxtGdNo(),
            mRequest.getRadJobId(),
            mRequest.getTxtTrnGpCd());

        processDomain(mResponse);
    }

}

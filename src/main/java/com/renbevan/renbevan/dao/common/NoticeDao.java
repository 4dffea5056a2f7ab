package com.renbevan.renbevan.dao.common;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.domain.KTCommonDomain;

/**
 * Fetches the current notice of prdMobileNotice.cache: its sequence number, board id, title and
 * whether it is still running.
 */
public class NoticeDao extends KTCommonDao {
    private NoticeResponse mResponse;

    @Override
    public int getId() {
        return R.id.dao_notice_data;
    }

    @Override
    protected void executeDao() {
        mResponse = getRestAdapterBuilder().build().create(CommonService.class).getNotice(getTimeStamp());
        processDomain(mResponse);
    }

    @Override
    public boolean isPending() {
        return false;
    }

    public NoticeResponse getResponse() {
        return mResponse;
    }

    public class NoticeResponse extends KTCommonDomain {
        // 게시물 일련번호
        private String ptwtSqno;
        // 게시판 아이디
        private String bbrdId;
        // 게시물 제목
        private String ptwtTtl;
        // 진행중 여부 (Y/N)
        private String ongoingFlg;

        public String getPtwtSqno() {
            return ptwtSqno;
        }

        public String getBbrdId() {
            return bbrdId;
        }

        public String getPtwtTtl() {
            return ptwtTtl;
        }

        public String getongoingFlg() {
            return ongoingFlg;
        }
    }
}

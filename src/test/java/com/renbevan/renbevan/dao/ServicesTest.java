package com.renbevan.renbevan.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.exception.AppException;

import com.renbevan.renbevan.StandInTestBase;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.dao.cart.CartListDao;
import com.renbevan.renbevan.dao.common.StationDataDao;
import com.renbevan.renbevan.dao.discount.MeritCertDao;
import com.renbevan.renbevan.dao.member.LoginDao;
import com.renbevan.renbevan.dao.member.MemberJoinDao;
import com.renbevan.renbevan.dao.pass.EnableDateDao;
import com.renbevan.renbevan.dao.payment.PointInquiryDao;
import com.renbevan.renbevan.dao.product.ProductListDao;
import com.renbevan.renbevan.dao.reservation.TimeInfoDao;
import com.renbevan.renbevan.dao.theme.FamilyCertDao;
import com.renbevan.renbevan.dao.ticket.TicketListDao;
import com.renbevan.renbevan.domain.pass.WctInfo;
import com.renbevan.renbevan.domain.reservation.TimeInfo;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** The DAOs against the railway stand-in, reached through the server setting. */
public class ServicesTest extends StandInTestBase {
    private static final String TOMORROW = LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);

    /** Joins a member through the app's join request; returns the member number. */
    private static String join(String name, String password) {
        MemberJoinDao dao = new MemberJoinDao();
        MemberJoinDao.MemberJoinRequest request = dao.new MemberJoinRequest();
        request.setCustNm(name);
        request.setCTN1("01012345678");
        request.setBirth("19800101");
        request.setEncCi("ci-" + name);
        request.setTxtPwd(password);
        request.setTxtPwd2(password);
        dao.setRequest(request);
        dao.execute();
        return dao.getResponse().getH_mb_crd_no();
    }

    private static LoginDao login(String memberNo, String password) {
        LoginDao dao = new LoginDao();
        LoginDao.LoginRequest request = dao.new LoginRequest();
        request.setLoginId(memberNo);
        request.setLoginPw(password);
        request.setLoginType("2");
        dao.setRequest(request);
        dao.execute();
        return dao;
    }

    @Test
    public void joinedMemberLogsInAndWrongPasswordIsRefused() {
        String no = join("홍길동", "pw1234");

        AppException refused = assertThrows(AppException.class, () -> login(no, "pw9999"));
        assertEquals("비밀번호가 일치하지 않습니다.", refused.getMessage());

        LoginDao.LoginResponse member = login(no, "pw1234").getResponse();
        assertEquals("IRZ000001", member.gethMsgCd());
        assertEquals(no, member.getStrMbCrdNo());
        assertEquals("홍길동", member.getStrCustNm());
    }

    /** One DAO of each service, in a member's session (member service: login above). */
    @Test
    public void eachServiceAnswersFromItsRequest() throws Exception {
        login(join("김철수", "pw1234"), "pw1234");

        StationDataDao stations = new StationDataDao();
        stations.execute();
        assertEquals("서울", stations.getStnList().get(0).getStnNm());

        TimeInfoDao timetable = new TimeInfoDao();
        TimeInfoDao.TimeInfoRequest train = timetable.new TimeInfoRequest();
        train.setTxtTrnNo("101");
        train.setTxtRunDt(TOMORROW);
        timetable.setRequest(train);
        timetable.execute();
        List<TimeInfo> stops = timetable.getResponse().getTime_infos().getTimeInfoList();
        assertEquals("서울", stops.get(0).getStnName());
        assertEquals("부산", stops.get(stops.size() - 1).getStnName());

        server.addCard("point", "9410000000000001", "1234", 3456);
        PointInquiryDao points = new PointInquiryDao();
        PointInquiryDao.PointInquiryRequest card = points.new PointInquiryRequest();
        card.setPointDvCd("2");
        card.setXpointNo("9410000000000001");
        card.setXpointPwd("1234");
        points.setRequest(card);
        points.execute();
        assertEquals("3456", points.getResponse().gethPoint());

        server.addCard("merit", "M0001", "5678", 0);
        MeritCertDao merit = new MeritCertDao();
        MeritCertDao.MeritCertRequest cert = merit.new MeritCertRequest();
        cert.setTxtFreeDiscCertNo("M0001");
        cert.setTxtAcptPwd("5678");
        cert.setTxtAbrdDt(TOMORROW);
        merit.setRequest(cert);
        merit.execute();
        assertTrue(merit.getResponse().getH_free_disc_cert_no().startsWith("FD"));

        server.addCard("family", "F0001", "0000", 0);
        FamilyCertDao family = new FamilyCertDao();
        FamilyCertDao.FamilyCertRequest familyCard = family.new FamilyCertRequest();
        familyCard.setH_cert_no("F0001");
        familyCard.setH_pwd("0000");
        familyCard.setH_abrd_dt(TOMORROW);
        family.setRequest(familyCard);
        family.execute();
        assertEquals("IRF000001", family.getCommonDomain().gethMsgCd());

        EnableDateDao pass = new EnableDateDao();
        EnableDateDao.EnableDateRequest kind = pass.new EnableDateRequest();
        kind.setTxtCmtrKndCd("0002");
        pass.setRequest(kind);
        pass.execute();
        boolean seoul = false;
        for (WctInfo station : pass.getResponse().getWctInfoList()) {
            seoul |= "서울".equals(station.getKorCdVal());
        }
        assertTrue(seoul);

        // a travel product booked on the web page (the member's session cookie goes along)
        try (InputStream page = new URL(KTURLs.getHost() + "/ebizmk/prd/reserve.do?gdNo=7001&cnt=2&dptDt=" + TOMORROW).openStream()) {
            page.readAllBytes();
        }
        ProductListDao products = new ProductListDao();
        ProductListDao.ProductListRequest page = products.new ProductListRequest();
        page.setTxtSelPage("1");
        page.setTxtCntPerPage("10");
        products.setRequest(page);
        products.execute();
        assertEquals("남도 미식 기차여행", products.getResponse().getMainInfo().getReseervationProductList().get(0).getProductName());

        CartListDao cart = new CartListDao();
        cart.setRequest(cart.new CartListRequest());
        cart.execute();
        assertEquals("남도 미식 기차여행", cart.getResponse().getCartInfos().getCartInfoList().get(0).getH_gd_nm());

        TicketListDao tickets = new TicketListDao();
        TicketListDao.TicketListRequest usable = tickets.new TicketListRequest();
        usable.setTxtIndex("1");
        tickets.setRequest(usable);
        tickets.execute();
        assertTrue(tickets.getResponse().getRsvList().isEmpty());
    }
}

package com.renbevan.renbevan.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.exception.AppException;
import app.exception.ErrorResult;

import com.renbevan.renbevan.StandInTestBase;
import com.renbevan.renbevan.constants.KTSetting;
import com.renbevan.renbevan.dao.cart.CartListDao;
import com.renbevan.renbevan.dao.common.ServiceCheckDao;
import com.renbevan.renbevan.dao.reservation.RsvInquiryDao;
import com.renbevan.renbevan.dao.reservation.RsvInquiryRequest;
import com.renbevan.renbevan.exception.RenbevanException;
import com.renbevan.renbevan.exception.RenbevanMessageException;
import com.renbevan.renbevan.util.AppPreferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The rules KTCommonDao.processDomain applies to the answer envelope, through real DAOs. */
public class KTCommonDaoTest extends StandInTestBase {

    /**
     * Each call builds a new DAO with an empty inner request, so every execute in a test starts
     * from its own object.
     */
    private static CartListDao cartList() {
        CartListDao dao = new CartListDao();
        dao.setRequest(dao.new CartListRequest());
        return dao;
    }

    /** A member-only request without a session (P058): what it throws depends on auto login. */
    @Test
    public void sessionExpiryDependsOnAutoLogin() {
        // The same request runs twice: with auto login off, the session error carries the re-login
        // message; with it on, a RenbevanMessageException is thrown instead.
        AppPreferences.setAutoLogin(false);
        RenbevanException expired = assertThrows(RenbevanException.class, cartList()::execute);
        assertEquals("로그인 정보가 없습니다. 다시 로그인해 주십시오.", expired.getMessage());

        AppPreferences.setAutoLogin(true);
        assertThrows(RenbevanMessageException.class, cartList()::execute);
    }

    /** A FAIL answer throws its message with the server's <br> as line breaks. */
    @Test
    public void failAnswerThrowsItsMessage() {
        RsvInquiryDao dao = new RsvInquiryDao();
        RsvInquiryRequest request = new RsvInquiryRequest();
        request.setTxtGoStart("부산");
        request.setTxtGoEnd("목포");
        // Departure is tomorrow, as an eight-digit year-month-day string, so the date is never in
        // the past.
        request.setTxtGoAbrdDt(LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE));
        request.setTxtGoHour("000000");
        request.setTxtPsgFlg_1("1");
        dao.setRequest(request);

        AppException e = assertThrows(AppException.class, dao::execute);
        assertEquals("부산에서 목포(으)로 가는 직통열차가 없습니다.\n환승으로 조회하시겠습니까?", e.getMessage());
    }

    /** Envelopes the stand-in never sends, from a server of this test answering one body. */
    @Test
    public void otherEnvelopes() throws Exception {
        // A one-element array, because the handler lambda needs an effectively final reference
        // while each step below swaps the body it serves.
        String[] body = new String[1];
        HttpServer local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        local.createContext("/", ex -> {
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer to send no body; 0 would mean a chunked body of
            // unknown length.
            ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        local.start();
        String standIn = System.getProperty(KTSetting.NETWORK.SERVER_PROPERTY);
        System.setProperty(KTSetting.NETWORK.SERVER_PROPERTY, "127.0.0.1:" + local.getAddress().getPort());
        try {
            body[0] = "{\"strResult\":\"SUCC\",\"h_msg_cd\":\"WRC000288\",\"h_msg_txt\":\"다른 기기에서 로그인되었습니다.<br>\"}";
            AppException e = assertThrows(AppException.class, new ServiceCheckDao()::execute);
            // The exact class is checked, not a subclass, and the message keeps its <br>, unlike
            // the FAIL case in the previous test.
            assertEquals(AppException.class, e.getClass());
            assertEquals("다른 기기에서 로그인되었습니다.<br>", e.getMessage());

            // A FAIL answer without h_msg_txt falls back to a generic message.
            body[0] = "{\"strResult\":\"FAIL\",\"h_msg_cd\":\"WRG000009\"}";
            assertEquals("알수없는 오류가 발생하였습니다.",
                    assertThrows(AppException.class, new ServiceCheckDao()::execute).getMessage());

            // A SUCC answer with this code does not throw, and the code stays readable on the
            // common domain.
            body[0] = "{\"strResult\":\"SUCC\",\"h_msg_cd\":\"IRG000001\",\"h_msg_txt\":\"점검 예정\"}";
            ServiceCheckDao ok = new ServiceCheckDao();
            ok.execute();
            assertEquals("IRG000001", ok.getCommonDomain().gethMsgCd());

            body[0] = "";
            assertThrows(ErrorResult.class, new ServiceCheckDao()::execute);

            // With the server stopped, the connection fails, and that also surfaces as
            // ErrorResult.
            local.stop(0);
            assertThrows(ErrorResult.class, new ServiceCheckDao()::execute);
        } finally {
            // Stops the server again in case an assertion ended the try early.
            local.stop(0);
            System.setProperty(KTSetting.NETWORK.SERVER_PROPERTY, standIn);
        }
    }
}

/*
 * Stand-in railway server: service check, app data (version, travel products), notice, ads,
 * discount goods of the theme list, family card, coupons, merit and event certificates, delay
 * discounts, price recalculation with discounts, point balances and the point card SMS check.
 * Cards that exist outside the app (family, merit, event, point cards, coupons) are those a test
 * adds with RailwayServer.addCard; coupons also come with tickets bought for 50,000 won or more.
 * Trains a test marks late (RailwayServer.setDelayed) make their tickets delay tickets.
 */
package standin.railway;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.railway.Bookings.Jrny;
import standin.railway.Bookings.Psg;
import standin.railway.Bookings.Rsv;
import standin.railway.Bookings.Ticket;
import standin.railway.Members.Member;
import standin.railway.RailwayServer.Req;

import static standin.railway.RailwayServer.fail;
import static standin.railway.RailwayServer.noSession;
import static standin.railway.RailwayServer.obj;
import static standin.railway.RailwayServer.ok;
import static standin.railway.RailwayServer.wrap;

final class Extras {

    /** a purchase of this much or more comes with a coupon */
    static final int COUPON_FROM = 50000;

    static final class Card {
        String kind;
        String no;
        String password;
        int points;
    }

    static final class Coupon {
        String no;
        String password;
        String owner;
        LocalDate from;
        LocalDate to;
        int weekdayPercent;
        int weekendPercent;
        String usedBy;
    }

    static final class Goods {
        String no;
        String days;
        int min;
        int max;
        int percent;
        String name;
    }

    private final RailwayServer s;
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<String, Coupon> coupons = new LinkedHashMap<>();
    /** certificate number -> owner and discount code it allows */
    final Map<String, String[]> certs = new LinkedHashMap<>();
    final List<Goods> goods = new ArrayList<>();
    final List<String[]> products = new ArrayList<>();
    String[] notice;
    String appVersion = "1.0.0";
    /** code (S000..S003) and text of the service check while in maintenance; null = in service */
    String[] maintenance;
    /** numbers of the trains that ran late: their issued tickets give a delay discount */
    final java.util.Set<String> delayed = new java.util.HashSet<>();
    private int lastCoupon;
    private int lastCert;

    Extras(RailwayServer s) throws IOException {
        this.s = s;
        for (String[] f : Timetable.lines("timetable.txt")) {
            if (f[0].equals("GOODS")) {
                Goods g = new Goods();
                g.no = f[1];
                g.days = f[2];
                g.min = Integer.parseInt(f[3]);
                g.max = Integer.parseInt(f[4]);
                g.percent = Integer.parseInt(f[5]);
                g.name = String.join(" ", java.util.Arrays.copyOfRange(f, 6, f.length));
                goods.add(g);
            } else if (f[0].equals("PRODUCT")) {
                products.add(new String[] {f[1], f[2], String.join(" ", java.util.Arrays.copyOfRange(f, 3, f.length))});
            } else if (f[0].equals("NOTICE")) {
                notice = new String[] {f[1], f[2], String.join(" ", java.util.Arrays.copyOfRange(f, 3, f.length))};
            }
        }
        s.route("MobileService.cache", r -> maintenance == null ? ok() : fail(maintenance[0], maintenance[1]));
        s.route("prdMobileMain.cache", this::appData);
        s.route("prdMobileNotice.cache", r -> obj("strResult", "SUCC", "h_msg_cd", "", "h_msg_txt", "",
                "ptwtSqno", notice[0], "bbrdId", "NOTICE", "ptwtTtl", notice[2], "ongoingFlg", notice[1]));
        s.route("common.CommonInfoView", this::ads);
        s.route("trainsinfo.specialList2", this::themeList);
        s.route("passCard.FamilyCheck", this::familyCheck);
        s.route("passCard.CouponView", this::couponList);
        s.route("passCard.DiscountCheck", this::couponCheck);
        s.route("certification.EventCert", this::eventCert);
        s.route("certification.MeritCert", this::meritCert);
        s.route("passCard.DelayDiscountView", this::delayList);
        s.route("passCard.DelayDiscountCheck", this::delayAdd);
        s.route("certification.PriceReCalculation", this::recalculate);
        s.route("xPoint.XPointView", r -> pointInquiry(r, false));
        s.route("xPoint.MyXPointView", r -> pointInquiry(r, true));
        s.route("xPoint.OkCashbagCertView", r -> Members.digits(r.p("cp_no")).length() >= 10
                ? ok("IRX000001", Members.digits(r.p("cp_no")) + "(으)로 인증번호를 보냈습니다.")
                : fail("WRX000001", "휴대폰 번호를 확인해 주십시오."));
    }

    // ---- points ----

    /** Points of a member ("M:" key) or of a point card number. */
    int points(String key) {
        Member m = s.bookings.member(key);
        if (m != null) {
            return m.points;
        }
        Card c = cards.get(key);
        return c == null ? 0 : c.points;
    }

    void addPoints(String key, int delta) {
        Member m = s.bookings.member(key);
        if (m != null) {
            m.points += delta;
        } else if (cards.containsKey(key)) {
            cards.get(key).points += delta;
        }
    }

    /** point_dv_cd 1 (or MyXPointView): the member's own points; else a point card and its password. */
    private Map<String, Object> pointInquiry(Req r, boolean own) {
        String key;
        if (own || "1".equals(r.p("point_dv_cd"))) {
            if (r.member() == null) {
                return noSession();
            }
            key = Bookings.key(r.member());
        } else {
            Card c = cards.get(r.p("xpoint_no"));
            if (c == null || !"point".equals(c.kind) || !c.password.equals(r.p("xpoint_pwd"))) {
                return fail("WRX000002", "포인트카드 번호 또는 비밀번호가 맞지 않습니다.");
            }
            key = c.no;
        }
        String p = String.valueOf(points(key));
        Map<String, Object> a = ok();
        a.put("h_point", p);
        a.put("h_avl_point", String.valueOf(points(key) / 100 * 100));
        a.put("h_renbevan_point", own || "1".equals(r.p("point_dv_cd")) ? p : "0");
        a.put("h_railplus_point", own || "1".equals(r.p("point_dv_cd")) ? "0" : p);
        return a;
    }

    // ---- app data, notice, ads ----

    private Map<String, Object> appData(Req r) {
        List<Object> list = new ArrayList<>();
        int order = 0;
        for (String[] p : products) {
            order++;
            String day = LocalDate.now().format(Schedules.YMD);
            list.add(obj("VR_GD_NO", p[0], "VR_GD_NM", p[2], "DISP_ORDR", String.valueOf(order), "DISP_YN", "Y",
                    "DISP_ST_DT", day, "DISP_CLS_DT", LocalDate.now().plusDays(30).format(Schedules.YMD),
                    "DISP_DV_CD", "01", "DISP_DV_TAB", "1", "DISP_STT_CD", "01", "DISP_CNT", "0", "DISP_GROUP", "1",
                    "GD_URL", r.base + "/ebizmk/prd/detail.do?txtVrGdNo=" + p[0], "AR_TKT_CD", "", "GRD_YN", "N", "POST_YN", "N",
                    "READ_YN", "N", "TOUR_PLN_YN", "Y", "RMD_YN", "Y",
                    "GD_IMG_FLE_NM", p[0] + ".png", "GD_IMG_SV_FLE_NM", p[0] + ".png", "GD_IMG_SV_PATH", "/file/AD/",
                    "GD_M_IMG_FLE_NM", p[0] + "_m.png", "GD_M_IMG_SV_FLE_NM", p[0] + "_m.png", "GD_M_IMG_SV_PATH", "/file/AD/",
                    "REG_DV_CD", "01", "REG_PS_ID", "", "REG_DTTM", day, "CHG_PS_ID", "", "CHG_DTTM", day));
        }
        Map<String, Object> a = ok();
        a.put("version", obj("NEWAVERSION", appVersion, "OLDAVERSION", appVersion,
                "AMESSAGE", "새 버전(" + appVersion + ")이 나왔습니다.", "AADDMSG", "", "AADD2MSG", ""));
        a.put("product", list);
        return a;
    }

    /** One banner slot a travel product (AD), and the same products for the other groups (BD, CD). */
    private Map<String, Object> ads(Req r) {
        Map<String, Object> a = ok();
        for (String group : new String[] {"AD", "BD", "CD"}) {
            for (int i = 0; i < products.size() && i < 10; i++) {
                String[] p = products.get(i);
                a.put(group + "0" + i, List.of(obj("ad_img_sv_fle_nm", group + p[0] + ".png", "duration", 3000,
                        "url", r.base + "/ebizmk/prd/detail.do?txtVrGdNo=" + p[0])));
            }
        }
        return a;
    }

    // ---- discount goods ----

    Goods goods(String no) {
        for (Goods g : goods) {
            if (g.no.equals(no)) {
                return g;
            }
        }
        return null;
    }

    private Map<String, Object> themeList(Req r) {
        LocalDate day = Schedules.date(r.p("txtAbrdDt"));
        if (day == null) {
            day = LocalDate.now();
        }
        List<Object> list = new ArrayList<>();
        for (Goods g : goods) {
            if (g.days.indexOf((char) ('0' + day.getDayOfWeek().getValue())) >= 0) {
                list.add(obj("h_cnd_flg_disc_nm", g.name, "h_cnd_flg_disc_no", g.no,
                        "ln1_dsc_cont", g.min + "~" + g.max + "명이 함께 타면 운임의 " + g.percent + "%를 할인합니다.",
                        "psg_infos", obj("h_chtn_allw_flg", "Y", "h_min_cnt", String.valueOf(g.min),
                                "h_max_cnt", String.valueOf(g.max), "psg_info", List.of(obj("h_cls_prnb", String.valueOf(g.max),
                                        "h_dcnt_knd_cd", "G" + g.no.substring(1), "h_st_prnb", String.valueOf(g.min))))));
            }
        }
        Map<String, Object> a = ok();
        a.put("h_fmly_guide", "가족석은 가족카드 회원이 이용할 수 있습니다.");
        a.put("gd_infos", wrap("gd_info", list));
        return a;
    }

    private Map<String, Object> familyCheck(Req r) {
        Card c = cards.get(r.p("h_cert_no"));
        if (c == null || !"family".equals(c.kind) || !c.password.equals(r.p("h_pwd"))) {
            return fail("WRF000001", "가족카드 번호 또는 비밀번호가 맞지 않습니다.");
        }
        if (Schedules.date(r.p("h_abrd_dt")) == null) {
            return fail("WRF000002", "승차일을 확인해 주십시오.");
        }
        return ok("IRF000001", "가족카드가 확인되었습니다.");
    }

    // ---- coupons and certificates ----

    /** A coupon that comes with tickets bought for COUPON_FROM won or more (a member's own), or null. */
    Coupon couponFor(int paid, String owner) {
        if (paid < COUPON_FROM) {
            return null;
        }
        ++lastCoupon;
        Coupon c = addCoupon(String.format("CP%08d", lastCoupon), String.format("%04d", (lastCoupon * 7717 + 31) % 10000), 10, 5);
        c.owner = owner;
        return c;
    }

    Coupon addCoupon(String no, String password, int weekdayPercent, int weekendPercent) {
        Coupon c = new Coupon();
        c.no = no;
        c.password = password;
        c.from = LocalDate.now();
        c.to = c.from.plusDays(30);
        c.weekdayPercent = weekdayPercent;
        c.weekendPercent = weekendPercent;
        coupons.put(c.no, c);
        return c;
    }

    private Map<String, Object> couponList(Req r) {
        String owner = Bookings.owner(r);
        if (r.member() == null) {
            return noSession();
        }
        List<Coupon> mine = new ArrayList<>();
        for (Coupon c : coupons.values()) {
            if (owner.equals(c.owner) && c.usedBy == null && !LocalDate.now().isAfter(c.to)) {
                mine.add(c);
            }
        }
        if (mine.isEmpty()) {
            return fail("WRG000000", "사용 가능한 할인쿠폰이 없습니다.");
        }
        int page = Math.max(1, r.num("txtSelPage", 1));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * 10; i < mine.size() && i < page * 10; i++) {
            Coupon c = mine.get(i);
            list.add(obj("h_cpn_no", c.no, "h_disc_rt_amt_dv_cd", "02",
                    "h_fdcert_mg_st_dt", c.from.format(Schedules.YMD), "h_fdcert_mg_cls_dt", c.to.format(Schedules.YMD),
                    "h_inwk_fare_disc_rt_amt", "0", "h_inwk_prc_disc_rt_amt", String.valueOf(c.weekdayPercent),
                    "h_wknd_fare_disc_rt_amt", "0", "h_wknd_prc_disc_rt_amt", String.valueOf(c.weekendPercent)));
        }
        Map<String, Object> a = ok();
        a.put("h_tot_cnt", String.valueOf(mine.size()));
        a.put("h_next_pg_flg", mine.size() > page * 10 ? "Y" : "N");
        a.put("coupon_infos", wrap("coupon_info", list));
        return a;
    }

    /** Registers a coupon (number and password) to the logged-in member. */
    private Map<String, Object> couponCheck(Req r) {
        if (r.member() == null) {
            return noSession();
        }
        Coupon c = coupons.get(r.p("txtCertNo"));
        if (c == null || !c.password.equals(r.p("txtCertPwd"))) {
            return fail("WRD000001", "쿠폰번호 또는 비밀번호가 맞지 않습니다.");
        }
        if (c.usedBy != null || LocalDate.now().isAfter(c.to)) {
            return fail("WRD000002", "이미 사용했거나 기간이 지난 쿠폰입니다.");
        }
        if (c.owner != null && !c.owner.equals(Bookings.key(r.member()))) {
            return fail("WRD000003", "다른 회원에게 등록된 쿠폰입니다.");
        }
        c.owner = Bookings.key(r.member());
        return ok("IRD000001", "할인쿠폰이 등록되었습니다.");
    }

    private Map<String, Object> cert(Req r, String kind, String no, String password, String code) {
        String owner = Bookings.owner(r);
        if (owner == null) {
            return noSession();
        }
        Card c = cards.get(no);
        if (c == null || !kind.equals(c.kind) || !c.password.equals(password)) {
            return fail("WRD000004", "인증 정보가 맞지 않습니다.");
        }
        String certNo = String.format("FD%08d", ++lastCert);
        certs.put(certNo, new String[] {owner, code});
        Map<String, Object> a = ok();
        a.put("h_free_disc_cert_no", certNo);
        return a;
    }

    private Map<String, Object> eventCert(Req r) {
        return cert(r, "event", r.p("txtEvntTkNo"), r.p("txtCoEvntCd"), "151");
    }

    private Map<String, Object> meritCert(Req r) {
        if (Schedules.date(r.p("txtAbrdDt")) == null) {
            return fail("WRD000005", "승차일을 확인해 주십시오.");
        }
        return cert(r, "merit", r.p("txtFreeDiscCertNo"), r.p("txtAcptPwd"), "152");
    }

    /** An issued ticket of a train that ran late, held by the owner: worth half its price. */
    private boolean delayTicket(Ticket t, String owner) {
        return t.jrny != null && "I".equals(t.state) && owner.equals(t.holder) && delayed.contains(t.jrny.leg.train.no);
    }

    /** The number the app makes of a ticket's keys (TicketUtils.makeCode) to apply it as code 401. */
    private static String delayCode(Ticket t) {
        return Bookings.WCT_NO + t.saleDt.substring(t.saleDt.length() - 4) + Integer.parseInt(t.saleSqno) + t.retPwd;
    }

    /** Delay discounts: the asker's tickets of trains that ran late. */
    private Map<String, Object> delayList(Req r) {
        String owner = Bookings.owner(r);
        if (owner == null) {
            return noSession();
        }
        List<Object> list = new ArrayList<>();
        for (Ticket t : s.bookings.tickets) {
            if (delayTicket(t, owner)) {
                list.add(obj("h_dlay_fare", String.valueOf(t.paid / 2), "h_orgtk_wct_no", Bookings.WCT_NO,
                        "h_orgtk_ret_sale_dt", t.saleDt, "h_orgtk_sale_sqno", t.saleSqno, "h_orgtk_ret_pwd", t.retPwd));
            }
        }
        Map<String, Object> a = ok();
        a.put("disc_infos", wrap("disc_info", list));
        return a;
    }

    private Map<String, Object> delayAdd(Req r) {
        String owner = Bookings.owner(r);
        if (owner == null) {
            return noSession();
        }
        Ticket t = s.tickets.find(r.p("h_orgtk_ret_sale_dt"), r.p("h_orgtk_wct_no"), r.p("h_orgtk_sale_sqno"), r.p("h_orgtk_ret_pwd"));
        if (t == null) {
            return Tickets.noTicket();
        }
        if (!delayTicket(t, owner)) {
            return fail("WRD000006", "지연 할인 대상 승차권이 아닙니다.");
        }
        Map<String, Object> a = ok();
        a.put("disc_infos", wrap("disc_info", List.of(obj("h_orgtk_wct_no", Bookings.WCT_NO, "h_orgtk_sale_dt", t.saleDt,
                "h_orgtk_sale_sqno", t.saleSqno, "h_orgtk_tk_ret_pwd", t.retPwd))));
        return a;
    }

    // ---- price recalculation ----

    /**
     * Percent off of a discount code with its number, as the app sends them: 151/152 a certificate
     * (event, merit) or a coupon, 401 a delay ticket, and the plain kinds.
     */
    private int percent(String code, String no, String owner, Jrny j) {
        switch (code) {
            case "151":
            case "152": {
                String[] cert = certs.get(no);
                Coupon c = coupons.get(no);
                if (cert == null && c != null) {
                    if (!owner.equals(c.owner) || c.usedBy != null || j.leg.date.isAfter(c.to)) {
                        return -1;
                    }
                    return j.leg.date.getDayOfWeek().getValue() >= 6 ? c.weekendPercent : c.weekdayPercent;
                }
                return cert == null || !cert[0].equals(owner) ? -1 : "152".equals(code) ? 100 : 50;
            }
            case "401":
                for (Ticket t : s.bookings.tickets) {
                    if (delayTicket(t, owner) && delayCode(t).equals(no)) {
                        return 50;
                    }
                }
                return -1;
            case "171": return 30;
            case "172": return 50;
            case "321": return 10;
            default: return -1;
        }
    }

    private Map<String, Object> recalculate(Req r) {
        Rsv rsv = s.bookings.mine(r, r.p("hidPnrNo"));
        if (rsv == null) {
            return Bookings.owner(r) == null ? noSession() : Bookings.noRsv();
        }
        if (!"R".equals(rsv.state)) {
            return fail("WRR000008", "할인을 적용할 수 없는 예약입니다.");
        }
        List<String> codes = r.all("hidDcntKndCd");
        List<String> numbers = r.all("hidDscpNo");
        List<Integer> prices = new ArrayList<>();
        for (Jrny j : rsv.jrnys) {
            for (int i = 0; i < j.psgs.size(); i++) {
                Psg p = j.psgs.get(i);
                String code = i < codes.size() ? codes.get(i).trim() : "";
                int percent = code.isEmpty() ? 0 : percent(code, i < numbers.size() ? numbers.get(i).trim() : "", rsv.owner, j);
                if (percent < 0) {
                    return fail("WRD000007", (i + 1) + "번째 승객의 할인 정보가 맞지 않습니다.");
                }
                prices.add(Bookings.off(Bookings.price(p.fare, p.type, p.disc), percent));
            }
        }
        int k = 0;
        for (Jrny j : rsv.jrnys) {
            for (int i = 0; i < j.psgs.size(); i++) {
                Psg p = j.psgs.get(i);
                p.extra = i < codes.size() ? codes.get(i).trim() : "";
                p.extraNo = i < numbers.size() && !p.extra.isEmpty() ? numbers.get(i).trim() : "";
                p.price = prices.get(k++);
            }
        }
        s.bookings.changed(rsv);
        return s.bookings.answer(rsv, ok());
    }

    /** Marks coupons applied to a reservation as used once it is paid. */
    void paid(Rsv rsv) {
        for (Jrny j : rsv.jrnys) {
            for (Psg p : j.psgs) {
                if ("151".equals(p.extra) && coupons.containsKey(p.extraNo)) {
                    coupons.get(p.extraNo).usedBy = rsv.pnr;
                }
            }
        }
    }
}

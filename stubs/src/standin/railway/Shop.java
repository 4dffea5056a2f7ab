/*
 * Stand-in railway server: the cart (reservations put in it and unpaid travel products; cart
 * payment, unpaid unless a test approved payments) and reserved travel products (list, detail,
 * cancel, payment check). A travel product (PRODUCT lines of timetable.txt) is reserved on the web
 * booking page's stand-in: GET /ebizmk/prd/reserve.do?gdNo=..&cnt=..&dptDt=yyyyMMdd with the
 * member's session cookie.
 */
package standin.railway;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.railway.Bookings.Jrny;
import standin.railway.Bookings.Rsv;
import standin.railway.Bookings.Ticket;
import standin.railway.RailwayServer.Req;

import static standin.railway.RailwayServer.fail;
import static standin.railway.RailwayServer.noSession;
import static standin.railway.RailwayServer.obj;
import static standin.railway.RailwayServer.ok;
import static standin.railway.RailwayServer.wrap;

final class Shop {

    /** days a travel product may stay unpaid, and days before departure it can still be cancelled */
    static final int PAY_DAYS = 3, CANCEL_DAYS = 3;

    static final class Product {
        String vrRsvNo;
        String sqno = "1";
        String[] goods;
        String owner;
        String name;
        int count;
        LocalDate departure;
        LocalDateTime made = LocalDateTime.now();
        /** 01 reserved, 03 paid, 05 cancelled */
        String state = "01";
        String lumpNo = "";
        int refunded;

        int price() {
            return Integer.parseInt(goods[1]) * count;
        }

        LocalDate payBy() {
            LocalDate d = made.toLocalDate().plusDays(PAY_DAYS);
            return d.isBefore(departure) ? d : departure.minusDays(1);
        }
    }

    private final RailwayServer s;
    final Map<String, Product> products = new LinkedHashMap<>();
    private int lastNo;
    private int lastLump;

    Shop(RailwayServer s) {
        this.s = s;
        s.route("cart.addCart", this::add);
        s.route("cart.cartList", this::list);
        s.route("cart.payCartList", this::pay);
        s.route("product.productList", this::productList);
        s.route("product.productDetail", this::productDetail);
        s.route("product.productCancel", this::productCancel);
        s.route("product.productPaymentCheck", this::paymentCheck);
    }

    // ---- cart ----

    private Map<String, Object> add(Req r) {
        if (r.member() == null) {
            return noSession();
        }
        Rsv rsv = s.bookings.mine(r, r.p("hidPnrNo"));
        if (rsv == null || !"R".equals(rsv.state)) {
            return Bookings.noRsv();
        }
        if (rsv.inCart) {
            return fail("WRC000004", "이미 장바구니에 담긴 예약입니다.");
        }
        rsv.inCart = true;
        return ok("IRC000002", "장바구니에 담았습니다. " + rsv.limit.format(Bookings.HMS).substring(0, 4) + "까지 결제하셔야 합니다.");
    }

    private Map<String, Object> list(Req r) {
        if (r.member() == null) {
            return noSession();
        }
        String owner = Bookings.key(r.member());
        List<Object> items = new ArrayList<>();
        int sqno = 0;
        for (Rsv rsv : s.bookings.rsvs.values()) {
            if (!owner.equals(rsv.owner) || !rsv.inCart || !s.bookings.live(rsv) || !"R".equals(rsv.state)) {
                continue;
            }
            // one row a journey; each carries the reservation's amount (the app keeps the first row of a PNR)
            for (Jrny j : rsv.jrnys) {
                if (j.active) {
                    sqno++;
                    items.add(obj("h_item_dv_cd", "0", "h_item_sqno", String.valueOf(sqno), "h_pnr_no", rsv.pnr,
                            "h_jrny_sqno", j.sqno, "h_vr_rsv_no", "", "h_lump_stl_tgt_no", "",
                            "h_gd_nm", j.leg.train.type.name + " " + j.leg.train.no + " "
                                    + j.leg.train.stops.get(j.leg.from).station.name + "-" + j.leg.train.stops.get(j.leg.to).station.name,
                            "h_dpt_dt", j.leg.date.format(Schedules.YMD), "h_tk_cnt", String.valueOf(j.psgs.size()),
                            "h_rcvd_amt", String.valueOf(rsv.due()),
                            "h_stl_lmt_tm", rsv.limit.format(Schedules.YMD) + rsv.limit.format(Bookings.HMS)));
                }
            }
        }
        for (Product p : products.values()) {
            if (owner.equals(p.owner) && "01".equals(p.state) && !LocalDate.now().isAfter(p.payBy())) {
                sqno++;
                items.add(obj("h_item_dv_cd", "1", "h_item_sqno", p.sqno, "h_pnr_no", "", "h_jrny_sqno", "",
                        "h_vr_rsv_no", p.vrRsvNo, "h_lump_stl_tgt_no", p.lumpNo, "h_gd_nm", p.name,
                        "h_dpt_dt", p.departure.format(Schedules.YMD), "h_tk_cnt", String.valueOf(p.count),
                        "h_rcvd_amt", String.valueOf(p.price()), "h_stl_lmt_tm", p.payBy().format(Schedules.YMD) + "235959"));
            }
        }
        Map<String, Object> a = ok();
        a.put("cart_infos", wrap("cart_info", items));
        return a;
    }

    private static List<String> split(String joined) {
        List<String> out = new ArrayList<>();
        for (String part : joined.split(";")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    /** Pays the listed reservations (cart_PnrNo) and travel products (cart_VrRsvNo) at once. */
    private Map<String, Object> pay(Req r) {
        if (!s.isPaymentApproved()) {
            return Bookings.unpaid();
        }
        if (r.member() == null) {
            return noSession();
        }
        String owner = Bookings.key(r.member());
        List<Rsv> rsvs = new ArrayList<>();
        List<Product> goods = new ArrayList<>();
        int total = 0;
        for (String pnr : split(r.p("cart_PnrNo"))) {
            Rsv rsv = s.bookings.mine(r, pnr);
            if (rsv == null || !"R".equals(rsv.state)) {
                return fail("WRC000005", pnr + " 예약은 결제할 수 없습니다. 결제기한이 지났거나 취소된 예약입니다.");
            }
            if (!rsvs.contains(rsv)) {
                rsvs.add(rsv);
                total += rsv.due();
            }
        }
        for (String no : split(r.p("cart_VrRsvNo"))) {
            Product p = products.get(no);
            if (p == null || !owner.equals(p.owner) || !"01".equals(p.state)) {
                return fail("WRC000005", no + " 상품은 결제할 수 없습니다.");
            }
            goods.add(p);
            total += p.price();
        }
        if (rsvs.isEmpty() && goods.isEmpty()) {
            return fail("WRC000006", "결제할 항목을 선택해 주십시오.");
        }
        Map<String, Object> refused = s.bookings.takePayment(r, total, owner);
        if (refused != null) {
            return refused;
        }
        int card = Bookings.cardAmount(r);
        for (Rsv rsv : rsvs) {
            int due = rsv.due();
            int cardPart = Math.min(card, due);
            card -= cardPart;
            for (Ticket t : s.bookings.issue(rsv, owner, due, cardPart)) {
                t.pointKey = Bookings.pointKey(r, owner);
                t.card = Bookings.card(r);
            }
        }
        for (Product p : goods) {
            p.state = "03";
        }
        return ok("IRC000003", "결제가 완료되었습니다. (" + rsvs.size() + "건 승차권, " + goods.size() + "건 상품)");
    }

    // ---- travel products ----

    /** The web booking page's stand-in: reserves a travel product for the session's member. */
    String reserveFromWeb(Req r) {
        String[] goods = null;
        for (String[] g : s.extras.products) {
            if (g[0].equals(r.p("gdNo"))) {
                goods = g;
            }
        }
        LocalDate day = Schedules.date(r.p("dptDt"));
        int count = r.num("cnt", 1);
        if (r.member() == null) {
            return "로그인이 필요합니다.";
        }
        if (goods == null || day == null || !day.isAfter(LocalDate.now()) || count < 1 || count > 9) {
            return "상품, 출발일, 인원을 확인해 주십시오.";
        }
        Product p = new Product();
        p.vrRsvNo = String.format("%08d", 70000000 + ++lastNo);
        p.goods = goods;
        p.name = goods[2];
        p.owner = Bookings.key(r.member());
        p.count = count;
        p.departure = day;
        products.put(p.vrRsvNo, p);
        return "예약번호 " + p.vrRsvNo + " : " + p.name + " " + count + "명, " + p.price() + "원";
    }

    private static String stateName(Product p) {
        return "05".equals(p.state) ? "예약취소" : "03".equals(p.state) ? "결제완료" : "예약완료";
    }

    private Map<String, Object> productList(Req r) {
        if (r.member() == null) {
            return noSession();
        }
        String owner = Bookings.key(r.member());
        List<Product> mine = new ArrayList<>();
        for (Product p : products.values()) {
            if (owner.equals(p.owner)) {
                mine.add(p);
            }
        }
        int per = Math.max(1, r.num("txtCntPerPage", 10));
        int page = Math.max(1, r.num("txtSelPage", 1));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * per; i < mine.size() && i < page * per; i++) {
            Product p = mine.get(i);
            list.add(obj("strStlSttCd", "03".equals(p.state) ? "Y" : "N", "strStlDlnDt", p.payBy().format(Schedules.YMD),
                    "strGdNm", p.name, "strCustNo", owner.substring(2), "strVrRsvNo", p.vrRsvNo, "strVrRsvSqno", p.sqno,
                    "strDptDt", p.departure.format(Schedules.YMD), "strRsvSttCd", p.state, "strRsvSttNm", stateName(p),
                    "strRsvRcpDt", p.made.format(Schedules.YMD), "strCncDlnDt", p.departure.minusDays(CANCEL_DAYS).format(Schedules.YMD),
                    "strMrkAmtSum", String.valueOf(p.price()), "strStlAmt", "03".equals(p.state) ? String.valueOf(p.price()) : "0",
                    "strRestAmt", "03".equals(p.state) ? "0" : String.valueOf(p.price())));
        }
        Map<String, Object> a = ok();
        a.put("main_info", obj("strTotCnt", String.valueOf(mine.size()), "rsv_product", list));
        return a;
    }

    private Product mine(Req r) {
        Product p = products.get(r.p("txtVrRsvNo"));
        return p != null && r.member() != null && p.owner.equals(Bookings.key(r.member())) ? p : null;
    }

    /** Cancel fee of a paid product: none until the cancel deadline, 10% after. */
    private static int cancelFee(Product p) {
        if (!"03".equals(p.state)) {
            return 0;
        }
        return LocalDate.now().isAfter(p.departure.minusDays(CANCEL_DAYS)) ? (int) Math.round(p.price() * 0.1 / 100) * 100 : 0;
    }

    private Map<String, Object> productDetail(Req r) {
        Product p = mine(r);
        if (p == null) {
            return r.member() == null ? noSession() : fail("WRG000000", "예약한 여행상품이 없습니다.");
        }
        Map<String, Object> a = ok();
        a.put("product_info", obj("strGdSqno", p.sqno, "strGdNm", p.name, "strVrRsvNo", p.vrRsvNo,
                "strUtlTrmCont", p.departure.format(Schedules.YMD) + "~" + p.departure.plusDays(1).format(Schedules.YMD),
                "strCncDlnDt", p.departure.minusDays(CANCEL_DAYS).format(Schedules.YMD),
                "strRcvdAmt", String.valueOf(p.price()), "strTotStlAmt", "03".equals(p.state) ? String.valueOf(p.price()) : "0",
                "strCncRetFee", String.valueOf(cancelFee(p)), "strCncRetAmt", "03".equals(p.state) ? String.valueOf(p.price() - cancelFee(p)) : "0",
                "strRsvSttNm", stateName(p), "strInt11", String.valueOf(p.count), "strStlSttCd", "03".equals(p.state) ? "Y" : "N",
                "entityOne", List.of(obj("strGdConsItmNm", p.name + " " + p.count + "명"))));
        return a;
    }

    private Map<String, Object> productCancel(Req r) {
        Product p = mine(r);
        if (p == null) {
            return r.member() == null ? noSession() : fail("WRG000000", "예약한 여행상품이 없습니다.");
        }
        if ("05".equals(p.state)) {
            return fail("WRC000007", "이미 취소된 예약입니다.");
        }
        if (!LocalDate.now().isBefore(p.departure)) {
            return fail("WRC000008", "출발일이 지난 상품은 취소할 수 없습니다.");
        }
        int fee = cancelFee(p);
        p.refunded = "03".equals(p.state) ? p.price() - fee : 0;
        p.state = "05";
        return ok("IRC000004", "예약이 취소되었습니다." + (p.refunded > 0 ? " 환불금액 " + p.refunded + "원" : ""));
    }

    /** Gives the product a lump settlement number for the cart payment, if it can still be paid. */
    private Map<String, Object> paymentCheck(Req r) {
        Product p = mine(r);
        if (p == null) {
            return r.member() == null ? noSession() : fail("WRG000000", "예약한 여행상품이 없습니다.");
        }
        if (!"01".equals(p.state) || LocalDate.now().isAfter(p.payBy())) {
            return fail("WRC000009", "결제할 수 없는 상품입니다. 결제기한이 지났거나 이미 결제 또는 취소되었습니다.");
        }
        if (p.lumpNo.isEmpty()) {
            p.lumpNo = String.format("%08d", 80000000 + ++lastLump);
        }
        Map<String, Object> a = ok();
        a.put("main_info", obj("strLumpStlTgtNo", p.lumpNo));
        return a;
    }
}

/*
 * Stand-in railway server: season and commuter passes (kinds, terms and ages from the PASS, TERM and
 * AGE lines of timetable.txt), open dates and pick-up stations, pass reservation, commuter route
 * inquiry and reservation, and the two pass payments (unpaid unless a test approved payments),
 * which issue a pass ticket.
 */
package standin.railway;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.railway.Bookings.Ticket;
import standin.railway.RailwayServer.Req;
import standin.railway.Schedules.Leg;
import standin.railway.Timetable.Station;

import static standin.railway.RailwayServer.fail;
import static standin.railway.RailwayServer.noSession;
import static standin.railway.RailwayServer.obj;
import static standin.railway.RailwayServer.ok;

final class Passes {

    /** the first open date is tomorrow, the last this many days later */
    static final int OPEN_DAYS = 7;

    static final class Kind {
        String code;
        String sortCode;
        int won;
        String name;
        final Map<String, String[]> terms = new LinkedHashMap<>();
        final Map<String, String[]> ages = new LinkedHashMap<>();
    }

    static final class Pass {
        String pnr;
        String owner;
        Kind kind;
        String[] term;
        String[] age;
        LocalDate open;
        int price;
        /** R reserved, P paid, C cancelled or refunded */
        String state = "R";
        String wct = "";
        String companion = "";
        String companionBirth = "";
        Station dep;
        Station via;
        Station arr;
        String[] trains = {"", ""};
        String[] groups = {"", ""};
        String[] detours = {"", ""};

        LocalDate close() {
            return open.plusDays(Integer.parseInt(term[0]) - 1);
        }

        boolean commuter() {
            return "0001".equals(kind.code);
        }
    }

    private final RailwayServer s;
    final Map<String, Kind> kinds = new LinkedHashMap<>();
    final Map<String, Pass> passes = new LinkedHashMap<>();
    private int lastPnr;

    Passes(RailwayServer s) throws IOException {
        this.s = s;
        for (String[] f : Timetable.lines("timetable.txt")) {
            if (f[0].equals("PASS")) {
                Kind k = new Kind();
                k.code = f[1];
                k.sortCode = f[2];
                k.won = Integer.parseInt(f[3]);
                k.name = f[4];
                kinds.put(k.code, k);
            } else if (f[0].equals("TERM")) {
                kinds.get(f[1]).terms.put(f[2], new String[] {f[3], f[4]});
            } else if (f[0].equals("AGE")) {
                kinds.get(f[1]).ages.put(f[2], new String[] {f[3], f[4]});
            }
        }
        s.route("pass.passList", r -> list());
        s.route("pass.enableDate", this::openDates);
        s.route("pass.passReservation", this::reserve);
        s.route("pass.commRsvInquiry", this::commuterInquiry);
        s.route("pass.commReservation", this::commuterReserve);
        s.route("pass.passOtrPayIssue", r -> pay(r, r.p("hidPayAmount")));
        s.route("pass.passPayIssue", r -> pay(r, r.p("hidPayAmount")));
    }

    private Map<String, Object> list() {
        List<Object> list = new ArrayList<>();
        for (Kind k : kinds.values()) {
            List<Object> terms = new ArrayList<>();
            k.terms.forEach((code, t) -> terms.add(obj("h_cmtr_utl_trm_cd", code, "h_comn_cd_nm", t[1], "h_cmtr_knd_cd", k.code)));
            List<Object> ages = new ArrayList<>();
            k.ages.forEach((code, a) -> ages.add(obj("h_cmtr_utl_age_cd", code, "h_comn_cd_nm", a[1], "h_cmtr_knd_cd", k.code)));
            list.add(obj("h_cmtr_knd_cd", k.code, "h_cmtr_knd_nm", k.name, "h_cmtr_srt_cd", k.sortCode,
                    "h_comn_cd_nm", k.name, "pass_periodinfo", terms, "pass_ageinfo", ages));
        }
        Map<String, Object> a = ok();
        a.put("pass_maininfo", list);
        return a;
    }

    private static Map<String, Object> noKind() {
        return fail("WRC000001", "정기권/패스 종류, 기간, 나이를 확인해 주십시오.");
    }

    private Map<String, Object> openDates(Req r) {
        Kind k = kinds.get(r.p("txtCmtrKndCd"));
        if (k == null || !r.p("txtCmtrUtlTrmCd").isEmpty() && !k.terms.containsKey(r.p("txtCmtrUtlTrmCd"))) {
            return noKind();
        }
        List<Object> dates = new ArrayList<>();
        for (int i = 1; i <= OPEN_DAYS; i++) {
            dates.add(obj("h_pnr_no", "", "h_use_open_dt", LocalDate.now().plusDays(i).format(Schedules.YMD),
                    "h_item_sqno", String.valueOf(i)));
        }
        List<Object> stations = new ArrayList<>();
        if ("0002".equals(k.code) || "0004".equals(k.code)) {
            for (Station st : s.timetable.stations.values()) {
                if (st.major != null) {
                    stations.add(obj("kor_cd_val", st.name, "eng_cd_val", st.code));
                }
            }
        }
        Map<String, Object> a = ok();
        a.put("pass_info", dates);
        a.put("wct_info", stations);
        return a;
    }

    /** A new pass of the asked kind, term, age and open date, or null when one of them is wrong. */
    private Pass newPass(Req r, String kind, String term, String age, String open) {
        Kind k = kinds.get(r.p(kind));
        LocalDate day = Schedules.date(r.p(open));
        if (k == null || !k.terms.containsKey(r.p(term)) || !k.ages.containsKey(r.p(age)) || day == null
                || !day.isAfter(LocalDate.now()) || day.isAfter(LocalDate.now().plusDays(OPEN_DAYS))) {
            return null;
        }
        Pass p = new Pass();
        p.kind = k;
        p.term = k.terms.get(r.p(term));
        p.age = k.ages.get(r.p(age));
        p.open = day;
        p.price = Bookings.off(k.won * Integer.parseInt(p.term[0]), 100 - Integer.parseInt(p.age[0]));
        return p;
    }

    private void keep(Req r, Pass p) {
        p.owner = Bookings.key(r.member());
        p.pnr = String.format("%010d", 3200000000L + ++lastPnr);
        passes.put(p.pnr, p);
    }

    private Map<String, Object> reserve(Req r) {
        if (r.member() == null) {
            return noSession();
        }
        Pass p = newPass(r, "hidCmtrKndCd", "hidCmtrUtlTrmCd", "hidCmtrUtlAgeCd", "hidUseOpenDt");
        if (p == null || p.commuter()) {
            return noKind();
        }
        keep(r, p);
        Map<String, Object> a = ok();
        a.put("main_info", obj("h_pnr_no", p.pnr, "h_rcvd_amt", String.valueOf(p.price)));
        return a;
    }

    /** Commuter pass price of a route: km x won a day x days x age percent. */
    private int commuterPrice(Kind k, String[] term, String[] age, Leg... legs) {
        double km = 0;
        for (Leg leg : legs) {
            km += Timetable.km(leg.train, leg.from, leg.to);
        }
        int full = (int) Math.round(km * k.won * Integer.parseInt(term[0]) / 100) * 100;
        return Bookings.off(full, 100 - Integer.parseInt(age[0]));
    }

    private Map<String, Object> trainRow(Leg leg, int price) {
        List<String> via = new ArrayList<>();
        for (int i = leg.from + 1; i < leg.to; i++) {
            via.add(leg.train.stops.get(i).station.name);
        }
        return obj("h_trn_gp_cd", leg.train.type.groupCode, "h_trn_no", leg.train.no,
                "h_dpt_rs_stn_cd", leg.train.stops.get(leg.from).station.code,
                "h_dpt_rs_stn_nm", leg.train.stops.get(leg.from).station.name,
                "h_arv_rs_stn_cd", leg.train.stops.get(leg.to).station.code,
                "h_arv_rs_stn_nm", leg.train.stops.get(leg.to).station.name,
                "h_schd_prc", String.valueOf(price), "h_dtour", String.join(",", via));
    }

    /** Trains (or changes) between the stations after the hour, paged, each with its pass price. */
    private Map<String, Object> commuterInquiry(Req r) {
        Kind k = kinds.get(r.p("txtCmtrKndCd"));
        if (k == null || !k.terms.containsKey(r.p("txtCmtrUtlTrmCd")) || !k.ages.containsKey(r.p("txtCmtrUtlAgeCd"))) {
            return noKind();
        }
        Station dep = s.timetable.station(r.p("txtGoStart"));
        Station arr = s.timetable.station(r.p("txtGoEnd"));
        LocalDate day = Schedules.date(r.p("selGoAbrdDt"));
        if (dep == null || arr == null || dep == arr || day == null) {
            return fail("WRG000001", "출발역, 도착역과 날짜를 확인해 주십시오.");
        }
        String[] term = k.terms.get(r.p("txtCmtrUtlTrmCd"));
        String[] age = k.ages.get(r.p("txtCmtrUtlAgeCd"));
        int after = Schedules.minutes(r.p("txtGoHour"));
        List<Leg[]> ways = new ArrayList<>();
        if ("1".equals(r.p("radChgTrnDvCd"))) { // 1: transfer (the form's transfer box ticked)
            ways.addAll(s.schedules.changes(day, dep.code, arr.code, r.p("selGoTrain")));
        } else {
            for (Leg leg : s.schedules.legs(day, dep.code, arr.code, r.p("selGoTrain"))) {
                ways.add(new Leg[] {leg});
            }
        }
        ways.removeIf(w -> w[0].dep() < after);
        int per = Math.max(1, r.num("txtCntPerPage", 10));
        int page = Math.max(1, r.num("txtSelPage", 1));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * per; i < ways.size() && i < page * per; i++) {
            int price = commuterPrice(k, term, age, ways.get(i));
            List<Object> trains = new ArrayList<>();
            for (Leg leg : ways.get(i)) {
                trains.add(trainRow(leg, price));
            }
            list.add(obj("trn_info", trains));
        }
        if (list.isEmpty()) {
            return fail("WRG000000", "조회 결과가 없습니다.");
        }
        Map<String, Object> a = ok();
        a.put("h_next_pg_flg", ways.size() > page * per ? "Y" : "N");
        a.put("schd_info", list);
        return a;
    }

    private Map<String, Object> commuterReserve(Req r) {
        if (r.member() == null) {
            return noSession();
        }
        Pass p = newPass(r, "hidCmtrKndCd", "hidCmtrUtlTrmCd", "hidCmtrUtlAgeCd", "hidUseOpenDt");
        if (p == null || !p.commuter()) {
            return noKind();
        }
        p.dep = s.timetable.station(r.p("hidAppDptStnCd"));
        p.arr = s.timetable.station(r.p("hidAppArvStnCd"));
        p.via = r.p("hidChtrnStnCd").isEmpty() ? null : s.timetable.station(r.p("hidChtrnStnCd"));
        p.trains = new String[] {r.p("hidTrnNo1"), r.p("hidTrnNo2")};
        p.groups = new String[] {r.p("hidTrnGpCd1"), r.p("hidTrnGpCd2")};
        p.detours = new String[] {r.p("hidDtour1"), r.p("hidDtour2")};
        if (p.dep == null || p.arr == null) {
            return fail("WRG000001", "출발역과 도착역을 확인해 주십시오.");
        }
        Station[] stops = p.via == null ? new Station[] {p.dep, p.arr} : new Station[] {p.dep, p.via, p.arr};
        List<Leg> legs = new ArrayList<>();
        for (int i = 0; i + 1 < stops.length; i++) {
            Leg leg = new Leg();
            leg.train = s.timetable.train(p.trains[i]);
            leg.date = p.open;
            leg.from = leg.train == null ? -1 : leg.train.indexOf(stops[i].code);
            leg.to = leg.train == null ? -1 : leg.train.indexOf(stops[i + 1].code);
            if (leg.from < 0 || leg.from >= leg.to) {
                return fail("WRG000003", "열차 정보가 없습니다.");
            }
            legs.add(leg);
        }
        p.price = commuterPrice(p.kind, p.term, p.age, legs.toArray(new Leg[0]));
        keep(r, p);
        Map<String, Object> a = ok();
        a.put("h_guide", p.kind.name + "은 " + p.open.format(Schedules.YMD) + "부터 " + p.close().format(Schedules.YMD) + "까지 쓸 수 있습니다.");
        a.put("main_info", obj("h_pnr_no", p.pnr, "h_cmtr_utl_trm_nm", p.term[1],
                "h_use_open_dt", p.open.format(Schedules.YMD), "h_use_cls_dt", p.close().format(Schedules.YMD),
                "h_trn_gp_cd", p.groups[0], "h_rcvd_amt", String.valueOf(p.price),
                "h_app_dpt_rs_stn_nm", p.dep.name, "h_app_arv_rs_stn_nm", p.arr.name,
                "h_chtrn_rs_stn_nm", p.via == null ? "" : p.via.name, "h_dtour1", p.detours[0], "h_dtour2", p.detours[1]));
        return a;
    }

    /** Both pass payments: the pass h_pnr_no is paid with the request's payment rows and issued. */
    private Map<String, Object> pay(Req r, String amount) {
        if (!s.isPaymentApproved()) {
            return Bookings.unpaid();
        }
        Pass p = passes.get(r.p("h_pnr_no"));
        if (r.member() == null) {
            return noSession();
        }
        if (p == null || !p.owner.equals(Bookings.key(r.member())) || !"R".equals(p.state)) {
            return fail("WRC000002", "결제할 정기권/패스 예약이 없습니다.");
        }
        if (r.num("hidPayAmount", -1) != p.price) {
            return fail("WRP000005", "결제할 금액이 " + p.price + "원입니다.");
        }
        if ("0003".equals(p.kind.code) && r.p("h_compa_nm").isEmpty()) {
            return fail("WRC000003", "동행자 정보를 입력해 주십시오.");
        }
        Map<String, Object> refused = s.bookings.takePayment(r, p.price, p.owner);
        if (refused != null) {
            return refused;
        }
        p.state = "P";
        p.wct = r.p("hidWctNo");
        p.companion = r.p("h_compa_nm");
        p.companionBirth = r.p("h_compa_brth");
        Ticket t = s.bookings.newTicket(p.owner);
        t.pass = p;
        t.paid = p.price;
        t.cardPaid = Bookings.cardAmount(r);
        t.pointKey = Bookings.pointKey(r, p.owner);
        t.card = Bookings.card(r);
        Map<String, Object> a = ok("IRC000001", p.kind.name + " 발권이 완료되었습니다.");
        a.put("main_info", obj("h_tk_ret_pwd", t.retPwd, "h_sale_wct_no", Bookings.WCT_NO, "h_sale_dd", t.saleDt,
                "h_sale_sqno", t.saleSqno));
        return a;
    }

    /** The ticket list's train_info of a pass ticket. */
    static Map<String, Object> trainInfo(Ticket t, String flag) {
        Pass p = t.pass;
        return obj("h_pnr_no", p.pnr, "h_rsv_chg_tno", "000",
                "h_orgtk_sale_dt", t.saleDt, "h_orgtk_ret_sale_dt", t.saleDt, "h_orgtk_wct_no", Bookings.WCT_NO,
                "h_orgtk_sale_sqno", t.saleSqno, "h_orgtk_ret_pwd", t.retPwd, "h_tk_sqno", "00001",
                "h_pbp_acep_tgt_flg", flag, "h_tk_knd_cd", p.commuter() ? "13" : "72", "h_tk_knd_nm", p.kind.name,
                "h_schd_tk_knd_cd", p.commuter() ? ("100".equals(p.groups[0]) ? "01" : "05") : "", "h_seat_cnt", "1",
                "h_trn_clsf_cd", "", "h_trn_clsf_nm", "", "h_trn_no", p.trains[0],
                "h_dpt_dt", p.open.format(Schedules.YMD), "h_dpt_rs_stn_nm", p.dep == null ? "" : p.dep.name, "h_dpt_tm", "",
                "h_arv_dt", p.close().format(Schedules.YMD), "h_arv_rs_stn_nm", p.arr == null ? "" : p.arr.name, "h_arv_tm", "");
    }

    /** The parts of a ticket detail that a pass fills. */
    static void detail(Ticket t, Map<String, Object> a) {
        Pass p = t.pass;
        a.put("h_tk_knd_cd", p.commuter() ? "13" : "72");
        a.put("h_tk_knd_nm", p.kind.name + " " + p.term[1] + " " + p.age[1]);
        a.put("h_schd_tk_knd_cd", p.commuter() ? ("100".equals(p.groups[0]) ? "01" : "05") : "");
        a.put("h_compa_nm", p.companion);
        a.put("h_compa_brth", p.companionBirth);
        a.put("h_tot_fare_amt", String.valueOf(p.price));
        a.put("h_tot_disc_amt", "0");
        a.put("h_tot_rcvd_amt", String.valueOf(p.price));
        List<Object> infos = List.of(obj("h_trn_clsf_nm", "", "h_trn_gp_cd", p.groups[0], "h_trn_no", p.trains[0], "h_psrm_cl_nm", "일반실",
                "h_dpt_dt", p.open.format(Schedules.YMD), "h_dpt_rs_stn_nm", p.dep == null ? "" : p.dep.name, "h_dpt_tm", "",
                "h_arv_dt", p.close().format(Schedules.YMD), "h_arv_rs_stn_nm", p.arr == null ? "" : p.arr.name, "h_arv_tm", "",
                "tk_seat_info", new ArrayList<>()));
        a.put("tk_infos", RailwayServer.wrap("tk_info", infos));
    }
}

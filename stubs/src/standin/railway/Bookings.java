/*
 * Stand-in railway server: reservations (member and non-member) that take seats and give a PNR,
 * waiting list, detail, price, cancel and cancel check, reservation history and inquiry, and
 * payment that issues tickets (unpaid unless a test approved payments on the server object).
 */
package standin.railway;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.railway.Members.Member;
import standin.railway.RailwayServer.Req;
import standin.railway.Schedules.Leg;
import standin.railway.Timetable.Car;
import standin.railway.Timetable.Train;

import static standin.railway.RailwayServer.fail;
import static standin.railway.RailwayServer.noSession;
import static standin.railway.RailwayServer.obj;
import static standin.railway.RailwayServer.ok;
import static standin.railway.RailwayServer.wrap;

/**
 * Keeps every reservation in memory in a map keyed by PNR, in the order made, and every issued
 * ticket in a list. A seat's status is not stored; each check rebuilds it from the held or paid
 * reservations whose journeys overlap the asked stops. An unpaid hold is cancelled only when some
 * lookup passes it to live() after its limit, and waiting reservations then get the freed seats in
 * map order. A payment passes payable, then takePayment, and issue then marks the reservation paid
 * and splits the paid and card amounts over its active journeys in order.
 */
final class Bookings {

    /** an unpaid reservation is held this many minutes */
    static final int HOLD_MINUTES = 20;
    /** the sale window number of this server */
    static final String WCT_NO = "09001";
    static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HHmmss");

    static final class Psg {
        String type;
        String disc;
        Car car;
        String seat;
        int fare;
        int price;
        /** discount code applied on top (certificate, coupon, goods) and its number */
        String extra = "";
        String extraNo = "";
    }

    static final class Jrny {
        String sqno;
        Leg leg;
        String room;
        String seatAtt;
        final List<Psg> psgs = new ArrayList<>();
        boolean active = true;
        Ticket ticket;

        LocalDateTime departure() {
            return leg.date.atStartOfDay().plusMinutes(leg.dep());
        }

        int price() {
            return psgs.stream().mapToInt(p -> p.price).sum();
        }
    }

    static final class Rsv {
        String pnr;
        /** "M:" member number, or "N:" name|phone|password of a non-member */
        String owner;
        final List<Jrny> jrnys = new ArrayList<>();
        /** R reserved, W waiting list, P paid, C cancelled */
        String state = "R";
        LocalDateTime made = LocalDateTime.now();
        LocalDateTime limit;
        int chgNo;
        String mcrSec;
        String jobId;
        String smsPhone = "";
        boolean inCart;

        int due() {
            int sum = 0;
            for (Jrny j : jrnys) {
                if (j.active) {
                    sum += j.price();
                }
            }
            return sum;
        }

        int people() {
            return jrnys.isEmpty() ? 0 : jrnys.get(0).psgs.size();
        }
    }

    /** A ticket: of a journey of a reservation, or of a pass. */
    static final class Ticket {
        Rsv rsv;
        Jrny jrny;
        Passes.Pass pass;
        String saleDt;
        String saleSqno;
        String retPwd;
        /** I issued, R refunded */
        String state = "I";
        String holder;
        String giver;
        int paid;
        int cardPaid;
        /** the card number and installment months of the payment's card row */
        String[] card = {"", "0"};
        /** where the part paid with points came from (member key or point card number) */
        String pointKey;
        int refunded;
        String cashReceipt;
        final LocalDateTime time = LocalDateTime.now();

        LocalDateTime start() {
            return pass != null ? pass.open.atStartOfDay() : jrny.departure();
        }

        int price() {
            return pass != null ? pass.price : jrny.price();
        }

        String pnr() {
            return pass != null ? pass.pnr : rsv.pnr;
        }
    }

    private final RailwayServer s;
    final Map<String, Rsv> rsvs = new LinkedHashMap<>();
    final List<Ticket> tickets = new ArrayList<>();
    private int lastPnr;
    private int lastSale;
    private int stamp;

    Bookings(RailwayServer s) {
        this.s = s;
        s.route("certification.TicketReservation", r -> reserve(r, false));
        s.route("nonMember.NonMemTicket", r -> reserve(r, true));
        s.route("reservationWait.ReservationWait", this::waitList);
        s.route("reservation.ReservationDetailView", this::detailView);
        s.route("payment.TicketPriceView", this::price);
        s.route("selTicket.SelTicketSucc", this::issueFree);
        s.route("payment.ReservationPayment", this::pay);
        s.route("reservationCancel.ReservationCancel", r -> cancel(r, true));
        s.route("reservationCancel.ReservationCancelChk", r -> cancel(r, false));
        s.route("reservation.ReservationView", this::history);
        s.route("certification.ReservationList", this::inquiry);
        s.route("reservation.ReservationDetail", this::seatsOf);
        s.route("myTicket.LunchBoxList", this::lunchBoxes);
    }

    // ---- owners ----

    static String key(Member m) {
        return "M:" + m.no;
    }

    static String nonMemberKey(String name, String phone, String password) {
        return "N:" + name.trim() + "|" + Members.digits(phone) + "|" + password.trim();
    }

    /** Who asks: the logged-in member, else the non-member the hid* fields or the session name. */
    static String owner(Req r) {
        if (r.member() != null) {
            return key(r.member());
        }
        if (!r.p("hidName").isEmpty() && !r.p("hidPwd").isEmpty()) {
            return nonMemberKey(r.p("hidName"), r.p("hidTeleNo"), r.p("hidPwd"));
        }
        return r.session == null ? null : r.session.nonMember;
    }

    Member member(String owner) {
        return owner != null && owner.startsWith("M:") ? s.members.byNo.get(owner.substring(2)) : null;
    }

    // ---- seats ----

    /** An unpaid reservation past its time limit no longer holds seats. */
    boolean live(Rsv rsv) {
        if ("R".equals(rsv.state) && rsv.limit != null && LocalDateTime.now().isAfter(rsv.limit)) {
            rsv.state = "C";
            promote();
        }
        return "R".equals(rsv.state) || "P".equals(rsv.state);
    }

    /** Seats of a car taken on any part of the stops from..to. */
    List<String> taken(Train train, LocalDate date, int from, int to, Car car) {
        List<String> seats = new ArrayList<>();
        for (Rsv rsv : rsvs.values()) {
            if (!live(rsv)) {
                continue;
            }
            for (Jrny j : rsv.jrnys) {
                if (j.active && j.leg.train == train && j.leg.date.equals(date) && j.leg.from < to && from < j.leg.to) {
                    for (Psg p : j.psgs) {
                        if (p.car == car && p.seat != null) {
                            seats.add(p.seat);
                        }
                    }
                }
            }
        }
        return seats;
    }

    /** Holds every free general seat of the run, first stop to last, for an owner outside the app. */
    void sellOut(Train train, LocalDate date) {
        Rsv rsv = new Rsv();
        rsv.owner = "X:";
        rsv.state = "P";
        rsv.pnr = String.format("%010d", 3100000000L + ++lastPnr);
        Jrny j = new Jrny();
        j.sqno = "0001";
        j.leg = new Leg();
        j.leg.train = train;
        j.leg.date = date;
        j.leg.to = train.stops.size() - 1;
        for (Car car : train.type.cars) {
            for (String seat : "1".equals(car.roomClass) ? free(j, car) : new ArrayList<String>()) {
                Psg p = new Psg();
                p.car = car;
                p.seat = seat;
                j.psgs.add(p);
            }
        }
        rsv.jrnys.add(j);
        rsvs.put(rsv.pnr, rsv);
    }

    /** Gives the journey's passengers free seats of its room class, one car first; false if too few. */
    private boolean autoSeat(Jrny j) {
        List<Car> cars = new ArrayList<>();
        for (Car car : j.leg.train.type.cars) {
            if (car.roomClass.equals(j.room)) {
                cars.add(car);
            }
        }
        cars.sort((a, b) -> Integer.compare(free(j, b).size() >= j.psgs.size() ? 0 : 1,
                free(j, a).size() >= j.psgs.size() ? 0 : 1));
        List<Object[]> picked = new ArrayList<>();
        for (Car car : cars) {
            for (String seat : free(j, car)) {
                if (picked.size() < j.psgs.size()) {
                    picked.add(new Object[] {car, seat});
                }
            }
        }
        if (picked.size() < j.psgs.size()) {
            return false;
        }
        for (int i = 0; i < j.psgs.size(); i++) {
            j.psgs.get(i).car = (Car) picked.get(i)[0];
            j.psgs.get(i).seat = (String) picked.get(i)[1];
        }
        return true;
    }

    private List<String> free(Jrny j, Car car) {
        List<String> taken = taken(j.leg.train, j.leg.date, j.leg.from, j.leg.to, car);
        List<String> free = new ArrayList<>();
        for (int i = 0; i < car.seats(); i++) {
            if (!taken.contains(car.seatName(i))) {
                free.add(car.seatName(i));
            }
        }
        return free;
    }

    /** Waiting reservations get seats, in order, once enough are free again. */
    void promote() {
        for (Rsv rsv : rsvs.values()) {
            if ("W".equals(rsv.state)) {
                boolean all = true;
                for (Jrny j : rsv.jrnys) {
                    all &= autoSeat(j);
                }
                if (all) {
                    rsv.state = "R";
                    rsv.limit = LocalDateTime.now().plusMinutes(HOLD_MINUTES);
                    changed(rsv);
                } else {
                    unseat(rsv);
                }
            }
        }
    }

    /** A waiting reservation holds no seats. */
    private static void unseat(Rsv rsv) {
        for (Jrny j : rsv.jrnys) {
            for (Psg p : j.psgs) {
                p.car = null;
                p.seat = null;
            }
        }
    }

    // ---- prices ----

    static double rate(String psgType, String disc) {
        double rate = "3".equals(psgType) ? 0.5 : 1;
        switch (disc == null ? "" : disc) {
            case "111": return rate * 0.5;
            case "112": case "131": return rate * 0.7;
            case "P11": return rate * 0.9;
            default: return rate;
        }
    }

    static int price(int fare, String psgType, String disc) {
        return (int) Math.round(fare * rate(psgType, disc) / 100) * 100;
    }

    static int off(int price, int percent) {
        return (int) Math.round(price * (100 - percent) / 10000.0) * 100;
    }

    static String passengerName(String psgType, String disc) {
        switch (disc == null ? "" : disc) {
            case "131": return "경로";
            case "111": return "중증장애인";
            case "112": return "경증장애인";
            case "P11": return "청소년";
            default: return "3".equals(psgType) ? "어린이" : "어른";
        }
    }

    void changed(Rsv rsv) {
        rsv.chgNo++;
        rsv.mcrSec = String.format("%09d", ++stamp);
    }

    // ---- reservation ----

    private Map<String, Object> reserve(Req r, boolean nonMember) {
        String owner;
        if (nonMember) {
            if (r.p("txtCustNm").isEmpty() || r.p("txtCpNo").isEmpty() || r.p("txtCustPw").isEmpty()) {
                return fail("WRR000001", "비회원 예약은 이름, 전화번호, 비밀번호가 필요합니다.");
            }
            owner = nonMemberKey(r.p("txtCustNm"), r.p("txtCpNo"), r.p("txtCustPw"));
        } else if (r.member() == null) {
            return noSession();
        } else {
            owner = key(r.member());
        }
        if (!r.p("txtCardNo_1").isEmpty()) {
            Extras.Card card = s.extras.cards.get(r.p("txtCardNo_1"));
            if (card == null || !"family".equals(card.kind) || !card.password.equals(r.p("txtCardPw_1"))) {
                return fail("WRF000001", "가족카드 번호 또는 비밀번호가 맞지 않습니다.");
            }
        }
        Rsv rsv = new Rsv();
        rsv.owner = owner;
        rsv.jobId = r.p("txtJobId");
        // passengers: txtPsgTpCd1.., else txtTotPsgCnt adults
        List<String[]> people = new ArrayList<>();
        for (int n = 1; !r.p("txtPsgTpCd" + n).isEmpty(); n++) {
            people.add(new String[] {r.p("txtPsgTpCd" + n), r.p("txtDiscKndCd" + n)});
        }
        for (int n = people.size(); n < r.num("txtTotPsgCnt", 1); n++) {
            people.add(new String[] {"1", "000"});
        }
        if (people.size() > 9) {
            return fail("WRR000002", "한 번에 9명까지 예약할 수 있습니다.");
        }
        for (int n = 1; n <= 2; n++) {
            boolean simple = r.p("txtTrnNo" + n).isEmpty() && r.p("txtRunDt" + n).isEmpty() && !r.p("txtDptDt" + n).isEmpty();
            if (r.p("txtTrnNo" + n).isEmpty() && !simple) {
                continue;
            }
            Leg leg = simple ? s.schedules.first(r, String.valueOf(n)) : Schedules.leg(s.timetable, r, String.valueOf(n));
            if (leg == null) {
                return fail("WRG000003", "열차 정보가 없습니다.");
            }
            Jrny j = new Jrny();
            j.sqno = String.format("%04d", rsv.jrnys.size() + 1);
            j.leg = leg;
            j.room = "2".equals(r.p("txtPsrmClCd" + n)) ? "2" : "1";
            String att = n == 1 ? r.p("txtSeatAttCd4") : r.p("txtSeatAttCd4_1");
            j.seatAtt = att.isEmpty() ? "015" : att;
            if (j.departure().isBefore(LocalDateTime.now())) {
                return fail("WRR000003", leg.train.no + " 열차는 이미 출발하였습니다.");
            }
            int fare = Timetable.fare(leg.train, leg.from, leg.to, j.room);
            for (int p = 1; p <= people.size(); p++) {
                Psg psg = new Psg();
                psg.type = people.get(p - 1)[0];
                psg.disc = people.get(p - 1)[1];
                psg.fare = fare;
                psg.price = price(fare, psg.type, psg.disc);
                String suffix = (n == 1 ? "" : "1_") + p;
                String carNo = r.p("txtSrcarNo" + suffix);
                String seat = r.p("txtSeatNo" + suffix);
                if (!carNo.isEmpty() && !seat.isEmpty()) {
                    psg.car = leg.train.car(carNo);
                    psg.seat = seat;
                    if (psg.car == null || !psg.car.roomClass.equals(j.room) || psg.car.seatIndex(seat) < 0
                            || taken(leg.train, leg.date, leg.from, leg.to, psg.car).contains(seat)) {
                        return fail("WRR000004", Integer.parseInt(carNo) + "호차 " + seat + " 좌석은 예약할 수 없습니다.");
                    }
                }
                j.psgs.add(psg);
            }
            rsv.jrnys.add(j);
        }
        if (rsv.jrnys.isEmpty()) {
            return fail("WRG000003", "열차 정보가 없습니다.");
        }
        if (!r.p("txtGdNo").isEmpty()) {
            Extras.Goods g = s.extras.goods(r.p("txtGdNo"));
            LocalDate day = rsv.jrnys.get(0).leg.date;
            if (g == null || g.days.indexOf((char) ('0' + day.getDayOfWeek().getValue())) < 0
                    || people.size() < g.min || people.size() > g.max) {
                return fail("WRR000012", "할인상품을 이용할 수 없는 날짜이거나 인원입니다.");
            }
            for (Jrny j : rsv.jrnys) {
                for (Psg p : j.psgs) {
                    p.extra = "G" + g.no.substring(1);
                    p.extraNo = g.no;
                    p.price = off(p.price, g.percent);
                }
            }
        }
        for (Jrny j : rsv.jrnys) {
            if (j.psgs.get(0).seat == null && !autoSeat(j)) {
                if (!"1102".equals(rsv.jobId)) {
                    return fail("WRR000005", j.leg.train.no + " 열차의 잔여석이 없습니다.");
                }
                rsv.state = "W";
            }
        }
        if ("W".equals(rsv.state)) {
            unseat(rsv);
        }
        rsv.pnr = String.format("%010d", 3100000000L + ++lastPnr);
        rsv.limit = rsv.made.plusMinutes(HOLD_MINUTES);
        for (Jrny j : rsv.jrnys) {
            if (j.departure().isBefore(rsv.limit)) {
                rsv.limit = j.departure();
            }
        }
        changed(rsv);
        rsvs.put(rsv.pnr, rsv);
        if (nonMember) {
            (r.session != null ? r.session : s.newSession(r)).nonMember = owner;
        }
        return answer(rsv, "W".equals(rsv.state) ? ok("IRR000002", "예약대기가 접수되었습니다.") : ok());
    }

    /** The reservation's common answer: PNR, limit, amounts and journeys with seats. */
    Map<String, Object> answer(Rsv rsv, Map<String, Object> a) {
        List<Object> jrnys = new ArrayList<>();
        for (Jrny j : rsv.jrnys) {
            if (j.active) {
                jrnys.add(jrny(rsv, j));
            }
        }
        a.put("h_pnr_no", rsv.pnr);
        a.put("h_jrny_cnt", String.valueOf(jrnys.size()));
        a.put("h_psg_cnt", String.valueOf(rsv.people()));
        a.put("h_tot_rcvd_amt", String.valueOf(rsv.due()));
        a.put("h_ntisu_lmt_dt", rsv.limit.format(Schedules.YMD));
        a.put("h_ntisu_lmt_tm", rsv.limit.format(HMS));
        a.put("h_ntisu_lmt", "W".equals(rsv.state) ? "예약대기 중입니다."
                : String.format("%d월 %d일 %02d:%02d까지 결제하셔야 합니다.", rsv.limit.getMonthValue(),
                        rsv.limit.getDayOfMonth(), rsv.limit.getHour(), rsv.limit.getMinute()));
        a.put("h_wct_no", WCT_NO);
        a.put("h_tmp_job_sqno1", rsv.mcrSec);
        a.put("h_tmp_job_sqno2", "");
        a.put("discadd_cnt", "0");
        a.put("h_guide", "");
        a.put("h_cust_mg_no", rsv.owner.startsWith("M:") ? rsv.owner.substring(2) : "");
        a.put("h_dcnt_crd_no", "");
        a.put("h_email_adr", "");
        a.put("h_pay_cnt", "P".equals(rsv.state) ? "1" : "0");
        a.put("jrny_infos", wrap("jrny_info", jrnys));
        return a;
    }

    Map<String, Object> jrny(Rsv rsv, Jrny j) {
        List<Object> seats = new ArrayList<>();
        for (Psg p : j.psgs) {
            seats.add(seat(j, p));
        }
        Train tr = j.leg.train;
        return obj("h_jrny_sqno", j.sqno, "h_rsv_chg_no", String.format("%03d", rsv.chgNo),
                "h_trn_gp_cd", tr.type.groupCode, "h_trn_clsf_cd", tr.type.classCode, "h_trn_clsf_nm", tr.type.name,
                "h_trn_no", tr.no, "h_run_dt", j.leg.date.format(Schedules.YMD),
                "h_dpt_dt", j.leg.date.format(Schedules.YMD),
                "h_dpt_rs_stn_nm", tr.stops.get(j.leg.from).station.name, "h_dpt_tm", Timetable.hhmmss(j.leg.dep()),
                "h_arv_rs_stn_nm", tr.stops.get(j.leg.to).station.name, "h_arv_tm", Timetable.hhmmss(j.leg.arr()),
                "h_tot_seat_cnt", String.valueOf(j.psgs.size()), "seat_infos", wrap("seat_info", seats));
    }

    static Map<String, Object> seat(Jrny j, Psg p) {
        String dir = "";
        if (p.car != null) {
            dir = p.car.seatIndex(p.seat) / p.car.perRow < p.car.rows / 2 ? "010" : "009";
        }
        return obj("h_srcar_no", p.car == null ? "" : Schedules.carNo(p.car), "h_seat_no", p.seat == null ? "" : p.seat,
                "h_psg_tp_cd", p.type, "h_psg_tp_nm", passengerName(p.type, p.disc),
                "h_rcvd_amt", String.valueOf(p.price), "h_psrm_cl_cd", j.room, "h_psrm_cl_nm", "2".equals(j.room) ? "특실" : "일반실",
                "h_tot_disc_amt", String.valueOf(p.fare - p.price), "h_rq_seat_att_cd", j.seatAtt,
                "h_seat_att_cd_2", dir, "h_sgr_nm", "", "h_dcnt_knd_cd1", p.disc == null ? "000" : p.disc,
                "h_dcnt_knd_cd2", p.extra.isEmpty() ? "000" : p.extra, "h_disc_card_knd", "",
                "h_dcnt_knd_cd1_nm", "000".equals(p.disc) ? "" : passengerName(p.type, p.disc));
    }

    /** The reservation of a PNR that the asker owns, or null. */
    Rsv mine(Req r, String pnr) {
        Rsv rsv = rsvs.get(pnr);
        String owner = owner(r);
        if (rsv == null || owner == null || !owner.equals(rsv.owner)) {
            return null;
        }
        live(rsv);
        return rsv;
    }

    static Map<String, Object> noRsv() {
        return fail("WRR000006", "예약 내역이 없습니다.");
    }

    private Map<String, Object> waitList(Req r) {
        Rsv rsv = mine(r, r.p("txtPnrNo"));
        if (rsv == null) {
            return owner(r) == null ? noSession() : noRsv();
        }
        if (!"W".equals(rsv.state)) {
            return fail("WRR000007", "예약대기 중인 예약이 아닙니다.");
        }
        rsv.smsPhone = "Y".equals(r.p("txtSmsSndFlg")) ? Members.digits(r.p("txtCpNo")) : "";
        return ok("IRR000003", "Y".equals(r.p("txtSmsSndFlg")) ? "좌석이 배정되면 " + rsv.smsPhone + "(으)로 알려 드립니다."
                : "예약대기가 등록되었습니다.");
    }

    private Map<String, Object> detailView(Req r) {
        Rsv rsv = mine(r, r.p("txtPnrNo"));
        if (rsv == null) {
            return owner(r) == null ? noSession() : noRsv();
        }
        Map<String, Object> a = ok();
        a.put("h_chg_mcr_sec", rsv.mcrSec);
        a.put("h_tot_rcvd_amt", String.valueOf(rsv.due()));
        return a;
    }

    private Map<String, Object> price(Req r) {
        Rsv rsv = mine(r, r.p("hidPnrNo"));
        if (rsv == null) {
            return owner(r) == null ? noSession() : noRsv();
        }
        if (!"R".equals(rsv.state)) {
            return fail("WRR000008", "결제할 수 없는 예약입니다.");
        }
        Map<String, Object> a = ok();
        a.put("h_tot_stl_amt", String.valueOf(rsv.due()));
        a.put("h_rsv_chg_no", String.format("%03d", rsv.chgNo));
        a.put("h_chg_mcr_sec", rsv.mcrSec);
        return a;
    }

    // ---- issue and payment ----

    /** Issues the tickets of a reservation that has nothing left to pay. */
    private Map<String, Object> issueFree(Req r) {
        Rsv rsv = mine(r, r.p("txtPnrNo"));
        if (rsv == null) {
            return owner(r) == null ? noSession() : noRsv();
        }
        if (!"R".equals(rsv.state)) {
            return fail("WRR000008", "발권할 수 없는 예약입니다.");
        }
        if (rsv.due() > 0) {
            return fail("WRP000002", "결제가 필요한 예약입니다.");
        }
        return issued(rsv, issue(rsv, rsv.owner, 0, 0), null);
    }

    /** The answer of every payment while no test has approved payments. */
    static Map<String, Object> unpaid() {
        return fail("WRP000001", "결제가 승인되지 않았습니다. (미결제)");
    }

    /** The part of the payment rows paid by card (not points). */
    static int cardAmount(Req r) {
        int sum = 0;
        for (int i = 1; i <= Math.max(1, r.num("hidInrecmnsGridcnt", 1)); i++) {
            if (cardRow(r, i)) {
                sum += Math.max(0, r.num("hidMnsStlAmt" + i, 0));
            }
        }
        return sum;
    }

    /** Whether payment row i is paid by card (given, and not points). */
    static boolean cardRow(Req r, int i) {
        return !r.p("hidStlMnsCd" + i).isEmpty() && !"12".equals(r.p("hidStlMnsCd" + i));
    }

    /** The card number and installment months of the request's first card row. */
    static String[] card(Req r) {
        for (int i = 1; i <= Math.max(1, r.num("hidInrecmnsGridcnt", 1)); i++) {
            if (cardRow(r, i)) {
                return new String[] {r.p("hidStlCrCrdNo" + i), r.p("hidIsmtMnthNum" + i)};
            }
        }
        return new String[] {"", "0"};
    }

    /** The member key or point card the request's first points row pays from, or null. */
    static String pointKey(Req r, String owner) {
        for (int i = 1; i <= Math.max(1, r.num("hidInrecmnsGridcnt", 1)); i++) {
            if ("12".equals(r.p("hidStlMnsCd" + i))) {
                return "1".equals(r.p("hidPontDvCd" + i)) ? owner : r.p("hidStlCrCrdNo" + i);
            }
        }
        return null;
    }

    /** Checks and takes the payment rows of a request for an amount; null when they pay it. */
    Map<String, Object> takePayment(Req r, int amount, String owner) {
        if (!s.isPaymentApproved()) {
            return unpaid();
        }
        int rows = Math.max(1, r.num("hidInrecmnsGridcnt", 1));
        int sum = 0;
        int cardSum = 0;
        Map<String, Integer> points = new LinkedHashMap<>();
        for (int i = 1; i <= rows; i++) {
            if (r.p("hidStlMnsCd" + i).isEmpty()) {
                continue;
            }
            int won = r.num("hidMnsStlAmt" + i, -1);
            if (won < 0) {
                return fail("WRP000003", "결제금액을 확인해 주십시오.");
            }
            sum += won;
            if ("12".equals(r.p("hidStlMnsCd" + i))) {
                String card = "1".equals(r.p("hidPontDvCd" + i)) ? owner : r.p("hidStlCrCrdNo" + i);
                points.merge(card == null ? "" : card, won, Integer::sum);
            } else {
                if (r.p("hidStlCrCrdNo" + i).isEmpty()) {
                    return fail("WRP000004", "카드번호를 확인해 주십시오.");
                }
                cardSum += won;
            }
        }
        if (sum != amount) {
            return fail("WRP000005", "결제금액(" + sum + "원)이 결제할 금액(" + amount + "원)과 다릅니다.");
        }
        for (Map.Entry<String, Integer> e : points.entrySet()) {
            if (s.extras.points(e.getKey()) < e.getValue()) {
                return fail("WRP000006", "사용 가능한 포인트가 부족합니다.");
            }
        }
        for (Map.Entry<String, Integer> e : points.entrySet()) {
            s.extras.addPoints(e.getKey(), -e.getValue());
        }
        Member m = member(owner);
        if (m != null) {
            m.points += cardSum / 100;
        }
        return null;
    }

    private Map<String, Object> pay(Req r) {
        if (!s.isPaymentApproved()) {
            return unpaid();
        }
        Rsv rsv = mine(r, r.p("hidPnrNo"));
        if (rsv == null) {
            return owner(r) == null ? noSession() : noRsv();
        }
        Map<String, Object> refused = payable(r, rsv);
        if (refused == null) {
            refused = takePayment(r, rsv.due(), rsv.owner);
        }
        if (refused != null) {
            return refused;
        }
        int due = rsv.due();
        List<Ticket> issued = issue(rsv, rsv.owner, due, cardAmount(r));
        for (Ticket t : issued) {
            t.pointKey = pointKey(r, rsv.owner);
            t.card = card(r);
        }
        return issued(rsv, issued, s.extras.couponFor(due, member(rsv.owner) != null ? rsv.owner : null));
    }

    /** Why a reservation can't be paid now with the asked amount and change stamp, or null. */
    Map<String, Object> payable(Req r, Rsv rsv) {
        if (!"R".equals(rsv.state)) {
            return fail("WRR000008", "결제할 수 없는 예약입니다. 결제기한이 지났거나 취소된 예약입니다.");
        }
        if (!r.p("hidChgMcrSec").isEmpty() && !r.p("hidChgMcrSec").equals(rsv.mcrSec)) {
            return fail("WRR000009", "예약 정보가 변경되었습니다. 다시 조회해 주십시오.");
        }
        if (r.num("hidTotNewStlAmt", -1) != rsv.due()) {
            return fail("WRP000005", "결제할 금액이 " + rsv.due() + "원입니다.");
        }
        return null;
    }

    /** Marks the reservation paid and issues one ticket a journey to the holder. */
    List<Ticket> issue(Rsv rsv, String holder, int paid, int card) {
        rsv.state = "P";
        rsv.inCart = false;
        changed(rsv);
        s.extras.paid(rsv);
        List<Ticket> out = new ArrayList<>();
        int left = paid;
        int cardLeft = card;
        for (Jrny j : rsv.jrnys) {
            if (!j.active) {
                continue;
            }
            Ticket t = newTicket(holder);
            t.rsv = rsv;
            t.jrny = j;
            t.paid = Math.min(left, j.price());
            left -= t.paid;
            t.cardPaid = Math.min(cardLeft, t.paid);
            cardLeft -= t.cardPaid;
            j.ticket = t;
            out.add(t);
        }
        return out;
    }

    /** A new ticket with its sale keys (date, number, return password) for the holder. */
    Ticket newTicket(String holder) {
        Ticket t = new Ticket();
        t.saleDt = LocalDate.now().format(Schedules.YMD);
        t.saleSqno = String.format("%05d", ++lastSale);
        t.retPwd = String.format("%05d", (lastSale * 7919 + 1234) % 100000);
        t.holder = holder;
        tickets.add(t);
        return t;
    }

    /** The issue answer: the tickets' sale keys, and the coupon that came with them if any. */
    Map<String, Object> issued(Rsv rsv, List<Ticket> issued, Extras.Coupon coupon) {
        List<Object> infos = new ArrayList<>();
        int seats = 0;
        for (Ticket t : issued) {
            infos.add(obj("h_sale_dt", t.saleDt, "h_sale_sqno", t.saleSqno, "h_tk_ret_pwd", t.retPwd,
                    "h_sale_wct_no", WCT_NO, "h_pnr_no", rsv.pnr));
            seats += t.jrny.psgs.size();
        }
        Map<String, Object> a = ok("IRP000001", "발권이 완료되었습니다.");
        a.put("h_tk_cnt", String.valueOf(issued.size()));
        a.put("h_im_flg", coupon == null ? "N" : "Y");
        a.put("h_tbl_seat_cnt", String.valueOf(seats));
        a.put("h_wct_no", WCT_NO);
        a.put("tk_infos", wrap("tk_info", infos));
        List<Object> coupons = new ArrayList<>();
        if (coupon != null) {
            coupons.add(obj("h_tk_ret_no", issued.get(0).saleSqno, "h_coup_no", coupon.no, "h_cert_pwd", coupon.password,
                    "h_fdcert_mg_st_dt", coupon.from.format(Schedules.YMD), "h_fdcert_mg_cls_dt", coupon.to.format(Schedules.YMD),
                    "h_coup_msg", "다음 여행에 쓸 수 있는 " + coupon.weekdayPercent + "% 할인쿠폰을 드립니다."));
        }
        a.put("tk_coupon_info", coupons);
        return a;
    }

    // ---- cancel ----

    private Map<String, Object> cancel(Req r, boolean check) {
        Rsv rsv = mine(r, r.p("txtPnrNo"));
        if (rsv == null) {
            return owner(r) == null ? noSession() : noRsv();
        }
        if ("P".equals(rsv.state)) {
            return fail("WRR000010", "발권된 승차권은 예약취소가 아닌 반환으로 처리하십시오.");
        }
        if ("C".equals(rsv.state)) {
            return fail("WRR000011", "이미 취소되었거나 결제기한이 지난 예약입니다.");
        }
        List<Jrny> which = new ArrayList<>();
        for (Jrny j : rsv.jrnys) {
            if (j.active && (r.p("txtJrnySqno").isEmpty() || r.p("txtJrnySqno").equals(j.sqno)
                    || r.num("txtJrnyCnt", 0) > 1)) {
                which.add(j);
            }
        }
        if (which.isEmpty()) {
            return noRsv();
        }
        if (check) {
            StringBuilder sb = new StringBuilder();
            for (Jrny j : which) {
                sb.append(j.leg.train.type.name).append(' ').append(j.leg.train.no).append(' ')
                        .append(j.leg.train.stops.get(j.leg.from).station.name).append('-')
                        .append(j.leg.train.stops.get(j.leg.to).station.name).append("<br>");
            }
            return ok("IRR000004", sb + "위 예약을 취소하시겠습니까?");
        }
        for (Jrny j : which) {
            j.active = false;
        }
        if (rsv.jrnys.stream().noneMatch(j -> j.active)) {
            rsv.state = "C";
        }
        changed(rsv);
        promote();
        return ok("IRR000005", "예약이 취소되었습니다.");
    }

    // ---- history and inquiry ----

    /** The asker's reservations that are held, waiting or in the cart (not yet paid). */
    private Map<String, Object> history(Req r) {
        String owner = owner(r);
        if (owner == null) {
            return noSession();
        }
        List<Object> list = new ArrayList<>();
        for (Rsv rsv : rsvs.values()) {
            live(rsv);
            if (!owner.equals(rsv.owner) || !("R".equals(rsv.state) || "W".equals(rsv.state))) {
                continue;
            }
            List<Object> trains = new ArrayList<>();
            for (Jrny j : rsv.jrnys) {
                if (!j.active) {
                    continue;
                }
                Train tr = j.leg.train;
                trains.add(obj("h_pnr_no", rsv.pnr, "h_jrny_sqno", j.sqno, "h_rsv_chg_no", String.format("%03d", rsv.chgNo),
                        "h_run_dt", j.leg.date.format(Schedules.YMD), "h_trn_no", tr.no,
                        "h_trn_clsf_cd", tr.type.classCode, "h_trn_clsf_nm", tr.type.name,
                        "h_dpt_rs_stn_nm", tr.stops.get(j.leg.from).station.name, "h_dpt_tm", Timetable.hhmmss(j.leg.dep()),
                        "h_arv_rs_stn_nm", tr.stops.get(j.leg.to).station.name, "h_arv_tm", Timetable.hhmmss(j.leg.arr()),
                        "h_ntisu_lmt_dt", rsv.limit.format(Schedules.YMD), "h_ntisu_lmt_tm", rsv.limit.format(HMS),
                        "h_rsv_amt", String.valueOf(j.price()),
                        "h_tot_seat_cnt", String.valueOf("W".equals(rsv.state) ? 0 : j.psgs.size()),
                        "h_tot_stnd_cnt", "0", "h_stl_flg", "N", "h_acpt_ps_flg", "N",
                        "h_jrny_prg_stt_cd", "W".equals(rsv.state) ? "12" : "11",
                        "h_rsv_tp_cd", rsv.inCart ? "2" : "1"));
            }
            list.add(obj("acmp_infos", wrap("acmp_info", List.of(obj("h_compa_cnt", String.valueOf(rsv.people())))),
                    "train_infos", wrap("train_info", trains)));
        }
        if (list.isEmpty()) {
            return noRsv();
        }
        Map<String, Object> a = ok();
        a.put("jrny_infos", wrap("jrny_info", list));
        return a;
    }

    private Map<String, Object> inquiry(Req r) {
        Rsv rsv = mine(r, r.p("hidPnrNo"));
        if (rsv == null) {
            return owner(r) == null ? noSession() : noRsv();
        }
        return answer(rsv, ok());
    }

    private Map<String, Object> seatsOf(Req r) {
        Rsv rsv = mine(r, r.p("txtPnrNo"));
        if (rsv == null) {
            return owner(r) == null ? noSession() : noRsv();
        }
        String sqno = r.p("txtJrnySqno");
        List<Object> seats = new ArrayList<>();
        for (Jrny j : rsv.jrnys) {
            if (sqno.isEmpty() || sqno.equals(j.sqno)) {
                for (Psg p : j.psgs) {
                    seats.add(seat(j, p));
                }
            }
        }
        Map<String, Object> a = ok();
        a.put("seat_infos", wrap("seat_info", seats));
        return a;
    }

    /** Lunch boxes: none are ordered through this server, so the list of the PNR's train is empty. */
    private Map<String, Object> lunchBoxes(Req r) {
        Rsv rsv = mine(r, r.p("txtPnrNo"));
        if (rsv == null) {
            return owner(r) == null ? noSession() : noRsv();
        }
        Map<String, Object> a = ok();
        a.put("h_add_srv_cnt", "0");
        a.put("h_trn_no", rsv.jrnys.get(0).leg.train.no);
        a.put("rsv_infos", wrap("rsv_info", new ArrayList<>()));
        return a;
    }
}

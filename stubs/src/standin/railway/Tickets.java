/*
 * Stand-in railway server: the tickets of paid reservations: list (usable ones, or the purchase
 * history by boarding dates), detail, refund fee and refund (seats are freed), present
 * (of a reservation, paid by the giver, or of issued tickets), receipt and cash receipt.
 */
package standin.railway;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.railway.Bookings.Jrny;
import standin.railway.Bookings.Psg;
import standin.railway.Bookings.Rsv;
import standin.railway.Bookings.Ticket;
import standin.railway.RailwayServer.Req;
import standin.railway.Timetable.Train;

import static standin.railway.RailwayServer.fail;
import static standin.railway.RailwayServer.noSession;
import static standin.railway.RailwayServer.obj;
import static standin.railway.RailwayServer.ok;
import static standin.railway.RailwayServer.wrap;

final class Tickets {

    /** The number a cash receipt the customer does not ask for is issued to (self issue, txtSelfPrt Y). */
    static final String SELF_ISSUE = "0100001234";

    private final RailwayServer s;
    private final Bookings b;

    Tickets(RailwayServer s) {
        this.s = s;
        this.b = s.bookings;
        s.route("myTicket.MyTicketList", this::list);
        s.route("refunds.SelTicketInfo", r -> detail(r));
        s.route("refunds.CommissionView", this::commission);
        s.route("refunds.RefundsRequest", this::refund);
        s.route("giftInfo.GiftSend", this::present);
        s.route("receipt.ReceiptInfo", this::receipt);
        s.route("cashReceipt.ReceiptReg", this::cashReceipt);
    }

    /** The ticket the four sale keys name (sale date as yyyyMMdd or MMdd, number with or without zeros). */
    Ticket find(String saleDt, String wctNo, String saleSqno, String retPwd) {
        for (Ticket t : b.tickets) {
            if (!saleDt.isEmpty() && t.saleDt.endsWith(saleDt) && (wctNo.isEmpty() || wctNo.equals(Bookings.WCT_NO))
                    && Members.digits(saleSqno).length() > 0
                    && Integer.parseInt(Members.digits(saleSqno)) == Integer.parseInt(t.saleSqno)
                    && (retPwd.isEmpty() || retPwd.equals(t.retPwd))) {
                return t;
            }
        }
        return null;
    }

    /** A ticket the asker holds or gave away, found by the request's sale keys. */
    private Ticket mine(Req r, String dtKey, String wctKey, String sqnoKey, String pwdKey) {
        Ticket t = find(r.p(dtKey), r.p(wctKey), r.p(sqnoKey), r.p(pwdKey));
        String owner = Bookings.owner(r);
        return t != null && owner != null && (owner.equals(t.holder) || owner.equals(t.giver)) ? t : null;
    }

    static Map<String, Object> noTicket() {
        return fail("WRT000001", "승차권 정보가 없습니다.");
    }

    private static String flag(Ticket t, String owner) {
        return owner.equals(t.holder) ? (t.giver != null ? "F" : "N") : "Y";
    }

    private Map<String, Object> trainInfo(Ticket t, String owner) {
        Jrny j = t.jrny;
        Train tr = j.leg.train;
        String day = j.leg.date.format(Schedules.YMD);
        return obj("h_pnr_no", t.rsv.pnr, "h_rsv_chg_tno", String.format("%03d", t.rsv.chgNo),
                "h_orgtk_sale_dt", t.saleDt, "h_orgtk_ret_sale_dt", t.saleDt, "h_orgtk_wct_no", Bookings.WCT_NO,
                "h_orgtk_sale_sqno", t.saleSqno, "h_orgtk_ret_pwd", t.retPwd, "h_tk_sqno", "00001",
                "h_pbp_acep_tgt_flg", flag(t, owner), "h_tk_knd_cd", "72", "h_tk_knd_nm", "승차권",
                "h_schd_tk_knd_cd", "", "h_seat_cnt", String.valueOf(j.psgs.size()),
                "h_trn_clsf_cd", tr.type.classCode, "h_trn_clsf_nm", tr.type.name, "h_trn_no", tr.no,
                "h_dpt_dt", day, "h_dpt_rs_stn_nm", tr.stops.get(j.leg.from).station.name,
                "h_dpt_tm", Timetable.hhmmss(j.leg.dep()),
                "h_arv_dt", day, "h_arv_rs_stn_nm", tr.stops.get(j.leg.to).station.name,
                "h_arv_tm", Timetable.hhmmss(j.leg.arr()));
    }

    /** txtIndex 1: usable tickets held; 2: purchase history (also refunded and given ones) by boarding dates. */
    private Map<String, Object> list(Req r) {
        String owner = Bookings.owner(r);
        if (owner == null) {
            return noSession();
        }
        boolean history = "2".equals(r.p("txtIndex"));
        LocalDate from = Schedules.date(r.p("h_abrd_dt_from"));
        LocalDate to = Schedules.date(r.p("h_abrd_dt_to"));
        List<Ticket> found = new ArrayList<>();
        for (Ticket t : b.tickets) {
            boolean held = owner.equals(t.holder) && "I".equals(t.state);
            boolean had = owner.equals(t.holder) || owner.equals(t.giver);
            LocalDate day = t.start().toLocalDate();
            if ((history ? had : held) && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))) {
                found.add(t);
            }
        }
        found.sort((x, y) -> x.start().compareTo(y.start()));
        List<Object> rsvList = new ArrayList<>();
        for (Ticket t : found) {
            Map<String, Object> info = t.pass != null ? Passes.trainInfo(t, flag(t, owner)) : trainInfo(t, owner);
            if (!"I".equals(t.state)) {
                info.put("h_tk_knd_nm", "반환승차권");
            }
            rsvList.add(obj("tk_list", List.of(obj("train_info", List.of(info)))));
        }
        Map<String, Object> a = ok();
        a.put("rsv_list", rsvList);
        return a;
    }

    private Map<String, Object> detail(Req r) {
        Ticket t = mine(r, "h_orgtk_ret_sale_dt", "h_orgtk_wct_no", "h_orgtk_sale_sqno", "h_orgtk_ret_pwd");
        if (t == null) {
            return Bookings.owner(r) == null ? noSession() : noTicket();
        }
        String owner = Bookings.owner(r);
        Members.Member m = b.member(t.holder);
        Map<String, Object> a = ok();
        a.put("h_pnr_no", t.pnr());
        a.put("h_orgtk_ret_sale_dt", t.saleDt);
        a.put("h_orgtk_wct_no", Bookings.WCT_NO);
        a.put("h_orgtk_sale_sqno", t.saleSqno);
        a.put("h_orgtk_ret_pwd", t.retPwd);
        a.put("h_sale_dt", t.saleDt);
        a.put("h_sale_tm", t.time.format(Bookings.HMS));
        a.put("h_wct_nm", "모바일");
        a.put("h_abrd_ps_nm", m != null ? m.name : t.holder.substring(2).split("\\|")[0]);
        a.put("h_abrd_ps_sex", m != null ? m.gender : "");
        a.put("s_brth", m != null ? m.birth : "");
        a.put("h_compa_nm", "");
        a.put("h_compa_brth", "");
        a.put("h_compa_sex_dv", "");
        a.put("h_dscp_no", "");
        a.put("h_dtour", "");
        a.put("h_guide", "");
        a.put("h_tk_knd_cd", "72");
        a.put("h_tk_knd_nm", "승차권");
        a.put("h_schd_tk_knd_cd", "");
        a.put("h_tk_stt_cd", "I".equals(t.state) ? "01" : "03");
        a.put("h_ret_flg", "I".equals(t.state) ? "N" : "Y");
        a.put("h_dlay_flg", "N");
        a.put("h_pbp_acep_tgt_flg", flag(t, owner));
        a.put("h_stl_tp_cd", t.cardPaid > 0 ? "21" : "11");
        if (t.pass != null) {
            Passes.detail(t, a);
            return a;
        }
        Jrny j = t.jrny;
        Train tr = j.leg.train;
        List<Object> seats = new ArrayList<>();
        int fare = 0;
        int price = 0;
        for (Psg p : j.psgs) {
            fare += p.fare;
            price += p.price;
            Map<String, Object> seat = Bookings.seat(j, p);
            seats.add(obj("h_srcar_no", seat.get("h_srcar_no"), "h_seat_no", seat.get("h_seat_no"),
                    "h_psg_tp_nm", seat.get("h_psg_tp_nm"), "h_dcnt_knd_cd", seat.get("h_dcnt_knd_cd1"),
                    "h_dcnt_knd_nm", seat.get("h_dcnt_knd_cd1_nm"), "h_seat_att_cd_2", seat.get("h_seat_att_cd_2"),
                    "h_seat_att_cd_4", j.seatAtt, "h_sgr_nm", ""));
        }
        String day = j.leg.date.format(Schedules.YMD);
        Map<String, Object> info = obj("h_trn_clsf_nm", tr.type.name, "h_trn_gp_cd", tr.type.groupCode, "h_trn_no", tr.no,
                "h_psrm_cl_nm", "2".equals(j.room) ? "특실" : "일반실",
                "h_dpt_dt", day, "h_dpt_rs_stn_nm", tr.stops.get(j.leg.from).station.name, "h_dpt_tm", Timetable.hhmmss(j.leg.dep()),
                "h_arv_dt", day, "h_arv_rs_stn_nm", tr.stops.get(j.leg.to).station.name, "h_arv_tm", Timetable.hhmmss(j.leg.arr()),
                "tk_seat_info", seats);
        a.put("h_tot_fare_amt", String.valueOf(fare));
        a.put("h_tot_disc_amt", String.valueOf(fare - price));
        a.put("h_tot_rcvd_amt", String.valueOf(price));
        a.put("tk_infos", wrap("tk_info", List.of(info)));
        return a;
    }

    /**
     * Refund fee: none a day or more before departure, 10% until it, 30% after. A pass: none
     * before its open date, and from then on it can't be refunded (-1).
     */
    static int fee(Ticket t) {
        Duration left = Duration.between(LocalDateTime.now(), t.start());
        int price = t.price();
        if (t.pass != null) {
            return left.isNegative() || left.isZero() ? -1 : 0;
        }
        double rate = left.toHours() >= 24 ? 0 : left.isNegative() ? 0.3 : 0.1;
        return (int) Math.round(price * rate / 100) * 100;
    }

    /** A refund goes back to the points paid first, the rest to the card. */
    static int pointsBack(Ticket t) {
        return Math.min(t.refunded, t.paid - t.cardPaid);
    }

    private Map<String, Object> commission(Req r) {
        Ticket t = mine(r, "h_orgtk_ret_sale_dt", "h_orgtk_wct_no", "h_orgtk_sale_sqno", "h_orgtk_ret_pwd");
        if (t == null) {
            return Bookings.owner(r) == null ? noSession() : noTicket();
        }
        int fee = fee(t);
        if (!"I".equals(t.state) || !Bookings.owner(r).equals(t.holder) || fee < 0) {
            return fail("WRT000002", "반환할 수 없는 승차권입니다.");
        }
        int price = t.price();
        Map<String, Object> a = fee > 0 ? ok("IRT200311", "반환 수수료 " + fee + "원이 공제됩니다.") : ok();
        a.put("ret_fee", String.valueOf(fee));
        a.put("ret_amt", String.valueOf(price - fee));
        a.put("h_msg_cd2", "");
        a.put("h_msg_txt2", "");
        return a;
    }

    private Map<String, Object> refund(Req r) {
        Ticket t = mine(r, "h_orgtk_sale_dt", "h_orgtk_sale_wct_no", "h_orgtk_sale_sqno", "h_orgtk_ret_pwd");
        if (t == null) {
            return Bookings.owner(r) == null ? noSession() : noTicket();
        }
        int fee = fee(t);
        if (!"I".equals(t.state) || !Bookings.owner(r).equals(t.holder) || fee < 0) {
            return fail("WRT000002", "반환할 수 없는 승차권입니다.");
        }
        int price = t.price();
        if (!r.p("h_ret_amt").isEmpty() && r.num("h_ret_amt", -1) != price - fee) {
            return fail("WRT000003", "반환 금액이 변경되었습니다. 다시 조회해 주십시오.");
        }
        t.state = "R";
        t.refunded = price - fee;
        if (t.pointKey != null) {
            s.extras.addPoints(t.pointKey, pointsBack(t));
        }
        if (t.pass != null) {
            t.pass.state = "C";
        } else {
            t.jrny.active = false;
            if (t.rsv.jrnys.stream().noneMatch(j -> j.active)) {
                t.rsv.state = "C";
            }
            b.promote();
        }
        return ok("IRT200001", "반환되었습니다. 반환금액 " + t.refunded + "원");
    }

    /**
     * hidInfoInpDvCd "O": issued tickets (hidSaleDt n, hidSaleWctNo n, hidSaleSqno n) go to the
     * receiver, no money. Else the reservation hidPnrNo is paid by the giver (a payment: unpaid
     * unless approved) and its tickets are issued to the receiver.
     */
    private Map<String, Object> present(Req r) {
        String owner = Bookings.owner(r);
        String to = "Y".equals(r.p("hidPbpAcepPsMbFlg")) && s.members.byNo.containsKey(r.p("hidPbpAcepPsCustMgNo"))
                ? "M:" + r.p("hidPbpAcepPsCustMgNo")
                : Bookings.nonMemberKey(r.p("hidAcepPsNm"), r.p("hidAcepPsTeln"), r.p("hidAcepPwd"));
        if (!"O".equals(r.p("hidInfoInpDvCd")) && !s.isPaymentApproved()) {
            return Bookings.unpaid();
        }
        if (owner == null) {
            return noSession();
        }
        if (r.p("hidAcepPsNm").isEmpty() && to.startsWith("N:") || Members.digits(r.p("hidAcepPsTeln")).isEmpty() && to.startsWith("N:")) {
            return fail("WRT000004", "받는 분의 이름과 전화번호를 입력해 주십시오.");
        }
        if (to.equals(owner)) {
            return fail("WRT000005", "본인에게는 선물할 수 없습니다.");
        }
        List<Object> infos = new ArrayList<>();
        if ("O".equals(r.p("hidInfoInpDvCd"))) {
            List<Ticket> given = new ArrayList<>();
            for (int n = 1; n <= Math.max(1, r.num("hidSaleCnt", 1)); n++) {
                Ticket t = find(r.p("hidSaleDt" + n), r.p("hidSaleWctNo" + n), r.p("hidSaleSqno" + n), "");
                if (t == null || t.pass != null || !owner.equals(t.holder) || !"I".equals(t.state)) {
                    return noTicket();
                }
                given.add(t);
            }
            for (Ticket t : given) {
                t.giver = owner;
                t.holder = to;
                infos.add(obj("h_psb_rsv_no", t.pnr()));
            }
        } else {
            Rsv rsv = b.mine(r, r.p("hidPnrNo"));
            if (rsv == null) {
                return Bookings.noRsv();
            }
            Map<String, Object> refused = b.payable(r, rsv);
            if (refused == null) {
                refused = b.takePayment(r, rsv.due(), owner);
            }
            if (refused != null) {
                return refused;
            }
            for (Ticket t : b.issue(rsv, to, rsv.due(), Bookings.cardAmount(r))) {
                t.giver = owner;
                t.pointKey = Bookings.pointKey(r, owner);
                t.card = Bookings.card(r);
            }
            infos.add(obj("h_psb_rsv_no", rsv.pnr));
        }
        Map<String, Object> a = ok("IRT300001", "선물하기가 완료되었습니다.");
        a.put("rsv_infos", wrap("rsv_info", infos));
        return a;
    }

    /** The receipt's payment rows: card, then points. */
    private static List<Object> payments(Ticket t) {
        List<Object> stl = new ArrayList<>();
        if (t.cardPaid > 0) {
            stl.add(obj("h_stl_mns_cd", "02", "h_stl_amt", String.valueOf(t.cardPaid), "h_stl_crd_no", t.card[0],
                    "h_apv_dt", t.saleDt, "h_apv_no", t.saleSqno, "h_ismt_mnth_num", t.card[1], "h_stl_bank_nm", "", "h_acnt_no", ""));
        }
        if (t.paid > t.cardPaid) {
            stl.add(obj("h_stl_mns_cd", "12", "h_stl_amt", String.valueOf(t.paid - t.cardPaid), "h_stl_crd_no", "",
                    "h_apv_dt", t.saleDt, "h_apv_no", t.saleSqno, "h_ismt_mnth_num", "0", "h_stl_bank_nm", "", "h_acnt_no", ""));
        }
        return stl;
    }

    private Map<String, Object> receipt(Req r) {
        Ticket t = mine(r, "h_orgtk_sale_dt", "h_orgtk_wct_no", "h_orgtk_sale_sqno", "h_orgtk_tk_ret_pwd");
        if (t == null) {
            return Bookings.owner(r) == null ? noSession() : noTicket();
        }
        if (t.pass != null) {
            Map<String, Object> a = ok();
            a.put("receipt_infos", wrap("receipt_info", List.of(obj("h_prt_type", "I".equals(t.state) ? "01" : "09",
                    "h_jrny_tp_cd", "11", "h_abrd_dt", t.pass.open.format(Schedules.YMD), "h_tk_knd_cd", t.pass.commuter() ? "13" : "72",
                    "h_cmtr_knd_cd", t.pass.kind.code, "h_psg_type1_cnt", "1", "h_psg_type2_cnt", "0", "h_psg_type3_cnt", "0",
                    "h_ret_fee", "0", "h_crd_ret_amt", String.valueOf(t.refunded - pointsBack(t)), "h_acnt_ret_amt", "0",
                    "h_xpoint_ret_amt", String.valueOf(pointsBack(t)), "stl_info", payments(t)))));
            return a;
        }
        Jrny j = t.jrny;
        Train tr = j.leg.train;
        int[] counts = new int[3];
        for (Psg p : j.psgs) {
            counts["3".equals(p.type) ? 1 : "000".equals(p.disc) ? 0 : 2]++;
        }
        Map<String, Object> info = obj("h_prt_type", "I".equals(t.state) ? "01" : "09", "h_jrny_tp_cd", "11",
                "h_abrd_dt", j.leg.date.format(Schedules.YMD), "h_tk_knd_cd", "72",
                "h_trn_clsf_nm", tr.type.name, "h_trn_no", tr.no, "h_psrm_cl_nm", "2".equals(j.room) ? "특실" : "일반실",
                "h_dpt_rs_stn_nm", tr.stops.get(j.leg.from).station.name, "h_dpt_tm", Timetable.hhmmss(j.leg.dep()),
                "h_arv_rs_stn_nm", tr.stops.get(j.leg.to).station.name, "h_arv_tm", Timetable.hhmmss(j.leg.arr()),
                "h_psg_type1_cnt", String.valueOf(counts[0]), "h_psg_type2_cnt", String.valueOf(counts[1]),
                "h_psg_type3_cnt", String.valueOf(counts[2]), "h_prt_disc_knd_nm", "", "h_cmtr_knd_cd", "",
                "h_stl_mb_crd_no", t.holder.startsWith("M:") ? t.holder.substring(2) : "",
                "h_ret_fee", "R".equals(t.state) ? String.valueOf(t.paid - t.refunded) : "0",
                "h_crd_ret_amt", String.valueOf(t.refunded - pointsBack(t)),
                "h_acnt_ret_amt", "0",
                "h_xpoint_ret_amt", String.valueOf(pointsBack(t)),
                "stl_info", payments(t));
        Map<String, Object> a = ok();
        a.put("receipt_infos", wrap("receipt_info", List.of(info)));
        return a;
    }

    /** Registers a cash receipt for the PNR's tickets paid without a card. */
    private Map<String, Object> cashReceipt(Req r) {
        String owner = Bookings.owner(r);
        if (owner == null) {
            return noSession();
        }
        String id = "Y".equals(r.p("txtSelfPrt")) ? SELF_ISSUE : !r.p("txtCpNo").isEmpty() ? r.p("txtCpNo") : !r.p("txtBzRegNo").isEmpty() ? r.p("txtBzRegNo") : r.p("txtRrn");
        if (Members.digits(id).isEmpty()) {
            return fail("WRT000006", "현금영수증 발급 번호를 입력해 주십시오.");
        }
        int count = 0;
        for (Ticket t : b.tickets) {
            if (t.pnr().equals(r.p("txtPnrNo")) && owner.equals(t.holder) && t.paid > t.cardPaid) {
                t.cashReceipt = Members.digits(id);
                count++;
            }
        }
        if (count == 0) {
            return fail("WRT000007", "현금영수증을 발급할 승차권이 없습니다.");
        }
        return ok("IRT400001", "현금영수증이 " + Members.digits(id) + "(으)로 발급되었습니다.");
    }
}

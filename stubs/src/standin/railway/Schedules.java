/*
 * Stand-in railway server: stations, train search (direct and with one change, by date, time and
 * train type, paged), a train's timetable and fares, cars and seat maps. Seats taken by
 * reservations show as taken.
 */
package standin.railway;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import standin.railway.RailwayServer.Req;
import standin.railway.Timetable.Car;
import standin.railway.Timetable.Station;
import standin.railway.Timetable.Stop;
import standin.railway.Timetable.Train;

import static standin.railway.RailwayServer.fail;
import static standin.railway.RailwayServer.obj;
import static standin.railway.RailwayServer.ok;
import static standin.railway.RailwayServer.wrap;

final class Schedules {

    static final DateTimeFormatter YMD = DateTimeFormatter.BASIC_ISO_DATE;
    /** trains a page of the search holds */
    static final int PAGE = 10;
    /** a change needs 10 minutes at least and 3 hours at most */
    static final int MIN_CHANGE = 10, MAX_CHANGE = 180;

    private final RailwayServer s;
    private final Timetable t;
    /** the ROOM lines of timetable.txt: train group, seat code, people per room, name */
    private final List<String[]> roomLines = new ArrayList<>();

    Schedules(RailwayServer s) throws IOException {
        this.s = s;
        this.t = s.timetable;
        for (String[] f : Timetable.lines("timetable.txt")) {
            if (f[0].equals("ROOM")) {
                roomLines.add(f);
            }
        }
        s.route("common.stationdata", r -> stationData());
        s.route("common.stationinfo", r -> obj("strResult", "SUCC", "h_msg_cd", "", "h_msg_txt", "",
                "map_version", t.mapVersion));
        s.route("seatMovie.ScheduleView", this::search);
        s.route("seatMovie.ScheduleViewSpecial", this::search);
        s.route("trainsInfo.TrainSchedule", this::timetable);
        s.route("trainsInfo.TrainCharge", this::fares);
        s.route("research.TrainResearch", this::cars);
        s.route("research.PassengerResearch", this::seats);
        s.route("trainsInfo.TourTrainSpecialRoom", this::rooms);
    }

    /** The special rooms of a tour train group, from the ROOM lines of timetable.txt. */
    private Map<String, Object> rooms(Req r) {
        List<Object> rooms = new ArrayList<>();
        for (String[] f : roomLines) {
            if (f[1].equals(r.p("txtTrnGpCd"))) {
                List<Object> people = new ArrayList<>();
                for (String n : f[3].split(",")) {
                    people.add(obj("h_psg_num", n));
                }
                rooms.add(obj("h_seat_att_cd", f[2], "h_sgr_nm", f[4], "seat_add_infos", wrap("seat_add_info", people)));
            }
        }
        Map<String, Object> a = ok();
        a.put("h_sgr_cnt", String.valueOf(rooms.size()));
        a.put("seat_infos", wrap("seat_info", rooms));
        return a;
    }

    private Map<String, Object> stationData() {
        List<Object> list = new ArrayList<>();
        for (Station st : t.stations.values()) {
            Map<String, Object> m = obj("stn_cd", st.code, "stn_nm", st.name, "group", st.group(),
                    "latitude", st.latitude, "longitude", st.longitude);
            if (st.major != null) {
                m.put("major", st.major);
            }
            list.add(m);
        }
        Map<String, Object> a = ok();
        a.put("stns", wrap("stn", list));
        return a;
    }

    static LocalDate date(String yyyymmdd) {
        try {
            return LocalDate.parse(yyyymmdd.length() > 8 ? yyyymmdd.substring(0, 8) : yyyymmdd, YMD);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static int minutes(String hhmmss) {
        String d = Members.digits(hhmmss);
        if (d.length() < 4) {
            return 0;
        }
        return Integer.parseInt(d.substring(0, 2)) * 60 + Integer.parseInt(d.substring(2, 4));
    }

    /** Trains of the asked type: a code that no train has (or none) means every train. */
    private boolean ofType(Train train, String code) {
        if (code.isEmpty()) {
            return true;
        }
        for (Train tr : t.trains.values()) {
            if (code.equals(tr.type.groupCode) || code.equals(tr.type.classCode)) {
                return code.equals(train.type.groupCode) || code.equals(train.type.classCode);
            }
        }
        return true;
    }

    /** A leg: a train between two of its stops on a day. */
    static final class Leg {
        Train train;
        LocalDate date;
        int from;
        int to;

        int dep() {
            return train.stops.get(from).time;
        }

        int arr() {
            return train.stops.get(to).time;
        }
    }

    List<Leg> legs(LocalDate date, String dep, String arr, String type) {
        List<Leg> legs = new ArrayList<>();
        for (Train train : t.trains.values()) {
            int from = train.indexOf(dep);
            int to = train.indexOf(arr);
            if (from >= 0 && from < to && train.runsOn(date) && ofType(train, type)) {
                Leg leg = new Leg();
                leg.train = train;
                leg.date = date;
                leg.from = from;
                leg.to = to;
                legs.add(leg);
            }
        }
        legs.sort(Comparator.comparingInt(Leg::dep));
        return legs;
    }

    /** Journeys with one change: each first leg with the earliest second leg that fits. */
    List<Leg[]> changes(LocalDate date, String dep, String arr, String type) {
        List<Leg[]> out = new ArrayList<>();
        for (Station via : t.stations.values()) {
            if (via.name.equals(dep) || via.name.equals(arr) || via.code.equals(dep) || via.code.equals(arr)) {
                continue;
            }
            List<Leg> seconds = legs(date, via.code, arr, type);
            for (Leg first : legs(date, dep, via.code, type)) {
                for (Leg second : seconds) {
                    int wait = second.dep() - first.arr();
                    if (second.train != first.train && wait >= MIN_CHANGE && wait <= MAX_CHANGE) {
                        out.add(new Leg[] {first, second});
                        break;
                    }
                }
            }
        }
        out.sort(Comparator.comparingInt((Leg[] p) -> p[0].dep()).thenComparingInt(p -> p[1].arr()));
        // one change per first train: the one arriving first
        List<Leg[]> unique = new ArrayList<>();
        for (Leg[] p : out) {
            boolean seen = false;
            for (Leg[] u : unique) {
                seen |= u[0].train == p[0].train;
            }
            if (!seen) {
                unique.add(p);
            }
        }
        return unique;
    }

    private Map<String, Object> search(Req r) {
        Station dep = t.station(r.p("txtGoStart"));
        Station arr = t.station(r.p("txtGoEnd"));
        LocalDate date = date(r.p("txtGoAbrdDt"));
        if (dep == null || arr == null || dep == arr) {
            return fail("WRG000001", "출발역과 도착역을 확인해 주십시오.");
        }
        if (date == null) {
            return fail("WRG000002", "출발일을 확인해 주십시오.");
        }
        String type = !r.p("txtTrnGpCd").isEmpty() ? r.p("txtTrnGpCd") : r.p("selGoTrain");
        int after = minutes(r.p("txtGoHour"));
        int people = 0;
        for (int i = 1; i <= 5; i++) {
            people += r.num("txtPsgFlg_" + i, 0);
        }
        people = Math.max(1, people);
        String seatAtt = r.p("txtSeatAttCd_4").isEmpty() ? "015" : r.p("txtSeatAttCd_4");
        boolean change = "2".equals(r.p("radJobId"));
        int discount = 0;
        if (!r.p("txtGdNo").isEmpty()) {
            Extras.Goods g = s.extras.goods(r.p("txtGdNo"));
            if (g == null || g.days.indexOf((char) ('0' + date.getDayOfWeek().getValue())) < 0) {
                return fail("WRG000000", "선택하신 날짜에 판매하는 할인상품이 없습니다.");
            }
            discount = g.percent;
        }

        List<Object> rows = new ArrayList<>();
        boolean more = false;
        // the next page starts a minute after the last train: a page ends only before a later minute
        int last = -1;
        if (!change) {
            List<Leg> all = legs(date, dep.code, arr.code, type);
            if (all.isEmpty()) {
                Map<String, Object> a = fail("WRD000061", dep.name + "에서 " + arr.name
                        + "(으)로 가는 직통열차가 없습니다.<br>환승으로 조회하시겠습니까?");
                a.put("trn_infos", wrap("trn_info", rows));
                return a;
            }
            for (Leg leg : all) {
                if (leg.dep() >= after) {
                    if (rows.size() >= PAGE && leg.dep() != last) {
                        more = true;
                        break;
                    }
                    rows.add(row(leg, "", people, seatAtt, discount));
                    last = leg.dep();
                }
            }
        } else {
            for (Leg[] pair : changes(date, dep.code, arr.code, type)) {
                if (pair[0].dep() >= after) {
                    if (rows.size() >= PAGE && pair[0].dep() != last) {
                        more = true;
                        break;
                    }
                    rows.add(row(pair[0], "1", people, seatAtt, discount));
                    rows.add(row(pair[1], "2", people, seatAtt, discount));
                    last = pair[0].dep();
                }
            }
        }
        if (rows.isEmpty()) {
            return fail("WRG000000", "조회 결과가 없습니다.");
        }
        Map<String, Object> a = ok();
        a.put("h_menu_id", r.p("txtMenuId"));
        a.put("h_next_pg_flg", more ? "Y" : "N");
        a.put("strJobId", change ? "2" : "1");
        a.put("trn_infos", wrap("trn_info", rows));
        return a;
    }

    /** Seat state of a room class for n people: 11 enough, 12 too few, 13 sold out, 00 no such room. */
    private String state(Leg leg, String roomClass, int people) {
        int seats = 0;
        for (Car car : leg.train.type.cars) {
            if (car.roomClass.equals(roomClass)) {
                seats += car.seats() - s.bookings.taken(leg.train, leg.date, leg.from, leg.to, car).size();
            }
        }
        boolean has = leg.train.type.cars.stream().anyMatch(c -> c.roomClass.equals(roomClass));
        return !has ? "00" : seats >= people ? "11" : seats == 0 ? "13" : "12";
    }

    private Map<String, Object> row(Leg leg, String changeSeq, int people, String seatAtt, int discount) {
        Train tr = leg.train;
        Stop a = tr.stops.get(leg.from);
        Stop b = tr.stops.get(leg.to);
        String general = state(leg, "1", people);
        String special = state(leg, "2", people);
        String day = leg.date.format(YMD);
        return obj("h_run_dt", day, "h_trn_no", tr.no, "h_trn_clsf_cd", tr.type.classCode,
                "h_trn_clsf_nm", tr.type.name, "h_chg_trn_seq", changeSeq.isEmpty() ? "1" : changeSeq,
                "h_dpt_rs_stn_cd", a.station.code, "h_dpt_rs_stn_nm", a.station.name,
                "h_chg_trn_dv_cd", changeSeq.isEmpty() ? "1" : "2",
                "h_arv_rs_stn_cd", b.station.code, "h_arv_rs_stn_nm", b.station.name,
                "h_gen_rsv_cd", general, "h_wait_rsv_flg", "11".equals(general) ? "N" : " 9",
                "h_spe_rsv_cd", special, "h_stnd_rsv_cd", "00", "h_free_rsv_cd", "00",
                "h_dpt_dt", day, "h_dpt_tm", Timetable.hhmmss(a.time), "h_arv_dt", day, "h_arv_tm", Timetable.hhmmss(b.time), "h_expct_dlay_hr", "0",
                "h_trn_gp_cd", tr.type.groupCode,
                "h_dpt_stn_run_ordr", String.format("%06d", leg.from + 1),
                "h_arv_stn_run_ordr", String.format("%06d", leg.to + 1),
                "h_dpt_stn_cons_ordr", String.format("%06d", leg.from + 1),
                "h_arv_stn_cons_ordr", String.format("%06d", leg.to + 1),
                "h_free_sracar_cnt", "0", "h_rd_seat_map_flg", "Y", "h_train_disc_gen_rt", String.valueOf(discount),
                "h_dtour_flg", "N", "h_dtour_txt", "-", "h_nonstop_msg", "", "h_nonstop_msg_txt", "",
                "h_seat_att_cd", seatAtt, "h_info_txt", "",
                "h_rcvd_amt", String.valueOf(Bookings.off(Timetable.fare(tr, leg.from, leg.to, "1"), discount)),
                "h_rsv_psb_nm", "11".equals(general) || "11".equals(special) ? "예약가능"
                        : "12".equals(general) || "12".equals(special) ? "좌석부족" : "매진",
                "h_car_tp_nm", "");
    }

    /**
     * Simple reservation (no train named): the first train of the asked group between the stations
     * leaving at or after txtDptDt/txtDptTm, else on the following days.
     */
    Leg first(Req r, String suffix) {
        LocalDate date = date(r.p("txtDptDt" + suffix));
        int after = minutes(r.p("txtDptTm" + suffix));
        for (int d = 0; date != null && d < 7; d++, after = 0) {
            for (Leg leg : legs(date.plusDays(d), r.p("txtDptRsStnCd" + suffix), r.p("txtArvRsStnCd" + suffix),
                    r.p("txtTrnGpCd" + suffix))) {
                if (leg.dep() >= after) {
                    return leg;
                }
            }
        }
        return null;
    }

    /** The leg a request names by train number, run date and station codes (or run orders). */
    static Leg leg(Timetable t, Req r, String suffix) {
        Train tr = t.train(r.p("txtTrnNo" + suffix));
        LocalDate date = date(r.p("txtRunDt" + suffix));
        if (tr == null || date == null || !tr.runsOn(date)) {
            return null;
        }
        Leg leg = new Leg();
        leg.train = tr;
        leg.date = date;
        leg.from = tr.indexOf(r.p("txtDptRsStnCd" + suffix));
        leg.to = tr.indexOf(r.p("txtArvRsStnCd" + suffix));
        if (leg.from < 0 && r.num("txtDptStnRunOrdr" + suffix, 0) > 0) {
            leg.from = r.num("txtDptStnRunOrdr" + suffix, 0) - 1;
        }
        if (leg.to < 0 && r.num("txtArvStnRunOrdr" + suffix, 0) > 0) {
            leg.to = r.num("txtArvStnRunOrdr" + suffix, 0) - 1;
        }
        return leg.from >= 0 && leg.from < leg.to && leg.to < tr.stops.size() ? leg : null;
    }

    private static Map<String, Object> noTrain() {
        return fail("WRG000003", "열차 정보가 없습니다.");
    }

    private Map<String, Object> timetable(Req r) {
        Train tr = t.train(r.p("txtTrnNo"));
        LocalDate date = date(r.p("txtRunDt"));
        if (tr == null || date == null || !tr.runsOn(date)) {
            return noTrain();
        }
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < tr.stops.size(); i++) {
            Stop st = tr.stops.get(i);
            rows.add(obj("h_stop_rs_stn_nm", st.station.name,
                    "h_arv_tm", Timetable.hhmmss(st.time), "h_dpt_tm", Timetable.hhmmss(st.time),
                    "h_act_arv_dlay_tnum", "0"));
        }
        Map<String, Object> a = ok();
        a.put("h_trn_gp_cd", tr.type.groupCode);
        a.put("h_trn_no", tr.no);
        a.put("h_run_dt", date.format(YMD));
        a.put("time_infos", wrap("time_info", rows));
        return a;
    }

    /** Fares of each asked leg (suffix "1", then "1_1"), per passenger type and room class. */
    private Map<String, Object> fares(Req r) {
        List<Object> journeys = new ArrayList<>();
        for (String suffix : new String[] {"1", "1_1"}) {
            Train tr = t.train(r.p("txtTrnNo" + suffix));
            if (tr == null) {
                continue;
            }
            int from = tr.indexOf(r.p("txtDptRsStnCd" + suffix));
            int to = tr.indexOf(r.p("txtArvRsStnCd" + suffix));
            if (from < 0 || from >= to) {
                return noTrain();
            }
            List<Object> fares = new ArrayList<>();
            for (String room : new String[] {"1", "2"}) {
                if (tr.type.cars.stream().noneMatch(c -> c.roomClass.equals(room))) {
                    continue;
                }
                for (String psg : new String[] {"1", "3"}) {
                    int won = Bookings.price(Timetable.fare(tr, from, to, room), psg, "000");
                    fares.add(obj("h_psg_tp_nm", Bookings.passengerName(psg, "000"),
                            "h_rg_rcvd_amt", String.valueOf(won),
                            "h_psrm_cl_nm", "2".equals(room) ? "특실" : "일반실"));
                }
            }
            journeys.add(obj("prc_info", fares));
        }
        if (journeys.isEmpty()) {
            return noTrain();
        }
        Map<String, Object> a = ok();
        a.put("prc_fare_list", wrap("jrny_info", journeys));
        return a;
    }

    private Map<String, Object> cars(Req r) {
        Leg leg = leg(t, r, "");
        if (leg == null) {
            return noTrain();
        }
        String room = r.p("txtPsrmClCd").isEmpty() ? "1" : r.p("txtPsrmClCd");
        List<Object> cars = new ArrayList<>();
        int best = -1;
        String recommended = "";
        for (Car car : leg.train.type.cars) {
            if (!car.roomClass.equals(room)) {
                continue;
            }
            int free = car.seats() - s.bookings.taken(leg.train, leg.date, leg.from, leg.to, car).size();
            if (free > best) {
                best = free;
                recommended = carNo(car);
            }
            cars.add(obj("h_psrm_cl_cd", room, "h_rest_seat_cnt", String.valueOf(free),
                    "h_seat_cnt", String.valueOf(car.seats()), "h_srcar_no", carNo(car)));
        }
        if (cars.isEmpty()) {
            return fail("WRG000004", "선택하신 등급의 객실이 없는 열차입니다.");
        }
        Map<String, Object> a = ok();
        a.put("h_rcmd_srcar_no", recommended);
        a.put("h_trn_gp_cd", leg.train.type.groupCode);
        a.put("h_trn_no", leg.train.no);
        a.put("srcar_infos", wrap("srcar_info", cars));
        return a;
    }

    static String carNo(Car car) {
        return String.format("%04d", car.no);
    }

    private Map<String, Object> seats(Req r) {
        Leg leg = leg(t, r, "");
        Car car = leg == null ? null : leg.train.car(r.p("txtSrcarNo"));
        if (car == null) {
            return noTrain();
        }
        List<String> taken = s.bookings.taken(leg.train, leg.date, leg.from, leg.to, car);
        List<Object> seats = new ArrayList<>();
        for (int i = 0; i < car.seats(); i++) {
            String name = car.seatName(i);
            int row = i / car.perRow;
            seats.add(obj("h_sgr_no", String.valueOf(i + 1), "h_seat_no", name, "h_con_seat_no", name,
                    "h_sale_psb_flg", taken.contains(name) ? "N" : "Y", "h_no_off_free_dv", "000",
                    "h_dmd_seat_att", "015", "h_for_rev_dir_dv", row < car.rows / 2 ? "010" : "009",
                    "h_sigl_win_in_dv", i % car.perRow == 0 || i % car.perRow == car.perRow - 1 ? "1" : "2",
                    "h_door_nbor_flg", row == 0 || row == car.rows - 1 ? "Y" : "N"));
        }
        Map<String, Object> a = ok();
        a.put("h_up_dn_dv_cd", Integer.parseInt(leg.train.no) % 2 == 0 ? "U" : "D");
        a.put("h_max_seat_no", String.valueOf(car.seats()));
        a.put("h_peg_seat_flg", "N");
        a.put("h_psb_seat_cnt", String.valueOf(car.seats() - taken.size()));
        a.put("h_rs_tcls_cd", car.roomClass);
        a.put("h_seat_arr_info", String.valueOf(car.perRow));
        a.put("h_seat_dir_cd", "009");
        a.put("h_srcar_no", carNo(car));
        a.put("seat_infos", wrap("seat_info", seats));
        return a;
    }
}

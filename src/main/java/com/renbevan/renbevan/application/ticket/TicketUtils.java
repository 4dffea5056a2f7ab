/*
 * Turns payment and issue task responses into TicketList objects whose TrainInfo entries carry
 * WctNo, SaleDt, SaleSqNo and RetPw. extractTicketLists picks the conversion by task type.
 * groupReservations filters reservations by a type flag and merges same-PNR tickets, pairing those
 * whose four sale keys match. filterFutureReservations runs that grouping and then keeps only
 * departures later than now. The other static helpers build ticket code strings, group cart rows
 * by PNR and test codes against fixed sets.
 */
package com.renbevan.renbevan.application.ticket;

import app.task.Task;
import app.util.StringUtil;

import com.renbevan.renbevan.dao.cart.CartListDao;
import com.renbevan.renbevan.dao.payment.CommPaymentDao;
import com.renbevan.renbevan.dao.payment.PassPaymentDao;
import com.renbevan.renbevan.dao.payment.RsvPaymentDao;
import com.renbevan.renbevan.dao.reservation.RsvTicketIssueDao;
import com.renbevan.renbevan.dao.ticket.TicketListDao;
import com.renbevan.renbevan.domain.ticket.TicketInfo;
import com.renbevan.renbevan.domain.ticket.TicketList;
import com.renbevan.renbevan.util2.NumberFormatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TicketUtils {
    /**
     * Joins the parts with no separator, keeping only the last four characters of h_tk_wct_no:
     * "123456" contributes "3456" while "12" stays "12". h_tk_sqno is appended as whatever
     * NumberFormatUtils.parseIntSafe returns. A null h_tk_wct_no throws NullPointerException.
     */
    public static String makeCode(String sellWctNo, String h_tk_wct_no, String h_tk_sqno, String h_tk_sqno2) {
        StringBuilder sb = new StringBuilder();
        sb.append(sellWctNo);
        sb.append(h_tk_wct_no.length() > 4 ? h_tk_wct_no.substring(h_tk_wct_no.length() - 4, h_tk_wct_no.length()) : h_tk_wct_no);
        sb.append(NumberFormatUtils.parseIntSafe(h_tk_sqno));
        sb.append(h_tk_sqno2);
        return sb.toString();
    }

    /**
     * Any task type not tested here yields an empty list. The reservation and ticket-issue paths
     * produce one TicketList per ticket info, while the CommPaymentDao and PassPaymentDao paths
     * produce at most one.
     */
    public static List<TicketList> extractTicketLists(Task task) {
        List<TicketList> result = new ArrayList<>();
        if (task instanceof RsvPaymentDao) {
            RsvPaymentDao.RsvPaymentResponse response = ((RsvPaymentDao) task).getResponse();
            result = toTicketLists(response.getTicketInfos().getTicketInfoList(), response.getH_wct_no(), response.getH_tk_cnt(), response.getH_tbl_seat_cnt());
        } else if (task instanceof RsvTicketIssueDao) {
            RsvTicketIssueDao.RsvTicketIssueResponse response = ((RsvTicketIssueDao) task).getResponse();
            result = toTicketLists(response.getTicketInfos().getTicketInfoList(), response.getH_wct_no(), response.getH_tk_cnt(), response.getH_tbl_seat_cnt());
        } else if (task instanceof CommPaymentDao) {
            result = commPaymentTickets(((CommPaymentDao) task).getResponse());
        } else if (task instanceof PassPaymentDao) {
            result = passPaymentTickets(((PassPaymentDao) task).getResponse());
        }
        return result;
    }

    /**
     * Returns an empty list when there is no main info. The sale sequence is parsed as an int and
     * turned back into text, which drops leading zeros ("00012" becomes "12"); a null or
     * non-numeric sequence throws NumberFormatException.
     */
    private static List<TicketList> commPaymentTickets(CommPaymentDao.CommPaymentResponse data) {

        final List<TicketList> tickets = new ArrayList<TicketList>();
        CommPaymentDao.CommPaymentMainInfo mainInfo = data.getMainInfo();
        if (mainInfo == null) {
            return tickets;
        }

        String h_tk_wct_no = mainInfo.getH_sale_wct_no();
        String h_tk_sqno = mainInfo.getH_sale_dd();

        String h_tk_sqno2 = String.valueOf(Integer.parseInt(mainInfo.getH_sale_sqno()));
        String h_tk_ret_pwd = mainInfo.getH_tk_ret_pwd();

        List<TicketList.TrainInfo> trainInfoList = new ArrayList<TicketList.TrainInfo>();
        TicketList ticketList = new TicketList();
        // TrainInfo is an inner class, so each one is created through its owning TicketList
        // instance.
        TicketList.TrainInfo trainInfo = ticketList.new TrainInfo();

        trainInfo.setWctNo(h_tk_wct_no);
        trainInfo.setSaleDt(h_tk_sqno);
        trainInfo.setSaleSqNo(h_tk_sqno2);
        trainInfo.setRetPw(h_tk_ret_pwd);

        trainInfoList.add(trainInfo);
        ticketList.setTrainInfoList(trainInfoList);

        tickets.add(ticketList);

        return tickets;
    }

    /**
     * Mirrors commPaymentTickets field for field, reading PassPaymentDao's main info, with the
     * same empty-list and NumberFormatException cases.
     */
    private static List<TicketList> passPaymentTickets(PassPaymentDao.PassPaymentResponse data) {

        final List<TicketList> tickets = new ArrayList<TicketList>();
        PassPaymentDao.PassPaymentMainInfo mainInfo = data.getMainInfo();
        if (mainInfo == null) {
            return tickets;
        }

        String h_tk_wct_no = mainInfo.getH_sale_wct_no();
        String h_tk_sqno = mainInfo.getH_sale_dd();

        String h_tk_sqno2 = String.valueOf(Integer.parseInt(mainInfo.getH_sale_sqno()));
        String h_tk_ret_pwd = mainInfo.getH_tk_ret_pwd();

        List<TicketList.TrainInfo> trainInfoList = new ArrayList<TicketList.TrainInfo>();
        TicketList ticketList = new TicketList();
        TicketList.TrainInfo trainInfo = ticketList.new TrainInfo();

        trainInfo.setWctNo(h_tk_wct_no);
        trainInfo.setSaleDt(h_tk_sqno);
        trainInfo.setSaleSqNo(h_tk_sqno2);
        trainInfo.setRetPw(h_tk_ret_pwd);

        trainInfoList.add(trainInfo);
        ticketList.setTrainInfoList(trainInfoList);

        tickets.add(ticketList);

        return tickets;
    }


    // Merges reservations of certain ticket kinds that share a PNR, pairing tickets with the same sale keys.
    public static List<TicketListDao.ReservationList> groupReservations(String type, List<TicketListDao.ReservationList> reservations) {
        List<TicketListDao.ReservationList> result = new ArrayList<TicketListDao.ReservationList>();
        TicketListDao ticketListDao = new TicketListDao();
        // Only the first TicketList of each reservation, and its first TrainInfo, are read, so
        // each reservation needs at least one of each or an IndexOutOfBoundsException follows.
        for (int i = 0; i < reservations.size(); i++) {

            boolean isMatch = true;
            String h_pbp_acep_tgt_flg = reservations.get(i).getTicketList().get(0).getTrainInfoList().get(0).getH_pbp_acep_tgt_flg();
            // Type "1" drops reservations flagged "Y", type "2" drops those flagged "F", and any
            // other type keeps all of them.
            if ("1".equals(type)) {
                if ("Y".equals(h_pbp_acep_tgt_flg)) {
                    isMatch = false;
                }
            } else if ("2".equals(type)) {
                if ("F".equals(h_pbp_acep_tgt_flg)) {
                    isMatch = false;
                }
            }

            if (!isMatch) {
                continue;
            }

            // The first kept reservation always opens a new group holding just its first ticket.
            if (result.size() == 0) {
                List<TicketList> ticketList = new ArrayList<TicketList>();
                ticketList.add(reservations.get(i).getTicketList().get(0));

                TicketListDao.ReservationList reservationList = ticketListDao.new ReservationList();
                reservationList.setTicketList(ticketList);
                result.add(reservationList);
            } else {
                boolean isNew = true;
                // Every existing group is tested. The ticket joins a group only when its kind is
                // one of the listed codes and its PNR equals that of the group's first ticket; any
                // other kind always opens a new group.
                for (int rsvCount = 0; rsvCount < result.size(); rsvCount++) {
                    String ticketKndCd = reservations.get(i).getTicketList().get(0).getTrainInfoList().get(0).getTicketKndCd();
                    if ("72".equals(ticketKndCd)
                            || "74".equals(ticketKndCd)
                            || "75".equals(ticketKndCd)
                            || "13".equals(ticketKndCd)

                            || "87".equals(ticketKndCd)
                            || "89".equals(ticketKndCd)
                            || "94".equals(ticketKndCd)

                            || "90".equals(ticketKndCd)
                            || "92".equals(ticketKndCd)
                            || "93".equals(ticketKndCd)) {

                        String h_pnr_no = result.get(rsvCount).getTicketList().get(0).getTrainInfoList().get(0).getH_pnr_no();
                        if (h_pnr_no.equals(reservations.get(i).getTicketList().get(0).getTrainInfoList().get(0).getH_pnr_no())) {
                            // After the ticket is appended, the group's list is rebuilt below so
                            // that tickets sharing all four sale keys collapse into one entry.
                            result.get(rsvCount).getTicketList().add(reservations.get(i).getTicketList().get(0));

                            List<TicketList> list = result.get(rsvCount).getTicketList();

                            List<TicketList> addList = new ArrayList<TicketList>();

                            // addList starts with the first ticket, and each later ticket is
                            // compared with the kept entries by RetPw, SaleDt, WctNo and SaleSqNo.
                            // A match gives the kept entry's TicketList both TrainInfos; no match
                            // appends the ticket. These TicketList objects are the input
                            // reservations' own, so setTrainInfoList changes the caller's data.
                            for (int count = 0; count < list.size(); count++) {
                                if (count == 0) {
                                    addList.add(list.get(0));
                                }

                                for (int secondCount = 0; secondCount < addList.size(); secondCount++) {

                                    TicketList.TrainInfo tempTrain = list.get(count).getTrainInfoList().get(0);
                                    TicketList.TrainInfo addTrain = addList.get(secondCount).getTrainInfoList().get(0);

                                    String tempRetPw = tempTrain.getRetPw();
                                    String addRetPw = addTrain.getRetPw();

                                    String tempSaleDt = tempTrain.getSaleDt();
                                    String addSaleDt = addTrain.getSaleDt();

                                    String tempWctNo = tempTrain.getWctNo();
                                    String addWctNo = addTrain.getWctNo();

                                    String tempSaleSqNo = tempTrain.getSaleSqNo();
                                    String addSaleSqNo = addTrain.getSaleSqNo();

                                    // For count 0 the only kept entry is that same ticket, which
                                    // this check skips. Each later ticket starts at secondCount 0,
                                    // so it is handled in one pass that always ends in break.
                                    if (count != secondCount) {
                                        List<TicketList.TrainInfo> secondTrainInfoList = new ArrayList<TicketList.TrainInfo>();
                                        if (tempRetPw.equals(addRetPw)
                                                && tempSaleDt.equals(addSaleDt)
                                                && tempWctNo.equals(addWctNo)
                                                && tempSaleSqNo.equals(addSaleSqNo)) {

                                            // The TrainInfo whose h_tk_sqno is "00001" goes first.
                                            // Example: kept ticket A with "00002" and new ticket B
                                            // with "00001", sharing all four keys, leave A holding
                                            // [B, A], and B is not kept separately.
                                            if (tempTrain.getH_tk_sqno().equals("00001")) {
                                                secondTrainInfoList.add(tempTrain);
                                                secondTrainInfoList.add(addTrain);
                                            } else {
                                                secondTrainInfoList.add(addTrain);
                                                secondTrainInfoList.add(tempTrain);
                                            }
                                            addList.get(secondCount).setTrainInfoList(null);
                                            addList.get(secondCount).setTrainInfoList(secondTrainInfoList);
                                            break;
                                        } else {

                                            boolean isExist = false;
                                            // The direct comparison missed, so every kept entry is
                                            // scanned, including the one just compared.
                                            for (int existCount = 0; existCount < addList.size(); existCount++) {

                                                String existTempRetPw = addList.get(existCount).getTrainInfoList().get(0).getRetPw();
                                                String existTempSaleDt = addList.get(existCount).getTrainInfoList().get(0).getSaleDt();
                                                String existTempWctNo = addList.get(existCount).getTrainInfoList().get(0).getWctNo();
                                                String existTempSaleSqNo = addList.get(existCount).getTrainInfoList().get(0).getSaleSqNo();

                                                if (tempRetPw.equals(existTempRetPw)
                                                        && tempSaleDt.equals(existTempSaleDt)
                                                        && tempWctNo.equals(existTempWctNo)
                                                        && tempSaleSqNo.equals(existTempSaleSqNo)) {

                                                    if (tempTrain.getH_tk_sqno().equals("00001")) {
                                                        secondTrainInfoList.add(list.get(count).getTrainInfoList().get(0));
                                                        secondTrainInfoList.add(addList.get(existCount).getTrainInfoList().get(0));
                                                    } else {
                                                        secondTrainInfoList.add(addList.get(existCount).getTrainInfoList().get(0));
                                                        secondTrainInfoList.add(list.get(count).getTrainInfoList().get(0));
                                                    }
                                                    addList.get(existCount).setTrainInfoList(null);
                                                    addList.get(existCount).setTrainInfoList(secondTrainInfoList);
                                                    isExist = true;
                                                    break;

                                                }
                                            }
                                            // When no partner is found, the ticket becomes its own
                                            // entry. Either way the whole list was scanned, so
                                            // break ends the scan.
                                            if (!isExist) {
                                                addList.add(list.get(count));
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                            // Stores the rebuilt list and marks the ticket as placed; the loop
                            // still goes on to test the remaining groups.
                            result.get(rsvCount).setTicketList(addList);
                            isNew = false;
                        }
                    }
                }

                // No group took the ticket, so it starts a group of its own.
                if (isNew) {
                    List<TicketList> ticketList = new ArrayList<TicketList>();
                    ticketList.add(reservations.get(i).getTicketList().get(0));
                    TicketListDao.ReservationList reservationList = ticketListDao.new ReservationList();

                    reservationList.setTicketList(ticketList);
                    result.add(reservationList);
                }
            }
        }
        return result;
    }

    /**
     * Merges runs of adjacent rows with the same PNR: the first row of each run is kept and
     * receives the h_gd_nm values of the whole run. Only neighbours merge, so PNRs P1, P1, P2, P1
     * give three rows with name lists of sizes 2, 1 and 1.
     */
    public static List<CartListDao.CartInfo> groupCartByPnr(List<CartListDao.CartInfo> cartList) {
        List<CartListDao.CartInfo> result = new ArrayList<CartListDao.CartInfo>();

        CartListDao.CartInfo prev = null;
        List<String> gdNames = null;

        for (int i = 0; i < cartList.size(); i++) {
            CartListDao.CartInfo item = cartList.get(i);
            String h_pnr_no = item.getH_pnr_no();
            String prevPnrNo = prev != null ? prev.getH_pnr_no() : null;

            // Rows with a null or empty PNR never merge with a neighbour, because an empty
            // previous PNR always starts a new run.
            if (prevPnrNo == null || prevPnrNo.length() <= 0 || !prevPnrNo.equals(h_pnr_no)) {
                gdNames = new ArrayList<String>();
                gdNames.add(item.getH_gd_nm());
                item.setGdNameList(gdNames);

                result.add(item);
            } else {
                // gdNames still refers to the list attached to the run's first row, so this
                // extends that row's list.
                gdNames.add(item.getH_gd_nm());
            }

            prev = item;
        }

        return result;
    }

    /**
     * Creates one single-TrainInfo TicketList per ticket info. WctNo and the seat count come from
     * the response header and are the same for every ticket.
     */
    private static List<TicketList> toTicketLists(List<TicketInfo> ticketInfoList, String h_tk_wct_no, String h_tk_cnt, String h_tbl_seat_cnt) {
        List<TicketList> result = new ArrayList<>();
        for (int i = 0; i < ticketInfoList.size(); i++) {

            List<TicketList.TrainInfo> trainInfoList = new ArrayList<TicketList.TrainInfo>();

            TicketList ticketList = new TicketList();
            TicketList.TrainInfo trainInfo = ticketList.new TrainInfo();

            trainInfo.setWctNo(h_tk_wct_no);
            // Keeps characters 4 to 7 of h_sale_dt, so the value needs at least eight characters;
            // "abcdefgh" gives "efgh".
            trainInfo.setSaleDt(ticketInfoList.get(i).getH_sale_dt().substring(4, 8));
            trainInfo.setSaleSqNo(ticketInfoList.get(i).getH_sale_sqno());
            trainInfo.setRetPw(ticketInfoList.get(i).getH_tk_ret_pwd());

            // A table seat count of exactly zero falls back to the ticket count. An empty or
            // non-zero table seat count is passed to normalizeNumber itself, and a non-empty
            // non-numeric one throws NumberFormatException.
            if (!StringUtil.isEmpty(h_tbl_seat_cnt) && Integer.parseInt(h_tbl_seat_cnt) == 0) {
                trainInfo.setH_seat_cnt(NumberFormatUtils.normalizeNumber(h_tk_cnt));
            } else {
                trainInfo.setH_seat_cnt(NumberFormatUtils.normalizeNumber(h_tbl_seat_cnt));
            }

            trainInfoList.add(trainInfo);

            ticketList.setTrainInfoList(trainInfoList);

            result.add(ticketList);
        }
        return result;
    }

    /**
     * Returns true only for the eight listed codes; a null argument throws NullPointerException.
     */
    public static boolean isEligibleTrainType(String h_seat_tk_dmn_cd) {
        return h_seat_tk_dmn_cd.equals("11")
                || h_seat_tk_dmn_cd.equals("05")
                || h_seat_tk_dmn_cd.equals("12")
                || h_seat_tk_dmn_cd.equals("04")
                || h_seat_tk_dmn_cd.equals("09")
                || h_seat_tk_dmn_cd.equals("03")
                || h_seat_tk_dmn_cd.equals("10")
                || h_seat_tk_dmn_cd.equals("01");
    }


    /**
     * Uses the same parts as makeCode but joins them with dashes. For example, "S", "123456" and
     * h_tk_sqno2 "7" give "S-3456-" + the parsed h_tk_sqno + "-7".
     */
    public static String makeDashedCode(String sellWctNo, String h_tk_wct_no, String h_tk_sqno, String h_tk_sqno2) {
        StringBuilder sb = new StringBuilder();
        sb.append(sellWctNo);
        sb.append("-");
        sb.append(h_tk_wct_no.length() > 4 ? h_tk_wct_no.substring(h_tk_wct_no.length() - 4, h_tk_wct_no.length()) : h_tk_wct_no);
        sb.append("-");
        sb.append(NumberFormatUtils.parseIntSafe(h_tk_sqno));
        sb.append("-");
        sb.append(h_tk_sqno2);
        return sb.toString();
    }

    /**
     * Groups first, then keeps a group only when the first train of its first ticket starts after
     * the current time.
     */
    public static List<TicketListDao.ReservationList> filterFutureReservations(String type, List<TicketListDao.ReservationList> reservationList) {

        List<TicketListDao.ReservationList> result = new ArrayList<TicketListDao.ReservationList>();
        List<TicketListDao.ReservationList> rsvList = groupReservations(type, reservationList);
        for (int i = 0; i < rsvList.size(); i++) {
            String startDt = rsvList.get(i).getTicketList().get(0).getTrainInfoList().get(0).getStartDate();
            String startTime = rsvList.get(i).getTicketList().get(0).getTrainInfoList().get(0).getStartTime();

            // The start date is read as yyyyMMdd and the time as HHmmss by fixed substrings, in
            // the default time zone. The millisecond field is not reset, so it keeps the value
            // from getInstance.
            Calendar cal = Calendar.getInstance();
            // Calendar months are zero-based
            cal.set(Integer.parseInt(startDt.substring(0, 4)),
                    Integer.parseInt(startDt.substring(4, 6)) - 1,
                    Integer.parseInt(startDt.substring(6, 8)),
                    Integer.parseInt(startTime.substring(0, 2)),
                    Integer.parseInt(startTime.substring(2, 4)),
                    Integer.parseInt(startTime.substring(4, 6))
            );

            long startMillis = cal.getTimeInMillis();
            // A start equal to the current instant counts as past.
            if (startMillis > System.currentTimeMillis()) {
                result.add(rsvList.get(i));
            }
        }
        return result;
    }

    public static boolean isSpecialRouteCode(String routeCode) {

        // Returns true only for the five listed route codes; every other value, an empty one
        // included, gives false.
        if (!StringUtil.isEmpty(routeCode) && ("027".equals(routeCode) || "038".equals(routeCode) || "039".equals(routeCode) || "040".equals(routeCode) || "041".equals(routeCode))) {
            return true;
        }

        return false;
    }
}

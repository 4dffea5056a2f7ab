/*
 * Stand-in railway server: the stations and timetable it reads from stations.txt and
 * timetable.txt beside this class (class path first, else stubs/src/standin/railway/ under the
 * working directory), with distances, fares and seat maps worked out from them.
 */
package standin.railway;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Timetable {

    static final class Station {
        String code;
        String name;
        String latitude;
        String longitude;
        String major;

        /** The index group the station list is sorted under: "1".."14", the name's initial in ㄱㄴㄷ..ㅎ. */
        String group() {
            char c = name.charAt(0);
            if (c < 0xAC00 || c > 0xD7A3) {
                return String.valueOf(c);
            }
            char initial = "ㄱㄱㄴㄷㄷㄹㅁㅂㅂㅅㅅㅇㅈㅈㅊㅋㅌㅍㅎ".charAt((c - 0xAC00) / 588);
            return String.valueOf("ㄱㄴㄷㄹㅁㅂㅅㅇㅈㅊㅋㅌㅍㅎ".indexOf(initial) + 1);
        }
    }

    static final class Car {
        int no;
        /** room class: "1" general, "2" special */
        String roomClass;
        int perRow;
        int rows;

        int seats() {
            return perRow * rows;
        }

        /** Seat names run 1A, 1B, ... row by row. */
        String seatName(int index) {
            return (index / perRow + 1) + String.valueOf((char) ('A' + index % perRow));
        }

        int seatIndex(String name) {
            for (int i = 0; i < seats(); i++) {
                if (seatName(i).equals(name)) {
                    return i;
                }
            }
            return -1;
        }
    }

    static final class TrainType {
        String classCode;
        String groupCode;
        String name;
        int wonPerKm;
        final List<Car> cars = new ArrayList<>();
    }

    static final class Stop {
        Station station;
        /** minutes after midnight */
        int time;
    }

    static final class Train {
        String no;
        TrainType type;
        String days;
        final List<Stop> stops = new ArrayList<>();

        boolean runsOn(LocalDate date) {
            return days.indexOf((char) ('0' + date.getDayOfWeek().getValue())) >= 0;
        }

        int indexOf(String stationCodeOrName) {
            for (int i = 0; i < stops.size(); i++) {
                Station s = stops.get(i).station;
                if (s.code.equals(stationCodeOrName) || s.name.equals(stationCodeOrName)) {
                    return i;
                }
            }
            return -1;
        }

        Car car(String no) {
            for (Car c : type.cars) {
                if (String.valueOf(c.no).equals(no.replaceFirst("^0+", ""))) {
                    return c;
                }
            }
            return null;
        }
    }

    String mapVersion;
    final Map<String, Station> stations = new LinkedHashMap<>();
    final Map<String, Train> trains = new LinkedHashMap<>();
    final Map<String, TrainType> types = new LinkedHashMap<>();

    static Timetable load() throws IOException {
        Timetable t = new Timetable();
        for (String[] f : lines("stations.txt")) {
            if (f[0].equals("VERSION")) {
                t.mapVersion = f[1];
                continue;
            }
            Station s = new Station();
            s.code = f[0];
            s.name = f[1];
            s.latitude = f[2];
            s.longitude = f[3];
            s.major = f.length > 4 ? f[4] : null;
            t.stations.put(s.code, s);
        }
        Map<String, String[]> lines = new LinkedHashMap<>();
        for (String[] f : lines("timetable.txt")) {
            if (f[0].equals("TYPE")) {
                TrainType type = new TrainType();
                type.classCode = f[1];
                type.groupCode = f[2];
                type.name = f[3];
                type.wonPerKm = Integer.parseInt(f[4]);
                for (int i = 5; i < f.length; i++) {
                    String[] c = f[i].split("/");
                    Car car = new Car();
                    car.no = i - 4;
                    car.roomClass = c[0];
                    car.perRow = Integer.parseInt(c[1]);
                    car.rows = Integer.parseInt(c[2]);
                    type.cars.add(car);
                }
                t.types.put(type.classCode, type);
            } else if (f[0].equals("LINE")) {
                lines.put(f[1], f);
            } else if (f[0].equals("RUN")) {
                Train train = new Train();
                train.no = f[1];
                train.type = t.types.get(f[2]);
                train.days = f[3];
                boolean reverse = f[4].endsWith("^");
                String[] line = lines.get(f[4].replace("^", ""));
                int start = Integer.parseInt(f[5].substring(0, 2)) * 60 + Integer.parseInt(f[5].substring(2));
                int last = Integer.parseInt(line[line.length - 1].split("\\+")[1]);
                for (int i = 2; i < line.length; i++) {
                    String[] stop = line[reverse ? line.length + 1 - i : i].split("\\+");
                    Stop s = new Stop();
                    s.station = t.stations.get(stop[0]);
                    s.time = start + (reverse ? last - Integer.parseInt(stop[1]) : Integer.parseInt(stop[1]));
                    train.stops.add(s);
                }
                t.trains.put(train.no, train);
            }
        }
        return t;
    }

    static List<String[]> lines(String name) throws IOException {
        byte[] bytes;
        try (InputStream in = Timetable.class.getResourceAsStream(name)) {
            bytes = in != null ? in.readAllBytes()
                    : Files.readAllBytes(Paths.get("stubs/src/standin/railway", name));
        }
        List<String[]> out = new ArrayList<>();
        for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                out.add(line.split("\\s+"));
            }
        }
        return out;
    }

    /** The train of a number, with or without leading zeros. */
    Train train(String no) {
        return trains.get(no.trim().replaceFirst("^0+(?=.)", ""));
    }

    Station station(String codeOrName) {
        for (Station s : stations.values()) {
            if (s.code.equals(codeOrName) || s.name.equals(codeOrName)) {
                return s;
            }
        }
        return null;
    }

    /** Kilometres along the train's stops, from the stations' coordinates. */
    static double km(Train train, int from, int to) {
        double km = 0;
        for (int i = from; i < to; i++) {
            km += distance(train.stops.get(i).station, train.stops.get(i + 1).station);
        }
        return km;
    }

    static double distance(Station a, Station b) {
        double lat1 = Math.toRadians(Double.parseDouble(a.latitude));
        double lat2 = Math.toRadians(Double.parseDouble(b.latitude));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Double.parseDouble(b.longitude) - Double.parseDouble(a.longitude));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** Adult fare of one seat, rounded to 100 won; a special room costs 40% more. */
    static int fare(Train train, int from, int to, String roomClass) {
        double won = Math.max(2600, km(train, from, to) * train.type.wonPerKm);
        if ("2".equals(roomClass)) {
            won *= 1.4;
        }
        return (int) Math.round(won / 100) * 100;
    }

    static String hhmmss(int minutes) {
        return String.format("%02d%02d00", minutes / 60 % 24, minutes % 60);
    }
}

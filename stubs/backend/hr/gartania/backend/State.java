// Part of the stand-in for the operator's API server, which can't be had (see StandInServer): its state.
package hr.gartania.backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-memory state of the stand-in API server: the operator's catalogue and its subscribers,
 * seeded from subscribers.json on the classpath (snake_case keys) and changed by the requests.
 * Public fields, so tests can read and set them through StandInServer.subscriber(msisdn).
 */
public final class State {
    public String currency;
    public List<Row> rows = new ArrayList<>();
    public List<Product> catalogue = new ArrayList<>();
    public Discount discount = new Discount();
    public List<String> exclusivePortfolios = new ArrayList<>();
    public List<Offer> vouchers = new ArrayList<>();
    /** 14-digit voucher codes and their amounts; a code is removed when redeemed. */
    public Map<String, Double> voucherCodes = new LinkedHashMap<>();
    public Transfer transfer = new Transfer();
    public List<LimitType> limitTypes = new ArrayList<>();
    public Map<String, ImageSpec> images = new LinkedHashMap<>();
    public Map<String, String> labels = new LinkedHashMap<>();
    public Map<String, Subscriber> subscribers = new LinkedHashMap<>();

    public static final class Subscriber {
        public String msisdn;
        public String nickname = "";
        public boolean postpaid;
        /** Prepaid credit. */
        public double balance;
        /** Postpaid: this month's spending, charged on the next bill. */
        public double spending;
        public int simDaysLeft;
        /** SIM validity (ISO date), "" for postpaid. */
        public String simExpire = "";
        public int freeSms;
        public String email = "";
        /** Shown under the status rows and in the activation confirm; "" for none. */
        public String warningTextCurrency = "";
        /** E-bill channel: "email", "sms" or "none" (paper). */
        public String ebill = "none";
        public String ebillEmail = "";
        public Map<String, String> deliveryAddress = new LinkedHashMap<>();
        /** Settings rows by action_name (push, lang); the nickname row is the nickname. */
        public Map<String, String> settings = new LinkedHashMap<>();
        public Map<String, Double> limits = new LinkedHashMap<>();
        public String limitTab = "";
        public List<ActivePackage> packages = new ArrayList<>();
        public Banner banner;
        public List<Notification> notifications = new ArrayList<>();
        public List<Bill> bills = new ArrayList<>();
        public String fcmToken = "";
        public List<Sms> sms = new ArrayList<>();
    }

    public static final class ActivePackage {
        public String type;
        public String size;
        /** Units left, one per allowance of the product. */
        public List<Double> remaining = new ArrayList<>();
        public int daysLeft;
        /** ISO date. */
        public String expires;
    }

    public static final class Row {
        public String id, title, type, color, icon;
    }

    public static final class Product {
        public String type, size, group, portfolio, row = "";
        public String name, shortName, value;
        public double price, priceDiscount;
        public int days;
        public boolean promo;
        public String image = "", sticker = "", label = "";
        public List<Allowance> allowances = new ArrayList<>();

        String key() {
            return type + "_" + size;
        }
    }

    public static final class Allowance {
        public String name, unit;
        public double total;
    }

    public static final class Discount {
        /** "type_size" keys whose selection lowers the prices below. */
        public List<String> onselect = new ArrayList<>();
        /** "type_size" -> amount taken off the price. */
        public Map<String, Double> options = new LinkedHashMap<>();
    }

    public static final class Banner {
        public String msgId, image = "", text = "", text1 = "", text2 = "";
        public String button1Text = "", button1Action = "", button1Link = "";
        public String button2Text = "", button2Action = "", button2Link = "";
    }

    public static final class Notification {
        public int id;
        public String name = "", text = "";
        public int hoursAgo;
        /** ISO date-time. */
        public String time;
        /** Image name (see images), "" for none. */
        public String image = "";
        public String learnMoreLabel = "", learnMoreUrl = "";
        public String actionLabel = "", actionType = "", actionSize = "";
        public boolean hidden, seen;
    }

    public static final class Bill {
        public long id;
        public int monthsAgo;
        /** "MM/yyyy" of the billed month. */
        public String period;
        /** ISO date. */
        public String dueDate;
        /** 0 = no e-bill (no PDF). */
        public int eRacunId;
        public List<Item> items = new ArrayList<>();
        public double paid;

        double amount() {
            double sum = 0;
            for (Item item : items) {
                sum += item.amount;
            }
            return sum;
        }
    }

    public static final class Item {
        public String text;
        public double amount;
    }

    public static final class Offer {
        public int id;
        public double amount;
    }

    public static final class Transfer {
        public int min, max;
    }

    public static final class LimitType {
        public String name, label;
        public double min, max;
    }

    public static final class ImageSpec {
        public String color;
        public int width, height;
    }

    /** A sent web SMS waiting for its delivery report. */
    public static final class Sms {
        public String id, ref, to;
        public long sentMillis;
        public int polls;
    }

    static final Gson SEED_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    /** Reads the seed from the classpath and turns the relative dates into dates from today. */
    static State load() throws IOException {
        State state;
        try (InputStream in = State.class.getResourceAsStream("/subscribers.json")) {
            if (in == null) {
                throw new IOException("subscribers.json is not on the classpath");
            }
            state = SEED_GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), State.class);
        }
        LocalDate today = LocalDate.now();
        for (Map.Entry<String, Subscriber> entry : state.subscribers.entrySet()) {
            Subscriber s = entry.getValue();
            s.msisdn = entry.getKey();
            if (!s.postpaid) {
                s.simExpire = today.plusDays(s.simDaysLeft).toString();
            }
            for (ActivePackage p : s.packages) {
                p.expires = today.plusDays(p.daysLeft).toString();
            }
            for (Notification n : s.notifications) {
                n.time = LocalDateTime.now().minusHours(n.hoursAgo).withSecond(0).withNano(0).toString();
            }
            for (Bill b : s.bills) {
                LocalDate month = today.minusMonths(b.monthsAgo).withDayOfMonth(1);
                b.period = String.format("%02d/%d", month.getMonthValue(), month.getYear());
                b.dueDate = month.plusMonths(1).withDayOfMonth(15).toString();
            }
        }
        return state;
    }

    Product product(String type, String size) {
        for (Product p : catalogue) {
            if (p.type.equals(type) && p.size.equals(size)) {
                return p;
            }
        }
        return null;
    }

    Row row(String id) {
        for (Row r : rows) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }
}

// Part of the stand-in for the operator's API server, which can't be had (see StandInServer).
package hr.gartania.backend;

import static hr.gartania.backend.StandInServer.arr;
import static hr.gartania.backend.StandInServer.date;
import static hr.gartania.backend.StandInServer.json;
import static hr.gartania.backend.StandInServer.money;
import static hr.gartania.backend.StandInServer.obj;
import static hr.gartania.backend.StandInServer.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hr.gartania.backend.StandInServer.Call;
import hr.gartania.backend.StandInServer.Reply;
import hr.gartania.backend.State.ActivePackage;
import hr.gartania.backend.State.Allowance;
import hr.gartania.backend.State.Product;
import hr.gartania.backend.State.Row;
import hr.gartania.backend.State.Subscriber;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Home screen and packages: profile/status and package/*. */
final class Packages {
    private static final String EXCLUSIVE_REASON = "Kombinaciju nije moguće aktivirati zajedno s drugim paketima.";

    static void register(StandInServer s) {
        s.post("profile/status", Packages::profileStatus);
        s.post("package/list-all2", Packages::listAll);
        s.post("package/activate-confirm", Packages::activateConfirm);
        s.post("package/activate", Packages::activate);
        s.post("package/package-info", Packages::packageInfo);
        s.post("package/deactivate-confirm", Packages::deactivateConfirm);
        s.post("package/deactivate", Packages::deactivate);
    }

    // ---------------------------------------------------------------- profile/status

    private static Reply profileStatus(Call c) {
        Subscriber me = c.me;
        State st = c.state();
        // one group per catalogue row (promotions: per product), in catalogue order
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (Product p : st.catalogue) {
            ActivePackage ap = active(me, p);
            if (ap == null) {
                continue;
            }
            Row row = st.row(p.row);
            String title = row != null ? row.title : p.shortName;
            String icon = row != null ? row.icon : p.type;
            JsonObject group = groups.computeIfAbsent(title,
                    t -> obj("title", t, "style", obj("icon", icon), "options", new JsonArray()));
            group.getAsJsonArray("options").add(statusOption(st, p, ap, color(st, p)));
        }
        JsonObject reply = obj("status", status(0), "msisdn", me.msisdn, "nickname", me.nickname,
                "postpaid_flag", me.postpaid ? 1 : 0, "primary_currency", st.currency,
                "spending_hrk", StandInServer.decimal(me.postpaid ? me.spending : me.balance),
                "sim_expire_text_arr", me.simExpire.isEmpty() ? arr() : arr(arr(date(me.simExpire))),
                "warning_text_currency", me.warningTextCurrency, "packages", new ArrayList<>(groups.values()));
        if (me.banner != null) {
            reply.add("banner", banner(c.server, me.banner));
        }
        return json(reply);
    }

    private static JsonObject statusOption(State st, Product p, ActivePackage ap, String color) {
        JsonArray bars = new JsonArray();
        boolean low = false;
        for (int i = 0; i < p.allowances.size() && i < 4; i++) {
            Allowance a = p.allowances.get(i);
            double left = ap.remaining.get(i);
            int percent = (int) Math.max(0, Math.min(100, Math.round(100 * left / a.total)));
            low |= percent < 20;
            bars.add(obj("color", color, "percentage", percent,
                    "text_left_label", a.name + ": još <b>" + units(left) + " " + a.unit + "</b>",
                    "text_right_label", "od " + units(a.total) + " " + a.unit));
        }
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(ap.expires));
        JsonArray info = arr(obj("icon", "clock", "text_info",
                "Još " + days + (days % 10 == 1 && days % 100 != 11 ? " dan" : " dana")));
        if (low) {
            info.add(obj("icon", "alert", "text_info", "Paket je pri kraju, dokupi jedinice."));
        }
        return obj("name", p.name, "period", "Vrijedi do <b>" + date(ap.expires) + "</b>",
                "active_flag", true, "package_type", p.type, "package_size", p.size, "package_group", p.group,
                "price", p.price, "currency", st.currency,
                "button_0", obj("flag", !p.promo, "label", "Dokupi"), "progress_bar", bars, "info", info);
    }

    /** The banner of profile/status and package/list-all2 (PackageBanner). */
    static JsonObject banner(StandInServer server, State.Banner b) {
        return obj("flag", true, "msg_id", b.msgId, "image_url", server.url("img/" + b.image + ".png"),
                "text", b.text, "text_1", b.text1, "text_2", b.text2,
                "button_1_flag", b.button1Text.isEmpty() ? 0 : 1, "button_1_text", b.button1Text,
                "button_1_action", b.button1Action, "button_1_link", link(server, b.button1Link),
                "button_2_flag", b.button2Text.isEmpty() ? 0 : 1, "button_2_text", b.button2Text,
                "button_2_action", b.button2Action, "button_2_link", link(server, b.button2Link));
    }

    private static String link(StandInServer server, String link) {
        return link.isEmpty() || link.startsWith("http") ? link : server.url(link);
    }

    // ---------------------------------------------------------------- package/list-all2

    private static Reply listAll(Call c) {
        Subscriber me = c.me;
        State st = c.state();
        JsonArray packages = new JsonArray();
        for (Row row : st.rows) {
            JsonArray options = new JsonArray();
            for (Product p : st.catalogue) {
                if (!p.promo && p.row.equals(row.id)) {
                    options.add(option(st, p, active(me, p)));
                }
            }
            if (options.size() == 0) {
                continue;
            }
            // the pager starts on the active option, else on the first
            int initial = 0;
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).getAsJsonObject().get("active_flag").getAsBoolean()) {
                    initial = i;
                }
            }
            options.get(initial).getAsJsonObject().addProperty("initial_flag", true);
            packages.add(obj("id", row.id, "title", row.title, "type", row.type,
                    "style", obj("background-color", row.color, "icon", row.icon),
                    "subitems", arr(obj("title", "", "expanded", false, "options", options))));
        }
        JsonArray promos = new JsonArray();
        for (Product p : st.catalogue) {
            if (p.promo) {
                ActivePackage ap = active(me, p);
                promos.add(obj("name", p.name, "text_value", p.value, "text_price", money(st, p.price),
                        "image_url", c.server.url("img/" + p.image + ".png"), "active_flag", ap != null,
                        "text_active", ap == null ? "" : "Aktivan do " + date(ap.expires),
                        "package_type", p.type, "package_size", p.size, "package_group", p.group,
                        "price", p.price, "currency", st.currency));
            }
        }
        JsonObject discountOptions = new JsonObject();
        for (Map.Entry<String, Double> e : st.discount.options.entrySet()) {
            Product p = byKey(st, e.getKey());
            double price = p.price - e.getValue();
            discountOptions.add(e.getKey(), obj("price", price, "price_secondary", 0, "discount", e.getValue() + p.priceDiscount,
                    "text_package_discount", "-" + money(st, e.getValue()), "text_price", money(st, price) + "/mj"));
        }
        Map<String, Integer> codes = codes(st);
        JsonObject reply = obj("status", status(0), "primary_currency", st.currency, "secondary_currency", "",
                "show_double_price", false,
                "can_activate", obj("codes", codes, "permutations", permutations(st, codes),
                        "reason", arr("", EXCLUSIVE_REASON), "checkBalance", !me.postpaid, "balance", me.balance),
                "packages_discount_map", obj("discount1", obj("onselect", st.discount.onselect, "options", discountOptions)),
                "select_events", selectEvents(st), "packages", packages,
                "promotions", promos.size() == 0 ? arr() : arr(obj("title", "Akcije", "subitems", arr(obj("title", "", "options", promos)))));
        if (me.banner != null) {
            reply.add("banner", banner(c.server, me.banner));
        }
        return json(reply);
    }

    private static JsonObject option(State st, Product p, ActivePackage ap) {
        JsonArray components = new JsonArray();
        if (p.allowances.size() > 1) {
            for (Allowance a : p.allowances) {
                components.add(obj("text_value", units(a.total) + " " + a.unit, "text_price", a.name));
            }
        }
        return obj("package_type", p.type, "package_size", p.size, "package_group", p.group,
                "package_portofolio", p.portfolio, "name", p.name, "short_name", p.shortName, "text_value", p.value,
                "price", p.price, "price_discount", p.priceDiscount, "price_secondary", 0,
                "currency", st.currency, "price_period", "mj", "text_price", money(st, p.price) + "/mj",
                "text_active", ap == null ? "" : "Aktivan do " + date(ap.expires),
                "selected_flag", false, "active_flag", ap != null, "initial_flag", false,
                "package_discount_active", p.priceDiscount > 0,
                "text_package_discount", p.priceDiscount > 0 ? "-" + money(st, p.priceDiscount) : "",
                "sticker_flag", !p.sticker.isEmpty(), "text_sticker", p.sticker,
                "label_flag", !p.label.isEmpty(), "label_text", p.label, "component", components);
    }

    /** One bit per portfolio of the package rows, in catalogue order. */
    private static Map<String, Integer> codes(State st) {
        Map<String, Integer> codes = new LinkedHashMap<>();
        for (Product p : st.catalogue) {
            if (!p.promo && !codes.containsKey(p.portfolio)) {
                codes.put(p.portfolio, 1 << codes.size());
            }
        }
        return codes;
    }

    /** permutations[mask] = 1 (index into reason) when an exclusive portfolio is mixed with another. */
    private static List<Integer> permutations(State st, Map<String, Integer> codes) {
        int exclusive = 0;
        for (String portfolio : st.exclusivePortfolios) {
            exclusive |= codes.getOrDefault(portfolio, 0);
        }
        List<Integer> permutations = new ArrayList<>();
        for (int mask = 0; mask < 1 << codes.size(); mask++) {
            permutations.add((mask & exclusive) != 0 && (mask & ~exclusive) != 0 ? 1 : 0);
        }
        return permutations;
    }

    /** Selecting an exclusive group deselects the others, and the other way round. */
    private static JsonArray selectEvents(State st) {
        Set<String> exclusive = new LinkedHashSet<>();
        Set<String> others = new LinkedHashSet<>();
        for (Product p : st.catalogue) {
            if (!p.promo) {
                (st.exclusivePortfolios.contains(p.portfolio) ? exclusive : others).add(p.group);
            }
        }
        JsonArray events = new JsonArray();
        for (String group : exclusive) {
            events.add(obj("option", obj("package_group", group), "deselect", groups(others)));
        }
        for (String group : others) {
            events.add(obj("option", obj("package_group", group), "deselect", groups(exclusive)));
        }
        return events;
    }

    private static JsonArray groups(Set<String> groups) {
        JsonArray a = new JsonArray();
        for (String g : groups) {
            a.add(obj("package_group", g));
        }
        return a;
    }

    // ---------------------------------------------------------------- activation

    private static Reply activateConfirm(Call c) {
        Subscriber me = c.me;
        State st = c.state();
        List<Product> products = requested(c);
        String refusal = refusal(st, products);
        if (refusal != null) {
            return json(dialog(1, "Aktivacija paketa", refusal, "Zatvori", "none", "", "none"));
        }
        Map<Product, Double> prices = prices(st, products);
        double total = 0;
        JsonArray pills = new JsonArray();
        for (Map.Entry<Product, Double> e : prices.entrySet()) {
            total += e.getValue();
            pills.add(pill(st, e.getKey(), e.getValue()));
        }
        double discount = 0;
        for (Product p : products) {
            discount += p.price - prices.get(p);
        }
        if (!me.postpaid && me.balance < total - 0.001) {
            JsonObject reply = dialog(1, "Nedovoljno kredita", "Za aktivaciju je potrebno <b>" + money(st, total)
                    + "</b>, a na računu imaš <b>" + money(st, me.balance) + "</b>. Nadoplati račun bonom.",
                    "Odustani", "none", "Kupi bon", "buytopup");
            reply.add("pills", pills);
            return json(reply);
        }
        JsonObject reply = dialog(0, "Potvrda aktivacije", me.postpaid
                ? "Aktivirat ćeš sljedeće pakete. Iznos će biti naplaćen na idućem računu."
                : "Aktivirat ćeš sljedeće pakete. Iznos će biti skinut s računa.",
                "Odustani", "none", "Aktiviraj", "activate");
        reply.add("pills", pills);
        reply.addProperty("text_2", "Ukupno:");
        reply.addProperty("total_price", (float) total);
        reply.addProperty("primary_currency", st.currency);
        reply.addProperty("show_double_price", false);
        reply.addProperty("total_price_secondary", 0);
        reply.addProperty("secondary_currency", "");
        reply.addProperty("warning_text_currency", me.warningTextCurrency);
        reply.addProperty("warning_text_discount", discount > 0 ? "Uračunat je popust od " + money(st, discount) + "." : "");
        return json(reply);
    }

    private static Reply activate(Call c) {
        Subscriber me = c.me;
        State st = c.state();
        List<Product> products = requested(c);
        String refusal = refusal(st, products);
        if (refusal != null) {
            return json(obj("status", status(1), "text", "Aktivacija nije uspjela", "text_1", refusal));
        }
        JsonArray results = new JsonArray();
        List<String> done = new ArrayList<>();
        double charged = 0;
        for (Map.Entry<Product, Double> e : prices(st, products).entrySet()) {
            Product p = e.getKey();
            double price = e.getValue();
            boolean ok = me.postpaid || me.balance >= price - 0.001;
            if (ok) {
                if (me.postpaid) {
                    me.spending += price;
                } else {
                    me.balance -= price;
                }
                charged += price;
                me.packages.removeIf(ap -> st.product(ap.type, ap.size).group.equals(p.group));
                ActivePackage ap = new ActivePackage();
                ap.type = p.type;
                ap.size = p.size;
                ap.daysLeft = p.days;
                ap.expires = LocalDate.now().plusDays(p.days).toString();
                for (Allowance a : p.allowances) {
                    ap.remaining.add(a.total);
                }
                me.packages.add(ap);
                done.add(p.name);
            }
            results.add(obj("package_type", p.type, "size", p.size, "success", ok ? 1 : 0, "text", p.name,
                    "text_1", ok ? "Aktiviran" : "Nedovoljno kredita za " + money(st, price) + ".",
                    "text_1_arr", arr(), "text_2", ""));
        }
        String charge = me.postpaid ? "Iznos od " + money(st, charged) + " bit će na idućem računu."
                : "Stanje računa: " + money(st, me.balance) + ".";
        if (done.size() == results.size()) {
            return json(obj("status", status(0), "text", done.size() == 1 ? "Paket je aktiviran" : "Paketi su aktivirani",
                    "text_1", "Aktivirano: <b>" + String.join(", ", done) + "</b>.<br>" + charge, "packages", results));
        }
        return json(obj("status", status(2), "text", done.isEmpty() ? "Aktivacija nije uspjela" : "Aktivacija je djelomično uspjela",
                "text_1", (done.isEmpty() ? "Za odabrane pakete nema dovoljno kredita."
                        : "Aktivirano: <b>" + String.join(", ", done) + "</b>.<br>Za ostale pakete nema dovoljno kredita.")
                        + "<br>" + charge,
                "packages", results));
    }

    /** The products of the request's "packages" [{size, package_type}] (null entries = unknown). */
    private static List<Product> requested(Call c) {
        List<Product> products = new ArrayList<>();
        JsonElement packages = c.body.get("packages");
        if (packages != null && packages.isJsonArray()) {
            for (JsonElement e : packages.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                products.add(c.state().product(o.has("package_type") ? o.get("package_type").getAsString() : "",
                        o.has("size") ? o.get("size").getAsString() : ""));
            }
        }
        return products;
    }

    /** Why the products cannot be activated together, or null. */
    private static String refusal(State st, List<Product> products) {
        if (products.isEmpty()) {
            return "Nisi odabrao nijedan paket.";
        }
        if (products.contains(null)) {
            return "Odabrani paket ne postoji.";
        }
        Set<String> groups = new LinkedHashSet<>();
        boolean exclusive = false;
        boolean other = false;
        for (Product p : products) {
            if (!groups.add(p.group)) {
                return "Iz iste skupine možeš odabrati samo jedan paket.";
            }
            if (st.exclusivePortfolios.contains(p.portfolio)) {
                exclusive = true;
            } else if (!p.promo) {
                other = true;
            }
        }
        return exclusive && other ? EXCLUSIVE_REASON : null;
    }

    /** Price per product; a discount trigger in the order lowers the prices of the discount options. */
    private static Map<Product, Double> prices(State st, List<Product> products) {
        boolean trigger = false;
        for (Product p : products) {
            trigger |= st.discount.onselect.contains(p.key());
        }
        Map<Product, Double> prices = new LinkedHashMap<>();
        for (Product p : products) {
            prices.put(p, p.price - (trigger ? st.discount.options.getOrDefault(p.key(), 0.0) : 0));
        }
        return prices;
    }

    private static JsonObject pill(State st, Product p, double price) {
        JsonArray components = new JsonArray();
        if (p.allowances.size() > 1) {
            for (Allowance a : p.allowances) {
                components.add(obj("text", units(a.total) + " " + a.unit, "name", a.name));
            }
        }
        return obj("short_name", p.shortName, "name", p.name, "text_1", p.value, "text_2", money(st, price),
                "price", price, "size", p.size, "type", p.type, "color", color(st, p), "component", components);
    }

    // ---------------------------------------------------------------- deactivation

    private static Reply packageInfo(Call c) {
        State st = c.state();
        Product p = st.product(c.str("package_type"), c.str("size"));
        if (p == null) {
            return json(obj("status", status(1), "text_title", "Paket", "text_description", "Paket nije pronađen.",
                    "button_1_flag", 1, "button_1_text", "Zatvori", "button_2_flag", 0, "button_2_text", ""));
        }
        ActivePackage ap = active(c.me, p);
        StringBuilder text = new StringBuilder();
        if (ap != null) {
            text.append("Aktivan do <b>").append(date(ap.expires)).append("</b>.");
            for (int i = 0; i < p.allowances.size(); i++) {
                Allowance a = p.allowances.get(i);
                text.append("<br>").append(a.name).append(": još ").append(units(ap.remaining.get(i)))
                        .append(" od ").append(units(a.total)).append(" ").append(a.unit);
            }
        } else {
            text.append(p.value).append(", ").append(money(st, p.price)).append(" za ").append(p.days).append(" dana.");
        }
        return json(obj("status", status(0), "package_name", p.name, "package_type", p.type,
                "text_title", p.name, "text_description", text.toString(),
                "button_1_flag", 1, "button_1_text", "Zatvori", "button_1_action", "none",
                "button_2_flag", ap != null ? 1 : 0, "button_2_text", ap != null ? "Deaktiviraj" : "",
                "button_2_action", "deactivate"));
    }

    private static Reply deactivateConfirm(Call c) {
        State st = c.state();
        List<Product> products = requested(c);
        Product p = products.isEmpty() ? null : products.get(0);
        if (p == null || active(c.me, p) == null) {
            JsonObject reply = dialog(1, "Deaktivacija paketa", "Paket nije aktivan.", "Zatvori", "none", "", "none");
            reply.add("pills", arr());
            return json(reply);
        }
        JsonObject reply = dialog(0, "Deaktivacija paketa", "Želiš li deaktivirati paket <b>" + p.name
                + "</b>? Neiskorištene jedinice neće biti vraćene.", "Odustani", "none", "Deaktiviraj", "deactivate");
        reply.add("pills", arr(pill(st, p, p.price)));
        return json(reply);
    }

    private static Reply deactivate(Call c) {
        List<Product> products = requested(c);
        Product p = products.isEmpty() ? null : products.get(0);
        if (p == null || !c.me.packages.remove(active(c.me, p))) {
            return json(obj("status", status(1), "text", "Deaktivacija nije uspjela", "text_1", "Paket nije aktivan."));
        }
        return json(obj("status", status(0), "text", "Paket je deaktiviran",
                "text_1", "Paket <b>" + p.name + "</b> više nije aktivan."));
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject dialog(int code, String text, String text1, String button1, String action1,
                                     String button2, String action2) {
        return obj("status", status(code), "text", text, "text_1", text1,
                "button_1_flag", button1.isEmpty() ? 0 : 1, "button_1_text", button1, "button_1_action", action1,
                "button_2_flag", button2.isEmpty() ? 0 : 1, "button_2_text", button2, "button_2_action", action2);
    }

    private static ActivePackage active(Subscriber me, Product p) {
        for (ActivePackage ap : me.packages) {
            if (ap.type.equals(p.type) && ap.size.equals(p.size)) {
                return ap;
            }
        }
        return null;
    }

    private static Product byKey(State st, String key) {
        for (Product p : st.catalogue) {
            if (p.key().equals(key)) {
                return p;
            }
        }
        throw new IllegalStateException("no product " + key);
    }

    private static String color(State st, Product p) {
        Row row = st.row(p.row);
        return row != null ? row.color : st.rows.get(0).color;
    }

    /** "5", "3,2" */
    private static String units(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value)
                : String.format(Locale.ROOT, "%.1f", value).replace('.', ',');
    }
}

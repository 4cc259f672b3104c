// Part of the stand-in for the operator's API server, which can't be had (see StandInServer).
package hr.gartania.backend;

import static hr.gartania.backend.StandInServer.arr;
import static hr.gartania.backend.StandInServer.failure;
import static hr.gartania.backend.StandInServer.json;
import static hr.gartania.backend.StandInServer.money;
import static hr.gartania.backend.StandInServer.obj;
import static hr.gartania.backend.StandInServer.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hr.gartania.backend.StandInServer.Call;
import hr.gartania.backend.StandInServer.Reply;
import hr.gartania.backend.State.LimitType;
import hr.gartania.backend.State.Notification;
import hr.gartania.backend.State.Subscriber;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Notifications, push token, spending limits, settings (e-bill, delivery address, e-mail) and the
 * postal data.
 */
final class Profile {
    private static final Map<String, String> LANGUAGES = new LinkedHashMap<>();
    private static final String[] ADDRESS_KEYS = {"city", "post_office", "postal_code", "street", "house_number",
            "phone_number", "remark"};

    static {
        LANGUAGES.put("hr", "Hrvatski");
        LANGUAGES.put("en", "English");
    }

    static void register(StandInServer s) {
        s.post("profile/notification-new-count", Profile::newCount);
        s.post("profile/notification", Profile::notifications);
        s.post("profile/notification-hide", Profile::hideNotification);
        s.post("profile/notification-image/*", Profile::notificationImage);
        s.post("fcmnotification/set-token", Profile::setFcmToken);
        s.post("profile/limit", Profile::limits);
        s.post("profile/limit-set", Profile::setLimit);
        s.post("profile/limit-clear", Profile::clearLimit);
        s.post("settings", Profile::settings);
        s.post("settings/set", Profile::saveSetting);
        s.post("bill/get-eracun-settings", Profile::ebillSettings);
        s.post("bill/set-settings", Profile::setEbill);
        s.post("bill/get_delivery_address", Profile::deliveryAddress);
        s.post("bill/set-delivery-address", Profile::setDeliveryAddress);
        s.post("settings/set-user-email", Profile::setEmail);
        s.post("adm/get", Profile::postal);
    }

    // ---------------------------------------------------------------- notifications

    private static Reply newCount(Call c) {
        int count = 0;
        for (Notification n : c.me.notifications) {
            count += !n.hidden && !n.seen ? 1 : 0;
        }
        return json(obj("status", status(0), "data", count));
    }

    /** The visible notifications, newest first; they count as seen afterwards. */
    private static Reply notifications(Call c) {
        List<Notification> list = new ArrayList<>(c.me.notifications);
        list.removeIf(n -> n.hidden);
        list.sort(Comparator.comparing((Notification n) -> n.time).reversed());
        JsonArray data = new JsonArray();
        for (Notification n : list) {
            n.seen = true;
            State.ImageSpec image = c.state().images.get(n.image);
            LocalDateTime time = LocalDateTime.parse(n.time);
            JsonObject o = obj("notification_id", n.id, "name", n.name, "text", n.text,
                    "text_timestamp", String.format("%02d.%02d. %02d:%02d", time.getDayOfMonth(), time.getMonthValue(),
                            time.getHour(), time.getMinute()),
                    "image_url", image == null ? "" : c.server.url("profile/notification-image/" + n.image + ".png"),
                    "image_width", image == null ? 0 : image.width, "image_height", image == null ? 0 : image.height,
                    "show_hide_flag", 1,
                    "show_learn_more_flag", n.learnMoreUrl.isEmpty() ? 0 : 1,
                    "show_action_flag", n.actionType.isEmpty() ? 0 : 1);
            if (!n.learnMoreUrl.isEmpty()) {
                o.add("learn_more_info", obj("label", n.learnMoreLabel, "data", obj("url", c.server.url(n.learnMoreUrl))));
            }
            if (!n.actionType.isEmpty()) {
                o.add("action_info", obj("label", n.actionLabel, "data", obj("type", n.actionType, "size", n.actionSize)));
            }
            data.add(o);
        }
        return json(obj("status", status(0), "data", data));
    }

    private static Reply hideNotification(Call c) {
        for (Notification n : c.me.notifications) {
            if (String.valueOf(n.id).equals(c.str("notification_id"))) {
                n.hidden = true;
                return json(obj("status", status(0)));
            }
        }
        return json(obj("status", status(1), "text", "Obavijest nije pronađena."));
    }

    /** The image of one of the caller's notifications (POST with access_token). */
    private static Reply notificationImage(Call c) throws IOException {
        for (Notification n : c.me.notifications) {
            if (!n.image.isEmpty() && c.tail.equals(n.image + ".png")) {
                return StandInServer.png(c.state(), c.tail);
            }
        }
        return failure(404, "Nema slike");
    }

    private static Reply setFcmToken(Call c) {
        if (c.str("token").isEmpty()) {
            return failure(400, "Nedostaje token");
        }
        c.me.fcmToken = c.str("token");
        return json(obj("status", status(0)));
    }

    // ---------------------------------------------------------------- limits

    private static Reply limits(Call c) {
        State st = c.state();
        JsonArray tabs = new JsonArray();
        for (LimitType lt : st.limitTypes) {
            Double limit = c.me.limits.get(lt.name);
            tabs.add(obj("tab_name", lt.name, "tab_label", lt.label,
                    "text_1_input_1", "Mjesečni limit potrošnje za <b>" + lt.label + "</b>",
                    "text_2_input_1", "Iznos limita", "text_3_input_1", "",
                    "input_1_value", String.format(Locale.ROOT, "%.2f", limit == null ? lt.min : limit),
                    "input_1_min", lt.min, "input_1_max", lt.max,
                    "text_4_input_1", "Iznos mora biti između " + money(st, lt.min) + " i " + money(st, lt.max) + ".",
                    "text_status_1", limit == null ? "Limit nije postavljen." : "Limit je aktivan: " + money(st, limit),
                    "text_status_2", "", "text_status_3", "",
                    "button_1_flag", 1, "button_1_status", 1, "button_1_action", "set",
                    "button_1_text", limit == null ? "Postavi limit" : "Promijeni limit",
                    "button_2_flag", 1, "button_2_status", limit == null ? 0 : 1, "button_2_action", "clear",
                    "button_2_text", "Ukloni limit"));
        }
        String active = c.me.limitTab.isEmpty() && !st.limitTypes.isEmpty() ? st.limitTypes.get(0).name : c.me.limitTab;
        return json(obj("status", status(0), "active_tab_name", active, "primary_currency", st.currency, "tabs", tabs));
    }

    private static Reply setLimit(Call c) {
        LimitType lt = limitType(c);
        double amount = c.num("amount_limit");
        if (lt == null || !(amount >= lt.min && amount <= lt.max)) {
            return json(obj("status", status(1), "text", "Limit nije postavljen."));
        }
        c.me.limits.put(lt.name, amount);
        c.me.limitTab = lt.name;
        return json(obj("status", status(0), "text", "Limit je postavljen."));
    }

    private static Reply clearLimit(Call c) {
        LimitType lt = limitType(c);
        if (lt == null || c.me.limits.remove(lt.name) == null) {
            return json(obj("status", status(1), "text", "Limit nije postavljen."));
        }
        c.me.limitTab = lt.name;
        return json(obj("status", status(0), "text", "Limit je uklonjen."));
    }

    private static LimitType limitType(Call c) {
        for (LimitType lt : c.state().limitTypes) {
            if (lt.name.equals(c.str("type"))) {
                return lt;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- settings

    private static Reply settings(Call c) {
        Subscriber me = c.me;
        Map<String, String> address = address(me);
        List<JsonObject> rows = new ArrayList<>();
        rows.add(setting("Nadimak", "", "", "nickname", "settings/set", obj("type", "text", "value", me.nickname)));
        rows.add(setting("Obavijesti o potrošnji", "", "", "push", "settings/set",
                obj("type", "switch", "value", me.settings.getOrDefault("push", "0"))));
        rows.add(setting("Jezik", "", "", "lang", "settings/set",
                obj("type", "select", "value", me.settings.getOrDefault("lang", "hr"), "possible_value", LANGUAGES)));
        rows.add(setting("", "", "", "", "", obj("type", "ruler", "value", "")));
        if (me.postpaid) {
            rows.add(setting("Račun", "", "", "", "", obj("type", "stripe", "value", "")));
            rows.add(setting("E-račun", "Dostava računa:", ebillLabel(me.ebill), "eracun_settings",
                    "bill/get-eracun-settings", obj("type", "popup", "value", me.ebill)));
            rows.add(setting("Adresa za dostavu računa", (address.get("street") + " " + address.get("house_number")).trim(),
                    (address.get("postal_code") + " " + address.get("city")).trim(), "eracun_delivery",
                    "bill/get_delivery_address", obj("type", "popup", "value", "")));
        }
        rows.add(setting("E-mail adresa", me.email.isEmpty() ? "Nije upisana" : "", me.email, "email_settings",
                "settings/set-user-email", obj("type", "popup", "value", me.email)));
        return json(obj("status", status(0), "settings", rows));
    }

    private static JsonObject setting(String label, String text, String text2, String actionName, String endpoint,
                                      JsonObject field) {
        field.addProperty("disabled", 0);
        return obj("label", label, "text", text, "text_2", text2, "action_name", actionName,
                "action_endpoint", endpoint, "field", field);
    }

    /** settings/set: a switch, text or select row saves {"action_name","value"}. */
    private static Reply saveSetting(Call c) {
        String name = c.str("action_name");
        String value = c.str("value");
        boolean ok = name.equals("nickname") ? !value.isEmpty()
                : name.equals("push") ? value.equals("0") || value.equals("1")
                : name.equals("lang") && LANGUAGES.containsKey(value);
        if (!ok) {
            return json(obj("status", status(1), "text", "Postavka nije spremljena."));
        }
        if (name.equals("nickname")) {
            c.me.nickname = value;
        } else {
            c.me.settings.put(name, value);
        }
        return json(obj("status", status(0), "text", "Postavka je spremljena."));
    }

    private static String ebillLabel(String ebill) {
        return ebill.equals("email") ? "e-mailom" : ebill.equals("sms") ? "SMS-om" : "poštom (papirnati račun)";
    }

    /** bill/get-eracun-settings: the e-bill popup (channel choice). */
    private static Reply ebillSettings(Call c) {
        Subscriber me = c.me;
        return json(obj("status", status(0), "data", obj("text", "E-račun",
                "text_1", "Odaberi kako želiš primati račun.",
                "text_3", "Papirnati račun šaljemo poštom na adresu za dostavu računa.",
                "possible_action", arr(obj("value", "email", "label", "E-mailom"), obj("value", "sms", "label", "SMS-om"),
                        obj("value", "deactivate", "label", "Papirnati račun")),
                "input_email_text", me.ebillEmail.isEmpty() ? me.email : me.ebillEmail,
                "input_selected_action", me.ebill.equals("none") ? "deactivate" : me.ebill)));
    }

    /** Stores the e-bill channel ("none" = paper) and echoes it. */
    private static Reply setEbill(Call c) {
        Subscriber me = c.me;
        String action = c.str("input_selected_action");
        String email = c.str("input_email_text");
        String text1;
        if (action.equals("email") && isEmail(email)) {
            me.ebillEmail = email;
            text1 = "Račun ćeš primati e-mailom na adresu <b>" + email + "</b>.";
        } else if (action.equals("sms")) {
            text1 = "Obavijest o računu primat ćeš SMS-om na broj <b>" + StandInServer.national(me.msisdn) + "</b>.";
        } else if (action.equals("none")) {
            text1 = "Račun ćeš primati poštom na adresu za dostavu računa.";
        } else {
            return json(obj("status", status(1), "input_selected_action", me.ebill, "text", "E-račun",
                    "text_1", action.equals("email") ? "Neispravna e-mail adresa." : "Odaberi način dostave računa.",
                    "button_2_text", "U redu"));
        }
        me.ebill = action;
        return json(obj("status", status(0), "input_selected_action", action, "text", "E-račun",
                "text_1", text1, "button_2_text", "U redu"));
    }

    private static Map<String, String> address(Subscriber me) {
        Map<String, String> address = new LinkedHashMap<>();
        for (String key : ADDRESS_KEYS) {
            address.put(key, me.deliveryAddress.getOrDefault(key, ""));
        }
        return address;
    }

    /** bill/get_delivery_address: the eracun_delivery popup. */
    private static Reply deliveryAddress(Call c) {
        return json(obj("status", status(0), "text", "Adresa za dostavu računa", "text_1", "",
                "data", address(c.me), "button_1_flag", 0, "button_2_flag", 0));
    }

    /** All keys but remark must be filled in. */
    private static Reply setDeliveryAddress(Call c) {
        JsonElement data = c.body.get("data");
        if (data == null || !data.isJsonObject()) {
            return json(obj("status", status(1), "text", "Nedostaje adresa."));
        }
        Map<String, String> address = new LinkedHashMap<>();
        for (String key : ADDRESS_KEYS) {
            JsonElement e = data.getAsJsonObject().get(key);
            String value = e == null || e.isJsonNull() ? "" : e.getAsString().trim();
            if (value.isEmpty() && !key.equals("remark")) {
                return json(obj("status", status(1), "text", "Adresa nije potpuna."));
            }
            address.put(key, value);
        }
        c.me.deliveryAddress = address;
        return json(obj("status", status(0), "text", "Adresa je spremljena."));
    }

    /** The subscriber's e-mail (buyer e-mail of payments, e-mail row of the settings). */
    private static Reply setEmail(Call c) {
        String email = c.str("value").trim();
        if (!isEmail(email)) {
            return json(obj("status", status(1), "text", "Neispravna e-mail adresa."));
        }
        c.me.email = email;
        return json(obj("status", status(0), "text", "E-mail adresa je spremljena."));
    }

    private static boolean isEmail(String value) {
        return value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    // ---------------------------------------------------------------- adm/get

    /** Places and streets of postal.json as gzip bytes, x-checksum = SHA-1 of the JSON; 304 if current. */
    private static Reply postal(Call c) throws IOException {
        JsonArray places;
        try (InputStream in = Profile.class.getResourceAsStream("/postal.json")) {
            if (in == null) {
                throw new IOException("postal.json is not on the classpath");
            }
            places = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("places");
        }
        JsonArray posts = new JsonArray();
        JsonArray streets = new JsonArray();
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            String city = place.get("mjesto").getAsString();
            posts.add(obj("mjesto", city, "pbroj", place.get("pbroj").getAsString(), "posta", place.get("posta").getAsString()));
            for (JsonElement street : place.getAsJsonArray("ulice")) {
                streets.add(obj("mjesto", city, "ulica", street.getAsString()));
            }
        }
        byte[] body = obj("mjesto_posta", posts, "mjesto_ulica", streets).toString().getBytes(StandardCharsets.UTF_8);
        String checksum;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(body)) {
                sb.append(String.format("%02x", b));
            }
            checksum = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        if (checksum.equals(c.str("checksum"))) {
            return new Reply(304, "application/octet-stream", new byte[0]).header("x-checksum", checksum);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(body);
        }
        return new Reply(200, "application/octet-stream", out.toByteArray()).header("x-checksum", checksum);
    }
}

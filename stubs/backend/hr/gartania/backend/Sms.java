// Part of the stand-in for the operator's API server, which can't be had (see StandInServer).
package hr.gartania.backend;

import static hr.gartania.backend.StandInServer.json;
import static hr.gartania.backend.StandInServer.money;
import static hr.gartania.backend.StandInServer.obj;
import static hr.gartania.backend.StandInServer.status;

import com.google.gson.JsonObject;

import hr.gartania.backend.StandInServer.Call;
import hr.gartania.backend.StandInServer.Reply;
import hr.gartania.backend.State.Subscriber;

import java.nio.charset.StandardCharsets;

/**
 * Web SMS: sms/screen, sms/info, sms/send and sms/delivered-status. A message
 * is 1-3 units by its UTF-8 length; free units go first, the rest is charged (a send whose counts
 * differ from this split is refused); the delivery report arrives on the second poll or after a few
 * seconds.
 */
final class Sms {
    private static final int[] UNIT_END = {160, 306, 459};
    private static final double PRICE = 0.10;
    private static final int CHECKS = 5;
    private static final int CHECK_WAIT_SECONDS = 2;
    private static final int DELIVERED_AFTER_POLLS = 2;
    private static final long DELIVERED_AFTER_MILLIS = 4000;

    static void register(StandInServer s) {
        s.post("sms/screen", Sms::screen);
        s.post("sms/info", Sms::info);
        s.post("sms/send", Sms::send);
        s.post("sms/delivered-status", Sms::deliveredStatus);
    }

    private static Reply screen(Call c) {
        JsonObject config = obj("max_chars", UNIT_END[2], "msg_1_start", 1, "msg_1_end", UNIT_END[0],
                "msg_2_start", UNIT_END[0] + 1, "msg_2_end", UNIT_END[1], "msg_3_start", UNIT_END[1] + 1,
                "msg_3_end", UNIT_END[2], "max_message_num", UNIT_END.length, "interval_free_sms_num_check", 30,
                "sms_price", PRICE);
        return json(obj("status", status(0), "text_1", "Broj primatelja", "text_2", "Poruka", "text_3", "Upiši poruku",
                "button_text", "Pošalji", "button_flag", 1,
                "data", obj("free", c.me.freeSms, "text_free", freeText(c), "config", config)));
    }

    private static Reply info(Call c) {
        return json(obj("status", status(0), "data", obj("free", c.me.freeSms, "text_free", freeText(c))));
    }

    private static String freeText(Call c) {
        int free = c.me.freeSms;
        if (free == 0) {
            return "Nemaš više besplatnih poruka. Poruka se naplaćuje " + money(c.state(), PRICE) + ".";
        }
        String noun = free % 10 == 1 && free % 100 != 11 ? "besplatnu poruku"
                : free % 10 >= 2 && free % 10 <= 4 && (free % 100 < 12 || free % 100 > 14) ? "besplatne poruke"
                : "besplatnih poruka";
        return "Imaš još " + free + " " + noun + ".";
    }

    private static Reply send(Call c) {
        Subscriber me = c.me;
        String to = StandInServer.msisdn(c.str("recipient_msisdn"));
        int bytes = c.str("recipient_message").getBytes(StandardCharsets.UTF_8).length;
        int units = 0;
        while (units < UNIT_END.length && bytes > UNIT_END[units]) {
            units++;
        }
        units = bytes == 0 ? 0 : units == UNIT_END.length ? -1 : units + 1;
        int free = Math.min(me.freeSms, Math.max(units, 0));
        double cost = (units - free) * PRICE;
        // The phone shows the user its own split into free and charged units; a different one is refused.
        boolean sameSplit = c.num("f_msg_num") == units && c.num("f_free_msg_num") == free
                && c.num("f_charge_msg_num") == units - free;
        String refusal = to.isEmpty() ? "Neispravan broj primatelja."
                : units == 0 ? "Poruka je prazna."
                : units < 0 ? "Poruka je preduga."
                : !sameSplit ? "Broj besplatnih i naplaćenih poruka se promijenio. Pokušaj ponovo."
                : !me.postpaid && me.balance < cost - 0.001 ? "Nemaš dovoljno kredita za slanje poruke." : null;
        if (refusal != null) {
            return json(obj("status", status(1), "text_1", "Poruka nije poslana", "text_wait_2", refusal,
                    "text_success_2", "", "text_failure_2", refusal, "button_text", "U redu",
                    "data", obj("sms_nivas_id", "0", "sms_reference_code", "0",
                            "delivery_check_request_number", 1, "delivery_check_request_wait_time", 1)));
        }
        me.freeSms -= free;
        if (me.postpaid) {
            me.spending += cost;
        } else {
            me.balance -= cost;
        }
        State.Sms sms = new State.Sms();
        sms.id = String.valueOf(1001 + me.sms.size());
        sms.ref = String.valueOf(Math.abs((me.msisdn + sms.id).hashCode()));
        sms.to = to;
        sms.sentMillis = System.currentTimeMillis();
        me.sms.add(sms);
        String charge = cost > 0 ? " Naplaćeno: " + money(c.state(), cost) + "." : "";
        return json(obj("status", status(0), "text_1", "Poruka je poslana",
                "text_wait_2", "Čekam potvrdu isporuke…" + charge,
                "text_success_2", "Poruka je isporučena na broj +" + to + "." + charge,
                "text_failure_2", "Isporuka još nije potvrđena." + charge, "button_text", "U redu",
                "data", obj("sms_nivas_id", sms.id, "sms_reference_code", sms.ref,
                        "delivery_check_request_number", CHECKS, "delivery_check_request_wait_time", CHECK_WAIT_SECONDS)));
    }

    private static Reply deliveredStatus(Call c) {
        boolean delivered = false;
        for (State.Sms sms : c.me.sms) {
            if (sms.id.equals(c.str("sms_nivas_id")) && sms.ref.equals(c.str("sms_reference_code"))) {
                sms.polls++;
                delivered = sms.polls >= DELIVERED_AFTER_POLLS
                        || System.currentTimeMillis() - sms.sentMillis >= DELIVERED_AFTER_MILLIS;
            }
        }
        return json(obj("status", status(0), "data", obj("delivered_notif_flag", delivered ? 1 : 0)));
    }
}

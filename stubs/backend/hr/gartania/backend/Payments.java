// Part of the stand-in for the operator's API server, which can't be had (see StandInServer).
package hr.gartania.backend;

import static hr.gartania.backend.StandInServer.arr;
import static hr.gartania.backend.StandInServer.date;
import static hr.gartania.backend.StandInServer.failure;
import static hr.gartania.backend.StandInServer.json;
import static hr.gartania.backend.StandInServer.money;
import static hr.gartania.backend.StandInServer.national;
import static hr.gartania.backend.StandInServer.obj;
import static hr.gartania.backend.StandInServer.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import hr.gartania.backend.StandInServer.Call;
import hr.gartania.backend.StandInServer.Reply;
import hr.gartania.backend.State.Bill;
import hr.gartania.backend.State.Item;
import hr.gartania.backend.State.Offer;
import hr.gartania.backend.State.Subscriber;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

/**
 * Vouchers, bills and credit: buy-topup*, bill/*, recharge/digit14, money transfer, the bill list
 * and its PDF. Card payments cannot be checked offline: a
 * payment goes through when the app sends a bt_nonce (which only a paying drop-in gives).
 */
final class Payments {
    private static final String IBAN = "HR1210010051863000160";
    private static final Charset WIN_ANSI = Charset.forName("windows-1252");

    static void register(StandInServer s) {
        s.post("buy-topup", Payments::offers);
        s.post("buy-topup/client-token", Payments::walletToken);
        s.post("bill/client-token", Payments::walletToken);
        s.post("buy-topup/pay", Payments::buyVoucher);
        s.post("bill/pay", Payments::payBill);
        s.post("recharge/digit14", Payments::redeemVoucher);
        s.post("profile/money-transfer-confirm", Payments::transferConfirm);
        s.post("profile/money-transfer", Payments::transfer);
        s.post("profile/bill", Payments::bills);
        s.post("profile/bill-pdf", Payments::billPdf);
    }

    // ---------------------------------------------------------------- vouchers by card

    private static Reply offers(Call c) {
        State st = c.state();
        JsonArray list = new JsonArray();
        for (Offer o : st.vouchers) {
            list.add(obj("id", String.valueOf(o.id), "title", StandInServer.decimal(o.amount).replace(",00", "") + " " + st.currency,
                    "amount", o.amount, "text_1", money(st, o.amount)));
        }
        return json(obj("status", status(0), "primary_currency", st.currency, "list", list));
    }

    /** The drop-in's client token and the buyer's e-mail. */
    private static Reply walletToken(Call c) {
        // The stub builds the client token from the caller's number, while a real Braintree server
        // gets each client token from the Braintree gateway.
        return json(obj("status", status(0), "data", obj("walletId", "wallet-" + c.me.msisdn),
                "buyer_data", obj("buyer_email", c.me.email)));
    }

    /** Credits the voucher to phone_number when the card was paid (bt_nonce). */
    private static Reply buyVoucher(Call c) {
        State st = c.state();
        Offer offer = null;
        for (Offer o : st.vouchers) {
            if (String.valueOf(o.id).equals(c.str("voucher_id"))) {
                offer = o;
            }
        }
        String to = StandInServer.msisdn(c.str("phone_number"));
        Subscriber target = st.subscribers.get(to);
        String refusal = offer == null ? "Odabrani bon ne postoji."
                : c.str("bt_nonce").isEmpty() ? "Plaćanje nije provedeno. Kartica nije terećena."
                : target == null ? "Broj " + national(to) + " nije u našoj mreži."
                : target.postpaid ? "Bon se može uplatiti samo na bonovski broj." : null;
        if (refusal != null) {
            return json(pay(1, "Plaćanje nije uspjelo", refusal, "", "", "", "Pokušaj ponovo", "/buytoup"));
        }
        target.balance += offer.amount;
        boolean gift = c.str("gift_flag").equals("1");
        return json(pay(0, "Uplata je uspjela!", "Bon od <b>" + money(st, offer.amount) + "</b>",
                "uplaćen je na broj <b>" + national(to) + "</b>.",
                target == c.me ? "Novo stanje: <b>" + money(st, target.balance) + "</b>" : "Hvala na kupnji!",
                gift && !c.str("gift_note").isEmpty() ? "Poruka uz poklon: " + c.str("gift_note") : "",
                "Kupi još jedan bon", "/buytoup"));
    }

    /** Pays the caller's bill in full when the card was paid (bt_nonce). */
    private static Reply payBill(Call c) {
        State st = c.state();
        Bill bill = null;
        for (Bill b : c.me.bills) {
            if (String.valueOf(b.id).equals(c.str("bill_id"))) {
                bill = b;
            }
        }
        String refusal = bill == null ? "Račun nije pronađen."
                : toPay(bill) <= 0 ? "Račun je već plaćen."
                : c.str("bt_nonce").isEmpty() ? "Plaćanje nije provedeno. Kartica nije terećena." : null;
        if (refusal != null) {
            return json(pay(1, "Plaćanje nije uspjelo", refusal, "", "", "", "Računi", "/bill"));
        }
        double amount = toPay(bill);
        bill.paid += amount;
        return json(pay(0, "Račun je plaćen!", "<b>Račun " + bill.period + "</b>", "Plaćeno: <b>" + money(st, amount) + "</b>",
                "Hvala!", "", "Računi", "/bill"));
    }

    /** The Pay answer (model pay.Pay): button 1 goes home, button 2 as given. */
    private static JsonObject pay(int code, String text1, String text2, String text3, String text4, String text5,
                                  String button2, String action2) {
        return obj("status", status(code), "data", obj("text1", text1, "text2", text2, "text3", text3, "text4", text4,
                "text5", text5, "text6", "",
                "button_1_flag", 1, "button_1_text", "Početna", "button_1_action", "/status", "button_1_link", "",
                "button_2_flag", 1, "button_2_text", button2, "button_2_action", action2, "button_2_link", ""));
    }

    // ---------------------------------------------------------------- scanned voucher

    private static Reply redeemVoucher(Call c) {
        State st = c.state();
        String code = c.str("data").replaceAll("[^0-9]", "");
        Double amount = code.length() == 14 ? st.voucherCodes.get(code) : null;
        if (c.me.postpaid || amount == null) {
            return json(obj("status", status(1), "text", "Bon nije uplaćen", "text_1", c.me.postpaid
                    ? "Bon se može uplatiti samo na bonovski broj." : "Bon ne postoji ili je već iskorišten."));
        }
        st.voucherCodes.remove(code);
        c.me.balance += amount;
        return json(obj("status", status(0), "text", "Bon je uplaćen",
                "text_1", "Uplaćeno je <b>" + money(st, amount) + "</b>. Novo stanje: <b>" + money(st, c.me.balance) + "</b>."));
    }

    // ---------------------------------------------------------------- credit transfer

    private static Reply transferConfirm(Call c) {
        State st = c.state();
        String to = StandInServer.msisdn(c.str("destination_msisdn"));
        int amount = amount(c);
        String refusal = transferRefusal(c, to, amount);
        JsonObject reply = obj("status", status(refusal == null ? 0 : 1), "text", "Prijenos kredita",
                "amount", amount, "destination_msisdn", "+" + to);
        if (refusal != null) {
            reply.addProperty("text_1", refusal);
            reply.addProperty("button_1_flag", 1);
            reply.addProperty("button_1_text", "U redu");
            reply.addProperty("button_2_flag", 0);
            reply.addProperty("button_2_text", "");
        } else {
            reply.addProperty("text_1", "Prebacit ćeš <b>" + money(st, amount) + "</b> na broj <b>+" + to + "</b>.");
            reply.addProperty("button_1_flag", 1);
            reply.addProperty("button_1_text", "Odustani");
            reply.addProperty("button_2_flag", 1);
            reply.addProperty("button_2_text", "Potvrdi");
        }
        return json(reply);
    }

    private static Reply transfer(Call c) {
        State st = c.state();
        String to = StandInServer.msisdn(c.str("destination_msisdn"));
        int amount = amount(c);
        String refusal = transferRefusal(c, to, amount);
        if (refusal != null) {
            return json(obj("status", status(1), "text", "Prijenos nije uspio", "text_1", refusal,
                    "button_2_flag", 1, "button_2_text", "U redu"));
        }
        c.me.balance -= amount;
        st.subscribers.get(to).balance += amount;
        return json(obj("status", status(0), "text", "Prijenos je uspio",
                "text_1", "Na broj <b>+" + to + "</b> prebačeno je <b>" + money(st, amount) + "</b>. Novo stanje: <b>"
                        + money(st, c.me.balance) + "</b>.",
                "button_2_flag", 1, "button_2_text", "U redu"));
    }

    private static int amount(Call c) {
        double amount = c.num("amount");
        return Double.isNaN(amount) ? 0 : (int) amount;
    }

    private static String transferRefusal(Call c, String to, int amount) {
        State st = c.state();
        Subscriber target = st.subscribers.get(to);
        if (c.me.postpaid) {
            return "Prijenos kredita moguć je samo s bonovskog broja.";
        } else if (to.equals(c.me.msisdn)) {
            return "Kredit ne možeš prebaciti na svoj broj.";
        } else if (target == null || target.postpaid) {
            return "Kredit se može prebaciti samo na bonovski broj u našoj mreži.";
        } else if (amount < st.transfer.min || amount > st.transfer.max) {
            return "Iznos mora biti između " + money(st, st.transfer.min) + " i " + money(st, st.transfer.max) + ".";
        } else if (c.me.balance < amount) {
            return "Nemaš dovoljno kredita. Stanje: <b>" + money(st, c.me.balance) + "</b>.";
        }
        return null;
    }

    // ---------------------------------------------------------------- bills, PDF

    private static double toPay(Bill b) {
        return Math.max(0, Math.round((b.amount() - b.paid) * 100) / 100.0);
    }

    private static Reply bills(Call c) {
        State st = c.state();
        JsonArray bills = new JsonArray();
        for (Bill b : c.me.bills) {
            double toPay = toPay(b);
            JsonArray rows = arr(row("Primatelj", "Gartania d.d."), row("IBAN", IBAN), row("Model", "HR01"),
                    row("Poziv na broj", c.me.msisdn.substring(3) + "-" + b.id),
                    row("Opis plaćanja", "Račun " + b.period), row("Iznos", money(st, toPay)));
            bills.add(obj("id", b.id, "name", "Račun " + b.period, "due_date", date(b.dueDate),
                    "due_date_timestamp", String.valueOf(LocalDate.parse(b.dueDate).atStartOfDay().toEpochSecond(ZoneOffset.UTC)),
                    "e_racun_id", b.eRacunId, "installments_flag", 0, "paid_status", toPay > 0 ? 0 : 1, "to_pay_amount", toPay,
                    "amount", obj("paid_flag", toPay > 0 ? 0 : 1, "partially_paid_flag", toPay > 0 && b.paid > 0 ? 1 : 0,
                            "sap_current_amount", toPay, "sap_current_amount_display", money(st, toPay),
                            "sap_paid_amount_display", money(st, b.paid)),
                    "payment_info", arr(obj("api_error", 0, "text_api_error", "", "paying_info", obj("row", rows)))));
        }
        return json(obj("status", status(0), "primary_currency", st.currency, "msisdn", c.me.msisdn,
                "ebill_link_flag", 0, "ebill_link_text", "", "bill", bills));
    }

    private static JsonObject row(String text1, String text2) {
        return obj("type", "text", "text_1", text1, "text_2", text2);
    }

    /** The e-bill of the caller's bill with that e_racun_id, as a one-page PDF. */
    private static Reply billPdf(Call c) {
        State st = c.state();
        Bill bill = null;
        for (Bill b : c.me.bills) {
            if (b.eRacunId != 0 && String.valueOf(b.eRacunId).equals(c.str("e_racun_id"))) {
                bill = b;
            }
        }
        if (bill == null) {
            return failure(404, "Račun nije pronađen");
        }
        List<String> lines = new ArrayList<>();
        lines.add("Pretplatnik: " + c.me.nickname + " (" + national(c.me.msisdn) + ")");
        lines.add("Broj računa: " + bill.id + "    Dospijeće: " + date(bill.dueDate));
        lines.add("");
        for (Item item : bill.items) {
            lines.add(item.text + ": " + money(st, item.amount));
        }
        lines.add("Ukupno: " + money(st, bill.amount()));
        lines.add("Plaćeno: " + money(st, bill.paid));
        lines.add("Za platiti: " + money(st, toPay(bill)));
        lines.add("");
        lines.add("IBAN " + IBAN + ", model HR01, poziv na broj " + c.me.msisdn.substring(3) + "-" + bill.id);
        return new Reply(200, "application/pdf", pdf("Račun " + bill.period, lines));
    }

    /** A one-page PDF 1.4 (A4, Helvetica, WinAnsiEncoding) with a title and lines of text. */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT\n/F1 18 Tf\n50 780 Td\n(").append(pdfString(title)).append(") Tj\n/F1 11 Tf\n0 -32 Td\n");
        for (String line : lines) {
            text.append("(").append(pdfString(line)).append(") Tj\n0 -16 Td\n");
        }
        text.append("ET");
        byte[] content = text.toString().getBytes(WIN_ANSI);
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + content.length + " >>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] offsets = new int[objects.length];
        out.writeBytes("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n".getBytes(WIN_ANSI));
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.size();
            out.writeBytes(((i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n").getBytes(WIN_ANSI));
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format("%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        out.writeBytes(tail.toString().getBytes(WIN_ANSI));
        return out.toByteArray();
    }

    /** Escapes a PDF string; letters WinAnsi lacks (č, ć, đ) lose their marks. */
    private static String pdfString(String s) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.replace('č', 'c').replace('ć', 'c').replace('đ', 'd').replace('Č', 'C')
                .replace('Ć', 'C').replace('Đ', 'D').toCharArray()) {
            if (ch == '\\' || ch == '(' || ch == ')') {
                sb.append('\\');
            }
            sb.append(WIN_ANSI.newEncoder().canEncode(ch) ? ch : '?');
        }
        return sb.toString();
    }
}

/*
 * Part of the stand-in server (see StandIn): the methods of money transfer, DMT 2 and PAN.
 * Money transfer ("DMR...") answers in the app's lists, DMT 2 ("DMT2...") in {"statuscode","status","data"};
 * both share the remitters of stubs/data/dmt.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DmtMethods {

    /** A request the server turns down with this message. */
    private static final class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    private interface Job {
        JsonObject answer(JsonObject member, JsonObject request, StandIn s) throws Refused;
    }

    static void register(StandIn server) {
        for (String prefix : new String[]{"DMR", "DMT2"}) {
            boolean list = prefix.equals("DMR");
            server.on(prefix + "RemitterDetails", (f, r, s) -> answer(list, r, s, DmtMethods::remitterDetails));
            server.on(prefix + "Surcharge", (f, r, s) -> answer(list, r, s, DmtMethods::surcharge));
            server.on(prefix + "Transfer", (f, r, s) -> answer(list, r, s, DmtMethods::transfer));
        }
        server.on("PanCouponRequest", (f, r, s) -> answer(true, r, s, DmtMethods::panCoupons));
    }

    private static JsonElement answer(boolean list, JsonObject request, StandIn s, Job job) {
        JsonObject data = null;
        String message;
        try {
            JsonObject member = CoreMethods.member(s, request);
            if (member == null) {
                throw new Refused("Invalid UserID or Password");
            }
            data = job.answer(member, request, s);
            message = "Success";
        } catch (Refused e) {
            message = e.getMessage();
        }
        if (list) {
            return data != null ? StandIn.ok(data) : StandIn.error(message);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("statuscode", data != null ? "TXN" : "ERR");
        answer.addProperty("status", message);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject remitter(JsonObject request, StandIn s) throws Refused {
        JsonObject remitters = s.data("dmt").getAsJsonObject("remitters");
        String mobile = StandIn.str(request, "RemitterMobile");
        if (!remitters.has(mobile)) {
            throw new Refused("Remitter not found for mobile " + mobile);
        }
        return remitters.getAsJsonObject(mobile);
    }

    private static JsonObject remitterDetails(JsonObject member, JsonObject request, StandIn s) throws Refused {
        JsonObject remitter = remitter(request, s).deepCopy();
        JsonObject data = new JsonObject();
        data.add("beneficiary", remitter.remove("beneficiary"));
        data.add("remitter", remitter);
        return data;
    }

    private static double amount(JsonObject request, String field) throws Refused {
        try {
            double amount = Double.parseDouble(StandIn.str(request, field));
            if (amount > 0) {
                return amount;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Refused("Invalid " + field);
    }

    private static String text(double amount) {
        return String.format("%.2f", amount);
    }

    /** The rule's percent of amount, at least its minimum, rounded to the paisa. */
    private static double surcharge(double amount, StandIn s) {
        JsonObject rule = s.data("dmt").getAsJsonObject("surcharge");
        return Math.round(Math.max(rule.get("minimum").getAsDouble() * 100, amount * rule.get("percent").getAsDouble())) / 100.0;
    }

    private static JsonObject surcharge(JsonObject member, JsonObject request, StandIn s) throws Refused {
        double amount = amount(request, "Amount");
        double charge = surcharge(amount, s);
        JsonObject data = new JsonObject();
        data.addProperty("Surcharge", text(charge));
        data.addProperty("Total", text(amount + charge));
        return data;
    }

    private static JsonObject transfer(JsonObject member, JsonObject request, StandIn s) throws Refused {
        JsonObject remitter = remitter(request, s);
        JsonObject beneficiary = null;
        for (JsonElement row : remitter.getAsJsonArray("beneficiary")) {
            if (StandIn.str(row.getAsJsonObject(), "id").equals(StandIn.str(request, "BeneficiaryID"))) {
                beneficiary = row.getAsJsonObject();
            }
        }
        if (beneficiary == null) {
            throw new Refused("Beneficiary not found");
        }
        double amount = amount(request, "Amount");
        if (!StandIn.str(member, "TransactionPassword").equals(StandIn.str(request, "TransactionPassword"))) {
            throw new Refused("Invalid transaction password");
        }
        double remaining = remitter.get("remaininglimit").getAsDouble();
        if (amount > remaining) {
            throw new Refused("Amount is over the remitter's remaining limit of Rs " + text(remaining));
        }
        double charge = surcharge(amount, s);
        String to = StandIn.str(beneficiary, "name") + " A/c " + StandIn.str(beneficiary, "account");
        if (!CoreMethods.debit(s, member, amount + charge, "Money transfer Rs " + text(amount) + " to " + to
                + " (surcharge Rs " + text(charge) + ")")) {
            throw new Refused("Insufficient balance");
        }
        remitter.addProperty("remaininglimit", text(remaining - amount));
        remitter.addProperty("consumedlimit", text(remitter.get("consumedlimit").getAsDouble() + amount));
        JsonObject data = new JsonObject();
        data.addProperty("TransactionID", CoreMethods.nextId(s, "DMT"));
        data.addProperty("Message", "Rs " + text(amount) + " sent to " + to + ". Transaction ID "
                + data.get("TransactionID").getAsString());
        return data;
    }

    private static JsonObject panCoupons(JsonObject member, JsonObject request, StandIn s) throws Refused {
        int quantity;
        try {
            quantity = Integer.parseInt(StandIn.str(request, "Quantity"));
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        if (quantity < 1) {
            throw new Refused("Invalid Quantity");
        }
        String name = StandIn.str(request, "ApplicantName");
        double amount = quantity * s.data("dmt").get("panCouponPrice").getAsDouble();
        if (!CoreMethods.debit(s, member, amount, "PAN coupons x" + quantity + " for " + name)) {
            throw new Refused("Insufficient balance");
        }
        JsonObject row = new JsonObject();
        row.addProperty("RequestID", CoreMethods.nextId(s, "PAN"));
        row.addProperty("ApplicantName", name);
        row.addProperty("Mobile", StandIn.str(request, "Mobile"));
        row.addProperty("Quantity", quantity);
        row.addProperty("Amount", text(amount));
        row.addProperty("Status", "Success");
        row.addProperty("Date", CoreMethods.now());
        if (!member.has("PanRequests")) {
            member.add("PanRequests", new JsonArray());
        }
        member.getAsJsonArray("PanRequests").add(row);
        JsonObject data = row.deepCopy();
        data.addProperty("Message", quantity + " PAN coupon(s) for " + name + ", Rs " + text(amount)
                + " charged. Request ID " + row.get("RequestID").getAsString());
        return data;
    }
}

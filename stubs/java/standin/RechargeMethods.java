/*
 * Part of the stand-in server (see StandIn): the methods of recharges and bill payments.
 * Data: stubs/data/recharge.json (plans by operator code, bills by operator code and number);
 * operators come from core.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RechargeMethods {
    /** Plans on one page of the plan fetch. */
    private static final int PAGE_SIZE = 8;

    static void register(StandIn server) {
        server.on("DoRecharge", (fields, request, s) -> {
            JsonObject member = CoreMethods.member(s, request);
            if (member == null) {
                return StandIn.error("Invalid UserID or Password");
            }
            String serviceType = StandIn.str(request, "ServiceTypeID");
            JsonObject operator = operator(s, "OperatorID", StandIn.str(request, "OperatorID"));
            if (operator == null || !StandIn.str(operator, "SeviceTypeID").equals(serviceType)) {
                return StandIn.error("Invalid Operator");
            }
            String number = StandIn.str(request, "Number");
            if (!number.matches(numberPattern(serviceType))) {
                return StandIn.error("Invalid Number");
            }
            double amount;
            try {
                amount = Double.parseDouble(StandIn.str(request, "Amount"));
            } catch (NumberFormatException e) {
                return StandIn.error("Invalid Amount");
            }
            if (amount <= 0) {
                return StandIn.error("Invalid Amount");
            }
            String operatorName = StandIn.str(operator, "OperatorName");
            if (!CoreMethods.debit(s, member, amount, operatorName + " " + number)) {
                return StandIn.error("Insufficient Balance");
            }
            JsonObject bills = bills(s, StandIn.str(operator, "OperatorCode"));
            if (bills != null) {
                bills.remove(number);
            }
            JsonObject row = new JsonObject();
            row.addProperty("RechargeID", CoreMethods.nextId(s, "RC"));
            row.addProperty("ServiceTypeID", serviceType);
            row.addProperty("OperatorName", operatorName);
            row.addProperty("Number", number);
            row.addProperty("Amount", String.format("%.2f", amount));
            row.addProperty("Status", "Success");
            row.addProperty("Date", CoreMethods.now());
            member.getAsJsonArray("Recharges").add(row);
            JsonObject answer = new JsonObject();
            answer.add("RechargeID", row.get("RechargeID"));
            answer.addProperty("Balance", String.format("%.2f", member.get("Balance").getAsDouble()));
            answer.addProperty("Message", "Rs." + row.get("Amount").getAsString() + " paid to " + operatorName
                    + " for " + number + ". Balance Rs." + answer.get("Balance").getAsString());
            return StandIn.ok(answer);
        });
        server.on("/api/billFetch.aspx", (fields, request, s) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("statuscode", "ERR");
            String number = fields.getOrDefault("Number", "").trim();
            JsonObject bills = bills(s, fields.getOrDefault("OperatorCode", ""));
            if (CoreMethods.member(s, StandIn.GSON.toJsonTree(fields).getAsJsonObject()) == null) {
                answer.addProperty("status", "Invalid UserID or Password");
            } else if (operator(s, "OperatorCode", fields.getOrDefault("OperatorCode", "")) == null) {
                answer.addProperty("status", "Invalid Operator");
            } else if (bills == null || !bills.has(number)) {
                answer.addProperty("status", "No bill due for " + number);
            } else {
                answer.addProperty("statuscode", "TXN");
                answer.addProperty("status", "Bill Fetched Successfully");
                answer.add("data", bills.get(number));
            }
            return answer;
        });
        server.on("/API/PlanFetchAPI.aspx", (fields, request, s) -> {
            JsonObject answer = new JsonObject();
            String code = fields.getOrDefault("Operator_Code", "");
            JsonArray page = new JsonArray();
            if (operator(s, "OperatorCode", code) == null) {
                answer.addProperty("Status", "1");
                answer.addProperty("ErrorDescription", "Invalid Operator Code");
                return answer;
            }
            JsonArray plans = s.data("recharge").getAsJsonObject("plans").getAsJsonArray(code);
            int first = (Math.max(1, Integer.parseInt(fields.getOrDefault("PageID", "0"))) - 1) * PAGE_SIZE;
            int found = 0;
            for (JsonElement row : plans == null ? new JsonArray() : plans) {
                JsonObject plan = row.getAsJsonObject();
                String circle = StandIn.str(plan, "circle_id");
                if ((circle.equals("0") || circle.equals(fields.get("Circle_Code")))
                        && StandIn.str(plan, "recharge_type").equals(fields.get("rctype"))
                        && found++ >= first && page.size() < PAGE_SIZE) {
                    JsonObject copy = plan.deepCopy();
                    copy.addProperty("operator_id", code);
                    page.add(copy);
                }
            }
            if (found == 0) {
                answer.addProperty("Status", "1");
                answer.addProperty("ErrorDescription", "No plans found for this operator and circle");
                return answer;
            }
            // A page past the last one is empty, which ends the list's scrolling.
            answer.addProperty("Status", "0");
            answer.add("PlanDescription", page);
            return answer;
        });
    }

    /** The core.json operator whose field has value, or null. */
    private static JsonObject operator(StandIn s, String field, String value) {
        for (JsonElement row : s.data("core").getAsJsonArray("operators")) {
            if (StandIn.str(row.getAsJsonObject(), field).equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The due bills of an operator by number, or null when it has none. */
    private static JsonObject bills(StandIn s, String operatorCode) {
        return s.data("recharge").getAsJsonObject("bills").getAsJsonObject(operatorCode);
    }

    /** What a number looks like for a service type: mobile, DTH subscriber, landline or account. */
    private static String numberPattern(String serviceType) {
        switch (serviceType) {
            case "1": case "2": case "3": case "4":
                return "[6-9]\\d{9}";
            case "5":
                return "\\d{8,12}";
            case "6":
                return "0\\d{9,10}";
            default:
                return "[A-Za-z0-9]{5,20}";
        }
    }
}

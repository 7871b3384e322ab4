/*
 * Part of the stand-in server (see StandIn): the methods of AEPS customers, banks, withdrawals and balance inquiries.
 * Data: stubs/data/aeps_customers.json (customers by mobile, the bank list with IINs, accounts by Aadhaar and bank with
 * balances, the BCs already active at the ICICI gateway, OTPs sent to customers being registered). The BCs and their
 * keys are the AEPS dashboard's (aeps.json); a withdrawal debits the customer's account and credits the BC's AEPS wallet.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

final class AepsTransactionMethods {

    private static final Random RANDOM = new Random();

    static void register(StandIn server) {
        server.on("/aeps/AEPSBankList", (fields, request, s) -> data(s).getAsJsonArray("Banks"));
        server.on("/aeps/CustomersDetailsbyMobile", (fields, request, s) -> {
            String mobile = StandIn.str(request, "CustMobile");
            if (bc(s, request) == null) {
                return reply("003", "Invalid BC credentials", null);
            } else if (!mobile.matches("[6-9][0-9]{9}")) {
                return reply("003", "Invalid mobile number", null);
            }
            JsonObject customer = customer(s, mobile);
            if (customer != null) {
                return reply("001", "Customer found", StandIn.str(customer, "CustName"));
            }
            sendOtp(s, mobile);
            return reply("002", "Customer not registered. OTP sent to " + mobile, null);
        });
        server.on("/aeps/CustResendOTP", (fields, request, s) -> {
            String mobile = StandIn.str(request, "CustMobile");
            if (bc(s, request) == null) {
                return reply("003", "Invalid BC credentials", null);
            } else if (!data(s).getAsJsonObject("CustomerOtps").has(mobile)) {
                return reply("003", "No registration pending for " + mobile, null);
            }
            sendOtp(s, mobile);
            return reply("001", "OTP resent to " + mobile, null);
        });
        server.on("/aeps/CustRegistration", (fields, request, s) -> {
            String mobile = StandIn.str(request, "CustMobile");
            JsonObject otps = data(s).getAsJsonObject("CustomerOtps");
            if (bc(s, request) == null) {
                return reply("003", "Invalid BC credentials", null);
            } else if (!otps.has(mobile) || !otps.get(mobile).getAsString().equals(StandIn.str(request, "OTP"))) {
                return reply("003", "Invalid OTP", null);
            } else if (StandIn.str(request, "CustName").isEmpty()) {
                return reply("003", "Customer name is required", null);
            }
            otps.remove(mobile);
            JsonObject customer = new JsonObject();
            customer.addProperty("Mobile", mobile);
            customer.addProperty("CustName", StandIn.str(request, "CustName"));
            data(s).getAsJsonArray("Customers").add(customer);
            return reply("001", "Customer registered", StandIn.str(customer, "CustName"));
        });
        server.on("/aeps/BalanceEnquirySDK", (fields, request, s) -> transaction(s, request, "sdk", false));
        server.on("/aeps/CashWithdrawalSDK", (fields, request, s) -> transaction(s, request, "sdk", true));
        server.on("/aeps/gateway2balanceenquiry", (fields, request, s) -> transaction(s, request, "gateway2", false));
        server.on("/aeps/gateway2cashwithdrawal", (fields, request, s) -> transaction(s, request, "gateway2", true));
        server.on("/aeps/gateway3balanceenquiry", (fields, request, s) -> transaction(s, request, "gateway3", false));
        server.on("/aeps/gateway3cashwithdrawal", (fields, request, s) -> transaction(s, request, "gateway3", true));
    }

    /**
     * A balance inquiry or withdrawal: the BC and its keys, a captured fingerprint, the account of the Aadhaar at
     * the bank (IIN) and, for a withdrawal, a balance that covers the amount. The SDK paths answer a list of one
     * row with StatusCode ("00", or "013" with the reason); the gateways answer {statuscode, message, Data}, with
     * no Data on a failure; the ICICI gateway first answers bank status "10006" to a BC it has not seen yet.
     */
    private static Object transaction(StandIn s, JsonObject request, String gateway, boolean withdraw) {
        JsonObject bc = bc(s, request);
        JsonObject account = null;
        double amount = 0;
        String error = null;
        if (bc == null) {
            error = "Invalid BC credentials";
        } else if (StandIn.str(request, "PidData").isEmpty() || StandIn.str(request, "skey").isEmpty()
                || StandIn.str(request, "hmac").isEmpty()) {
            error = "Biometric data not captured. Please scan the finger again";
        } else if ((account = account(s, request)) == null) {
            error = "Aadhaar number is not linked with the selected bank";
        } else if (withdraw) {
            try {
                amount = Double.parseDouble(StandIn.str(request, "Amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) {
                error = "Invalid amount";
            } else if (amount > account.get("Balance").getAsDouble()) {
                error = "Insufficient balance in customer account";
            }
        }
        JsonArray active = data(s).getAsJsonArray("Gateway2ActiveBCs");
        JsonObject answer = new JsonObject();
        JsonArray rows = new JsonArray();
        if (error == null && gateway.equals("gateway2") && !active.contains(bc.get("BcId"))) {
            active.add(bc.get("BcId"));
            JsonObject row = new JsonObject();
            row.addProperty("bankstatuscode", "10006");
            row.addProperty("bankmessage", "BC activated at bank end");
            rows.add(row);
            answer.addProperty("statuscode", "00");
            answer.addProperty("message", "BC activated at bank end");
            answer.add("Data", rows);
            return answer;
        }
        if (error != null) {
            if (gateway.equals("sdk")) {
                JsonObject row = new JsonObject();
                row.addProperty("StatusCode", "013");
                row.addProperty("Message", error);
                rows.add(row);
                return rows;
            }
            answer.addProperty("statuscode", "013");
            answer.addProperty("message", error);
            answer.add("Data", rows);
            return answer;
        }
        String rrn = String.format("%012d", 350000000000L + Long.parseLong(CoreMethods.nextId(s, "")));
        JsonObject member = member(s, StandIn.str(bc, "BcId"));
        if (withdraw) {
            account.addProperty("Balance", account.get("Balance").getAsDouble() - amount);
            if (member != null) {
                WalletMethods.aepsCredit(s, member, amount, "AEPS cash withdrawal RRN " + rrn);
            }
        }
        String message = withdraw ? "Cash Withdrawal Successful" : "Balance Inquiry Successful";
        String balance = String.format("%.2f", account.get("Balance").getAsDouble());
        String aadhaar = StandIn.str(account, "Aadhaar");
        String bcName = member == null ? StandIn.str(bc, "BcId")
                : StandIn.str(member, "FirstName") + " " + StandIn.str(member, "LastName");
        JsonObject row = new JsonObject();
        if (gateway.equals("sdk")) {
            row.addProperty("StatusCode", "00");
            row.addProperty("Message", message);
            row.addProperty("TXN_Status", "Success");
            row.addProperty("txn_status", "Success");
            row.addProperty("RRN", rrn);
            row.addProperty("Stan_no", rrn.substring(6));
            row.addProperty("Terminal_id", "T" + StandIn.str(bc, "BcId"));
            row.addProperty("agent_Id", StandIn.str(bc, "BcId"));
            row.addProperty("CustNo", StandIn.str(request, "CustMobile"));
            row.addProperty("UIDAI_Code", "UID" + rrn.substring(4));
            row.addProperty("Balance_Details", balance);
            if (withdraw) {
                row.addProperty("Amount", String.format("%.2f", amount));
            }
        } else {
            row.addProperty("txn_status", "Success");
            row.addProperty("bankstatuscode", "00");
            row.addProperty("iin", StandIn.str(request, "IIN"));
            row.addProperty("rrn", rrn);
            row.addProperty("stan_no", rrn.substring(6));
            row.addProperty("terminalid", "T" + StandIn.str(bc, "BcId"));
            row.addProperty("custno", StandIn.str(request, "CustMobile"));
            row.addProperty("customeraadharno", "XXXXXXXX" + aadhaar.substring(8));
            row.addProperty("customername", StandIn.str(account, "Name"));
            row.addProperty("refid", "REF" + rrn.substring(4));
            row.addProperty("uidai_code", "UID" + rrn.substring(4));
            row.addProperty("balance_details", balance);
            if (withdraw) {
                row.addProperty("txnamount", String.format("%.2f", amount));
            }
        }
        row.addProperty("dt", CoreMethods.now());
        row.addProperty("bankmessage", "Approved");
        row.addProperty("bcname", bcName);
        row.addProperty("bcloc", member == null ? "" : StandIn.str(member, "Address"));
        row.addProperty("bcmobile", StandIn.str(bc, "Mobile"));
        row.addProperty("bcemail", StandIn.str(bc, "Email"));
        rows.add(row);
        if (gateway.equals("sdk")) {
            return rows;
        }
        answer.addProperty("statuscode", "00");
        answer.addProperty("message", message);
        answer.add("Data", rows);
        return answer;
    }

    private static JsonObject data(StandIn s) {
        return s.data("aeps_customers");
    }

    /** The AEPS dashboard's BC named by the request's BcId, when its salt and secret keys match. */
    private static JsonObject bc(StandIn s, JsonObject request) {
        for (JsonElement row : s.data("aeps").getAsJsonArray("BCs")) {
            JsonObject bc = row.getAsJsonObject();
            if (StandIn.str(bc, "BcId").equals(StandIn.str(request, "BcId"))
                    && StandIn.str(bc, "SaltKey").equals(StandIn.str(request, "saltkey"))
                    && StandIn.str(bc, "SecretKey").equals(StandIn.str(request, "secretkey"))) {
                return bc;
            }
        }
        return null;
    }

    /** The app's member that is this BC (whose AEPS wallet a withdrawal credits), or null. */
    private static JsonObject member(StandIn s, String bcId) {
        for (JsonElement row : s.data("core").getAsJsonArray("members")) {
            if (StandIn.str(row.getAsJsonObject(), "BcId").equals(bcId)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject customer(StandIn s, String mobile) {
        for (JsonElement row : data(s).getAsJsonArray("Customers")) {
            if (StandIn.str(row.getAsJsonObject(), "Mobile").equals(mobile)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject account(StandIn s, JsonObject request) {
        for (JsonElement row : data(s).getAsJsonArray("Accounts")) {
            JsonObject account = row.getAsJsonObject();
            if (StandIn.str(account, "Aadhaar").equals(StandIn.str(request, "AadharNo"))
                    && StandIn.str(account, "IIN").equals(StandIn.str(request, "IIN"))) {
                return account;
            }
        }
        return null;
    }

    /** A new 6-digit OTP for the customer's mobile, kept for CustRegistration and sent by SMS. */
    private static void sendOtp(StandIn s, String mobile) {
        String otp = String.valueOf(100000 + RANDOM.nextInt(900000));
        data(s).getAsJsonObject("CustomerOtps").addProperty(mobile, otp);
        AepsMethods.sendSms(s, mobile, otp + " is the OTP to register your mobile for Aadhaar banking.");
    }

    private static JsonArray reply(String code, String message, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("StatusCode", code);
        row.addProperty("Message", message);
        if (name != null) {
            row.addProperty("CustName", name);
        }
        JsonArray list = new JsonArray();
        list.add(row);
        return list;
    }
}

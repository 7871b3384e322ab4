/*
 * Part of the stand-in server (see StandIn): the methods of wallet and profile screens.
 * Data: stubs/data/wallet.json (AEPS wallet opening balances, commission rates by package); what
 * the screens record (FundRequests, Disputes, AepsSettlements, AepsBalance) is kept on the member.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Function;

final class WalletMethods {

    /** Rows per page of every list. */
    private static final int PAGE_SIZE = 10;

    /** A request the server turns down with this message. */
    private static final class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    private interface Job {
        Object answer(JsonObject member, JsonObject request, StandIn s) throws Refused;
    }

    static void register(StandIn server) {
        on(server, "FundTransfer", WalletMethods::transfer);
        on(server, "AddFundRequest", WalletMethods::fundRequest);
        on(server, "getaeps2balance", (m, r, s) -> field("Balance", money(aepsBalance(m, s))));
        on(server, "aeps2settlement", WalletMethods::settlement);
        on(server, "RaiseDispute", WalletMethods::dispute);
        on(server, "GetProfile", (m, r, s) -> {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"MemberID", "FirstName", "LastName", "Mobile", "Email", "Address",
                    "DateOfBirth", "MemberTypeName"}) {
                row.add(field, m.get(field));
            }
            return row;
        });
        on(server, "ChangePassword", (m, r, s) -> {
            if (!StandIn.str(r, "OldPassword").equals(StandIn.str(m, "Password"))) {
                throw new Refused("Current password is wrong");
            }
            if (StandIn.str(r, "NewPassword").length() < 6) {
                throw new Refused("New password must have at least 6 characters");
            }
            m.addProperty("Password", StandIn.str(r, "NewPassword"));
            return field("Description", "Password changed successfully");
        });
        on(server, "ChangePin", (m, r, s) -> {
            if (!StandIn.str(r, "OldPin").equals(StandIn.str(m, "TransactionPassword"))) {
                throw new Refused("Current pin is wrong");
            }
            if (!StandIn.str(r, "NewPin").matches("\\d{4}")) {
                throw new Refused("New pin must be 4 digits");
            }
            m.addProperty("TransactionPassword", StandIn.str(r, "NewPin"));
            return field("Description", "Transaction pin changed successfully");
        });

        // Lists: rows of {TransactionID, Amount, Narration, Date, Balance, Type}, newest first, by PageNo.
        list(server, "GetTransactionSummary", "Ledger", row -> StandIn.str(row, "Narration"));
        list(server, "GetRechargeHistory", "Recharges",
                row -> StandIn.str(row, "OperatorName") + " " + StandIn.str(row, "Number"));
        list(server, "GetFundRequestHistory", "FundRequests", row -> StandIn.str(row, "PaymentMode") + " Ref "
                + StandIn.str(row, "BankReference") + " " + StandIn.str(row, "Remark"));
        list(server, "GetDisputeHistory", "Disputes",
                row -> "Txn " + StandIn.str(row, "RechargeID") + ": " + StandIn.str(row, "Reason"));
        list(server, "GetPANHistory", "PanRequests", row -> StandIn.str(row, "ApplicantName") + " ("
                + StandIn.str(row, "Mobile") + "), " + StandIn.str(row, "Quantity") + " coupon(s)");
        list(server, "GetAEPSSettlementReport", "AepsSettlements", row -> StandIn.str(row, "Narration"));
        list(server, "GetAEPSTransaction", "AepsTransactions", row -> StandIn.str(row, "Narration"));
        list(server, "GetMicroATMSettlement", "MicroAtmSettlements", row -> StandIn.str(row, "Narration"));
        list(server, "GetMicroATMSettlementReport", "MicroAtmSettlements", row -> StandIn.str(row, "Narration"));
        list(server, "GetMicroATMTransaction", "MicroAtmTransactions", row -> StandIn.str(row, "Narration"));
        on(server, "GetMyCommission", (m, r, s) -> {
            JsonArray rows = new JsonArray();
            JsonObject rates = s.data("wallet").getAsJsonObject("commission").getAsJsonObject(StandIn.str(m, "PackageID"));
            for (JsonElement operator : s.data("core").getAsJsonArray("operators")) {
                JsonObject op = operator.getAsJsonObject();
                if (rates != null && rates.has(StandIn.str(op, "OperatorCode"))) {
                    rows.add(row(StandIn.str(op, "OperatorName"), rates.get(StandIn.str(op, "OperatorCode")).getAsString(),
                            StandIn.str(op, "Description"), "", "", "Commission"));
                }
            }
            return page(rows, r);
        });
        on(server, "GetMemberDownline", (m, r, s) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement other : s.data("core").getAsJsonArray("members")) {
                JsonObject o = other.getAsJsonObject();
                if (StandIn.str(o, "ParentID").equals(StandIn.str(m, "MemberID"))) {
                    rows.add(row(StandIn.str(o, "MemberID"), money(o.get("Balance").getAsDouble()),
                            StandIn.str(o, "FirstName") + " " + StandIn.str(o, "LastName") + " (" + StandIn.str(o, "Mobile") + ")",
                            "", "", StandIn.str(o, "MemberTypeName")));
                }
            }
            return page(rows, r);
        });
    }

    /** Serves name for logged-in members: the job's row (or rows) with Status 0, or its refusal. */
    private static void on(StandIn server, String name, Job job) {
        server.on(name, (fields, request, s) -> {
            JsonObject member = CoreMethods.member(s, request);
            if (member == null) {
                return StandIn.error("Invalid UserID or Password");
            }
            try {
                Object answer = job.answer(member, request, s);
                return answer instanceof JsonObject ? StandIn.ok((JsonObject) answer) : answer;
            } catch (Refused e) {
                return StandIn.error(e.getMessage());
            }
        });
    }

    private static void list(StandIn server, String name, String field, Function<JsonObject, String> narration) {
        on(server, name, (m, r, s) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement stored : array(m, field)) {
                JsonObject o = stored.getAsJsonObject();
                String id = "";
                for (String key : new String[]{"TransactionID", "DisputeID", "RechargeID", "RequestID", "SettlementID"}) {
                    id = id.isEmpty() ? StandIn.str(o, key) : id;
                }
                String type = StandIn.str(o, "Type");
                rows.add(row(id, StandIn.str(o, "Amount"), narration.apply(o), StandIn.str(o, "Date"),
                        StandIn.str(o, "Balance"), type.isEmpty() ? StandIn.str(o, "Status") : type));
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                newestFirst.add(rows.get(i));
            }
            return page(newestFirst, r);
        });
    }

    /** The request's page (PageNo from 1) of rows; "No Record Found" when the list is empty. */
    private static JsonElement page(JsonArray rows, JsonObject request) throws Refused {
        if (rows.size() == 0) {
            throw new Refused("No Record Found");
        }
        int page = request.has("PageNo") ? Math.max(1, request.get("PageNo").getAsInt()) : 1;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            out.add(StandIn.ok(rows.get(i).getAsJsonObject()).getAsJsonArray().get(0));
        }
        return out;
    }

    private static JsonObject row(String id, String amount, String narration, String date, String balance, String type) {
        JsonObject row = new JsonObject();
        row.addProperty("TransactionID", id);
        row.addProperty("Amount", amount);
        row.addProperty("Narration", narration);
        row.addProperty("Date", date);
        row.addProperty("Balance", balance);
        row.addProperty("Type", type);
        return row;
    }

    private static JsonObject field(String name, String value) {
        JsonObject row = new JsonObject();
        row.addProperty(name, value);
        return row;
    }

    /** The member's list named field, made empty on first use. */
    private static JsonArray array(JsonObject member, String field) {
        if (!member.has(field)) {
            member.add(field, new JsonArray());
        }
        return member.getAsJsonArray(field);
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    private static double amount(JsonObject request) throws Refused {
        try {
            double amount = Double.parseDouble(StandIn.str(request, "Amount"));
            if (amount > 0) {
                return amount;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Refused("Invalid Amount");
    }

    private static Object transfer(JsonObject member, JsonObject request, StandIn s) throws Refused {
        JsonObject to = CoreMethods.memberByMobile(s, StandIn.str(request, "ToMobile"));
        if (to == null) {
            throw new Refused("No member found with mobile " + StandIn.str(request, "ToMobile"));
        }
        if (to == member) {
            throw new Refused("You cannot transfer to your own wallet");
        }
        double amount = amount(request);
        if (!StandIn.str(request, "TransactionPassword").equals(StandIn.str(member, "TransactionPassword"))) {
            throw new Refused("Invalid Transaction Password");
        }
        String name = StandIn.str(to, "FirstName") + " " + StandIn.str(to, "LastName") + " (" + StandIn.str(to, "Mobile") + ")";
        if (!CoreMethods.debit(s, member, amount, "Fund transferred to " + name)) {
            throw new Refused("Insufficient Balance");
        }
        CoreMethods.credit(s, to, amount, "Fund received from " + StandIn.str(member, "FirstName") + " "
                + StandIn.str(member, "LastName") + " (" + StandIn.str(member, "Mobile") + ")");
        return field("Description", "Rs " + money(amount) + " transferred to " + name + ". Balance Rs "
                + money(member.get("Balance").getAsDouble()));
    }

    private static Object fundRequest(JsonObject member, JsonObject request, StandIn s) throws Refused {
        double amount = amount(request);
        if (StandIn.str(request, "PaymentMode").isEmpty() || StandIn.str(request, "BankReference").isEmpty()) {
            throw new Refused("Payment mode and bank reference are required");
        }
        JsonObject row = new JsonObject();
        row.addProperty("RequestID", CoreMethods.nextId(s, "FR"));
        row.addProperty("Amount", money(amount));
        for (String field : new String[]{"PaymentMode", "BankReference", "Remark"}) {
            row.addProperty(field, StandIn.str(request, field));
        }
        row.addProperty("Status", "Pending");
        row.addProperty("Date", CoreMethods.now());
        array(member, "FundRequests").add(row);
        return field("Description", "Fund request " + StandIn.str(row, "RequestID") + " of Rs " + money(amount)
                + " submitted and pending approval");
    }

    /** Adds an AEPS cash withdrawal to the BC member's AEPS wallet and its AEPS transactions. */
    static void aepsCredit(StandIn s, JsonObject member, double amount, String narration) {
        double balance = aepsBalance(member, s) + amount;
        member.addProperty("AepsBalance", balance);
        JsonObject row = new JsonObject();
        row.addProperty("TransactionID", CoreMethods.nextId(s, "AEPS"));
        row.addProperty("Amount", money(amount));
        row.addProperty("Narration", narration);
        row.addProperty("Date", CoreMethods.now());
        row.addProperty("Balance", money(balance));
        row.addProperty("Status", "Success");
        array(member, "AepsTransactions").add(row);
    }

    /** The member's AEPS wallet: its opening balance from wallet.json, then withdrawals and settlements. */
    private static double aepsBalance(JsonObject member, StandIn s) {
        if (!member.has("AepsBalance")) {
            JsonElement balance = s.data("wallet").getAsJsonObject("aepsBalance").get(StandIn.str(member, "MemberID"));
            member.addProperty("AepsBalance", balance == null ? 0.0 : balance.getAsDouble());
        }
        return member.get("AepsBalance").getAsDouble();
    }

    private static Object settlement(JsonObject member, JsonObject request, StandIn s) throws Refused {
        if (StandIn.str(member, "BcId").isEmpty() || !StandIn.str(member, "BcId").equals(StandIn.str(request, "BC_Id"))) {
            throw new Refused("AEPS is not activated for this member");
        }
        double amount = amount(request);
        double balance = aepsBalance(member, s);
        if (amount > balance) {
            throw new Refused("Insufficient AEPS wallet balance");
        }
        boolean toWallet = StandIn.str(request, "SettlementType").equals("0");
        member.addProperty("AepsBalance", balance - amount);
        String id = CoreMethods.nextId(s, "AST");
        if (toWallet) {
            CoreMethods.credit(s, member, amount, "AEPS settlement " + id);
        }
        JsonObject row = new JsonObject();
        row.addProperty("SettlementID", id);
        row.addProperty("Amount", money(amount));
        row.addProperty("Narration", toWallet ? "Settled to main wallet" : "Settled to bank account");
        row.addProperty("Status", toWallet ? "Success" : "Pending");
        row.addProperty("Date", CoreMethods.now());
        array(member, "AepsSettlements").add(row);
        JsonObject result = new JsonObject();
        result.addProperty("Result", "Rs " + money(amount) + (toWallet ? " moved to your main wallet" : " sent to your bank")
                + ". Settlement ID " + id);
        return field("Description", result.toString());
    }

    private static Object dispute(JsonObject member, JsonObject request, StandIn s) throws Refused {
        String id = StandIn.str(request, "TransactionID");
        if (StandIn.str(request, "Reason").isEmpty()) {
            throw new Refused("Reason is required");
        }
        JsonObject recharge = null;
        for (JsonElement row : array(member, "Recharges")) {
            if (StandIn.str(row.getAsJsonObject(), "RechargeID").equals(id)) {
                recharge = row.getAsJsonObject();
            }
        }
        if (recharge == null) {
            throw new Refused("Transaction " + id + " not found");
        }
        for (JsonElement row : array(member, "Disputes")) {
            if (StandIn.str(row.getAsJsonObject(), "RechargeID").equals(id)
                    && StandIn.str(row.getAsJsonObject(), "Status").equals("Open")) {
                throw new Refused("A dispute is already open for transaction " + id);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("DisputeID", CoreMethods.nextId(s, "DSP"));
        row.addProperty("RechargeID", id);
        row.addProperty("Amount", StandIn.str(recharge, "Amount"));
        row.addProperty("Reason", StandIn.str(request, "Reason"));
        row.addProperty("Status", "Open");
        row.addProperty("Date", CoreMethods.now());
        array(member, "Disputes").add(row);
        return field("Description", "Dispute " + StandIn.str(row, "DisputeID") + " raised for transaction " + id);
    }
}

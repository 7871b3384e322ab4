/*
 * Part of the stand-in server (see StandIn): members, log-in, sign-up and the home screen's lists,
 * and the wallet helpers every other part uses. Data: stubs/data/core.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

final class CoreMethods {

    static void register(StandIn server) {
        server.on("GetLoginDetails", (fields, request, s) -> {
            JsonObject member = member(s, request);
            if (member == null) {
                return StandIn.error("Invalid UserID or Password");
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"MemberID", "FirstName", "LastName", "Mobile", "Email", "Address",
                    "DateOfBirth", "PackageID", "MemberTypeID", "MemberTypeName"}) {
                row.add(field, member.get(field));
            }
            return new StandIn.Token(StandIn.ok(row), UUID.randomUUID().toString());
        });
        server.on("GetBalance", (fields, request, s) -> {
            JsonObject member = member(s, request);
            if (member == null) {
                return StandIn.error("Session expired. Please login again");
            }
            JsonObject row = new JsonObject();
            row.addProperty("Balance", String.format("%.2f", member.get("Balance").getAsDouble()));
            return StandIn.ok(row);
        });
        server.on("GetOperators", (fields, request, s) -> {
            if (member(s, request) == null) {
                return StandIn.error("Invalid UserID or Password");
            }
            int type = request.has("ServiceTypeID") ? request.get("ServiceTypeID").getAsInt() : 0;
            return rows(s, "operators", row -> type == 0 || row.get("SeviceTypeID").getAsInt() == type);
        });
        server.on("GetActiveServices", (fields, request, s) -> {
            if (member(s, request) == null) {
                return StandIn.error("Invalid UserID or Password");
            }
            return rows(s, "services", row -> row.get("Active").getAsBoolean());
        });
        server.on("GetCircles", (fields, request, s) -> member(s, request) == null
                ? StandIn.error("Invalid UserID or Password") : rows(s, "circles", row -> true));
        server.on("GetBanner", (fields, request, s) -> {
            if (member(s, request) == null) {
                return StandIn.error("Invalid UserID or Password");
            }
            JsonArray list = rows(s, "banners", row -> StandIn.str(row, "Type").equals(StandIn.str(request, "Type")));
            if (list.size() == 0) {
                return StandIn.error("No banner found");
            }
            for (JsonElement row : list) {
                JsonObject banner = row.getAsJsonObject();
                banner.addProperty("BannerImageURL", s.baseUrl() + StandIn.str(banner, "BannerImageURL"));
            }
            return list;
        });
        for (JsonElement banner : server.data("core").getAsJsonArray("banners")) {
            server.on(StandIn.str(banner.getAsJsonObject(), "BannerImageURL"), (fields, request, s) -> image(banner));
        }
        server.on("membersignup", (fields, request, s) -> signUp(s, request, ""));
        server.on("Domemberregistration", (fields, request, s) -> {
            JsonObject parent = member(s, request);
            return parent == null ? StandIn.error("Invalid UserID or Password")
                    : signUp(s, request, StandIn.str(parent, "MemberID"));
        });
        server.on("getmembertype", (fields, request, s) -> rows(s, "memberTypes", row -> true));
        server.on("Getdownlinemembertype", (fields, request, s) -> {
            JsonObject member = member(s, request);
            if (member == null) {
                return StandIn.error("Invalid UserID or Password");
            }
            JsonArray list = rows(s, "memberTypes", row -> row.getAsJsonArray("DownlineOf")
                    .contains(member.get("MemberTypeID")));
            return list.size() == 0 ? StandIn.error("No member type can be registered under you") : list;
        });
        server.on("Getpackage", (fields, request, s) -> member(s, request) == null
                ? StandIn.error("Invalid UserID or Password") : rows(s, "packages", row -> true));
    }

    /** The member whose MemberID or Mobile is the request's UserID and whose Password matches. */
    static JsonObject member(StandIn s, JsonObject request) {
        String user = StandIn.str(request, "UserID");
        for (JsonElement row : s.data("core").getAsJsonArray("members")) {
            JsonObject member = row.getAsJsonObject();
            if ((user.equals(StandIn.str(member, "MemberID")) || user.equals(StandIn.str(member, "Mobile")))
                    && StandIn.str(request, "Password").equals(StandIn.str(member, "Password"))) {
                return member;
            }
        }
        return null;
    }

    static JsonObject memberByMobile(StandIn s, String mobile) {
        for (JsonElement row : s.data("core").getAsJsonArray("members")) {
            if (StandIn.str(row.getAsJsonObject(), "Mobile").equals(mobile.trim())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Takes amount from the member's wallet; false, and nothing taken, when the balance is too low. */
    static boolean debit(StandIn s, JsonObject member, double amount, String narration) {
        double balance = member.get("Balance").getAsDouble();
        if (amount <= 0 || amount > balance) {
            return false;
        }
        post(s, member, -amount, narration);
        return true;
    }

    static void credit(StandIn s, JsonObject member, double amount, String narration) {
        post(s, member, amount, narration);
    }

    private static void post(StandIn s, JsonObject member, double amount, String narration) {
        double balance = member.get("Balance").getAsDouble() + amount;
        member.addProperty("Balance", balance);
        JsonObject entry = new JsonObject();
        entry.addProperty("TransactionID", nextId(s, "TXN"));
        entry.addProperty("Date", now());
        entry.addProperty("Narration", narration);
        entry.addProperty("Type", amount < 0 ? "Dr" : "Cr");
        entry.addProperty("Amount", String.format("%.2f", Math.abs(amount)));
        entry.addProperty("Balance", String.format("%.2f", balance));
        member.getAsJsonArray("Ledger").add(entry);
    }

    static String now() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
    }

    /** A new id: prefix and a number that grows with each call. */
    static String nextId(StandIn s, String prefix) {
        JsonObject core = s.data("core");
        int next = core.has("nextId") ? core.get("nextId").getAsInt() + 1 : 100001;
        core.addProperty("nextId", next);
        return prefix + next;
    }

    private static JsonElement signUp(StandIn s, JsonObject request, String parentId) {
        String mobile = StandIn.str(request, "MemberMobile");
        if (!mobile.matches("\\d{10}")) {
            return StandIn.error("Invalid mobile number");
        }
        if (memberByMobile(s, mobile) != null) {
            return StandIn.error("Mobile number already registered");
        }
        if (StandIn.str(request, "MemberPassword").length() < 6 || StandIn.str(request, "FirstName").isEmpty()) {
            return StandIn.error("Name and a password of at least 6 characters are required");
        }
        JsonObject member = new JsonObject();
        member.addProperty("MemberID", nextId(s, "MEM"));
        member.addProperty("Mobile", mobile);
        member.addProperty("Password", StandIn.str(request, "MemberPassword"));
        member.addProperty("TransactionPassword", StandIn.str(request, "MemberTransactionPassword"));
        member.addProperty("FirstName", StandIn.str(request, "FirstName"));
        member.addProperty("LastName", StandIn.str(request, "LastName"));
        member.addProperty("Email", StandIn.str(request, "MemberEmail"));
        member.addProperty("Address", "");
        member.addProperty("DateOfBirth", "");
        member.addProperty("PackageID", "1");
        member.addProperty("MemberTypeID", StandIn.str(request, "MemberTypeID"));
        member.addProperty("MemberTypeName", StandIn.str(request, "MemberTypeName"));
        member.addProperty("Balance", 0.0);
        member.addProperty("ParentID", parentId);
        member.addProperty("BcId", "");
        member.add("Ledger", new JsonArray());
        member.add("Recharges", new JsonArray());
        s.data("core").getAsJsonArray("members").add(member);
        JsonObject row = new JsonObject();
        row.addProperty("Description", "Registration successful. Member ID " + StandIn.str(member, "MemberID"));
        return StandIn.ok(row);
    }

    /** A banner's picture: a plain PNG in a colour of its own. */
    private static byte[] image(JsonElement banner) throws java.io.IOException {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(64, 24,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = picture.getGraphics();
        graphics.setColor(new java.awt.Color(banner.hashCode() & 0x7f7f7f));
        graphics.fillRect(0, 0, 64, 24);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", png);
        return png.toByteArray();
    }

    private static JsonArray rows(StandIn s, String list, java.util.function.Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement row : s.data("core").getAsJsonArray(list)) {
            if (keep.test(row.getAsJsonObject())) {
                out.add(StandIn.ok(row.getAsJsonObject()).getAsJsonArray().get(0));
            }
        }
        return out;
    }
}

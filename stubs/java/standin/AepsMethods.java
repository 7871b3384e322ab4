/*
 * Part of the stand-in server (see StandIn): the methods of the AEPS dashboard, BC OTP, KYC and device registration.
 * Data: stubs/data/aeps.json (BCs with their keys, status, registered device, service flags and
 * limits, the channel partners, and the SMS inbox OTPs go to).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Random;

public final class AepsMethods {

    private static final String[] KYC_DOCUMENTS = {"AadharFront", "AadharBack", "PanCard", "Photo"};
    private static final String[] KYC_NAMES = {"Aadhaar Front", "Aadhaar Back", "PAN Card", "Photo"};
    private static final Random RANDOM = new Random();

    static void register(StandIn server) {
        server.on("checkbcid", (fields, request, s) -> {
            JsonObject member = CoreMethods.member(s, request);
            if (member == null) {
                return StandIn.error("Invalid UserID or Password");
            }
            JsonObject bc = bc(s, StandIn.str(member, "BcId"));
            if (bc == null) {
                return StandIn.error("You are not registered as an AEPS BC. Please contact your distributor.");
            }
            JsonObject keys = new JsonObject();
            keys.add("SaltKey", bc.get("SaltKey"));
            keys.add("SecretKey", bc.get("SecretKey"));
            keys.add("BCRegistrationId", bc.get("BcId"));
            keys.add("Email", bc.get("Email"));
            keys.add("Mobile", bc.get("Mobile"));
            keys.add("CPId", bc.get("CPId"));
            JsonArray list = new JsonArray();
            list.add(keys);
            JsonObject row = new JsonObject();
            row.addProperty("Description", list.toString());
            return StandIn.ok(row);
        });
        server.on("bcidcheckviaMobile", (fields, request, s) -> {
            JsonObject bc = merchantBc(s, fields);
            if (bc == null) {
                return formAnswer("ERR", "Invalid merchant or BC registration id", "");
            }
            boolean active = bc.get("Activated").getAsBoolean();
            return formAnswer("TXN", active ? "Active" : "Not activated", active ? "1" : "0");
        });
        server.on("deductcharges_Mobile", (fields, request, s) -> {
            JsonObject bc = merchantBc(s, fields);
            JsonObject member = bc == null ? null : memberOfBc(s, StandIn.str(bc, "BcId"));
            if (member == null) {
                return formAnswer("ERR", "Invalid merchant or BC registration id", "");
            }
            if (!bc.get("Activated").getAsBoolean()) {
                if (!CoreMethods.debit(s, member, s.data("aeps").get("ActivationCharge").getAsDouble(),
                        "AEPS activation charge " + StandIn.str(bc, "BcId"))) {
                    return formAnswer("ERR", "Insufficient wallet balance for the activation charge", "");
                }
                bc.addProperty("Activated", true);
            }
            return formAnswer("TXN", "Activation charge deducted", "000");
        });
        server.on("/aeps/getcpdetailsSDK", (fields, request, s) -> {
            JsonObject bc = client(s, request);
            if (bc == null) {
                return reply("106", "Invalid client credentials");
            }
            JsonObject cp = s.data("aeps").getAsJsonObject("ChannelPartners").getAsJsonObject(StandIn.str(bc, "CPId"));
            JsonObject row = new JsonObject();
            row.addProperty("StatusCode", "001");
            row.addProperty("Message", "Client authorized");
            row.add("saltkey", bc.get("SaltKey"));
            row.add("secretkey", bc.get("SecretKey"));
            row.add("bc_id", bc.get("BcId"));
            row.add("UserId", bc.get("BcId"));
            row.add("PhoneBc", bc.get("Mobile"));
            row.add("EmailidBc", bc.get("Email"));
            row.add("miniamt", bc.get("MinAmount"));
            row.add("maxamt", bc.get("MaxAmount"));
            row.add("isequitaslive", bc.get("EquitasLive"));
            row.add("isicicilive", bc.get("IciciLive"));
            row.add("iskotaklive", bc.get("KotakLive"));
            for (int i = 0; i < 3; i++) {
                row.add("pipe" + (i + 1), bc.getAsJsonArray("Pipes").get(i));
            }
            row.add("deviceid", bc.get("DeviceId"));
            row.add("device_sno", bc.get("DeviceSno"));
            row.add("exstingcpid", bc.get("CPId"));
            row.add("existingcpphone", cp.get("Phone"));
            row.add("existingcpemail", cp.get("Email"));
            row.add("existingcpcompanyname", cp.get("CompanyName"));
            row.addProperty("androidlogourl", s.baseUrl() + "/aeps/logo.png");
            return list(row);
        });
        server.on("/aeps/logo.png", (fields, request, s) -> Files.readAllBytes(
                Paths.get(System.getProperty("standin.data", "stubs/data"), "aeps_logo.png")));
        server.on("/aeps/LatLong", (fields, request, s) -> {
            JsonObject bc = client(s, request);
            if (bc == null) {
                return reply("106", "Invalid client credentials");
            }
            bc.add("Latitude", request.get("Latitude"));
            bc.add("Longitude", request.get("Longitude"));
            String status = StandIn.str(bc, "Status");
            JsonObject row = bc.getAsJsonObject("Services").deepCopy();
            row.addProperty("StatusCode", status.equals("K") ? "002" : "001");
            row.addProperty("status", status);
            row.add("deviceid", bc.get("DeviceId"));
            row.add("isservicelive", bc.get("EquitasLive"));
            row.add("isicicilive", bc.get("IciciLive"));
            row.add("iskotaklive", bc.get("KotakLive"));
            return list(row);
        });
        server.on("/aeps/BCOTP", (fields, request, s) -> sendOtp(s, request, "AEPS BC verification"));
        server.on("/aeps/BCResendOTP", (fields, request, s) -> sendOtp(s, request, "AEPS BC verification"));
        server.on("/aeps/DeviceOTP", (fields, request, s) -> sendOtp(s, request, "AEPS device registration"));
        server.on("/aeps/BCVerifyOTP", (fields, request, s) -> {
            JsonObject bc = client(s, request);
            if (bc == null) {
                return reply("0", "Invalid client credentials");
            }
            String otp = StandIn.str(bc, "Otp");
            if (otp.isEmpty() || !otp.equals(StandIn.str(request, "Otp"))) {
                return reply("0", "Invalid OTP. Please try again!");
            }
            bc.remove("Otp");
            bc.addProperty("OtpVerified", true);
            JsonObject row = reply("1", "OTP verified").get(0).getAsJsonObject();
            row.add("status", bc.get("Status"));
            return list(row);
        });
        server.on("/aeps/NewDeviceReg", (fields, request, s) -> {
            JsonObject bc = client(s, request);
            if (bc == null) {
                return reply("106", "Invalid client credentials");
            }
            if (!bc.has("OtpVerified") || StandIn.str(request, "deviceid").isEmpty()) {
                return reply("002", "Verify the OTP sent to the BC's mobile first");
            }
            bc.remove("OtpVerified");
            bc.add("DeviceId", request.get("deviceid"));
            bc.add("DeviceSno", request.get("device_sno"));
            return reply("001", "This device is registered for " + StandIn.str(bc, "BcId"));
        });
        for (int i = 0; i < 4; i++) {
            int step = i;
            server.on("/aeps/insertkyc" + (i + 1), (fields, request, s) -> insertKyc(s, request, step));
        }
        server.on("/aeps/onlyKycDoc", (fields, request, s) -> {
            JsonObject bc = client(s, request);
            if (bc == null || !StandIn.str(bc, "Status").equals("K")) {
                return reply("002", "No KYC is pending for this BC");
            }
            if (bc.getAsJsonObject("Kyc").size() < 4) {
                return reply("002", "Verify all four documents first");
            }
            bc.addProperty("Status", "A");
            return reply("001", "KYC submitted. " + StandIn.str(bc, "BcId") + " can transact now.");
        });
    }

    /** The last SMS sent to mobile, or null. */
    public static String lastSms(StandIn s, String mobile) {
        JsonArray inbox = s.data("aeps").getAsJsonObject("Sms").getAsJsonArray(mobile);
        return inbox == null || inbox.size() == 0 ? null : inbox.get(inbox.size() - 1).getAsString();
    }

    public static void sendSms(StandIn s, String mobile, String text) {
        JsonObject sms = s.data("aeps").getAsJsonObject("Sms");
        if (!sms.has(mobile)) {
            sms.add(mobile, new JsonArray());
        }
        sms.getAsJsonArray(mobile).add(text);
    }

    private static JsonObject bc(StandIn s, String bcId) {
        for (JsonElement row : s.data("aeps").getAsJsonArray("BCs")) {
            if (StandIn.str(row.getAsJsonObject(), "BcId").equals(bcId)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The BC named by the request's BcId whose salt and secret keys match, else null. */
    private static JsonObject client(StandIn s, JsonObject request) {
        JsonObject bc = bc(s, StandIn.str(request, "BcId"));
        return bc != null && StandIn.str(bc, "SaltKey").equals(StandIn.str(request, "saltkey"))
                && StandIn.str(bc, "SecretKey").equals(StandIn.str(request, "secretkey")) ? bc : null;
    }

    /** The form methods' BC (BCRegistrationId), when the merchant's id and key are right. */
    private static JsonObject merchantBc(StandIn s, java.util.Map<String, String> fields) {
        JsonObject merchant = s.data("aeps").getAsJsonObject("Merchant");
        return StandIn.str(merchant, "MerchantID").equals(fields.get("MerchantID"))
                && StandIn.str(merchant, "MerchantKey").equals(fields.get("MerchantKey"))
                ? bc(s, fields.getOrDefault("BCRegistrationId", "")) : null;
    }

    private static JsonObject memberOfBc(StandIn s, String bcId) {
        for (JsonElement row : s.data("core").getAsJsonArray("members")) {
            if (StandIn.str(row.getAsJsonObject(), "BcId").equals(bcId)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject formAnswer(String code, String status, String data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statuscode", code);
        answer.addProperty("status", status);
        answer.addProperty("data", data);
        return answer;
    }

    private static JsonArray reply(String code, String message) {
        JsonObject row = new JsonObject();
        row.addProperty("StatusCode", code);
        row.addProperty("Message", message);
        return list(row);
    }

    private static JsonArray list(JsonObject row) {
        JsonArray list = new JsonArray();
        list.add(row);
        return list;
    }

    /** A new OTP for the BC, sent by SMS to its registered mobile. */
    private static JsonArray sendOtp(StandIn s, JsonObject request, String purpose) {
        JsonObject bc = client(s, request);
        if (bc == null) {
            return reply("0", "Invalid client credentials");
        }
        String mobile = StandIn.str(bc, "Mobile");
        if (!mobile.equals(StandIn.str(request, "PhoneNumber"))) {
            return reply("0", "The mobile number is not the BC's registered one");
        }
        String otp = String.format("%06d", RANDOM.nextInt(1000000));
        bc.addProperty("Otp", otp);
        sendSms(s, mobile, otp + " is your OTP for " + purpose + ". Do not share it.");
        JsonObject row = reply("1", "OTP sent to ******" + mobile.substring(mobile.length() - 4)).get(0).getAsJsonObject();
        row.add("status", bc.get("Status"));
        return list(row);
    }

    /** One KYC document step: a readable image, not the same as another step's, is verified. */
    private static JsonArray insertKyc(StandIn s, JsonObject request, int step) {
        JsonObject bc = client(s, request);
        if (bc == null || !StandIn.str(bc, "Status").equals("K")) {
            return reply("002", "No KYC is pending for this BC");
        }
        byte[] image;
        try {
            image = Base64.getDecoder().decode(StandIn.str(request, KYC_DOCUMENTS[step]));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            return reply("002", KYC_NAMES[step] + " image could not be read");
        }
        String hash = Integer.toHexString(java.util.Arrays.hashCode(image));
        JsonObject kyc = bc.getAsJsonObject("Kyc");
        for (int i = 0; i < 4; i++) {
            if (i != step && hash.equals(StandIn.str(kyc, KYC_DOCUMENTS[i]))) {
                return reply("002", KYC_NAMES[step] + " is the same image as " + KYC_NAMES[i] + ". Please pick the right document!");
            }
        }
        kyc.addProperty(KYC_DOCUMENTS[step], hash);
        return reply("001", KYC_NAMES[step] + " verified");
    }
}

/*
 * Declares the Retrofit service for the payment backend. Each method turns one request body into a
 * POST to a path relative to the Retrofit base URL, except the bank list, which is a GET with no
 * body. Each returns a Call that does nothing until the caller enqueues or executes it. Most
 * endpoints reply with an array; the shown callers either read only its first element or, for the
 * bank list, keep the whole list. The callbacks in this package show the pairings: authorizeClient
 * feeds the dashboard login, fetchCustomersByMobile the mobile check, and fetchBankList the bank
 * list holder.
 */
package maha;

import java.util.ArrayList;

import org.egram.aepslib.apiService.Body.AepsAuthorizedClientBody;
import org.egram.aepslib.apiService.Body.AepsBalInquiryScanBody;
import org.egram.aepslib.apiService.Body.AepsBcOtpBody;
import org.egram.aepslib.apiService.Body.AepsBcVerifyOtp;
import org.egram.aepslib.apiService.Body.AepsCashWithdrawScanBody;
import org.egram.aepslib.apiService.Body.AepsChangeDeviceRegisterBody;
import org.egram.aepslib.apiService.Body.AepsCustRegistrationBody;
import org.egram.aepslib.apiService.Body.AepsCustResendOtpBody;
import org.egram.aepslib.apiService.Body.AepsCustomersDetailsbyMobileBody;
import org.egram.aepslib.apiService.Body.AepsKycDocBody;
import org.egram.aepslib.apiService.Body.AepsLatLongBody;
import org.egram.aepslib.apiService.Body.AepsOtpDeviceRegisterBody;
import org.egram.aepslib.apiService.Body.InsertKyc1Body;
import org.egram.aepslib.apiService.Body.InsertKyc2Body;
import org.egram.aepslib.apiService.Body.InsertKyc3Body;
import org.egram.aepslib.apiService.Body.InsertKyc4Body;
import org.egram.aepslib.apiService.Body.KotakAepsBalInquiryScanBody;
import org.egram.aepslib.apiService.Body.KotakAepsCashWithdrawScanBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AepsApi {

    /**
     * The first AppConfig of the reply carries status "001" on success, together with the keys,
     * ids, limits and flags that DashboardLoginCallback copies into BcSessionManager.
     */
    @POST("getcpdetailsSDK")
    Call<ArrayList<AppConfig>> authorizeClient(@Body AepsAuthorizedClientBody authorizedClientBody);

    @POST("NewDeviceReg")
    Call<ArrayList<ApiStatus>> changeDeviceRegister(@Body AepsChangeDeviceRegisterBody changeDeviceRegisterBody);

    @POST("DeviceOTP")
    Call<ArrayList<StatusResponse>> sendDeviceOtp(@Body AepsOtpDeviceRegisterBody otpDeviceRegisterBody);

    @POST("LatLong")
    Call<ArrayList<ServiceStatusConfig>> sendLatLong(@Body AepsLatLongBody latLongBody);

    /**
     * MobileVerifyCallback picks the next screen from the first element's status: "001" opens a
     * transaction and "002" opens customer registration.
     */
    @POST("CustomersDetailsbyMobile")
    Call<ArrayList<CustomerResponse>> fetchCustomersByMobile(@Body AepsCustomersDetailsbyMobileBody customersDetailsByMobileBody);

    @POST("CustRegistration")
    Call<ArrayList<CustomerStatusResponse>> registerCustomer(@Body AepsCustRegistrationBody custRegistrationBody);

    @POST("CustResendOTP")
    Call<ArrayList<CustomerResendOtpResponse>> resendCustomerOtp(@Body AepsCustResendOtpBody custResendOtpBody);

    /**
     * The gateway2 pair reply with one object rather than a list; the SDK pair below post the same
     * body types but reply with lists.
     */
    @POST("gateway2balanceenquiry")
    Call<EnquiryResponse> balanceInquiry(@Body AepsBalInquiryScanBody inquiryScanBody);

    @POST("gateway2cashwithdrawal")
    Call<WithdrawResponse> cashWithdraw(@Body AepsCashWithdrawScanBody withdrawScanBody);


    @POST("CashWithdrawalSDK")
    Call<ArrayList<CashWithdrawResponse>> cashWithdrawSdk(@Body AepsCashWithdrawScanBody withdrawScanBody);

    @POST("BalanceEnquirySDK")
    Call<ArrayList<TransactionResponse>> balanceEnquirySdk(@Body AepsBalInquiryScanBody inquiryScanBody);

    //>>>>>>>  Kotak Aeps  APIs  <<<<<<<<
    @POST("gateway3balanceenquiry")
    Call<KotakBalanceInquiryResponse> kotakBalanceInquiry(@Body KotakAepsBalInquiryScanBody inquiryScanBody);

    /**
     * The gateway3 pair take their own body types, not the ones the gateway2 pair use.
     */
    @POST("gateway3cashwithdrawal")
    Call<BalanceInquiryResponse> kotakCashWithdraw(@Body KotakAepsCashWithdrawScanBody withdrawScanBody);

    /**
     * The four insertkyc steps each post their own body type and share StatusCodeResponse as the
     * reply element.
     */
    @POST("insertkyc1")
    Call<ArrayList<StatusCodeResponse>> insertKyc1(@Body InsertKyc1Body insertKyc1Body);

    @POST("insertkyc2")
    Call<ArrayList<StatusCodeResponse>> insertKyc2(@Body InsertKyc2Body insertKyc2Body);

    @POST("insertkyc3")
    Call<ArrayList<StatusCodeResponse>> insertKyc3(@Body InsertKyc3Body insertKyc3Body);

    @POST("insertkyc4")
    Call<ArrayList<StatusCodeResponse>> insertKyc4(@Body InsertKyc4Body insertKyc4Body);

    @POST("onlyKycDoc")
    Call<ArrayList<KycDocResponse>> uploadKycDoc(@Body AepsKycDocBody aepsKycDocBody);


    /**
     * Sending and resending the BC OTP post the same body type to different paths; verifyBcOtp
     * takes its own body.
     */
    @POST("BCOTP")
    Call<ArrayList<StatusResponse>> sendBcOtp(@Body AepsBcOtpBody bcOtpBody);

    @POST("BCResendOTP")
    Call<ArrayList<StatusResponse>> resendBcOtp(@Body AepsBcOtpBody bcOtpBody);

    @POST("BCVerifyOTP")
    Call<ArrayList<StatusResponse>> verifyBcOtp(@Body AepsBcVerifyOtp verifyOtp);

    //bank list
    @GET("AEPSBankList")
    Call<ArrayList<BankInfo>> fetchBankList();

}

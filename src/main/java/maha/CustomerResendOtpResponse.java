package maha;

/**
 * Gson model of the customer OTP resend reply (CustResendOTP): a StatusCode and a Message, read
 * as StatusCodeResponse reads them.
 */
public class CustomerResendOtpResponse extends StatusCodeResponse {
}

/*
 * Adds no fields or keys, so its JSON is identical to AepsBcOtpBody's; the constructor only
 * forwards its arguments.
 */
package org.egram.aepslib.apiService.Body;

/** Body of DeviceOTP: the BC whose phone gets the device registration OTP (the same fields as BCOTP). */
public class AepsOtpDeviceRegisterBody extends AepsBcOtpBody {

    public AepsOtpDeviceRegisterBody(String bcId, String phoneNumber, String saltkey, String secretkey) {
        super(bcId, phoneNumber, saltkey, secretkey);
    }
}

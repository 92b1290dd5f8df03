/*
 * Named numeric result codes for success, a required two-factor code, two-factor not activated,
 * and a required password change.
 */
package de.velmerix.passworddepot.network.enterprise;

public class ErrorCode {
    public static final int OK = 0;
    public static final int TWO_FACTOR_CODE_REQUIRED = 21;
    public static final int TWO_FACTOR_CODE_NOT_ACTIVATED = 22;
    public static final int CHANGE_PASSWORD_REQUIRED = 23;

}

package app.auth2;

/**
 * Integer codes for sign-in and sign-up; CODE_NONE is zero.
 */
public class AuthResultCodes {
    public static final int CODE_NONE = 0;
    public static final int CODE_SIGN_IN = 69;
    public static final int CODE_SIGN_UP = 149;
}

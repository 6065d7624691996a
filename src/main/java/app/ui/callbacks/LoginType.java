/*
 * Two login modes: requesting an SMS code or signing in with a password.
 */
package app.ui.callbacks;

public enum LoginType {
    GET_SMS_CODE,
    PASSWORD_LOGIN;

}

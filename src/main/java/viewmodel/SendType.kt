package viewmodel

/**
 * Purpose of a verification code request; its name is sent as the type.
 */
enum class SendType {
    verifycode
}

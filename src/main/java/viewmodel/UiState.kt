package viewmodel

/**
 * State of one request, as ResetPasswordVerifyActivity reads it: Success carries the code or text
 * the request returned, Error the message to show.
 */
sealed class UiState {
    object Loading : UiState()
    class Success(val data: String) : UiState()
    class Error(val message: String) : UiState()
}

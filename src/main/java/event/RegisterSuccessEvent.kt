package event

/** Posted after a new account is registered and logged in. */
class RegisterSuccessEvent

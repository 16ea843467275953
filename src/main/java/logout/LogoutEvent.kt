package logout

/** Posted after the user logs out or deletes the account. */
class LogoutEvent

package event

/** Posted after a login, so the screens that show the account refresh. */
class LoginSucceedEvent

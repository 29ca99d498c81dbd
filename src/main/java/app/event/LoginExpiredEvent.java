package app.event;

/**
 * Posted on AppSingleton's bus when the login could not be renewed; the main screen answers it by
 * clearing the session and opening the login screen.
 */
public final class LoginExpiredEvent {
}

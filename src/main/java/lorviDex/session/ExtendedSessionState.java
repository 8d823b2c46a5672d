package lorviDex.session;

/**
 * The session state of servers from version 1.5 on, which the client switches to after the
 * handshake; it reads the same message types.
 */
public final class ExtendedSessionState extends SessionState {
}

package app.camera.event;

/**
 * The account typed on the sign-up page is already registered; the user chose to sign in with it.
 */
public final class AccountRegisteredEvent {
    private final String account;

    public AccountRegisteredEvent(String account) {
        this.account = account;
    }

    public final String getAccount() {
        return this.account;
    }
}

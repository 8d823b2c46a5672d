/*
 * Handles the outcome of an asynchronous login for a LoginScreen. A reply with a confirmed email
 * closes the screen and hands the reply to its listener. An unconfirmed reply or any error only
 * sets the status text. onFinish hides the progress display and clears the busy flag so that a new
 * attempt can start.
 */
package lorviDex.login;

import lorviDex.api.ApiException;
import lorviDex.api.Async;

import java.io.IOException;

import org.dranevik.protocols.web.backend.dto.LoginReplyDto;

final class LoginCallback implements Async.AsyncCallback {
    final LoginScreen owner;

    LoginCallback(LoginScreen screen) {
        owner = screen;
    }

    @Override
    public final void onResult(Object result) {
        // The result is the reply returned by LoginScreen.login.
        LoginReplyDto dto = (LoginReplyDto) result;
        if (!dto.emailConfirmed) {
            owner.statusLabel.setText("Email address not confirmed");
        } else {
            // Closes before notifying, so the listener runs with the login screen already closed.
            owner.close();
            owner.listener.loginSuccess(dto);
        }
    }

    @Override
    public final void onFinish() {
        owner.progressSpacer.setEnabled(false);
        owner.busy = false;
    }

    @Override
    public final void onNetworkError(IOException exception) {
        owner.statusLabel.setText(exception.getMessage());
    }

    @Override
    public final void onApiError(ApiException error) {
        owner.statusLabel.setText(error.getMessage());
    }
}

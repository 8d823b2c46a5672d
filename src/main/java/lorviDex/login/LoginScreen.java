/*
 * Shows a login form whose user and password fields are bound to string properties. The login
 * button starts a background request through the API client. While it runs, the busy flag and
 * progress display are set and further clicks are ignored. LoginCallback then reports the result,
 * resets the flag and notifies the success listener. The password may be left empty.
 */
package lorviDex.login;

import lorviDex.assets.FontManager;
import lorviDex.api.ApiClient;
import lorviDex.api.ApiException;
import lorviDex.api.Async;
import lorviDex.control2.Button;
import lorviDex.input.TextInputControl;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.panel.PercentDisplay;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.ui3.BasePanel;

import java.io.IOException;

import org.dranevik.protocols.web.backend.dto.LoginDto;
import org.dranevik.protocols.web.backend.dto.LoginReplyDto;

public final class LoginScreen extends BasePanel implements Callback {
	private final TextInputControl userField=new TextInputControl(stage,"User");
	private final TextInputControl passwordField=new TextInputControl(stage,"Password");
	private final TextLabel userLabel=new TextLabel(stage,"User:",1);
	private final TextLabel passwordLabel=new TextLabel(stage,"Password:",1);
	private final Button loginButton=new Button(stage,"Login",0);
	private final TextLabel messageLabel=new TextLabel(stage,"Please enter the user/password of your Mixing Station account");
	/**
	 * Bound to the text inputs; login reads the current values from these properties.
	 */
	private final Property<String> userValue=BaseProperty.of("");
	private final Property<String> passwordValue=BaseProperty.of("");
	private final ApiClient client;
	/**
	 * These package-private fields are used directly by LoginCallback.
	 */
	final LoginSuccessListener listener;
	final TextLabel statusLabel=new TextLabel(stage,"");
	final PercentDisplay progressSpacer=new PercentDisplay(stage);
	boolean busy=false;
	public LoginScreen(Navigator nav,ApiClient client,LoginSuccessListener listener) {
		super(nav);
		this.client=client;
		this.listener=listener;
		progressSpacer.setEnabledState(true);
		passwordField.allowEmpty=true;
		setTitle2("Mixing Station login");
		addChild(userField);
		addChild(passwordField);
		addChild(userLabel);
		addChild(passwordLabel);
		addChild(loginButton);
		addChild(messageLabel);
		addChild(statusLabel);
		addChild(progressSpacer);
		progressSpacer.setEnabled(false);
		// Status text uses the small font.
		statusLabel.setFont(FontManager.sizeS);
		loginButton.clickListener=this;
		userField.bindTextSource(userValue);
		passwordField.bindTextSource(passwordValue);
	}
	@Override
	public final float measureHeight(float height) {
		// Height is 4.5 unit heights, capped at 80% of the available height.
		return Math.min(Dimens.unitHeight*4.5f,height*.8f);
	}
	@Override
	public final void layoutContent(float x,float y,float width,float height) {
		// The top holds the thin progress display above the message. The content holds the
		// labelled user and password rows followed by the status line. The login button sits at
		// the bottom.
		BoxBuilder builder=new BoxBuilder(2*Dimens.spacing);
		BoxLayout labelLayout=new ColumnLayout(0,0);
		labelLayout.crossMode=1;
		progressSpacer.setHeight(Dimens.lineHeight*.5f);
		labelLayout.addChild(progressSpacer);
		labelLayout.addChild(messageLabel);
		builder.setTop(labelLayout.build());
		BoxLayout controlLayout=new ColumnLayout(0,Dimens.spacing);
		controlLayout.crossMode=1;
		{
			BoxBuilder lb=new BoxBuilder(Dimens.spacing);
			lb.setLeft(userLabel);
			lb.content=userField;
			lb.setHeight(userField.getBounds().height);
			controlLayout.addChild(lb.build());
		}
		{
			BoxBuilder lb=new BoxBuilder(Dimens.spacing);
			lb.setLeft(passwordLabel);
			lb.content=passwordField;
			lb.setHeight(userField.getBounds().height);
			controlLayout.addChild(lb.build());
		}

		controlLayout.addChild(statusLabel);
		builder.content=controlLayout.build();
		builder.setBottom(loginButton);
		BoxBuilder builder0=builder;
		builder0.setBounds(x,y,width,height);
	}
	@Override
	public final void onClick(int number) {
		// The flag is cleared again in LoginCallback.onFinish.
		if(busy) return;
		// blocks further clicks until the running login has finished
		busy=true;
		progressSpacer.setEnabled(true);
		// login runs as an async task, and its outcome is handed to the callback.
		Async.run(()->login(),new LoginCallback(this));
	}
	/**
	 * Posts the credentials to the login endpoint and stores the reply's session id on the client
	 * before returning. This happens for any reply, including one whose email is not confirmed.
	 * API and I/O failures are thrown out of this method rather than returned.
	 */
	private LoginReplyDto login() throws ApiException,IOException {
		ApiClient c=client;

		// The values are read when the task runs, not at the moment of the click.
		final String username=userValue.getValue();
		final String password=passwordValue.getValue();

		LoginReplyDto reply=c.post("/login",new LoginDto(username,password),LoginReplyDto.class);

		client.setSessionId(reply.sid);
		return reply;
	}
	/**
	 * Called only for a reply with a confirmed email address, after the screen has closed.
	 */
	public interface LoginSuccessListener {
		public void loginSuccess(LoginReplyDto reply);
	}
}

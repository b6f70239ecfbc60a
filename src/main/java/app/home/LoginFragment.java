/*
 * Drives the login page's two-step sign-in. initView sets the texts and wires the buttons. A login
 * tap checks the fields and sends the hashed password to checkLoginV2; its reset token is passed
 * to loginMain. loginMain's user reply then goes, together with the region check, through
 * handleLoginResponse to onLoginSuccess. Every error on this path is written into the page's error
 * text.
 */
package app.home;

import android.view.View;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.camera.event.CloseAction;
import app.camera.event.LinkedRespEvent;
import app.camera.event.LogoutEvent;
import app.common.PofiUtils;
import app.common.ViewsKt;
import app.ui.binding.LoginScreenBinding;
import app.view.TextHasher;

import com.fenredex.paint.R;
import com.fenredex.paint.net.data.TKBean;
import com.fenredex.paint.net.data.UserSelfBean;
import com.fenredex.paint.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.slide.BaseFragment;

/**
 * Login page of the login dialog: an existing account signs in with its password. The password is
 * checked first (checkLoginV2), and the token it gives signs in through loginMain. The sign-up
 * link asks the dialog for the account-input page through sliderCallback.
 */
public final class LoginFragment extends BaseFragment<LoginScreenBinding> {
    /**
     * Set by the owning dialog through setSliderCallback. It may be null until then, in which case
     * the register tap is ignored.
     */
    private Function1 sliderCallback;

    private Function1 offsetCallback;

    @Override // ui.slide.BaseFragment
    public void initView() {
        LoginScreenBinding binding = (LoginScreenBinding) getBinding();
        binding.accountInput.setHint(R.string.login_account_hint);
        binding.passwordInput.setHint(R.string.account_password_hint);
        binding.loginButton.setText(R.string.login_button);
        binding.registerButton.setText(R.string.account_register_header);
        ViewsKt.setOnAvoidShakeClickListener(binding.loginButton, view -> onLoginClick((View) view));
        binding.registerButton.setOnClickListener(view -> {
            if (this.sliderCallback != null) {
                // The dialog receives 1 here, the value the register link sends.
                this.sliderCallback.invoke(1);
            }
        });
    }

    private Unit onLoginClick(View view) {
        LoginScreenBinding binding = (LoginScreenBinding) getBinding();
        // Only the account is trimmed. The password is taken exactly as typed, so leading or
        // trailing spaces are part of it.
        String account = binding.accountInput.getText().toString().trim();
        String pwd = binding.passwordInput.getText().toString();
        // An empty field, or an account made only of spaces, ends the tap silently: no request is
        // sent and no message is shown.
        if (account.isEmpty() || pwd.isEmpty()) {
            return Unit.INSTANCE;
        }
        // Clears the previous attempt's error before the new request, so an old message does not
        // stay up while waiting.
        binding.errorMessage.setText("");
        // The password goes hashed, as the set-password panel stores it.
        PaintApi.Companion.getInstance().checkLoginV2(account, TextHasher.hash(pwd), new ResponseCallback<TKBean>(TKBean.class) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                binding.errorMessage.setText(msg);
            }

            @Override
            public void onSuccess(TKBean response) {
                super.onSuccess(response);
                // A reply with no data or no token still goes on to loginMain with an empty token,
                // so the second call's reply decides the outcome.
                String token = response.getData() == null ? null : response.getData().getResetToken();
                loginMain(account, token == null ? "" : token);
            }
        });
        return Unit.INSTANCE;
    }

    private void loginMain(String account, String token) {
        LoginScreenBinding binding = (LoginScreenBinding) getBinding();
        PaintApi.Companion.getInstance().loginMain(account, token, new ResponseCallback<UserSelfBean>(UserSelfBean.class) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                binding.errorMessage.setText(msg);
            }

            @Override
            public void onSuccess(UserSelfBean response) {
                super.onSuccess(response);
                // The region check runs only after loginMain succeeds. Its Boolean result is
                // passed straight into handleLoginResponse.
                PaintApi.Companion.getInstance().checkChinaMainland(isChinaMainland -> {
                    // The first lambda writes a message into the error text. The second passes its
                    // data on to onLoginSuccess.
                    PofiUtils.handleLoginResponse((BaseActivity) requireActivity(), false, (Boolean) isChinaMainland, response,
                            msg -> {
                                binding.errorMessage.setText((String) msg);
                                return Unit.INSTANCE;
                            },
                            data -> onLoginSuccess((UserSelfBean) data));
                    return Unit.INSTANCE;
                });
            }
        });
    }

    /**
     * As after a sign-up: the login is kept, then the dialog is closed and the screens refresh.
     */
    private Unit onLoginSuccess(UserSelfBean data) {
        // A missing data object gives a null key and, through a null user, uid 0.
        String loginKey = data.getData() == null ? null : data.getData().getLoginKey();
        UserSelfBean.UserInfoSelf user = data.getData() == null ? null : data.getData().getUser();
        long uid = user == null ? 0L : user.getUid();
        // Sign-in counts only with a non-blank key and a non-zero uid. For example, key "k" with
        // uid 0 shows login_failed and saves nothing.
        if (loginKey == null || loginKey.isBlank() || uid == 0L) {
            ((LoginScreenBinding) getBinding()).errorMessage.setText(PofiUtils.getLocalizedString(R.string.login_failed));
            return Unit.INSTANCE;
        }
        // user is non-null here, because a null user would have given uid 0. A null nickname is
        // stored as an empty string.
        PofiUtils.saveNickName(requireContext(), user.getNickName() == null ? "" : user.getNickName());
        PofiUtils.saveLoginInfo(requireContext(), loginKey, uid);
        // Both events go out on the default EventBus to every registered subscriber. The close
        // action is posted before the LogoutEvent.
        EventBus.getDefault().post(new LinkedRespEvent(CloseAction.CLOSE));
        EventBus.getDefault().post(new LogoutEvent());
        return Unit.INSTANCE;
    }

    @Override // ui.slide.BaseFragment
    protected LoginScreenBinding createBinding() {
        return LoginScreenBinding.inflate(getInflater());
    }

    public final void setSliderCallback(Function1 function) {
        this.sliderCallback = function;
    }

    public final void setOffsetCallback(Function1 function) {
        this.offsetCallback = function;
    }
}

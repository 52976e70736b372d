/*
 * Checks sign-in, registration, password reset and the policy links. One test goes through the
 * full app start with StartApp.launch; the rest build the login view models directly with the
 * application and the shared ApiRepository. Those model tests open no screen: they read the screen
 * a model asked for from its UC events, and its errors from the latest toast, with pump driving
 * the main looper until one of them appears. setUp points the repository at StandIn and stores an
 * empty token, so each test starts signed out. register creates an account through the API with
 * the password secret11.
 */
package com.vallelia.home.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.vallelia.home.StartApp.launch;
import static com.vallelia.home.StartApp.run;
import static com.vallelia.home.StartApp.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.common_base.base.ContainerActivity;
import com.vallelia.common_base.base.BaseViewModel.ParameterField;
import com.vallelia.home.R;
import com.vallelia.home.ui.login.fragment.MobileResetPasswdViewModel;
import com.vallelia.home.ui.login.fragment.PasswdLoginViewModel;
import com.vallelia.home.ui.login.fragment.RegisterViewModel;
import com.vallelia.home.ui.login.fragment.ResetPasswdFragment;
import com.vallelia.home.ui.login.fragment.ResetPasswdViewModel;
import com.vallelia.home.ui.login.fragment.SetPasswdFragment;
import com.vallelia.home.ui.login.fragment.SetPasswdViewModel;
import com.vallelia.home.ui.main.MainActivity;
import com.vallelia.home.ui.me.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.vallelia.home.StartApp;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import unnamed.ApiRepository;
import unnamed.ReflectUtils;
import unnamed.RepositoryProvider;
import unnamed.StandIn;

/** The account jobs of the login screens against the backend stand-in: from the app's start, or through their view models. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * The application handed to every view model built here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiRepository repo;

    @After
    public void closeScreens() {
        StartApp.closeAll();
    }

    @Before
    public void setUp() {
        StandIn.url();
        repo = RepositoryProvider.provideHomeRepository();
        // An empty token means signed out; logins are checked by the token no longer being empty.
        repo.saveToken("");
    }

    /**
     * Idles the main looper and sleeps 5 ms at most 600 times (about 3 s plus idling), stopping
     * early once done holds; a last idle runs either way. It never fails on its own, so a timeout
     * shows up in the caller's assertions.
     */
    private static void pump(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the call to end: a screen opened or a toast shown. */
    private static void settle(BaseViewModel<?> vm) throws InterruptedException {
        // Clearing the toasts first keeps one from an earlier step from ending the wait at once.
        ShadowToast.reset();
        pump(() -> vm.getUC().startActivityEvent.getValue() != null || vm.getUC().startContainerActivityEvent.getValue() != null
                || ShadowToast.getLatestToast() != null);
    }

    private static Object opened(BaseViewModel<?> vm) {
        Map<String, Object> a = vm.getUC().startActivityEvent.getValue(), c = vm.getUC().startContainerActivityEvent.getValue();
        // An activity event gives its Class and a container event gives the fragment's canonical
        // name as a String, so callers compare against one or the other; null when neither event
        // is set.
        return a != null ? a.get(ParameterField.CLASS) : c != null ? c.get(ParameterField.CANONICAL_NAME) : null;
    }

    private static Bundle bundle(BaseViewModel<?> vm) {
        // Only valid after a container event; with none, getValue is null and this throws.
        return (Bundle) vm.getUC().startContainerActivityEvent.getValue().get(ParameterField.BUNDLE);
    }

    private String toast() {
        // String.valueOf turns a missing toast into the text null, so the compare fails with a
        // readable value.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static String newPhone() {
        // nextInt gives 0 to 89,999,998, so the suffix is always 8 digits (10,000,000 to
        // 99,999,998) and each test gets an 11-character number.
        return "136" + (10_000_000 + new Random().nextInt(89_999_999));
    }

    private String register(String phone) throws Exception {
        // The code is requested with applyTo 10 first; StandIn.code reads back the code sent for
        // the same phone and applyTo, and loginPost takes it to create the account.
        repo.phoneCodeGet(phone, 10, null).blockingFirst();
        repo.loginPost(RequestBody.create("{\"identityName\":\"" + phone + "\",\"applyTo\":10,\"password\":\"secret11\",\"passCode\":\""
                + StandIn.code(phone, 10) + "\"}", MediaType.get("application/json"))).blockingFirst();
        return phone;
    }

    private boolean passwordWorks(String phone, String password) throws Exception {
        // A new model for each try, so no event from an earlier try counts.
        PasswdLoginViewModel vm = new PasswdLoginViewModel(app, repo);
        vm.identityName.set(phone);
        vm.password.set(password);
        vm.agreementChecked.setValue(true);
        vm.loginCommand.execute();
        settle(vm);
        // True only when the model asked for MainActivity; a refused login leaves opened null.
        return opened(vm) == MainActivity.class;
    }

    @Test
    public void passwordLoginOpensMainAndRefusesBadInput() throws Exception {
        String phone = register(newPhone());
        PasswdLoginViewModel vm = new PasswdLoginViewModel(app, repo);
        vm.identityName.set(phone);
        vm.password.set("secret11");
        // No settle is needed: the missing agreement is caught before any request.
        vm.loginCommand.execute();
        assertEquals(app.getString(R.string.need_agreement), toast());
        vm.agreementChecked.setValue(true);
        // Five digits fail the phone check with the mobile_error toast.
        vm.identityName.set("12345");
        vm.loginCommand.execute();
        assertEquals(app.getString(R.string.mobile_error), toast());
        assertNull(opened(vm));

        assertFalse(passwordWorks(phone, "wrong111"));
        assertEquals("wrong account or password", toast());
        assertTrue(passwordWorks(phone, "secret11"));
        assertFalse(repo.getToken().isEmpty());
        // A good login stores both the token and the phone.
        assertEquals(phone, repo.getMobilePhone());
    }

    @Test
    public void newUserLogsInWithACodeFromTheAppStart() throws Exception {
        String phone = newPhone();
        // Runs from the app's start through the consent and Skip steps, giving each 2 s to move
        // on.
        Activity shown = run(launch(), 3000);
        withText("Agree").performClick();
        shown = run(shown, 2000);
        withText("Skip").performClick();
        shown = run(shown, 2000);
        withText("Phone or email").setText(phone);
        withText("I agree to the").performClick();
        withText("Get code").performClick();
        // an edit while the code is on its way does not change the account it was sent to
        withText(phone).setText(newPhone());
        // Kept to check later that the login screen finishes.
        Activity login = shown;
        shown = run(shown, 2000);
        Activity codeScreen = shown;
        // The code sent to the first number with applyTo 1, not to the number typed in afterwards.
        String code = StandIn.code(phone, 1);
        assertFalse(withText("Log in").isEnabled());
        // A five-character prefix keeps Log in disabled; the full code enables it.
        withText("Verification code").setText(code.substring(0, 5));
        assertFalse(withText("Log in").isEnabled());
        withText(code.substring(0, 5)).setText(code);
        assertTrue(withText("Log in").isEnabled());
        withText("Log in").performClick();
        shown = run(shown, 3000);
        assertEquals(MainActivity.class, shown.getClass());
        assertEquals(ContainerActivity.class, codeScreen.getClass());
        // Both the login screen and the code screen, a ContainerActivity, finish once main opens.
        assertTrue(login.isFinishing() && codeScreen.isFinishing());
        assertFalse(repo.getToken().isEmpty());
    }

    @Test
    public void registerSetsAPasswordLogsInAndTheSameAccountIsRefused() throws Exception {
        String phone = newPhone();
        RegisterViewModel vm = new RegisterViewModel(app, repo);
        vm.phoneNumber.set(phone);
        vm.agreementChecked.setValue(true);
        vm.sendCodeCommand.execute();
        settle(vm);
        vm.registerCode.set(StandIn.code(phone, 10));
        vm.registerCommand.execute();
        // The register step asks for SetPasswdFragment in a container; its bundle carries
        // phoneNumber and registerCode for the next model.
        assertEquals(SetPasswdFragment.class.getCanonicalName(), opened(vm));

        SetPasswdViewModel set = new SetPasswdViewModel(app, repo);
        set.identityName.set(bundle(vm).getString("phoneNumber"));
        set.passCode.set(bundle(vm).getString("registerCode"));
        set.password.set("secret12");
        // submitRegister uses the number and code from that bundle to finish the account, and the
        // model then asks for MainActivity.
        set.submitRegister.execute();
        settle(set);
        assertEquals(MainActivity.class, opened(set));
        assertFalse(repo.getToken().isEmpty());

        RegisterViewModel again = new RegisterViewModel(app, repo);
        again.phoneNumber.set(phone);
        // A code for the same number is refused with the registered-account toast.
        again.sendCodeCommand.execute();
        settle(again);
        assertEquals("this account is already registered", toast());
    }

    @Test
    public void resetPasswordChecksTheCodeAndOnlyTheNewPasswordWorks() throws Exception {
        String phone = register(newPhone());
        MobileResetPasswdViewModel vm = new MobileResetPasswdViewModel(app, repo);
        vm.mobileNumber.set(phone);
        vm.sendCodeCommand.execute();
        // Waits on codeSentEvent before reading the code back from StandIn.
        pump(() -> vm.codeSentEvent.getValue() != null);
        String code = StandIn.code(phone, 20);
        // A wrong code that always differs from the real one: 111111 when the real one is 000000,
        // else 000000.
        vm.mobileCode.set(code.equals("000000") ? "111111" : "000000");
        vm.verifyCodeCommand.execute();
        settle(vm);
        assertEquals("wrong or expired verification code", toast());
        vm.mobileCode.set(code);
        vm.verifyCodeCommand.execute();
        settle(vm);
        assertEquals(ResetPasswdFragment.class.getCanonicalName(), opened(vm));

        // Opens the reset fragment in a real ContainerActivity with the bundle from the verify
        // step, then reads its model from the field viewModel.
        Activity screen = StartApp.start(new Intent(app, ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, ResetPasswdFragment.class.getCanonicalName()).putExtra(ContainerActivity.BUNDLE, bundle(vm)));
        Fragment fragment = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(android.R.id.content);
        ResetPasswdViewModel reset = (ResetPasswdViewModel) ReflectUtils.getFieldValue(fragment, "viewModel");
        reset.password.set("newpass1");
        reset.confirmPassword.set("newpass2");
        reset.submitReset.execute();
        // Mismatched passwords are refused with a toast before any request, so no pump is needed.
        assertEquals(app.getString(R.string.string_7f100212), toast());
        reset.confirmPassword.set("newpass1");
        reset.submitReset.execute();
        // Pumps until the reset model asks for a screen.
        pump(() -> reset.getUC().startActivityEvent.getValue() != null);
        assertEquals(LoginActivity.class, opened(reset));
        assertTrue(screen.isFinishing());
        // After a reset the screen closes, LoginActivity is asked for and the stored token is
        // empty.
        assertEquals("", repo.getToken());

        // Only the new password signs in; the old one is refused.
        assertFalse(passwordWorks(phone, "secret11"));
        assertTrue(passwordWorks(phone, "newpass1"));
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() throws Exception {
        LoginViewModel login = new LoginViewModel(app, repo);
        // The expected page for each pass of the loop, in the same order as the commands.
        String[] pages = {"https://policy.example/user-agreement.html", "https://policy.example/privacy-policy.html"};
        for (int i = 0; i < 2; i++) {
            (i == 0 ? login.serviceAgreementCommand : login.privacyPolicyCommand).execute();
            Map<String, Object> asked = login.getUC().startActivityEvent.getValue();
            assertEquals(WebViewActivity.class, asked.get(ParameterField.CLASS));
            // Rebuilds the intent the model asked for and starts WebViewActivity to read the URL
            // its WebView last loaded.
            Intent intent = new Intent(app, WebViewActivity.class).putExtras((Bundle) asked.get(ParameterField.BUNDLE));
            View root = StartApp.start(intent).getWindow().getDecorView();
            assertEquals(pages[i], shadowOf(webView(root)).getLastLoadedUrl());
        }
    }

    /**
     * Depth-first search by child index for the first WebView under v, or null when there is none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}

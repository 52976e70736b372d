/*
 * Exercises ApiRepository calls against the test server through the same chain the view models
 * use: schedulersTransformer, then exceptionTransformer, then a ResultSubscriber. A failed call
 * does not throw; onResult is never reached, so run returns null, and the server's or the app's
 * message shows up as the latest toast. Each test registers a new random phone number, and a token
 * saved with saveToken is sent on the calls after it. The download test goes through
 * RetrofitManager.load with a DownloadCallBack instead.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.vallelia.common_base.R;
import com.vallelia.common_base.http.BaseResponse;
import com.vallelia.common_base.http.RetrofitManager;
import com.vallelia.home.entity.LoginEntity;
import com.vallelia.home.entity.UserInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The network layer (RepositoryProvider -> ApiRepository -> Retrofit -> RxTransformers -> ResultSubscriber)
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    private ApiRepository repo;

    @Before
    public void setUp() {
        StandIn.url();
        repo = RepositoryProvider.provideHomeRepository();
        // Each test starts with no token, so registration and login requests go out unsigned.
        repo.saveToken("");
    }

    private static String newPhone() {
        // 10,000,000 plus a value from 0 to 89,999,998 always has eight digits, so the number has
        // 11, from "13910000000" up.
        return "139" + (10_000_000 + new Random().nextInt(89_999_999));
    }

    private static RequestBody login(String identity, int applyTo, String password, String code) {
        // A null password or code leaves its field out of the JSON entirely.
        String json = "{\"identityName\":\"" + identity + "\",\"applyTo\":" + applyTo + ",\"clientType\":1"
                + (password == null ? "" : ",\"password\":\"" + password + "\"") + (code == null ? "" : ",\"passCode\":\"" + code + "\"") + "}";
        return RequestBody.create(json, MediaType.get("application/json"));
    }

    /** Runs a call the way the view models do and returns what reached onResult (null if nothing did). */
    @SuppressWarnings("unchecked")
    private static <T> T run(Observable<T> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        // The doFinally flag is set on both success and error, so the loop below ends either way.
        call.compose(RxTransformers.schedulersTransformer()).compose(RxTransformers.exceptionTransformer())
                .doFinally(() -> done.set(true))
                .subscribe(new ResultSubscriber<Object>() {
                    @Override
                    public void onResult(Object o) {
                        result.set(o);
                    }
                });
        // Up to 1000 rounds of 5 ms, about five seconds, idling the main looper each time because
        // replies are delivered on it.
        for (int i = 0; i < 1000 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Fails the test if the call never finished.
        assertTrue(done.get());
        return (T) result.get();
    }

    private String register(String phone, String password) throws Exception {
        run(repo.phoneCodeGet(phone, 10, null));
        // StandIn.code reads back the code just requested for this phone and purpose (10), which
        // the login then sends.
        BaseResponse<LoginEntity> r = run(repo.loginPost(login(phone, 10, password, StandIn.code(phone, 10))));
        return r.getData().getToken();
    }

    @Test
    public void registerLogsInAndTheSameAccountIsRefusedAgain() throws Exception {
        String phone = newPhone();
        String token = register(phone, "secret11");
        assertFalse(token.isEmpty());

        // Asking for a registration code for a phone already registered fails: nothing reaches
        // onResult and the server's text is toasted.
        assertNull(run(repo.phoneCodeGet(phone, 10, null)));
        assertEquals("this account is already registered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordLoginTokenIsSentOnLaterCallsAndAWrongPasswordShowsTheServerMessage() throws Exception {
        String phone = newPhone();
        register(phone, "secret11");

        // Purpose 0 is a password login with no code.
        assertNull(run(repo.loginPost(login(phone, 0, "wrong111", null))));
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());

        BaseResponse<LoginEntity> r = run(repo.loginPost(login(phone, 0, "secret11", null)));
        repo.saveToken(r.getData().getToken());
        BaseResponse<UserInfoEntity> info = run(repo.userInfoGet());
        assertEquals(phone, info.getData().getPhoneNumber());
        assertTrue(info.getData().isHasLoginPassword());
    }

    @Test
    public void codeLoginCreatesAnAccountWithoutPassword() throws Exception {
        String phone = newPhone();
        run(repo.phoneCodeGet(phone, 1, null));
        String code = StandIn.code(phone, 1);
        // Picks a code sure to differ from the real one: if the real code is "000000", "111111" is
        // sent instead.
        assertNull(run(repo.loginPost(login(phone, 1, null, code.equals("000000") ? "111111" : "000000"))));
        assertEquals("wrong or expired verification code", ShadowToast.getTextOfLatestToast());

        BaseResponse<LoginEntity> r = run(repo.loginPost(login(phone, 1, null, code)));
        repo.saveToken(r.getData().getToken());
        BaseResponse<UserInfoEntity> info = run(repo.userInfoGet());
        assertFalse(info.getData().isHasLoginPassword());
    }

    @Test
    public void resetPasswordEndsOldSessionsWhichThenGetThe401Message() throws Exception {
        String phone = newPhone();
        repo.saveToken(register(phone, "secret11"));
        run(repo.phoneCodeGet(phone, 20, null));
        String code = StandIn.code(phone, 20);
        // Same trick: a code that cannot match is refused first, then the real code passes.
        assertNull(run(repo.scaffoldVeryCodeCheck(phone, 20, 1, code.equals("123456") ? "654321" : "123456")));
        assertTrue(run(repo.scaffoldVeryCodeCheck(phone, 20, 1, code)) instanceof BaseResponse);
        // Logging in with purpose 20, a new password and the checked code resets the password.
        assertTrue(run(repo.loginPost(login(phone, 20, "secret22", code))) instanceof BaseResponse);

        // The token saved before the reset is now rejected, and the toast is the app's own 401
        // text, not a server message.
        assertNull(run(repo.userInfoGet()));
        assertEquals(AppContextHolder.getContext().getString(R.string.service_error_401), ShadowToast.getTextOfLatestToast());
        // Clear the dead token so the logins below are not sent with it.
        repo.saveToken("");
        // The old password no longer works; only the new one does.
        assertNull(run(repo.loginPost(login(phone, 0, "secret11", null))));
        assertTrue(run(repo.loginPost(login(phone, 0, "secret22", null))) instanceof BaseResponse);
    }

    @Test
    public void downloadSavesTheFileWithProgress() throws Exception {
        // Seed 7 gives the same 100,000 bytes on every run.
        byte[] data = new byte[100_000];
        new Random(7).nextBytes(data);
        // Stores the bytes as a firmware file on the server and returns its download URL and MD5.
        JsonObject fw = StandIn.call("POST", "__test/firmware?categoryId=1501&version=9.0.0&fileName=fw.bin", data).getAsJsonObject("data");
        File dir = AppContextHolder.getContext().getCacheDir();
        AtomicReference<Object> outcome = new AtomicReference<>();
        AtomicLong progress = new AtomicLong();
        RetrofitManager.getInstance().load(fw.get("downloadUrl").getAsString(), new DownloadCallBack<ResponseBody>(dir.getPath(), "fw.bin") {
            @Override
            public void onSuccess(ResponseBody body) {
                outcome.set(body);
            }

            @Override
            public void onError(Throwable e) {
                outcome.set(e);
            }

            @Override
            public void progress(long done, long total) {
                progress.set(done);
            }
        });
        // Polls until the callback reports success or an error, about five seconds at most.
        for (int i = 0; i < 1000 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // The assertion message shows the outcome, such as an exception's text, when it is not a
        // ResponseBody.
        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof ResponseBody);
        File file = new File(dir, "fw.bin");
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        // The last progress report must cover the whole file, 100,000 bytes.
        assertEquals(data.length, progress.get());
        // The file saved under the cache directory must hash to the MD5 the server reported.
        assertEquals(fw.get("fileMd5").getAsString(), DeviceCodeUtils.getFileMD5(file));
    }
}

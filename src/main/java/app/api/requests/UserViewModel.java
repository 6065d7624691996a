/*
 * Runs the login, verification code, profile, follow status and follower page requests of the user
 * screens. Each method launches one request through AppHelper with a success and a failure
 * callback, and results land in the LiveData fields declared here. Several fields are named for
 * something other than what the methods write into them; deleteResult receives the own profile and
 * reportResult the code checks, so trace the method before observing a field. loadPagedList and
 * getFollowers draw a ticket from a TicketRegistry and cancel their previous job.
 */
package app.api.requests;

import app.bookshelf.TicketRegistry;
import api.ApiServiceProvider;
import com.talvatro.erwofm.network.param.EmailCodeParam;
import com.talvatro.erwofm.network.param.EmailLoginParam;
import com.talvatro.erwofm.network.param.LoginParam;
import com.talvatro.erwofm.network.param.UpdateProfileParam;

import app.bookshelf.Ticket;
import app.math.AppHelper;
import app.lambda.SwitchLambda;

import java.util.LinkedHashMap;
import java.util.Map;
import androidx.lifecycle.MutableLiveData;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.Job;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import viewmodel.SendType;
import viewmodel.UiState;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class UserViewModel extends LoadingCounter {
    public final MutableLiveData targetUserResult = new MutableLiveData();
    public String userName;
    public final MutableLiveData<Boolean> emailCodeResult = new MutableLiveData<>();
    public final MutableLiveData loginResult = new MutableLiveData();
    public final MutableLiveData updateResult = new MutableLiveData();
    public final MutableLiveData smsCodeResult = new MutableLiveData();
    public final TicketRegistry pageLoadingSignal = new TicketRegistry(2);
    public Job sendCodeJob;
    public Job loginJob;
    /**
     * Job of requestUserInfo, cancelled when that method is called again; loadUserInfo(Function0)
     * does not use it.
     */
    public Job pollJob;
    public Job updateJob;
    public final MutableLiveData userInfoResult = new MutableLiveData();
    public final MutableLiveData profileResult = new MutableLiveData();
    public final TicketRegistry pageSignal = new TicketRegistry(2);
    public final MutableLiveData pageResult = new MutableLiveData();
    public final MutableLiveData pageErrorResult = new MutableLiveData();
    /**
     * Tickets for loadPagedList, keyed on its pageNum/pageSize map.
     */
    public final TicketRegistry refreshSignal = new TicketRegistry(2);
    public final MutableLiveData followResult = new MutableLiveData();
    public final MutableLiveData followStateResult = new MutableLiveData();
    public final MutableLiveData likeResult = new MutableLiveData();
    public final MutableLiveData collectResult = new MutableLiveData();
    public final MutableLiveData shareResult = new MutableLiveData();
    public final LinkedHashMap pageCache = new LinkedHashMap<>();
    /**
     * Job of the latest loadPagedList call, cancelled before the next one starts.
     */
    public Job pageJob;
    public final MutableLiveData commentResult = new MutableLiveData();
    public final MutableLiveData commentStateResult = new MutableLiveData();
    public final MutableLiveData replyResult = new MutableLiveData();
    public final MutableLiveData deleteResult = new MutableLiveData();
    public final MutableLiveData reportResult = new MutableLiveData();
    public final MutableLiveData blockResult = new MutableLiveData();
    public final MutableLiveData rewardResult = new MutableLiveData();
    public final MutableLiveData coinResult = new MutableLiveData();
    public final MutableLiveData taskResult = new MutableLiveData();
    public final MutableLiveData signInResult = new MutableLiveData();
    public final MutableLiveData bannerResult = new MutableLiveData();
    public final MutableLiveData noticeResult = new MutableLiveData();
    public final MutableLiveData feedbackResult = new MutableLiveData();
    public final MutableLiveData historyResult = new MutableLiveData();
    public final TicketRegistry logoutSignal = new TicketRegistry(2);
    public final MutableLiveData<Boolean> resetPasswordResult = new MutableLiveData<>();
    /**
     * Failure message shared by loadConfig, loadOwnProfile, loadUserInfo(String) and
     * loadFollowStatus, so the value alone does not tell which request failed.
     */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> clearSucceeded = new MutableLiveData<>();
    public final MutableLiveData<Boolean> removeSucceeded = new MutableLiveData<>();
    public final MutableLiveData registerResult = new MutableLiveData();
    public final MutableLiveData<Boolean> verifySucceeded = new MutableLiveData<>();
    public final MutableLiveData<Boolean> updateSucceeded = new MutableLiveData<>();
    public final MutableLiveData profileInfo = new MutableLiveData();
    public final MutableLiveData requestFinished = new MutableLiveData();
    public final MutableLiveData redeemableCdKey = new MutableLiveData();
    public final MutableLiveData redeemDone = new MutableLiveData();
    public final MutableLiveData<Boolean> saveSucceeded = new MutableLiveData<>();
    public final MutableLiveData<Boolean> settingSucceeded = new MutableLiveData<>();
    public final MutableLiveData toggleFollowState = new MutableLiveData();
    public final MutableLiveData toggleFollowFailed = new MutableLiveData();
    public final MutableLiveData firstPageLoaded = new MutableLiveData();
    public final MutableLiveData firstPageFailed = new MutableLiveData();
    public final MutableLiveData secondPageLoaded = new MutableLiveData();
    public final MutableLiveData secondPageFailed = new MutableLiveData();
    public final MutableLiveData fourthPageLoaded = new MutableLiveData();
    public final MutableLiveData fourthPageFailed = new MutableLiveData();
    public final MutableLiveData loginStateResult = new MutableLiveData();
    public final MutableLiveData emailSendResult = new MutableLiveData();
    public final MutableLiveData codeVerifyResult = new MutableLiveData();
    public final MutableLiveData resetResult = new MutableLiveData();
    public String pendingCodeKey;
    public Job historyJob;

    public final void loadTargetUser(String targetUserId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(targetUserId, "targetUserId");
        // Returns without a request when StringsKt.isBlank holds for the id.
        if (StringsKt.isBlank(targetUserId)) {
            return;
        }
        // targetUserId must be non-null, since checkNotNullParameter throws otherwise; the result
        // goes to SwitchLambda kind 17 bound to this view model and the id, a failure to the
        // shared ActionLambda.action12.
        AppHelper.launchWithLoadingDefaults(this, continuation -> ApiRequestCoroutineKt.ApiRequestCoroutine(16, targetUserId, (kotlin.coroutines.Continuation) continuation), new SwitchLambda(this, 17, targetUserId), ActionLambda.action12, null, null, 24);
    }

    /**
     * Whether the signed-in user follows targetUserId: the same check as loadTargetUser, its
     * IsFollowingUiState posted the same way.
     */
    public final void checkFollowStatus(String targetUserId) {
        loadTargetUser(targetUserId);
    }

    public final void sendEmailCode(EmailCodeParam emailCodeParam) {
        // sendSmsCode reports through the same AccountCallback kinds 9 and 10, so both code
        // requests feed the same results.
        AppHelper.launchWithLoadingDefaults(this, continuation -> ApiRequestCallKt.sendEmailCode(emailCodeParam, (kotlin.coroutines.Continuation) continuation), new AccountCallback(this, 9), new AccountCallback(this, 10), null, null, 24);
    }

    public final void login(LoginParam loginParam) {
        // LoginActivity observes the password login on loginStateResult: Pending, then Success
        // once the session is saved, or Fail with the server's message.
        loginStateResult.setValue(ResultState.Pending.INSTANCE);
        // The invite code and session are stored before Success is set, so an observer reacting to
        // Success already finds the login saved.
        AppHelper.launchWithLoadingDefaults(this, continuation -> LoginRequestCallKt.login(loginParam, (kotlin.coroutines.Continuation) continuation), it -> {
            com.talvatro.erwofm.network.bean.LoginBean bean = (com.talvatro.erwofm.network.bean.LoginBean) it;
            app.bookshelf.AppHelper.INSTANCE.setPrefString("inviteCode", bean.getInviteCode());
            app.bookshelf.SessionManager.saveLogin(bean.getToken(), bean.getUserId(), "password", bean.isBlankPassword());
            loginStateResult.setValue(new ResultState.Success(null));
            return Unit.INSTANCE;
        }, msg -> {
            // The failure callback only receives a message, so Fail wraps it in a BaseResponse
            // with a fixed code of 500 and no data, whatever the server answered.
            loginStateResult.setValue(new ResultState.Fail(new com.talvatro.erwofm.network.bean.BaseResponse<>(500, (String) msg, null)));
            return Unit.INSTANCE;
        }, null, null, 24);
    }

    public final void requestUserInfo() {
        Job job = this.pollJob;
        if (job != null) {
            // Cancelling first keeps a single user info request from this method running, so an
            // older answer cannot arrive after a newer call.
            job.cancel(null);
        }
        this.pollJob = AppHelper.launchWithLoadingDefaults(this, continuation -> new ApiCallRunner(9).runRequest((kotlin.coroutines.Continuation) continuation), new AccountCallback(this, 13), new AccountCallback(this, 14), null, 20000L, 8);
    }

    public final void loadPagedList(int i, int i2) {
        String pageSizeText = String.valueOf(i2);
        // Both values travel as strings; loadPagedList(2, 20) sends pageNum "2" and pageSize "20".
        Map map = MapsKt.mapOf(new Pair("pageNum", String.valueOf(i)), new Pair("pageSize", pageSizeText));
        RequestHandle newsResultCallback = new RequestHandle(map);
        // The ticket is keyed on the same map the request sends and is handed to both
        // ProfileCallback kinds, 6 for success and 7 for failure.
        Ticket ticket = this.refreshSignal.next(newsResultCallback);
        Job job = this.pageJob;
        if (job != null) {
            job.cancel(null);
        }
        this.pageJob = AppHelper.launchWithLoadingDefaults(this, continuation -> new ListRequest(map, 9).run((kotlin.coroutines.Continuation) continuation), new ProfileCallback(this, ticket, 6), new ProfileCallback(this, ticket, 7), null, null, 24);
    }

    public final void toggleFollow(long j) {
        // Only an id of exactly 0 is skipped; negative ids are still sent. Both RewardCallback
        // kinds receive the id, kind 0 on success and kind 1 on failure.
        if (j == 0L) {
            return;
        }
        AppHelper.launchWithLoadingDefaults(this, continuation -> IdRequestCoroutineKt.IdRequestCoroutine(6, j, (kotlin.coroutines.Continuation) continuation), new RewardCallback(this, j, 0), new RewardCallback(this, j, 1), null, null, 24);
    }

    public final void updateProfile(UpdateProfileParam updateProfileParam) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updateProfileParam, "param");
        // Runs with VisibilityScope.Global; LoginCallback kind 4 handles success and kind 5
        // failure.
        AppHelper.launchWithLoadingDefaults(this, continuation -> ApiRequestCallKt.updateProfile(updateProfileParam, (kotlin.coroutines.Continuation) continuation), new LoginCallback(this, 4), new LoginCallback(this, 5), VisibilityScope.Global, null, 16);
    }

    public final void sendSmsCode(LoginParam loginParam) {
        AppHelper.launchWithLoadingDefaults(this, continuation -> LoginRequestCallKt.getSmsCode(loginParam, (kotlin.coroutines.Continuation) continuation), new AccountCallback(this, 9), new AccountCallback(this, 10), null, null, 24);
    }

    public final void startEmailLogin(EmailLoginParam emailLoginParam) {
        // The email login goes straight to the API service; success is AccountCallback kind 4 and
        // failure kind 17, both with the Global visibility scope.
        AppHelper.launchWithLoadingDefaults(this, continuation -> ApiServiceProvider.getApiService().emailLogin(emailLoginParam, (kotlin.coroutines.Continuation) continuation), new AccountCallback(this, 4), new AccountCallback(this, 17), VisibilityScope.Global, null, 16);
    }

    public final void startPhoneLogin(LoginParam loginParam) {
        // Phone login succeeds through LoginCallback kind 0 and fails through kind 1.
        AppHelper.launchWithLoadingDefaults(this, continuation -> LoginRequestCallKt.smsLogin(loginParam, (kotlin.coroutines.Continuation) continuation), new LoginCallback(this, 0), new LoginCallback(this, 1), VisibilityScope.Global, null, 16);
    }

    /**
     * The captcha result goes with the code request: by email in email mode, else by SMS.
     */
    public final void requestCode(String account, boolean emailMode, String captcha, String countryCode) {
        if (emailMode) {
            sendEmailCode(new EmailCodeParam(account, captcha, "v2"));
        } else {
            // Here the account is the first LoginParam argument and the country code the last; the
            // email branch sends no country code.
            sendSmsCode(new LoginParam(account, null, null, null, null, "v2", captcha, countryCode));
        }
    }

    public final void startPasswordLogin(String account, String password, String inviteCode, String captcha, String countryCode) {
        // LoginParam is positional: for password login the account is the fifth argument and the
        // first stays null, unlike sendSmsCode, so keep the slots as they are when editing either
        // call.
        login(new LoginParam(null, null, inviteCode, password, account, "v2", captcha, countryCode));
    }

    /**
     * Loads the signed-in user's profile into profileResult.
     */
    public final void loadConfig() {
        // Uses launchRequest with no job kept, so several calls can run at once and the last
        // success to arrive sets profileResult.
        AppHelper.launchRequest(this, continuation -> ApiServiceProvider.getApiService().getUserInfo(null, (kotlin.coroutines.Continuation) continuation), it -> {
            profileResult.setValue(it);
            return Unit.INSTANCE;
        }, msg -> {
            errorMessage.setValue((String) msg);
            return Unit.INSTANCE;
        });
    }

    /**
     * The same user info request as requestUserInfo; onDone runs after it succeeds or fails.
     */
    public final void loadUserInfo(Function0 onDone) {
        // onDone may be null; it runs after the AccountCallback, so observers of the callback's
        // fields see the update first. This call does not touch pollJob, so it can overlap a
        // requestUserInfo call.
        AppHelper.launchRequest(this, continuation -> new ApiCallRunner(9).runRequest((kotlin.coroutines.Continuation) continuation), it -> {
            new AccountCallback(this, 13).invoke(it);
            if (onDone != null) onDone.invoke();
            return Unit.INSTANCE;
        }, msg -> {
            new AccountCallback(this, 14).invoke(msg);
            if (onDone != null) onDone.invoke();
            return Unit.INSTANCE;
        });
    }

    /**
     * Sends a code to the signed-in user's own address: the email when the account is one, else
     * the phone. The state goes to commentStateResult.
     */
    public final void sendEmailCode(String account, SendType type) {
        // The runner kind depends only on whether account contains '@': with it ApiCallRunner 11,
        // without it 12. Success posts a UiState.Success carrying an empty string.
        AppHelper.launchRequest(this, continuation -> new ApiCallRunner(account.contains("@") ? 11 : 12).runRequest((kotlin.coroutines.Continuation) continuation), it -> {
            commentStateResult.setValue(new UiState.Success(""));
            return Unit.INSTANCE;
        }, msg -> {
            commentStateResult.setValue(new UiState.Error((String) msg));
            return Unit.INSTANCE;
        }, VisibilityScope.Global, null, 16);
    }

    /**
     * Checks the emailed code; success carries the code on to reportResult.
     */
    public final void reportEmailCode(String email, SendType type, String code) {
        // Only the code goes into the request, and success hands that same code back in the
        // UiState.
        AppHelper.launchRequest(this, continuation -> ApiServiceProvider.getApiService().checkEmailCode(code, (kotlin.coroutines.Continuation) continuation), it -> {
            reportResult.setValue(new UiState.Success(code));
            return Unit.INSTANCE;
        }, msg -> {
            reportResult.setValue(new UiState.Error((String) msg));
            return Unit.INSTANCE;
        }, VisibilityScope.Global, null, 16);
    }

    public final void reportPhoneCode(String mobile, SendType type, String code) {
        // Posts to the same reportResult as reportEmailCode, so one observer sees both kinds of
        // code check.
        AppHelper.launchRequest(this, continuation -> ApiServiceProvider.getApiService().checkSmsCode(code, (kotlin.coroutines.Continuation) continuation), it -> {
            reportResult.setValue(new UiState.Success(code));
            return Unit.INSTANCE;
        }, msg -> {
            reportResult.setValue(new UiState.Error((String) msg));
            return Unit.INSTANCE;
        }, VisibilityScope.Global, null, 16);
    }

    /** Failure message of the following list (FollowingFragment); "" after a page arrives. */
    public final MutableLiveData<String> errorMsg = new MutableLiveData<>();
    /** Progress and failure message of an unfollow from the following list. */
    public final MutableLiveData<Boolean> unfollowLoading = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<String> unfollowErrorMsg = new MutableLiveData<>();

    /**
     * FollowingFragment's page of followed users (pageNum/pageSize): the page to pageResult as a
     * CommentPageResult with the request it answers, a failure message to errorMsg.
     */
    public final void loadFollowingList(java.util.HashMap<String, String> params) {
        ListRequest request = new ListRequest(params, 8);
        // There is no ticket or job here, so overlapping calls can finish in any order; each page
        // is paired with a RequestHandle built from its own params, so the observer can tell which
        // request it answers.
        AppHelper.launchRequest(this, (kotlin.jvm.functions.Function1<Object, Object>) continuation -> request.run((kotlin.coroutines.Continuation) continuation), data -> {
            this.pageResult.setValue(new CommentPageResult(new RequestHandle(params), data));
            this.errorMsg.setValue("");
            return Unit.INSTANCE;
        }, message -> {
            this.errorMsg.setValue((String) message);
            return Unit.INSTANCE;
        });
    }

    /**
     * CreatorCenterActivity on the user's own page: the signed-in user's profile, read from
     * deleteResult.
     */
    public final void loadOwnProfile() {
        AppHelper.launchRequest(this, (Function1<Object, Object>) continuation -> ApiServiceProvider.getApiService().getUserInfo(null, (Continuation) continuation), it -> {
            deleteResult.setValue(it);
            return Unit.INSTANCE;
        }, msg -> {
            errorMessage.setValue((String) msg);
            return Unit.INSTANCE;
        });
    }

    /**
     * CreatorCenterActivity on another user's page: that user's profile, read from followResult.
     */
    public final void loadUserInfo(String userId) {
        AppHelper.launchRequest(this, (Function1<Object, Object>) continuation -> ApiServiceProvider.getApiService().getUserInfoById(userId, (Continuation) continuation), it -> {
            followResult.setValue(it);
            return Unit.INSTANCE;
        }, msg -> {
            errorMessage.setValue((String) msg);
            return Unit.INSTANCE;
        });
    }

    /**
     * Whether the signed-in user follows userId, as an IsFollowingUiState in pageResult; a null
     * state counts as 0, as in loadTargetUser.
     */
    public final void loadFollowStatus(String userId) {
        AppHelper.launchRequest(this, (Function1<Object, Object>) continuation -> ApiServiceProvider.getApiService().isFollowing(userId, (Continuation) continuation), it -> {
            // The cast expects the API to return an Integer; a result of 1 gives
            // IsFollowingUiState(userId, 1), and null gives (userId, 0).
            pageResult.setValue(new IsFollowingUiState(userId, it != null ? ((Integer) it).intValue() : 0));
            return Unit.INSTANCE;
        }, msg -> {
            errorMessage.setValue((String) msg);
            return Unit.INSTANCE;
        });
    }

    /** Tickets of the exchange-history page requests (ExchangeHistoryActivity.loadHistory). */
    public final app.bookshelf.TicketRegistry pageStates = new app.bookshelf.TicketRegistry(2);

    /** MyFansActivity's follower pages: CommentPageResult / CommentLoadState of the newest request. */
    public final MutableLiveData fansLiveData = new MutableLiveData();
    public final MutableLiveData fansErrorLiveData = new MutableLiveData();
    public final app.bookshelf.TicketRegistry fansSignal = new app.bookshelf.TicketRegistry(2);
    /**
     * Job of the latest getFollowers request, cancelled before the next one starts.
     */
    public Job fansJob;

    /**
     * A page of the signed-in user's followers (pageNum/pageSize). Only the newest request's
     * result is applied; a null page or an error message goes to fansErrorLiveData.
     */
    public final void getFollowers(java.util.HashMap<String, String> params) {
        RequestHandle key = new RequestHandle(params);
        // The ticket taken here is checked with fansSignal.isCurrent in both callbacks before
        // anything is posted.
        Ticket ticket = this.fansSignal.next(key);
        ListRequest request = new ListRequest(params, 7);
        Job job = this.fansJob;
        // Cancelling the previous follower job means a superseded request normally never reaches
        // its callbacks; the ticket check covers one that already has.
        if (job != null) {
            job.cancel(null);
        }
        this.fansJob = AppHelper.launchRequest(this, (Function1<Object, Object>) continuation -> request.run((Continuation) continuation), data -> {
            if (fansSignal.isCurrent(ticket)) {
                // A successful call with no page is reported as a load state without a message, a
                // failed one as a load state carrying the message.
                if (data == null) {
                    fansErrorLiveData.setValue(new CommentLoadState(key));
                } else {
                    fansLiveData.setValue(new CommentPageResult(key, data));
                }
            }
            return Unit.INSTANCE;
        }, message -> {
            if (fansSignal.isCurrent(ticket)) {
                fansErrorLiveData.setValue(new CommentLoadState(key, (String) message));
            }
            return Unit.INSTANCE;
        });
    }

    /** LoginSetPwdDialog's result: TRUE once the password is set, FALSE after an error (toasted). */
    public final MutableLiveData<Boolean> setPasswordResult = new MutableLiveData<>();

    public final void setLoginPassword(String password) {
        // Only the fourth LoginParam argument, the password, is set.
        LoginParam param = new LoginParam(null, null, null, password, null, null, null, null);
        AppHelper.launchRequest(this, (Function1<Object, Object>) continuation -> ApiServiceProvider.getApiService().setPassword(param, (Continuation) continuation), it -> {
            setPasswordResult.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }, msg -> {
            // The message is shown here as a toast, so observers of setPasswordResult get only
            // FALSE, not the message.
            app.bookshelf.NovelUtilKt.showToast((String) msg);
            setPasswordResult.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        });
    }

    /** An account the login screen asks about in a dialog (LoginActionHandler 1); nothing posts it yet. */
    public final MutableLiveData<String> accountPromptEvent = new MutableLiveData<>();
}

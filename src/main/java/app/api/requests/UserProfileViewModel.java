package app.api.requests;

import com.talvatro.erwofm.network.param.EmailCodeParam;
import com.talvatro.erwofm.network.param.LoginParam;
import com.talvatro.erwofm.network.param.UpdateProfileParam;

import app.bookshelf.Ticket;
import app.math.AppHelper;
import json.JsonUtils;
import app.lambda.SwitchLambda;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each request takes a request object and two callbacks. The final number follows the two
 * arguments before it: 24 where both are null, 8 where only the fifth is null, 16 where only the
 * sixth is null.
 */
public final class UserProfileViewModel extends LoadingCounter {
    public final androidx.lifecycle.F_2 targetUserResult = new androidx.lifecycle.F_2();
    public String userName;
    public final androidx.lifecycle.F_2 emailCodeResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 loginResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 updateResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 smsCodeResult = new androidx.lifecycle.F_2();
    public final androidx.recyclerview.widget.i pageLoadingSignal = new androidx.recyclerview.widget.i(2);
    public O5.u0_2 sendCodeJob;
    public O5.u0_2 loginJob;
    public O5.u0_2 pollJob;
    public O5.u0_2 updateJob;
    public final androidx.lifecycle.F_2 userInfoResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 profileResult = new androidx.lifecycle.F_2();
    public final androidx.recyclerview.widget.i pageSignal = new androidx.recyclerview.widget.i(2);
    public final androidx.lifecycle.F_2 pageResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 pageErrorResult = new androidx.lifecycle.F_2();
    public final androidx.recyclerview.widget.i refreshSignal = new androidx.recyclerview.widget.i(2);
    public final androidx.lifecycle.F_2 followResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 followStateResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 likeResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 collectResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 shareResult = new androidx.lifecycle.F_2();
    public final LinkedHashMap pageCache = new LinkedHashMap<>();
    public O5.u0_2 pageJob;
    public final androidx.lifecycle.F_2 commentResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 commentStateResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 replyResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 deleteResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 reportResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 blockResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 rewardResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 coinResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 taskResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 signInResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 bannerResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 noticeResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 feedbackResult = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 historyResult = new androidx.lifecycle.F_2();
    public final androidx.recyclerview.widget.i logoutSignal = new androidx.recyclerview.widget.i(2);

    public final void loadTargetUser(String targetUserId) {
        x4.j_2.f(targetUserId, "targetUserId");
        // Returns without a request when N5.r_2.T holds for the id.
        if (N5.r_2.T(targetUserId)) {
            return;
        }
        AppHelper.launchDefault(this, new ApiRequestCoroutine(16, targetUserId, null), new SwitchLambda(this, 17, targetUserId), ActionLambda.onTargetUserError, null, null, 24);
    }

    public final void sendEmailCode(EmailCodeParam emailCodeParam) {
        AppHelper.launchDefault(this, new ApiRequestCall(emailCodeParam, null, 6), new AccountCallback(this, 9), new AccountCallback(this, 10), null, null, 24);
    }

    public final void login(LoginParam loginParam) {
        AppHelper.launchDefault(this, new LoginRequestCall(loginParam, null, 0), new AccountCallback(this, 11), new AccountCallback(this, 12), null, null, 24);
    }

    public final void requestSmsCode() {
        // Only the newest poll job is kept. Any earlier job gets e(null) before the field is
        // overwritten.
        O5.o0_2 job = this.pollJob;
        if (job != null) {
            job.e(null);
        }
        this.pollJob = AppHelper.launchDefault(this, new ApiCallRunner(1, null, 9), new AccountCallback(this, 13), new AccountCallback(this, 14), null, 20000L, 8);
    }

    public final void loadPagedList(int i, int i2) {
        // Page number and size travel as strings. For example, loadPagedList(2, 20) sends pageNum
        // "2" and pageSize "20".
        String pageSizeText = String.valueOf(i2);
        Map map = l4.x_2.M(new k4.i("pageNum", String.valueOf(i)), new k4.i("pageSize", pageSizeText));
        NewsResultCallback newsResultCallback = JsonUtils.toKey(map);
        // The ticket is taken for this exact parameter map, and both callbacks receive the same
        // ticket.
        Ticket ticket = this.refreshSignal.a(newsResultCallback);
        // Only the latest page job is kept. The previous one gets e(null) first.
        O5.o0_2 job = this.pageJob;
        if (job != null) {
            job.e(null);
        }
        this.pageJob = AppHelper.launchDefault(this, new ListRequest(map, null, 9), new ProfileCallback(this, ticket, 6), new ProfileCallback(this, ticket, 7), null, null, 24);
    }

    public final void loadUserById(long j) {
        // Only an id of 0 is skipped, so negative ids still reach the request.
        if (j == 0L) {
            return;
        }
        AppHelper.launchDefault(this, new IdRequestCoroutine(j, null, 6), new RewardCallback(this, j, 0), new RewardCallback(this, j, 1), null, null, 24);
    }

    public final void updateProfile(UpdateProfileParam updateProfileParam) {
        x4.j_2.f(updateProfileParam, "param");
        // This is the only call here that passes a scope, VisibilityScope.Global, instead of null.
        AppHelper.launchDefault(this, new ApiRequestCall(updateProfileParam, null, 8), new LoginCallback(this, 4), new LoginCallback(this, 5), VisibilityScope.Global, null, 16);
    }
}

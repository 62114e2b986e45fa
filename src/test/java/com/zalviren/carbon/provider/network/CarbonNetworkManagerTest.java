package com.zalviren.carbon.provider.network;

import static org.junit.Assert.assertEquals;

import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.request.CheckUserRequest;
import com.zalviren.carbon.model.request.LoginRequest;
import com.zalviren.carbon.model.response.BaseUserResponse;
import com.zalviren.carbon.provider.enums.CheckUserState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;

/**
 * The base-response check every request passes: a 4xxx ret_code fails the call with the server's
 * title and message; other codes reach the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CarbonNetworkManagerTest {

    @Test
    public void errorCodesFailWithTheServersMessageOthersPass() {
        AppRunner.backend();
        CarbonNetworkManager network = CarbonApp.getInstance().getNetworkManager().blockingGet();

        LoginRequest login = new LoginRequest();
        login.setToken("a token no sign-in issued");
        TestObserver<?> failed = network.getUserService().login(login).test();
        new AppRunner().until(() -> failed.isTerminated());
        // Only the error's type and a non-empty message are checked, not the exact wording.
        failed.assertError(e -> e instanceof OnPurposeException && !((OnPurposeException) e).getMessage().isEmpty());

        CheckUserRequest check = new CheckUserRequest();
        check.setEmail("nobody@example.com");
        check.setState(CheckUserState.SIGN_IN);
        TestObserver<BaseUserResponse> passed = network.getUserService().checkUser(check).test();
        new AppRunner().until(() -> passed.isTerminated());
        // 2104 is outside the 4xxx range, so the check lets the response through as a value
        // instead of failing the call.
        assertEquals(2104, passed.values().get(0).getRetCode());
    }
}

package com.fenlerix.firstaid.ui.login.forget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenlerix.firstaid.AppTestBase;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.main.main.MainActivity;

import org.junit.Test;

public class ForgetActivityTest extends AppTestBase {

    @Test
    public void aNewPasswordSetWithAnSmsCodeLogsIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.tv_forget));
        ForgetActivity forget = openNext(ForgetActivity.class);
        type(forget, R.id.et_account, "13800000002");
        TextView getCode = forget.findViewById(R.id.tv_get_code);
        click(getCode);
        // A successful code request starts the 60-second countdown at once.
        assertEquals("60S", getCode.getText().toString());
        type(forget, R.id.et_code, stub.lastSmsCode("13800000002"));
        type(forget, R.id.et_password, "xyz789");
        click(forget.findViewById(R.id.tv_login));
        assertTrue(forget.isFinishing());

        // The agreement must be ticked, or the login is refused before any request.
        tapSpan(login.findViewById(R.id.tv_login_agree), login.getString(R.string.register_agree));
        type(login, R.id.et_account, "13800000002");
        type(login, R.id.et_password, "xyz789");
        click(login.findViewById(R.id.tv_login));
        nextStarted(MainActivity.class);
        assertEquals("volunteer", EasySP.init(app()).getString("roleNo"));
    }
}

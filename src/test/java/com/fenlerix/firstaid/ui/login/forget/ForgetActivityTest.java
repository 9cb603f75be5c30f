package com.fenlerix.firstaid.ui.login.forget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.fenlerix.firstaid.AppTestBase;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.main.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgetActivityTest extends AppTestBase {

    @Test
    public void aNewPasswordSetWithAnSmsCodeLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_forget));
        ForgetActivity forget = (ForgetActivity) startNext();
        ((EditText) forget.findViewById(R.id.et_account)).setText("13800000002");
        TextView getCode = forget.findViewById(R.id.tv_get_code);
        click(getCode);
        assertEquals("60S", getCode.getText().toString());
        ((EditText) forget.findViewById(R.id.et_code)).setText(stub.lastSmsCode("13800000002"));
        ((EditText) forget.findViewById(R.id.et_password)).setText("xyz789");
        click(forget.findViewById(R.id.tv_login));
        assertTrue(forget.isFinishing());

        tapSpan(login.findViewById(R.id.tv_login_agree), login.getString(R.string.register_agree));
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("xyz789");
        click(login.findViewById(R.id.tv_login));
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("volunteer", EasySP.init(app()).getString("roleNo"));
    }
}
